/*
 * Binds the lim_row layout's six child widgets (an EditText, a Spinner, a CheckBox and three
 * TextViews) to typed fields under a ConstraintLayout root. The inflate overloads build the row's
 * view tree and hand it to bind, which finds each child by ID and throws, naming the first one
 * absent. Otherwise bind passes every child to the private constructor, so each field of a
 * returned binding is set.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class LimRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText age;

  @NonNull
  public final TextView bundleId;

  @NonNull
  public final Spinner category;

  @NonNull
  public final CheckBox restrictCheck;

  @NonNull
  public final TextView restricted;

  @NonNull
  public final TextView sent;

  /**
   * bundleId, restricted and sent are all TextViews, so their argument order here and in bind's
   * call must agree, or the fields silently point at the wrong labels.
   */
  private LimRowBinding(@NonNull ConstraintLayout rootView, @NonNull EditText age,
      @NonNull TextView bundleId, @NonNull Spinner category, @NonNull CheckBox restrictCheck,
      @NonNull TextView restricted, @NonNull TextView sent) {
    this.rootView = rootView;
    this.age = age;
    this.bundleId = bundleId;
    this.category = category;
    this.restrictCheck = restrictCheck;
    this.restricted = restricted;
    this.sent = sent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lim_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a row missing a child throws after it has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static LimRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each break leaves id set to the lookup that failed. For example, if restrict_check is
    // missing, age, bundleId and category are found first, and the message then names
    // restrict_check.
    missingId: {
      id = R.id.age;
      EditText age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.bundleId;
      TextView bundleId = ViewBindings.findChildViewById(rootView, id);
      if (bundleId == null) {
        break missingId;
      }

      id = R.id.category;
      // A Spinner is required at this ID; another widget class here throws ClassCastException at
      // this assignment rather than the missing-view error.
      Spinner category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.restrict_check;
      CheckBox restrictCheck = ViewBindings.findChildViewById(rootView, id);
      if (restrictCheck == null) {
        break missingId;
      }

      id = R.id.restricted;
      TextView restricted = ViewBindings.findChildViewById(rootView, id);
      if (restricted == null) {
        break missingId;
      }

      id = R.id.sent;
      TextView sent = ViewBindings.findChildViewById(rootView, id);
      if (sent == null) {
        break missingId;
      }

      // The cast requires the row's top-level view to be a ConstraintLayout, and the arguments
      // must follow the constructor's parameter order.
      return new LimRowBinding((ConstraintLayout) rootView, age, bundleId, category, restrictCheck,
          restricted, sent);
    }
    // Converts the numeric id of the failed lookup into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
