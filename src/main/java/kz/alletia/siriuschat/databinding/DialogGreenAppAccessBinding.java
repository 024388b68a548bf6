/*
 * Binds the four required views of the dialog_green_app_access layout to final typed fields. Both
 * inflate overloads inflate detached, attach on request, and end in bind. bind finds each id in
 * order and throws on the first absent one, naming it in a NullPointerException. A returned
 * binding always has all four views set.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class DialogGreenAppAccessBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; another root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView uDescriptionLabel;

  @NonNull
  public final TextView uiAdd;

  @NonNull
  public final TextView uiClose;

  /**
   * Declared as a plain View, so a view of any class under this id satisfies bind.
   */
  @NonNull
  public final View uiContentHolder;

  private DialogGreenAppAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView uDescriptionLabel, @NonNull TextView uiAdd, @NonNull TextView uiClose,
      @NonNull View uiContentHolder) {
    this.rootView = rootView;
    this.uDescriptionLabel = uDescriptionLabel;
    this.uiAdd = uiAdd;
    this.uiClose = uiClose;
    this.uiContentHolder = uiContentHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGreenAppAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGreenAppAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only provides layout params; the optional attach is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_green_app_access, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGreenAppAccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.uDescriptionLabel;
      // If the view under this id is not a TextView, this assignment throws ClassCastException
      // instead of reaching the missing-view branch.
      TextView uDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (uDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.uiAdd;
      TextView uiAdd = ViewBindings.findChildViewById(rootView, id);
      if (uiAdd == null) {
        break missingId;
      }

      id = R.id.uiClose;
      TextView uiClose = ViewBindings.findChildViewById(rootView, id);
      if (uiClose == null) {
        break missingId;
      }

      id = R.id.uiContentHolder;
      View uiContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiContentHolder == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new DialogGreenAppAccessBinding((ConstraintLayout) rootView, uDescriptionLabel, uiAdd,
          uiClose, uiContentHolder);
    }
    // Looks up the resource name of the id kept by the failing step, for example
    // package:id/uiClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
