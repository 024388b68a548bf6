package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import kz.alletia.siriuschat.R;

/**
 * For activity_intro_main the root is itself the ViewPager, so activityIntroMain and getRoot()
 * return the same object.
 */
public final class ActivityIntroMainBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager activityIntroMain;

  private ActivityIntroMainBinding(@NonNull ViewPager rootView,
      @NonNull ViewPager activityIntroMain) {
    this.rootView = rootView;
    this.activityIntroMain = activityIntroMain;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroMainBinding bind(@NonNull View rootView) {
    // Rejects null up front; the casts below would accept null silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Taken by cast, not lookup, since the ViewPager is the root. A different root type throws
    // ClassCastException.
    ViewPager activityIntroMain = (ViewPager) rootView;

    return new ActivityIntroMainBinding((ViewPager) rootView, activityIntroMain);
  }
}
