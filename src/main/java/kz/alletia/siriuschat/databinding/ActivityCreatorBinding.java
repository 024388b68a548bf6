package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;
import kz.alletia.siriuschat.view.widgets.BottomBar;
import kz.alletia.siriuschat.view.widgets.TopBar;

/**
 * Typed views of activity_creator. All ten children and the ConstraintLayout root are non-null
 * once an instance exists, since bind throws instead of building a partial binding.
 */
public final class ActivityCreatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final ImageView bottomBarShade;

  @NonNull
  public final Button buttonShowHistory;

  @NonNull
  public final RecyclerView creatorTaskList;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final LinearLayout hideBottomBar;

  @NonNull
  public final FrameLayout mainFragmentHolder;

  @NonNull
  public final ImageView progressBarDreamer;

  /**
   * Typed as plain View, so callers get no subclass methods; the lookup accepts any view type with
   * this id.
   */
  @NonNull
  public final View shade;

  @NonNull
  public final TopBar topPanel;

  private ActivityCreatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBar bottomBar, @NonNull ImageView bottomBarShade,
      @NonNull Button buttonShowHistory, @NonNull RecyclerView creatorTaskList,
      @NonNull TextView fragmentTitle, @NonNull LinearLayout hideBottomBar,
      @NonNull FrameLayout mainFragmentHolder, @NonNull ImageView progressBarDreamer,
      @NonNull View shade, @NonNull TopBar topPanel) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarShade = bottomBarShade;
    this.buttonShowHistory = buttonShowHistory;
    this.creatorTaskList = creatorTaskList;
    this.fragmentTitle = fragmentTitle;
    this.hideBottomBar = hideBottomBar;
    this.mainFragmentHolder = mainFragmentHolder;
    this.progressBarDreamer = progressBarDreamer;
    this.shade = shade;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only. The root is attached below, if at all, so the
    // returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.activity_creator, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each step sets id before the lookup, so a break leaves id at the first missing view. The
      // order here decides which one is reported.
      id = R.id.bottomBar;
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomBarShade;
      ImageView bottomBarShade = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarShade == null) {
        break missingId;
      }

      id = R.id.buttonShowHistory;
      Button buttonShowHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowHistory == null) {
        break missingId;
      }

      id = R.id.creatorTaskList;
      RecyclerView creatorTaskList = ViewBindings.findChildViewById(rootView, id);
      if (creatorTaskList == null) {
        break missingId;
      }

      id = R.id.fragmentTitle;
      TextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      id = R.id.hideBottomBar;
      LinearLayout hideBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (hideBottomBar == null) {
        break missingId;
      }

      id = R.id.mainFragmentHolder;
      FrameLayout mainFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentHolder == null) {
        break missingId;
      }

      id = R.id.progressBarDreamer;
      ImageView progressBarDreamer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDreamer == null) {
        break missingId;
      }

      id = R.id.shade;
      View shade = ViewBindings.findChildViewById(rootView, id);
      if (shade == null) {
        break missingId;
      }

      id = R.id.topPanel;
      TopBar topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new ActivityCreatorBinding((ConstraintLayout) rootView, bottomBar, bottomBarShade,
          buttonShowHistory, creatorTaskList, fragmentTitle, hideBottomBar, mainFragmentHolder,
          progressBarDreamer, shade, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
