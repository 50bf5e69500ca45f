/*
 * Holds typed references to the sixteen required child views of the item_deal_recommand_type1
 * layout, so callers can reach them without repeated lookups. Both inflate overloads end in bind.
 * bind finds each child by ID under the root and throws on the first one that is absent; otherwise
 * it hands every reference to the private constructor. The root must be a RelativeLayout, because
 * bind casts it. All references are final and set once, so an instance stays tied to the view tree
 * it was built from.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextViewForRecom;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTagForRecom;
import net.sytador.common.views.SquareImageView;

public final class ItemDealRecommandType1Binding implements ViewBinding {
  /**
   * Reachable only through getRoot; its declared type matches the cast in bind, so getRoot can
   * return RelativeLayout without casting again.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView auctionPeriodView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ShippingPriceTagForRecom deliveryFee;

  @NonNull
  public final LinearLayout deliveryInfo;

  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final View quickDivider;

  @NonNull
  public final QuickTag quickTag;

  @NonNull
  public final TextView recommendType1Title;

  @NonNull
  public final View recommendType1TopMargin;

  @NonNull
  public final TextView recommmendCountText;

  @NonNull
  public final TextView rightBottomText;

  @NonNull
  public final CellItemTextViewForRecom sellPrice;

  @NonNull
  public final TextView shipNation;

  @NonNull
  public final View shipNationDivider;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private ItemDealRecommandType1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView auctionPeriodView, @NonNull RelativeLayout contentLayout,
      @NonNull ShippingPriceTagForRecom deliveryFee, @NonNull LinearLayout deliveryInfo,
      @NonNull SquareImageView imageView, @NonNull View quickDivider, @NonNull QuickTag quickTag,
      @NonNull TextView recommendType1Title, @NonNull View recommendType1TopMargin,
      @NonNull TextView recommmendCountText, @NonNull TextView rightBottomText,
      @NonNull CellItemTextViewForRecom sellPrice, @NonNull TextView shipNation,
      @NonNull View shipNationDivider, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.auctionPeriodView = auctionPeriodView;
    this.contentLayout = contentLayout;
    this.deliveryFee = deliveryFee;
    this.deliveryInfo = deliveryInfo;
    this.imageView = imageView;
    this.quickDivider = quickDivider;
    this.quickTag = quickTag;
    this.recommendType1Title = recommendType1Title;
    this.recommendType1TopMargin = recommendType1TopMargin;
    this.recommmendCountText = recommmendCountText;
    this.rightBottomText = rightBottomText;
    this.sellPrice = sellPrice;
    this.shipNation = shipNation;
    this.shipNationDivider = shipNationDivider;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealRecommandType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealRecommandType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate is always told not to attach, even when attachToParent is true. Passing parent still
    // lets the inflater build layout params for the root. Attaching by hand afterwards keeps the
    // return value as the inflated root, which bind needs, rather than the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.item_deal_recommand_type1, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealRecommandType1Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to the single error path after it. id is
    // assigned before each lookup, so after a break it holds the ID that was not found. For
    // example, if auction_period_view and content_layout exist but delivery_fee does not, id is
    // left at R.id.delivery_fee and the message names that resource.
    missingId: {
      id = R.id.auction_period_view;
      // findChildViewById searches only the descendants of rootView, so a root that itself carries
      // this ID does not match.
      TextView auctionPeriodView = ViewBindings.findChildViewById(rootView, id);
      if (auctionPeriodView == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delivery_fee;
      ShippingPriceTagForRecom deliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFee == null) {
        break missingId;
      }

      id = R.id.delivery_info;
      LinearLayout deliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfo == null) {
        break missingId;
      }

      id = R.id.image_view;
      SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.recommend_type1_title;
      TextView recommendType1Title = ViewBindings.findChildViewById(rootView, id);
      if (recommendType1Title == null) {
        break missingId;
      }

      id = R.id.recommend_type1_top_margin;
      View recommendType1TopMargin = ViewBindings.findChildViewById(rootView, id);
      if (recommendType1TopMargin == null) {
        break missingId;
      }

      id = R.id.recommmend_count_text;
      TextView recommmendCountText = ViewBindings.findChildViewById(rootView, id);
      if (recommmendCountText == null) {
        break missingId;
      }

      id = R.id.right_bottom_text;
      TextView rightBottomText = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomText == null) {
        break missingId;
      }

      id = R.id.sell_price;
      CellItemTextViewForRecom sellPrice = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new ItemDealRecommandType1Binding((RelativeLayout) rootView, auctionPeriodView,
          contentLayout, deliveryFee, deliveryInfo, imageView, quickDivider, quickTag,
          recommendType1Title, recommendType1TopMargin, recommmendCountText, rightBottomText,
          sellPrice, shipNation, shipNationDivider, titleLayout, titleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException carrying the resource name, and no binding object
    // is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
