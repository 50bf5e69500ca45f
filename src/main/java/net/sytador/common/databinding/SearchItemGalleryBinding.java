/*
 * Binds the search_item_gallery layout: a ConstraintLayout root and 28 views looked up below it by
 * id, each of them required. Both inflate overloads inflate the layout and pass the root to bind.
 * bind resolves the ids one after another in the order the fields are declared and aborts at the
 * first missing one with an exception naming it. Otherwise it builds a holder whose fields are all
 * final. The root is reachable both through getRoot and as listGridRelative.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.QplayImageView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.UnitItemView;

/**
 * Every public field is final and non-null once bind returns, so callers can use them without null
 * checks; a different view tree needs a new binding from bind.
 */
public final class SearchItemGalleryBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; the same object is also published as
   * listGridRelative.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final CellItemTextView blindSellpriceTextview;

  @NonNull
  public final FrameLayout brandNameLayout;

  @NonNull
  public final ImageButton btnWishAdd;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView flagAuctionImg;

  @NonNull
  public final ImageView flagBasisImg;

  @NonNull
  public final ImageView flagGlobalImg;

  @NonNull
  public final LinearLayout flagLayout;

  @NonNull
  public final LinearLayout flagListLayout;

  @NonNull
  public final ImageView flagPremiumImg;

  @NonNull
  public final QuickTag flagQuick;

  @NonNull
  public final ShippingPriceTag freeDelivery;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final QplayImageView itemImageImageButton;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot always return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout listGridRelative;

  @NonNull
  public final View nationDivider;

  @NonNull
  public final LinearLayout officialBrandLayout;

  @NonNull
  public final TextView officialBrandName;

  @NonNull
  public final AppCompatTextView productTitleText;

  @NonNull
  public final ImageView ratingView;

  @NonNull
  public final TextView recommendCountView;

  @NonNull
  public final CellItemTextView retailpriceTextview;

  @NonNull
  public final TextView sellerOnly;

  @NonNull
  public final CellItemTextView sellpriceTextview;

  @NonNull
  public final TextView shipNation;

  @NonNull
  public final ConstraintLayout titleTextLayout;

  @NonNull
  public final UnitItemView unitText;

  @NonNull
  public final TextView wholesale;

  /**
   * Only bind calls this, after all 28 lookups succeed; the arguments follow field order, with the
   * root passed twice, as rootView and as listGridRelative.
   */
  private SearchItemGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout baseLayout, @NonNull CellItemTextView blindSellpriceTextview,
      @NonNull FrameLayout brandNameLayout, @NonNull ImageButton btnWishAdd, @NonNull View divider,
      @NonNull ImageView flagAuctionImg, @NonNull ImageView flagBasisImg,
      @NonNull ImageView flagGlobalImg, @NonNull LinearLayout flagLayout,
      @NonNull LinearLayout flagListLayout, @NonNull ImageView flagPremiumImg,
      @NonNull QuickTag flagQuick, @NonNull ShippingPriceTag freeDelivery,
      @NonNull FrameLayout itemContainer, @NonNull QplayImageView itemImageImageButton,
      @NonNull ConstraintLayout listGridRelative, @NonNull View nationDivider,
      @NonNull LinearLayout officialBrandLayout, @NonNull TextView officialBrandName,
      @NonNull AppCompatTextView productTitleText, @NonNull ImageView ratingView,
      @NonNull TextView recommendCountView, @NonNull CellItemTextView retailpriceTextview,
      @NonNull TextView sellerOnly, @NonNull CellItemTextView sellpriceTextview,
      @NonNull TextView shipNation, @NonNull ConstraintLayout titleTextLayout,
      @NonNull UnitItemView unitText, @NonNull TextView wholesale) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.blindSellpriceTextview = blindSellpriceTextview;
    this.brandNameLayout = brandNameLayout;
    this.btnWishAdd = btnWishAdd;
    this.divider = divider;
    this.flagAuctionImg = flagAuctionImg;
    this.flagBasisImg = flagBasisImg;
    this.flagGlobalImg = flagGlobalImg;
    this.flagLayout = flagLayout;
    this.flagListLayout = flagListLayout;
    this.flagPremiumImg = flagPremiumImg;
    this.flagQuick = flagQuick;
    this.freeDelivery = freeDelivery;
    this.itemContainer = itemContainer;
    this.itemImageImageButton = itemImageImageButton;
    this.listGridRelative = listGridRelative;
    this.nationDivider = nationDivider;
    this.officialBrandLayout = officialBrandLayout;
    this.officialBrandName = officialBrandName;
    this.productTitleText = productTitleText;
    this.ratingView = ratingView;
    this.recommendCountView = recommendCountView;
    this.retailpriceTextview = retailpriceTextview;
    this.sellerOnly = sellerOnly;
    this.sellpriceTextview = sellpriceTextview;
    this.shipNation = shipNation;
    this.titleTextLayout = titleTextLayout;
    this.unitText = unitText;
    this.wholesale = wholesale;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers can use constraint-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attachment is done
    // below by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation never skips bind, so a layout missing any of the 28 ids throws here rather than
    // returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static SearchItemGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child view can be reported by name.
    int id;
    // The labeled block lets every failed lookup exit with a single break; id keeps the last value
    // assigned, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.base_layout;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment; a
      // view with the right id but another type throws ClassCastException, not the missing-view
      // exception.
      LinearLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      // Each lookup assigns id before searching, so id is current whenever a break happens;
      // keeping that order matters if lookups are added or moved.
      id = R.id.blind_sellprice_textview;
      CellItemTextView blindSellpriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (blindSellpriceTextview == null) {
        break missingId;
      }

      id = R.id.brand_name_layout;
      FrameLayout brandNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandNameLayout == null) {
        break missingId;
      }

      id = R.id.btn_wish_add;
      ImageButton btnWishAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnWishAdd == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flag_auction_img;
      ImageView flagAuctionImg = ViewBindings.findChildViewById(rootView, id);
      if (flagAuctionImg == null) {
        break missingId;
      }

      id = R.id.flag_basis_img;
      ImageView flagBasisImg = ViewBindings.findChildViewById(rootView, id);
      if (flagBasisImg == null) {
        break missingId;
      }

      id = R.id.flag_global_img;
      ImageView flagGlobalImg = ViewBindings.findChildViewById(rootView, id);
      if (flagGlobalImg == null) {
        break missingId;
      }

      id = R.id.flag_layout;
      LinearLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      id = R.id.flag_list_layout;
      LinearLayout flagListLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagListLayout == null) {
        break missingId;
      }

      id = R.id.flag_premium_img;
      ImageView flagPremiumImg = ViewBindings.findChildViewById(rootView, id);
      if (flagPremiumImg == null) {
        break missingId;
      }

      // QuickTag, ShippingPriceTag and the other custom types are handled exactly like stock
      // widgets: only the presence of the id and an assignable type matter here.
      id = R.id.flag_quick;
      QuickTag flagQuick = ViewBindings.findChildViewById(rootView, id);
      if (flagQuick == null) {
        break missingId;
      }

      id = R.id.free_delivery;
      ShippingPriceTag freeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (freeDelivery == null) {
        break missingId;
      }

      id = R.id.item_container;
      FrameLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_image_imageButton;
      QplayImageView itemImageImageButton = ViewBindings.findChildViewById(rootView, id);
      if (itemImageImageButton == null) {
        break missingId;
      }

      // The root is used directly for list_grid_relative, so this step cannot fail by id; a root
      // of another layout class would throw ClassCastException here, before any later lookup runs.
      ConstraintLayout listGridRelative = (ConstraintLayout) rootView;

      id = R.id.nation_divider;
      View nationDivider = ViewBindings.findChildViewById(rootView, id);
      if (nationDivider == null) {
        break missingId;
      }

      id = R.id.official_brand_layout;
      LinearLayout officialBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialBrandLayout == null) {
        break missingId;
      }

      id = R.id.official_brand_name;
      TextView officialBrandName = ViewBindings.findChildViewById(rootView, id);
      if (officialBrandName == null) {
        break missingId;
      }

      // The field type is AppCompatTextView, so a plain TextView under this id would not fit the
      // assignment and would throw ClassCastException.
      id = R.id.product_title_text;
      AppCompatTextView productTitleText = ViewBindings.findChildViewById(rootView, id);
      if (productTitleText == null) {
        break missingId;
      }

      id = R.id.rating_view;
      ImageView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.recommend_count_view;
      TextView recommendCountView = ViewBindings.findChildViewById(rootView, id);
      if (recommendCountView == null) {
        break missingId;
      }

      id = R.id.retailprice_textview;
      CellItemTextView retailpriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (retailpriceTextview == null) {
        break missingId;
      }

      id = R.id.seller_only;
      TextView sellerOnly = ViewBindings.findChildViewById(rootView, id);
      if (sellerOnly == null) {
        break missingId;
      }

      id = R.id.sellprice_textview;
      CellItemTextView sellpriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (sellpriceTextview == null) {
        break missingId;
      }

      id = R.id.ship_nation;
      TextView shipNation = ViewBindings.findChildViewById(rootView, id);
      if (shipNation == null) {
        break missingId;
      }

      id = R.id.title_text_layout;
      ConstraintLayout titleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextLayout == null) {
        break missingId;
      }

      // Lookups run in declaration order, so with both unit_text and wholesale absent the
      // exception names unit_text; a second missing id only shows up after the first is restored.
      id = R.id.unit_text;
      UnitItemView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.wholesale;
      TextView wholesale = ViewBindings.findChildViewById(rootView, id);
      if (wholesale == null) {
        break missingId;
      }

      // Reached only when none of the 28 lookups broke out of the block; the root is cast again
      // for rootView even though listGridRelative already holds the same reference.
      return new SearchItemGalleryBinding((ConstraintLayout) rootView, baseLayout,
          blindSellpriceTextview, brandNameLayout, btnWishAdd, divider, flagAuctionImg,
          flagBasisImg, flagGlobalImg, flagLayout, flagListLayout, flagPremiumImg, flagQuick,
          freeDelivery, itemContainer, itemImageImageButton, listGridRelative, nationDivider,
          officialBrandLayout, officialBrandName, productTitleText, ratingView, recommendCountView,
          retailpriceTextview, sellerOnly, sellpriceTextview, shipNation, titleTextLayout, unitText,
          wholesale);
    }
    // getResourceName returns the package:type/entry form, for example "<package>:id/wholesale",
    // which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, the same as in the other binding classes
    // beside this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
