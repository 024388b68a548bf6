/*
 * Binds one row from adapter_text_message_my, with the same four children and ids as
 * adapter_text_message. inflate creates the tree, optionally adds it to a parent and calls bind.
 * bind looks up each child in order and either returns the binding over the ConstraintLayout root
 * or throws, naming the first missing id.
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

public final class AdapterTextMessageMyBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it, and each other field is a view found below it.
   */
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

  private AdapterTextMessageMyBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterTextMessageMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTextMessageMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching so root is the row itself; the manual addView that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_text_message_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTextMessageMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The first null lookup breaks out, so the error names only one id: if lbMessageText alone
      // is absent, the first three lookups pass and lbMessageText is reported.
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

      return new AdapterTextMessageMyBinding((ConstraintLayout) rootView, checkDelivered,
          checkReaded, lbDate, lbMessageText);
    }
    // id still holds the failed lookup, so the message reads like Missing required view with ID:
    // kz.alletia.siriuschat:id/check_delivered.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
