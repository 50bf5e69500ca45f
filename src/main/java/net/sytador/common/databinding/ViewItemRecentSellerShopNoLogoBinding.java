/*
 * Binds the seller-shop item layout without a logo or inner layout, keeping the follow and
 * official images, the goods-count and name texts, and the root. It uses the same IDs and order as
 * the full seller-shop binding, minus those two lookups. So a layout that does contain them still
 * binds, but they are not exposed here. The inflate overloads delegate to bind, which throws at
 * the first child it cannot find.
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

public final class ViewItemRecentSellerShopNoLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recentSellerShopFollow;

  @NonNull
  public final TextView recentSellerShopGoodsCount;

  @NonNull
  public final ImageView recentSellerShopOfficial;

  @NonNull
  public final ConstraintLayout recentSellerShopRootLayout;

  @NonNull
  public final TextView recentSellerShopText;

  private ViewItemRecentSellerShopNoLogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recentSellerShopFollow, @NonNull TextView recentSellerShopGoodsCount,
      @NonNull ImageView recentSellerShopOfficial,
      @NonNull ConstraintLayout recentSellerShopRootLayout,
      @NonNull TextView recentSellerShopText) {
    this.rootView = rootView;
    this.recentSellerShopFollow = recentSellerShopFollow;
    this.recentSellerShopGoodsCount = recentSellerShopGoodsCount;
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
  public static ViewItemRecentSellerShopNoLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRecentSellerShopNoLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; attaching happens afterwards
    // and only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_recent_seller_shop_no_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRecentSellerShopNoLogoBinding bind(@NonNull View rootView) {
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

      id = R.id.recent_seller_shop_official;
      ImageView recentSellerShopOfficial = ViewBindings.findChildViewById(rootView, id);
      if (recentSellerShopOfficial == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the root is cast rather than looked up.
      // recentSellerShopRootLayout and getRoot() therefore return one object, and a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout recentSellerShopRootLayout = (ConstraintLayout) rootView;

      id = R.id.recent_seller_shop_text;
      TextView recentSellerShopText = ViewBindings.findChildViewById(rootView, id);
      if (recentSellerShopText == null) {
        break missingId;
      }

      return new ViewItemRecentSellerShopNoLogoBinding((ConstraintLayout) rootView,
          recentSellerShopFollow, recentSellerShopGoodsCount, recentSellerShopOfficial,
          recentSellerShopRootLayout, recentSellerShopText);
    }
    // id keeps the value of the lookup that broke out. For example, with follow, goods count and
    // official present but the text missing, the message names R.id.recent_seller_shop_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
