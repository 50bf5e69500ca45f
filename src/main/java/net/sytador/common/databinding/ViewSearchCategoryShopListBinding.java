/*
 * Holds typed references to the views of one shop list entry in category search, with a
 * ConstraintLayout as the root. bind looks each view up by id in field order and stops at the
 * first absent one, reporting its resource name in a NullPointerException. The inflate overloads
 * only inflate the layout and call bind. The seller area is found as a plain view and then passed
 * to ViewCategoryShopSellerBinding.bind, so its field holds that nested binding rather than the
 * view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.SquareImageView;

public final class ViewSearchCategoryShopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View categoryShopDivider;

  @NonNull
  public final LinearLayout categoryShopFlagLayout;

  @NonNull
  public final SquareImageView categoryShopListImage;

  @NonNull
  public final CellItemTextView categoryShopRetailPrice;

  @NonNull
  public final CellItemTextView categoryShopSellPrice;

  /**
   * Exposed as a nested binding built from the view that carries the category_shop_seller_view id.
   */
  @NonNull
  public final ViewCategoryShopSellerBinding categoryShopSellerView;

  @NonNull
  public final TextView categoryShopTitle;

  @NonNull
  public final ImageButton categoryShopWishButton;

  @NonNull
  public final View deliveryDivider;

  @NonNull
  public final ShippingPriceTag freeDelivery;

  @NonNull
  public final View nationDivider;

  @NonNull
  public final QuickTag quickDelivery;

  @NonNull
  public final TextView shipNation;

  private ViewSearchCategoryShopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View categoryShopDivider, @NonNull LinearLayout categoryShopFlagLayout,
      @NonNull SquareImageView categoryShopListImage,
      @NonNull CellItemTextView categoryShopRetailPrice,
      @NonNull CellItemTextView categoryShopSellPrice,
      @NonNull ViewCategoryShopSellerBinding categoryShopSellerView,
      @NonNull TextView categoryShopTitle, @NonNull ImageButton categoryShopWishButton,
      @NonNull View deliveryDivider, @NonNull ShippingPriceTag freeDelivery,
      @NonNull View nationDivider, @NonNull QuickTag quickDelivery, @NonNull TextView shipNation) {
    this.rootView = rootView;
    this.categoryShopDivider = categoryShopDivider;
    this.categoryShopFlagLayout = categoryShopFlagLayout;
    this.categoryShopListImage = categoryShopListImage;
    this.categoryShopRetailPrice = categoryShopRetailPrice;
    this.categoryShopSellPrice = categoryShopSellPrice;
    this.categoryShopSellerView = categoryShopSellerView;
    this.categoryShopTitle = categoryShopTitle;
    this.categoryShopWishButton = categoryShopWishButton;
    this.deliveryDivider = deliveryDivider;
    this.freeDelivery = freeDelivery;
    this.nationDivider = nationDivider;
    this.quickDelivery = quickDelivery;
    this.shipNation = shipNation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchCategoryShopListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's XML layout attributes are not
    // turned into layout parameters until the view is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchCategoryShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters, and attaching happens below. When
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.view_search_category_shop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchCategoryShopListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labelled block and skips the constructor call. Because
    // id is left at the failing lookup, the code after the block reports exactly that view.
    missingId: {
      id = R.id.category_shop_divider;
      View categoryShopDivider = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopDivider == null) {
        break missingId;
      }

      id = R.id.category_shop_flag_layout;
      LinearLayout categoryShopFlagLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopFlagLayout == null) {
        break missingId;
      }

      id = R.id.category_shop_list_image;
      SquareImageView categoryShopListImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopListImage == null) {
        break missingId;
      }

      id = R.id.category_shop_retail_price;
      CellItemTextView categoryShopRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopRetailPrice == null) {
        break missingId;
      }

      id = R.id.category_shop_sell_price;
      CellItemTextView categoryShopSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopSellPrice == null) {
        break missingId;
      }

      id = R.id.category_shop_seller_view;
      View categoryShopSellerView = ViewBindings.findChildViewById(rootView, id);
      // The seller view is checked for null before the nested bind, so a missing seller view is
      // reported under its own id.
      if (categoryShopSellerView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created even if a later
      // view turns out to be missing and ends the bind.
      ViewCategoryShopSellerBinding binding_categoryShopSellerView = ViewCategoryShopSellerBinding.bind(categoryShopSellerView);

      id = R.id.category_shop_title;
      TextView categoryShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopTitle == null) {
        break missingId;
      }

      id = R.id.category_shop_wish_button;
      ImageButton categoryShopWishButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopWishButton == null) {
        break missingId;
      }

      id = R.id.delivery_divider;
      View deliveryDivider = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDivider == null) {
        break missingId;
      }

      // Custom tag views are matched by id alone. findChildViewById returns its result through a
      // generic type, so a view of another class under this id fails at the assignment with
      // ClassCastException.
      id = R.id.free_delivery;
      ShippingPriceTag freeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (freeDelivery == null) {
        break missingId;
      }

      id = R.id.nation_divider;
      View nationDivider = ViewBindings.findChildViewById(rootView, id);
      if (nationDivider == null) {
        break missingId;
      }

      id = R.id.quick_delivery;
      QuickTag quickDelivery = ViewBindings.findChildViewById(rootView, id);
      if (quickDelivery == null) {
        break missingId;
      }

      id = R.id.ship_nation;
      TextView shipNation = ViewBindings.findChildViewById(rootView, id);
      if (shipNation == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's top view is one. Every field
      // passed here was checked non-null above.
      return new ViewSearchCategoryShopListBinding((ConstraintLayout) rootView, categoryShopDivider,
          categoryShopFlagLayout, categoryShopListImage, categoryShopRetailPrice,
          categoryShopSellPrice, binding_categoryShopSellerView, categoryShopTitle,
          categoryShopWishButton, deliveryDivider, freeDelivery, nationDivider, quickDelivery,
          shipNation);
    }
    // Resolves the id recorded by the last lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
