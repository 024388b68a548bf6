/*
 * Wraps the adapter_creator_intermid layout, whose views include a nested RecyclerView, exposing
 * each required child as a typed final field. inflate builds the tree without attaching it,
 * optionally adds it to the parent, then calls bind. bind looks the views up in a fixed order and
 * throws a NullPointerException naming the first one absent. Unlike some sibling bindings, the
 * root has no second public field, so it is reachable only through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

/**
 * Created only through bind, because the constructor is private; all references are final and
 * point into one inflated tree.
 */
public final class AdapterCreatorIntermidBinding implements ViewBinding {
  /**
   * Set by casting bind's argument, so binding a view that is not a ConstraintLayout throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonAddTask;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final TextView taskCategoryName;

  @NonNull
  public final ImageView taskFullImage;

  @NonNull
  public final ConstraintLayout taskFullView;

  @NonNull
  public final TextView taskGetTomorrow;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final TextView taskShowAll;

  @NonNull
  public final ImageView taskTitleImage;

  private AdapterCreatorIntermidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonAddTask, @NonNull ImageView plus,
      @NonNull TextView taskCategoryName, @NonNull ImageView taskFullImage,
      @NonNull ConstraintLayout taskFullView, @NonNull TextView taskGetTomorrow,
      @NonNull RecyclerView taskList, @NonNull TextView taskShowAll,
      @NonNull ImageView taskTitleImage) {
    this.rootView = rootView;
    this.buttonAddTask = buttonAddTask;
    this.plus = plus;
    this.taskCategoryName = taskCategoryName;
    this.taskFullImage = taskFullImage;
    this.taskFullView = taskFullView;
    this.taskGetTomorrow = taskGetTomorrow;
    this.taskList = taskList;
    this.taskShowAll = taskShowAll;
    this.taskTitleImage = taskTitleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCreatorIntermidBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which leaves the returned root detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCreatorIntermidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so that the inflated root, not
    // the parent, is what bind receives.
    View root = inflater.inflate(R.layout.adapter_creator_intermid, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCreatorIntermidBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each null lookup breaks to the throw after this block, so reaching the return means all nine
    // children were found.
    missingId: {
      // id is assigned before each lookup so that, on failure, it names exactly the view that was
      // not found.
      id = R.id.buttonAddTask;
      ConstraintLayout buttonAddTask = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddTask == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.taskCategoryName;
      TextView taskCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (taskCategoryName == null) {
        break missingId;
      }

      id = R.id.taskFullImage;
      ImageView taskFullImage = ViewBindings.findChildViewById(rootView, id);
      if (taskFullImage == null) {
        break missingId;
      }

      id = R.id.taskFullView;
      ConstraintLayout taskFullView = ViewBindings.findChildViewById(rootView, id);
      if (taskFullView == null) {
        break missingId;
      }

      id = R.id.taskGetTomorrow;
      TextView taskGetTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (taskGetTomorrow == null) {
        break missingId;
      }

      id = R.id.taskList;
      // findChildViewById is generic, so if the view with this id is not a RecyclerView, the
      // assignment throws ClassCastException rather than returning null.
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.taskShowAll;
      TextView taskShowAll = ViewBindings.findChildViewById(rootView, id);
      if (taskShowAll == null) {
        break missingId;
      }

      id = R.id.taskTitleImage;
      ImageView taskTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleImage == null) {
        break missingId;
      }

      return new AdapterCreatorIntermidBinding((ConstraintLayout) rootView, buttonAddTask, plus,
          taskCategoryName, taskFullImage, taskFullView, taskGetTomorrow, taskList, taskShowAll,
          taskTitleImage);
    }
    // Converts the failing numeric id into its resource name, e.g. a missing taskList yields a
    // message ending in id/taskList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
