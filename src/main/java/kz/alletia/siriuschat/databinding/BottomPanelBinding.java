/*
 * Binds the bottom_panel layout. The root is itself the bottomPanelRoot ConstraintLayout, and it
 * holds a single LinearLayout child. bind needs just one lookup. It cannot fail on the root field,
 * because that field is the root itself.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class BottomPanelBinding implements ViewBinding {
  /**
   * Holds the same object as bottomPanelRoot; the two are kept as separate fields so that getRoot
   * and the named field both work.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanelRoot;

  @NonNull
  public final LinearLayout bottomPanelView;

  private BottomPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanelRoot, @NonNull LinearLayout bottomPanelView) {
    this.rootView = rootView;
    this.bottomPanelRoot = bottomPanelRoot;
    this.bottomPanelView = bottomPanelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, never the parent, because attachToRoot is false. A non-null parent
    // is required when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPanelBinding bind(@NonNull View rootView) {
    // The root is cast, not looked up, because findChildViewById only searches below rootView. The
    // cast throws a ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout bottomPanelRoot = (ConstraintLayout) rootView;

    int id = R.id.bottom_panel_view;
    LinearLayout bottomPanelView = ViewBindings.findChildViewById(rootView, id);
    if (bottomPanelView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same ConstraintLayout is passed twice, once as rootView and once as bottomPanelRoot.
    return new BottomPanelBinding(bottomPanelRoot, bottomPanelRoot, bottomPanelView);
  }
}
