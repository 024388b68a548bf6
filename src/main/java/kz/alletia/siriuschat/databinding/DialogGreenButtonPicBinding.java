/*
 * Gives typed access to the dialog_green_button_pic layout. inflate builds the tree from the
 * layout, optionally adds it to a parent, and then calls bind. bind resolves an image, three text
 * views and a content holder view below the root, then wraps them in one immutable binding. A
 * failed lookup ends in an exception instead of a partially filled object.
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
 * A view binding for dialog_green_button_pic
 */
public final class DialogGreenButtonPicBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrowed ConstraintLayout type. Callers usually pass it to a
   * dialog or container as the visible view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView uDescriptionLabel;

  @NonNull
  public final TextView uiAdd;

  @NonNull
  public final View uiContentHolder;

  @NonNull
  public final TextView uiTitle;

  /**
   * Private so that bind is the only way in, which keeps every field non-null and fixed for the
   * life of the binding.
   */
  private DialogGreenButtonPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView uDescriptionLabel, @NonNull TextView uiAdd,
      @NonNull View uiContentHolder, @NonNull TextView uiTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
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
  public static DialogGreenButtonPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The root then gets default layout
    // params once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGreenButtonPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true, addView does
    // the attaching afterwards, and parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_green_button_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGreenButtonPicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when imageView and uiTitle are both missing, the
      // error names imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout for this cast. Any other root type fails here, even
      // though all the children were found.
      return new DialogGreenButtonPicBinding((ConstraintLayout) rootView, imageView,
          uDescriptionLabel, uiAdd, uiContentHolder, uiTitle);
    }
    // getResourceName turns the stored integer id into its readable package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
