/*
 * Binds the item_main_groupbuy_top_bracket layout, which exposes no child views, so the binding
 * holds only its FrameLayout root. inflate builds the tree, and bind wraps the root after a null
 * check.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ItemMainGroupbuyTopBracketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemMainGroupbuyTopBracketBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainGroupbuyTopBracketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainGroupbuyTopBracketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_groupbuy_top_bracket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainGroupbuyTopBracketBinding bind(@NonNull View rootView) {
    // Needed because there are no child lookups to fail first: casting null to FrameLayout
    // succeeds in Java and would yield a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a FrameLayout fails here with a ClassCastException.
    return new ItemMainGroupbuyTopBracketBinding((FrameLayout) rootView);
  }
}
