/*
 * Binds the four required views of the dialog_green_button layout to final typed fields. Both
 * inflate overloads inflate the layout detached, optionally add it to a parent, and pass the root
 * to bind. bind checks the ids in a fixed order and throws at the first missing one. Once a
 * binding is returned, every field refers to a found view.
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

public final class DialogGreenButtonBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView uDescriptionLabel;

  @NonNull
  public final TextView uiAdd;

  /**
   * Kept as a plain View, so the lookup accepts any view class registered under this id.
   */
  @NonNull
  public final View uiContentHolder;

  @NonNull
  public final TextView uiTitle;

  private DialogGreenButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView uDescriptionLabel, @NonNull TextView uiAdd,
      @NonNull View uiContentHolder, @NonNull TextView uiTitle) {
    this.rootView = rootView;
    this.uDescriptionLabel = uDescriptionLabel;
    this.uiAdd = uiAdd;
    this.uiContentHolder = uiContentHolder;
    this.uiTitle = uiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGreenButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGreenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params since attachToRoot is false; attaching is
    // handled below.
    View root = inflater.inflate(R.layout.dialog_green_button, parent, false);
    // addView is called on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGreenButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The check order is description, add, content holder, then title; when several views are
      // missing, the first in that order is the one reported.
      id = R.id.uDescriptionLabel;
      TextView uDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (uDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.uiAdd;
      TextView uiAdd = ViewBindings.findChildViewById(rootView, id);
      if (uiAdd == null) {
        break missingId;
      }

      id = R.id.uiContentHolder;
      View uiContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiContentHolder == null) {
        break missingId;
      }

      id = R.id.uiTitle;
      TextView uiTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiTitle == null) {
        break missingId;
      }

      // Built only after all four views were found.
      return new DialogGreenButtonBinding((ConstraintLayout) rootView, uDescriptionLabel, uiAdd,
          uiContentHolder, uiTitle);
    }
    // Turns the failing id into a name such as package:id/uiTitle for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
