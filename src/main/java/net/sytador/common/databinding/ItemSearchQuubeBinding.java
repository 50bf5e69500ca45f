/*
 * Holds typed references to the views of the item_search_quube layout, whose root is a CardView.
 * Callers either inflate the layout through one of the two inflate methods or hand an already
 * inflated root to bind. Both paths end in bind, which looks up fifteen child views by id in a
 * fixed order and passes them, with the root, to the private constructor. If any lookup returns
 * null, bind throws instead of building a partial binding, so every public field of a returned
 * instance is non-null. An instance holds no other state and never changes after construction.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.UnitItemView;

public final class ItemSearchQuubeBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed through getRoot, so callers receive it typed as a
   * CardView rather than a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View deliveryDivider;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final LinearLayout flagLayout;

  @NonNull
  public final ShippingPriceTag freeDelivery;

  @NonNull
  public final View nationDivider;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final QuickTag quickDelivery;

  /**
   * retailpriceTextview and searchQuubeItemPrice share the type CellItemTextView, so swapping them
   * in the constructor call would still compile but bind the wrong views.
   */
  @NonNull
  public final CellItemTextView retailpriceTextview;

  @NonNull
  public final TextView searchItemListSellerShopName;

  @NonNull
  public final ConstraintLayout searchQuubeContainer;

  @NonNull
  public final ImageView searchQuubeItemImage;

  @NonNull
  public final CellItemTextView searchQuubeItemPrice;

  @NonNull
  public final TextView searchQuubeItemTitle;

  @NonNull
  public final TextView shipNation;

  @NonNull
  public final UnitItemView unitText;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * argument for null.
   */
  private ItemSearchQuubeBinding(@NonNull CardView rootView, @NonNull View deliveryDivider,
      @NonNull ImageView divider, @NonNull LinearLayout flagLayout,
      @NonNull ShippingPriceTag freeDelivery, @NonNull View nationDivider,
      @NonNull LinearLayout priceLayout, @NonNull QuickTag quickDelivery,
      @NonNull CellItemTextView retailpriceTextview,
      @NonNull TextView searchItemListSellerShopName, @NonNull ConstraintLayout searchQuubeContainer,
      @NonNull ImageView searchQuubeItemImage, @NonNull CellItemTextView searchQuubeItemPrice,
      @NonNull TextView searchQuubeItemTitle, @NonNull TextView shipNation,
      @NonNull UnitItemView unitText) {
    this.rootView = rootView;
    this.deliveryDivider = deliveryDivider;
    this.divider = divider;
    this.flagLayout = flagLayout;
    this.freeDelivery = freeDelivery;
    this.nationDivider = nationDivider;
    this.priceLayout = priceLayout;
    this.quickDelivery = quickDelivery;
    this.retailpriceTextview = retailpriceTextview;
    this.searchItemListSellerShopName = searchItemListSellerShopName;
    this.searchQuubeContainer = searchQuubeContainer;
    this.searchQuubeItemImage = searchQuubeItemImage;
    this.searchQuubeItemPrice = searchQuubeItemPrice;
    this.searchQuubeItemTitle = searchQuubeItemTitle;
    this.shipNation = shipNation;
    this.unitText = unitText;
  }

  /**
   * Returns the same CardView that was inflated or passed to bind, never a wrapper or copy.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static ItemSearchQuubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ItemSearchQuubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets LayoutInflater build layout params for
    // the root from the parent's type without attaching it. Attaching, if asked for, happens in
    // the next step, so this method works on the inflated root itself rather than on the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_search_quube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of item_search_quube. The cast at the end fails with
   * ClassCastException if it is not a CardView, and that cast is reached only after all lookups
   * succeed.
   */
  @NonNull
  public static ItemSearchQuubeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // The labeled block gives one exit for all lookups: any null breaks out past the return to the
    // throw below, with id still holding the id that failed. For example, if ship_nation is
    // absent, the thirteen earlier lookups succeed, id is set to R.id.ship_nation, and the
    // exception names that id.
    missingId: {
      id = R.id.delivery_divider;
      View deliveryDivider = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flag_layout;
      LinearLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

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

      id = R.id.retailprice_textview;
      CellItemTextView retailpriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (retailpriceTextview == null) {
        break missingId;
      }

      id = R.id.search_item_list_seller_shop_name;
      TextView searchItemListSellerShopName = ViewBindings.findChildViewById(rootView, id);
      if (searchItemListSellerShopName == null) {
        break missingId;
      }

      id = R.id.search_quube_container;
      ConstraintLayout searchQuubeContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchQuubeContainer == null) {
        break missingId;
      }

      id = R.id.search_quube_item_Image;
      ImageView searchQuubeItemImage = ViewBindings.findChildViewById(rootView, id);
      if (searchQuubeItemImage == null) {
        break missingId;
      }

      id = R.id.search_quube_item_price;
      CellItemTextView searchQuubeItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (searchQuubeItemPrice == null) {
        break missingId;
      }

      id = R.id.search_quube_item_title;
      TextView searchQuubeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchQuubeItemTitle == null) {
        break missingId;
      }

      id = R.id.ship_nation;
      TextView shipNation = ViewBindings.findChildViewById(rootView, id);
      if (shipNation == null) {
        break missingId;
      }

      id = R.id.unit_text;
      UnitItemView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have returned views.
      return new ItemSearchQuubeBinding((CardView) rootView, deliveryDivider, divider, flagLayout,
          freeDelivery, nationDivider, priceLayout, quickDelivery, retailpriceTextview,
          searchItemListSellerShopName, searchQuubeContainer, searchQuubeItemImage,
          searchQuubeItemPrice, searchQuubeItemTitle, shipNation, unitText);
    }
    // Turns the numeric id into its full resource name, of the form package:type/entry, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
