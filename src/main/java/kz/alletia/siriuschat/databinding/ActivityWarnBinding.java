/*
 * Binds the warning screen layout: a button, an image and three text views under a
 * ConstraintLayout root. inflate creates the tree from R.layout.activity_warn, optionally adds it
 * to a parent, and passes it to bind. bind resolves the five ids in a fixed order, stops at the
 * first one not found, and reports it by resource name in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

/**
 * All fields are final and set once by the private constructor, so a binding never changes which
 * views it refers to.
 */
public final class ActivityWarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button warnButton;

  @NonNull
  public final ImageView warningImage;

  @NonNull
  public final TextView warningLink;

  @NonNull
  public final TextView warningMainText;

  @NonNull
  public final TextView warningSubText;

  private ActivityWarnBinding(@NonNull ConstraintLayout rootView, @NonNull Button warnButton,
      @NonNull ImageView warningImage, @NonNull TextView warningLink,
      @NonNull TextView warningMainText, @NonNull TextView warningSubText) {
    this.rootView = rootView;
    this.warnButton = warnButton;
    this.warningImage = warningImage;
    this.warningLink = warningLink;
    this.warningMainText = warningMainText;
    this.warningSubText = warningSubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_warn, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarnBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each lookup so it still names
    // the failing view after a break.
    int id;
    missingId: {
      id = R.id.warnButton;
      Button warnButton = ViewBindings.findChildViewById(rootView, id);
      if (warnButton == null) {
        break missingId;
      }

      id = R.id.warningImage;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      id = R.id.warningLink;
      TextView warningLink = ViewBindings.findChildViewById(rootView, id);
      if (warningLink == null) {
        break missingId;
      }

      id = R.id.warningMainText;
      TextView warningMainText = ViewBindings.findChildViewById(rootView, id);
      if (warningMainText == null) {
        break missingId;
      }

      id = R.id.warningSubText;
      TextView warningSubText = ViewBindings.findChildViewById(rootView, id);
      if (warningSubText == null) {
        break missingId;
      }

      // Every argument here passed its null check. The cast of rootView throws a
      // ClassCastException if the top element is not a ConstraintLayout.
      return new ActivityWarnBinding((ConstraintLayout) rootView, warnButton, warningImage,
          warningLink, warningMainText, warningSubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
