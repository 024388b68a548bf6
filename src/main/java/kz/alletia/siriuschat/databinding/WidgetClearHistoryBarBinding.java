/*
 * Binds the widget_clear_history_bar layout, a ConstraintLayout root with one required
 * LinearLayout child, btn_clear_history. inflate builds the view and defers to bind, which throws
 * if that child is absent.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class WidgetClearHistoryBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnClearHistory;

  private WidgetClearHistoryBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnClearHistory) {
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetClearHistoryBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetClearHistoryBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root; the addView below runs only when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.widget_clear_history_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetClearHistoryBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child.
    int id;
    // Leaving this block is the failure path, and id then holds btn_clear_history, the only id
    // this binding looks up.
    missingId: {
      id = R.id.btn_clear_history;
      LinearLayout btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the layout's ConstraintLayout root.
      return new WidgetClearHistoryBarBinding((ConstraintLayout) rootView, btnClearHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
