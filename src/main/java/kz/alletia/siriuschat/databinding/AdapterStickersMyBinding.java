/*
 * Binds one row from adapter_stickers_my, holding its three ImageViews and two TextViews in final
 * fields. The inflate overloads create the tree, optionally add it to a parent and call bind. bind
 * looks up the five children by id under the root, in field order, and builds the binding only
 * once all are found; otherwise it throws, naming the first id that failed.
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

public final class AdapterStickersMyBinding implements ViewBinding {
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

  /**
   * ImageView under the id sticker; bind fails if the layout lacks it.
   */
  @NonNull
  public final ImageView sticker;

  private AdapterStickersMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkDelivered, @NonNull ImageView checkReaded, @NonNull TextView lbDate,
      @NonNull TextView lbMessageText, @NonNull ImageView sticker) {
    this.rootView = rootView;
    this.checkDelivered = checkDelivered;
    this.checkReaded = checkReaded;
    this.lbDate = lbDate;
    this.lbMessageText = lbMessageText;
    this.sticker = sticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStickersMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent, so the root's layout_ attributes get no parent to
    // produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStickersMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating so the returned view is the row itself,
    // not the parent; a true flag cannot be combined with a null parent.
    View root = inflater.inflate(R.layout.adapter_stickers_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStickersMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // A null from any lookup breaks to the error path; with lbDate and sticker both absent,
      // lbDate is reported because it is looked up first.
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

      id = R.id.sticker;
      ImageView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      // The cast assumes the row's root is a ConstraintLayout and throws ClassCastException if the
      // layout's root is of another type.
      return new AdapterStickersMyBinding((ConstraintLayout) rootView, checkDelivered, checkReaded,
          lbDate, lbMessageText, sticker);
    }
    // For a missing sticker this yields "kz.alletia.siriuschat:id/sticker".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
