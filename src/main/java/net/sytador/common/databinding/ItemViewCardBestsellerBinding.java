/*
 * Gives typed access to the nineteen child views of R.layout.item_view_card_bestseller and to its
 * root. Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * child by id in a fixed order and then calls the private constructor with all of them. If a
 * lookup returns null, bind stops there and throws a NullPointerException naming that id, so a
 * binding never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.ImageTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.SquareImageView;
import net.sytador.common.views.UnitItemView;

/**
 * Instances come only from bind, because the constructor is private; inflate and bind are the only
 * entry points.
 */
public final class ItemViewCardBestsellerBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast from the View given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bestsellerDeliveryLayout;

  @NonNull
  public final TextView bsSlideNumberingText;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerQuick;

  @NonNull
  public final QuickTag flagQuick;

  @NonNull
  public final ImageTextView goodsTitle;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final View nationDivider;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView recommendCount;

  @NonNull
  public final CellItemTextView retailpriceTextview;

  @NonNull
  public final FrameLayout selectedLayout;

  @NonNull
  public final CellItemTextView sellpriceTextview;

  @NonNull
  public final TextView shipNation;

  @NonNull
  public final ShippingPriceTag shipTag;

  @NonNull
  public final SquareImageView slideImage;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final UnitItemView unitText;

  @NonNull
  public final View viewDivider;

  /**
   * Takes references that bind has already checked for null. Several parameters share a type
   * (View, TextView, LinearLayout, CellItemTextView), so a swapped argument in bind would still
   * compile; the argument order there must match this parameter order.
   */
  private ItemViewCardBestsellerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bestsellerDeliveryLayout, @NonNull TextView bsSlideNumberingText,
      @NonNull View divider, @NonNull View dividerQuick, @NonNull QuickTag flagQuick,
      @NonNull ImageTextView goodsTitle, @NonNull ConstraintLayout itemLayout,
      @NonNull View nationDivider, @NonNull LinearLayout priceLayout,
      @NonNull TextView recommendCount, @NonNull CellItemTextView retailpriceTextview,
      @NonNull FrameLayout selectedLayout, @NonNull CellItemTextView sellpriceTextview,
      @NonNull TextView shipNation, @NonNull ShippingPriceTag shipTag,
      @NonNull SquareImageView slideImage, @NonNull ImageView starImage,
      @NonNull UnitItemView unitText, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bestsellerDeliveryLayout = bestsellerDeliveryLayout;
    this.bsSlideNumberingText = bsSlideNumberingText;
    this.divider = divider;
    this.dividerQuick = dividerQuick;
    this.flagQuick = flagQuick;
    this.goodsTitle = goodsTitle;
    this.itemLayout = itemLayout;
    this.nationDivider = nationDivider;
    this.priceLayout = priceLayout;
    this.recommendCount = recommendCount;
    this.retailpriceTextview = retailpriceTextview;
    this.selectedLayout = selectedLayout;
    this.sellpriceTextview = sellpriceTextview;
    this.shipNation = shipNation;
    this.shipTag = shipTag;
    this.slideImage = slideImage;
    this.starImage = starImage;
    this.unitText = unitText;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the same ConstraintLayout that bind received, with the narrower return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against a
   * container and the view stays detached.
   */
  @NonNull
  public static ItemViewCardBestsellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is then passed to
   * parent.addView.
   */
  @NonNull
  public static ItemViewCardBestsellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from the parent while leaving it detached. The add is done by hand below, so inflate always
    // gets back the inflated root itself and can hand it to bind.
    View root = inflater.inflate(R.layout.item_view_card_bestseller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first id not found below rootView ends the search, and no binding is created.
   */
  @NonNull
  public static ItemViewCardBestsellerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bestseller_delivery_layout;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches.
      LinearLayout bestsellerDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (bestsellerDeliveryLayout == null) {
        break missingId;
      }

      id = R.id.bs_slide_numbering_text;
      TextView bsSlideNumberingText = ViewBindings.findChildViewById(rootView, id);
      if (bsSlideNumberingText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_quick;
      View dividerQuick = ViewBindings.findChildViewById(rootView, id);
      if (dividerQuick == null) {
        break missingId;
      }

      id = R.id.flag_quick;
      QuickTag flagQuick = ViewBindings.findChildViewById(rootView, id);
      if (flagQuick == null) {
        break missingId;
      }

      // Example: if goods_title were absent, the five lookups above succeed. The break below then
      // leaves id holding R.id.goods_title, and the message names that entry in the form
      // package:id/goods_title.
      id = R.id.goods_title;
      ImageTextView goodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitle == null) {
        break missingId;
      }

      // item_layout is found among the descendants, so it is a separate ConstraintLayout from the
      // root.
      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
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

      id = R.id.recommend_count;
      TextView recommendCount = ViewBindings.findChildViewById(rootView, id);
      if (recommendCount == null) {
        break missingId;
      }

      id = R.id.retailprice_textview;
      CellItemTextView retailpriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (retailpriceTextview == null) {
        break missingId;
      }

      id = R.id.selected_layout;
      FrameLayout selectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }

      id = R.id.sellprice_textview;
      CellItemTextView sellpriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (sellpriceTextview == null) {
        break missingId;
      }

      id = R.id.ship_nation;
      TextView shipNation = ViewBindings.findChildViewById(rootView, id);
      if (shipNation == null) {
        break missingId;
      }

      id = R.id.shipTag;
      ShippingPriceTag shipTag = ViewBindings.findChildViewById(rootView, id);
      if (shipTag == null) {
        break missingId;
      }

      id = R.id.slide_image;
      SquareImageView slideImage = ViewBindings.findChildViewById(rootView, id);
      if (slideImage == null) {
        break missingId;
      }

      id = R.id.star_image;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.unit_text;
      UnitItemView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast throws
      // ClassCastException if the passed view is not a ConstraintLayout.
      return new ItemViewCardBestsellerBinding((ConstraintLayout) rootView,
          bestsellerDeliveryLayout, bsSlideNumberingText, divider, dividerQuick, flagQuick,
          goodsTitle, itemLayout, nationDivider, priceLayout, recommendCount, retailpriceTextview,
          selectedLayout, sellpriceTextview, shipNation, shipTag, slideImage, starImage, unitText,
          viewDivider);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
