/*
 * Gives typed access to the views of the bulk_item_todays_sale_quube layout, whose root is a
 * ConstraintLayout. bind looks up each required child by id in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names that id. It builds the
 * binding only when all are found, so a binding never holds a null view. Both inflate overloads
 * end in bind, and rootLayout and getRoot refer to the same root object.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.SquareImageView;
import net.sytador.common.views.UnitItemView;

public final class BulkItemTodaysSaleQuubeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bulkDealSelectedLayout;

  /**
   * A custom view from the app's views package; bind accepts it only if the view under
   * delivery_fee is this class.
   */
  @NonNull
  public final ShippingPriceTag deliveryFee;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView lineDown;

  /**
   * Typed as plain View, so any view class under this id binds without a cast failure.
   */
  @NonNull
  public final View lineUp;

  @NonNull
  public final View midLine;

  @NonNull
  public final SquareImageView plusItemImg;

  @NonNull
  public final View quickDivider;

  @NonNull
  public final QuickTag quickTag;

  @NonNull
  public final TextView recommendCount;

  @NonNull
  public final CellItemTextView retailPrice;

  /**
   * Not looked up as a child: bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CellItemTextView sellPrice;

  @NonNull
  public final TextView shipNation;

  @NonNull
  public final View shipNationDivider;

  @NonNull
  public final TextView soldCount;

  /**
   * An inner ConstraintLayout found by id below the root, so it is a different object from
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout timeSaleItemLayout;

  @NonNull
  public final TextView todaysItemBulkDiscount;

  @NonNull
  public final UnitItemView unitItemView;

  /**
   * A Guideline only positions other views in the ConstraintLayout and draws nothing.
   */
  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private BulkItemTodaysSaleQuubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bulkDealSelectedLayout, @NonNull ShippingPriceTag deliveryFee,
      @NonNull TextView itemTitle, @NonNull ImageView lineDown, @NonNull View lineUp,
      @NonNull View midLine, @NonNull SquareImageView plusItemImg, @NonNull View quickDivider,
      @NonNull QuickTag quickTag, @NonNull TextView recommendCount,
      @NonNull CellItemTextView retailPrice, @NonNull ConstraintLayout rootLayout,
      @NonNull CellItemTextView sellPrice, @NonNull TextView shipNation,
      @NonNull View shipNationDivider, @NonNull TextView soldCount,
      @NonNull ConstraintLayout timeSaleItemLayout, @NonNull TextView todaysItemBulkDiscount,
      @NonNull UnitItemView unitItemView, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.bulkDealSelectedLayout = bulkDealSelectedLayout;
    this.deliveryFee = deliveryFee;
    this.itemTitle = itemTitle;
    this.lineDown = lineDown;
    this.lineUp = lineUp;
    this.midLine = midLine;
    this.plusItemImg = plusItemImg;
    this.quickDivider = quickDivider;
    this.quickTag = quickTag;
    this.recommendCount = recommendCount;
    this.retailPrice = retailPrice;
    this.rootLayout = rootLayout;
    this.sellPrice = sellPrice;
    this.shipNation = shipNation;
    this.shipNationDivider = shipNationDivider;
    this.soldCount = soldCount;
    this.timeSaleItemLayout = timeSaleItemLayout;
    this.todaysItemBulkDiscount = todaysItemBulkDiscount;
    this.unitItemView = unitItemView;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params from a parent are not applied to the root.
   */
  @NonNull
  public static BulkItemTodaysSaleQuubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulkItemTodaysSaleQuubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root that bind
    // expects; attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.bulk_item_todays_sale_quube, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulkItemTodaysSaleQuubeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block: any break jumps past the return to the error path below, so the checks
    // need no nested ifs.
    missingId: {
      id = R.id.bulk_deal_selected_layout;
      // findChildViewById searches below rootView and infers the view type from the variable; a
      // view of another class under this id fails with a ClassCastException.
      FrameLayout bulkDealSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (bulkDealSelectedLayout == null) {
        break missingId;
      }

      id = R.id.delivery_fee;
      ShippingPriceTag deliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFee == null) {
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

      id = R.id.plus_item_img;
      SquareImageView plusItemImg = ViewBindings.findChildViewById(rootView, id);
      if (plusItemImg == null) {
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

      id = R.id.recommend_count;
      TextView recommendCount = ViewBindings.findChildViewById(rootView, id);
      if (recommendCount == null) {
        break missingId;
      }

      id = R.id.retail_price;
      CellItemTextView retailPrice = ViewBindings.findChildViewById(rootView, id);
      if (retailPrice == null) {
        break missingId;
      }

      // The root needs no lookup; a root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookup order decides which id is reported; if several views are missing, only the first in
      // this order is named.
      id = R.id.sell_price;
      CellItemTextView sellPrice = ViewBindings.findChildViewById(rootView, id);
      if (sellPrice == null) {
        break missingId;
      }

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

      id = R.id.sold_count;
      TextView soldCount = ViewBindings.findChildViewById(rootView, id);
      if (soldCount == null) {
        break missingId;
      }

      id = R.id.time_sale_item_layout;
      ConstraintLayout timeSaleItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleItemLayout == null) {
        break missingId;
      }

      id = R.id.todays_item_bulk_discount;
      TextView todaysItemBulkDiscount = ViewBindings.findChildViewById(rootView, id);
      if (todaysItemBulkDiscount == null) {
        break missingId;
      }

      id = R.id.unit_item_view;
      UnitItemView unitItemView = ViewBindings.findChildViewById(rootView, id);
      if (unitItemView == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast repeats the one already done for
      // rootLayout.
      return new BulkItemTodaysSaleQuubeBinding((ConstraintLayout) rootView,
          bulkDealSelectedLayout, deliveryFee, itemTitle, lineDown, lineUp, midLine, plusItemImg,
          quickDivider, quickTag, recommendCount, retailPrice, rootLayout, sellPrice, shipNation,
          shipNationDivider, soldCount, timeSaleItemLayout, todaysItemBulkDiscount, unitItemView,
          verticalGuideline);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
