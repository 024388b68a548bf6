/*
 * Gives typed access to the bottom_dialog_spent_dream layout: a close button, two plain Buttons,
 * two TextViews and an ImageView, all under a ConstraintLayout root. Callers inflate through
 * either inflate overload, or call bind on an existing root. bind resolves all six children by id
 * before constructing the instance. If any is absent, it throws a NullPointerException carrying
 * that view's resource name, so callers never see a half-bound object.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class BottomDialogSpentDreamBinding implements ViewBinding {
  /**
   * Private. getRoot returns it, and it is the same object given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDialogClose;

  /**
   * The no and yes buttons share the Button type, so swapping their constructor arguments would
   * compile but bind each field to the other view.
   */
  @NonNull
  public final Button spentDreamButtonNo;

  @NonNull
  public final Button spentDreamButtonYes;

  @NonNull
  public final TextView spentDreamCoins;

  @NonNull
  public final ImageView spentDreamImage;

  @NonNull
  public final TextView spentDreamText;

  private BottomDialogSpentDreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDialogClose, @NonNull Button spentDreamButtonNo,
      @NonNull Button spentDreamButtonYes, @NonNull TextView spentDreamCoins,
      @NonNull ImageView spentDreamImage, @NonNull TextView spentDreamText) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.spentDreamButtonNo = spentDreamButtonNo;
    this.spentDreamButtonYes = spentDreamButtonYes;
    this.spentDreamCoins = spentDreamCoins;
    this.spentDreamImage = spentDreamImage;
    this.spentDreamText = spentDreamText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogSpentDreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogSpentDreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root and not the parent. The parent
    // is used only for layout params. A null parent with attachToParent=true fails at addView.
    View root = inflater.inflate(R.layout.bottom_dialog_spent_dream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogSpentDreamBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it at the first view not found, checked
    // in field order, which the exception after the block reports.
    missingId: {
      id = R.id.btn_dialog_close;
      ImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.spent_dream_button_no;
      Button spentDreamButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (spentDreamButtonNo == null) {
        break missingId;
      }

      id = R.id.spent_dream_button_yes;
      Button spentDreamButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (spentDreamButtonYes == null) {
        break missingId;
      }

      id = R.id.spent_dream_coins;
      // spent_dream_coins is looked up as a TextView; if the element with this id is another
      // class, the generic return type makes this assignment throw a ClassCastException.
      TextView spentDreamCoins = ViewBindings.findChildViewById(rootView, id);
      if (spentDreamCoins == null) {
        break missingId;
      }

      id = R.id.spent_dream_image;
      ImageView spentDreamImage = ViewBindings.findChildViewById(rootView, id);
      if (spentDreamImage == null) {
        break missingId;
      }

      id = R.id.spent_dream_text;
      TextView spentDreamText = ViewBindings.findChildViewById(rootView, id);
      if (spentDreamText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and the argument order must follow the
      // constructor's parameters.
      return new BottomDialogSpentDreamBinding((ConstraintLayout) rootView, btnDialogClose,
          spentDreamButtonNo, spentDreamButtonYes, spentDreamCoins, spentDreamImage,
          spentDreamText);
    }
    // Turns the integer id into a package:type/name string so the error names the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
