/*
 * Gives typed access to the views of the view_main_best_seller_item layout, a ConstraintLayout
 * root with five required children: text views, an image and a CellItemTextView. inflate builds
 * the tree and passes it to bind, which either resolves all five and wraps them in a binding or
 * throws naming the first missing id. The binding holds references only; filling in text, image or
 * price is left to whoever holds it.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

public final class ViewMainBestSellerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemNumberingTextview;

  @NonNull
  public final AppCompatImageView mainBestSellerItemImage;

  @NonNull
  public final CellItemTextView mainBestSellerItemPrice;

  @NonNull
  public final AppCompatTextView mainBestSellerItemSoldCount;

  @NonNull
  public final AppCompatTextView mainBestSellerItemTitle;

  /**
   * Private, so instances exist only after bind has found all five children.
   */
  private ViewMainBestSellerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemNumberingTextview,
      @NonNull AppCompatImageView mainBestSellerItemImage,
      @NonNull CellItemTextView mainBestSellerItemPrice,
      @NonNull AppCompatTextView mainBestSellerItemSoldCount,
      @NonNull AppCompatTextView mainBestSellerItemTitle) {
    this.rootView = rootView;
    this.itemNumberingTextview = itemNumberingTextview;
    this.mainBestSellerItemImage = mainBestSellerItemImage;
    this.mainBestSellerItemPrice = mainBestSellerItemPrice;
    this.mainBestSellerItemSoldCount = mainBestSellerItemSoldCount;
    this.mainBestSellerItemTitle = mainBestSellerItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBestSellerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so it has no parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBestSellerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it is attached by hand below, and a null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_main_best_seller_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBestSellerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The five lookups run in a fixed order, so a layout lacking only main_best_seller_item_title
    // passes the first four and breaks with id set to R.id.main_best_seller_item_title.
    missingId: {
      id = R.id.item_numbering_textview;
      TextView itemNumberingTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemNumberingTextview == null) {
        break missingId;
      }

      id = R.id.main_best_seller_item_image;
      AppCompatImageView mainBestSellerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mainBestSellerItemImage == null) {
        break missingId;
      }

      id = R.id.main_best_seller_item_price;
      CellItemTextView mainBestSellerItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (mainBestSellerItemPrice == null) {
        break missingId;
      }

      id = R.id.main_best_seller_item_sold_count;
      AppCompatTextView mainBestSellerItemSoldCount = ViewBindings.findChildViewById(rootView, id);
      if (mainBestSellerItemSoldCount == null) {
        break missingId;
      }

      id = R.id.main_best_seller_item_title;
      AppCompatTextView mainBestSellerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainBestSellerItemTitle == null) {
        break missingId;
      }

      // Only reached with all five views non-null; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ViewMainBestSellerItemBinding((ConstraintLayout) rootView, itemNumberingTextview,
          mainBestSellerItemImage, mainBestSellerItemPrice, mainBestSellerItemSoldCount,
          mainBestSellerItemTitle);
    }
    // getResourceName converts the failing id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
