/*
 * Wraps an inflated group_category_deal_plus_view tree whose root is a RelativeLayout. Unlike the
 * other fields, dealRootLayout is the root itself, taken by a cast before any lookup, so rootView
 * and dealRootLayout point to one object. Both inflate methods end in bind, which finds seven
 * children in order and, at the first absence, throws with that view's resource name. A returned
 * instance therefore has every field non-null.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

public final class GroupCategoryDealPlusViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dealRootLayout;

  @NonNull
  public final SquareImageView plusItemImg;

  @NonNull
  public final CellItemTextView plusItemPrice;

  @NonNull
  public final TextView plusItemTitle;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView sellerForum;

  @NonNull
  public final RelativeLayout sellerLayout;

  @NonNull
  public final TextView sellerTitle;

  /**
   * Private, so instances are built only from bind after all lookups succeed.
   */
  private GroupCategoryDealPlusViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dealRootLayout, @NonNull SquareImageView plusItemImg,
      @NonNull CellItemTextView plusItemPrice, @NonNull TextView plusItemTitle,
      @NonNull ImageView rightArrow, @NonNull TextView sellerForum,
      @NonNull RelativeLayout sellerLayout, @NonNull TextView sellerTitle) {
    this.rootView = rootView;
    this.dealRootLayout = dealRootLayout;
    this.plusItemImg = plusItemImg;
    this.plusItemPrice = plusItemPrice;
    this.plusItemTitle = plusItemTitle;
    this.rightArrow = rightArrow;
    this.sellerForum = sellerForum;
    this.sellerLayout = sellerLayout;
    this.sellerTitle = sellerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a standalone view: with no parent, the root gets no layout params from a
   * container and is not attached.
   */
  @NonNull
  public static GroupCategoryDealPlusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupCategoryDealPlusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed in, which keeps the inflated
    // root as the value handed to bind. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.group_category_deal_plus_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupCategoryDealPlusViewBinding bind(@NonNull View rootView) {
    // The cast happens before the lookups, so a root that is not a RelativeLayout throws
    // ClassCastException instead of the missing-view message.
    RelativeLayout dealRootLayout = (RelativeLayout) rootView;

    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each ID is stored in id just before its lookup. If seller_layout were the first missing
    // view, control would leave the block with id equal to R.id.seller_layout.
    missingId: {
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
      TextView plusItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (plusItemTitle == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.seller_forum;
      TextView sellerForum = ViewBindings.findChildViewById(rootView, id);
      if (sellerForum == null) {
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

      // The root is cast a second time here, and both casts yield the same object that is stored
      // as dealRootLayout.
      return new GroupCategoryDealPlusViewBinding((RelativeLayout) rootView, dealRootLayout,
          plusItemImg, plusItemPrice, plusItemTitle, rightArrow, sellerForum, sellerLayout,
          sellerTitle);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
