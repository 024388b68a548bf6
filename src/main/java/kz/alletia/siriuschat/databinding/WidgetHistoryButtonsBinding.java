/*
 * Binds the widget_history_buttons layout, a LinearLayout root holding three required buttons. The
 * inflate overloads create the view and hand it to bind. bind resolves the three ids in order,
 * reports the first missing one by resource name, and otherwise constructs the binding.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class WidgetHistoryButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonHistoryHome;

  @NonNull
  public final Button buttonHistorySport;

  @NonNull
  public final Button buttonHistoryStudy;

  /**
   * Set by bind to the root view itself rather than found by id, so it and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout historyButtonsRootView;

  private WidgetHistoryButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonHistoryHome, @NonNull Button buttonHistorySport,
      @NonNull Button buttonHistoryStudy, @NonNull LinearLayout historyButtonsRootView) {
    this.rootView = rootView;
    this.buttonHistoryHome = buttonHistoryHome;
    this.buttonHistorySport = buttonHistorySport;
    this.buttonHistoryStudy = buttonHistoryStudy;
    this.historyButtonsRootView = historyButtonsRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHistoryButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHistoryButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout root is what reaches bind; when attachToParent is true
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.widget_history_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHistoryButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child.
    int id;
    // The order checked is home, sport, study; if sport and study are both absent, id is
    // button_history_sport when the block is left, and only that name appears in the message.
    missingId: {
      id = R.id.button_history_home;
      Button buttonHistoryHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistoryHome == null) {
        break missingId;
      }

      id = R.id.button_history_sport;
      Button buttonHistorySport = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistorySport == null) {
        break missingId;
      }

      id = R.id.button_history_study;
      Button buttonHistoryStudy = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistoryStudy == null) {
        break missingId;
      }

      // No lookup is made for this field, so it cannot trigger the missing-view error; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout historyButtonsRootView = (LinearLayout) rootView;

      return new WidgetHistoryButtonsBinding((LinearLayout) rootView, buttonHistoryHome,
          buttonHistorySport, buttonHistoryStudy, historyButtonsRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
