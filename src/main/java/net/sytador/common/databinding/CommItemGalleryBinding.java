/*
 * Binds the comm_item_gallery layout, whose ConstraintLayout root backs eighteen public view
 * fields. Several of those fields are custom types from net.sytador.common.views, such as
 * QuickTag, ShippingPriceTag, CellItemTextView and UnitItemView. inflate only creates the tree and
 * optionally attaches it. bind resolves seventeen children by id and reuses the root itself for
 * listGridRelative. The binding is built only after every lookup succeeds, so code using the
 * fields never sees null.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import net.sytador.common.views.ImageTextView;
import net.sytador.common.views.QplayImageView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.UnitItemView;

public final class CommItemGalleryBinding implements ViewBinding {
  /**
   * Same object as listGridRelative, since bind passes the one rootView argument for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout flagLayout;

  @NonNull
  public final QuickTag flagQuick;

  @NonNull
  public final ShippingPriceTag freeDelivery;

  @NonNull
  public final ImageTextView gdnameTextview;

  @NonNull
  public final QplayImageView itemImageImageButton;

  @NonNull
  public final TextView itemNumberingTextview;

  /**
   * Not a child view: it refers to the root, so changes made through it apply to the view getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout listGridRelative;

  @NonNull
  public final View nationDivider;

  @NonNull
  public final AppCompatTextView onlySupporterFlag;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ImageView ratingView;

  @NonNull
  public final TextView recommendCountView;

  @NonNull
  public final CellItemTextView retailpriceTextview;

  @NonNull
  public final CellItemTextView sellpriceTextview;

  @NonNull
  public final TextView shipNation;

  @NonNull
  public final TextView soldCountView;

  @NonNull
  public final UnitItemView unitText;

  /**
   * Private and reached only from bind, which passes the root twice, once as rootView and once as
   * listGridRelative.
   */
  private CommItemGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout flagLayout, @NonNull QuickTag flagQuick,
      @NonNull ShippingPriceTag freeDelivery, @NonNull ImageTextView gdnameTextview,
      @NonNull QplayImageView itemImageImageButton, @NonNull TextView itemNumberingTextview,
      @NonNull ConstraintLayout listGridRelative, @NonNull View nationDivider,
      @NonNull AppCompatTextView onlySupporterFlag, @NonNull LinearLayout priceLayout,
      @NonNull ImageView ratingView, @NonNull TextView recommendCountView,
      @NonNull CellItemTextView retailpriceTextview, @NonNull CellItemTextView sellpriceTextview,
      @NonNull TextView shipNation, @NonNull TextView soldCountView,
      @NonNull UnitItemView unitText) {
    this.rootView = rootView;
    this.divider = divider;
    this.flagLayout = flagLayout;
    this.flagQuick = flagQuick;
    this.freeDelivery = freeDelivery;
    this.gdnameTextview = gdnameTextview;
    this.itemImageImageButton = itemImageImageButton;
    this.itemNumberingTextview = itemNumberingTextview;
    this.listGridRelative = listGridRelative;
    this.nationDivider = nationDivider;
    this.onlySupporterFlag = onlySupporterFlag;
    this.priceLayout = priceLayout;
    this.ratingView = ratingView;
    this.recommendCountView = recommendCountView;
    this.retailpriceTextview = retailpriceTextview;
    this.sellpriceTextview = sellpriceTextview;
    this.shipNation = shipNation;
    this.soldCountView = soldCountView;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the layout root instead of the parent, and bind relies on
    // that. When attachToParent is true, parent.addView needs a non-null parent.
    View root = inflater.inflate(R.layout.comm_item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommItemGalleryBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the first missing view. The
    // checks run in the order written, and those after a failure never run.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flag_layout;
      LinearLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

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

      id = R.id.gdname_textview;
      ImageTextView gdnameTextview = ViewBindings.findChildViewById(rootView, id);
      if (gdnameTextview == null) {
        break missingId;
      }

      id = R.id.item_image_imageButton;
      QplayImageView itemImageImageButton = ViewBindings.findChildViewById(rootView, id);
      if (itemImageImageButton == null) {
        break missingId;
      }

      id = R.id.item_numbering_textview;
      TextView itemNumberingTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemNumberingTextview == null) {
        break missingId;
      }

      // listGridRelative is not looked up: findChildViewById searches only below the view it is
      // given, so the root is cast and used directly. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups. id keeps its previous value, but
      // the next step reassigns it before any break.
      ConstraintLayout listGridRelative = (ConstraintLayout) rootView;

      id = R.id.nation_divider;
      View nationDivider = ViewBindings.findChildViewById(rootView, id);
      if (nationDivider == null) {
        break missingId;
      }

      id = R.id.only_supporter_flag;
      AppCompatTextView onlySupporterFlag = ViewBindings.findChildViewById(rootView, id);
      if (onlySupporterFlag == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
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

      id = R.id.sold_count_view;
      TextView soldCountView = ViewBindings.findChildViewById(rootView, id);
      if (soldCountView == null) {
        break missingId;
      }

      id = R.id.unit_text;
      UnitItemView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The same root reference is passed twice; the first cast matches the one made for
      // listGridRelative above.
      return new CommItemGalleryBinding((ConstraintLayout) rootView, divider, flagLayout, flagQuick,
          freeDelivery, gdnameTextview, itemImageImageButton, itemNumberingTextview,
          listGridRelative, nationDivider, onlySupporterFlag, priceLayout, ratingView,
          recommendCountView, retailpriceTextview, sellpriceTextview, shipNation, soldCountView,
          unitText);
    }
    // Example: if every view but sold_count_view exists, fifteen lookups succeed and id stays
    // R.id.sold_count_view. The message then carries its package:id/sold_count_view name, and
    // unit_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
