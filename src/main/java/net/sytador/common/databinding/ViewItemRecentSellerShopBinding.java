/*
 * Binds the recent seller-shop item layout: follow, logo and official images, goods-count and name
 * texts, an inner ConstraintLayout, and the ConstraintLayout root. It follows the same shape as
 * the recent-brand binding, with seller-shop IDs. The inflate overloads create the view and
 * delegate to bind. bind resolves each child in a fixed order and constructs the holder only once
 * all have been found. The first missing child ends the lookup with an exception naming its ID.
 * The root is exposed both as getRoot() and as recentSellerShopRootLayout.
 */
package net.sytador.common.databinding;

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

import net.sytador.common.R;

public final class ViewItemRecentSellerShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recentSellerShopFollow;

  @NonNull
  public final TextView recentSellerShopGoodsCount;

  @NonNull
  public final ConstraintLayout recentSellerShopLayout;

  @NonNull
  public final ImageView recentSellerShopLogo;

  @NonNull
  public final ImageView recentSellerShopOfficial;

  /**
   * Same object as rootView; bind fills it by casting the root, because the root cannot be found
   * by searching its own children.
   */
  @NonNull
  public final ConstraintLayout recentSellerShopRootLayout;

  @NonNull
  public final TextView recentSellerShopText;

  private ViewItemRecentSellerShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recentSellerShopFollow, @NonNull TextView recentSellerShopGoodsCount,
      @NonNull ConstraintLayout recentSellerShopLayout, @NonNull ImageView recentSellerShopLogo,
      @NonNull ImageView recentSellerShopOfficial,
      @NonNull ConstraintLayout recentSellerShopRootLayout,
      @NonNull TextView recentSellerShopText) {
    this.rootView = rootView;
    this.recentSellerShopFollow = recentSellerShopFollow;
    this.recentSellerShopGoodsCount = recentSellerShopGoodsCount;
    this.recentSellerShopLayout = recentSellerShopLayout;
    this.recentSellerShopLogo = recentSellerShopLogo;
    this.recentSellerShopOfficial = recentSellerShopOfficial;
    this.recentSellerShopRootLayout = recentSellerShopRootLayout;
    this.recentSellerShopText = recentSellerShopText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRecentSellerShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRecentSellerShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater does not attach but still uses the parent's layout parameters for
    // the root; attaching is a separate step so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_item_recent_seller_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRecentSellerShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recent_seller_shop_follow;
      ImageView recentSellerShopFollow = ViewBindings.findChildViewById(rootView, id);
      if (recentSellerShopFollow == null) {
        break missingId;
      }

      id = R.id.recent_seller_shop_goods_count;
      TextView recentSellerShopGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (recentSellerShopGoodsCount == null) {
        break missingId;
      }

      id = R.id.recent_seller_shop_layout;
      // The inferred generic type casts the found view to ConstraintLayout at this assignment, so
      // a different view class under this ID throws ClassCastException instead of being treated as
      // missing.
      ConstraintLayout recentSellerShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSellerShopLayout == null) {
        break missingId;
      }

      id = R.id.recent_seller_shop_logo;
      ImageView recentSellerShopLogo = ViewBindings.findChildViewById(rootView, id);
      if (recentSellerShopLogo == null) {
        break missingId;
      }

      id = R.id.recent_seller_shop_official;
      ImageView recentSellerShopOfficial = ViewBindings.findChildViewById(rootView, id);
      if (recentSellerShopOfficial == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws ClassCastException after
      // the first five children have been found and before the name text is searched.
      ConstraintLayout recentSellerShopRootLayout = (ConstraintLayout) rootView;

      id = R.id.recent_seller_shop_text;
      TextView recentSellerShopText = ViewBindings.findChildViewById(rootView, id);
      if (recentSellerShopText == null) {
        break missingId;
      }

      return new ViewItemRecentSellerShopBinding((ConstraintLayout) rootView, recentSellerShopFollow,
          recentSellerShopGoodsCount, recentSellerShopLayout, recentSellerShopLogo,
          recentSellerShopOfficial, recentSellerShopRootLayout, recentSellerShopText);
    }
    // Reached only by a break, with id naming the failed lookup. For example, a layout with all
    // views but the logo stops at R.id.recent_seller_shop_logo, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
