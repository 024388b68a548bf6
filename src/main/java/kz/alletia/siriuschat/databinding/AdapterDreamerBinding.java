/*
 * Binds the adapter_dreamer layout, whose root is the app's SwipeRevealLayout, exposing
 * twenty-three required child views plus the root as typed final fields. The inflate overloads
 * create the tree detached, optionally add it to a parent, then delegate to bind. bind looks the
 * children up one by one in a fixed order and stops at the first missing one with a
 * NullPointerException naming its id. Only after every lookup succeeds does it cast the root and
 * build the binding, so a returned instance has no null field.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kz.alletia.siriuschat.R;
import kz.alletia.siriuschat.util.SwipeRevealLayout;

/**
 * The private constructor makes bind the only way to obtain an instance; every field is final and
 * refers into the same inflated tree.
 */
public final class AdapterDreamerBinding implements ViewBinding {
  /**
   * Typed as SwipeRevealLayout rather than a standard layout, so getRoot returns that type and
   * callers can use its methods without casting.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final Button completeDreamButton;

  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final ImageView dreamCoins1;

  @NonNull
  public final ImageView dreamCoins2;

  @NonNull
  public final ConstraintLayout dreamCoins3;

  @NonNull
  public final TextView dreamCoinsCost;

  @NonNull
  public final TextView dreamCoinsEarned;

  @NonNull
  public final ConstraintLayout dreamCoinsProgress;

  @NonNull
  public final ImageView dreamCoinsProgressLeftSt;

  @NonNull
  public final ImageView dreamCoinsProgressRightSt;

  @NonNull
  public final Button dreamDeleteButton;

  @NonNull
  public final FrameLayout dreamFullView;

  @NonNull
  public final TextView dreamName;

  @NonNull
  public final ImageView dreamPic;

  @NonNull
  public final TextView dreamPicCost;

  @NonNull
  public final ConstraintLayout dreamPicPlace;

  @NonNull
  public final LinearProgressIndicator dreamProgress;

  @NonNull
  public final TextView dreamReason;

  @NonNull
  public final ProgressBar dreamRoundProgress;

  @NonNull
  public final ImageView dreamStatusImage;

  @NonNull
  public final ConstraintLayout dreamTitle;

  @NonNull
  public final TextView dreamXtoX;

  /**
   * Holds the same object as rootView, since bind fills both from one cast of the root view.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  /**
   * Arguments are positional and many share a type, so swapping two ImageView or TextView
   * parameters here or in bind would compile but bind the wrong views.
   */
  private AdapterDreamerBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull Button completeDreamButton, @NonNull FrameLayout deleteLayout,
      @NonNull ImageView dreamCoins1, @NonNull ImageView dreamCoins2,
      @NonNull ConstraintLayout dreamCoins3, @NonNull TextView dreamCoinsCost,
      @NonNull TextView dreamCoinsEarned, @NonNull ConstraintLayout dreamCoinsProgress,
      @NonNull ImageView dreamCoinsProgressLeftSt, @NonNull ImageView dreamCoinsProgressRightSt,
      @NonNull Button dreamDeleteButton, @NonNull FrameLayout dreamFullView,
      @NonNull TextView dreamName, @NonNull ImageView dreamPic, @NonNull TextView dreamPicCost,
      @NonNull ConstraintLayout dreamPicPlace, @NonNull LinearProgressIndicator dreamProgress,
      @NonNull TextView dreamReason, @NonNull ProgressBar dreamRoundProgress,
      @NonNull ImageView dreamStatusImage, @NonNull ConstraintLayout dreamTitle,
      @NonNull TextView dreamXtoX, @NonNull SwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.completeDreamButton = completeDreamButton;
    this.deleteLayout = deleteLayout;
    this.dreamCoins1 = dreamCoins1;
    this.dreamCoins2 = dreamCoins2;
    this.dreamCoins3 = dreamCoins3;
    this.dreamCoinsCost = dreamCoinsCost;
    this.dreamCoinsEarned = dreamCoinsEarned;
    this.dreamCoinsProgress = dreamCoinsProgress;
    this.dreamCoinsProgressLeftSt = dreamCoinsProgressLeftSt;
    this.dreamCoinsProgressRightSt = dreamCoinsProgressRightSt;
    this.dreamDeleteButton = dreamDeleteButton;
    this.dreamFullView = dreamFullView;
    this.dreamName = dreamName;
    this.dreamPic = dreamPic;
    this.dreamPicCost = dreamPicCost;
    this.dreamPicPlace = dreamPicPlace;
    this.dreamProgress = dreamProgress;
    this.dreamReason = dreamReason;
    this.dreamRoundProgress = dreamRoundProgress;
    this.dreamStatusImage = dreamStatusImage;
    this.dreamTitle = dreamTitle;
    this.dreamXtoX = dreamXtoX;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDreamerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and the layout's own root layout params are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching would make it return the parent instead of
    // the SwipeRevealLayout root that bind needs; the parent still lets layout params be built.
    View root = inflater.inflate(R.layout.adapter_dreamer, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView, so callers that
    // attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDreamerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every lookup that returns null breaks out to the throw after this block, and the return
    // inside it runs only when all twenty-three children exist. The order of the lookups decides
    // which id is named when several are absent.
    missingId: {
      // Ids here mix snake_case and camelCase, while fields are always camelCase, so
      // complete_dream_button becomes completeDreamButton; use the id spelling when searching
      // layouts.
      id = R.id.complete_dream_button;
      Button completeDreamButton = ViewBindings.findChildViewById(rootView, id);
      if (completeDreamButton == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      FrameLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.dreamCoins1;
      ImageView dreamCoins1 = ViewBindings.findChildViewById(rootView, id);
      if (dreamCoins1 == null) {
        break missingId;
      }

      id = R.id.dreamCoins2;
      ImageView dreamCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (dreamCoins2 == null) {
        break missingId;
      }

      id = R.id.dreamCoins3;
      ConstraintLayout dreamCoins3 = ViewBindings.findChildViewById(rootView, id);
      if (dreamCoins3 == null) {
        break missingId;
      }

      id = R.id.dreamCoinsCost;
      TextView dreamCoinsCost = ViewBindings.findChildViewById(rootView, id);
      if (dreamCoinsCost == null) {
        break missingId;
      }

      id = R.id.dreamCoinsEarned;
      TextView dreamCoinsEarned = ViewBindings.findChildViewById(rootView, id);
      if (dreamCoinsEarned == null) {
        break missingId;
      }

      id = R.id.dreamCoinsProgress;
      ConstraintLayout dreamCoinsProgress = ViewBindings.findChildViewById(rootView, id);
      if (dreamCoinsProgress == null) {
        break missingId;
      }

      id = R.id.dreamCoinsProgressLeftSt;
      ImageView dreamCoinsProgressLeftSt = ViewBindings.findChildViewById(rootView, id);
      if (dreamCoinsProgressLeftSt == null) {
        break missingId;
      }

      id = R.id.dreamCoinsProgressRightSt;
      ImageView dreamCoinsProgressRightSt = ViewBindings.findChildViewById(rootView, id);
      if (dreamCoinsProgressRightSt == null) {
        break missingId;
      }

      id = R.id.dream_delete_button;
      Button dreamDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (dreamDeleteButton == null) {
        break missingId;
      }

      id = R.id.dreamFullView;
      FrameLayout dreamFullView = ViewBindings.findChildViewById(rootView, id);
      if (dreamFullView == null) {
        break missingId;
      }

      id = R.id.dreamName;
      TextView dreamName = ViewBindings.findChildViewById(rootView, id);
      if (dreamName == null) {
        break missingId;
      }

      id = R.id.dreamPic;
      ImageView dreamPic = ViewBindings.findChildViewById(rootView, id);
      if (dreamPic == null) {
        break missingId;
      }

      id = R.id.dream_pic_cost;
      TextView dreamPicCost = ViewBindings.findChildViewById(rootView, id);
      if (dreamPicCost == null) {
        break missingId;
      }

      id = R.id.dreamPicPlace;
      ConstraintLayout dreamPicPlace = ViewBindings.findChildViewById(rootView, id);
      if (dreamPicPlace == null) {
        break missingId;
      }

      id = R.id.dream_progress;
      // The generic lookup casts to the declared local type, so if this id were on a view that is
      // not a Material LinearProgressIndicator, the assignment would throw ClassCastException
      // instead of returning null.
      LinearProgressIndicator dreamProgress = ViewBindings.findChildViewById(rootView, id);
      if (dreamProgress == null) {
        break missingId;
      }

      id = R.id.dreamReason;
      TextView dreamReason = ViewBindings.findChildViewById(rootView, id);
      if (dreamReason == null) {
        break missingId;
      }

      id = R.id.dreamRoundProgress;
      // A plain ProgressBar, a different type from dreamProgress above; the two are not
      // interchangeable when reassigning ids in the layout.
      ProgressBar dreamRoundProgress = ViewBindings.findChildViewById(rootView, id);
      if (dreamRoundProgress == null) {
        break missingId;
      }

      id = R.id.dreamStatusImage;
      ImageView dreamStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (dreamStatusImage == null) {
        break missingId;
      }

      id = R.id.dreamTitle;
      ConstraintLayout dreamTitle = ViewBindings.findChildViewById(rootView, id);
      if (dreamTitle == null) {
        break missingId;
      }

      id = R.id.dreamXtoX;
      TextView dreamXtoX = ViewBindings.findChildViewById(rootView, id);
      if (dreamXtoX == null) {
        break missingId;
      }

      // The root is not found by id, so id is left unchanged here; a root that is not a
      // SwipeRevealLayout throws ClassCastException at this cast.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      // The root is cast a second time for rootView, so rootView and swipeLayout always hold one
      // and the same object.
      return new AdapterDreamerBinding((SwipeRevealLayout) rootView, completeDreamButton,
          deleteLayout, dreamCoins1, dreamCoins2, dreamCoins3, dreamCoinsCost, dreamCoinsEarned,
          dreamCoinsProgress, dreamCoinsProgressLeftSt, dreamCoinsProgressRightSt,
          dreamDeleteButton, dreamFullView, dreamName, dreamPic, dreamPicCost, dreamPicPlace,
          dreamProgress, dreamReason, dreamRoundProgress, dreamStatusImage, dreamTitle, dreamXtoX,
          swipeLayout);
    }
    // The last assigned id is resolved to its package:id/entry name, e.g. a missing dream_progress
    // is reported as id/dream_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
