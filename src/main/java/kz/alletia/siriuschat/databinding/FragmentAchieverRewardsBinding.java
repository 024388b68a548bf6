/*
 * Binds the fragment_achiever_rewards layout. inflate builds the tree and may attach it, and bind
 * resolves sixteen required children by ID and passes them with the root to the private
 * constructor. The children form four parallel sets (cosmo, fire, mind, strength), each a
 * ConstraintLayout with an ImageView and a TextView. Four more ImageViews have names ending in
 * Place. No binding is returned unless every lookup succeeds; the first failure throws a
 * NullPointerException carrying the missing resource's name, and all references are final.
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

public final class FragmentAchieverRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own ID, separately from its image and text. The three fields hold three different
   * views, and bind does not check how they nest in the layout.
   */
  @NonNull
  public final ConstraintLayout achieverCosmo;

  @NonNull
  public final ImageView achieverCosmoImg;

  @NonNull
  public final TextView achieverCosmoText;

  @NonNull
  public final ConstraintLayout achieverFire;

  @NonNull
  public final ImageView achieverFireImg;

  @NonNull
  public final TextView achieverFireText;

  @NonNull
  public final ConstraintLayout achieverMind;

  @NonNull
  public final ImageView achieverMindImg;

  @NonNull
  public final TextView achieverMindText;

  @NonNull
  public final ConstraintLayout achieverStrength;

  @NonNull
  public final ImageView achieverStrengthImg;

  @NonNull
  public final TextView achieverStrengthText;

  @NonNull
  public final ImageView cosmoPlace;

  @NonNull
  public final ImageView firePlace;

  @NonNull
  public final ImageView mindPlace;

  @NonNull
  public final ImageView strengthPlace;

  /**
   * Private, and reached only from bind after all sixteen lookups succeed, so no argument is null.
   * Many arguments share the ImageView type, so a swapped order in the call from bind would still
   * compile and silently bind the wrong views.
   */
  private FragmentAchieverRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout achieverCosmo, @NonNull ImageView achieverCosmoImg,
      @NonNull TextView achieverCosmoText, @NonNull ConstraintLayout achieverFire,
      @NonNull ImageView achieverFireImg, @NonNull TextView achieverFireText,
      @NonNull ConstraintLayout achieverMind, @NonNull ImageView achieverMindImg,
      @NonNull TextView achieverMindText, @NonNull ConstraintLayout achieverStrength,
      @NonNull ImageView achieverStrengthImg, @NonNull TextView achieverStrengthText,
      @NonNull ImageView cosmoPlace, @NonNull ImageView firePlace, @NonNull ImageView mindPlace,
      @NonNull ImageView strengthPlace) {
    this.rootView = rootView;
    this.achieverCosmo = achieverCosmo;
    this.achieverCosmoImg = achieverCosmoImg;
    this.achieverCosmoText = achieverCosmoText;
    this.achieverFire = achieverFire;
    this.achieverFireImg = achieverFireImg;
    this.achieverFireText = achieverFireText;
    this.achieverMind = achieverMind;
    this.achieverMindImg = achieverMindImg;
    this.achieverMindText = achieverMindText;
    this.achieverStrength = achieverStrength;
    this.achieverStrengthImg = achieverStrengthImg;
    this.achieverStrengthText = achieverStrengthText;
    this.cosmoPlace = cosmoPlace;
    this.firePlace = firePlace;
    this.mindPlace = mindPlace;
    this.strengthPlace = strengthPlace;
  }

  /**
   * Returns the same root stored at construction, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. The root's layout_ attributes then have no parent
   * to build LayoutParams from.
   */
  @NonNull
  public static FragmentAchieverRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchieverRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root rather than the parent. A given parent
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_achiever_rewards, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchieverRewardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block with id naming the view just searched. Only a
    // complete pass reaches the return inside it.
    missingId: {
      // id is updated before each search so the failure path below can report it. Lookups run in
      // this order, so only the first missing view is named.
      id = R.id.achiever_cosmo;
      ConstraintLayout achieverCosmo = ViewBindings.findChildViewById(rootView, id);
      if (achieverCosmo == null) {
        break missingId;
      }

      id = R.id.achiever_cosmo_img;
      ImageView achieverCosmoImg = ViewBindings.findChildViewById(rootView, id);
      if (achieverCosmoImg == null) {
        break missingId;
      }

      id = R.id.achiever_cosmo_text;
      TextView achieverCosmoText = ViewBindings.findChildViewById(rootView, id);
      if (achieverCosmoText == null) {
        break missingId;
      }

      id = R.id.achiever_fire;
      ConstraintLayout achieverFire = ViewBindings.findChildViewById(rootView, id);
      if (achieverFire == null) {
        break missingId;
      }

      id = R.id.achiever_fire_img;
      ImageView achieverFireImg = ViewBindings.findChildViewById(rootView, id);
      if (achieverFireImg == null) {
        break missingId;
      }

      id = R.id.achiever_fire_text;
      TextView achieverFireText = ViewBindings.findChildViewById(rootView, id);
      if (achieverFireText == null) {
        break missingId;
      }

      id = R.id.achiever_mind;
      ConstraintLayout achieverMind = ViewBindings.findChildViewById(rootView, id);
      if (achieverMind == null) {
        break missingId;
      }

      id = R.id.achiever_mind_img;
      ImageView achieverMindImg = ViewBindings.findChildViewById(rootView, id);
      if (achieverMindImg == null) {
        break missingId;
      }

      id = R.id.achiever_mind_text;
      TextView achieverMindText = ViewBindings.findChildViewById(rootView, id);
      if (achieverMindText == null) {
        break missingId;
      }

      id = R.id.achiever_strength;
      ConstraintLayout achieverStrength = ViewBindings.findChildViewById(rootView, id);
      if (achieverStrength == null) {
        break missingId;
      }

      id = R.id.achiever_strength_img;
      ImageView achieverStrengthImg = ViewBindings.findChildViewById(rootView, id);
      if (achieverStrengthImg == null) {
        break missingId;
      }

      id = R.id.achiever_strength_text;
      TextView achieverStrengthText = ViewBindings.findChildViewById(rootView, id);
      if (achieverStrengthText == null) {
        break missingId;
      }

      // The last four lookups use camelCase IDs, unlike the snake_case ones above. Each R.id name
      // must match the layout's android:id exactly.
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

      // The root cast comes only after every lookup passes, so a missing child is reported before
      // a wrong root type would surface as a ClassCastException.
      return new FragmentAchieverRewardsBinding((ConstraintLayout) rootView, achieverCosmo,
          achieverCosmoImg, achieverCosmoText, achieverFire, achieverFireImg, achieverFireText,
          achieverMind, achieverMindImg, achieverMindText, achieverStrength, achieverStrengthImg,
          achieverStrengthText, cosmoPlace, firePlace, mindPlace, strengthPlace);
    }
    // If only strengthPlace is missing, every earlier lookup has passed, id holds
    // R.id.strengthPlace, and the message ends in :id/strengthPlace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
