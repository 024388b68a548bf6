/*
 * Wraps the registration screen's layout so callers get each of its views as a typed, non-null
 * field instead of looking them up themselves. Either inflate method builds the view tree from
 * R.layout.activity_register and hands it to bind. bind finds every required child by id and only
 * then calls the private constructor. getRoot() returns the top ConstraintLayout of that tree for
 * the caller to display. If the layout lacks any required id, bind throws rather than returning a
 * partly filled binding.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

/**
 * Holds one reference per required view. Instances come only from bind, so every field points to a
 * view found in the same tree as rootView.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot(). The cast in bind fixes its type, so a layout whose top element is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextAge;

  @NonNull
  public final EditText editTextCode;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final RadioGroup parentNameGroup;

  @NonNull
  public final LinearLayout questions;

  @NonNull
  public final TextView registerPolicy;

  @NonNull
  public final TextView registerText1;

  @NonNull
  public final TextView registerText2;

  @NonNull
  public final TextView registerText3;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView settingsAddparentButtonDad;

  /**
   * Unlike the dad and mom entries, this one is an EditText, and bind looks it up with that type.
   */
  @NonNull
  public final EditText settingsAddparentButtonElse;

  @NonNull
  public final TextView settingsAddparentButtonMom;

  @NonNull
  public final TextView textEnterAge;

  @NonNull
  public final TextView textEnterCode;

  @NonNull
  public final TextView textEnterName;

  @NonNull
  public final TextView textSetup;

  @NonNull
  public final Button uiConnect;

  /**
   * Private, so bind is the only way to get an instance. bind has already checked every argument
   * for null, and the constructor only stores them.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editTextAge,
      @NonNull EditText editTextCode, @NonNull EditText editTextName,
      @NonNull RadioGroup parentNameGroup, @NonNull LinearLayout questions,
      @NonNull TextView registerPolicy, @NonNull TextView registerText1,
      @NonNull TextView registerText2, @NonNull TextView registerText3,
      @NonNull ScrollView scrollView2, @NonNull TextView settingsAddparentButtonDad,
      @NonNull EditText settingsAddparentButtonElse, @NonNull TextView settingsAddparentButtonMom,
      @NonNull TextView textEnterAge, @NonNull TextView textEnterCode,
      @NonNull TextView textEnterName, @NonNull TextView textSetup, @NonNull Button uiConnect) {
    this.rootView = rootView;
    this.editTextAge = editTextAge;
    this.editTextCode = editTextCode;
    this.editTextName = editTextName;
    this.parentNameGroup = parentNameGroup;
    this.questions = questions;
    this.registerPolicy = registerPolicy;
    this.registerText1 = registerText1;
    this.registerText2 = registerText2;
    this.registerText3 = registerText3;
    this.scrollView2 = scrollView2;
    this.settingsAddparentButtonDad = settingsAddparentButtonDad;
    this.settingsAddparentButtonElse = settingsAddparentButtonElse;
    this.settingsAddparentButtonMom = settingsAddparentButtonMom;
    this.textEnterAge = textEnterAge;
    this.textEnterCode = textEnterCode;
    this.textEnterName = textEnterName;
    this.textSetup = textSetup;
    this.uiConnect = uiConnect;
  }

  /**
   * Narrows ViewBinding.getRoot() to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching, so the inflated root gets
   * no layout params from a parent.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent. parent
    // is still passed so the inflater can build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true, parent must not be
    // null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a failed lookup breaks out, id holds exactly the
    // id that was not found. With several views missing, only the first in lookup order is
    // reported: if both editTextCode and textSetup are absent, the message names editTextCode.
    int id;
    // Labelled block: each failed lookup breaks to the code after it, while the success path
    // returns from inside. The exception code below therefore runs only on failure.
    missingId: {
      id = R.id.editTextAge;
      // findChildViewById returns null when no view below rootView has the id. A view of another
      // type with this id would instead fail with a ClassCastException at this assignment.
      EditText editTextAge = ViewBindings.findChildViewById(rootView, id);
      if (editTextAge == null) {
        break missingId;
      }

      id = R.id.editTextCode;
      EditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.parentNameGroup;
      RadioGroup parentNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (parentNameGroup == null) {
        break missingId;
      }

      id = R.id.questions;
      LinearLayout questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.register_policy;
      TextView registerPolicy = ViewBindings.findChildViewById(rootView, id);
      if (registerPolicy == null) {
        break missingId;
      }

      id = R.id.register_text1;
      TextView registerText1 = ViewBindings.findChildViewById(rootView, id);
      if (registerText1 == null) {
        break missingId;
      }

      id = R.id.register_text2;
      TextView registerText2 = ViewBindings.findChildViewById(rootView, id);
      if (registerText2 == null) {
        break missingId;
      }

      id = R.id.register_text3;
      TextView registerText3 = ViewBindings.findChildViewById(rootView, id);
      if (registerText3 == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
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

      id = R.id.textEnterAge;
      TextView textEnterAge = ViewBindings.findChildViewById(rootView, id);
      if (textEnterAge == null) {
        break missingId;
      }

      id = R.id.textEnterCode;
      TextView textEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (textEnterCode == null) {
        break missingId;
      }

      id = R.id.textEnterName;
      TextView textEnterName = ViewBindings.findChildViewById(rootView, id);
      if (textEnterName == null) {
        break missingId;
      }

      id = R.id.textSetup;
      TextView textSetup = ViewBindings.findChildViewById(rootView, id);
      if (textSetup == null) {
        break missingId;
      }

      id = R.id.uiConnect;
      Button uiConnect = ViewBindings.findChildViewById(rootView, id);
      if (uiConnect == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, editTextAge, editTextCode,
          editTextName, parentNameGroup, questions, registerPolicy, registerText1, registerText2,
          registerText3, scrollView2, settingsAddparentButtonDad, settingsAddparentButtonElse,
          settingsAddparentButtonMom, textEnterAge, textEnterCode, textEnterName, textSetup,
          uiConnect);
    }
    // Only reached through a break. The resource name, such as
    // "kz.alletia.siriuschat:id/editTextAge", identifies the missing view in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and both inflate methods, so no binding is ever returned for an
    // incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
