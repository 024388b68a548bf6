/*
 * Binds the bottom_dialog_access_perms layout: a close ImageButton, a set-pin Button, a
 * LinearLayout container and four SwitchCompat toggles, so dialog code gets typed references.
 * inflate builds the tree, bind checks the seven children in a fixed order and throws on the first
 * absent one, and the private constructor stores them. The view fields are public and final; the
 * root stays private and is reached through getRoot.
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

public final class BottomDialogAccessPermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final Button buttonSetPin;

  @NonNull
  public final SwitchCompat permAccess;

  @NonNull
  public final SwitchCompat permAdmin;

  @NonNull
  public final LinearLayout permTableAccess;

  @NonNull
  public final SwitchCompat permXiaomi1;

  @NonNull
  public final SwitchCompat permXiaomi2;

  /**
   * The argument order must match the call in bind; the four SwitchCompat parameters share a type,
   * so swapping two of them still compiles but ties a field to the wrong switch.
   */
  private BottomDialogAccessPermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDialogClose, @NonNull Button buttonSetPin,
      @NonNull SwitchCompat permAccess, @NonNull SwitchCompat permAdmin,
      @NonNull LinearLayout permTableAccess, @NonNull SwitchCompat permXiaomi1,
      @NonNull SwitchCompat permXiaomi2) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.buttonSetPin = buttonSetPin;
    this.permAccess = permAccess;
    this.permAdmin = permAdmin;
    this.permTableAccess = permTableAccess;
    this.permXiaomi1 = permXiaomi1;
    this.permXiaomi2 = permXiaomi2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogAccessPermsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element have no container to build
    // params from, so they are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogAccessPermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_dialog_access_perms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogAccessPermsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookup order decides which ID is reported: if both permAdmin and permTableAccess are absent,
    // only permAdmin is named.
    missingId: {
      id = R.id.btn_dialog_close;
      ImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.buttonSetPin;
      Button buttonSetPin = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetPin == null) {
        break missingId;
      }

      id = R.id.permAccess;
      SwitchCompat permAccess = ViewBindings.findChildViewById(rootView, id);
      if (permAccess == null) {
        break missingId;
      }

      id = R.id.permAdmin;
      SwitchCompat permAdmin = ViewBindings.findChildViewById(rootView, id);
      if (permAdmin == null) {
        break missingId;
      }

      id = R.id.permTableAccess;
      LinearLayout permTableAccess = ViewBindings.findChildViewById(rootView, id);
      if (permTableAccess == null) {
        break missingId;
      }

      id = R.id.permXiaomi1;
      SwitchCompat permXiaomi1 = ViewBindings.findChildViewById(rootView, id);
      if (permXiaomi1 == null) {
        break missingId;
      }

      id = R.id.permXiaomi2;
      SwitchCompat permXiaomi2 = ViewBindings.findChildViewById(rootView, id);
      if (permXiaomi2 == null) {
        break missingId;
      }

      return new BottomDialogAccessPermsBinding((ConstraintLayout) rootView, btnDialogClose,
          buttonSetPin, permAccess, permAdmin, permTableAccess, permXiaomi1, permXiaomi2);
    }
    // id still holds the failed lookup's value, since the break skips any later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
