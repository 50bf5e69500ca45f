/*
 * Connects the item_main_todays_deal layout to typed references for its views. inflate builds the
 * view tree and hands the root to bind. bind looks up 22 required children by id, in a fixed
 * order, and the private constructor stores them in final fields for callers to fill in. The local
 * id in bind always holds the last id looked up, so when a lookup comes back null the thrown
 * message names exactly that view. Callers either go through inflate or call bind directly on a
 * view inflated elsewhere, and in both cases the root must be a CardView.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;

/**
 * Every field is final and set once in the constructor, so one instance stays tied to the single
 * inflated tree it was built from.
 */
public final class ItemMainTodaysDealBinding implements ViewBinding {
  /**
   * The inflated layout's root, reachable only through getRoot; it is typed as CardView because
   * bind casts the root view to that type before construction.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout todaysBottomLayout;

  @NonNull
  public final TextView todaysDiscountRate;

  @NonNull
  public final View todaysDivider;

  @NonNull
  public final Guideline todaysGuideline;

  @NonNull
  public final TextView todaysItemBulkDiscount;

  @NonNull
  public final ImageView todaysItemImage;

  @NonNull
  public final TextView todaysItemTime;

  @NonNull
  public final TextView todaysItemTitle;

  @NonNull
  public final TextView todaysItemType;

  @NonNull
  public final TextView todaysItemUpcoming;

  @NonNull
  public final TextView todaysLeftCount;

  @NonNull
  public final RelativeLayout todaysPriceLayout;

  @NonNull
  public final View todaysQuickDivider;

  @NonNull
  public final QuickTag todaysQuickTag;

  @NonNull
  public final CellItemTextView todaysRetailPrice;

  @NonNull
  public final CellItemTextView todaysSellPrice;

  @NonNull
  public final TextView todaysSellerAddr;

  @NonNull
  public final TextView todaysSellerTitle;

  @NonNull
  public final View todaysShipDivider;

  @NonNull
  public final TextView todaysShipNation;

  @NonNull
  public final ShippingPriceTag todaysShipTag;

  @NonNull
  public final TextView todaysUpcomingPrice;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the argument order matches the order of the lookups in bind.
   */
  private ItemMainTodaysDealBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout todaysBottomLayout, @NonNull TextView todaysDiscountRate,
      @NonNull View todaysDivider, @NonNull Guideline todaysGuideline,
      @NonNull TextView todaysItemBulkDiscount, @NonNull ImageView todaysItemImage,
      @NonNull TextView todaysItemTime, @NonNull TextView todaysItemTitle,
      @NonNull TextView todaysItemType, @NonNull TextView todaysItemUpcoming,
      @NonNull TextView todaysLeftCount, @NonNull RelativeLayout todaysPriceLayout,
      @NonNull View todaysQuickDivider, @NonNull QuickTag todaysQuickTag,
      @NonNull CellItemTextView todaysRetailPrice, @NonNull CellItemTextView todaysSellPrice,
      @NonNull TextView todaysSellerAddr, @NonNull TextView todaysSellerTitle,
      @NonNull View todaysShipDivider, @NonNull TextView todaysShipNation,
      @NonNull ShippingPriceTag todaysShipTag, @NonNull TextView todaysUpcomingPrice) {
    this.rootView = rootView;
    this.todaysBottomLayout = todaysBottomLayout;
    this.todaysDiscountRate = todaysDiscountRate;
    this.todaysDivider = todaysDivider;
    this.todaysGuideline = todaysGuideline;
    this.todaysItemBulkDiscount = todaysItemBulkDiscount;
    this.todaysItemImage = todaysItemImage;
    this.todaysItemTime = todaysItemTime;
    this.todaysItemTitle = todaysItemTitle;
    this.todaysItemType = todaysItemType;
    this.todaysItemUpcoming = todaysItemUpcoming;
    this.todaysLeftCount = todaysLeftCount;
    this.todaysPriceLayout = todaysPriceLayout;
    this.todaysQuickDivider = todaysQuickDivider;
    this.todaysQuickTag = todaysQuickTag;
    this.todaysRetailPrice = todaysRetailPrice;
    this.todaysSellPrice = todaysSellPrice;
    this.todaysSellerAddr = todaysSellerAddr;
    this.todaysSellerTitle = todaysSellerTitle;
    this.todaysShipDivider = todaysShipDivider;
    this.todaysShipNation = todaysShipNation;
    this.todaysShipTag = todaysShipTag;
    this.todaysUpcomingPrice = todaysUpcomingPrice;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers get the card without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are generated for the root and it is
   * attached nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemMainTodaysDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTodaysDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true so that inflate returns the layout root
    // rather than parent, and bind receives the CardView; parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.item_main_todays_deal, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, not only one built by inflate. Each child is found
   * by id below rootView, and the first missing one stops the whole bind with an exception, so no
   * binding with a null field is ever returned.
   */
  @NonNull
  public static ItemMainTodaysDealBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every null check jump to the same error path after it; reaching the
    // return at its end means all 22 lookups succeeded.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed rather than one from an earlier successful lookup.
      id = R.id.todays_bottom_layout;
      ConstraintLayout todaysBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (todaysBottomLayout == null) {
        break missingId;
      }

      id = R.id.todays_discount_rate;
      TextView todaysDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (todaysDiscountRate == null) {
        break missingId;
      }

      id = R.id.todays_divider;
      View todaysDivider = ViewBindings.findChildViewById(rootView, id);
      if (todaysDivider == null) {
        break missingId;
      }

      id = R.id.todays_guideline;
      Guideline todaysGuideline = ViewBindings.findChildViewById(rootView, id);
      if (todaysGuideline == null) {
        break missingId;
      }

      id = R.id.todays_item_bulk_discount;
      TextView todaysItemBulkDiscount = ViewBindings.findChildViewById(rootView, id);
      if (todaysItemBulkDiscount == null) {
        break missingId;
      }

      // If todays_item_image is absent, the first five lookups succeed and this sixth one returns
      // null. The block is then left with id equal to R.id.todays_item_image, and the remaining
      // sixteen lookups are never made.
      id = R.id.todays_item_image;
      ImageView todaysItemImage = ViewBindings.findChildViewById(rootView, id);
      if (todaysItemImage == null) {
        break missingId;
      }

      id = R.id.todays_item_time;
      TextView todaysItemTime = ViewBindings.findChildViewById(rootView, id);
      if (todaysItemTime == null) {
        break missingId;
      }

      id = R.id.todays_item_title;
      TextView todaysItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (todaysItemTitle == null) {
        break missingId;
      }

      id = R.id.todays_item_type;
      TextView todaysItemType = ViewBindings.findChildViewById(rootView, id);
      if (todaysItemType == null) {
        break missingId;
      }

      id = R.id.todays_item_upcoming;
      TextView todaysItemUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (todaysItemUpcoming == null) {
        break missingId;
      }

      id = R.id.todays_left_count;
      TextView todaysLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (todaysLeftCount == null) {
        break missingId;
      }

      id = R.id.todays_price_layout;
      RelativeLayout todaysPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (todaysPriceLayout == null) {
        break missingId;
      }

      id = R.id.todays_quick_divider;
      View todaysQuickDivider = ViewBindings.findChildViewById(rootView, id);
      if (todaysQuickDivider == null) {
        break missingId;
      }

      id = R.id.todays_quick_tag;
      QuickTag todaysQuickTag = ViewBindings.findChildViewById(rootView, id);
      if (todaysQuickTag == null) {
        break missingId;
      }

      id = R.id.todays_retail_price;
      CellItemTextView todaysRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (todaysRetailPrice == null) {
        break missingId;
      }

      id = R.id.todays_sell_price;
      CellItemTextView todaysSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (todaysSellPrice == null) {
        break missingId;
      }

      id = R.id.todays_seller_addr;
      TextView todaysSellerAddr = ViewBindings.findChildViewById(rootView, id);
      if (todaysSellerAddr == null) {
        break missingId;
      }

      id = R.id.todays_seller_title;
      TextView todaysSellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (todaysSellerTitle == null) {
        break missingId;
      }

      id = R.id.todays_ship_divider;
      View todaysShipDivider = ViewBindings.findChildViewById(rootView, id);
      if (todaysShipDivider == null) {
        break missingId;
      }

      id = R.id.todays_ship_nation;
      TextView todaysShipNation = ViewBindings.findChildViewById(rootView, id);
      if (todaysShipNation == null) {
        break missingId;
      }

      id = R.id.todays_ship_tag;
      ShippingPriceTag todaysShipTag = ViewBindings.findChildViewById(rootView, id);
      if (todaysShipTag == null) {
        break missingId;
      }

      id = R.id.todays_upcoming_price;
      TextView todaysUpcomingPrice = ViewBindings.findChildViewById(rootView, id);
      if (todaysUpcomingPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a CardView, even when every
      // child was found.
      return new ItemMainTodaysDealBinding((CardView) rootView, todaysBottomLayout,
          todaysDiscountRate, todaysDivider, todaysGuideline, todaysItemBulkDiscount,
          todaysItemImage, todaysItemTime, todaysItemTitle, todaysItemType, todaysItemUpcoming,
          todaysLeftCount, todaysPriceLayout, todaysQuickDivider, todaysQuickTag, todaysRetailPrice,
          todaysSellPrice, todaysSellerAddr, todaysSellerTitle, todaysShipDivider, todaysShipNation,
          todaysShipTag, todaysUpcomingPrice);
    }
    // getResourceName turns the failing id into the package:type/entry form, so the message names
    // the view's resource id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
