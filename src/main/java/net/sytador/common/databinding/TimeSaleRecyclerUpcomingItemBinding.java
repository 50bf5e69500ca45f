/*
 * Holds typed references to the views of the time_sale_recycler_upcoming_item layout, whose root
 * is a FrameLayout. inflate builds the view tree and hands its root to bind. bind looks up
 * eighteen ids in a fixed order and calls the private constructor only when all of them are found.
 * If an id is absent, bind stops at the first missing one and throws a NullPointerException naming
 * that resource. The root is kept both in rootView, which getRoot returns, and in the public
 * rootLayout field.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.SquareImageView;

public final class TimeSaleRecyclerUpcomingItemBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to FrameLayout; it is the same object that rootLayout holds.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShippingPriceTag deliveryFee;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final CellItemTextView itemSellPrice;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView lineDown;

  @NonNull
  public final View lineUp;

  @NonNull
  public final View midLine;

  @NonNull
  public final RelativeLayout noItemView;

  @NonNull
  public final View quickDivider;

  @NonNull
  public final QuickTag quickTag;

  /**
   * bind does not look this up by id: it casts the root itself into this field, so it is the view
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView shipNation;

  @NonNull
  public final View shipNationDivider;

  @NonNull
  public final TextView timeSalePriceTagText;

  @NonNull
  public final CellItemTextView timeSaleSellPrice;

  @NonNull
  public final TextView timeSaleUpcomingDiscountText;

  @NonNull
  public final SquareImageView upcomingItemImg;

  @NonNull
  public final RelativeLayout upcomingItemLayout;

  @NonNull
  public final CellItemTextView upcomingRetailPriceQuube;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private TimeSaleRecyclerUpcomingItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShippingPriceTag deliveryFee, @NonNull RelativeLayout itemLayout,
      @NonNull CellItemTextView itemSellPrice, @NonNull TextView itemTitle,
      @NonNull ImageView lineDown, @NonNull View lineUp, @NonNull View midLine,
      @NonNull RelativeLayout noItemView, @NonNull View quickDivider, @NonNull QuickTag quickTag,
      @NonNull FrameLayout rootLayout, @NonNull TextView shipNation, @NonNull View shipNationDivider,
      @NonNull TextView timeSalePriceTagText, @NonNull CellItemTextView timeSaleSellPrice,
      @NonNull TextView timeSaleUpcomingDiscountText, @NonNull SquareImageView upcomingItemImg,
      @NonNull RelativeLayout upcomingItemLayout,
      @NonNull CellItemTextView upcomingRetailPriceQuube) {
    this.rootView = rootView;
    this.deliveryFee = deliveryFee;
    this.itemLayout = itemLayout;
    this.itemSellPrice = itemSellPrice;
    this.itemTitle = itemTitle;
    this.lineDown = lineDown;
    this.lineUp = lineUp;
    this.midLine = midLine;
    this.noItemView = noItemView;
    this.quickDivider = quickDivider;
    this.quickTag = quickTag;
    this.rootLayout = rootLayout;
    this.shipNation = shipNation;
    this.shipNationDivider = shipNationDivider;
    this.timeSalePriceTagText = timeSalePriceTagText;
    this.timeSaleSellPrice = timeSaleSellPrice;
    this.timeSaleUpcomingDiscountText = timeSaleUpcomingDiscountText;
    this.upcomingItemImg = upcomingItemImg;
    this.upcomingItemLayout = upcomingItemLayout;
    this.upcomingRetailPriceQuube = upcomingRetailPriceQuube;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static TimeSaleRecyclerUpcomingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added to it directly.
   */
  @NonNull
  public static TimeSaleRecyclerUpcomingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params and returns the
    // layout's own root; returning the parent instead would make bind search the wrong tree.
    View root = inflater.inflate(R.layout.time_sale_recycler_upcoming_item, parent, false);
    // The view is added to parent before bind runs, so if an id is missing the root is already
    // attached when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, such as one a caller inflated itself. The root
   * must be a FrameLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static TimeSaleRecyclerUpcomingItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump straight past the return while id still holds the
    // failing id; the return inside the block is the only normal exit.
    missingId: {
      // Lookups run top to bottom, so the order decides what is reported: with both delivery_fee
      // and ship_nation absent, the message names delivery_fee.
      id = R.id.delivery_fee;
      ShippingPriceTag deliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFee == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_sell_price;
      CellItemTextView itemSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemSellPrice == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.line_down;
      ImageView lineDown = ViewBindings.findChildViewById(rootView, id);
      if (lineDown == null) {
        break missingId;
      }

      id = R.id.line_up;
      View lineUp = ViewBindings.findChildViewById(rootView, id);
      if (lineUp == null) {
        break missingId;
      }

      id = R.id.mid_line;
      View midLine = ViewBindings.findChildViewById(rootView, id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.no_item_view;
      RelativeLayout noItemView = ViewBindings.findChildViewById(rootView, id);
      if (noItemView == null) {
        break missingId;
      }

      id = R.id.quick_divider;
      View quickDivider = ViewBindings.findChildViewById(rootView, id);
      if (quickDivider == null) {
        break missingId;
      }

      id = R.id.quick_tag;
      QuickTag quickTag = ViewBindings.findChildViewById(rootView, id);
      if (quickTag == null) {
        break missingId;
      }

      // The root needs no lookup. This cast runs before the later ids are checked, so a root that
      // is not a FrameLayout fails here with ClassCastException even if views are also missing.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.ship_nation;
      TextView shipNation = ViewBindings.findChildViewById(rootView, id);
      if (shipNation == null) {
        break missingId;
      }

      id = R.id.ship_nation_divider;
      View shipNationDivider = ViewBindings.findChildViewById(rootView, id);
      if (shipNationDivider == null) {
        break missingId;
      }

      id = R.id.time_sale_price_tag_text;
      TextView timeSalePriceTagText = ViewBindings.findChildViewById(rootView, id);
      if (timeSalePriceTagText == null) {
        break missingId;
      }

      id = R.id.time_sale_sell_price;
      CellItemTextView timeSaleSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleSellPrice == null) {
        break missingId;
      }

      id = R.id.time_sale_upcoming_discount_text;
      TextView timeSaleUpcomingDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleUpcomingDiscountText == null) {
        break missingId;
      }

      id = R.id.upcoming_item_img;
      SquareImageView upcomingItemImg = ViewBindings.findChildViewById(rootView, id);
      if (upcomingItemImg == null) {
        break missingId;
      }

      id = R.id.upcoming_item_layout;
      RelativeLayout upcomingItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (upcomingItemLayout == null) {
        break missingId;
      }

      id = R.id.upcoming_retail_price_quube;
      CellItemTextView upcomingRetailPriceQuube = ViewBindings.findChildViewById(rootView, id);
      if (upcomingRetailPriceQuube == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root is cast again for the private
      // rootView field.
      return new TimeSaleRecyclerUpcomingItemBinding((FrameLayout) rootView, deliveryFee, itemLayout,
          itemSellPrice, itemTitle, lineDown, lineUp, midLine, noItemView, quickDivider, quickTag,
          rootLayout, shipNation, shipNationDivider, timeSalePriceTagText, timeSaleSellPrice,
          timeSaleUpcomingDiscountText, upcomingItemImg, upcomingItemLayout,
          upcomingRetailPriceQuube);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; a layout that lacks a required view fails
    // at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
