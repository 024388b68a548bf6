/*
 * Binds the widget_top_bar layout, a ConstraintLayout root, to typed fields for its ImageViews, a
 * coins TextView, a back-button container with its ImageButton, and the containers topBar and
 * topBarSub. Callers inflate through an overload or pass an existing view to bind. bind resolves
 * the ids in a fixed order and throws naming the first missing one. Otherwise it builds the
 * binding through the private constructor, so every final field is non-null.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class WidgetTopBarBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it comes from the cast in bind, not from an id lookup like
   * topBar and topBarSub.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainButtonChat;

  @NonNull
  public final ImageView mainButtonCoins;

  @NonNull
  public final TextView mainButtonCoinsText;

  @NonNull
  public final ImageView mainButtonRating;

  @NonNull
  public final ImageView mainButtonRatingAchiever;

  @NonNull
  public final ImageView mainButtonSettings;

  @NonNull
  public final ImageView mainButtonSos;

  /**
   * Found by id among the root's descendants, so it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ConstraintLayout topBarBackButton;

  @NonNull
  public final ImageButton topBarBackButtonImg;

  @NonNull
  public final ConstraintLayout topBarSub;

  private WidgetTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mainButtonChat, @NonNull ImageView mainButtonCoins,
      @NonNull TextView mainButtonCoinsText, @NonNull ImageView mainButtonRating,
      @NonNull ImageView mainButtonRatingAchiever, @NonNull ImageView mainButtonSettings,
      @NonNull ImageView mainButtonSos, @NonNull ConstraintLayout topBar,
      @NonNull ConstraintLayout topBarBackButton, @NonNull ImageButton topBarBackButtonImg,
      @NonNull ConstraintLayout topBarSub) {
    this.rootView = rootView;
    this.mainButtonChat = mainButtonChat;
    this.mainButtonCoins = mainButtonCoins;
    this.mainButtonCoinsText = mainButtonCoinsText;
    this.mainButtonRating = mainButtonRating;
    this.mainButtonRatingAchiever = mainButtonRatingAchiever;
    this.mainButtonSettings = mainButtonSettings;
    this.mainButtonSos = mainButtonSos;
    this.topBar = topBar;
    this.topBarBackButton = topBarBackButton;
    this.topBarBackButtonImg = topBarBackButtonImg;
    this.topBarSub = topBarSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the layout params, while the
    // returned view stays the layout root that bind expects. The addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.widget_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTopBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child.
    int id;
    // Lookups run in field order from main_button_chat to topBarSub, and a break leaves id at the
    // failing lookup; with main_button_sos and topBarSub both absent, only main_button_sos is
    // reported.
    missingId: {
      id = R.id.main_button_chat;
      ImageView mainButtonChat = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonChat == null) {
        break missingId;
      }

      id = R.id.main_button_coins;
      ImageView mainButtonCoins = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonCoins == null) {
        break missingId;
      }

      id = R.id.main_button_coins_text;
      TextView mainButtonCoinsText = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonCoinsText == null) {
        break missingId;
      }

      id = R.id.main_button_rating;
      ImageView mainButtonRating = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonRating == null) {
        break missingId;
      }

      id = R.id.main_button_rating_achiever;
      ImageView mainButtonRatingAchiever = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonRatingAchiever == null) {
        break missingId;
      }

      id = R.id.main_button_settings;
      ImageView mainButtonSettings = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonSettings == null) {
        break missingId;
      }

      id = R.id.main_button_sos;
      ImageView mainButtonSos = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonSos == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topBarBackButton;
      ConstraintLayout topBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackButton == null) {
        break missingId;
      }

      // The ImageButton is required on its own id; bind does not check where it sits relative to
      // topBarBackButton.
      id = R.id.topBarBackButtonImg;
      ImageButton topBarBackButtonImg = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackButtonImg == null) {
        break missingId;
      }

      id = R.id.topBarSub;
      ConstraintLayout topBarSub = ViewBindings.findChildViewById(rootView, id);
      if (topBarSub == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be the layout's ConstraintLayout root; other
      // types throw ClassCastException once all eleven lookups have passed.
      return new WidgetTopBarBinding((ConstraintLayout) rootView, mainButtonChat, mainButtonCoins,
          mainButtonCoinsText, mainButtonRating, mainButtonRatingAchiever, mainButtonSettings,
          mainButtonSos, topBar, topBarBackButton, topBarBackButtonImg, topBarSub);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
