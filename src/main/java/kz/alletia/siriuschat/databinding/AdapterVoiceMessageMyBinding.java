/*
 * Binds one voice message row from adapter_voice_message_my, holding two FloatingActionButtons
 * from the com.melnykov.fab library, two ImageViews, two TextViews and a ProgressBar. The inflate
 * overloads build the tree and call bind, which resolves all seven children by id in field order.
 * Any absent view stops the lookups and raises an error naming it; otherwise bind returns a
 * binding over the ConstraintLayout root.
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

public final class AdapterVoiceMessageMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a com.melnykov.fab FloatingActionButton in the layout; the result of findChildViewById
   * is cast to the declared type on assignment, so another view class under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final FloatingActionButton btnPlay;

  @NonNull
  public final FloatingActionButton btnStop;

  @NonNull
  public final ImageView checkDelivered;

  @NonNull
  public final ImageView checkReaded;

  @NonNull
  public final TextView lbDate;

  @NonNull
  public final TextView lbMessageText;

  /**
   * ProgressBar under the id progress, the last view bind resolves.
   */
  @NonNull
  public final ProgressBar progress;

  private AdapterVoiceMessageMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnPlay, @NonNull FloatingActionButton btnStop,
      @NonNull ImageView checkDelivered, @NonNull ImageView checkReaded, @NonNull TextView lbDate,
      @NonNull TextView lbMessageText, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnStop = btnStop;
    this.checkDelivered = checkDelivered;
    this.checkReaded = checkReaded;
    this.lbDate = lbDate;
    this.lbMessageText = lbMessageText;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVoiceMessageMyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is created detached and the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVoiceMessageMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row itself comes back; the optional addView afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_voice_message_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVoiceMessageMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The two buttons are checked first, so a layout lacking btnStop and progress reports
      // btnStop; progress is the last of the seven lookups.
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

      // Reached only when all seven views exist; the cast requires the root to be a
      // ConstraintLayout.
      return new AdapterVoiceMessageMyBinding((ConstraintLayout) rootView, btnPlay, btnStop,
          checkDelivered, checkReaded, lbDate, lbMessageText, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "kz.alletia.siriuschat:id/progress".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
