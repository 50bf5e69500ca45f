/*
 * Holds typed references to the views of a premium shop entry in category search. The root is a
 * LinearLayout, with item image, prices, title, seller area, a list view and video area views
 * below it. bind checks each id in field order and leaves a labelled block at the first absent
 * view, whose resource name goes into a NullPointerException; otherwise it builds the binding with
 * all views. inflate only inflates the layout and passes the root to bind. The seller area is
 * wrapped by ViewCategoryShopSellerBinding.bind as a nested binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.FlingRecyclerView;
import net.sytador.common.views.SquareImageView;

public final class ViewSearchCategoryShopPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View categoryShopDivider;

  @NonNull
  public final SquareImageView categoryShopImage;

  @NonNull
  public final CellItemTextView categoryShopItemPrice;

  @NonNull
  public final TextView categoryShopItemTitle;

  @NonNull
  public final ConstraintLayout categoryShopPremiumLayer;

  /**
   * Typed as FlingRecyclerView, so a plain RecyclerView under this id would fail the assignment in
   * bind.
   */
  @NonNull
  public final FlingRecyclerView categoryShopRecyclerView;

  @NonNull
  public final CellItemTextView categoryShopRetailPrice;

  /**
   * Holds the nested binding built from the seller view, not the view itself.
   */
  @NonNull
  public final ViewCategoryShopSellerBinding categoryShopSellerView;

  @NonNull
  public final ConstraintLayout categoryShopVideoArea;

  @NonNull
  public final FrameLayout categoryShopVideoContainerLayer;

  @NonNull
  public final ImageView categoryShopVideoThumbnail;

  @NonNull
  public final ImageButton categoryShopWishButton;

  private ViewSearchCategoryShopPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull View categoryShopDivider, @NonNull SquareImageView categoryShopImage,
      @NonNull CellItemTextView categoryShopItemPrice, @NonNull TextView categoryShopItemTitle,
      @NonNull ConstraintLayout categoryShopPremiumLayer,
      @NonNull FlingRecyclerView categoryShopRecyclerView,
      @NonNull CellItemTextView categoryShopRetailPrice,
      @NonNull ViewCategoryShopSellerBinding categoryShopSellerView,
      @NonNull ConstraintLayout categoryShopVideoArea,
      @NonNull FrameLayout categoryShopVideoContainerLayer,
      @NonNull ImageView categoryShopVideoThumbnail,
      @NonNull ImageButton categoryShopWishButton) {
    this.rootView = rootView;
    this.categoryShopDivider = categoryShopDivider;
    this.categoryShopImage = categoryShopImage;
    this.categoryShopItemPrice = categoryShopItemPrice;
    this.categoryShopItemTitle = categoryShopItemTitle;
    this.categoryShopPremiumLayer = categoryShopPremiumLayer;
    this.categoryShopRecyclerView = categoryShopRecyclerView;
    this.categoryShopRetailPrice = categoryShopRetailPrice;
    this.categoryShopSellerView = categoryShopSellerView;
    this.categoryShopVideoArea = categoryShopVideoArea;
    this.categoryShopVideoContainerLayer = categoryShopVideoContainerLayer;
    this.categoryShopVideoThumbnail = categoryShopVideoThumbnail;
    this.categoryShopWishButton = categoryShopWishButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchCategoryShopPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's XML layout attributes are not
    // applied as layout parameters until the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchCategoryShopPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view can be added separately below. When attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.view_search_category_shop_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchCategoryShopPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any missing view breaks out of this block with id still naming that view, and the code after
    // the block turns it into the exception message.
    missingId: {
      // This id, along with category_shop_retail_price, category_shop_seller_view and
      // category_shop_wish_button, is also used by the shop list binding, so both layouts name
      // these views the same way.
      id = R.id.category_shop_divider;
      View categoryShopDivider = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopDivider == null) {
        break missingId;
      }

      id = R.id.category_shop_image;
      SquareImageView categoryShopImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopImage == null) {
        break missingId;
      }

      id = R.id.category_shop_item_price;
      CellItemTextView categoryShopItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopItemPrice == null) {
        break missingId;
      }

      id = R.id.category_shop_item_title;
      TextView categoryShopItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopItemTitle == null) {
        break missingId;
      }

      id = R.id.category_shop_premium_layer;
      ConstraintLayout categoryShopPremiumLayer = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopPremiumLayer == null) {
        break missingId;
      }

      id = R.id.category_shop_recycler_view;
      FlingRecyclerView categoryShopRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopRecyclerView == null) {
        break missingId;
      }

      id = R.id.category_shop_retail_price;
      CellItemTextView categoryShopRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopRetailPrice == null) {
        break missingId;
      }

      id = R.id.category_shop_seller_view;
      View categoryShopSellerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopSellerView == null) {
        // Checking the seller view here means a missing seller area is reported by its own id,
        // before the nested bind is attempted.
        break missingId;
      }
      ViewCategoryShopSellerBinding binding_categoryShopSellerView = ViewCategoryShopSellerBinding.bind(categoryShopSellerView);

      // The video views are looked up like all the others, so they must be present in the layout
      // for bind to succeed.
      id = R.id.category_shop_video_area;
      ConstraintLayout categoryShopVideoArea = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopVideoArea == null) {
        break missingId;
      }

      id = R.id.category_shop_video_container_layer;
      FrameLayout categoryShopVideoContainerLayer = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopVideoContainerLayer == null) {
        break missingId;
      }

      id = R.id.category_shop_video_thumbnail;
      ImageView categoryShopVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.category_shop_wish_button;
      ImageButton categoryShopWishButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryShopWishButton == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top view is one. Every argument
      // passed here was checked non-null above.
      return new ViewSearchCategoryShopPremiumBinding((LinearLayout) rootView, categoryShopDivider,
          categoryShopImage, categoryShopItemPrice, categoryShopItemTitle, categoryShopPremiumLayer,
          categoryShopRecyclerView, categoryShopRetailPrice, binding_categoryShopSellerView,
          categoryShopVideoArea, categoryShopVideoContainerLayer, categoryShopVideoThumbnail,
          categoryShopWishButton);
    }
    // Resolves the id of the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
