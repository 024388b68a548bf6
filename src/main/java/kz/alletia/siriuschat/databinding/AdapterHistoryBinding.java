/*
 * Wraps one history row built from the adapter_history layout, holding its child views in typed
 * final fields so callers need no id lookups. The inflate overloads build the view tree and pass
 * it to bind, which finds each child under the root and returns the binding. bind also works on a
 * view inflated elsewhere, such as a reused row.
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

public final class AdapterHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView taskCostHist;

  @NonNull
  public final ImageView taskCostImageHist;

  @NonNull
  public final TextView taskDateHist;

  /**
   * Not found by id: bind assigns the root view itself, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout taskHistRoot;

  @NonNull
  public final TextView taskNameHist;

  private AdapterHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView taskCostHist, @NonNull ImageView taskCostImageHist,
      @NonNull TextView taskDateHist, @NonNull ConstraintLayout taskHistRoot,
      @NonNull TextView taskNameHist) {
    this.rootView = rootView;
    this.taskCostHist = taskCostHist;
    this.taskCostImageHist = taskCostImageHist;
    this.taskDateHist = taskDateHist;
    this.taskHistRoot = taskHistRoot;
    this.taskNameHist = taskNameHist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the inflated row, since LayoutInflater returns the
    // parent when it attaches, while parent still supplies layout params; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first missing one breaks out, so if taskCostHist and
    // taskNameHist are both absent, only taskCostHist is reported.
    missingId: {
      id = R.id.taskCostHist;
      TextView taskCostHist = ViewBindings.findChildViewById(rootView, id);
      if (taskCostHist == null) {
        break missingId;
      }

      id = R.id.taskCostImageHist;
      ImageView taskCostImageHist = ViewBindings.findChildViewById(rootView, id);
      if (taskCostImageHist == null) {
        break missingId;
      }

      id = R.id.taskDateHist;
      TextView taskDateHist = ViewBindings.findChildViewById(rootView, id);
      if (taskDateHist == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, otherwise it throws
      // ClassCastException before the remaining lookup runs.
      ConstraintLayout taskHistRoot = (ConstraintLayout) rootView;

      id = R.id.taskNameHist;
      TextView taskNameHist = ViewBindings.findChildViewById(rootView, id);
      if (taskNameHist == null) {
        break missingId;
      }

      return new AdapterHistoryBinding((ConstraintLayout) rootView, taskCostHist,
          taskCostImageHist, taskDateHist, taskHistRoot, taskNameHist);
    }
    // id still holds the failed lookup, giving a name like "kz.alletia.siriuschat:id/taskNameHist".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
