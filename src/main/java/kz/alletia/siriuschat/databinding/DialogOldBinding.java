/*
 * Maps the dialog_old layout to a typed object with a button-like text, a description, a title and
 * a content holder view. inflate turns the layout into views, may attach them to a parent, and
 * then runs bind over them. bind stops at the first child it cannot find and throws, so a returned
 * binding always has all four fields set.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

/**
 * A view binding for dialog_old
 */
public final class DialogOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView rather than a Button, so the layout's dialog_button only needs to be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView dialogButton;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View uiContentHolder;

  /**
   * Private, with bind as its single caller, so every reference it stores has already been checked
   * for null.
   */
  private DialogOldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogButton,
      @NonNull TextView dialogDescription, @NonNull TextView dialogTitle,
      @NonNull View uiContentHolder) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogDescription = dialogDescription;
    this.dialogTitle = dialogTitle;
    this.uiContentHolder = uiContentHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, which suits views handed straight to a
    // dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deliberately false here, with addView doing it below. attachToParent true with
    // a null parent is not a supported call.
    View root = inflater.inflate(R.layout.dialog_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOldBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // If several children are missing, the first in this order is reported. Here dialog_button
      // is checked before dialog_title.
      id = R.id.dialog_button;
      TextView dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_description;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.uiContentHolder;
      View uiContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiContentHolder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogOldBinding((ConstraintLayout) rootView, dialogButton, dialogDescription,
          dialogTitle, uiContentHolder);
    }
    // Converts the numeric id left over from the failed step into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
