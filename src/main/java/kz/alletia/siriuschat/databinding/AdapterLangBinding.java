/*
 * Binds one row inflated from adapter_lang, exposing the children with ids lang_checked_bg,
 * lang_checked_img and lang_name, plus the root, in typed fields. inflate builds the tree and
 * delegates to bind, which resolves the three children by id and reuses the root for langRoot. If
 * any child is absent, bind throws, naming the first missing id.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class AdapterLangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root, found by the id lang_checked_bg rather than being
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout langCheckedBg;

  @NonNull
  public final ImageView langCheckedImg;

  @NonNull
  public final TextView langName;

  /**
   * Holds the same object as rootView; bind assigns it without a lookup.
   */
  @NonNull
  public final ConstraintLayout langRoot;

  private AdapterLangBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout langCheckedBg, @NonNull ImageView langCheckedImg,
      @NonNull TextView langName, @NonNull ConstraintLayout langRoot) {
    this.rootView = rootView;
    this.langCheckedBg = langCheckedBg;
    this.langCheckedImg = langCheckedImg;
    this.langName = langName;
    this.langRoot = langRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so root stays the inflated row rather than the parent that
    // LayoutInflater would return; the manual addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLangBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The three lookups run in this order, and a null result breaks out to the throw below, so a
      // row missing both lang_checked_img and lang_name reports lang_checked_img.
      id = R.id.lang_checked_bg;
      ConstraintLayout langCheckedBg = ViewBindings.findChildViewById(rootView, id);
      if (langCheckedBg == null) {
        break missingId;
      }

      id = R.id.lang_checked_img;
      ImageView langCheckedImg = ViewBindings.findChildViewById(rootView, id);
      if (langCheckedImg == null) {
        break missingId;
      }

      id = R.id.lang_name;
      TextView langName = ViewBindings.findChildViewById(rootView, id);
      if (langName == null) {
        break missingId;
      }

      ConstraintLayout langRoot = (ConstraintLayout) rootView;

      return new AdapterLangBinding((ConstraintLayout) rootView, langCheckedBg, langCheckedImg,
          langName, langRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
