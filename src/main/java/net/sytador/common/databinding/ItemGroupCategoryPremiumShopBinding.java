/*
 * Binds a list item whose root is a FrameLayout, giving typed access to its title, logo, banner
 * and container views and to six card sub-views. inflate builds the view tree from the
 * item_group_category_premium_shop layout and hands it to bind. bind resolves each required child
 * by id and wraps each of the six card views in its own ViewVerticalCardItemBinding. It returns
 * one object holding every reference, which callers read through the public fields when filling
 * the views.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemGroupCategoryPremiumShopBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the FrameLayout the layout
   * must have at its top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout premiumShopBottom;

  @NonNull
  public final RelativeLayout premiumShopTitle;

  @NonNull
  public final LinearLayout premiumShopTop;

  @NonNull
  public final ImageView shopBottomBanner;

  /**
   * Each card field is a nested binding rather than a raw View, so callers reach the card's own
   * children through it; the three top and three bottom cards share this one type.
   */
  @NonNull
  public final ViewVerticalCardItemBinding shopBottomItem1;

  @NonNull
  public final ViewVerticalCardItemBinding shopBottomItem2;

  @NonNull
  public final ViewVerticalCardItemBinding shopBottomItem3;

  @NonNull
  public final LinearLayout shopBottomItemContainer;

  @NonNull
  public final ImageView shopLogo;

  @NonNull
  public final TextView shopTitle;

  @NonNull
  public final ViewVerticalCardItemBinding shopTopItem1;

  @NonNull
  public final ViewVerticalCardItemBinding shopTopItem2;

  @NonNull
  public final ViewVerticalCardItemBinding shopTopItem3;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemGroupCategoryPremiumShopBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout premiumShopBottom, @NonNull RelativeLayout premiumShopTitle,
      @NonNull LinearLayout premiumShopTop, @NonNull ImageView shopBottomBanner,
      @NonNull ViewVerticalCardItemBinding shopBottomItem1,
      @NonNull ViewVerticalCardItemBinding shopBottomItem2,
      @NonNull ViewVerticalCardItemBinding shopBottomItem3,
      @NonNull LinearLayout shopBottomItemContainer, @NonNull ImageView shopLogo,
      @NonNull TextView shopTitle, @NonNull ViewVerticalCardItemBinding shopTopItem1,
      @NonNull ViewVerticalCardItemBinding shopTopItem2,
      @NonNull ViewVerticalCardItemBinding shopTopItem3) {
    this.rootView = rootView;
    this.premiumShopBottom = premiumShopBottom;
    this.premiumShopTitle = premiumShopTitle;
    this.premiumShopTop = premiumShopTop;
    this.shopBottomBanner = shopBottomBanner;
    this.shopBottomItem1 = shopBottomItem1;
    this.shopBottomItem2 = shopBottomItem2;
    this.shopBottomItem3 = shopBottomItem3;
    this.shopBottomItemContainer = shopBottomItemContainer;
    this.shopLogo = shopLogo;
    this.shopTitle = shopTitle;
    this.shopTopItem1 = shopTopItem1;
    this.shopTopItem2 = shopTopItem2;
    this.shopTopItem3 = shopTopItem3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupCategoryPremiumShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupCategoryPremiumShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false and the view is added by hand below, so a given parent still
    // supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_group_category_premium_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the view has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemGroupCategoryPremiumShopBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so when a lookup fails and control breaks out
    // of the labelled block, the error names exactly that view.
    int id;
    // Lookups run in a fixed order and stop at the first missing view; for example, if
    // premium_shop_title is absent, premium_shop_top is never searched and the message names
    // premium_shop_title.
    missingId: {
      id = R.id.premium_shop_bottom;
      // findChildViewById searches below the root, not the root itself.
      FrameLayout premiumShopBottom = ViewBindings.findChildViewById(rootView, id);
      if (premiumShopBottom == null) {
        break missingId;
      }

      id = R.id.premium_shop_title;
      RelativeLayout premiumShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumShopTitle == null) {
        break missingId;
      }

      id = R.id.premium_shop_top;
      LinearLayout premiumShopTop = ViewBindings.findChildViewById(rootView, id);
      if (premiumShopTop == null) {
        break missingId;
      }

      id = R.id.shop_bottom_banner;
      ImageView shopBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (shopBottomBanner == null) {
        break missingId;
      }

      id = R.id.shop_bottom_item1;
      View shopBottomItem1 = ViewBindings.findChildViewById(rootView, id);
      if (shopBottomItem1 == null) {
        break missingId;
      }
      // Only the card's container is checked here; ViewVerticalCardItemBinding.bind then resolves
      // the card's inner views within that container.
      ViewVerticalCardItemBinding binding_shopBottomItem1 = ViewVerticalCardItemBinding.bind(shopBottomItem1);

      id = R.id.shop_bottom_item2;
      View shopBottomItem2 = ViewBindings.findChildViewById(rootView, id);
      if (shopBottomItem2 == null) {
        break missingId;
      }
      ViewVerticalCardItemBinding binding_shopBottomItem2 = ViewVerticalCardItemBinding.bind(shopBottomItem2);

      id = R.id.shop_bottom_item3;
      View shopBottomItem3 = ViewBindings.findChildViewById(rootView, id);
      if (shopBottomItem3 == null) {
        break missingId;
      }
      ViewVerticalCardItemBinding binding_shopBottomItem3 = ViewVerticalCardItemBinding.bind(shopBottomItem3);

      id = R.id.shop_bottom_item_container;
      LinearLayout shopBottomItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopBottomItemContainer == null) {
        break missingId;
      }

      id = R.id.shop_logo;
      ImageView shopLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopLogo == null) {
        break missingId;
      }

      id = R.id.shop_title;
      TextView shopTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopTitle == null) {
        break missingId;
      }

      id = R.id.shop_top_item1;
      View shopTopItem1 = ViewBindings.findChildViewById(rootView, id);
      if (shopTopItem1 == null) {
        break missingId;
      }
      ViewVerticalCardItemBinding binding_shopTopItem1 = ViewVerticalCardItemBinding.bind(shopTopItem1);

      id = R.id.shop_top_item2;
      View shopTopItem2 = ViewBindings.findChildViewById(rootView, id);
      if (shopTopItem2 == null) {
        break missingId;
      }
      ViewVerticalCardItemBinding binding_shopTopItem2 = ViewVerticalCardItemBinding.bind(shopTopItem2);

      id = R.id.shop_top_item3;
      View shopTopItem3 = ViewBindings.findChildViewById(rootView, id);
      if (shopTopItem3 == null) {
        break missingId;
      }
      ViewVerticalCardItemBinding binding_shopTopItem3 = ViewVerticalCardItemBinding.bind(shopTopItem3);

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemGroupCategoryPremiumShopBinding((FrameLayout) rootView, premiumShopBottom,
          premiumShopTitle, premiumShopTop, shopBottomBanner, binding_shopBottomItem1,
          binding_shopBottomItem2, binding_shopBottomItem3, shopBottomItemContainer, shopLogo,
          shopTitle, binding_shopTopItem1, binding_shopTopItem2, binding_shopTopItem3);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
