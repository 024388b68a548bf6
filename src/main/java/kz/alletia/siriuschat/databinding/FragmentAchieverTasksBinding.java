/*
 * Binds the fragment_achiever_tasks layout, whose one required child is a RecyclerView. inflate
 * builds the tree and bind resolves that child, throwing a NullPointerException with its resource
 * name if it is absent.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class FragmentAchieverTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView achieverTasksRecycler;

  private FragmentAchieverTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView achieverTasksRecycler) {
    this.rootView = rootView;
    this.achieverTasksRecycler = achieverTasksRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAchieverTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAchieverTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root, then adds it to
    // parent by hand when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_achiever_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAchieverTasksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.achiever_tasks_recycler;
      RecyclerView achieverTasksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (achieverTasksRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after the
      // lookup has passed.
      return new FragmentAchieverTasksBinding((ConstraintLayout) rootView, achieverTasksRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
