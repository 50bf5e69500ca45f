/*
 * Declares the data-binding contract for the view_deals_tab_header layout: eleven view references
 * plus one bindable SellerShopInfo. setData is abstract so a subclass can record the change and
 * update the views. The static inflate and bind methods pass this layout's ID to the
 * ViewDataBinding helpers, which build the concrete binding. The methods without a component
 * argument fall back to DataBindingUtil's default component.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.jsonentity.SellerShopInfo;

public abstract class ViewDealsTabHeaderBinding extends ViewDataBinding {
  /**
   * Like the other view fields, this is filled once from the constructor and never reassigned, so
   * it points at the view inflated with this binding.
   */
  @NonNull
  public final TextView sellerCoupon;

  @NonNull
  public final TextView sellerDistance;

  /**
   * Typed as a plain View because the layout's divider is not needed as any more specific type.
   */
  @NonNull
  public final View sellerDivider1;

  @NonNull
  public final View sellerDivider2;

  @NonNull
  public final ImageView sellerIcon;

  @NonNull
  public final TextView sellerItems;

  /**
   * Inner layout, distinct from sellerRootLayout below, which is the binding's root.
   */
  @NonNull
  public final ConstraintLayout sellerLayout;

  @NonNull
  public final TextView sellerNation;

  @NonNull
  public final RatingBar sellerRatingBar;

  /**
   * The top-level view of this layout, passed in separately from getRoot so it can be used with
   * its ConstraintLayout type.
   */
  @NonNull
  public final ConstraintLayout sellerRootLayout;

  @NonNull
  public final TextView sellerTitle;

  /**
   * The seller data last passed to setData; it stays null until then.
   */
  @Bindable
  protected SellerShopInfo mData;

  protected ViewDealsTabHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sellerCoupon, TextView sellerDistance, View sellerDivider1, View sellerDivider2,
      ImageView sellerIcon, TextView sellerItems, ConstraintLayout sellerLayout,
      TextView sellerNation, RatingBar sellerRatingBar, ConstraintLayout sellerRootLayout,
      TextView sellerTitle) {
    // The base class receives the root and the count of observed fields; the remaining arguments
    // become the public view fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.sellerCoupon = sellerCoupon;
    this.sellerDistance = sellerDistance;
    this.sellerDivider1 = sellerDivider1;
    this.sellerDivider2 = sellerDivider2;
    this.sellerIcon = sellerIcon;
    this.sellerItems = sellerItems;
    this.sellerLayout = sellerLayout;
    this.sellerNation = sellerNation;
    this.sellerRatingBar = sellerRatingBar;
    this.sellerRootLayout = sellerRootLayout;
    this.sellerTitle = sellerTitle;
  }

  @Nullable
  public SellerShopInfo getData() {
    return mData;
  }

  /**
   * Implementations must store the value and schedule a rebind so the views reflect it.
   */
  public abstract void setData(@Nullable SellerShopInfo data);

  @NonNull
  public static ViewDealsTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers without a custom component use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewDealsTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout ID through the runtime, which returns the concrete binding for
    // view_deals_tab_header.
    return ViewDataBinding.<ViewDealsTabHeaderBinding>inflateInternal(inflater, R.layout.view_deals_tab_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDealsTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewDealsTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and without attaching.
    return ViewDataBinding.<ViewDealsTabHeaderBinding>inflateInternal(inflater, R.layout.view_deals_tab_header, null, false, component);
  }

  @NonNull
  public static ViewDealsTabHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ViewDealsTabHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout ID lets the runtime check the view and build the matching binding, which
    // is then cast to this type.
    return (ViewDealsTabHeaderBinding)bind(component, view, R.layout.view_deals_tab_header);
  }
}
