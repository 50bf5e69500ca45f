/*
 * Typed access to the views of the view_deals_tab_item layout through the data binding library.
 * The static inflate overloads create that layout, and bind wraps a view that is already inflated,
 * while a concrete subclass supplies each view reference through the protected constructor. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its component-taking twin, so each entry style has one code path. The exposed fields
 * are final and set once, so callers read them after inflation and never reassign them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.UnitItemView;

public abstract class ViewDealsTabItemBinding extends ViewDataBinding {
  @NonNull
  public final View deliveryDivider;

  @NonNull
  public final TextView discountRate;

  @NonNull
  public final LinearLayout flagLayout;

  @NonNull
  public final ShippingPriceTag freeDelivery;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final ConstraintLayout goodsRootLayout;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final View nationDivider;

  @NonNull
  public final QuickTag quickDelivery;

  @NonNull
  public final CellItemTextView retailpriceText;

  @NonNull
  public final CellItemTextView rewardPriceText;

  @NonNull
  public final CellItemTextView sellpriceText;

  @NonNull
  public final TextView shipNation;

  @NonNull
  public final UnitItemView unitText;

  /**
   * Arguments are positional. deliveryDivider and nationDivider are both plain View, and the three
   * price views are all CellItemTextView, so swapping any of them compiles but wires the wrong
   * view to the field.
   */
  protected ViewDealsTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View deliveryDivider, TextView discountRate, LinearLayout flagLayout,
      ShippingPriceTag freeDelivery, ImageView goodsImage, ConstraintLayout goodsRootLayout,
      TextView goodsTitle, View nationDivider, QuickTag quickDelivery,
      CellItemTextView retailpriceText, CellItemTextView rewardPriceText,
      CellItemTextView sellpriceText, TextView shipNation, UnitItemView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryDivider = deliveryDivider;
    this.discountRate = discountRate;
    this.flagLayout = flagLayout;
    this.freeDelivery = freeDelivery;
    this.goodsImage = goodsImage;
    this.goodsRootLayout = goodsRootLayout;
    this.goodsTitle = goodsTitle;
    this.nationDivider = nationDivider;
    this.quickDelivery = quickDelivery;
    this.retailpriceText = retailpriceText;
    this.rewardPriceText = rewardPriceText;
    this.sellpriceText = sellpriceText;
    this.shipNation = shipNation;
    this.unitText = unitText;
  }

  @NonNull
  public static ViewDealsTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default component from DataBindingUtil and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDealsTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through, so root can supply layout parameters to the inflated
    // view and optionally receive it as a child.
    return ViewDataBinding.<ViewDealsTabItemBinding>inflateInternal(inflater, R.layout.view_deals_tab_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDealsTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDealsTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root carries no parent-derived
    // layout parameters until it is added somewhere.
    return ViewDataBinding.<ViewDealsTabItemBinding>inflateInternal(inflater, R.layout.view_deals_tab_item, null, false, component);
  }

  public static ViewDealsTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDealsTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view through the data binding mapper with this layout id and casts
    // it; the view must have been inflated from view_deals_tab_item for the cast to hold.
    return (ViewDealsTabItemBinding)bind(component, view, R.layout.view_deals_tab_item);
  }
}
