/*
 * Binds view_main_mall_item, a CardView root with twenty child views, to public final fields.
 * inflate builds the view tree, optionally attaches it, and passes the root to bind. bind looks up
 * each child ID in a fixed sequence and either constructs the binding with all twenty or throws as
 * soon as one is absent. Divider fields are typed as plain View, while the other fields use
 * specific widget or project view classes, and each lookup relies on the view at that ID having
 * that type.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;

public final class ViewMainMallItemBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; bind casts the inflated root to CardView to fill it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout expressBottomLayout;

  @NonNull
  public final TextView expressBuildingInfo;

  @NonNull
  public final TextView expressDiscountRate;

  @NonNull
  public final LinearLayout expressDiscountRateLayout;

  /**
   * Declared as plain View, so any widget type placed under this ID satisfies the binding.
   */
  @NonNull
  public final View expressDivider;

  /**
   * A ConstraintLayout Guideline only positions other views and is not drawn; it is held here like
   * any other child.
   */
  @NonNull
  public final Guideline expressGuideline;

  @NonNull
  public final ImageView expressItemImage;

  @NonNull
  public final TextView expressItemTitle;

  @NonNull
  public final TextView expressLeftCount;

  @NonNull
  public final View expressQuickDivider;

  @NonNull
  public final QuickTag expressQuickTag;

  /**
   * CellItemTextView, QuickTag and ShippingPriceTag fields hold project view classes. The binding
   * only stores these references and applies no settings to them.
   */
  @NonNull
  public final CellItemTextView expressRetailPrice;

  @NonNull
  public final CellItemTextView expressSellPrice;

  @NonNull
  public final TextView expressSellerTitle;

  @NonNull
  public final View expressShipDivider;

  @NonNull
  public final LinearLayout expressShipInfo;

  @NonNull
  public final TextView expressShipNation;

  @NonNull
  public final ShippingPriceTag expressShipTag;

  @NonNull
  public final LinearLayout sellLayout;

  @NonNull
  public final LinearLayout sellerBuildingLayout;

  /**
   * Private so instances come only from bind, whose checks ensure every argument is non-null; the
   * parameter order matches the field order.
   */
  private ViewMainMallItemBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout expressBottomLayout, @NonNull TextView expressBuildingInfo,
      @NonNull TextView expressDiscountRate, @NonNull LinearLayout expressDiscountRateLayout,
      @NonNull View expressDivider, @NonNull Guideline expressGuideline,
      @NonNull ImageView expressItemImage, @NonNull TextView expressItemTitle,
      @NonNull TextView expressLeftCount, @NonNull View expressQuickDivider,
      @NonNull QuickTag expressQuickTag, @NonNull CellItemTextView expressRetailPrice,
      @NonNull CellItemTextView expressSellPrice, @NonNull TextView expressSellerTitle,
      @NonNull View expressShipDivider, @NonNull LinearLayout expressShipInfo,
      @NonNull TextView expressShipNation, @NonNull ShippingPriceTag expressShipTag,
      @NonNull LinearLayout sellLayout, @NonNull LinearLayout sellerBuildingLayout) {
    this.rootView = rootView;
    this.expressBottomLayout = expressBottomLayout;
    this.expressBuildingInfo = expressBuildingInfo;
    this.expressDiscountRate = expressDiscountRate;
    this.expressDiscountRateLayout = expressDiscountRateLayout;
    this.expressDivider = expressDivider;
    this.expressGuideline = expressGuideline;
    this.expressItemImage = expressItemImage;
    this.expressItemTitle = expressItemTitle;
    this.expressLeftCount = expressLeftCount;
    this.expressQuickDivider = expressQuickDivider;
    this.expressQuickTag = expressQuickTag;
    this.expressRetailPrice = expressRetailPrice;
    this.expressSellPrice = expressSellPrice;
    this.expressSellerTitle = expressSellerTitle;
    this.expressShipDivider = expressShipDivider;
    this.expressShipInfo = expressShipInfo;
    this.expressShipNation = expressShipNation;
    this.expressShipTag = expressShipTag;
    this.sellLayout = sellLayout;
    this.sellerBuildingLayout = sellerBuildingLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainMallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainMallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by addView
    // below. A true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_main_mall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a view attached by the step above stays in the parent.
    return bind(root);
  }

  @NonNull
  public static ViewMainMallItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Both paths leave this labeled block. A successful run returns the binding from inside it,
    // and any failed lookup breaks out to the throw below with id still holding that lookup's
    // resource ID.
    missingId: {
      id = R.id.express_bottom_layout;
      // findChildViewById is generic, so its result is cast to the declared variable type. A view
      // of another type under this ID throws ClassCastException here instead of being reported as
      // missing.
      RelativeLayout expressBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressBottomLayout == null) {
        break missingId;
      }

      id = R.id.express_building_info;
      TextView expressBuildingInfo = ViewBindings.findChildViewById(rootView, id);
      if (expressBuildingInfo == null) {
        break missingId;
      }

      id = R.id.express_discount_rate;
      TextView expressDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (expressDiscountRate == null) {
        break missingId;
      }

      id = R.id.express_discount_rate_layout;
      LinearLayout expressDiscountRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressDiscountRateLayout == null) {
        break missingId;
      }

      id = R.id.express_divider;
      View expressDivider = ViewBindings.findChildViewById(rootView, id);
      if (expressDivider == null) {
        break missingId;
      }

      id = R.id.express_guideline;
      Guideline expressGuideline = ViewBindings.findChildViewById(rootView, id);
      if (expressGuideline == null) {
        break missingId;
      }

      id = R.id.express_item_image;
      ImageView expressItemImage = ViewBindings.findChildViewById(rootView, id);
      if (expressItemImage == null) {
        break missingId;
      }

      id = R.id.express_item_title;
      TextView expressItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (expressItemTitle == null) {
        break missingId;
      }

      id = R.id.express_left_count;
      TextView expressLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (expressLeftCount == null) {
        break missingId;
      }

      id = R.id.express_quick_divider;
      View expressQuickDivider = ViewBindings.findChildViewById(rootView, id);
      if (expressQuickDivider == null) {
        break missingId;
      }

      // For example, if the first ten lookups succeed but express_quick_tag is absent, id is
      // R.id.express_quick_tag at the break, the message names that entry, and the remaining nine
      // lookups never run.
      id = R.id.express_quick_tag;
      QuickTag expressQuickTag = ViewBindings.findChildViewById(rootView, id);
      if (expressQuickTag == null) {
        break missingId;
      }

      id = R.id.express_retail_price;
      CellItemTextView expressRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (expressRetailPrice == null) {
        break missingId;
      }

      id = R.id.express_sell_price;
      CellItemTextView expressSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (expressSellPrice == null) {
        break missingId;
      }

      id = R.id.express_seller_title;
      TextView expressSellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (expressSellerTitle == null) {
        break missingId;
      }

      id = R.id.express_ship_divider;
      View expressShipDivider = ViewBindings.findChildViewById(rootView, id);
      if (expressShipDivider == null) {
        break missingId;
      }

      id = R.id.express_ship_info;
      LinearLayout expressShipInfo = ViewBindings.findChildViewById(rootView, id);
      if (expressShipInfo == null) {
        break missingId;
      }

      id = R.id.express_ship_nation;
      TextView expressShipNation = ViewBindings.findChildViewById(rootView, id);
      if (expressShipNation == null) {
        break missingId;
      }

      id = R.id.express_ship_tag;
      ShippingPriceTag expressShipTag = ViewBindings.findChildViewById(rootView, id);
      if (expressShipTag == null) {
        break missingId;
      }

      id = R.id.sell_layout;
      LinearLayout sellLayout = ViewBindings.findChildViewById(rootView, id);
      if (sellLayout == null) {
        break missingId;
      }

      id = R.id.seller_building_layout;
      LinearLayout sellerBuildingLayout = ViewBindings.findChildViewById(rootView, id);
      if (sellerBuildingLayout == null) {
        break missingId;
      }

      // Reached only when all twenty children are non-null. The CardView cast is the last check
      // and throws ClassCastException if the layout root is a different class.
      return new ViewMainMallItemBinding((CardView) rootView, expressBottomLayout,
          expressBuildingInfo, expressDiscountRate, expressDiscountRateLayout, expressDivider,
          expressGuideline, expressItemImage, expressItemTitle, expressLeftCount,
          expressQuickDivider, expressQuickTag, expressRetailPrice, expressSellPrice,
          expressSellerTitle, expressShipDivider, expressShipInfo, expressShipNation, expressShipTag,
          sellLayout, sellerBuildingLayout);
    }
    // getResourceName renders the ID as a package:type/entry string, so the caller gets a
    // NullPointerException carrying that name instead of a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
