/*
 * Binds the view_main_deal_item_big layout: a ConstraintLayout root with a discount-rate text, an
 * image, a CellItemTextView price and a title text. Its fields, lookup order and failure behaviour
 * match the deal item binding; only the inflated layout resource differs. Because the field names
 * are the same, code can fill either variant the same way.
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

/**
 * Instances are immutable, since every field is final and is set once by the private constructor.
 */
public final class ViewMainDealItemBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mainDealItemDiscountRate;

  @NonNull
  public final AppCompatImageView mainDealItemImage;

  /**
   * The price uses the custom CellItemTextView, so the layout must declare it as that class for
   * bind's typed lookup to succeed.
   */
  @NonNull
  public final CellItemTextView mainDealItemPrice;

  @NonNull
  public final AppCompatTextView mainDealItemTitle;

  private ViewMainDealItemBigBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewMainDealItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainDealItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps inflation and attachment apart; attachToParent true
    // needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.view_main_deal_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainDealItemBigBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The four lookups run in this order, so when several children are missing the message names
      // the discount-rate id.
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
      CellItemTextView mainDealItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (mainDealItemPrice == null) {
        break missingId;
      }

      id = R.id.main_deal_item_title;
      AppCompatTextView mainDealItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainDealItemTitle == null) {
        break missingId;
      }

      return new ViewMainDealItemBigBinding((ConstraintLayout) rootView, mainDealItemDiscountRate,
          mainDealItemImage, mainDealItemPrice, mainDealItemTitle);
    }
    // Reached only through a break; getResourceName turns the id held at that moment into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
