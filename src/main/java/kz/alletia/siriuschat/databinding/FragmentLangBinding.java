/*
 * Gives typed access to the fragment_lang layout: a Button, a TextView and a RecyclerView held
 * beside the ConstraintLayout root. inflate creates the layout and passes its root to bind, which
 * resolves each id in field order and throws on the first one missing. A built instance therefore
 * always has all three views.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;

public final class FragmentLangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonChangeLanguage;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final RecyclerView langRecycler;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private FragmentLangBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonChangeLanguage, @NonNull TextView fragmentTitle,
      @NonNull RecyclerView langRecycler) {
    this.rootView = rootView;
    this.buttonChangeLanguage = buttonChangeLanguage;
    this.fragmentTitle = fragmentTitle;
    this.langRecycler = langRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, and returns a detached root.
   */
  @NonNull
  public static FragmentLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled here through addView, not by the inflater; a true value with a null
   * parent fails at that call.
   */
  @NonNull
  public static FragmentLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLangBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if buttonChangeLanguage and fragmentTitle are both missing, only
      // buttonChangeLanguage is reported.
      id = R.id.buttonChangeLanguage;
      Button buttonChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeLanguage == null) {
        break missingId;
      }

      id = R.id.fragmentTitle;
      TextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      // The layout id is lang_recycler, while the field is langRecycler.
      id = R.id.lang_recycler;
      RecyclerView langRecycler = ViewBindings.findChildViewById(rootView, id);
      if (langRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed in is not a ConstraintLayout.
      return new FragmentLangBinding((ConstraintLayout) rootView, buttonChangeLanguage, fragmentTitle,
          langRecycler);
    }
    // Names the first absent view, e.g. "kz.alletia.siriuschat:id/lang_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
