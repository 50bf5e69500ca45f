/*
 * Wraps the view_main_todays_brand_list layout, whose top view is itself the LinearLayout. bind
 * therefore does no child lookups, and the root and todaysBrandListLayout refer to the same
 * object.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ViewMainTodaysBrandListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout todaysBrandListLayout;

  private ViewMainTodaysBrandListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout todaysBrandListLayout) {
    this.rootView = rootView;
    this.todaysBrandListLayout = todaysBrandListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTodaysBrandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTodaysBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_todays_brand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTodaysBrandListBinding bind(@NonNull View rootView) {
    // The explicit check turns a null rootView into a NullPointerException naming the argument,
    // because the @NonNull annotation alone is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout todaysBrandListLayout = (LinearLayout) rootView;

    return new ViewMainTodaysBrandListBinding((LinearLayout) rootView, todaysBrandListLayout);
  }
}
