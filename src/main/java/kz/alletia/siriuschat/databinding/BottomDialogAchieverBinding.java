/*
 * Binds the bottom_dialog_achiever layout's eight ImageViews, four achiever_ views and four Place
 * views, under a ConstraintLayout root. inflate builds the tree, bind fills each view in a fixed
 * order and throws on the first absent one, and the private constructor stores them. The binding
 * only holds references; no code here sets images or visibility, so showing or hiding these views
 * is left to the caller.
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

public final class BottomDialogAchieverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView achieverCosmo;

  @NonNull
  public final ImageView achieverFire;

  @NonNull
  public final ImageView achieverMind;

  @NonNull
  public final ImageView achieverStrength;

  @NonNull
  public final ImageView cosmoPlace;

  @NonNull
  public final ImageView firePlace;

  @NonNull
  public final ImageView mindPlace;

  @NonNull
  public final ImageView strengthPlace;

  /**
   * All eight parameters are ImageView, so the compiler cannot catch a reordered argument list;
   * only the order of the call in bind ties achieverCosmo to the achiever_cosmo view and the rest
   * likewise.
   */
  private BottomDialogAchieverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achieverCosmo, @NonNull ImageView achieverFire,
      @NonNull ImageView achieverMind, @NonNull ImageView achieverStrength,
      @NonNull ImageView cosmoPlace, @NonNull ImageView firePlace, @NonNull ImageView mindPlace,
      @NonNull ImageView strengthPlace) {
    this.rootView = rootView;
    this.achieverCosmo = achieverCosmo;
    this.achieverFire = achieverFire;
    this.achieverMind = achieverMind;
    this.achieverStrength = achieverStrength;
    this.cosmoPlace = cosmoPlace;
    this.firePlace = firePlace;
    this.mindPlace = mindPlace;
    this.strengthPlace = strengthPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogAchieverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogAchieverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root rather than the parent; attaching happens
    // through addView, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.bottom_dialog_achiever, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogAchieverBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The four achiever_ IDs are checked first, then the four Place IDs; a layout missing both
    // achiever_mind and mindPlace reports achiever_mind.
    missingId: {
      id = R.id.achiever_cosmo;
      ImageView achieverCosmo = ViewBindings.findChildViewById(rootView, id);
      if (achieverCosmo == null) {
        break missingId;
      }

      id = R.id.achiever_fire;
      ImageView achieverFire = ViewBindings.findChildViewById(rootView, id);
      if (achieverFire == null) {
        break missingId;
      }

      id = R.id.achiever_mind;
      ImageView achieverMind = ViewBindings.findChildViewById(rootView, id);
      if (achieverMind == null) {
        break missingId;
      }

      id = R.id.achiever_strength;
      ImageView achieverStrength = ViewBindings.findChildViewById(rootView, id);
      if (achieverStrength == null) {
        break missingId;
      }

      id = R.id.cosmoPlace;
      ImageView cosmoPlace = ViewBindings.findChildViewById(rootView, id);
      if (cosmoPlace == null) {
        break missingId;
      }

      id = R.id.firePlace;
      ImageView firePlace = ViewBindings.findChildViewById(rootView, id);
      if (firePlace == null) {
        break missingId;
      }

      id = R.id.mindPlace;
      ImageView mindPlace = ViewBindings.findChildViewById(rootView, id);
      if (mindPlace == null) {
        break missingId;
      }

      id = R.id.strengthPlace;
      ImageView strengthPlace = ViewBindings.findChildViewById(rootView, id);
      if (strengthPlace == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null, so each field is set.
      return new BottomDialogAchieverBinding((ConstraintLayout) rootView, achieverCosmo,
          achieverFire, achieverMind, achieverStrength, cosmoPlace, firePlace, mindPlace,
          strengthPlace);
    }
    // getResourceName returns the package:type/entry form. For example, when firePlace is the
    // first absent view, this gives kz.alletia.siriuschat:id/firePlace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
