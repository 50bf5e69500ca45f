/*
 * Wraps the view_main_divider_bottom_white layout, whose LinearLayout root is the only view it
 * exposes, since no child is looked up by id. It has the same shape as the banner divider binding
 * and differs only in the inflated resource.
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

public final class ViewMainDividerBottomWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMainDividerBottomWhiteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainDividerBottomWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainDividerBottomWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_divider_bottom_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainDividerBottomWhiteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View may be passed in; a root that is not a LinearLayout fails here with
    // ClassCastException.
    return new ViewMainDividerBottomWhiteBinding((LinearLayout) rootView);
  }
}
