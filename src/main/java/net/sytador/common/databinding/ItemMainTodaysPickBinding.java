/*
 * Connects the item_main_todays_pick layout to typed view references. inflate builds the views and
 * passes the root to bind. bind finds ten required children by id in a fixed order, and the
 * private constructor stores them in final fields. The local id always holds the last id looked
 * up, so the exception thrown for a missing child names that child. The root must be a
 * ConstraintLayout.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

/**
 * Every field is final and assigned once, so one instance always refers to the single inflated
 * tree that bind received.
 */
public final class ItemMainTodaysPickBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the root view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView todaysPickDiscount;

  @NonNull
  public final TextView todaysPickItemDealType;

  @NonNull
  public final SquareImageView todaysPickItemImg;

  /**
   * A ConstraintLayout looked up by id inside the root and held apart from rootView.
   */
  @NonNull
  public final ConstraintLayout todaysPickItemLayout;

  @NonNull
  public final TextView todaysPickItemTitle;

  @NonNull
  public final LinearLayout todaysPickPriceArea;

  @NonNull
  public final AppCompatTextView todaysPickRemain;

  @NonNull
  public final CellItemTextView todaysPickRetailPrice;

  @NonNull
  public final CellItemTextView todaysPickSellPrice;

  @NonNull
  public final LinearLayout todaysPickTitleArea;

  /**
   * Private so that only bind creates instances, after it has checked that all ten views are
   * non-null.
   */
  private ItemMainTodaysPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView todaysPickDiscount, @NonNull TextView todaysPickItemDealType,
      @NonNull SquareImageView todaysPickItemImg,
      @NonNull ConstraintLayout todaysPickItemLayout, @NonNull TextView todaysPickItemTitle,
      @NonNull LinearLayout todaysPickPriceArea, @NonNull AppCompatTextView todaysPickRemain,
      @NonNull CellItemTextView todaysPickRetailPrice,
      @NonNull CellItemTextView todaysPickSellPrice, @NonNull LinearLayout todaysPickTitleArea) {
    this.rootView = rootView;
    this.todaysPickDiscount = todaysPickDiscount;
    this.todaysPickItemDealType = todaysPickItemDealType;
    this.todaysPickItemImg = todaysPickItemImg;
    this.todaysPickItemLayout = todaysPickItemLayout;
    this.todaysPickItemTitle = todaysPickItemTitle;
    this.todaysPickPriceArea = todaysPickPriceArea;
    this.todaysPickRemain = todaysPickRemain;
    this.todaysPickRetailPrice = todaysPickRetailPrice;
    this.todaysPickSellPrice = todaysPickSellPrice;
    this.todaysPickTitleArea = todaysPickTitleArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is attached nowhere and gets no parent layout params;
   * the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static ItemMainTodaysPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTodaysPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached by hand below when asked, and
    // a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_main_todays_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTodaysPickBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the shared error path; falling through to the
    // return means all ten views were found.
    missingId: {
      // id is set before each lookup so that, on a break, it identifies the view that was missing.
      id = R.id.todays_pick_discount;
      AppCompatTextView todaysPickDiscount = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickDiscount == null) {
        break missingId;
      }

      id = R.id.todays_pick_item_deal_type;
      TextView todaysPickItemDealType = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickItemDealType == null) {
        break missingId;
      }

      id = R.id.todays_pick_item_img;
      SquareImageView todaysPickItemImg = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickItemImg == null) {
        break missingId;
      }

      id = R.id.todays_pick_item_layout;
      ConstraintLayout todaysPickItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickItemLayout == null) {
        break missingId;
      }

      id = R.id.todays_pick_item_title;
      TextView todaysPickItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickItemTitle == null) {
        break missingId;
      }

      id = R.id.todays_pick_price_area;
      LinearLayout todaysPickPriceArea = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickPriceArea == null) {
        break missingId;
      }

      // If todays_pick_remain is missing, six lookups succeed, this seventh one breaks out with id
      // set to R.id.todays_pick_remain, and the last three are skipped.
      id = R.id.todays_pick_remain;
      AppCompatTextView todaysPickRemain = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickRemain == null) {
        break missingId;
      }

      id = R.id.todays_pick_retail_price;
      CellItemTextView todaysPickRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickRetailPrice == null) {
        break missingId;
      }

      id = R.id.todays_pick_sell_price;
      CellItemTextView todaysPickSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickSellPrice == null) {
        break missingId;
      }

      id = R.id.todays_pick_title_area;
      LinearLayout todaysPickTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickTitleArea == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, even when
      // every child was found.
      return new ItemMainTodaysPickBinding((ConstraintLayout) rootView, todaysPickDiscount,
          todaysPickItemDealType, todaysPickItemImg, todaysPickItemLayout, todaysPickItemTitle,
          todaysPickPriceArea, todaysPickRemain, todaysPickRetailPrice, todaysPickSellPrice,
          todaysPickTitleArea);
    }
    // getResourceName gives the failing id in package:type/entry form, so the message names the
    // resource instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
