/*
 * Binds the item_shop_live_simple layout, whose root is a CardView, to typed references for twenty
 * of its descendant views. Callers either inflate the layout through inflate, which passes the new
 * root to bind, or pass an existing root straight to bind. bind looks up each view by id in a
 * fixed order. It then either builds the binding from all of them, or throws as soon as one is
 * absent and names that id. Every field is final, so a binding never changes after it is built.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SellerShopInfoTag;
import net.sytador.common.views.SquareImageView;

/**
 * Instances exist only through bind, because the constructor is private and bind is the only
 * caller.
 */
public final class ItemShopLiveSimpleBinding implements ViewBinding {
  /**
   * bind casts the given view to CardView only at the final return, so a root of another type
   * fails with ClassCastException after all twenty lookups have succeeded.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Three numbered slots follow. Each slot has a blind price, an image, a layout and a price, and
   * each field is matched to the layout id with the same suffix.
   */
  @NonNull
  public final CellItemTextView shopLiveBlindItemPrice1;

  @NonNull
  public final CellItemTextView shopLiveBlindItemPrice2;

  @NonNull
  public final CellItemTextView shopLiveBlindItemPrice3;

  @NonNull
  public final View shopLiveDivider;

  @NonNull
  public final Guideline shopLiveGuideline;

  @NonNull
  public final SquareImageView shopLiveItem1;

  @NonNull
  public final SquareImageView shopLiveItem2;

  @NonNull
  public final SquareImageView shopLiveItem3;

  @NonNull
  public final ConstraintLayout shopLiveItemLayout1;

  @NonNull
  public final ConstraintLayout shopLiveItemLayout2;

  @NonNull
  public final ConstraintLayout shopLiveItemLayout3;

  @NonNull
  public final CellItemTextView shopLiveItemPrice1;

  @NonNull
  public final CellItemTextView shopLiveItemPrice2;

  @NonNull
  public final CellItemTextView shopLiveItemPrice3;

  /**
   * Each lookup in bind assigns to a variable of the field's type, so if a view in the layout has
   * a different class, a ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  public final TextView shopLiveLocalName;

  @NonNull
  public final ImageView shopLiveSellerIcon;

  @NonNull
  public final SellerShopInfoTag shopLiveSellerInfo;

  @NonNull
  public final ConstraintLayout shopLiveSellerLayout;

  @NonNull
  public final TextView shopLiveSellerTitle;

  @NonNull
  public final LinearLayout shopLiveSimpleView;

  /**
   * Stores the references without checks of its own and relies on bind having rejected every null
   * first.
   */
  private ItemShopLiveSimpleBinding(@NonNull CardView rootView,
      @NonNull CellItemTextView shopLiveBlindItemPrice1,
      @NonNull CellItemTextView shopLiveBlindItemPrice2,
      @NonNull CellItemTextView shopLiveBlindItemPrice3, @NonNull View shopLiveDivider,
      @NonNull Guideline shopLiveGuideline, @NonNull SquareImageView shopLiveItem1,
      @NonNull SquareImageView shopLiveItem2, @NonNull SquareImageView shopLiveItem3,
      @NonNull ConstraintLayout shopLiveItemLayout1, @NonNull ConstraintLayout shopLiveItemLayout2,
      @NonNull ConstraintLayout shopLiveItemLayout3, @NonNull CellItemTextView shopLiveItemPrice1,
      @NonNull CellItemTextView shopLiveItemPrice2, @NonNull CellItemTextView shopLiveItemPrice3,
      @NonNull TextView shopLiveLocalName, @NonNull ImageView shopLiveSellerIcon,
      @NonNull SellerShopInfoTag shopLiveSellerInfo,
      @NonNull ConstraintLayout shopLiveSellerLayout, @NonNull TextView shopLiveSellerTitle,
      @NonNull LinearLayout shopLiveSimpleView) {
    this.rootView = rootView;
    this.shopLiveBlindItemPrice1 = shopLiveBlindItemPrice1;
    this.shopLiveBlindItemPrice2 = shopLiveBlindItemPrice2;
    this.shopLiveBlindItemPrice3 = shopLiveBlindItemPrice3;
    this.shopLiveDivider = shopLiveDivider;
    this.shopLiveGuideline = shopLiveGuideline;
    this.shopLiveItem1 = shopLiveItem1;
    this.shopLiveItem2 = shopLiveItem2;
    this.shopLiveItem3 = shopLiveItem3;
    this.shopLiveItemLayout1 = shopLiveItemLayout1;
    this.shopLiveItemLayout2 = shopLiveItemLayout2;
    this.shopLiveItemLayout3 = shopLiveItemLayout3;
    this.shopLiveItemPrice1 = shopLiveItemPrice1;
    this.shopLiveItemPrice2 = shopLiveItemPrice2;
    this.shopLiveItemPrice3 = shopLiveItemPrice3;
    this.shopLiveLocalName = shopLiveLocalName;
    this.shopLiveSellerIcon = shopLiveSellerIcon;
    this.shopLiveSellerInfo = shopLiveSellerInfo;
    this.shopLiveSellerLayout = shopLiveSellerLayout;
    this.shopLiveSellerTitle = shopLiveSellerTitle;
    this.shopLiveSimpleView = shopLiveSimpleView;
  }

