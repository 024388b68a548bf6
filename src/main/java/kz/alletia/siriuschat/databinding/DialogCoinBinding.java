/*
 * Binds the ten required views of the dialog_coin layout to final typed fields. Both inflate
 * methods inflate without attaching, optionally add the root to a parent, then pass it to bind.
 * bind looks up each id in a fixed order, stops at the first absent view, and reports it by
 * resource name in a NullPointerException. Only when every lookup succeeds is a binding
 * constructed, so no field is ever null.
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

public final class DialogCoinBinding implements ViewBinding {
  /**
   * Root handed to bind, cast to ConstraintLayout; a differently typed root throws
   * ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.button, the first id bind checks, so it is the one reported when the
   * layout lacks several views.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button dialogButtonClose;

  @NonNull
  public final TextView dialogDescription3;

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

  /**
   * Together with taskCoinText, the last two lookups in bind; both must be present after all eight
   * earlier views for construction to succeed.
   */
  @NonNull
  public final ImageView taskCoinImage;

  @NonNull
  public final TextView taskCoinText;

  private DialogCoinBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button dialogButtonClose, @NonNull TextView dialogDescription3,
      @NonNull LinearLayout dialogTable, @NonNull TextView dialogTitle,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull ImageView taskCoinImage, @NonNull TextView taskCoinText) {
    this.rootView = rootView;
    this.button = button;
    this.dialogButtonClose = dialogButtonClose;
    this.dialogDescription3 = dialogDescription3;
    this.dialogTable = dialogTable;
    this.dialogTitle = dialogTitle;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.taskCoinImage = taskCoinImage;
    this.taskCoinText = taskCoinText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller is responsible for placing getRoot()
    // in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here because attachToRoot is false; the
    // optional attach happens in the next step so that bind always receives the inflated layout
    // root itself.
    View root = inflater.inflate(R.layout.dialog_coin, parent, false);
    // addView runs on parent unchecked, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores the id before the lookup so that a break leaves exactly the failing id
      // for the message after the block.
      id = R.id.button;
      // findChildViewById returns a generic View type, so if the view under this id is not a
      // Button, the assignment throws ClassCastException instead of taking the missing-view path.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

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

      id = R.id.taskCoinImage;
      ImageView taskCoinImage = ViewBindings.findChildViewById(rootView, id);
      if (taskCoinImage == null) {
        break missingId;
      }

      id = R.id.taskCoinText;
      TextView taskCoinText = ViewBindings.findChildViewById(rootView, id);
      if (taskCoinText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which must match the field assignments
      // above.
      return new DialogCoinBinding((ConstraintLayout) rootView, button, dialogButtonClose,
          dialogDescription3, dialogTable, dialogTitle, imageView7, imageView8, imageView9,
          taskCoinImage, taskCoinText);
    }
    // Converts the kept id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
