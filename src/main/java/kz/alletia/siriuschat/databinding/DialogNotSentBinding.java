/*
 * Wraps the dialog_not_sent layout in a typed object whose fields point at its close button, two
 * description texts, image, table container and title. inflate creates the tree, adds it to a
 * parent when asked, and delegates to bind. bind resolves the six children one after another and
 * builds the binding only when all six are found, so callers can use the fields without null
 * checks.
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
 * A view binding for dialog_not_sent
 */
public final class DialogNotSentBinding implements ViewBinding {
  /**
   * Holds the inflated layout root. getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogButtonClose;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final TextView dialogDescription2;

  @NonNull
  public final ImageView dialogImage;

  /**
   * Typed as LinearLayout, so the layout must declare dialog_table as a LinearLayout or a subclass
   * of it for the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout dialogTable;

  @NonNull
  public final TextView dialogTitle;

  private DialogNotSentBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogNotSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement and layout params to whatever later adds
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment happens through
    // addView, so attachToParent true needs a real parent.
    View root = inflater.inflate(R.layout.dialog_not_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotSentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // Each step stores the id before searching, so a break leaves id naming the child that was
      // not found.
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

      // The root cast assumes the layout's top element is a ConstraintLayout. It runs only once
      // all six children are in hand.
      return new DialogNotSentBinding((ConstraintLayout) rootView, dialogButtonClose,
          dialogDescription, dialogDescription2, dialogImage, dialogTable, dialogTitle);
    }
    // For example, if dialog_description2 is the first absent child, id still equals
    // R.id.dialog_description2, and the thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
