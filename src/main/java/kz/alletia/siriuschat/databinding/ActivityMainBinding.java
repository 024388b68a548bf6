package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;
import kz.alletia.siriuschat.view.widgets.BottomBar;
import kz.alletia.siriuschat.view.widgets.TopBar;

/**
 * Typed views of activity_main. All six children are present once an instance exists, because bind
 * throws on the first missing one.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final ImageView bottomBarShade;

  @NonNull
  public final LinearLayout hideBottomBar;

  @NonNull
  public final FrameLayout mainFragmentHolder;

  /**
   * Declared as plain View; any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View shade;

  @NonNull
  public final TopBar topPanel;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomBar bottomBar,
      @NonNull ImageView bottomBarShade, @NonNull LinearLayout hideBottomBar,
      @NonNull FrameLayout mainFragmentHolder, @NonNull View shade, @NonNull TopBar topPanel) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarShade = bottomBarShade;
    this.hideBottomBar = hideBottomBar;
    this.mainFragmentHolder = mainFragmentHolder;
    this.shade = shade;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent; the parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it on the missing view. This order decides
      // which id the exception reports.
      id = R.id.bottomBar;
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomBarShade;
      ImageView bottomBarShade = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarShade == null) {
        break missingId;
      }

      id = R.id.hideBottomBar;
      LinearLayout hideBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (hideBottomBar == null) {
        break missingId;
      }

      id = R.id.mainFragmentHolder;
      FrameLayout mainFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentHolder == null) {
        break missingId;
      }

      id = R.id.shade;
      View shade = ViewBindings.findChildViewById(rootView, id);
      if (shade == null) {
        break missingId;
      }

      id = R.id.topPanel;
      TopBar topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomBar, bottomBarShade,
          hideBottomBar, mainFragmentHolder, shade, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
