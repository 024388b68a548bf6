/*
 * Binds a chat divider row, R.layout.adapter_chat_divider, whose root is a LinearLayout holding
 * two images, a date label, a message label and an inner LinearLayout. inflate produces the tree,
 * and bind resolves each required child by id, throwing on the first absent one. listItem is not
 * looked up but is the root itself, so getRoot() and listItem return the same object.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class AdapterChatDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView lbDate;

  @NonNull
  public final TextView lbMessageText;

  /**
   * Always identical to rootView, because bind sets it by casting the root.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final LinearLayout listItemInner;

  private AdapterChatDividerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull TextView lbDate,
      @NonNull TextView lbMessageText, @NonNull LinearLayout listItem,
      @NonNull LinearLayout listItemInner) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.lbDate = lbDate;
    this.lbMessageText = lbMessageText;
    this.listItem = listItem;
    this.listItemInner = listItemInner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChatDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChatDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's own root. Attaching, if asked,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_chat_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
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

      // Cannot fail through a null result because the root is passed in. Only a root that is not a
      // LinearLayout throws, with a ClassCastException.
      LinearLayout listItem = (LinearLayout) rootView;

      // Comes after both labels in lookup order. If both labels are present but this view is
      // missing, the message names listItemInner.
      id = R.id.listItemInner;
      LinearLayout listItemInner = ViewBindings.findChildViewById(rootView, id);
      if (listItemInner == null) {
        break missingId;
      }

      return new AdapterChatDividerBinding((LinearLayout) rootView, imageView4, imageView5, lbDate,
          lbMessageText, listItem, listItemInner);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
