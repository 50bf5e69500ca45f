/*
 * Binds the item_search_qstoreplus layout: a LinearLayout root with a coupon image, a goods
 * SquareImageView, a logo RelativeLayout, a logo image, a logo title and a member-count text. Both
 * inflate overloads end in bind, which resolves the six children in a fixed order. It returns a
 * binding only when all six are found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SquareImageView;

public final class ItemSearchQstoreplusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shopCoupon;

  @NonNull
  public final SquareImageView shopGoodsImage;

  @NonNull
  public final RelativeLayout shopLogo;

  @NonNull
  public final ImageView shopLogoImage;

  @NonNull
  public final TextView shopLogoTitle;

  @NonNull
  public final TextView shopMemberCount;

  private ItemSearchQstoreplusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shopCoupon, @NonNull SquareImageView shopGoodsImage,
      @NonNull RelativeLayout shopLogo, @NonNull ImageView shopLogoImage,
      @NonNull TextView shopLogoTitle, @NonNull TextView shopMemberCount) {
    this.rootView = rootView;
    this.shopCoupon = shopCoupon;
    this.shopGoodsImage = shopGoodsImage;
    this.shopLogo = shopLogo;
    this.shopLogoImage = shopLogoImage;
    this.shopLogoTitle = shopLogoTitle;
    this.shopMemberCount = shopMemberCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchQstoreplusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchQstoreplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a parent given, the view gets the parent's layout parameters
    // but stays unattached, leaving the caller to add it later.
    View root = inflater.inflate(R.layout.item_search_qstoreplus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchQstoreplusBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    // Lookups go coupon, goods image, logo, logo image, logo title, member count. The first null
    // ends the block, so a layout missing only the member-count text fails after five successful
    // lookups.
    missingId: {
      id = R.id.shop_coupon;
      ImageView shopCoupon = ViewBindings.findChildViewById(rootView, id);
      if (shopCoupon == null) {
        break missingId;
      }

      id = R.id.shop_goods_image;
      SquareImageView shopGoodsImage = ViewBindings.findChildViewById(rootView, id);
      if (shopGoodsImage == null) {
        break missingId;
      }

      // shop_logo is required in addition to the logo image and title, which are looked up under
      // their own ids, so each of the three must carry its id in the layout.
      id = R.id.shop_logo;
      RelativeLayout shopLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopLogo == null) {
        break missingId;
      }

      id = R.id.shop_logo_image;
      ImageView shopLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (shopLogoImage == null) {
        break missingId;
      }

      id = R.id.shop_logo_title;
      TextView shopLogoTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopLogoTitle == null) {
        break missingId;
      }

      id = R.id.shop_member_count;
      TextView shopMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (shopMemberCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws ClassCastException here.
      return new ItemSearchQstoreplusBinding((LinearLayout) rootView, shopCoupon, shopGoodsImage,
          shopLogo, shopLogoImage, shopLogoTitle, shopMemberCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name: when the member-count view is absent, the message
    // ends in the shop_member_count name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
