/*
 * Binds one row from adapter_stickers_theirs, with the same five children and ids as the
 * adapter_stickers_my row but a separate layout. inflate creates the tree and passes it to bind,
 * which checks each child in field order. bind then either returns a binding over the
 * ConstraintLayout root or throws at the first id it cannot find.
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

public final class AdapterStickersTheirsBinding implements ViewBinding {
  /**
   * Root of the inflated row as cast in bind; getRoot returns it, and every other field is a view
   * found below it.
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

  @NonNull
  public final ImageView sticker;

  private AdapterStickersTheirsBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterStickersTheirsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStickersTheirsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself; because addView may follow, parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_stickers_theirs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStickersTheirsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each null lookup breaks out before the remaining ones run, so a row lacking
      // check_delivered is reported by that id even if later views are also absent.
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

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AdapterStickersTheirsBinding((ConstraintLayout) rootView, checkDelivered,
          checkReaded, lbDate, lbMessageText, sticker);
    }
    // id holds the missing view's id, reported by full resource name such as
    // "kz.alletia.siriuschat:id/check_readed".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
