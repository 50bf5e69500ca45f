/*
 * Gives typed access to the eight child views of the view_search_plusitem layout, whose root is a
 * RelativeLayout and one of whose children, sellerLayout, is itself a RelativeLayout. inflate
 * builds the tree and hands its root to bind. bind looks the eight IDs up in order and builds the
 * binding through the private constructor only when every one is found; otherwise it throws with
 * the name of the first one missing. getRoot returns the outer RelativeLayout, and the public
 * final fields give fixed, direct access to the children for the code that fills the item.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.ImageTextView;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.SquareImageView;

public final class ViewSearchPlusitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnWishAdd;

  @NonNull
  public final ShippingPriceTag freeDelivery;

  @NonNull
  public final SquareImageView plusItemImg;

  @NonNull
  public final CellItemTextView plusItemPrice;

  @NonNull
  public final ImageTextView plusItemTitle;

  @NonNull
  public final ImageView rightArrow;

  /**
   * This is a RelativeLayout of its own found under the root; seller_title and right_arrow are
   * looked up from the outer root, not from inside this view, so they need not be its children.
   */
  @NonNull
  public final RelativeLayout sellerLayout;

  @NonNull
  public final TextView sellerTitle;

  private ViewSearchPlusitemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnWishAdd, @NonNull ShippingPriceTag freeDelivery,
      @NonNull SquareImageView plusItemImg, @NonNull CellItemTextView plusItemPrice,
      @NonNull ImageTextView plusItemTitle, @NonNull ImageView rightArrow,
      @NonNull RelativeLayout sellerLayout, @NonNull TextView sellerTitle) {
    this.rootView = rootView;
    this.btnWishAdd = btnWishAdd;
    this.freeDelivery = freeDelivery;
    this.plusItemImg = plusItemImg;
    this.plusItemPrice = plusItemPrice;
    this.plusItemTitle = plusItemTitle;
    this.rightArrow = rightArrow;
    this.sellerLayout = sellerLayout;
    this.sellerTitle = sellerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchPlusitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchPlusitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_plusitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchPlusitemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // Each lookup searches from the outer root, so a child is found wherever it sits in the tree,
    // including inside sellerLayout.
    missingId: {
      id = R.id.btn_wish_add;
      ImageButton btnWishAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnWishAdd == null) {
        break missingId;
      }

      id = R.id.free_delivery;
      ShippingPriceTag freeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (freeDelivery == null) {
        break missingId;
      }

      id = R.id.plus_item_img;
      SquareImageView plusItemImg = ViewBindings.findChildViewById(rootView, id);
      if (plusItemImg == null) {
        break missingId;
      }

      id = R.id.plus_item_price;
      CellItemTextView plusItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (plusItemPrice == null) {
        break missingId;
      }

      id = R.id.plus_item_title;
      ImageTextView plusItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (plusItemTitle == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.seller_layout;
      RelativeLayout sellerLayout = ViewBindings.findChildViewById(rootView, id);
      if (sellerLayout == null) {
        break missingId;
      }

      id = R.id.seller_title;
      TextView sellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (sellerTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every view passed here is non-null,
      // matching the NonNull annotations on the fields.
      return new ViewSearchPlusitemBinding((RelativeLayout) rootView, btnWishAdd, freeDelivery,
          plusItemImg, plusItemPrice, plusItemTitle, rightArrow, sellerLayout, sellerTitle);
    }
    // For example, if btn_wish_add and free_delivery are found but plus_item_img is not, id was
    // last set to R.id.plus_item_img, so the message names that entry and the five later lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
