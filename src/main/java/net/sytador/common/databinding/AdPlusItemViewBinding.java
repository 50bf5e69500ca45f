/*
 * Holds typed references to the views of the ad_plus_item_view layout, whose root is a CardView.
 * Callers get an instance from inflate, which builds the layout detached, optionally adds it to a
 * parent and then calls bind, or they call bind directly on a view that is already inflated. bind
 * looks up twenty-one required children by id in a fixed order and builds the holder only once
 * every one is found. The first absent id ends the lookup with a NullPointerException that names
 * it. All fields are final and set once, so a binding never changes which views it points to.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.ImageTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.SquareImageView;
import net.sytador.common.views.UnitItemView;

public final class AdPlusItemViewBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot; it is the same view that was passed
   * to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView alcoholFlagList;

  @NonNull
  public final ImageButton btnWishAdd;

  @NonNull
  public final TextView couponImage;

  @NonNull
  public final View deliveryDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout flagLayout;

  @NonNull
  public final LinearLayout flagListLayout;

  @NonNull
  public final ShippingPriceTag freeDelivery;

  /**
   * A ConstraintLayout helper used only for positioning. It draws nothing, but bind still treats
   * it as required, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final SquareImageView listImage;

  @NonNull
  public final View nationDivider;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final QuickTag quickDelivery;

  @NonNull
  public final TextView recommendcountText;

  @NonNull
  public final CellItemTextView retailpriceText;

  @NonNull
  public final TextView searchItemListSellerShopName;

  @NonNull
  public final CellItemTextView sellpriceText;

  @NonNull
  public final TextView shipNation;

  @NonNull
  public final TextView soldCountText;

  @NonNull
  public final ImageTextView titleText;

  @NonNull
  public final UnitItemView unitText;

  /**
   * Private, so bind is the only way in. bind calls it only after every lookup returned non-null,
   * so each field of a built binding is non-null.
   */
  private AdPlusItemViewBinding(@NonNull CardView rootView, @NonNull ImageView alcoholFlagList,
      @NonNull ImageButton btnWishAdd, @NonNull TextView couponImage,
      @NonNull View deliveryDivider, @NonNull View divider, @NonNull LinearLayout flagLayout,
      @NonNull LinearLayout flagListLayout, @NonNull ShippingPriceTag freeDelivery,
      @NonNull Guideline guidelineVertical, @NonNull SquareImageView listImage,
      @NonNull View nationDivider, @NonNull LinearLayout priceLayout, @NonNull QuickTag quickDelivery,
      @NonNull TextView recommendcountText, @NonNull CellItemTextView retailpriceText,
      @NonNull TextView searchItemListSellerShopName, @NonNull CellItemTextView sellpriceText,
      @NonNull TextView shipNation, @NonNull TextView soldCountText,
      @NonNull ImageTextView titleText, @NonNull UnitItemView unitText) {
    this.rootView = rootView;
    this.alcoholFlagList = alcoholFlagList;
    this.btnWishAdd = btnWishAdd;
    this.couponImage = couponImage;
    this.deliveryDivider = deliveryDivider;
    this.divider = divider;
    this.flagLayout = flagLayout;
    this.flagListLayout = flagListLayout;
    this.freeDelivery = freeDelivery;
    this.guidelineVertical = guidelineVertical;
    this.listImage = listImage;
    this.nationDivider = nationDivider;
    this.priceLayout = priceLayout;
    this.quickDelivery = quickDelivery;
    this.recommendcountText = recommendcountText;
    this.retailpriceText = retailpriceText;
    this.searchItemListSellerShopName = searchItemListSellerShopName;
    this.sellpriceText = sellpriceText;
    this.shipNation = shipNation;
    this.soldCountText = soldCountText;
    this.titleText = titleText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPlusItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdPlusItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A given parent still supplies the layout params,
    // but the inflater returns the layout's own root rather than the parent, and that root is what
    // bind must receive.
    View root = inflater.inflate(R.layout.ad_plus_item_view, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent; the view is
      // appended as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdPlusItemViewBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if list_image is absent, the nine lookups before it succeed, the tenth breaks,
      // and id equals R.id.list_image.
      id = R.id.alcohol_flag_list;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no child has the id. The result is cast to the declared type on assignment, so a view
      // of another type throws ClassCastException.
      ImageView alcoholFlagList = ViewBindings.findChildViewById(rootView, id);
      if (alcoholFlagList == null) {
        break missingId;
      }

      id = R.id.btn_wish_add;
      ImageButton btnWishAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnWishAdd == null) {
        break missingId;
      }

      id = R.id.coupon_image;
      TextView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.delivery_divider;
      View deliveryDivider = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flag_layout;
      LinearLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      id = R.id.flag_list_layout;
      LinearLayout flagListLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagListLayout == null) {
        break missingId;
      }

      id = R.id.free_delivery;
      ShippingPriceTag freeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (freeDelivery == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.list_image;
      SquareImageView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      id = R.id.nation_divider;
      View nationDivider = ViewBindings.findChildViewById(rootView, id);
      if (nationDivider == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.quick_delivery;
      QuickTag quickDelivery = ViewBindings.findChildViewById(rootView, id);
      if (quickDelivery == null) {
        break missingId;
      }

      id = R.id.recommendcount_text;
      TextView recommendcountText = ViewBindings.findChildViewById(rootView, id);
      if (recommendcountText == null) {
        break missingId;
      }

      id = R.id.retailprice_text;
      CellItemTextView retailpriceText = ViewBindings.findChildViewById(rootView, id);
      if (retailpriceText == null) {
        break missingId;
      }

      id = R.id.search_item_list_seller_shop_name;
      TextView searchItemListSellerShopName = ViewBindings.findChildViewById(rootView, id);
      if (searchItemListSellerShopName == null) {
        break missingId;
      }

      id = R.id.sellprice_text;
      CellItemTextView sellpriceText = ViewBindings.findChildViewById(rootView, id);
      if (sellpriceText == null) {
        break missingId;
      }

      id = R.id.ship_nation;
      TextView shipNation = ViewBindings.findChildViewById(rootView, id);
      if (shipNation == null) {
        break missingId;
      }

      id = R.id.sold_count_text;
      TextView soldCountText = ViewBindings.findChildViewById(rootView, id);
      if (soldCountText == null) {
        break missingId;
      }

      id = R.id.title_text;
      ImageTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unit_text;
      UnitItemView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The root is cast to CardView here,
      // after the lookups, so a root of another type throws ClassCastException instead of the
      // missing-view error.
      return new AdPlusItemViewBinding((CardView) rootView, alcoholFlagList, btnWishAdd,
          couponImage, deliveryDivider, divider, flagLayout, flagListLayout, freeDelivery,
          guidelineVertical, listImage, nationDivider, priceLayout, quickDelivery,
          recommendcountText, retailpriceText, searchItemListSellerShopName, sellpriceText,
          shipNation, soldCountText, titleText, unitText);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full
    // package:type/name form so the message names the view, for example ending in id/unit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
