/*
 * Binds the ava_place layout's two ImageViews, avaBg and avaImg, to final fields under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which looks up both
 * children and throws if either is absent, so a built binding never holds a null view.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class AvaPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avaBg;

  @NonNull
  public final ImageView avaImg;

  private AvaPlaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avaBg,
      @NonNull ImageView avaImg) {
    this.rootView = rootView;
    this.avaBg = avaBg;
    this.avaImg = avaImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvaPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvaPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, false keeps the return value the inflated root itself, and
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.ava_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvaPlaceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // If ava_bg is missing, ava_img is not looked up and the error names ava_bg.
    missingId: {
      id = R.id.ava_bg;
      ImageView avaBg = ViewBindings.findChildViewById(rootView, id);
      if (avaBg == null) {
        break missingId;
      }

      id = R.id.ava_img;
      ImageView avaImg = ViewBindings.findChildViewById(rootView, id);
      if (avaImg == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new AvaPlaceBinding((ConstraintLayout) rootView, avaBg, avaImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
