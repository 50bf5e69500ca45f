/*
 * Binds the view_main_deal_item layout to typed fields for its discount rate, image,
 * CellItemTextView price and title, all children of a ConstraintLayout root. It matches the big
 * deal item binding field for field; only the inflated resource differs. Both inflate overloads
 * end in bind, which finds each child by id. It either returns a fully filled holder or throws a
 * NullPointerException naming the first absent id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

public final class ViewMainDealItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mainDealItemDiscountRate;

  @NonNull
  public final AppCompatImageView mainDealItemImage;

  @NonNull
  public final CellItemTextView mainDealItemPrice;

  @NonNull
  public final AppCompatTextView mainDealItemTitle;

  private ViewMainDealItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mainDealItemDiscountRate,
      @NonNull AppCompatImageView mainDealItemImage, @NonNull CellItemTextView mainDealItemPrice,
      @NonNull AppCompatTextView mainDealItemTitle) {
    this.rootView = rootView;
    this.mainDealItemDiscountRate = mainDealItemDiscountRate;
    this.mainDealItemImage = mainDealItemImage;
    this.mainDealItemPrice = mainDealItemPrice;
    this.mainDealItemTitle = mainDealItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainDealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainDealItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.main_deal_item_discount_rate;
      AppCompatTextView mainDealItemDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (mainDealItemDiscountRate == null) {
        break missingId;
      }

      id = R.id.main_deal_item_image;
      AppCompatImageView mainDealItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mainDealItemImage == null) {
        break missingId;
      }

      id = R.id.main_deal_item_price;
      // A view with this id that is not a CellItemTextView passes the null check but fails the
      // implicit cast with ClassCastException.
      CellItemTextView mainDealItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (mainDealItemPrice == null) {
        break missingId;
      }

      id = R.id.main_deal_item_title;
      AppCompatTextView mainDealItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainDealItemTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all the children were found.
      return new ViewMainDealItemBinding((ConstraintLayout) rootView, mainDealItemDiscountRate,
          mainDealItemImage, mainDealItemPrice, mainDealItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
