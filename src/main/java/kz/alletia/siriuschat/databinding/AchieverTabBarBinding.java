package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

/**
 * Typed views of achiever_tab_bar. The root LinearLayout is exposed twice, as getRoot() and as
 * historyButtonsRootView.
 */
public final class AchieverTabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonAchieverRewards;

  @NonNull
  public final TextView buttonAchieverRewardsText;

  @NonNull
  public final LinearLayout buttonAchieverTasks;

  @NonNull
  public final TextView buttonAchieverTasksText;

  @NonNull
  public final LinearLayout historyButtonsRootView;

  private AchieverTabBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonAchieverRewards, @NonNull TextView buttonAchieverRewardsText,
      @NonNull LinearLayout buttonAchieverTasks, @NonNull TextView buttonAchieverTasksText,
      @NonNull LinearLayout historyButtonsRootView) {
    this.rootView = rootView;
    this.buttonAchieverRewards = buttonAchieverRewards;
    this.buttonAchieverRewardsText = buttonAchieverRewardsText;
    this.buttonAchieverTasks = buttonAchieverTasks;
    this.buttonAchieverTasksText = buttonAchieverTasksText;
    this.historyButtonsRootView = historyButtonsRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchieverTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchieverTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root itself; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.achiever_tab_bar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchieverTabBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in this order, and id keeps the last id tried, so the exception below names
      // the first missing view.
      id = R.id.button_achiever_rewards;
      LinearLayout buttonAchieverRewards = ViewBindings.findChildViewById(rootView, id);
      if (buttonAchieverRewards == null) {
        break missingId;
      }

      id = R.id.button_achiever_rewards_text;
      TextView buttonAchieverRewardsText = ViewBindings.findChildViewById(rootView, id);
      if (buttonAchieverRewardsText == null) {
        break missingId;
      }

      id = R.id.button_achiever_tasks;
      LinearLayout buttonAchieverTasks = ViewBindings.findChildViewById(rootView, id);
      if (buttonAchieverTasks == null) {
        break missingId;
      }

      id = R.id.button_achiever_tasks_text;
      TextView buttonAchieverTasksText = ViewBindings.findChildViewById(rootView, id);
      if (buttonAchieverTasksText == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, because the child search does not match
      // rootView itself. This is the same object as rootView, and a root that is not a
      // LinearLayout fails with ClassCastException.
      LinearLayout historyButtonsRootView = (LinearLayout) rootView;

      return new AchieverTabBarBinding((LinearLayout) rootView, buttonAchieverRewards,
          buttonAchieverRewardsText, buttonAchieverTasks, buttonAchieverTasksText,
          historyButtonsRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
