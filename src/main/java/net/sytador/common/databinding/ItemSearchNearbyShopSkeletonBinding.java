/*
 * Binds the item_search_nearby_shop_skeleton layout, a CardView with four placeholders at the
 * address, image, rating layout and title ids. Inflation feeds bind, which finds each child in
 * that order and builds the binding only when all four exist. Every child field is a plain View,
 * so the layout may use any widget type at these ids without breaking the binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemSearchNearbyShopSkeletonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * These ids match those in the nearby-shop item binding except for the rating layout, which that
   * binding does not look up.
   */
  @NonNull
  public final View searchNearbyShopItemAddress;

  @NonNull
  public final View searchNearbyShopItemImage;

  @NonNull
  public final View searchNearbyShopItemRatingLayout;

  @NonNull
  public final View searchNearbyShopItemTitle;

  private ItemSearchNearbyShopSkeletonBinding(@NonNull CardView rootView,
      @NonNull View searchNearbyShopItemAddress, @NonNull View searchNearbyShopItemImage,
      @NonNull View searchNearbyShopItemRatingLayout, @NonNull View searchNearbyShopItemTitle) {
    this.rootView = rootView;
    this.searchNearbyShopItemAddress = searchNearbyShopItemAddress;
    this.searchNearbyShopItemImage = searchNearbyShopItemImage;
    this.searchNearbyShopItemRatingLayout = searchNearbyShopItemRatingLayout;
    this.searchNearbyShopItemTitle = searchNearbyShopItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchNearbyShopSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchNearbyShopSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and the flag below decides whether the parent
    // receives it.
    View root = inflater.inflate(R.layout.item_search_nearby_shop_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchNearbyShopSkeletonBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    // If the image and title placeholders were both absent, the error would name the image id,
    // since it is looked up first.
    missingId: {
      id = R.id.search_nearby_shop_item_address;
      View searchNearbyShopItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (searchNearbyShopItemAddress == null) {
        break missingId;
      }

      id = R.id.search_nearby_shop_item_image;
      View searchNearbyShopItemImage = ViewBindings.findChildViewById(rootView, id);
      if (searchNearbyShopItemImage == null) {
        break missingId;
      }

      id = R.id.search_nearby_shop_item_rating_layout;
      View searchNearbyShopItemRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchNearbyShopItemRatingLayout == null) {
        break missingId;
      }

      id = R.id.search_nearby_shop_item_title;
      View searchNearbyShopItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchNearbyShopItemTitle == null) {
        break missingId;
      }

      // Only the root is cast, to CardView, and a different root type throws ClassCastException
      // here.
      return new ItemSearchNearbyShopSkeletonBinding((CardView) rootView,
          searchNearbyShopItemAddress, searchNearbyShopItemImage, searchNearbyShopItemRatingLayout,
          searchNearbyShopItemTitle);
    }
    // getResourceName converts the kept id into its full resource name, so the message identifies
    // which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
