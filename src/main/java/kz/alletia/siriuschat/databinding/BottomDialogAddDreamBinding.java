/*
 * Binds the bottom_dialog_add_dream layout: a close ImageButton, an add Button, a picture
 * ImageView and an EditText for the text. inflate builds the tree, bind looks up the four children
 * in order and throws naming the first absent one, and the private constructor stores them in
 * final fields.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class BottomDialogAddDreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final Button buttonAddDreamBottom;

  @NonNull
  public final ImageView dreamPic;

  @NonNull
  public final EditText textAddDream;

  /**
   * Private, so instances come only from bind after its non-null checks.
   */
  private BottomDialogAddDreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDialogClose, @NonNull Button buttonAddDreamBottom,
      @NonNull ImageView dreamPic, @NonNull EditText textAddDream) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.buttonAddDreamBottom = buttonAddDreamBottom;
    this.dreamPic = dreamPic;
    this.textAddDream = textAddDream;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogAddDreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogAddDreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root; a given parent supplies layout params, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_dialog_add_dream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogAddDreamBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // If only textAddDream is missing, three lookups succeed and the fourth breaks out, so the
    // message names textAddDream.
    missingId: {
      id = R.id.btn_dialog_close;
      ImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.buttonAddDreamBottom;
      Button buttonAddDreamBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddDreamBottom == null) {
        break missingId;
      }

      id = R.id.dreamPic;
      ImageView dreamPic = ViewBindings.findChildViewById(rootView, id);
      if (dreamPic == null) {
        break missingId;
      }

      id = R.id.textAddDream;
      EditText textAddDream = ViewBindings.findChildViewById(rootView, id);
      if (textAddDream == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout, even though all four
      // children were found.
      return new BottomDialogAddDreamBinding((ConstraintLayout) rootView, btnDialogClose,
          buttonAddDreamBottom, dreamPic, textAddDream);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
