/*
 * Binds one text message row from adapter_text_message, holding two ImageViews and two TextViews
 * in final fields. The inflate overloads create the tree and hand it to bind, which finds each
 * child under the root by id in field order. bind returns a binding when all four exist and throws
 * with the first missing id otherwise.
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

public final class AdapterTextMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkDelivered;

  @NonNull
  public final ImageView checkReaded;

  @NonNull
  public final TextView lbDate;

  @NonNull
  public final TextView lbMessageText;

  private AdapterTextMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkDelivered, @NonNull ImageView checkReaded, @NonNull TextView lbDate,
      @NonNull TextView lbMessageText) {
    this.rootView = rootView;
    this.checkDelivered = checkDelivered;
    this.checkReaded = checkReaded;
    this.lbDate = lbDate;
    this.lbMessageText = lbMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent given, the row is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated row, not the parent, is what bind receives; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.adapter_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTextMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in this order; if check_readed and lbDate are both absent, check_readed is
      // named in the error.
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

      // Only reached after all four lookups return views; the cast requires the root to be a
      // ConstraintLayout.
      return new AdapterTextMessageBinding((ConstraintLayout) rootView, checkDelivered, checkReaded,
          lbDate, lbMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as NullPointerException, with a message like "Missing required view with ID:
    // kz.alletia.siriuschat:id/lbDate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
