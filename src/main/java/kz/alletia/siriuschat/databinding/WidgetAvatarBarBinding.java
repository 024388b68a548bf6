/*
 * Binds the widget_avatar_bar layout, whose root must be a ConstraintLayout, to typed fields for
 * the avatar image, the horizontal slide panel, the layout inside that panel and the change_avatar
 * view. Both inflate overloads end in bind, which resolves the four ids in order and throws on the
 * first one absent. A binding that is returned therefore has every field set.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import kz.alletia.siriuschat.R;

public final class WidgetAvatarBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final HorizontalScrollView avatarSlidePanel;

  @NonNull
  public final LinearLayout avatarSlidePanelLayout;

  @NonNull
  public final ImageView changeAvatar;

  private WidgetAvatarBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull HorizontalScrollView avatarSlidePanel,
      @NonNull LinearLayout avatarSlidePanelLayout, @NonNull ImageView changeAvatar) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarSlidePanel = avatarSlidePanel;
    this.avatarSlidePanelLayout = avatarSlidePanelLayout;
    this.changeAvatar = changeAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAvatarBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAvatarBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the layout root, not the parent; the
    // parent only supplies layout params. It is added to only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_avatar_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAvatarBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child.
    int id;
    // Each lookup sets id before searching, so after a break id names exactly the failing view;
    // with avatar_image and change_avatar both missing, only avatar_image is reported.
    missingId: {
      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_slide_panel;
      HorizontalScrollView avatarSlidePanel = ViewBindings.findChildViewById(rootView, id);
      if (avatarSlidePanel == null) {
        break missingId;
      }

      id = R.id.avatar_slide_panel_layout;
      LinearLayout avatarSlidePanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarSlidePanelLayout == null) {
        break missingId;
      }

      id = R.id.change_avatar;
      ImageView changeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatar == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be the layout's ConstraintLayout root; any
      // other root type throws ClassCastException.
      return new WidgetAvatarBarBinding((ConstraintLayout) rootView, avatarImage, avatarSlidePanel,
          avatarSlidePanelLayout, changeAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
