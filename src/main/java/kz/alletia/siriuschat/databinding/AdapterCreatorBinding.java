/*
 * Wraps the adapter_creator layout so callers get its child views as typed final fields instead of
 * repeated lookups. Both inflate overloads build the view tree and hand its root to bind, which
 * finds each required view by id and constructs the binding. If any required view is absent, bind
 * throws a NullPointerException naming that id, so a returned instance has every field set. The
 * root is held twice, as rootView for getRoot and as taskCreatorRoot.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

/**
 * The constructor is private, so instances come only from bind, and each field is final, tying one
 * binding to one view tree for its whole life.
 */
public final class AdapterCreatorBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so a root of any other type fails with
   * ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView linedivider;

  @NonNull
  public final ImageView taskCoinImage;

  @NonNull
  public final TextView taskCoinText;

  @NonNull
  public final ConstraintLayout taskCreatorRoot;

  @NonNull
  public final TextView taskDesc;

  @NonNull
  public final Button taskDoneButton;

  @NonNull
  public final LinearLayout taskDoneStatus;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskTime;

  @NonNull
  public final TextView taskWaitingStatus;

  @NonNull
  public final TextView taskWaitingStatus2;

  private AdapterCreatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView linedivider, @NonNull ImageView taskCoinImage,
      @NonNull TextView taskCoinText, @NonNull ConstraintLayout taskCreatorRoot,
      @NonNull TextView taskDesc, @NonNull Button taskDoneButton,
      @NonNull LinearLayout taskDoneStatus, @NonNull TextView taskName,
      @NonNull TextView taskTime, @NonNull TextView taskWaitingStatus,
      @NonNull TextView taskWaitingStatus2) {
    this.rootView = rootView;
    this.linedivider = linedivider;
    this.taskCoinImage = taskCoinImage;
    this.taskCoinText = taskCoinText;
    this.taskCreatorRoot = taskCreatorRoot;
    this.taskDesc = taskDesc;
    this.taskDoneButton = taskDoneButton;
    this.taskDoneStatus = taskDoneStatus;
    this.taskName = taskName;
    this.taskTime = taskTime;
    this.taskWaitingStatus = taskWaitingStatus;
    this.taskWaitingStatus2 = taskWaitingStatus2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because with attach set LayoutInflater returns the parent
    // rather than the layout root, and bind needs the root; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.adapter_creator, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCreatorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup leaves this block and reaches the throw below, and only a complete set of
    // views gets to the return inside it. When several views are missing, the first one in this
    // order is the one reported.
    missingId: {
      id = R.id.linedivider;
      ImageView linedivider = ViewBindings.findChildViewById(rootView, id);
      if (linedivider == null) {
        break missingId;
      }

      id = R.id.taskCoinImage;
      ImageView taskCoinImage = ViewBindings.findChildViewById(rootView, id);
      if (taskCoinImage == null) {
        break missingId;
      }

      id = R.id.taskCoinText;
      TextView taskCoinText = ViewBindings.findChildViewById(rootView, id);
      if (taskCoinText == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, so id keeps the previous value here, and
      // taskCreatorRoot ends up as the same object that getRoot returns.
      ConstraintLayout taskCreatorRoot = (ConstraintLayout) rootView;

      id = R.id.taskDesc;
      TextView taskDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskDesc == null) {
        break missingId;
      }

      id = R.id.taskDoneButton;
      Button taskDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (taskDoneButton == null) {
        break missingId;
      }

      // Resource ids mix snake_case and camelCase while fields are camelCase, so task_done_status
      // becomes taskDoneStatus; search layouts by the id spelling, not the field name.
      id = R.id.task_done_status;
      LinearLayout taskDoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskDoneStatus == null) {
        break missingId;
      }

      id = R.id.taskName;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.taskTime;
      TextView taskTime = ViewBindings.findChildViewById(rootView, id);
      if (taskTime == null) {
        break missingId;
      }

      id = R.id.task_waiting_status;
      TextView taskWaitingStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskWaitingStatus == null) {
        break missingId;
      }

      id = R.id.task_waiting_status2;
      TextView taskWaitingStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (taskWaitingStatus2 == null) {
        break missingId;
      }

      return new AdapterCreatorBinding((ConstraintLayout) rootView, linedivider, taskCoinImage,
          taskCoinText, taskCreatorRoot, taskDesc, taskDoneButton, taskDoneStatus, taskName,
          taskTime, taskWaitingStatus, taskWaitingStatus2);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so a missing taskDesc
    // is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
