/*
 * Binds the six required views of the dialog_exchange layout to final typed fields. The two
 * inflate methods inflate detached, attach on request, and pass the root to bind. bind resolves
 * each id in sequence, exits the labelled block at the first absent view, and throws a
 * NullPointerException naming it. Every field of a returned binding is therefore non-null.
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

public final class DialogExchangeBinding implements ViewBinding {
  /**
   * Same view that bind received, cast to ConstraintLayout; a root of another type throws
   * ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogButtonClose;

  @NonNull
  public final TextView dialogDescription;

  /**
   * Separate from dialogDescription under its own id, and bind requires both to be present.
   */
  @NonNull
  public final TextView dialogDescription2;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final LinearLayout dialogTable;

  @NonNull
  public final TextView dialogTitle;

  private DialogExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogButtonClose, @NonNull TextView dialogDescription,
      @NonNull TextView dialogDescription2, @NonNull ImageView dialogImage,
      @NonNull LinearLayout dialogTable, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogButtonClose = dialogButtonClose;
    this.dialogDescription = dialogDescription;
    this.dialogDescription2 = dialogDescription2;
    this.dialogImage = dialogImage;
    this.dialogTable = dialogTable;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is never attached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params because attachToRoot is false;
    // attaching is decided by the next step.
    View root = inflater.inflate(R.layout.dialog_exchange, parent, false);
    // Calls addView on parent without a null check, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run close button, descriptions, image, table, then title; the first missing one in
      // that order is the one reported.
      id = R.id.dialog_button_close;
      Button dialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonClose == null) {
        break missingId;
      }

      id = R.id.dialog_description;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialog_description2;
      TextView dialogDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription2 == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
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

      // Constructed only after all six lookups found their views.
      return new DialogExchangeBinding((ConstraintLayout) rootView, dialogButtonClose,
          dialogDescription, dialogDescription2, dialogImage, dialogTable, dialogTitle);
    }
    // Gives the failing id as a resource name, for example package:id/dialog_image, in place of
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
