/*
 * Ties the views of the item_main_qoobo_bestseller_middle layout to typed public fields, so
 * callers can reach them without looking each one up. Callers either inflate the layout through
 * one of the two inflate methods, both of which end in bind, or pass an already inflated view
 * straight to bind. bind looks up the eleven child views in a fixed order and stops at the first
 * one it cannot find. If all eleven are found, it builds an instance holding the root and every
 * child. A built instance only hands out those same view references and keeps no other state.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

public final class ItemMainQooboBestsellerMiddleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot with its FrameLayout type
   * rather than as a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View groupbuyDivider;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView iconWish;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final View qooboFooter;

  @NonNull
  public final CellItemTextView sellPrice;

  @NonNull
  public final TextView sellershopTitle;

  @NonNull
  public final LinearLayout shopContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemMainQooboBestsellerMiddleBinding(@NonNull FrameLayout rootView,
      @NonNull View groupbuyDivider, @NonNull Guideline guidelineVertical,
      @NonNull ImageView iconWish, @NonNull ImageView itemImage, @NonNull TextView itemTitle,
      @NonNull View lineBottom, @NonNull LinearLayout priceLayout, @NonNull View qooboFooter,
      @NonNull CellItemTextView sellPrice, @NonNull TextView sellershopTitle,
      @NonNull LinearLayout shopContainer) {
    this.rootView = rootView;
    this.groupbuyDivider = groupbuyDivider;
    this.guidelineVertical = guidelineVertical;
    this.iconWish = iconWish;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
    this.lineBottom = lineBottom;
    this.priceLayout = priceLayout;
    this.qooboFooter = qooboFooter;
    this.sellPrice = sellPrice;
    this.sellershopTitle = sellershopTitle;
    this.shopContainer = shopContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainQooboBestsellerMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the inflater has no parent to turn the root's
    // layout_ attributes into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainQooboBestsellerMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachToRoot stays false and attaching is done by hand below. The manual step calls
    // parent.addView whenever attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_qoobo_bestseller_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainQooboBestsellerMiddleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Example: if item_title is absent, the first four lookups succeed, id becomes
    // R.id.item_title, the break skips the constructor, and the exception below names that id.
    missingId: {
      id = R.id.groupbuy_divider;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself.
      View groupbuyDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyDivider == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.icon_wish;
      ImageView iconWish = ViewBindings.findChildViewById(rootView, id);
      if (iconWish == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.qoobo_footer;
      View qooboFooter = ViewBindings.findChildViewById(rootView, id);
      if (qooboFooter == null) {
        break missingId;
      }

      id = R.id.sell_price;
      CellItemTextView sellPrice = ViewBindings.findChildViewById(rootView, id);
      if (sellPrice == null) {
        break missingId;
      }

      id = R.id.sellershop_title;
      TextView sellershopTitle = ViewBindings.findChildViewById(rootView, id);
      if (sellershopTitle == null) {
        break missingId;
      }

      id = R.id.shop_container;
      LinearLayout shopContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemMainQooboBestsellerMiddleBinding((FrameLayout) rootView, groupbuyDivider,
          guidelineVertical, iconWish, itemImage, itemTitle, lineBottom, priceLayout, qooboFooter,
          sellPrice, sellershopTitle, shopContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
