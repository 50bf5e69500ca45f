/*
 * Binds the item_main_best_seller_quube layout, which has a CardView root, to typed fields for the
 * same four ids bound by ItemMainBestSellerBinding. Here best_seller_item_image is typed as a
 * plain ImageView rather than AppCompatImageView. As there, both inflate overloads end in bind,
 * which checks the four ids in order and either builds the binding or throws naming the first one
 * missing.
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

/**
 * getRoot returns CardView here, so callers get the card type without casting.
 */
public final class ItemMainBestSellerQuubeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bestSellerItemImage;

  @NonNull
  public final CellItemTextView bestSellerItemPrice;

  @NonNull
  public final TextView bestSellerItemTitle;

  @NonNull
  public final TextView todaysDiscountRate;

  private ItemMainBestSellerQuubeBinding(@NonNull CardView rootView,
      @NonNull ImageView bestSellerItemImage, @NonNull CellItemTextView bestSellerItemPrice,
      @NonNull TextView bestSellerItemTitle, @NonNull TextView todaysDiscountRate) {
    this.rootView = rootView;
    this.bestSellerItemImage = bestSellerItemImage;
    this.bestSellerItemPrice = bestSellerItemPrice;
    this.bestSellerItemTitle = bestSellerItemTitle;
    this.todaysDiscountRate = todaysDiscountRate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBestSellerQuubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBestSellerQuubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is the layout's CardView root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_main_best_seller_quube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBestSellerQuubeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // For example, a layout lacking only best_seller_item_title passes the image and price lookups
    // and breaks with id set to best_seller_item_title. todays_discount_rate is then never looked
    // up.
    missingId: {
      id = R.id.best_seller_item_image;
      ImageView bestSellerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerItemImage == null) {
        break missingId;
      }

      id = R.id.best_seller_item_price;
      CellItemTextView bestSellerItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerItemPrice == null) {
        break missingId;
      }

      id = R.id.best_seller_item_title;
      TextView bestSellerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerItemTitle == null) {
        break missingId;
      }

      id = R.id.todays_discount_rate;
      TextView todaysDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (todaysDiscountRate == null) {
        break missingId;
      }

      // The cast demands a CardView root; a layout with another root type throws
      // ClassCastException here.
      return new ItemMainBestSellerQuubeBinding((CardView) rootView, bestSellerItemImage,
          bestSellerItemPrice, bestSellerItemTitle, todaysDiscountRate);
    }
    // Reached only through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
