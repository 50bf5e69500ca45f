/*
 * Binds the item_search_nearby_shop layout, a CardView holding an item image, title, price and
 * address, plus seller text and a seller LinearLayout. Inflate delegates to bind, which resolves
 * the six children by id in a fixed order, each typed to the class its field declares. The binding
 * is built only once every child is found. The root is kept private and exposed through getRoot as
 * a CardView, while the child views are public final fields.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

public final class ItemSearchNearbyShopBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView searchNearbyShopItemAddress;

  @NonNull
  public final SquareImageView searchNearbyShopItemImage;

  @NonNull
  public final CellItemTextView searchNearbyShopItemPrice;

  @NonNull
  public final TextView searchNearbyShopItemTitle;

  @NonNull
  public final TextView searchNearbyShopSeller;

  @NonNull
  public final LinearLayout searchNearbyShopSellerLayout;

  private ItemSearchNearbyShopBinding(@NonNull CardView rootView,
      @NonNull TextView searchNearbyShopItemAddress,
      @NonNull SquareImageView searchNearbyShopItemImage,
      @NonNull CellItemTextView searchNearbyShopItemPrice,
      @NonNull TextView searchNearbyShopItemTitle, @NonNull TextView searchNearbyShopSeller,
      @NonNull LinearLayout searchNearbyShopSellerLayout) {
    this.rootView = rootView;
    this.searchNearbyShopItemAddress = searchNearbyShopItemAddress;
    this.searchNearbyShopItemImage = searchNearbyShopItemImage;
    this.searchNearbyShopItemPrice = searchNearbyShopItemPrice;
    this.searchNearbyShopItemTitle = searchNearbyShopItemTitle;
    this.searchNearbyShopSeller = searchNearbyShopSeller;
    this.searchNearbyShopSellerLayout = searchNearbyShopSellerLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchNearbyShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchNearbyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still using the parent for
    // layout parameters, and attachment is left to the flag below.
    View root = inflater.inflate(R.layout.item_search_nearby_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchNearbyShopBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    // Lookups run in the order address, image, price, title, seller, seller layout. When several
    // views are absent, only the first in that order is reported: a layout lacking both the title
    // and the seller yields an error naming the title id.
    missingId: {
      id = R.id.search_nearby_shop_item_address;
      // findChildViewById returns null when no view with this id exists below the root, and each
      // check that follows handles that case.
      TextView searchNearbyShopItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (searchNearbyShopItemAddress == null) {
        break missingId;
      }

      id = R.id.search_nearby_shop_item_image;
      SquareImageView searchNearbyShopItemImage = ViewBindings.findChildViewById(rootView, id);
      if (searchNearbyShopItemImage == null) {
        break missingId;
      }

      id = R.id.search_nearby_shop_item_price;
      CellItemTextView searchNearbyShopItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (searchNearbyShopItemPrice == null) {
        break missingId;
      }

      id = R.id.search_nearby_shop_item_title;
      TextView searchNearbyShopItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchNearbyShopItemTitle == null) {
        break missingId;
      }

      id = R.id.search_nearby_shop_seller;
      TextView searchNearbyShopSeller = ViewBindings.findChildViewById(rootView, id);
      if (searchNearbyShopSeller == null) {
        break missingId;
      }

      id = R.id.search_nearby_shop_seller_layout;
      LinearLayout searchNearbyShopSellerLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchNearbyShopSellerLayout == null) {
        break missingId;
      }

      // The root is cast to CardView only after all lookups succeed, so a layout with the wrong
      // root type fails with ClassCastException rather than the missing-view error.
      return new ItemSearchNearbyShopBinding((CardView) rootView, searchNearbyShopItemAddress,
          searchNearbyShopItemImage, searchNearbyShopItemPrice, searchNearbyShopItemTitle,
          searchNearbyShopSeller, searchNearbyShopSellerLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
