/*
 * Wraps an inflated search_filter_shipping_divider layout whose root is a LinearLayout. No child
 * views are looked up, so the binding holds only the root. Both inflate overloads end in bind,
 * which rejects null and casts the root.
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

public final class SearchFilterShippingDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SearchFilterShippingDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterShippingDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterShippingDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still use the parent's layout
    // params; attaching happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_filter_shipping_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterShippingDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchFilterShippingDividerBinding((LinearLayout) rootView);
  }
}
