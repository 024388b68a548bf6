/*
 * Binds the widget_bottom_bar layout, which has a LinearLayout root, to typed fields for two
 * ConstraintLayout containers and their icons. Views come from an inflate overload or from calling
 * bind on an existing view. bind checks the four child ids in order and throws naming the first
 * missing one. Otherwise it builds the binding through the private constructor.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class WidgetBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBarButtonCreator;

  @NonNull
  public final ImageView bottomBarButtonCreatorIcon;

  @NonNull
  public final ConstraintLayout bottomBarButtonDreamer;

  @NonNull
  public final ImageView bottomBarButtonDreamerIcon;

  /**
   * bind fills this with the root view itself rather than by lookup, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout uiRootView;

  private WidgetBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomBarButtonCreator,
      @NonNull ImageView bottomBarButtonCreatorIcon,
      @NonNull ConstraintLayout bottomBarButtonDreamer,
      @NonNull ImageView bottomBarButtonDreamerIcon, @NonNull LinearLayout uiRootView) {
    this.rootView = rootView;
    this.bottomBarButtonCreator = bottomBarButtonCreator;
    this.bottomBarButtonCreatorIcon = bottomBarButtonCreatorIcon;
    this.bottomBarButtonDreamer = bottomBarButtonDreamer;
    this.bottomBarButtonDreamerIcon = bottomBarButtonDreamerIcon;
    this.uiRootView = uiRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attaching, when requested,
    // happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBottomBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child.
    int id;
    // On a failed lookup the block is left with id still set to the id just searched, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.bottomBarButtonCreator;
      ConstraintLayout bottomBarButtonCreator = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarButtonCreator == null) {
        break missingId;
      }

      id = R.id.bottomBarButtonCreatorIcon;
      ImageView bottomBarButtonCreatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarButtonCreatorIcon == null) {
        break missingId;
      }

      id = R.id.bottomBarButtonDreamer;
      ConstraintLayout bottomBarButtonDreamer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarButtonDreamer == null) {
        break missingId;
      }

      id = R.id.bottomBarButtonDreamerIcon;
      ImageView bottomBarButtonDreamerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarButtonDreamerIcon == null) {
        break missingId;
      }

      // Taken from the root directly instead of by id, so it can never cause the missing-view
      // error; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout uiRootView = (LinearLayout) rootView;

      return new WidgetBottomBarBinding((LinearLayout) rootView, bottomBarButtonCreator,
          bottomBarButtonCreatorIcon, bottomBarButtonDreamer, bottomBarButtonDreamerIcon,
          uiRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
