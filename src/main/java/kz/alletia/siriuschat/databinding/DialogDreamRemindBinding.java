/*
 * Binds the eight required views of the dialog_dream_remind layout to final typed fields, so
 * callers use them without their own lookups. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and then hand the root to bind. bind checks each id in a fixed
 * order and throws on the first view it cannot find. A returned binding therefore always has all
 * eight fields set.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class DialogDreamRemindBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so any other root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogButtonClose;

  /**
   * dialogDescription3 and dialogDescription4 are separate TextViews with separate ids, and bind
   * requires both of them.
   */
  @NonNull
  public final TextView dialogDescription3;

  @NonNull
  public final TextView dialogDescription4;

  @NonNull
  public final LinearLayout dialogTable;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  private DialogDreamRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogButtonClose, @NonNull TextView dialogDescription3,
      @NonNull TextView dialogDescription4, @NonNull LinearLayout dialogTable,
      @NonNull TextView dialogTitle, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9) {
    this.rootView = rootView;
    this.dialogButtonClose = dialogButtonClose;
    this.dialogDescription3 = dialogDescription3;
    this.dialogDescription4 = dialogDescription4;
    this.dialogTable = dialogTable;
    this.dialogTitle = dialogTitle;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDreamRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDreamRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when a parent is given, it only shapes the root's layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_dream_remind, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDreamRemindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these checks decides which id the error names when more than one view is
      // missing; the close button is checked first.
      id = R.id.dialog_button_close;
      Button dialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonClose == null) {
        break missingId;
      }

      id = R.id.dialog_description3;
      TextView dialogDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription3 == null) {
        break missingId;
      }

      id = R.id.dialog_description4;
      TextView dialogDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription4 == null) {
        break missingId;
      }

      id = R.id.dialog_table;
      LinearLayout dialogTable = ViewBindings.findChildViewById(rootView, id);
      if (dialogTable == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.imageView7;
      // The three ImageView lookups come last, so they are reported only when every earlier view
      // is present.
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups broke out of the block.
      return new DialogDreamRemindBinding((ConstraintLayout) rootView, dialogButtonClose,
          dialogDescription3, dialogDescription4, dialogTable, dialogTitle, imageView7, imageView8,
          imageView9);
    }
    // Maps the id left by the failing step to a name such as package:id/imageView8 for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
