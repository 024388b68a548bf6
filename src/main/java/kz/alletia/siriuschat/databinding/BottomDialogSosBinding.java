/*
 * Wraps the bottom_dialog_sos layout, exposing a LinearLayout panel, a close button and a second
 * image button under a ConstraintLayout root. inflate creates the layout and passes the root to
 * bind. bind finds the three children by id and either returns a complete instance or throws
 * naming the first absent view.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class BottomDialogSosBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; the three public fields are children found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomPanelRoot;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final ImageButton sosButton;

  private BottomDialogSosBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomPanelRoot, @NonNull ImageButton btnDialogClose,
      @NonNull ImageButton sosButton) {
    this.rootView = rootView;
    this.bottomPanelRoot = bottomPanelRoot;
    this.btnDialogClose = btnDialogClose;
    this.sosButton = sosButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root, which bind needs. parent only contributes
    // layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_dialog_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogSosBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order panel, close button, SOS button. A break leaves id at the first
    // failed one, which the code after the block turns into the error message.
    missingId: {
      id = R.id.bottom_panel_root;
      LinearLayout bottomPanelRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelRoot == null) {
        break missingId;
      }

      id = R.id.btn_dialog_close;
      ImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.sosButton;
      ImageButton sosButton = ViewBindings.findChildViewById(rootView, id);
      if (sosButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with a ClassCastException if the layout's root is of
      // another type.
      return new BottomDialogSosBinding((ConstraintLayout) rootView, bottomPanelRoot,
          btnDialogClose, sosButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
