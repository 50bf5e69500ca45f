/*
 * Gives typed access to the views of the search_item_list layout for one search result row. Each
 * public final field holds one view and is set once by the constructor, from values a subclass
 * passes in. Callers get an instance either by inflating the layout through the inflate overloads
 * or by attaching to an already-inflated view with bind. The overloads without a component
 * argument look up DataBindingUtil's default component and delegate to their deprecated
 * counterparts, which pass the fixed layout resource to ViewDataBinding. The class is abstract, so
 * these factory calls return whatever concrete binding ViewDataBinding resolves for that layout.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.SquareImageView;
import net.sytador.common.views.UnitItemView;

/**
 * Every view field is final and marked non-null, so a subclass must supply a real view for each
 * one before the instance is used.
 */
public abstract class SearchItemListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alcoholFlagList;

  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final FrameLayout brandNameLayout;

  @NonNull
  public final ImageButton btnWishAdd;

  @NonNull
  public final TextView couponImage;

  @NonNull
  public final View deliveryDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView flagAuctionImg;

  @NonNull
  public final ImageView flagBasisImg;

  @NonNull
  public final ImageView flagGlobalImg;

  @NonNull
  public final LinearLayout flagImgLayout;

  @NonNull
  public final LinearLayout flagLayout;

  @NonNull
  public final LinearLayout flagListLayout;

  @NonNull
  public final ImageView flagPremiumImg;

  @NonNull
  public final ShippingPriceTag freeDelivery;

  /**
   * This guideline is typed as plain View, unlike guidelineVertical, so only View members are
   * reachable without a cast.
   */
  @NonNull
  public final View guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final View listDivider;

  @NonNull
  public final SquareImageView listImage;

  @NonNull
  public final View nationDivider;

  @NonNull
  public final LinearLayout noneOfficialBrandLayout;

  @NonNull
  public final TextView noneOfficialBrandName;

  @NonNull
  public final LinearLayout officialBrandLayout;

  @NonNull
  public final TextView officialBrandName;

  @NonNull
  public final AppCompatTextView optionText;

  @NonNull
  public final TextView productTitleText;

  @NonNull
  public final QuickTag quickDelivery;

  @NonNull
  public final TextView recommendcountText;

  @NonNull
  public final CellItemTextView retailpriceText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView searchItemListSellerShopName;

  @NonNull
  public final TextView sellerOnly;

  @NonNull
  public final CellItemTextView sellpriceText;

  @NonNull
  public final TextView shipNation;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final ConstraintLayout titleTextLayout;

  @NonNull
  public final UnitItemView unitText;

  @NonNull
  public final TextView wholesale;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * view arguments are assigned by position, so a subclass that swaps two arguments of the same
   * type would still compile but would wire the wrong view into the field.
   */
  protected SearchItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alcoholFlagList, LinearLayout baseLayout, FrameLayout brandNameLayout,
      ImageButton btnWishAdd, TextView couponImage, View deliveryDivider, View divider,
      ImageView flagAuctionImg, ImageView flagBasisImg, ImageView flagGlobalImg,
      LinearLayout flagImgLayout, LinearLayout flagLayout, LinearLayout flagListLayout,
      ImageView flagPremiumImg, ShippingPriceTag freeDelivery, View guidelineHorizontal,
      Guideline guidelineVertical, View listDivider, SquareImageView listImage, View nationDivider,
       LinearLayout noneOfficialBrandLayout, TextView noneOfficialBrandName,
       LinearLayout officialBrandLayout, TextView officialBrandName, AppCompatTextView optionText,
       TextView productTitleText, QuickTag quickDelivery, TextView recommendcountText,
       CellItemTextView retailpriceText, ConstraintLayout rootLayout,
       TextView searchItemListSellerShopName, TextView sellerOnly,
       CellItemTextView sellpriceText, TextView shipNation, ImageView starImage,
       ConstraintLayout titleTextLayout, UnitItemView unitText, TextView wholesale) {
    // The superclass must be initialised first; the statements after it only store references and
    // do not touch the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.alcoholFlagList = alcoholFlagList;
    this.baseLayout = baseLayout;
    this.brandNameLayout = brandNameLayout;
    this.btnWishAdd = btnWishAdd;
    this.couponImage = couponImage;
    this.deliveryDivider = deliveryDivider;
    this.divider = divider;
    this.flagAuctionImg = flagAuctionImg;
    this.flagBasisImg = flagBasisImg;
    this.flagGlobalImg = flagGlobalImg;
    this.flagImgLayout = flagImgLayout;
    this.flagLayout = flagLayout;
    this.flagListLayout = flagListLayout;
    this.flagPremiumImg = flagPremiumImg;
    this.freeDelivery = freeDelivery;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.listDivider = listDivider;
    this.listImage = listImage;
    this.nationDivider = nationDivider;
    this.noneOfficialBrandLayout = noneOfficialBrandLayout;
    this.noneOfficialBrandName = noneOfficialBrandName;
    this.officialBrandLayout = officialBrandLayout;
    this.officialBrandName = officialBrandName;
    this.optionText = optionText;
    this.productTitleText = productTitleText;
    this.quickDelivery = quickDelivery;
    this.recommendcountText = recommendcountText;
    this.retailpriceText = retailpriceText;
    this.rootLayout = rootLayout;
    this.searchItemListSellerShopName = searchItemListSellerShopName;
    this.sellerOnly = sellerOnly;
    this.sellpriceText = sellpriceText;
    this.shipNation = shipNation;
    this.starImage = starImage;
    this.titleTextLayout = titleTextLayout;
    this.unitText = unitText;
    this.wholesale = wholesale;
  }

  /**
   * Follows LayoutInflater rules: when attachToRoot is false, root only supplies layout parameters
   * and the returned view is not added to it.
   */
  @NonNull
  public static SearchItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.search_item_list and returns its binding. The type
    // argument gives the cast, so a component that yields a different binding type would fail
    // here.
    return ViewDataBinding.<SearchItemListBinding>inflateInternal(inflater, R.layout.search_item_list, root, attachToRoot, component);
  }

  /**
   * With no parent, layout_ attributes on the layout's root element are not resolved against any
   * container.
   */
  @NonNull
  public static SearchItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attach false creates a detached view; the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<SearchItemListBinding>inflateInternal(inflater, R.layout.search_item_list, null, false, component);
  }

  /**
   * Used when the view already exists, such as one inflated earlier, instead of inflating it
   * again.
   */
  public static SearchItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from search_item_list, since that layout id is what
    // ViewDataBinding resolves the binding against.
    return (SearchItemListBinding)bind(component, view, R.layout.search_item_list);
  }
}
