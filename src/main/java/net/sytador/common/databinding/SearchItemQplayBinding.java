/*
 * Holds direct references to the views of the search result item layout so callers can fill them
 * without looking them up again. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both inflate routes end in bind, which finds
 * each required child by id and hands all of them to the private constructor. A missing child
 * stops bind with an exception naming its id, so a binding object exists only when every field
 * refers to a real view. The references are final and never change after construction.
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
import androidx.appcompat.widget.AppCompatImageView;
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

public final class SearchItemQplayBinding implements ViewBinding {
  /**
   * The top-level view that getRoot returns; bind casts it to ConstraintLayout, so the layout's
   * root must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLiveItemContainer;

  @NonNull
  public final AppCompatImageView adLiveItemPlayButton;

  @NonNull
  public final AppCompatImageView adLiveItemThumbnail;

  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final FrameLayout brandNameLayout;

  @NonNull
  public final ImageButton btnWishAdd;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout deliveryLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerQuick;

  @NonNull
  public final ImageView flagAuctionImg;

  @NonNull
  public final ImageView flagBasisImg;

  @NonNull
  public final ImageView flagGlobalImg;

  @NonNull
  public final LinearLayout flagListLayout;

  @NonNull
  public final ImageView flagPremiumImg;

  @NonNull
  public final QuickTag flagQuick;

  @NonNull
  public final AppCompatTextView goodsOption;

  @NonNull
  public final ConstraintLayout itemImageContainer;

  @NonNull
  public final LinearLayout noneOfficialBrandLayout;

  @NonNull
  public final TextView noneOfficialBrandName;

  @NonNull
  public final LinearLayout officialBrandLayout;

  @NonNull
  public final TextView officialBrandName;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView productTitleText;

  @NonNull
  public final TextView recommendCount;

  @NonNull
  public final CellItemTextView retailpriceTextview;

  @NonNull
  public final TextView sellerOnly;

  @NonNull
  public final CellItemTextView sellpriceTextview;

  @NonNull
  public final View shipDivider;

  @NonNull
  public final TextView shipNation;

  @NonNull
  public final ShippingPriceTag shipTag;

  @NonNull
  public final QplayImageView slideImage;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final ConstraintLayout titleTextLayout;

  @NonNull
  public final UnitItemView unitText;

  @NonNull
  public final TextView wholesale;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; the
   * constructor just stores the arguments and checks nothing further.
   */
  private SearchItemQplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLiveItemContainer, @NonNull AppCompatImageView adLiveItemPlayButton,
      @NonNull AppCompatImageView adLiveItemThumbnail, @NonNull LinearLayout baseLayout,
      @NonNull FrameLayout brandNameLayout, @NonNull ImageButton btnWishAdd,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout deliveryLayout,
      @NonNull View divider, @NonNull View dividerQuick, @NonNull ImageView flagAuctionImg,
      @NonNull ImageView flagBasisImg, @NonNull ImageView flagGlobalImg,
      @NonNull LinearLayout flagListLayout, @NonNull ImageView flagPremiumImg,
      @NonNull QuickTag flagQuick, @NonNull AppCompatTextView goodsOption,
      @NonNull ConstraintLayout itemImageContainer, @NonNull LinearLayout noneOfficialBrandLayout,
      @NonNull TextView noneOfficialBrandName, @NonNull LinearLayout officialBrandLayout,
      @NonNull TextView officialBrandName, @NonNull LinearLayout priceLayout,
      @NonNull TextView productTitleText, @NonNull TextView recommendCount,
      @NonNull CellItemTextView retailpriceTextview, @NonNull TextView sellerOnly,
      @NonNull CellItemTextView sellpriceTextview, @NonNull View shipDivider,
      @NonNull TextView shipNation, @NonNull ShippingPriceTag shipTag,
      @NonNull QplayImageView slideImage, @NonNull ImageView starImage,
      @NonNull ConstraintLayout titleTextLayout, @NonNull UnitItemView unitText,
      @NonNull TextView wholesale) {
    this.rootView = rootView;
    this.adLiveItemContainer = adLiveItemContainer;
    this.adLiveItemPlayButton = adLiveItemPlayButton;
    this.adLiveItemThumbnail = adLiveItemThumbnail;
    this.baseLayout = baseLayout;
    this.brandNameLayout = brandNameLayout;
    this.btnWishAdd = btnWishAdd;
    this.contentLayout = contentLayout;
    this.deliveryLayout = deliveryLayout;
    this.divider = divider;
    this.dividerQuick = dividerQuick;
    this.flagAuctionImg = flagAuctionImg;
    this.flagBasisImg = flagBasisImg;
    this.flagGlobalImg = flagGlobalImg;
    this.flagListLayout = flagListLayout;
    this.flagPremiumImg = flagPremiumImg;
    this.flagQuick = flagQuick;
    this.goodsOption = goodsOption;
    this.itemImageContainer = itemImageContainer;
    this.noneOfficialBrandLayout = noneOfficialBrandLayout;
    this.noneOfficialBrandName = noneOfficialBrandName;
    this.officialBrandLayout = officialBrandLayout;
    this.officialBrandName = officialBrandName;
    this.priceLayout = priceLayout;
    this.productTitleText = productTitleText;
    this.recommendCount = recommendCount;
    this.retailpriceTextview = retailpriceTextview;
    this.sellerOnly = sellerOnly;
    this.sellpriceTextview = sellpriceTextview;
    this.shipDivider = shipDivider;
    this.shipNation = shipNation;
    this.shipTag = shipTag;
    this.slideImage = slideImage;
    this.starImage = starImage;
    this.titleTextLayout = titleTextLayout;
    this.unitText = unitText;
    this.wholesale = wholesale;
  }

  /**
   * Satisfies ViewBinding by returning the view that was given to bind, already typed as
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater builds no layout parameters for the root and the
   * view is left unattached.
   */
  @NonNull
  public static SearchItemQplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemQplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters that suit the parent
    // while leaving attachment to the explicit addView below, so root is always the inflated
    // layout and never the parent.
    View root = inflater.inflate(R.layout.search_item_qplay, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so freshly inflated views go through the same id checks as
    // views handed to bind directly.
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and returns a binding only if all of them are
   * found; the view passed in must have been inflated from this same layout.
   */
  @NonNull
  public static SearchItemQplayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the failing id,
    // skipping the return and falling through to the exception below; the only normal exit is the
    // return at the end of the block.
    missingId: {
      id = R.id.ad_live_item_container;
      // The generic lookup result is assigned to the declared field type, so a view of another
      // class under this id fails with a ClassCastException here rather than with the missing-view
      // exception.
      FrameLayout adLiveItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (adLiveItemContainer == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first gap, so when several ids are missing only
      // the earliest one is reported; if both divider and wholesale are absent, for example, the
      // message names divider.
      id = R.id.ad_live_item_play_button;
      AppCompatImageView adLiveItemPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (adLiveItemPlayButton == null) {
        break missingId;
      }

      id = R.id.ad_live_item_thumbnail;
      AppCompatImageView adLiveItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (adLiveItemThumbnail == null) {
        break missingId;
      }

      id = R.id.base_layout;
      LinearLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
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

      // No lookup happens for this field: the root itself is cast and reused, so a root that is
      // not a ConstraintLayout throws ClassCastException here before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.delivery_layout;
      LinearLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_quick;
      View dividerQuick = ViewBindings.findChildViewById(rootView, id);
      if (dividerQuick == null) {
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

      id = R.id.flag_quick;
      QuickTag flagQuick = ViewBindings.findChildViewById(rootView, id);
      if (flagQuick == null) {
        break missingId;
      }

      id = R.id.goods_option;
      AppCompatTextView goodsOption = ViewBindings.findChildViewById(rootView, id);
      if (goodsOption == null) {
        break missingId;
      }

      id = R.id.item_image_container;
      ConstraintLayout itemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemImageContainer == null) {
        break missingId;
      }

      id = R.id.none_official_brand_layout;
      LinearLayout noneOfficialBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (noneOfficialBrandLayout == null) {
        break missingId;
      }

      id = R.id.none_official_brand_name;
      TextView noneOfficialBrandName = ViewBindings.findChildViewById(rootView, id);
      if (noneOfficialBrandName == null) {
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

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.product_title_text;
      TextView productTitleText = ViewBindings.findChildViewById(rootView, id);
      if (productTitleText == null) {
        break missingId;
      }

      id = R.id.recommend_count;
      TextView recommendCount = ViewBindings.findChildViewById(rootView, id);
      if (recommendCount == null) {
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

      id = R.id.ship_divider;
      View shipDivider = ViewBindings.findChildViewById(rootView, id);
      if (shipDivider == null) {
        break missingId;
      }

      id = R.id.ship_nation;
      TextView shipNation = ViewBindings.findChildViewById(rootView, id);
      if (shipNation == null) {
        break missingId;
      }

      id = R.id.shipTag;
      ShippingPriceTag shipTag = ViewBindings.findChildViewById(rootView, id);
      if (shipTag == null) {
        break missingId;
      }

      id = R.id.slide_image;
      QplayImageView slideImage = ViewBindings.findChildViewById(rootView, id);
      if (slideImage == null) {
        break missingId;
      }

      id = R.id.star_image;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.title_text_layout;
      ConstraintLayout titleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextLayout == null) {
        break missingId;
      }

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

      // Reached only when all 35 lookups have succeeded; the root is cast again for the rootView
      // field and also passed as contentLayout.
      return new SearchItemQplayBinding((ConstraintLayout) rootView, adLiveItemContainer,
          adLiveItemPlayButton, adLiveItemThumbnail, baseLayout, brandNameLayout, btnWishAdd,
          contentLayout, deliveryLayout, divider, dividerQuick, flagAuctionImg, flagBasisImg,
          flagGlobalImg, flagListLayout, flagPremiumImg, flagQuick, goodsOption, itemImageContainer,
          noneOfficialBrandLayout, noneOfficialBrandName, officialBrandLayout, officialBrandName,
          priceLayout, productTitleText, recommendCount, retailpriceTextview, sellerOnly,
          sellpriceTextview, shipDivider, shipNation, shipTag, slideImage, starImage,
          titleTextLayout, unitText, wholesale);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message,
    // and it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
