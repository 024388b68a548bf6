/*
 * Binds the adapter_fragment_dreamer_video_image layout, exposing one ImageButton and one TextView
 * as final fields. inflate creates the tree and passes its root to bind, which throws a
 * NullPointerException naming whichever of the two required ids it fails to find first.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

/**
 * Only bind constructs instances, because the constructor is private; both view fields are final.
 */
public final class AdapterFragmentDreamerVideoImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageVideoDream;

  @NonNull
  public final TextView textAddDream;

  private AdapterFragmentDreamerVideoImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageVideoDream, @NonNull TextView textAddDream) {
    this.rootView = rootView;
    this.imageVideoDream = imageVideoDream;
    this.textAddDream = textAddDream;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFragmentDreamerVideoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFragmentDreamerVideoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root itself goes to bind; when attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_fragment_dreamer_video_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFragmentDreamerVideoImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // imageVideoDream is checked before textAddDream, so if both are missing the message names
    // imageVideoDream.
    missingId: {
      id = R.id.imageVideoDream;
      ImageButton imageVideoDream = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoDream == null) {
        break missingId;
      }

      id = R.id.textAddDream;
      TextView textAddDream = ViewBindings.findChildViewById(rootView, id);
      if (textAddDream == null) {
        break missingId;
      }

      // Reached only when both children exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new AdapterFragmentDreamerVideoImageBinding((ConstraintLayout) rootView,
          imageVideoDream, textAddDream);
    }
    // Turns the missing numeric id into its package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
