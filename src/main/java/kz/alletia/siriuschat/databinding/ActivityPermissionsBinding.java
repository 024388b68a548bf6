package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

/**
 * Typed views of activity_permissions: the next button, two labels and the permTable container,
 * all non-null once constructed.
 */
public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button permButtonNext;

  @NonNull
  public final TextView permLabel;

  @NonNull
  public final TextView permLabelHint;

  @NonNull
  public final LinearLayout permTable;

  private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button permButtonNext, @NonNull TextView permLabel,
      @NonNull TextView permLabelHint, @NonNull LinearLayout permTable) {
    this.rootView = rootView;
    this.permButtonNext = permButtonNext;
    this.permLabel = permLabel;
    this.permLabelHint = permLabelHint;
    this.permTable = permTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attachment happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup. On a break it names the first of the four views, in this
      // order, that was not found.
      id = R.id.permButtonNext;
      Button permButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (permButtonNext == null) {
        break missingId;
      }

      id = R.id.permLabel;
      TextView permLabel = ViewBindings.findChildViewById(rootView, id);
      if (permLabel == null) {
        break missingId;
      }

      id = R.id.permLabelHint;
      TextView permLabelHint = ViewBindings.findChildViewById(rootView, id);
      if (permLabelHint == null) {
        break missingId;
      }

      id = R.id.permTable;
      LinearLayout permTable = ViewBindings.findChildViewById(rootView, id);
      if (permTable == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPermissionsBinding((ConstraintLayout) rootView, permButtonNext, permLabel,
          permLabelHint, permTable);
    }
    // Reached only via a break; the resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
