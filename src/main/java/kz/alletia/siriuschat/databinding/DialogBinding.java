/*
 * Binds the views of the dialog layout to typed fields so callers can reach them without their own
 * lookups. Both inflate methods end in bind, and a caller with an already inflated root can call
 * bind directly. bind checks five required views in a fixed order and stops at the first one that
 * is absent. A constructed binding therefore holds a non-null reference in every field.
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

public final class DialogBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout, so a root of any other type
   * makes bind throw ClassCastException before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogButtonClose;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final LinearLayout dialogTable;

  @NonNull
  public final TextView dialogTitle;

  private DialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button dialogButtonClose,
      @NonNull TextView dialogDescription, @NonNull ImageView dialogImage,
      @NonNull LinearLayout dialogTable, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogButtonClose = dialogButtonClose;
    this.dialogDescription = dialogDescription;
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
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() wherever the dialog shows it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested; a given parent only lets
    // the inflater build layout params for the root, and attaching is done below.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the first in
      // the sequence, starting with the close button.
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

      // Reached only after all five lookups have returned a view.
      return new DialogBinding((ConstraintLayout) rootView, dialogButtonClose, dialogDescription,
          dialogImage, dialogTable, dialogTitle);
    }
    // Turns the numeric id of the first missing view into a resource name such as
    // package:id/dialog_title, so the message names the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
