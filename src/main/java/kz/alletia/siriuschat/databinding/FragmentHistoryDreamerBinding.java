/*
 * Gives typed access to the four views of the fragment_history_dreamer layout. The inflate
 * overloads build that layout and pass its root to bind, and bind may also be applied to a tree
 * inflated elsewhere. bind looks up each id in field order and throws on the first one not found.
 * Otherwise it fills final public fields that stay non-null for the object's life.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;
import kz.alletia.siriuschat.view.widgets.ClearHistoryBar;

public final class FragmentHistoryDreamerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearHistoryBar ClearHistoryBar;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final LinearLayout hideBottomBar;

  @NonNull
  public final RecyclerView historyDreamerRecycler;

  /**
   * Called only by bind, once all four lookups have succeeded.
   */
  private FragmentHistoryDreamerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearHistoryBar ClearHistoryBar, @NonNull TextView fragmentTitle,
      @NonNull LinearLayout hideBottomBar, @NonNull RecyclerView historyDreamerRecycler) {
    this.rootView = rootView;
    this.ClearHistoryBar = ClearHistoryBar;
    this.fragmentTitle = fragmentTitle;
    this.hideBottomBar = hideBottomBar;
    this.historyDreamerRecycler = historyDreamerRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is returned detached.
   */
  @NonNull
  public static FragmentHistoryDreamerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the addView call is what attaches the root; with
   * attachToParent true, a null parent fails there.
   */
  @NonNull
  public static FragmentHistoryDreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_dreamer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryDreamerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If ClearHistoryBar and fragmentTitle are both missing, the chain stops at ClearHistoryBar,
    // so fixing one missing view can reveal the next.
    missingId: {
      id = R.id.ClearHistoryBar;
      ClearHistoryBar ClearHistoryBar = ViewBindings.findChildViewById(rootView, id);
      if (ClearHistoryBar == null) {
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

      // Looked up by R.id.history_dreamer_recycler, a snake_case id bound to the camelCase field.
      id = R.id.history_dreamer_recycler;
      RecyclerView historyDreamerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyDreamerRecycler == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentHistoryDreamerBinding((ConstraintLayout) rootView, ClearHistoryBar,
          fragmentTitle, hideBottomBar, historyDreamerRecycler);
    }
    // id still holds the lookup that failed, e.g. "kz.alletia.siriuschat:id/hideBottomBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
