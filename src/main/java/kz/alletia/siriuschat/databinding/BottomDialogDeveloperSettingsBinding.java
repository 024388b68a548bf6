/*
 * Gives typed access to the views of the bottom_dialog_developer_settings layout: a close image
 * button, a save-and-restart button, two SwitchCompat toggles and a LinearLayout, all under a
 * ConstraintLayout root. Both inflate overloads create the layout and pass its root to bind.
 * Callers that already hold an inflated root can call bind directly. bind looks up every view by
 * id and builds the instance. If any view is absent, it throws instead, so a returned instance
 * always has all five fields non-null.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class BottomDialogDeveloperSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final Button buttonSaveRestart;

  @NonNull
  public final SwitchCompat enableDebug;

  @NonNull
  public final LinearLayout settingsTable;

  @NonNull
  public final SwitchCompat useLocalServer;

  private BottomDialogDeveloperSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDialogClose, @NonNull Button buttonSaveRestart,
      @NonNull SwitchCompat enableDebug, @NonNull LinearLayout settingsTable,
      @NonNull SwitchCompat useLocalServer) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.buttonSaveRestart = buttonSaveRestart;
    this.enableDebug = enableDebug;
    this.settingsTable = settingsTable;
    this.useLocalServer = useLocalServer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogDeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent and nothing is attached; the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogDeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that inflate returns the layout's own root rather than the
    // parent, which bind needs. When attachToParent is true, parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.bottom_dialog_developer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogDeveloperSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first absent view
    // in this order, and the code after the block reports that one.
    missingId: {
      id = R.id.btn_dialog_close;
      ImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.buttonSaveRestart;
      Button buttonSaveRestart = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveRestart == null) {
        break missingId;
      }

      id = R.id.enableDebug;
      SwitchCompat enableDebug = ViewBindings.findChildViewById(rootView, id);
      if (enableDebug == null) {
        break missingId;
      }

      id = R.id.settingsTable;
      LinearLayout settingsTable = ViewBindings.findChildViewById(rootView, id);
      if (settingsTable == null) {
        break missingId;
      }

      id = R.id.useLocalServer;
      SwitchCompat useLocalServer = ViewBindings.findChildViewById(rootView, id);
      if (useLocalServer == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new BottomDialogDeveloperSettingsBinding((ConstraintLayout) rootView, btnDialogClose,
          buttonSaveRestart, enableDebug, settingsTable, useLocalServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