  /**
   * Returns the same CardView instance that was passed to bind.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root element's layout attributes into
   * LayoutParams, and the view comes back unattached.
   */
  @NonNull
  public static ItemShopLiveSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies LayoutParams for the root even if attachToParent is false.
   * When attachToParent is true, parent must not be null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ItemShopLiveSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root rather than parent, which is what
    // bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_shop_live_simple, parent, false);
    // The view is attached before bind runs, so if a required view is missing, the root is already
    // inside parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which searches only the descendants of rootView and never
   * matches rootView's own id. If rootView is not a ViewGroup, every lookup returns null and the
   * first id, shop_live_blind_item_price1, is reported. The lookups stop at the first null, so
   * only the earliest missing id is named even when several are absent.
   */
  @NonNull
  public static ItemShopLiveSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break jumps past the return to the error path, and id still holds the last id that was
    // looked up. For example, if shop_live_item2 is absent, the first six lookups succeed, id
    // equals R.id.shop_live_item2 at the break, and that name goes into the message.
    missingId: {
      id = R.id.shop_live_blind_item_price1;
      CellItemTextView shopLiveBlindItemPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveBlindItemPrice1 == null) {
        break missingId;
      }

      id = R.id.shop_live_blind_item_price2;
      CellItemTextView shopLiveBlindItemPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveBlindItemPrice2 == null) {
        break missingId;
      }

      id = R.id.shop_live_blind_item_price3;
      CellItemTextView shopLiveBlindItemPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveBlindItemPrice3 == null) {
        break missingId;
      }

      id = R.id.shop_live_divider;
      View shopLiveDivider = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveDivider == null) {
        break missingId;
      }

      id = R.id.shop_live_guideline;
      Guideline shopLiveGuideline = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveGuideline == null) {
        break missingId;
      }

      id = R.id.shop_live_item1;
      SquareImageView shopLiveItem1 = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveItem1 == null) {
        break missingId;
      }

      id = R.id.shop_live_item2;
      SquareImageView shopLiveItem2 = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveItem2 == null) {
        break missingId;
      }

      id = R.id.shop_live_item3;
      SquareImageView shopLiveItem3 = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveItem3 == null) {
        break missingId;
      }

      id = R.id.shop_live_item_layout1;
      ConstraintLayout shopLiveItemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveItemLayout1 == null) {
        break missingId;
      }

      id = R.id.shop_live_item_layout2;
      ConstraintLayout shopLiveItemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveItemLayout2 == null) {
        break missingId;
      }

      id = R.id.shop_live_item_layout3;
      ConstraintLayout shopLiveItemLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveItemLayout3 == null) {
        break missingId;
      }

      id = R.id.shop_live_item_price1;
      CellItemTextView shopLiveItemPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveItemPrice1 == null) {
        break missingId;
      }

      id = R.id.shop_live_item_price2;
      CellItemTextView shopLiveItemPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveItemPrice2 == null) {
        break missingId;
      }

      id = R.id.shop_live_item_price3;
      CellItemTextView shopLiveItemPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveItemPrice3 == null) {
        break missingId;
      }

      id = R.id.shop_live_local_name;
      TextView shopLiveLocalName = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveLocalName == null) {
        break missingId;
      }

      id = R.id.shop_live_seller_icon;
      ImageView shopLiveSellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveSellerIcon == null) {
        break missingId;
      }

      id = R.id.shop_live_seller_info;
      SellerShopInfoTag shopLiveSellerInfo = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveSellerInfo == null) {
        break missingId;
      }

      id = R.id.shop_live_seller_layout;
      ConstraintLayout shopLiveSellerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveSellerLayout == null) {
        break missingId;
      }

      id = R.id.shop_live_seller_title;
      TextView shopLiveSellerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveSellerTitle == null) {
        break missingId;
      }

      id = R.id.shop_live_simple_view;
      LinearLayout shopLiveSimpleView = ViewBindings.findChildViewById(rootView, id);
      if (shopLiveSimpleView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views. Because the cast comes last,
      // a missing child is reported before a wrongly typed root is.
      return new ItemShopLiveSimpleBinding((CardView) rootView, shopLiveBlindItemPrice1,
          shopLiveBlindItemPrice2, shopLiveBlindItemPrice3, shopLiveDivider, shopLiveGuideline,
          shopLiveItem1, shopLiveItem2, shopLiveItem3, shopLiveItemLayout1, shopLiveItemLayout2,
          shopLiveItemLayout3, shopLiveItemPrice1, shopLiveItemPrice2, shopLiveItemPrice3,
          shopLiveLocalName, shopLiveSellerIcon, shopLiveSellerInfo, shopLiveSellerLayout,
          shopLiveSellerTitle, shopLiveSimpleView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view as it appears in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
