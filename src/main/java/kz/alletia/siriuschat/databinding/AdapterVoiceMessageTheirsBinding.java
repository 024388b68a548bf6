/*
 * Binds the adapter_voice_message_theirs layout to typed fields, giving a caller its two
 * FloatingActionButtons, three ImageViews, date and text labels and ProgressBar without repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind, which resolves each
 * child by ID and passes them to the private constructor. bind can also be called directly on a
 * tree inflated elsewhere. All fields are final, and a missing child stops construction with an
 * exception, so a built binding holds no null view.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnykov.fab.FloatingActionButton;

import kz.alletia.siriuschat.R;

public final class AdapterVoiceMessageTheirsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnPlay;

  @NonNull
  public final FloatingActionButton btnStop;

  @NonNull
  public final ImageView checkDelivered;

  @NonNull
  public final ImageView checkReaded;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lbDate;

  @NonNull
  public final TextView lbMessageText;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null.
   */
  private AdapterVoiceMessageTheirsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnPlay, @NonNull FloatingActionButton btnStop,
      @NonNull ImageView checkDelivered, @NonNull ImageView checkReaded,
      @NonNull ImageView imageView, @NonNull TextView lbDate, @NonNull TextView lbMessageText,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnStop = btnStop;
    this.checkDelivered = checkDelivered;
    this.checkReaded = checkReaded;
    this.imageView = imageView;
    this.lbDate = lbDate;
    this.lbMessageText = lbMessageText;
    this.progress = progress;
  }

  /**
   * The covariant ConstraintLayout return type lets callers use ConstraintLayout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVoiceMessageTheirsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVoiceMessageTheirsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, because LayoutInflater
    // returns the parent when it attaches; a non-null parent still supplies the layout params, and
    // addView below does the attaching. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_voice_message_theirs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVoiceMessageTheirsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's ID, skipping
    // the return; if btnPlay is found but btnStop is not, the message names btnStop and the later
    // views are not searched.
    missingId: {
      id = R.id.btnPlay;
      FloatingActionButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnStop;
      FloatingActionButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.check_delivered;
      ImageView checkDelivered = ViewBindings.findChildViewById(rootView, id);
      if (checkDelivered == null) {
        break missingId;
      }

      id = R.id.check_readed;
      ImageView checkReaded = ViewBindings.findChildViewById(rootView, id);
      if (checkReaded == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lbDate;
      TextView lbDate = ViewBindings.findChildViewById(rootView, id);
      if (lbDate == null) {
        break missingId;
      }

      id = R.id.lbMessageText;
      TextView lbMessageText = ViewBindings.findChildViewById(rootView, id);
      if (lbMessageText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even though
      // every child lookup has passed.
      return new AdapterVoiceMessageTheirsBinding((ConstraintLayout) rootView, btnPlay, btnStop,
          checkDelivered, checkReaded, imageView, lbDate, lbMessageText, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is used instead of the raw integer so the log shows which view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
