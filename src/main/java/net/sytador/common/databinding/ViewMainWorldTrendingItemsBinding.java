/*
 * Holds direct references to the child views of the view_main_world_trending_items layout, so
 * callers read them as fields instead of searching the tree each time. Either inflate overload
 * builds the view hierarchy and hands its root to bind. bind looks up each required child by id in
 * a fixed order and passes them all to the private constructor. The layout splits into a left half
 * and a right half whose fields match name for name, and the root LinearLayout is exposed twice,
 * through getRoot and as mainWorldTrendingLayout. A binding is produced only when every lookup
 * succeeds; otherwise bind throws.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from; binding another tree needs a new instance from bind.
 */
public final class ViewMainWorldTrendingItemsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast; the other divider
   * fields on both sides are typed the same way.
   */
  @NonNull
  public final View leftDivider;

  @NonNull
  public final LinearLayout leftFlagLayout;

  /**
   * Held with the project type ShippingPriceTag, so bind assigns the lookup result to it directly;
   * the right-hand counterpart uses the same type.
   */
  @NonNull
  public final ShippingPriceTag leftFreeDelivery;

  /**
   * Discount rate and price both use CellItemTextView, while the title and the two counts use
   * AppCompatTextView.
   */
  @NonNull
  public final CellItemTextView leftMainWorldTrendingItemDiscountRate;

  @NonNull
  public final AppCompatImageView leftMainWorldTrendingItemImage;

  @NonNull
  public final CellItemTextView leftMainWorldTrendingItemPrice;

  /**
   * Recommend count, sold count and title are all AppCompatTextView and are looked up one after
   * another in bind.
   */
  @NonNull
  public final AppCompatTextView leftMainWorldTrendingItemRecommendCount;

  @NonNull
  public final AppCompatTextView leftMainWorldTrendingItemSoldCount;

  @NonNull
  public final AppCompatTextView leftMainWorldTrendingItemTitle;

  @NonNull
  public final View leftNationDivider;

  @NonNull
  public final View leftQuickDivider;

  @NonNull
  public final QuickTag leftQuickTag;

  /**
   * A plain TextView, unlike the AppCompatTextView title and counts on the same side.
   */
  @NonNull
  public final TextView leftShipNation;

  /**
   * Found by id like every other child: bind searches the whole tree under the root, so the
   * left-side views resolve wherever they are nested inside this container.
   */
  @NonNull
  public final ConstraintLayout leftWorldTrendingItemLayout;

  /**
   * The same object as rootView: bind takes it by casting the root rather than searching, since a
   * child lookup does not match the root itself.
   */
  @NonNull
  public final LinearLayout mainWorldTrendingLayout;

  /**
   * From here on the right-hand fields mirror the left ones in name and type, and bind looks them
   * up in the same order as their left counterparts.
   */
  @NonNull
  public final View rightDivider;

  @NonNull
  public final LinearLayout rightFlagLayout;

  @NonNull
  public final ShippingPriceTag rightFreeDelivery;

  @NonNull
  public final CellItemTextView rightMainWorldTrendingItemDiscountRate;

  @NonNull
  public final AppCompatImageView rightMainWorldTrendingItemImage;

  @NonNull
  public final CellItemTextView rightMainWorldTrendingItemPrice;

  @NonNull
  public final AppCompatTextView rightMainWorldTrendingItemRecommendCount;

  @NonNull
  public final AppCompatTextView rightMainWorldTrendingItemSoldCount;

  @NonNull
  public final AppCompatTextView rightMainWorldTrendingItemTitle;

  @NonNull
  public final View rightNationDivider;

  @NonNull
  public final View rightQuickDivider;

  @NonNull
  public final QuickTag rightQuickTag;

  @NonNull
  public final TextView rightShipNation;

  @NonNull
  public final ConstraintLayout rightWorldTrendingItemLayout;

  /**
   * Private so that only bind creates instances, each argument coming from a successful lookup in
   * one tree. Parameters follow field order: the left group, then the root layout, then the right
   * group. Many neighbours share a type, so swapping two of them would still compile; bind's
   * argument list must keep this order.
   */
  private ViewMainWorldTrendingItemsBinding(@NonNull LinearLayout rootView, @NonNull View leftDivider,
      @NonNull LinearLayout leftFlagLayout, @NonNull ShippingPriceTag leftFreeDelivery,
      @NonNull CellItemTextView leftMainWorldTrendingItemDiscountRate,
      @NonNull AppCompatImageView leftMainWorldTrendingItemImage,
      @NonNull CellItemTextView leftMainWorldTrendingItemPrice,
      @NonNull AppCompatTextView leftMainWorldTrendingItemRecommendCount,
      @NonNull AppCompatTextView leftMainWorldTrendingItemSoldCount,
      @NonNull AppCompatTextView leftMainWorldTrendingItemTitle, @NonNull View leftNationDivider,
      @NonNull View leftQuickDivider, @NonNull QuickTag leftQuickTag,
      @NonNull TextView leftShipNation, @NonNull ConstraintLayout leftWorldTrendingItemLayout,
      @NonNull LinearLayout mainWorldTrendingLayout, @NonNull View rightDivider,
      @NonNull LinearLayout rightFlagLayout, @NonNull ShippingPriceTag rightFreeDelivery,
      @NonNull CellItemTextView rightMainWorldTrendingItemDiscountRate,
      @NonNull AppCompatImageView rightMainWorldTrendingItemImage,
      @NonNull CellItemTextView rightMainWorldTrendingItemPrice,
      @NonNull AppCompatTextView rightMainWorldTrendingItemRecommendCount,
      @NonNull AppCompatTextView rightMainWorldTrendingItemSoldCount,
      @NonNull AppCompatTextView rightMainWorldTrendingItemTitle, @NonNull View rightNationDivider,
      @NonNull View rightQuickDivider, @NonNull QuickTag rightQuickTag,
      @NonNull TextView rightShipNation, @NonNull ConstraintLayout rightWorldTrendingItemLayout) {
    this.rootView = rootView;
    this.leftDivider = leftDivider;
    this.leftFlagLayout = leftFlagLayout;
    this.leftFreeDelivery = leftFreeDelivery;
    this.leftMainWorldTrendingItemDiscountRate = leftMainWorldTrendingItemDiscountRate;
    this.leftMainWorldTrendingItemImage = leftMainWorldTrendingItemImage;
    this.leftMainWorldTrendingItemPrice = leftMainWorldTrendingItemPrice;
    this.leftMainWorldTrendingItemRecommendCount = leftMainWorldTrendingItemRecommendCount;
    this.leftMainWorldTrendingItemSoldCount = leftMainWorldTrendingItemSoldCount;
    this.leftMainWorldTrendingItemTitle = leftMainWorldTrendingItemTitle;
    this.leftNationDivider = leftNationDivider;
    this.leftQuickDivider = leftQuickDivider;
    this.leftQuickTag = leftQuickTag;
    this.leftShipNation = leftShipNation;
    this.leftWorldTrendingItemLayout = leftWorldTrendingItemLayout;
    this.mainWorldTrendingLayout = mainWorldTrendingLayout;
    this.rightDivider = rightDivider;
    this.rightFlagLayout = rightFlagLayout;
    this.rightFreeDelivery = rightFreeDelivery;
    this.rightMainWorldTrendingItemDiscountRate = rightMainWorldTrendingItemDiscountRate;
    this.rightMainWorldTrendingItemImage = rightMainWorldTrendingItemImage;
    this.rightMainWorldTrendingItemPrice = rightMainWorldTrendingItemPrice;
    this.rightMainWorldTrendingItemRecommendCount = rightMainWorldTrendingItemRecommendCount;
    this.rightMainWorldTrendingItemSoldCount = rightMainWorldTrendingItemSoldCount;
    this.rightMainWorldTrendingItemTitle = rightMainWorldTrendingItemTitle;
    this.rightNationDivider = rightNationDivider;
    this.rightQuickDivider = rightQuickDivider;
    this.rightQuickTag = rightQuickTag;
    this.rightShipNation = rightShipNation;
    this.rightWorldTrendingItemLayout = rightWorldTrendingItemLayout;
  }

  /**
   * Returns the same LinearLayout as mainWorldTrendingLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params the XML sets on the root are not applied, and
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ViewMainWorldTrendingItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent gives the inflated root layout params generated for that container without
   * attaching it. When attachToParent is true the root is then added with addView, which needs
   * parent to be non-null in that case.
   */
  @NonNull
  public static ViewMainWorldTrendingItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_world_trending_items, parent, false);
    if (attachToParent) {
      // Added as the last child of parent; bind then searches from root itself, so attaching first
      // does not change which views it finds.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already-inflated tree whose root is a LinearLayout. Each child is found with
   * ViewBindings.findChildViewById and takes its type from its local variable, so a view with the
   * right id but a different class fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static ViewMainWorldTrendingItemsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is reassigned just before each lookup, so at a break it holds the id that failed. Lookups
    // stop at the first miss: if left_divider and right_divider were both absent, only
    // left_divider would be reported.
    missingId: {
      id = R.id.left_divider;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.left_flag_layout;
      LinearLayout leftFlagLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftFlagLayout == null) {
        break missingId;
      }

      id = R.id.left_free_delivery;
      ShippingPriceTag leftFreeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (leftFreeDelivery == null) {
        break missingId;
      }

      id = R.id.left_main_world_trending_item_discount_rate;
      CellItemTextView leftMainWorldTrendingItemDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (leftMainWorldTrendingItemDiscountRate == null) {
        break missingId;
      }

      id = R.id.left_main_world_trending_item_image;
      AppCompatImageView leftMainWorldTrendingItemImage = ViewBindings.findChildViewById(rootView, id);
      if (leftMainWorldTrendingItemImage == null) {
        break missingId;
      }

      id = R.id.left_main_world_trending_item_price;
      CellItemTextView leftMainWorldTrendingItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (leftMainWorldTrendingItemPrice == null) {
        break missingId;
      }

      id = R.id.left_main_world_trending_item_recommend_count;
      AppCompatTextView leftMainWorldTrendingItemRecommendCount = ViewBindings.findChildViewById(rootView, id);
      if (leftMainWorldTrendingItemRecommendCount == null) {
        break missingId;
      }

      id = R.id.left_main_world_trending_item_sold_count;
      AppCompatTextView leftMainWorldTrendingItemSoldCount = ViewBindings.findChildViewById(rootView, id);
      if (leftMainWorldTrendingItemSoldCount == null) {
        break missingId;
      }

      id = R.id.left_main_world_trending_item_title;
      AppCompatTextView leftMainWorldTrendingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftMainWorldTrendingItemTitle == null) {
        break missingId;
      }

      id = R.id.left_nation_divider;
      View leftNationDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftNationDivider == null) {
        break missingId;
      }

      id = R.id.left_quick_divider;
      View leftQuickDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftQuickDivider == null) {
        break missingId;
      }

      id = R.id.left_quick_tag;
      QuickTag leftQuickTag = ViewBindings.findChildViewById(rootView, id);
      if (leftQuickTag == null) {
        break missingId;
      }

      id = R.id.left_ship_nation;
      TextView leftShipNation = ViewBindings.findChildViewById(rootView, id);
      if (leftShipNation == null) {
        break missingId;
      }

      id = R.id.left_world_trending_item_layout;
      ConstraintLayout leftWorldTrendingItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftWorldTrendingItemLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself plays this role, and the cast throws ClassCastException if
      // bind was given a root that is not a LinearLayout.
      LinearLayout mainWorldTrendingLayout = (LinearLayout) rootView;

      id = R.id.right_divider;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.right_flag_layout;
      LinearLayout rightFlagLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightFlagLayout == null) {
        break missingId;
      }

      id = R.id.right_free_delivery;
      ShippingPriceTag rightFreeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (rightFreeDelivery == null) {
        break missingId;
      }

      id = R.id.right_main_world_trending_item_discount_rate;
      CellItemTextView rightMainWorldTrendingItemDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (rightMainWorldTrendingItemDiscountRate == null) {
        break missingId;
      }

      id = R.id.right_main_world_trending_item_image;
      AppCompatImageView rightMainWorldTrendingItemImage = ViewBindings.findChildViewById(rootView, id);
      if (rightMainWorldTrendingItemImage == null) {
        break missingId;
      }

      id = R.id.right_main_world_trending_item_price;
      CellItemTextView rightMainWorldTrendingItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (rightMainWorldTrendingItemPrice == null) {
        break missingId;
      }

      id = R.id.right_main_world_trending_item_recommend_count;
      AppCompatTextView rightMainWorldTrendingItemRecommendCount = ViewBindings.findChildViewById(rootView, id);
      if (rightMainWorldTrendingItemRecommendCount == null) {
        break missingId;
      }

      id = R.id.right_main_world_trending_item_sold_count;
      AppCompatTextView rightMainWorldTrendingItemSoldCount = ViewBindings.findChildViewById(rootView, id);
      if (rightMainWorldTrendingItemSoldCount == null) {
        break missingId;
      }

      id = R.id.right_main_world_trending_item_title;
      AppCompatTextView rightMainWorldTrendingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightMainWorldTrendingItemTitle == null) {
        break missingId;
      }

      id = R.id.right_nation_divider;
      View rightNationDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightNationDivider == null) {
        break missingId;
      }

      id = R.id.right_quick_divider;
      View rightQuickDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightQuickDivider == null) {
        break missingId;
      }

      id = R.id.right_quick_tag;
      QuickTag rightQuickTag = ViewBindings.findChildViewById(rootView, id);
      if (rightQuickTag == null) {
        break missingId;
      }

      id = R.id.right_ship_nation;
      TextView rightShipNation = ViewBindings.findChildViewById(rootView, id);
      if (rightShipNation == null) {
        break missingId;
      }

      id = R.id.right_world_trending_item_layout;
      ConstraintLayout rightWorldTrendingItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightWorldTrendingItemLayout == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded, so none of the @NonNull fields receives null.
      return new ViewMainWorldTrendingItemsBinding((LinearLayout) rootView, leftDivider,
          leftFlagLayout, leftFreeDelivery, leftMainWorldTrendingItemDiscountRate,
          leftMainWorldTrendingItemImage, leftMainWorldTrendingItemPrice,
          leftMainWorldTrendingItemRecommendCount, leftMainWorldTrendingItemSoldCount,
          leftMainWorldTrendingItemTitle, leftNationDivider, leftQuickDivider, leftQuickTag,
          leftShipNation, leftWorldTrendingItemLayout, mainWorldTrendingLayout, rightDivider,
          rightFlagLayout, rightFreeDelivery, rightMainWorldTrendingItemDiscountRate,
          rightMainWorldTrendingItemImage, rightMainWorldTrendingItemPrice,
          rightMainWorldTrendingItemRecommendCount, rightMainWorldTrendingItemSoldCount,
          rightMainWorldTrendingItemTitle, rightNationDivider, rightQuickDivider, rightQuickTag,
          rightShipNation, rightWorldTrendingItemLayout);
    }
    // getResourceName gives the full package:type/entry name, so a missing left_quick_tag is
    // reported by that entry name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that no longer matches these fields fail at bind time instead
    // of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
