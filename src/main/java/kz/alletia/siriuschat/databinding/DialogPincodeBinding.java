/*
 * Gives typed access to the dialog_pincode layout: a close button, a main description, three
 * numbered description texts, an image, a table container and a title. inflate produces the view
 * tree, optionally adds it to a parent, and passes the root to bind. bind resolves all eight
 * children in a fixed order and constructs the binding only when every one is present. Otherwise
 * it throws with the name of the first id it could not resolve.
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

/**
 * A view binding for dialog_pincode
 */
public final class DialogPincodeBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout so callers can hand it straight to a dialog.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogButtonClose;

  @NonNull
  public final TextView dialogDescription;

  /**
   * dialogDescription21, dialogDescription22 and dialogDescription23 are three separate TextViews
   * with their own ids, each looked up on its own in bind.
   */
  @NonNull
  public final TextView dialogDescription21;

  @NonNull
  public final TextView dialogDescription22;

  @NonNull
  public final TextView dialogDescription23;

  @NonNull
  public final ImageView dialogImage;

  /**
   * Typed as LinearLayout, so the layout element behind dialog_table must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout dialogTable;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Only bind creates instances, after all eight lookups succeed, so none of the public fields can
   * be null.
   */
  private DialogPincodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogButtonClose, @NonNull TextView dialogDescription,
      @NonNull TextView dialogDescription21, @NonNull TextView dialogDescription22,
      @NonNull TextView dialogDescription23, @NonNull ImageView dialogImage,
      @NonNull LinearLayout dialogTable, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogButtonClose = dialogButtonClose;
    this.dialogDescription = dialogDescription;
    this.dialogDescription21 = dialogDescription21;
    this.dialogDescription22 = dialogDescription22;
    this.dialogDescription23 = dialogDescription23;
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
  public static DialogPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root starts with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attachment is always done by addView below. A
    // null parent with attachToParent true therefore cannot work.
    View root = inflater.inflate(R.layout.dialog_pincode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPincodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run top to bottom, and each one first stores its id so a failure can be reported
      // by name.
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

      id = R.id.dialog_description21;
      TextView dialogDescription21 = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription21 == null) {
        break missingId;
      }

      // Example: if dialog_description22 and dialog_title are both absent, the search breaks here
      // first, so the exception names dialog_description22 and dialog_title is never looked up.
      id = R.id.dialog_description22;
      TextView dialogDescription22 = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription22 == null) {
        break missingId;
      }

      id = R.id.dialog_description23;
      TextView dialogDescription23 = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription23 == null) {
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

      // The cast to ConstraintLayout needs that to be the layout's root type. It is reached only
      // after all eight children are found.
      return new DialogPincodeBinding((ConstraintLayout) rootView, dialogButtonClose,
          dialogDescription, dialogDescription21, dialogDescription22, dialogDescription23,
          dialogImage, dialogTable, dialogTitle);
    }
    // Turns the id of the failed step into its resource name, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
