/*
 * Binds the item_group_buy_share_plus layout, whose root is a CardView, to five required children:
 * a discount rate text, an item image, two CellItemTextView prices and a title. Both inflate
 * overloads end in bind, which looks the children up in a fixed order and throws on the first
 * missing ID. Otherwise it passes every reference to the private constructor.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

public final class ItemGroupBuySharePlusBinding implements ViewBinding {
  /**
   * Declared as CardView because bind casts the root to that type, so getRoot returns it without
   * another cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView gbSharePlusDiscountRate;

  @NonNull
  public final ImageView gbSharePlusItemImage;

  /**
   * Price and retail price share the CellItemTextView type but have separate IDs, so each field
   * refers to its own view.
   */
  @NonNull
  public final CellItemTextView gbSharePlusItemPrice;

  @NonNull
  public final CellItemTextView gbSharePlusItemRetailPrice;

  @NonNull
  public final TextView gbSharePlusItemTitle;

  private ItemGroupBuySharePlusBinding(@NonNull CardView rootView,
      @NonNull TextView gbSharePlusDiscountRate, @NonNull ImageView gbSharePlusItemImage,
      @NonNull CellItemTextView gbSharePlusItemPrice,
      @NonNull CellItemTextView gbSharePlusItemRetailPrice,
      @NonNull TextView gbSharePlusItemTitle) {
    this.rootView = rootView;
    this.gbSharePlusDiscountRate = gbSharePlusDiscountRate;
    this.gbSharePlusItemImage = gbSharePlusItemImage;
    this.gbSharePlusItemPrice = gbSharePlusItemPrice;
    this.gbSharePlusItemRetailPrice = gbSharePlusItemRetailPrice;
    this.gbSharePlusItemTitle = gbSharePlusItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBuySharePlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBuySharePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the result is this layout's root; parent is used only
    // for layout params unless attachToParent asks for addView, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_group_buy_share_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBuySharePlusBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. For
    // example, if the discount rate and image are found but gb_share_plus_item_price is not, id is
    // R.id.gb_share_plus_item_price.
    missingId: {
      id = R.id.gb_share_plus_discount_rate;
      TextView gbSharePlusDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (gbSharePlusDiscountRate == null) {
        break missingId;
      }

      id = R.id.gb_share_plus_item_image;
      ImageView gbSharePlusItemImage = ViewBindings.findChildViewById(rootView, id);
      if (gbSharePlusItemImage == null) {
        break missingId;
      }

      id = R.id.gb_share_plus_item_price;
      CellItemTextView gbSharePlusItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (gbSharePlusItemPrice == null) {
        break missingId;
      }

      id = R.id.gb_share_plus_item_retail_price;
      CellItemTextView gbSharePlusItemRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (gbSharePlusItemRetailPrice == null) {
        break missingId;
      }

      id = R.id.gb_share_plus_item_title;
      TextView gbSharePlusItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (gbSharePlusItemTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a CardView.
      return new ItemGroupBuySharePlusBinding((CardView) rootView, gbSharePlusDiscountRate,
          gbSharePlusItemImage, gbSharePlusItemPrice, gbSharePlusItemRetailPrice,
          gbSharePlusItemTitle);
    }
    // getResourceName gives the readable name of the missing ID for the exception message, and
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
