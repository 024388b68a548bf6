/*
 * Binds the fragment_settings layout to typed view references, so callers reach each widget
 * through a field instead of repeated findViewById calls. Callers either use an inflate overload,
 * which builds the view tree and then hands it to bind, or call bind directly on a tree they
 * inflated themselves. bind looks up every required child by ID in a fixed order and passes them
 * to the private constructor, which stores them in public final fields. If the layout lacks any of
 * those IDs, bind throws instead of returning a partly filled binding, so every field of any
 * existing instance refers to a real view.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import kz.alletia.siriuschat.R;

/**
 * An instance holds references into one inflated view tree, so keeping a binding alive keeps all
 * of those views reachable as well.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts it to ConstraintLayout, so the
   * layout's outermost element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changeAvatar;

  @NonNull
  public final ImageView settAppIcon;

  @NonNull
  public final TextView settAppText;

  @NonNull
  public final ImageView settLangIcon;

  @NonNull
  public final TextView settLangTitle;

  @NonNull
  public final ImageView settNotifIcon;

  @NonNull
  public final TextView settNotifText;

  @NonNull
  public final TextView settParentDate;

  @NonNull
  public final ImageView settParentIcon;

  @NonNull
  public final TextView settParentNum;

  @NonNull
  public final ImageView settPincodeIcon;

  @NonNull
  public final TextView settPincodeText;

  @NonNull
  public final TextView settPrivacyHeader;

  @NonNull
  public final ImageView settPrivacyIcon;

  @NonNull
  public final TextView settPrivacyText1;

  @NonNull
  public final TextView settPrivacyText2;

  @NonNull
  public final ImageView settSupportIcon;

  @NonNull
  public final ImageView settUserIcon;

  @NonNull
  public final SwitchCompat settingsAppSwitch;

  @NonNull
  public final ShapeableImageView settingsAvatarBar;

  @NonNull
  public final Button settingsButtonAddParent;

  /**
   * Typed as ConstraintLayout rather than Button, so a layout edit that changes this view's class
   * must also change this field, the constructor parameter and the bind lookup, or bind throws
   * ClassCastException at the typed assignment.
   */
  @NonNull
  public final ConstraintLayout settingsButtonLang;

  @NonNull
  public final Button settingsButtonSupport;

  @NonNull
  public final Button settingsButtonUserAcc;

  @NonNull
  public final TextView settingsID;

  @NonNull
  public final TextView settingsLangText;

  @NonNull
  public final TextView settingsName;

  @NonNull
  public final SwitchCompat settingsNotifSwitch;

  @NonNull
  public final LinearLayout settingsParentTable;

  @NonNull
  public final LinearLayout settingsPin;

  @NonNull
  public final SwitchCompat settingsPinSwitch;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final LinearLayout settingsTop;

  @NonNull
  public final TextView settingsVer;

  /**
   * Private, so instances come only from bind. The arguments are positional and many share a type,
   * so swapping two TextView or ImageView arguments here or in bind's call still compiles but
   * wires fields to the wrong widgets.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changeAvatar, @NonNull ImageView settAppIcon,
      @NonNull TextView settAppText, @NonNull ImageView settLangIcon,
      @NonNull TextView settLangTitle, @NonNull ImageView settNotifIcon,
      @NonNull TextView settNotifText, @NonNull TextView settParentDate,
      @NonNull ImageView settParentIcon, @NonNull TextView settParentNum,
      @NonNull ImageView settPincodeIcon, @NonNull TextView settPincodeText,
      @NonNull TextView settPrivacyHeader, @NonNull ImageView settPrivacyIcon,
      @NonNull TextView settPrivacyText1, @NonNull TextView settPrivacyText2,
      @NonNull ImageView settSupportIcon, @NonNull ImageView settUserIcon,
      @NonNull SwitchCompat settingsAppSwitch, @NonNull ShapeableImageView settingsAvatarBar,
      @NonNull Button settingsButtonAddParent, @NonNull ConstraintLayout settingsButtonLang,
      @NonNull Button settingsButtonSupport, @NonNull Button settingsButtonUserAcc,
      @NonNull TextView settingsID, @NonNull TextView settingsLangText,
      @NonNull TextView settingsName, @NonNull SwitchCompat settingsNotifSwitch,
      @NonNull LinearLayout settingsParentTable, @NonNull LinearLayout settingsPin,
      @NonNull SwitchCompat settingsPinSwitch, @NonNull TextView settingsTitle,
      @NonNull LinearLayout settingsTop, @NonNull TextView settingsVer) {
    this.rootView = rootView;
    this.changeAvatar = changeAvatar;
    this.settAppIcon = settAppIcon;
    this.settAppText = settAppText;
    this.settLangIcon = settLangIcon;
    this.settLangTitle = settLangTitle;
    this.settNotifIcon = settNotifIcon;
    this.settNotifText = settNotifText;
    this.settParentDate = settParentDate;
    this.settParentIcon = settParentIcon;
    this.settParentNum = settParentNum;
    this.settPincodeIcon = settPincodeIcon;
    this.settPincodeText = settPincodeText;
    this.settPrivacyHeader = settPrivacyHeader;
    this.settPrivacyIcon = settPrivacyIcon;
    this.settPrivacyText1 = settPrivacyText1;
    this.settPrivacyText2 = settPrivacyText2;
    this.settSupportIcon = settSupportIcon;
    this.settUserIcon = settUserIcon;
    this.settingsAppSwitch = settingsAppSwitch;
    this.settingsAvatarBar = settingsAvatarBar;
    this.settingsButtonAddParent = settingsButtonAddParent;
    this.settingsButtonLang = settingsButtonLang;
    this.settingsButtonSupport = settingsButtonSupport;
    this.settingsButtonUserAcc = settingsButtonUserAcc;
    this.settingsID = settingsID;
    this.settingsLangText = settingsLangText;
    this.settingsName = settingsName;
    this.settingsNotifSwitch = settingsNotifSwitch;
    this.settingsParentTable = settingsParentTable;
    this.settingsPin = settingsPin;
    this.settingsPinSwitch = settingsPinSwitch;
    this.settingsTitle = settingsTitle;
    this.settingsTop = settingsTop;
    this.settingsVer = settingsVer;
  }

  /**
   * Narrows ViewBinding.getRoot's return type to ConstraintLayout through a covariant override,
   * handing back the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout parameters against,
   * and the new tree is not attached anywhere.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but parent is still passed so the root's layout
    // attributes are resolved against it; attaching then happens separately, so bind always runs
    // on the same detached-or-added root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Returns a complete binding or throws NullPointerException naming the first required ID that is
   * not found. A view of the wrong class at an ID throws ClassCastException at its typed local
   * assignment instead, because findChildViewById's generic result is cast there.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out of this
    // labeled block, id still holds that view's ID for the message below; the return at the
    // block's end is the only way to skip the throw.
    missingId: {
      // Checks run in this textual order. For example, if both change_avatar and settings_pin are
      // absent, only change_avatar is reported, and fixing it then surfaces settings_pin on the
      // next run.
      id = R.id.change_avatar;
      ImageView changeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatar == null) {
        break missingId;
      }

      id = R.id.sett_app_icon;
      ImageView settAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (settAppIcon == null) {
        break missingId;
      }

      id = R.id.sett_app_text;
      TextView settAppText = ViewBindings.findChildViewById(rootView, id);
      if (settAppText == null) {
        break missingId;
      }

      id = R.id.sett_lang_icon;
      ImageView settLangIcon = ViewBindings.findChildViewById(rootView, id);
      if (settLangIcon == null) {
        break missingId;
      }

      id = R.id.sett_lang_title;
      TextView settLangTitle = ViewBindings.findChildViewById(rootView, id);
      if (settLangTitle == null) {
        break missingId;
      }

      id = R.id.sett_notif_icon;
      ImageView settNotifIcon = ViewBindings.findChildViewById(rootView, id);
      if (settNotifIcon == null) {
        break missingId;
      }

      id = R.id.sett_notif_text;
      TextView settNotifText = ViewBindings.findChildViewById(rootView, id);
      if (settNotifText == null) {
        break missingId;
      }

      id = R.id.sett_parent_date;
      TextView settParentDate = ViewBindings.findChildViewById(rootView, id);
      if (settParentDate == null) {
        break missingId;
      }

      id = R.id.sett_parent_icon;
      ImageView settParentIcon = ViewBindings.findChildViewById(rootView, id);
      if (settParentIcon == null) {
        break missingId;
      }

      id = R.id.sett_parent_num;
      TextView settParentNum = ViewBindings.findChildViewById(rootView, id);
      if (settParentNum == null) {
        break missingId;
      }

      id = R.id.sett_pincode_icon;
      ImageView settPincodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (settPincodeIcon == null) {
        break missingId;
      }

      id = R.id.sett_pincode_text;
      TextView settPincodeText = ViewBindings.findChildViewById(rootView, id);
      if (settPincodeText == null) {
        break missingId;
      }

      id = R.id.sett_privacy_header;
      TextView settPrivacyHeader = ViewBindings.findChildViewById(rootView, id);
      if (settPrivacyHeader == null) {
        break missingId;
      }

      id = R.id.sett_privacy_icon;
      ImageView settPrivacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (settPrivacyIcon == null) {
        break missingId;
      }

      id = R.id.sett_privacy_text1;
      TextView settPrivacyText1 = ViewBindings.findChildViewById(rootView, id);
      if (settPrivacyText1 == null) {
        break missingId;
      }

      id = R.id.sett_privacy_text2;
      TextView settPrivacyText2 = ViewBindings.findChildViewById(rootView, id);
      if (settPrivacyText2 == null) {
        break missingId;
      }

      id = R.id.sett_support_icon;
      ImageView settSupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (settSupportIcon == null) {
        break missingId;
      }

      id = R.id.sett_user_icon;
      ImageView settUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (settUserIcon == null) {
        break missingId;
      }

      id = R.id.settings_app_switch;
      SwitchCompat settingsAppSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppSwitch == null) {
        break missingId;
      }

      // ShapeableImageView is a Material subclass of ImageView. Declaring the narrower type means
      // a plain ImageView at this ID fails the assignment rather than binding.
      id = R.id.settings_avatar_bar;
      ShapeableImageView settingsAvatarBar = ViewBindings.findChildViewById(rootView, id);
      if (settingsAvatarBar == null) {
        break missingId;
      }

      id = R.id.settings_button_add_parent;
      Button settingsButtonAddParent = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonAddParent == null) {
        break missingId;
      }

      // This ID is looked up as a ConstraintLayout, matching the field's type; a Button placed at
      // this ID would fail the assignment even though its name suggests one.
      id = R.id.settings_button_lang;
      ConstraintLayout settingsButtonLang = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonLang == null) {
        break missingId;
      }

      id = R.id.settings_button_support;
      Button settingsButtonSupport = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonSupport == null) {
        break missingId;
      }

      id = R.id.settings_button_user_acc;
      Button settingsButtonUserAcc = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonUserAcc == null) {
        break missingId;
      }

      id = R.id.settingsID;
      TextView settingsID = ViewBindings.findChildViewById(rootView, id);
      if (settingsID == null) {
        break missingId;
      }

      id = R.id.settingsLangText;
      TextView settingsLangText = ViewBindings.findChildViewById(rootView, id);
      if (settingsLangText == null) {
        break missingId;
      }

      id = R.id.settingsName;
      TextView settingsName = ViewBindings.findChildViewById(rootView, id);
      if (settingsName == null) {
        break missingId;
      }

      id = R.id.settings_notif_switch;
      SwitchCompat settingsNotifSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifSwitch == null) {
        break missingId;
      }

      id = R.id.settings_parent_table;
      LinearLayout settingsParentTable = ViewBindings.findChildViewById(rootView, id);
      if (settingsParentTable == null) {
        break missingId;
      }

      id = R.id.settings_pin;
      LinearLayout settingsPin = ViewBindings.findChildViewById(rootView, id);
      if (settingsPin == null) {
        break missingId;
      }

      id = R.id.settings_pin_switch;
      SwitchCompat settingsPinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsPinSwitch == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.settings_top;
      LinearLayout settingsTop = ViewBindings.findChildViewById(rootView, id);
      if (settingsTop == null) {
        break missingId;
      }

      // This is the last lookup, so passing it means every required child was found and
      // construction can proceed.
      id = R.id.settingsVer;
      TextView settingsVer = ViewBindings.findChildViewById(rootView, id);
      if (settingsVer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // top-level view is not a ConstraintLayout, and the argument order must match the
      // constructor's parameter list exactly.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, changeAvatar, settAppIcon,
          settAppText, settLangIcon, settLangTitle, settNotifIcon, settNotifText, settParentDate,
          settParentIcon, settParentNum, settPincodeIcon, settPincodeText, settPrivacyHeader,
          settPrivacyIcon, settPrivacyText1, settPrivacyText2, settSupportIcon, settUserIcon,
          settingsAppSwitch, settingsAvatarBar, settingsButtonAddParent, settingsButtonLang,
          settingsButtonSupport, settingsButtonUserAcc, settingsID, settingsLangText, settingsName,
          settingsNotifSwitch, settingsParentTable, settingsPin, settingsPinSwitch, settingsTitle,
          settingsTop, settingsVer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing settings_pin gives a message ending in ":id/settings_pin".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; it reports a layout that does not contain
    // what this class expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
