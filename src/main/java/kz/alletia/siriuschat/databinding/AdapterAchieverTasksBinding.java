/*
 * Binds one task row layout, R.layout.adapter_achiever_tasks, exposing its button, progress
 * indicator, image and four text views as typed fields. The root ConstraintLayout is exposed
 * twice: as getRoot() and as achieverTasksRoot, which is the root itself rather than a looked-up
 * child. inflate creates the row, optionally adds it to a parent, and hands it to bind. bind
 * checks each child id in turn and throws, naming the first missing one.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kz.alletia.siriuschat.R;

public final class AdapterAchieverTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button achieverTaskButton;

  @NonNull
  public final LinearProgressIndicator achieverTaskProgress;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout achieverTasksRoot;

  @NonNull
  public final TextView taskCostAchiever;

  @NonNull
  public final TextView taskDoneNumAchiever;

  @NonNull
  public final ImageView taskImageAchiever;

  @NonNull
  public final TextView taskNameAchiever;

  @NonNull
  public final TextView taskTotalNumAchiever;

  private AdapterAchieverTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button achieverTaskButton,
      @NonNull LinearProgressIndicator achieverTaskProgress,
      @NonNull ConstraintLayout achieverTasksRoot, @NonNull TextView taskCostAchiever,
      @NonNull TextView taskDoneNumAchiever, @NonNull ImageView taskImageAchiever,
      @NonNull TextView taskNameAchiever, @NonNull TextView taskTotalNumAchiever) {
    this.rootView = rootView;
    this.achieverTaskButton = achieverTaskButton;
    this.achieverTaskProgress = achieverTaskProgress;
    this.achieverTasksRoot = achieverTasksRoot;
    this.taskCostAchiever = taskCostAchiever;
    this.taskDoneNumAchiever = taskDoneNumAchiever;
    this.taskImageAchiever = taskImageAchiever;
    this.taskNameAchiever = taskNameAchiever;
    this.taskTotalNumAchiever = taskTotalNumAchiever;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAchieverTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent given and attachToParent false, the row is inflated against the parent's layout
   * params but left detached, and attaching is up to the caller.
   */
  @NonNull
  public static AdapterAchieverTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_achiever_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAchieverTasksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.achieverTaskButton;
      Button achieverTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (achieverTaskButton == null) {
        break missingId;
      }

      id = R.id.achiever_task_progress;
      // A view with this id that is not a LinearProgressIndicator fails with a ClassCastException
      // at this assignment.
      LinearProgressIndicator achieverTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (achieverTaskProgress == null) {
        break missingId;
      }

      // No lookup and no null check, because the root is used directly. This step can fail only
      // with a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout achieverTasksRoot = (ConstraintLayout) rootView;

      id = R.id.taskCostAchiever;
      TextView taskCostAchiever = ViewBindings.findChildViewById(rootView, id);
      if (taskCostAchiever == null) {
        break missingId;
      }

      id = R.id.taskDoneNumAchiever;
      TextView taskDoneNumAchiever = ViewBindings.findChildViewById(rootView, id);
      if (taskDoneNumAchiever == null) {
        break missingId;
      }

      id = R.id.taskImageAchiever;
      ImageView taskImageAchiever = ViewBindings.findChildViewById(rootView, id);
      if (taskImageAchiever == null) {
        break missingId;
      }

      id = R.id.taskNameAchiever;
      TextView taskNameAchiever = ViewBindings.findChildViewById(rootView, id);
      if (taskNameAchiever == null) {
        break missingId;
      }

      id = R.id.taskTotalNumAchiever;
      TextView taskTotalNumAchiever = ViewBindings.findChildViewById(rootView, id);
      if (taskTotalNumAchiever == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same object as
      // achieverTasksRoot.
      return new AdapterAchieverTasksBinding((ConstraintLayout) rootView, achieverTaskButton,
          achieverTaskProgress, achieverTasksRoot, taskCostAchiever, taskDoneNumAchiever,
          taskImageAchiever, taskNameAchiever, taskTotalNumAchiever);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first id whose lookup failed. A layout lacking only taskImageAchiever passes the
    // cost and done-count checks, then stops there, and the message names taskImageAchiever.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
