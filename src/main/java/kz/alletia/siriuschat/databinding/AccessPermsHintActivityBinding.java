package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

/**
 * Holds typed references to the views of the access_perms_hint_activity layout. Every field is set
 * once in the constructor and is never null, because bind refuses to build an instance when any
 * view is absent.
 */
public final class AccessPermsHintActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageTigro;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView showVideoPods;

  @NonNull
  public final ImageButton stopVideoHint;

  @NonNull
  public final TextView textFindTigro;

  @NonNull
  public final TextView textService;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout videoHint;

  @NonNull
  public final FrameLayout videoHintFrame;

  @NonNull
  public final ProgressBar videoProgressBar;

  @NonNull
  public final VideoView videoView;

  private AccessPermsHintActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageTigro, @NonNull Button nextButton,
      @NonNull TextView showVideoPods, @NonNull ImageButton stopVideoHint,
      @NonNull TextView textFindTigro, @NonNull TextView textService,
      @NonNull TextView titleText, @NonNull ConstraintLayout videoHint,
      @NonNull FrameLayout videoHintFrame, @NonNull ProgressBar videoProgressBar,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.imageTigro = imageTigro;
    this.nextButton = nextButton;
    this.showVideoPods = showVideoPods;
    this.stopVideoHint = stopVideoHint;
    this.textFindTigro = textFindTigro;
    this.textService = textService;
    this.titleText = titleText;
    this.videoHint = videoHint;
    this.videoHintFrame = videoHintFrame;
    this.videoProgressBar = videoProgressBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessPermsHintActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessPermsHintActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Inflating with attach
    // false returns the layout root rather than the parent, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.access_perms_hint_activity, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessPermsHintActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on a break, it still names the view that was
      // not found. Reordering these steps changes which id is reported when several are missing.
      id = R.id.image_tigro;
      ImageView imageTigro = ViewBindings.findChildViewById(rootView, id);
      if (imageTigro == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.show_video_pods;
      TextView showVideoPods = ViewBindings.findChildViewById(rootView, id);
      if (showVideoPods == null) {
        break missingId;
      }

      id = R.id.stopVideoHint;
      ImageButton stopVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (stopVideoHint == null) {
        break missingId;
      }

      id = R.id.textFindTigro;
      TextView textFindTigro = ViewBindings.findChildViewById(rootView, id);
      if (textFindTigro == null) {
        break missingId;
      }

      id = R.id.textService;
      TextView textService = ViewBindings.findChildViewById(rootView, id);
      if (textService == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.videoHint;
      ConstraintLayout videoHint = ViewBindings.findChildViewById(rootView, id);
      if (videoHint == null) {
        break missingId;
      }

      id = R.id.videoHintFrame;
      FrameLayout videoHintFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoHintFrame == null) {
        break missingId;
      }

      id = R.id.videoProgressBar;
      ProgressBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AccessPermsHintActivityBinding((ConstraintLayout) rootView, imageTigro, nextButton,
          showVideoPods, stopVideoHint, textFindTigro, textService, titleText, videoHint,
          videoHintFrame, videoProgressBar, videoView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
