/*
 * Binds one row from adapter_text_message_theirs, exposing five children: three ImageViews, among
 * them one under the id imageView, and two TextViews. The inflate overloads build the tree and
 * call bind, which resolves the children in field order. bind returns a binding only when every
 * child is found.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class AdapterTextMessageTheirsBinding implements ViewBinding {
  /**
   * The cast root; every other field is a descendant found under it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkDelivered;

  @NonNull
  public final ImageView checkReaded;

  /**
   * Looked up by the id imageView; a layout without it makes bind throw, even when the text views
   * are present.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lbDate;

  @NonNull
  public final TextView lbMessageText;

  private AdapterTextMessageTheirsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkDelivered, @NonNull ImageView checkReaded,
      @NonNull ImageView imageView, @NonNull TextView lbDate, @NonNull TextView lbMessageText) {
    this.rootView = rootView;
    this.checkDelivered = checkDelivered;
    this.checkReaded = checkReaded;
    this.imageView = imageView;
    this.lbDate = lbDate;
    this.lbMessageText = lbMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTextMessageTheirsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTextMessageTheirsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the returned view is the row; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_text_message_theirs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTextMessageTheirsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Five lookups run in this order; a layout lacking both imageView and lbMessageText is
      // reported as missing imageView, the earlier one.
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

      // All five views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout, which getRoot's return type relies on.
      return new AdapterTextMessageTheirsBinding((ConstraintLayout) rootView, checkDelivered,
          checkReaded, imageView, lbDate, lbMessageText);
    }
    // id names whichever lookup broke out, for example "kz.alletia.siriuschat:id/imageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
