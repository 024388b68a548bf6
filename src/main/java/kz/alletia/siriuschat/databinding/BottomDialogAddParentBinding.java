/*
 * Binds the bottom_dialog_add_parent layout: a close ImageButton, an add Button, an error
 * TextView, a RadioGroup, mom and dad TextViews, an EditText under the
 * settings_addparent_button_else ID and a code EditText. inflate builds the tree, bind resolves
 * the eight children in order and throws on the first absent one, and the private constructor
 * stores them. The field types follow the declarations here: the else entry is an EditText that
 * takes input, while the mom and dad entries are plain TextViews.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class BottomDialogAddParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final Button buttonAddParent;

  @NonNull
  public final TextView errorCode;

  @NonNull
  public final RadioGroup parentNameGroup;

  @NonNull
  public final TextView settingsAddparentButtonDad;

  @NonNull
  public final EditText settingsAddparentButtonElse;

  @NonNull
  public final TextView settingsAddparentButtonMom;

  @NonNull
  public final EditText textAddParentCode;

  /**
   * Two EditText and four TextView parameters sit in mixed positions, so a reordered argument list
   * in bind can still compile while binding the wrong view; keep the order of this signature and
   * that call in step.
   */
  private BottomDialogAddParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDialogClose, @NonNull Button buttonAddParent,
      @NonNull TextView errorCode, @NonNull RadioGroup parentNameGroup,
      @NonNull TextView settingsAddparentButtonDad,
      @NonNull EditText settingsAddparentButtonElse, @NonNull TextView settingsAddparentButtonMom,
      @NonNull EditText textAddParentCode) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.buttonAddParent = buttonAddParent;
    this.errorCode = errorCode;
    this.parentNameGroup = parentNameGroup;
    this.settingsAddparentButtonDad = settingsAddparentButtonDad;
    this.settingsAddparentButtonElse = settingsAddparentButtonElse;
    this.settingsAddparentButtonMom = settingsAddparentButtonMom;
    this.textAddParentCode = textAddParentCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogAddParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the view is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogAddParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root instead of the parent; attaching is done by
    // addView, which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bottom_dialog_add_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogAddParentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // If error_code is absent, the lookups of parentNameGroup and the later IDs are skipped, and
    // the message names error_code even when others are missing too.
    missingId: {
      id = R.id.btn_dialog_close;
      ImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.buttonAddParent;
      Button buttonAddParent = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddParent == null) {
        break missingId;
      }

      id = R.id.error_code;
      TextView errorCode = ViewBindings.findChildViewById(rootView, id);
      if (errorCode == null) {
        break missingId;
      }

      id = R.id.parentNameGroup;
      RadioGroup parentNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (parentNameGroup == null) {
        break missingId;
      }

      id = R.id.settings_addparent_button_dad;
      TextView settingsAddparentButtonDad = ViewBindings.findChildViewById(rootView, id);
      if (settingsAddparentButtonDad == null) {
        break missingId;
      }

      id = R.id.settings_addparent_button_else;
      EditText settingsAddparentButtonElse = ViewBindings.findChildViewById(rootView, id);
      if (settingsAddparentButtonElse == null) {
        break missingId;
      }

      id = R.id.settings_addparent_button_mom;
      TextView settingsAddparentButtonMom = ViewBindings.findChildViewById(rootView, id);
      if (settingsAddparentButtonMom == null) {
        break missingId;
      }

      id = R.id.textAddParentCode;
      EditText textAddParentCode = ViewBindings.findChildViewById(rootView, id);
      if (textAddParentCode == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null; the cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new BottomDialogAddParentBinding((ConstraintLayout) rootView, btnDialogClose,
          buttonAddParent, errorCode, parentNameGroup, settingsAddparentButtonDad,
          settingsAddparentButtonElse, settingsAddparentButtonMom, textAddParentCode);
    }
    // id holds the failed lookup's ID, so the name reported is that of the first view missing in
    // the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
