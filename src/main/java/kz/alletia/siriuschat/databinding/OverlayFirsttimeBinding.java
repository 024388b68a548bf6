/*
 * Binds the overlay_firsttime layout: a button, an image, a title and two text views found by ID,
 * plus podskazka1, which is the root view itself. The inflate overloads build the tree and
 * delegate to bind, which fails on the first missing child. The layout matches the data-transfer
 * overlay except for the extra button, which is looked up first.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class OverlayFirsttimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageTigro;

  /**
   * This is the same object as rootView, because bind assigns it from the root instead of
   * searching children for it.
   */
  @NonNull
  public final ConstraintLayout podskazka1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView titleText;

  private OverlayFirsttimeBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView imageTigro, @NonNull ConstraintLayout podskazka1, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.imageTigro = imageTigro;
    this.podskazka1 = podskazka1;
    this.text1 = text1;
    this.text2 = text2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayFirsttimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayFirsttimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.overlay_firsttime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the overlay is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static OverlayFirsttimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in textual order, starting with button and then image_tigro. If both are absent,
    // only button is named in the exception.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image_tigro;
      ImageView imageTigro = ViewBindings.findChildViewById(rootView, id);
      if (imageTigro == null) {
        break missingId;
      }

      // The root doubles as podskazka1 and leaves id unchanged; a top-level view that is not a
      // ConstraintLayout throws ClassCastException here, after button and image_tigro have already
      // been found.
      ConstraintLayout podskazka1 = (ConstraintLayout) rootView;

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four child lookups succeeded, and the arguments must follow the
      // constructor's parameter order.
      return new OverlayFirsttimeBinding((ConstraintLayout) rootView, button, imageTigro,
          podskazka1, text1, text2, titleText);
    }
    // id still holds the ID of the lookup that broke out, which getResourceName turns into a
    // readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
