/*
 * Binds the trigger screen layout, whose top element is a RelativeLayout, to a single required
 * Button. inflate builds the tree from R.layout.activity_trigger and passes it to bind, which
 * looks the button up by id and throws if it is absent.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class ActivityTriggerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button triggerButton;

  private ActivityTriggerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button triggerButton) {
    this.rootView = rootView;
    this.triggerButton = triggerButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches by hand.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTriggerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trigger_button;
      Button triggerButton = ViewBindings.findChildViewById(rootView, id);
      if (triggerButton == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top element is not a RelativeLayout.
      return new ActivityTriggerBinding((RelativeLayout) rootView, triggerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
