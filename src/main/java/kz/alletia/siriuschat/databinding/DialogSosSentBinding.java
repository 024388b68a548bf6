/*
 * Binds the dialog_sos_sent layout to a typed object holding its close button, image, table
 * container and title. inflate creates the tree from the layout, optionally adds it to a parent,
 * and hands the root to bind. bind checks the four children in sequence and throws on the first
 * gap, so a returned binding is always complete.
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
 * A view binding for dialog_sos_sent
 */
public final class DialogSosSentBinding implements ViewBinding {
  /**
   * Available as a ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogButtonClose;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final LinearLayout dialogTable;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, which check every
   * child first.
   */
  private DialogSosSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogButtonClose, @NonNull ImageView dialogImage,
      @NonNull LinearLayout dialogTable, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogButtonClose = dialogButtonClose;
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
  public static DialogSosSentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned free-standing, with default layout params
    // once something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSosSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and addView does it when asked. Passing attachToParent
    // true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sos_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSosSentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // Because id is reassigned before each search, whichever lookup returns null determines the
      // id named in the error.
      id = R.id.dialog_button_close;
      Button dialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonClose == null) {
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

      // The root view must be a ConstraintLayout for this cast. It runs only after all four
      // children are found.
      return new DialogSosSentBinding((ConstraintLayout) rootView, dialogButtonClose, dialogImage,
          dialogTable, dialogTitle);
    }
    // If, say, dialog_table were missing, id would still be R.id.dialog_table here, and the
    // message would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
