/*
 * Binds item_main_roulette_chance, whose root is a CardView, to four typed child fields: an image,
 * a title and two CellItemTextView price views. Both inflate overloads lead into bind, which
 * checks each required child in a fixed order. bind builds an instance only when all four children
 * are found. A missing child ends in a NullPointerException that names its resource id; otherwise
 * the instance simply holds the found references.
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

public final class ItemMainRouletteChanceBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView rather than View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView rouletteChanceItemImage;

  @NonNull
  public final CellItemTextView rouletteChanceItemRetailPrice;

  @NonNull
  public final CellItemTextView rouletteChanceItemSellPrice;

  @NonNull
  public final TextView rouletteChanceItemTitle;

  /**
   * Private; bind is the only caller and passes views that have each passed a null check.
   */
  private ItemMainRouletteChanceBinding(@NonNull CardView rootView,
      @NonNull ImageView rouletteChanceItemImage,
      @NonNull CellItemTextView rouletteChanceItemRetailPrice,
      @NonNull CellItemTextView rouletteChanceItemSellPrice,
      @NonNull TextView rouletteChanceItemTitle) {
    this.rootView = rootView;
    this.rouletteChanceItemImage = rouletteChanceItemImage;
    this.rouletteChanceItemRetailPrice = rouletteChanceItemRetailPrice;
    this.rouletteChanceItemSellPrice = rouletteChanceItemSellPrice;
    this.rouletteChanceItemTitle = rouletteChanceItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainRouletteChanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainRouletteChanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout parameters. Attaching happens below
    // and calls addView on parent, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_main_roulette_chance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainRouletteChanceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run image, retail price, sell price, then title. If both price views are missing,
    // only roulette_chance_item_retail_price is reported, because the break happens at the first
    // failure.
    missingId: {
      id = R.id.roulette_chance_item_image;
      ImageView rouletteChanceItemImage = ViewBindings.findChildViewById(rootView, id);
      if (rouletteChanceItemImage == null) {
        break missingId;
      }

      id = R.id.roulette_chance_item_retail_price;
      CellItemTextView rouletteChanceItemRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (rouletteChanceItemRetailPrice == null) {
        break missingId;
      }

      id = R.id.roulette_chance_item_sell_price;
      CellItemTextView rouletteChanceItemSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (rouletteChanceItemSellPrice == null) {
        break missingId;
      }

      id = R.id.roulette_chance_item_title;
      TextView rouletteChanceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (rouletteChanceItemTitle == null) {
        break missingId;
      }

      // Casting to CardView means the layout root must be a CardView, or this throws
      // ClassCastException.
      return new ItemMainRouletteChanceBinding((CardView) rootView, rouletteChanceItemImage,
          rouletteChanceItemRetailPrice, rouletteChanceItemSellPrice, rouletteChanceItemTitle);
    }
    // id here is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
