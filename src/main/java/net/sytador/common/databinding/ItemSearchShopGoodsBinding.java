/*
 * Binds item_search_shop_goods, a LinearLayout root containing a LinearLayout found as
 * goods_expand_layout and a HorizontalScrollView found as goods_scroll_view. Unlike the other
 * fields, goodsLayout is not looked up: it is the root view itself, so goodsLayout and getRoot
 * return the same object. Both inflate methods end in bind, which throws on the first absent child
 * id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemSearchShopGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goodsExpandLayout;

  @NonNull
  public final LinearLayout goodsLayout;

  @NonNull
  public final HorizontalScrollView goodsScrollView;

  private ItemSearchShopGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goodsExpandLayout, @NonNull LinearLayout goodsLayout,
      @NonNull HorizontalScrollView goodsScrollView) {
    this.rootView = rootView;
    this.goodsExpandLayout = goodsExpandLayout;
    this.goodsLayout = goodsLayout;
    this.goodsScrollView = goodsScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchShopGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchShopGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_search_shop_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchShopGoodsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // A failed lookup breaks out to the throw with id set to the view that was not found.
    missingId: {
      id = R.id.goods_expand_layout;
      LinearLayout goodsExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsExpandLayout == null) {
        break missingId;
      }

      // The root itself serves as goodsLayout, so changes made through goodsLayout, such as adding
      // children, land directly in the root. This cast runs before the scroll view lookup, so a
      // root of the wrong type fails with ClassCastException even when goods_scroll_view is also
      // missing.
      LinearLayout goodsLayout = (LinearLayout) rootView;

      id = R.id.goods_scroll_view;
      HorizontalScrollView goodsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (goodsScrollView == null) {
        break missingId;
      }

      // The root and goodsLayout are passed here as the same object.
      return new ItemSearchShopGoodsBinding((LinearLayout) rootView, goodsExpandLayout, goodsLayout,
          goodsScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
