/*
 * Binds the widget_lang_bar layout, whose root is a single CheckedTextView with no children to
 * look up, so bind only checks and casts the view it is given.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kz.alletia.siriuschat.R;

public final class WidgetLangBarBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Same object as the root, because bind passes the one view for both constructor arguments.
   */
  @NonNull
  public final CheckedTextView text1;

  private WidgetLangBarBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLangBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLangBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_lang_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLangBarBinding bind(@NonNull View rootView) {
    // Needed because casting null does not throw; without this check a null view would be stored
    // as both the root and text1.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CheckedTextView.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new WidgetLangBarBinding((CheckedTextView) rootView, text1);
  }
}
