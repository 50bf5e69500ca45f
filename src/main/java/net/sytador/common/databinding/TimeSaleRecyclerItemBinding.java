/*
 * Binds the time sale item cell, a ConstraintLayout root over 27 child views of standard, androidx
 * and views-package types. Either inflate overload builds the tree and calls bind, which fetches
 * each child by resource ID in a fixed order and stops at the first miss, throwing a
 * NullPointerException with that ID's resource name. Only when every lookup succeeds does bind
 * reach the private constructor, so each public field of a returned binding refers to a view in
 * the same tree. rootLayout and the root are one object.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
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

public final class TimeSaleRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShippingPriceTag deliveryFee;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView lineDown;

  /**
   * Declared as plain View, so only View methods are available on lineUp without a cast, and the
   * same holds for midLine, quickDivider and shipNationDivider.
   */
  @NonNull
  public final View lineUp;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View midLine;

  @NonNull
  public final ImageView overlayStickerView;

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
   * rootLayout is never looked up: bind sets it to the root itself, so it and getRoot() return the
   * same ConstraintLayout.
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

  @NonNull
  public final ImageView stickerView;

  @NonNull
  public final ConstraintLayout timeSaleCountArea;

  @NonNull
  public final TextView timeSaleDiscountText;

  @NonNull
  public final ConstraintLayout timeSaleItemLayout;

  @NonNull
  public final FrameLayout timeSaleSelectedLayout;

  /**
   * Typed as AppCompatImageView rather than ImageView, so bind requires that class or a subclass
   * under time_sale_video_play_button.
   */
  @NonNull
  public final AppCompatImageView timeSaleVideoPlayButton;

  @NonNull
  public final UnitItemView unitText;

  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final ConstraintLayout videoAreaLayout;

  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final ImageView videoThumbnailView;

  /**
   * Takes every view already resolved, and being private it leaves bind, after its null checks, as
   * the only place a binding is built.
   */
  private TimeSaleRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShippingPriceTag deliveryFee, @NonNull TextView itemTitle,
      @NonNull ImageView lineDown, @NonNull View lineUp, @NonNull LinearLayout linearLayout,
      @NonNull View midLine, @NonNull ImageView overlayStickerView,
      @NonNull SquareImageView plusItemImg, @NonNull View quickDivider, @NonNull QuickTag quickTag,
      @NonNull TextView recommendCount, @NonNull CellItemTextView retailPrice,
      @NonNull ConstraintLayout rootLayout, @NonNull CellItemTextView sellPrice,
      @NonNull TextView shipNation, @NonNull View shipNationDivider, @NonNull TextView soldCount,
      @NonNull ImageView stickerView, @NonNull ConstraintLayout timeSaleCountArea,
      @NonNull TextView timeSaleDiscountText, @NonNull ConstraintLayout timeSaleItemLayout,
      @NonNull FrameLayout timeSaleSelectedLayout,
      @NonNull AppCompatImageView timeSaleVideoPlayButton, @NonNull UnitItemView unitText,
      @NonNull Guideline verticalGuideline, @NonNull ConstraintLayout videoAreaLayout,
      @NonNull CardView videoContainer, @NonNull ImageView videoThumbnailView) {
    this.rootView = rootView;
    this.deliveryFee = deliveryFee;
    this.itemTitle = itemTitle;
    this.lineDown = lineDown;
    this.lineUp = lineUp;
    this.linearLayout = linearLayout;
    this.midLine = midLine;
    this.overlayStickerView = overlayStickerView;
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
    this.stickerView = stickerView;
    this.timeSaleCountArea = timeSaleCountArea;
    this.timeSaleDiscountText = timeSaleDiscountText;
    this.timeSaleItemLayout = timeSaleItemLayout;
    this.timeSaleSelectedLayout = timeSaleSelectedLayout;
    this.timeSaleVideoPlayButton = timeSaleVideoPlayButton;
    this.unitText = unitText;
    this.verticalGuideline = verticalGuideline;
    this.videoAreaLayout = videoAreaLayout;
    this.videoContainer = videoContainer;
    this.videoThumbnailView = videoThumbnailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSaleRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSaleRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.time_sale_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSaleRecyclerItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that is reported.
    int id;
    // Lookups follow field order, and a break skips the rest and falls to the code after the block
    // with id still holding the failed ID. For example, if delivery_fee exists but item_title does
    // not, binding stops at the second lookup and reports item_title even when later views are
    // also missing.
    missingId: {
      id = R.id.delivery_fee;
      // findChildViewById returns a generic type, so a view with this ID but of another class
      // throws ClassCastException at this assignment rather than reaching the null check.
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
      // Assigned as a View, so any view class under line_up is accepted.
      View lineUp = ViewBindings.findChildViewById(rootView, id);
      if (lineUp == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mid_line;
      View midLine = ViewBindings.findChildViewById(rootView, id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.overlay_sticker_view;
      ImageView overlayStickerView = ViewBindings.findChildViewById(rootView, id);
      if (overlayStickerView == null) {
        break missingId;
      }

      id = R.id.plus_item_img;
      // SquareImageView, QuickTag, CellItemTextView, ShippingPriceTag and UnitItemView come from
      // the views package, and the layout must declare those classes or subclasses under these
      // IDs.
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

      // findChildViewById searches only below the root, so the root cannot be found that way and
      // is cast instead; a root that is not a ConstraintLayout throws ClassCastException here,
      // before the remaining lookups.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The cast above leaves id alone, so from here a miss is still reported by the ID of the
      // lookup that failed.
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

      id = R.id.sticker_view;
      ImageView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      // Containers such as ConstraintLayout, FrameLayout and CardView are fetched like leaf views,
      // and a nested layout is found anywhere below the root.
      id = R.id.time_sale_count_area;
      ConstraintLayout timeSaleCountArea = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleCountArea == null) {
        break missingId;
      }

      id = R.id.time_sale_discount_text;
      TextView timeSaleDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleDiscountText == null) {
        break missingId;
      }

      id = R.id.time_sale_item_layout;
      ConstraintLayout timeSaleItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleItemLayout == null) {
        break missingId;
      }

      id = R.id.time_sale_selected_layout;
      FrameLayout timeSaleSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleSelectedLayout == null) {
        break missingId;
      }

      id = R.id.time_sale_video_play_button;
      AppCompatImageView timeSaleVideoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleVideoPlayButton == null) {
        break missingId;
      }

      id = R.id.unit_text;
      UnitItemView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      // Guideline is a View subclass, so it is resolved like the others and a missing guideline
      // also stops binding.
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.video_area_layout;
      ConstraintLayout videoAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoAreaLayout == null) {
        break missingId;
      }

      id = R.id.video_container;
      CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_view;
      // Last lookup, so reaching the return below means all 27 children were found.
      ImageView videoThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailView == null) {
        break missingId;
      }

      // This second cast of rootView repeats the earlier one and cannot fail here, so rootView and
      // rootLayout hold the same instance.
      return new TimeSaleRecyclerItemBinding((ConstraintLayout) rootView, deliveryFee, itemTitle,
          lineDown, lineUp, linearLayout, midLine, overlayStickerView, plusItemImg, quickDivider,
          quickTag, recommendCount, retailPrice, rootLayout, sellPrice, shipNation, shipNationDivider,
          soldCount, stickerView, timeSaleCountArea, timeSaleDiscountText, timeSaleItemLayout,
          timeSaleSelectedLayout, timeSaleVideoPlayButton, unitText, verticalGuideline,
          videoAreaLayout, videoContainer, videoThumbnailView);
    }
    // Runs only after a break, since the block has no exit but the return, and getResourceName
    // turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
