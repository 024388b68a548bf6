/*
 * Binds the bottom_dialog_pincode layout to typed fields: a close button, a PincodeKeyboard
 * widget, four RadioButton selectors, three text views and a LinearLayout container. Both inflate
 * overloads create the layout and pass its root to bind. bind resolves every field by id and
 * throws on the first one it cannot find. Every instance it returns therefore has all ten views
 * set, plus the ConstraintLayout root given by getRoot.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;
import kz.alletia.siriuschat.view.widgets.PincodeKeyboard;

public final class BottomDialogPincodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDialogClose;

  /**
   * Typed as the app's own PincodeKeyboard class, so the layout element with this id must be that
   * widget or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final PincodeKeyboard pinCodeKeyboardView;

  /**
   * The four selectors are separate fields, numbered 1 to 4. Callers must address each one by
   * name, because this class holds no array or list of them.
   */
  @NonNull
  public final RadioButton pincodeSelector1;

  @NonNull
  public final RadioButton pincodeSelector2;

  @NonNull
  public final RadioButton pincodeSelector3;

  @NonNull
  public final RadioButton pincodeSelector4;

  @NonNull
  public final TextView pincodeText;

  @NonNull
  public final TextView pincodeTextHead;

  @NonNull
  public final LinearLayout uiPin;

  @NonNull
  public final TextView yourPin;

  private BottomDialogPincodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDialogClose, @NonNull PincodeKeyboard pinCodeKeyboardView,
      @NonNull RadioButton pincodeSelector1, @NonNull RadioButton pincodeSelector2,
      @NonNull RadioButton pincodeSelector3, @NonNull RadioButton pincodeSelector4,
      @NonNull TextView pincodeText, @NonNull TextView pincodeTextHead,
      @NonNull LinearLayout uiPin, @NonNull TextView yourPin) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.pinCodeKeyboardView = pinCodeKeyboardView;
    this.pincodeSelector1 = pincodeSelector1;
    this.pincodeSelector2 = pincodeSelector2;
    this.pincodeSelector3 = pincodeSelector3;
    this.pincodeSelector4 = pincodeSelector4;
    this.pincodeText = pincodeText;
    this.pincodeTextHead = pincodeTextHead;
    this.uiPin = uiPin;
    this.yourPin = yourPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false always returns the layout root itself. The parent, if given, only supplies
    // layout params. attachToParent=true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_dialog_pincode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogPincodeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it still holds the id of the view that
    // was not found. Lookups run in field order, which fixes which id is reported when several are
    // absent.
    missingId: {
      id = R.id.btn_dialog_close;
      ImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.pin_code_keyboard_view;
      // The PincodeKeyboard is found the same way as the platform widgets; only its declared type
      // differs.
      PincodeKeyboard pinCodeKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeKeyboardView == null) {
        break missingId;
      }

      id = R.id.pincodeSelector1;
      RadioButton pincodeSelector1 = ViewBindings.findChildViewById(rootView, id);
      if (pincodeSelector1 == null) {
        break missingId;
      }

      id = R.id.pincodeSelector2;
      RadioButton pincodeSelector2 = ViewBindings.findChildViewById(rootView, id);
      if (pincodeSelector2 == null) {
        break missingId;
      }

      id = R.id.pincodeSelector3;
      RadioButton pincodeSelector3 = ViewBindings.findChildViewById(rootView, id);
      if (pincodeSelector3 == null) {
        break missingId;
      }

      id = R.id.pincodeSelector4;
      RadioButton pincodeSelector4 = ViewBindings.findChildViewById(rootView, id);
      if (pincodeSelector4 == null) {
        break missingId;
      }

      id = R.id.pincodeText;
      TextView pincodeText = ViewBindings.findChildViewById(rootView, id);
      if (pincodeText == null) {
        break missingId;
      }

      id = R.id.pincodeTextHead;
      TextView pincodeTextHead = ViewBindings.findChildViewById(rootView, id);
      if (pincodeTextHead == null) {
        break missingId;
      }

      id = R.id.uiPin;
      LinearLayout uiPin = ViewBindings.findChildViewById(rootView, id);
      if (uiPin == null) {
        break missingId;
      }

      id = R.id.yourPin;
      TextView yourPin = ViewBindings.findChildViewById(rootView, id);
      if (yourPin == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. The selector arguments
      // must keep their 1-to-4 order to match the constructor.
      return new BottomDialogPincodeBinding((ConstraintLayout) rootView, btnDialogClose,
          pinCodeKeyboardView, pincodeSelector1, pincodeSelector2, pincodeSelector3,
          pincodeSelector4, pincodeText, pincodeTextHead, uiPin, yourPin);
    }
    // Reached only through a break. It reports the absent view by its resource name rather than by
    // its raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
