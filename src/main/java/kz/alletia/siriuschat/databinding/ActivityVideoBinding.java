/*
 * Gives typed access to the video screen's three required views: an ImageView, a FrameLayout and a
 * VideoView under a ConstraintLayout root. Both inflate overloads load R.layout.activity_video and
 * delegate to bind. bind checks the views in declaration order and builds the binding only when
 * all are found.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView stopVideoHint;

  @NonNull
  public final FrameLayout videoDreamFrame;

  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView stopVideoHint, @NonNull FrameLayout videoDreamFrame,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.stopVideoHint = stopVideoHint;
    this.videoDreamFrame = videoDreamFrame;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not parent, and bind needs
    // that root as its starting point.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the return to the exception code, and id then names the missing
    // view. If only videoDreamFrame is absent, the message names R.id.videoDreamFrame.
    missingId: {
      id = R.id.stopVideoHint;
      ImageView stopVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (stopVideoHint == null) {
        break missingId;
      }

      id = R.id.videoDreamFrame;
      FrameLayout videoDreamFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoDreamFrame == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityVideoBinding((ConstraintLayout) rootView, stopVideoHint, videoDreamFrame,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field, so every binding that exists has
    // all fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
