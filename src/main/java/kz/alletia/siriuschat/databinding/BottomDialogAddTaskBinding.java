/*
 * Binds the bottom_dialog_add_task layout: a close ImageButton, an add Button and an EditText for
 * the task text, under a ConstraintLayout root. inflate builds the tree, bind looks up the three
 * children and throws on the first absent one, and the private constructor stores them in final
 * fields.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class BottomDialogAddTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final Button buttonAddTask;

  @NonNull
  public final EditText textAddTask;

  /**
   * Private, so bind, with its null checks, is the only way to get an instance.
   */
  private BottomDialogAddTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDialogClose, @NonNull Button buttonAddTask,
      @NonNull EditText textAddTask) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.buttonAddTask = buttonAddTask;
    this.textAddTask = textAddTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_dialog_add_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogAddTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // For a layout lacking buttonAddTask, btn_dialog_close is found, the second lookup breaks out
    // and textAddTask is never searched.
    missingId: {
      id = R.id.btn_dialog_close;
      ImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.buttonAddTask;
      Button buttonAddTask = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddTask == null) {
        break missingId;
      }

      id = R.id.textAddTask;
      EditText textAddTask = ViewBindings.findChildViewById(rootView, id);
      if (textAddTask == null) {
        break missingId;
      }

      return new BottomDialogAddTaskBinding((ConstraintLayout) rootView, btnDialogClose,
          buttonAddTask, textAddTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
