/*
 * Builds a typed handle on the dialog_green_button_exit layout. inflate creates the view tree, may
 * add it to a parent, and passes it to bind. bind looks up the five required children under the
 * root, then builds the binding. The private constructor sets every public field exactly once, so
 * a binding exists only when all children were found and the root is a ConstraintLayout.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

/**
 * A view binding for dialog_green_button_exit
 */
public final class DialogGreenButtonExitBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView uDescriptionLabel;

  @NonNull
  public final TextView uiAdd;

  @NonNull
  public final ImageView uiClose;

  @NonNull
  public final View uiContentHolder;

  @NonNull
  public final TextView uiTitle;

  private DialogGreenButtonExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView uDescriptionLabel, @NonNull TextView uiAdd, @NonNull ImageView uiClose,
      @NonNull View uiContentHolder, @NonNull TextView uiTitle) {
    this.rootView = rootView;
    this.uDescriptionLabel = uDescriptionLabel;
    this.uiAdd = uiAdd;
    this.uiClose = uiClose;
    this.uiContentHolder = uiContentHolder;
    this.uiTitle = uiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGreenButtonExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGreenButtonExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always false here and is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_green_button_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGreenButtonExitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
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

      id = R.id.uiClose;
      ImageView uiClose = ViewBindings.findChildViewById(rootView, id);
      if (uiClose == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout. It is reached only
      // after all five lookups succeed.
      return new DialogGreenButtonExitBinding((ConstraintLayout) rootView, uDescriptionLabel,
          uiAdd, uiClose, uiContentHolder, uiTitle);
    }
    // The label break leaves id holding the lookup that failed. If uiAdd is absent, the message
    // ends with that id's resource name, whose entry part is uiAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
