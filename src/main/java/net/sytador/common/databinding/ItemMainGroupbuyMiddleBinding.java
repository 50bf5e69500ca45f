/*
 * Binds the item_main_groupbuy_middle layout to typed references so callers can reach its twenty
 * child views without doing their own lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds each child by id and hands all of them, with the root, to the
 * private constructor. A binding object therefore exists only once every listed child has been
 * found and the root has been cast to FrameLayout. The object holds only final references and
 * keeps no other state.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;

/**
 * Implements ViewBinding so code written against any binding can reach the root through getRoot.
 * The public fields are final, so each one stays tied to the view found at bind time for the life
 * of the object.
 */
public final class ItemMainGroupbuyMiddleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout groupbuyBottomLayout;

  @NonNull
  public final TextView groupbuyDiscountRate;

  @NonNull
  public final View groupbuyDivider;

  @NonNull
  public final Guideline groupbuyGuideline;

  @NonNull
  public final ImageView groupbuyItemImage;

  @NonNull
  public final TextView groupbuyItemTitle;

  @NonNull
  public final RelativeLayout groupbuyPriceLayout;

  @NonNull
  public final ProgressBar groupbuyPurchaseRate;

  @NonNull
  public final TextView groupbuyPurchaseText;

  @NonNull
  public final View groupbuyQuickDivider;

  @NonNull
  public final QuickTag groupbuyQuickTag;

  @NonNull
  public final CellItemTextView groupbuyRetailPrice;

  @NonNull
  public final CellItemTextView groupbuySellPrice;

  @NonNull
  public final TextView groupbuySellershopAddr;

  @NonNull
  public final TextView groupbuySellershopTitle;

  @NonNull
  public final LinearLayout groupbuyShipLayout;

  @NonNull
  public final TextView groupbuyShipNation;

  @NonNull
  public final View groupbuyShipNationDivider;

  @NonNull
  public final ShippingPriceTag groupbuyShipTag;

  @NonNull
  public final View groupbuyUnderline;

  /**
   * Each parameter goes to the field of the same name. Several parameters share a type (six
   * TextView, four View, two CellItemTextView), so their order must match the argument order in
   * the new call at the end of bind. A swap there would still compile but tie a field to the wrong
   * view.
   */
  private ItemMainGroupbuyMiddleBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout groupbuyBottomLayout, @NonNull TextView groupbuyDiscountRate,
      @NonNull View groupbuyDivider, @NonNull Guideline groupbuyGuideline,
      @NonNull ImageView groupbuyItemImage, @NonNull TextView groupbuyItemTitle,
      @NonNull RelativeLayout groupbuyPriceLayout, @NonNull ProgressBar groupbuyPurchaseRate,
      @NonNull TextView groupbuyPurchaseText, @NonNull View groupbuyQuickDivider,
      @NonNull QuickTag groupbuyQuickTag, @NonNull CellItemTextView groupbuyRetailPrice,
      @NonNull CellItemTextView groupbuySellPrice, @NonNull TextView groupbuySellershopAddr,
      @NonNull TextView groupbuySellershopTitle, @NonNull LinearLayout groupbuyShipLayout,
      @NonNull TextView groupbuyShipNation, @NonNull View groupbuyShipNationDivider,
      @NonNull ShippingPriceTag groupbuyShipTag, @NonNull View groupbuyUnderline) {
    this.rootView = rootView;
    this.groupbuyBottomLayout = groupbuyBottomLayout;
    this.groupbuyDiscountRate = groupbuyDiscountRate;
    this.groupbuyDivider = groupbuyDivider;
    this.groupbuyGuideline = groupbuyGuideline;
    this.groupbuyItemImage = groupbuyItemImage;
    this.groupbuyItemTitle = groupbuyItemTitle;
    this.groupbuyPriceLayout = groupbuyPriceLayout;
    this.groupbuyPurchaseRate = groupbuyPurchaseRate;
    this.groupbuyPurchaseText = groupbuyPurchaseText;
    this.groupbuyQuickDivider = groupbuyQuickDivider;
    this.groupbuyQuickTag = groupbuyQuickTag;
    this.groupbuyRetailPrice = groupbuyRetailPrice;
    this.groupbuySellPrice = groupbuySellPrice;
    this.groupbuySellershopAddr = groupbuySellershopAddr;
    this.groupbuySellershopTitle = groupbuySellershopTitle;
    this.groupbuyShipLayout = groupbuyShipLayout;
    this.groupbuyShipNation = groupbuyShipNation;
    this.groupbuyShipNationDivider = groupbuyShipNationDivider;
    this.groupbuyShipTag = groupbuyShipTag;
    this.groupbuyUnderline = groupbuyUnderline;
  }

  /**
   * Returns the same FrameLayout that bind received, not a copy or a new container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout attributes are not
   * resolved against any container. This suits callers that add the view themselves.
   */
  @NonNull
  public static ItemMainGroupbuyMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainGroupbuyMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. The inflater then returns the layout's own root rather
    // than the parent, while the parent still supplies layout params. Attaching is done separately
    // below, so bind receives the right view.
    View root = inflater.inflate(R.layout.item_main_groupbuy_middle, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly. When it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a FrameLayout that holds
   * every required id.
   */
  @NonNull
  public static ItemMainGroupbuyMiddleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the error path with id still holding the id that was not found. The block can
    // only be left normally through its return.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, if groupbuy_divider and groupbuy_underline were both absent, the
      // two earlier lookups succeed, the break happens at groupbuy_divider, and the message names
      // only that id.
      id = R.id.groupbuy_bottom_layout;
      ConstraintLayout groupbuyBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyBottomLayout == null) {
        break missingId;
      }

      id = R.id.groupbuy_discount_rate;
      TextView groupbuyDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyDiscountRate == null) {
        break missingId;
      }

      id = R.id.groupbuy_divider;
      View groupbuyDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyDivider == null) {
        break missingId;
      }

      id = R.id.groupbuy_guideline;
      Guideline groupbuyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyGuideline == null) {
        break missingId;
      }

      id = R.id.groupbuy_item_image;
      ImageView groupbuyItemImage = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemImage == null) {
        break missingId;
      }

      id = R.id.groupbuy_item_title;
      TextView groupbuyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyItemTitle == null) {
        break missingId;
      }

      id = R.id.groupbuy_price_layout;
      RelativeLayout groupbuyPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyPriceLayout == null) {
        break missingId;
      }

      id = R.id.groupbuy_purchase_rate;
      ProgressBar groupbuyPurchaseRate = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyPurchaseRate == null) {
        break missingId;
      }

      id = R.id.groupbuy_purchase_text;
      TextView groupbuyPurchaseText = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyPurchaseText == null) {
        break missingId;
      }

      id = R.id.groupbuy_quick_divider;
      View groupbuyQuickDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyQuickDivider == null) {
        break missingId;
      }

      id = R.id.groupbuy_quick_tag;
      QuickTag groupbuyQuickTag = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyQuickTag == null) {
        break missingId;
      }

      id = R.id.groupbuy_retail_price;
      CellItemTextView groupbuyRetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyRetailPrice == null) {
        break missingId;
      }

      id = R.id.groupbuy_sell_price;
      CellItemTextView groupbuySellPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupbuySellPrice == null) {
        break missingId;
      }

      id = R.id.groupbuy_sellershop_addr;
      TextView groupbuySellershopAddr = ViewBindings.findChildViewById(rootView, id);
      if (groupbuySellershopAddr == null) {
        break missingId;
      }

      id = R.id.groupbuy_sellershop_title;
      TextView groupbuySellershopTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupbuySellershopTitle == null) {
        break missingId;
      }

      id = R.id.groupbuy_ship_layout;
      LinearLayout groupbuyShipLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyShipLayout == null) {
        break missingId;
      }

      id = R.id.groupbuy_ship_nation;
      TextView groupbuyShipNation = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyShipNation == null) {
        break missingId;
      }

      id = R.id.groupbuy_ship_nation_divider;
      View groupbuyShipNationDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyShipNationDivider == null) {
        break missingId;
      }

      id = R.id.groupbuy_ship_tag;
      ShippingPriceTag groupbuyShipTag = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyShipTag == null) {
        break missingId;
      }

      id = R.id.groupbuy_underline;
      View groupbuyUnderline = ViewBindings.findChildViewById(rootView, id);
      if (groupbuyUnderline == null) {
        break missingId;
      }

      // The cast runs only after all twenty lookups succeed. A root of another type therefore
      // fails here with a ClassCastException rather than with the missing-view message.
      return new ItemMainGroupbuyMiddleBinding((FrameLayout) rootView, groupbuyBottomLayout,
          groupbuyDiscountRate, groupbuyDivider, groupbuyGuideline, groupbuyItemImage,
          groupbuyItemTitle, groupbuyPriceLayout, groupbuyPurchaseRate, groupbuyPurchaseText,
          groupbuyQuickDivider, groupbuyQuickTag, groupbuyRetailPrice, groupbuySellPrice,
          groupbuySellershopAddr, groupbuySellershopTitle, groupbuyShipLayout, groupbuyShipNation,
          groupbuyShipNationDivider, groupbuyShipTag, groupbuyUnderline);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent references.
    // Adding a view to this binding needs a field, a constructor parameter and assignment, a
    // lookup block, and an argument in the matching position of the new call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
