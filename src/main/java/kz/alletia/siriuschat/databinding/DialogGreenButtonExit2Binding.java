/*
 * Binds the five required views of the dialog_green_button_exit2 layout to final typed fields.
 * Both inflate methods inflate detached, attach on request, and delegate to bind. bind resolves
 * each id in sequence and throws a NullPointerException naming the first view it cannot find. A
 * binding is only constructed when all five are present, so no field is null.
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

public final class DialogGreenButtonExit2Binding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; any other root type throws
   * ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView uDescriptionLabel;

  @NonNull
  public final TextView uiAdd;

  /**
   * Required here alongside uiAdd, so a layout variant without this id fails in bind.
   */
  @NonNull
  public final TextView uiClose;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View uiContentHolder;

  @NonNull
  public final TextView uiTitle;

  private DialogGreenButtonExit2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView uDescriptionLabel, @NonNull TextView uiAdd, @NonNull TextView uiClose,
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
  public static DialogGreenButtonExit2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGreenButtonExit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the attach below is
    // optional.
    View root = inflater.inflate(R.layout.dialog_green_button_exit2, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGreenButtonExit2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.uDescriptionLabel;
      // Because of the generic return type, a non-TextView under this id throws ClassCastException
      // on assignment instead of the missing-view error.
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

      id = R.id.uiTitle;
      TextView uiTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiTitle == null) {
        break missingId;
      }

      // Arguments go in constructor parameter order, and that call is reached only after all five
      // lookups succeed.
      return new DialogGreenButtonExit2Binding((ConstraintLayout) rootView, uDescriptionLabel, uiAdd,
          uiClose, uiContentHolder, uiTitle);
    }
    // Reports the failing id as a resource name, for example package:id/uiContentHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
