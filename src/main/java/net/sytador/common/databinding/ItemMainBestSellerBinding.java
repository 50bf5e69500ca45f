/*
 * Binds the item_main_best_seller layout to typed fields for best_seller_item_image,
 * best_seller_item_price, best_seller_item_title and todays_discount_rate under a ConstraintLayout
 * root. inflate creates the layout detached, optionally attaches it, and calls bind. bind looks up
 * the four ids in that order, builds the binding when all are present, and otherwise throws with
 * the first missing id's resource name. The image is typed AppCompatImageView and the price
 * CellItemTextView, so a layout declaring other classes for those ids fails with
 * ClassCastException during bind.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

public final class ItemMainBestSellerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bestSellerItemImage;

  @NonNull
  public final CellItemTextView bestSellerItemPrice;

  @NonNull
  public final TextView bestSellerItemTitle;

  @NonNull
  public final TextView todaysDiscountRate;

  /**
   * Only bind calls this, after null-checking each view, so the stored fields are never null.
   */
  private ItemMainBestSellerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bestSellerItemImage,
      @NonNull CellItemTextView bestSellerItemPrice, @NonNull TextView bestSellerItemTitle,
      @NonNull TextView todaysDiscountRate) {
    this.rootView = rootView;
    this.bestSellerItemImage = bestSellerItemImage;
    this.bestSellerItemPrice = bestSellerItemPrice;
    this.bestSellerItemTitle = bestSellerItemTitle;
    this.todaysDiscountRate = todaysDiscountRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBestSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBestSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root rather than the parent, which bind
    // needs; attaching is left to addView below.
    View root = inflater.inflate(R.layout.item_main_best_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBestSellerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Order matters for the report. With best_seller_item_price and todays_discount_rate both
    // missing, the block stops at the price lookup and the message names best_seller_item_price.
    missingId: {
      id = R.id.best_seller_item_image;
      AppCompatImageView bestSellerItemImage = ViewBindings.findChildViewById(rootView, id);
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

      // Requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ItemMainBestSellerBinding((ConstraintLayout) rootView, bestSellerItemImage,
          bestSellerItemPrice, bestSellerItemTitle, todaysDiscountRate);
    }
    // Resolves the failed id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
