/*
 * Binds the adapter_fragment_dreamer_video layout, exposing a VideoView, its containing frame and
 * an ImageButton as typed final fields. inflate builds the tree without attaching, optionally adds
 * it to a parent, then calls bind. bind requires all three views and throws a NullPointerException
 * naming the first one missing.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

/**
 * Obtained only through bind, since the constructor is private, and each reference stays fixed to
 * one inflated tree.
 */
public final class AdapterFragmentDreamerVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton stopVideoHint;

  @NonNull
  public final FrameLayout videoDreamFrame;

  @NonNull
  public final VideoView videoView;

  private AdapterFragmentDreamerVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton stopVideoHint, @NonNull FrameLayout videoDreamFrame,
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
  public static AdapterFragmentDreamerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFragmentDreamerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left off so that bind receives the layout root rather than the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.adapter_fragment_dreamer_video, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFragmentDreamerVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null lookup breaks to the throw below; only when all three are found does control reach
    // the return, where a root that is not a ConstraintLayout throws ClassCastException.
    missingId: {
      id = R.id.stopVideoHint;
      ImageButton stopVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (stopVideoHint == null) {
        break missingId;
      }

      id = R.id.videoDreamFrame;
      FrameLayout videoDreamFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoDreamFrame == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The generic lookup casts to VideoView, so a view of another type under this id throws
      // ClassCastException rather than yielding null.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new AdapterFragmentDreamerVideoBinding((ConstraintLayout) rootView, stopVideoHint,
          videoDreamFrame, videoView);
    }
    // The id that failed is resolved to its resource name, e.g. a missing videoView yields a
    // message ending in id/videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
