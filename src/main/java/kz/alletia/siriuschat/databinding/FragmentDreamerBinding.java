/*
 * Gives typed access to the twelve views of the fragment_dreamer layout besides its root. inflate
 * builds that layout and hands the root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks the views up one at a time in field order and builds an instance only once
 * all twelve are found, so every public field is non-null for the life of the object. Several
 * fields are layout containers or images rather than plain widgets, and callers must use them with
 * the types declared here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class FragmentDreamerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a ConstraintLayout rather than a Button, so only layout and View methods are
   * available on it.
   */
  @NonNull
  public final ConstraintLayout buttonAddDream;

  @NonNull
  public final Button buttonShowHistoryDreamer;

  @NonNull
  public final Button buttonVideoDream;

  /**
   * Bound from the id dreamer_buttons; the field name drops the underscore, while the lookup in
   * bind uses R.id.dreamer_buttons.
   */
  @NonNull
  public final ConstraintLayout dreamerButtons;

  @NonNull
  public final RecyclerView dreamerTaskList;

  /**
   * Bound from R.id.dreamer_title, in the same way as dreamerButtons.
   */
  @NonNull
  public final ConstraintLayout dreamerTitle;

  @NonNull
  public final ConstraintLayout dreamerVideoFrame;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final ImageView imageVideoDream;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final ImageView progressBarDreamer;

  @NonNull
  public final TextView textHowAddDream;

  /**
   * Takes the views in the same order as the lookups in bind; only bind calls it.
   */
  private FragmentDreamerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonAddDream, @NonNull Button buttonShowHistoryDreamer,
      @NonNull Button buttonVideoDream, @NonNull ConstraintLayout dreamerButtons,
      @NonNull RecyclerView dreamerTaskList, @NonNull ConstraintLayout dreamerTitle,
      @NonNull ConstraintLayout dreamerVideoFrame, @NonNull TextView fragmentTitle,
      @NonNull ImageView imageVideoDream, @NonNull ImageView plus,
      @NonNull ImageView progressBarDreamer, @NonNull TextView textHowAddDream) {
    this.rootView = rootView;
    this.buttonAddDream = buttonAddDream;
    this.buttonShowHistoryDreamer = buttonShowHistoryDreamer;
    this.buttonVideoDream = buttonVideoDream;
    this.dreamerButtons = dreamerButtons;
    this.dreamerTaskList = dreamerTaskList;
    this.dreamerTitle = dreamerTitle;
    this.dreamerVideoFrame = dreamerVideoFrame;
    this.fragmentTitle = fragmentTitle;
    this.imageVideoDream = imageVideoDream;
    this.plus = plus;
    this.progressBarDreamer = progressBarDreamer;
    this.textHowAddDream = textHowAddDream;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the root detached with no
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentDreamerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it from adding the root; the explicit addView below does
   * that instead, and it needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentDreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dreamer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDreamerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each check stops at the first null, so only one missing id is reported even if several views
    // are absent; with plus and textHowAddDream both gone, only plus is named.
    missingId: {
      id = R.id.buttonAddDream;
      ConstraintLayout buttonAddDream = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddDream == null) {
        break missingId;
      }

      id = R.id.buttonShowHistoryDreamer;
      Button buttonShowHistoryDreamer = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowHistoryDreamer == null) {
        break missingId;
      }

      id = R.id.buttonVideoDream;
      Button buttonVideoDream = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoDream == null) {
        break missingId;
      }

      // Ids in this layout mix snake_case and camelCase, so when a view is renamed, the R.id
      // constant used here must match the layout exactly.
      id = R.id.dreamer_buttons;
      ConstraintLayout dreamerButtons = ViewBindings.findChildViewById(rootView, id);
      if (dreamerButtons == null) {
        break missingId;
      }

      id = R.id.dreamerTaskList;
      RecyclerView dreamerTaskList = ViewBindings.findChildViewById(rootView, id);
      if (dreamerTaskList == null) {
        break missingId;
      }

      id = R.id.dreamer_title;
      ConstraintLayout dreamerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dreamerTitle == null) {
        break missingId;
      }

      id = R.id.dreamerVideoFrame;
      ConstraintLayout dreamerVideoFrame = ViewBindings.findChildViewById(rootView, id);
      if (dreamerVideoFrame == null) {
        break missingId;
      }

      id = R.id.fragmentTitle;
      TextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      id = R.id.imageVideoDream;
      ImageView imageVideoDream = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoDream == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.progressBarDreamer;
      ImageView progressBarDreamer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDreamer == null) {
        break missingId;
      }

      id = R.id.textHowAddDream;
      TextView textHowAddDream = ViewBindings.findChildViewById(rootView, id);
      if (textHowAddDream == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view
      // has another type.
      return new FragmentDreamerBinding((ConstraintLayout) rootView, buttonAddDream,
          buttonShowHistoryDreamer, buttonVideoDream, dreamerButtons, dreamerTaskList, dreamerTitle,
          dreamerVideoFrame, fragmentTitle, imageVideoDream, plus, progressBarDreamer,
          textHowAddDream);
    }
    // Reached only through a break, while id still holds the failed lookup; R.id.plus gives
    // "kz.alletia.siriuschat:id/plus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
