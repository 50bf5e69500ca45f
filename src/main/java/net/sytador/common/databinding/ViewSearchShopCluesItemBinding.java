/*
 * Binds one shop clues item: a ConstraintLayout root with an image, a title, a discount rate text,
 * and a price area whose retail and sell prices are CellItemTextView instances. inflate creates
 * R.layout.view_search_shop_clues_item and forwards it to bind. bind resolves each id in order and
 * throws on the first one that is absent, so a returned binding has all six references set.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

/**
 * The private constructor forces creation through bind; fields are final and non-null afterwards.
 */
public final class ViewSearchShopCluesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shopCluesItemDiscountRate;

  @NonNull
  public final ImageView shopCluesItemImage;

  @NonNull
  public final ConstraintLayout shopCluesItemPriceSpace;

  /**
   * Both price fields are typed as CellItemTextView, so the layout must declare that class under
   * these ids; a plain TextView there would fail the cast during bind.
   */
  @NonNull
  public final CellItemTextView shopCluesItemRetailPrice;

  @NonNull
  public final CellItemTextView shopCluesItemSellPrice;

  @NonNull
  public final TextView shopCluesItemTitle;

  private ViewSearchShopCluesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shopCluesItemDiscountRate, @NonNull ImageView shopCluesItemImage,
      @NonNull ConstraintLayout shopCluesItemPriceSpace,
      @NonNull CellItemTextView shopCluesItemRetailPrice,
      @NonNull CellItemTextView shopCluesItemSellPrice, @NonNull TextView shopCluesItemTitle) {
    this.rootView = rootView;
    this.shopCluesItemDiscountRate = shopCluesItemDiscountRate;
    this.shopCluesItemImage = shopCluesItemImage;
    this.shopCluesItemPriceSpace = shopCluesItemPriceSpace;
    this.shopCluesItemRetailPrice = shopCluesItemRetailPrice;
    this.shopCluesItemSellPrice = shopCluesItemSellPrice;
    this.shopCluesItemTitle = shopCluesItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchShopCluesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchShopCluesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the optional addView below is the only attach step; the parent
    // still supplies layout params for the root element.
    View root = inflater.inflate(R.layout.view_search_shop_clues_item, parent, false);
    // Needs a non-null parent when the flag is true, because addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchShopCluesItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The break target for all six checks; falling out of this block means id holds the first id
    // that returned null.
    missingId: {
      id = R.id.shop_clues_item_discount_rate;
      TextView shopCluesItemDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (shopCluesItemDiscountRate == null) {
        break missingId;
      }

      id = R.id.shop_clues_item_image;
      ImageView shopCluesItemImage = ViewBindings.findChildViewById(rootView, id);
      if (shopCluesItemImage == null) {
        break missingId;
      }

      id = R.id.shop_clues_item_price_space;
      ConstraintLayout shopCluesItemPriceSpace = ViewBindings.findChildViewById(rootView, id);
      if (shopCluesItemPriceSpace == null) {
        break missingId;
      }

      id = R.id.shop_clues_item_retail_price;
      // Found by id and then checked, in the same way as the other five views; a view of a
      // different class under this id throws ClassCastException at the assignment instead of
      // returning null.
      CellItemTextView shopCluesItemRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopCluesItemRetailPrice == null) {
        break missingId;
      }

      id = R.id.shop_clues_item_sell_price;
      CellItemTextView shopCluesItemSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopCluesItemSellPrice == null) {
        break missingId;
      }

      id = R.id.shop_clues_item_title;
      TextView shopCluesItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopCluesItemTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root itself must be a ConstraintLayout for
      // the cast to hold.
      return new ViewSearchShopCluesItemBinding((ConstraintLayout) rootView,
          shopCluesItemDiscountRate, shopCluesItemImage, shopCluesItemPriceSpace,
          shopCluesItemRetailPrice, shopCluesItemSellPrice, shopCluesItemTitle);
    }
    // Looks up the resource name of the failing id for the message; for example, a layout lacking
    // shop_clues_item_image fails at the second check and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
