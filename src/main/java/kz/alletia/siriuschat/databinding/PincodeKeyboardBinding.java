/*
 * Holds typed references to the children of the pincode_keyboard layout, whose root must be a
 * LinearLayout: number buttons, a clear button and four row containers. Callers either inflate the
 * layout through an inflate overload or pass an already inflated view to bind. Both paths end in
 * bind, which looks up each required id in a fixed order and fails fast on the first one absent.
 * The only constructor is private, so a binding exists only once every child has been found.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class PincodeKeyboardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind fills it by casting the view
   * it receives, not by an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pinCodeButton0;

  @NonNull
  public final Button pinCodeButton1;

  @NonNull
  public final Button pinCodeButton10;

  @NonNull
  public final Button pinCodeButton2;

  @NonNull
  public final Button pinCodeButton3;

  @NonNull
  public final Button pinCodeButton4;

  @NonNull
  public final Button pinCodeButton5;

  @NonNull
  public final Button pinCodeButton6;

  @NonNull
  public final Button pinCodeButton7;

  @NonNull
  public final Button pinCodeButton8;

  @NonNull
  public final Button pinCodeButton9;

  @NonNull
  public final Button pinCodeButtonClear;

  @NonNull
  public final LinearLayout pinCodeFirstRow;

  @NonNull
  public final LinearLayout pinCodeFourthRow;

  @NonNull
  public final LinearLayout pinCodeSecondRow;

  @NonNull
  public final LinearLayout pinCodeThirdRow;

  /**
   * Private, so instances come only from bind after every lookup returned a non-null view; the
   * constructor stores references and checks nothing itself.
   */
  private PincodeKeyboardBinding(@NonNull LinearLayout rootView, @NonNull Button pinCodeButton0,
      @NonNull Button pinCodeButton1, @NonNull Button pinCodeButton10,
      @NonNull Button pinCodeButton2, @NonNull Button pinCodeButton3,
      @NonNull Button pinCodeButton4, @NonNull Button pinCodeButton5,
      @NonNull Button pinCodeButton6, @NonNull Button pinCodeButton7,
      @NonNull Button pinCodeButton8, @NonNull Button pinCodeButton9,
      @NonNull Button pinCodeButtonClear, @NonNull LinearLayout pinCodeFirstRow,
      @NonNull LinearLayout pinCodeFourthRow, @NonNull LinearLayout pinCodeSecondRow,
      @NonNull LinearLayout pinCodeThirdRow) {
    this.rootView = rootView;
    this.pinCodeButton0 = pinCodeButton0;
    this.pinCodeButton1 = pinCodeButton1;
    this.pinCodeButton10 = pinCodeButton10;
    this.pinCodeButton2 = pinCodeButton2;
    this.pinCodeButton3 = pinCodeButton3;
    this.pinCodeButton4 = pinCodeButton4;
    this.pinCodeButton5 = pinCodeButton5;
    this.pinCodeButton6 = pinCodeButton6;
    this.pinCodeButton7 = pinCodeButton7;
    this.pinCodeButton8 = pinCodeButton8;
    this.pinCodeButton9 = pinCodeButton9;
    this.pinCodeButtonClear = pinCodeButtonClear;
    this.pinCodeFirstRow = pinCodeFirstRow;
    this.pinCodeFourthRow = pinCodeFourthRow;
    this.pinCodeSecondRow = pinCodeSecondRow;
    this.pinCodeThirdRow = pinCodeThirdRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PincodeKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PincodeKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout params, while the
    // returned view stays the layout's own root that bind expects.
    View root = inflater.inflate(R.layout.pincode_keyboard, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PincodeKeyboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child.
    int id;
    // Each failed lookup breaks out with id still holding the id that was searched for, which the
    // code after the block reports; reaching the return means all sixteen lookups succeeded.
    missingId: {
      id = R.id.pin_code_button_0;
      Button pinCodeButton0 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton0 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_1;
      Button pinCodeButton1 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton1 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_10;
      Button pinCodeButton10 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton10 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_2;
      Button pinCodeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton2 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_3;
      Button pinCodeButton3 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton3 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_4;
      Button pinCodeButton4 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton4 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_5;
      Button pinCodeButton5 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton5 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_6;
      Button pinCodeButton6 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton6 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_7;
      Button pinCodeButton7 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton7 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_8;
      Button pinCodeButton8 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton8 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_9;
      Button pinCodeButton9 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton9 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_clear;
      Button pinCodeButtonClear = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButtonClear == null) {
        break missingId;
      }

      // Rows are checked after the buttons, in the order first, fourth, second, third, and the
      // first failure wins; if both pin_code_button_2 and pin_code_third_row are missing, only
      // pin_code_button_2 is named.
      id = R.id.pin_code_first_row;
      LinearLayout pinCodeFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeFirstRow == null) {
        break missingId;
      }

      id = R.id.pin_code_fourth_row;
      LinearLayout pinCodeFourthRow = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeFourthRow == null) {
        break missingId;
      }

      id = R.id.pin_code_second_row;
      LinearLayout pinCodeSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeSecondRow == null) {
        break missingId;
      }

      id = R.id.pin_code_third_row;
      LinearLayout pinCodeThirdRow = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeThirdRow == null) {
        break missingId;
      }

      // The cast assumes the given root is the layout's LinearLayout; any other view type throws
      // ClassCastException here, after all child lookups have passed.
      return new PincodeKeyboardBinding((LinearLayout) rootView, pinCodeButton0, pinCodeButton1,
          pinCodeButton10, pinCodeButton2, pinCodeButton3, pinCodeButton4, pinCodeButton5,
          pinCodeButton6, pinCodeButton7, pinCodeButton8, pinCodeButton9, pinCodeButtonClear,
          pinCodeFirstRow, pinCodeFourthRow, pinCodeSecondRow, pinCodeThirdRow);
    }
    // Turns the numeric id back into its full package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a layout without a required id fail at bind
    // time instead of at a later field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
