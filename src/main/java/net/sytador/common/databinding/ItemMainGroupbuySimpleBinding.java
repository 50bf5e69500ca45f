/*
 * Binds the item_main_groupbuy_simple layout to typed references for nine children: three images,
 * three LinearLayout containers and three CellItemTextView prices, each set numbered 1 to 3.
 * inflate builds the tree and hands its root to bind. bind finds all nine children by id before
 * building the object through the private constructor. A missing child or a root that is not a
 * FrameLayout stops construction with an exception.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

/**
 * Each field is tied to the id with the same numeric suffix. For example, groupbuyItemImage2,
 * groupbuyItemLayout2 and groupbuySellPrice2 come from groupbuy_item_image2, groupbuy_item_layout2
 * and groupbuy_sell_price2.
 */
public final class ItemMainGroupbuySimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView groupbuyItemImage1;

  @NonNull
  public final ImageView groupbuyItemImage2;

  @NonNull
  public final ImageView groupbuyItemImage3;

  @NonNull
  public final LinearLayout groupbuyItemLayout1;

  @NonNull
  public final LinearLayout groupbuyItemLayout2;

  @NonNull
  public final LinearLayout groupbuyItemLayout3;

  @NonNull
  public final CellItemTextView groupbuySellPrice1;

  @NonNull
  public final CellItemTextView groupbuySellPrice2;

  @NonNull
  public final CellItemTextView groupbuySellPrice3;

  /**
   * Parameters share types in threes, so their order must match the new call in bind. Swapping two
   * ImageView or two CellItemTextView arguments still compiles but ties a field to the view with
   * the wrong number.
   */
  private ItemMainGroupbuySimpleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView groupbuyItemImage1, @NonNull ImageView groupbuyItemImage2,
      @NonNull ImageView groupbuyItemImage3, @NonNull LinearLayout groupbuyItemLayout1,
      @NonNull LinearLayout groupbuyItemLayout2, @NonNull LinearLayout groupbuyItemLayout3,
      @NonNull CellItemTextView groupbuySellPrice1, @NonNull CellItemTextView groupbuySellPrice2,
      @NonNull CellItemTextView groupbuySellPrice3) {
    this.rootView = rootView;
    this.groupbuyItemImage1 = groupbuyItemImage1;
    this.groupbuyItemImage2 = groupbuyItemImage2;
    this.groupbuyItemImage3 = groupbuyItemImage3;
    this.groupbuyItemLayout1 = groupbuyItemLayout1;
    this.groupbuyItemLayout2 = groupbuyItemLayout2;
    this.groupbuyItemLayout3 = groupbuyItemLayout3;
    this.groupbuySellPrice1 = groupbuySellPrice1;
    this.groupbuySellPrice2 = groupbuySellPrice2;
    this.groupbuySellPrice3 = groupbuySellPrice3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainGroupbuySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor laid out against a container's
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainGroupbuySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself; any attaching happens just
    // below. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_main_groupbuy_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainGroupbuySimpleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups go through the images, then the containers, then the prices. If groupbuy_item_image3
    // and groupbuy_sell_price1 were both absent, the break happens at the third lookup and only
    // groupbuy_item_image3 is reported.
    missingId: {
      id = R.id.groupbuy_item_image1;
      ImageView groupbuyItemImage1 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemImage1 == null) {
        break missingId;
      }

      id = R.id.groupbuy_item_image2;
      ImageView groupbuyItemImage2 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemImage2 == null) {
        break missingId;
      }

      id = R.id.groupbuy_item_image3;
      ImageView groupbuyItemImage3 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemImage3 == null) {
        break missingId;
      }

      id = R.id.groupbuy_item_layout1;
      LinearLayout groupbuyItemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemLayout1 == null) {
        break missingId;
      }

      id = R.id.groupbuy_item_layout2;
      LinearLayout groupbuyItemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemLayout2 == null) {
        break missingId;
      }

      id = R.id.groupbuy_item_layout3;
      LinearLayout groupbuyItemLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemLayout3 == null) {
        break missingId;
      }

      id = R.id.groupbuy_sell_price1;
      CellItemTextView groupbuySellPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuySellPrice1 == null) {
        break missingId;
      }

      id = R.id.groupbuy_sell_price2;
      CellItemTextView groupbuySellPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuySellPrice2 == null) {
        break missingId;
      }

      id = R.id.groupbuy_sell_price3;
      CellItemTextView groupbuySellPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (groupbuySellPrice3 == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all nine lookups succeed, so a root of the wrong type
      // surfaces as a ClassCastException here.
      return new ItemMainGroupbuySimpleBinding((FrameLayout) rootView, groupbuyItemImage1,
          groupbuyItemImage2, groupbuyItemImage3, groupbuyItemLayout1, groupbuyItemLayout2,
          groupbuyItemLayout3, groupbuySellPrice1, groupbuySellPrice2, groupbuySellPrice3);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
