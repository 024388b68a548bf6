/*
 * Gives typed access to the five views of the fragment_history layout, two of which are app
 * widgets, ClearHistoryBar and HistoryBar, rather than platform views. inflate builds the layout
 * and passes its root to bind, which checks each id in turn and builds an instance only when every
 * view is present. Since the private constructor is reached only from bind, the public fields are
 * never null.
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
import kz.alletia.siriuschat.view.widgets.HistoryBar;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field shares its name with its own type, and in bind the local variable does the same;
   * Java tells them apart by context.
   */
  @NonNull
  public final ClearHistoryBar ClearHistoryBar;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final LinearLayout hideBottomBar;

  @NonNull
  public final HistoryBar historyBar;

  @NonNull
  public final RecyclerView historyRecycler;

  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearHistoryBar ClearHistoryBar, @NonNull TextView fragmentTitle,
      @NonNull LinearLayout hideBottomBar, @NonNull HistoryBar historyBar,
      @NonNull RecyclerView historyRecycler) {
    this.rootView = rootView;
    this.ClearHistoryBar = ClearHistoryBar;
    this.fragmentTitle = fragmentTitle;
    this.hideBottomBar = hideBottomBar;
    this.historyBar = historyBar;
    this.historyRecycler = historyRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the root to a
   * container itself.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params. Attaching happens through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first miss: if hideBottomBar and historyBar are
    // both absent, the exception names hideBottomBar.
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

      id = R.id.historyBar;
      HistoryBar historyBar = ViewBindings.findChildViewById(rootView, id);
      if (historyBar == null) {
        break missingId;
      }

      // The id is history_recycler while the field is historyRecycler; the lookup uses the
      // layout's own spelling.
      id = R.id.history_recycler;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((ConstraintLayout) rootView, ClearHistoryBar, fragmentTitle,
          hideBottomBar, historyBar, historyRecycler);
    }
    // id still holds the failed lookup here, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
