/*
 * Gives typed access to the views of the fragment_creator layout. Either inflate overload builds
 * the tree and passes its root to bind, and a caller holding a tree inflated elsewhere can call
 * bind directly. bind resolves four required child views by id and stores them, with the root, in
 * final fields set only through the private constructor. An instance therefore exists only when
 * every view was found; a missing view ends bind with a NullPointerException naming its id, which
 * inflate passes on to its caller.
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

public final class FragmentCreatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonShowHistory;

  @NonNull
  public final RecyclerView creatorTaskList;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final ImageView progressBarDreamer;

  /**
   * Reachable only from bind, after every lookup has returned a non-null view.
   */
  private FragmentCreatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonShowHistory, @NonNull RecyclerView creatorTaskList,
      @NonNull TextView fragmentTitle, @NonNull ImageView progressBarDreamer) {
    this.rootView = rootView;
    this.buttonShowHistory = buttonShowHistory;
    this.creatorTaskList = creatorTaskList;
    this.fragmentTitle = fragmentTitle;
    this.progressBarDreamer = progressBarDreamer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and does not attach, so the root gets no layout params from any parent
   * and stays detached.
   */
  @NonNull
  public static FragmentCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach. A given parent only shapes the root's layout params,
   * and addView attaches the root here instead, which needs a non-null parent when attachToParent
   * is true.
   */
  @NonNull
  public static FragmentCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the message: if both fragmentTitle and progressBarDreamer are absent,
      // this chain stops at fragmentTitle and names only that id.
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

      id = R.id.progressBarDreamer;
      ImageView progressBarDreamer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDreamer == null) {
        break missingId;
      }

      // The cast needs the top view of the tree to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FragmentCreatorBinding((ConstraintLayout) rootView, buttonShowHistory,
          creatorTaskList, fragmentTitle, progressBarDreamer);
    }
    // getResourceName yields the package:type/entry form, e.g.
    // "kz.alletia.siriuschat:id/fragmentTitle" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
