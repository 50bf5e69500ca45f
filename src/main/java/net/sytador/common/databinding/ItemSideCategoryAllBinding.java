/*
 * Binds the item_side_category_all layout, whose root is a FrameLayout, without looking up any
 * child views. bind only checks that a root was given, then stores that same view twice: as the
 * root and as firstRowText.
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

public final class ItemSideCategoryAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, not a child, so a change made through either field affects
   * the same view.
   */
  @NonNull
  public final FrameLayout firstRowText;

  private ItemSideCategoryAllBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout firstRowText) {
    this.rootView = rootView;
    this.firstRowText = firstRowText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSideCategoryAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSideCategoryAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_side_category_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSideCategoryAllBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and be stored, and getRoot would then
    // return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout fails here with ClassCastException.
    return new ItemSideCategoryAllBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
