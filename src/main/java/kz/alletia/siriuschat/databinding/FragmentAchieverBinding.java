/*
 * Holds typed references to the views of the fragment_achiever layout, so callers reach them as
 * fields instead of repeated ID lookups. Either inflate overload builds the view tree, may attach
 * it, and hands the root to bind. bind finds each required child by ID in a fixed order and only
 * then calls the private constructor. A binding therefore exists only when all seventeen children
 * were found; the first missing one stops the lookups and raises a NullPointerException naming its
 * resource. The root and every child reference are final and set once.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import kz.alletia.siriuschat.R;
import kz.alletia.siriuschat.view.widgets.AchieverTabBar;

public final class FragmentAchieverBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView achieverAvatarBar;

  @NonNull
  public final ImageView achieverCoins;

  @NonNull
  public final TextView achieverCoinsText;

  @NonNull
  public final Button achieverExchangeCoinsButton;

  /**
   * Container the layout reserves for hosting a fragment; this class only looks it up and puts
   * nothing into it.
   */
  @NonNull
  public final FragmentContainerView achieverFragmentView;

  @NonNull
  public final TextView achieverID;

  @NonNull
  public final ScrollView achieverMainScrollview;

  @NonNull
  public final TextView achieverName;

  /**
   * Custom widget from the app's own view package. The view with this ID must be an
   * AchieverTabBar, or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AchieverTabBar achieverTabBar;

  @NonNull
  public final TextView achieverTimeAdded;

  @NonNull
  public final ImageView achieverTimeImg;

  @NonNull
  public final TextView achieverTimeMinutes;

  @NonNull
  public final LinearLayout achieverTimePanel;

  @NonNull
  public final TextView achieverTimeText;

  @NonNull
  public final TextView achieverTitle;

  @NonNull
  public final LinearLayout achieverTop;

  @NonNull
  public final ImageView changeAvatar;

  private FragmentAchieverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView achieverAvatarBar, @NonNull ImageView achieverCoins,
      @NonNull TextView achieverCoinsText, @NonNull Button achieverExchangeCoinsButton,
      @NonNull FragmentContainerView achieverFragmentView, @NonNull TextView achieverID,
      @NonNull ScrollView achieverMainScrollview, @NonNull TextView achieverName,
      @NonNull AchieverTabBar achieverTabBar, @NonNull TextView achieverTimeAdded,
      @NonNull ImageView achieverTimeImg, @NonNull TextView achieverTimeMinutes,
      @NonNull LinearLayout achieverTimePanel, @NonNull TextView achieverTimeText,
      @NonNull TextView achieverTitle, @NonNull LinearLayout achieverTop,
      @NonNull ImageView changeAvatar) {
    this.rootView = rootView;
    this.achieverAvatarBar = achieverAvatarBar;
    this.achieverCoins = achieverCoins;
    this.achieverCoinsText = achieverCoinsText;
    this.achieverExchangeCoinsButton = achieverExchangeCoinsButton;
    this.achieverFragmentView = achieverFragmentView;
    this.achieverID = achieverID;
    this.achieverMainScrollview = achieverMainScrollview;
    this.achieverName = achieverName;
    this.achieverTabBar = achieverTabBar;
    this.achieverTimeAdded = achieverTimeAdded;
    this.achieverTimeImg = achieverTimeImg;
    this.achieverTimeMinutes = achieverTimeMinutes;
    this.achieverTimePanel = achieverTimePanel;
    this.achieverTimeText = achieverTimeText;
    this.achieverTitle = achieverTitle;
    this.achieverTop = achieverTop;
    this.changeAvatar = changeAvatar;
  }

  /**
   * Satisfies ViewBinding, narrows the return type to ConstraintLayout and returns the same root
   * stored at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to build LayoutParams from, and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentAchieverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchieverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent. A
    // non-null parent still shapes the root's LayoutParams, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.fragment_achiever, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException; when
    // it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchieverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is a single failure exit. Any null lookup breaks out with id still
    // holding the ID just searched, and only a full pass reaches the return.
    missingId: {
      // id is set before each lookup so that after a break it names the missing view. If several
      // views are absent, only the first in this order is reported.
      id = R.id.achiever_avatar_bar;
      ShapeableImageView achieverAvatarBar = ViewBindings.findChildViewById(rootView, id);
      if (achieverAvatarBar == null) {
        break missingId;
      }

      id = R.id.achiever_coins;
      ImageView achieverCoins = ViewBindings.findChildViewById(rootView, id);
      if (achieverCoins == null) {
        break missingId;
      }

      id = R.id.achiever_coins_text;
      TextView achieverCoinsText = ViewBindings.findChildViewById(rootView, id);
      if (achieverCoinsText == null) {
        break missingId;
      }

      id = R.id.achiever_exchange_coins_button;
      Button achieverExchangeCoinsButton = ViewBindings.findChildViewById(rootView, id);
      if (achieverExchangeCoinsButton == null) {
        break missingId;
      }

      id = R.id.achiever_fragment_view;
      FragmentContainerView achieverFragmentView = ViewBindings.findChildViewById(rootView, id);
      if (achieverFragmentView == null) {
        break missingId;
      }

      id = R.id.achieverID;
      TextView achieverID = ViewBindings.findChildViewById(rootView, id);
      if (achieverID == null) {
        break missingId;
      }

      id = R.id.achiever_main_scrollview;
      ScrollView achieverMainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (achieverMainScrollview == null) {
        break missingId;
      }

      id = R.id.achieverName;
      TextView achieverName = ViewBindings.findChildViewById(rootView, id);
      if (achieverName == null) {
        break missingId;
      }

      id = R.id.achiever_tab_bar;
      AchieverTabBar achieverTabBar = ViewBindings.findChildViewById(rootView, id);
      if (achieverTabBar == null) {
        break missingId;
      }

      id = R.id.achiever_time_added;
      TextView achieverTimeAdded = ViewBindings.findChildViewById(rootView, id);
      if (achieverTimeAdded == null) {
        break missingId;
      }

      id = R.id.achiever_time_img;
      ImageView achieverTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (achieverTimeImg == null) {
        break missingId;
      }

      id = R.id.achiever_time_minutes;
      TextView achieverTimeMinutes = ViewBindings.findChildViewById(rootView, id);
      if (achieverTimeMinutes == null) {
        break missingId;
      }

      id = R.id.achiever_time_panel;
      LinearLayout achieverTimePanel = ViewBindings.findChildViewById(rootView, id);
      if (achieverTimePanel == null) {
        break missingId;
      }

      id = R.id.achiever_time_text;
      TextView achieverTimeText = ViewBindings.findChildViewById(rootView, id);
      if (achieverTimeText == null) {
        break missingId;
      }

      id = R.id.achiever_title;
      TextView achieverTitle = ViewBindings.findChildViewById(rootView, id);
      if (achieverTitle == null) {
        break missingId;
      }

      id = R.id.achiever_top;
      LinearLayout achieverTop = ViewBindings.findChildViewById(rootView, id);
      if (achieverTop == null) {
        break missingId;
      }

      id = R.id.change_avatar;
      ImageView changeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatar == null) {
        break missingId;
      }

      return new FragmentAchieverBinding((ConstraintLayout) rootView, achieverAvatarBar,
          achieverCoins, achieverCoinsText, achieverExchangeCoinsButton, achieverFragmentView,
          achieverID, achieverMainScrollview, achieverName, achieverTabBar, achieverTimeAdded,
          achieverTimeImg, achieverTimeMinutes, achieverTimePanel, achieverTimeText, achieverTitle,
          achieverTop, changeAvatar);
    }
    // getResourceName gives the package:type/entry form, so a missing achiever_coins_text yields a
    // message ending in :id/achiever_coins_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
