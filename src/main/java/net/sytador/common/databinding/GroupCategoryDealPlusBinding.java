/*
 * Wraps an inflated group_category_deal_plus layout whose only exposed view is the root itself, so
 * rootView and viewGroup refer to the same LinearLayout. Both inflate methods end in bind, and
 * bind performs no child lookups.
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

public final class GroupCategoryDealPlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewGroup;

  private GroupCategoryDealPlusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewGroup) {
    this.rootView = rootView;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupCategoryDealPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupCategoryDealPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_category_deal_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupCategoryDealPlusBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored, because casting null
    // succeeds in Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The exposed view group is the root, not a child. A root of any other type throws
    // ClassCastException here.
    LinearLayout viewGroup = (LinearLayout) rootView;

    return new GroupCategoryDealPlusBinding((LinearLayout) rootView, viewGroup);
  }
}
