/*
 * Declares the data-binding contract for the view_by_brands_filter layout: ten view fields and two
 * bindable variables, a CategoryShopData item and a SearchFilterByBrandsView holder. setItem and
 * setHolder are abstract and are implemented by a concrete subclass. Every static inflate and bind
 * overload passes the view_by_brands_filter layout ID to ViewDataBinding, and those without a
 * component use DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.jsonentity.CategoryShopData;
import net.sytador.common.shopping.search.view.SearchFilterByBrandsView;

public abstract class ViewByBrandsFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLocation;

  @NonNull
  public final ImageView btnNearBy;

  @NonNull
  public final ImageView btnPrimeShop;

  @NonNull
  public final ImageView contentsArrow;

  @NonNull
  public final ImageView contentsImage;

  @NonNull
  public final LinearLayout contentsLayout;

  @NonNull
  public final TextView contentsTextView;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ConstraintLayout sellerCountryLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Bindable item variable. It is null until setItem is called, and getItem returns it as is.
   */
  @Bindable
  protected CategoryShopData mItem;

  /**
   * Bindable holder variable, set through setHolder and read through getHolder. It is null until
   * set.
   */
  @Bindable
  protected SearchFilterByBrandsView mHolder;

  /**
   * _localFieldCount is forwarded to ViewDataBinding. Each view argument is stored in the field of
   * the same name.
   */
  protected ViewByBrandsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLocation, ImageView btnNearBy, ImageView btnPrimeShop, ImageView contentsArrow,
      ImageView contentsImage, LinearLayout contentsLayout, TextView contentsTextView,
      LinearLayout filterLayout, ConstraintLayout sellerCountryLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocation = btnLocation;
    this.btnNearBy = btnNearBy;
    this.btnPrimeShop = btnPrimeShop;
    this.contentsArrow = contentsArrow;
    this.contentsImage = contentsImage;
    this.contentsLayout = contentsLayout;
    this.contentsTextView = contentsTextView;
    this.filterLayout = filterLayout;
    this.sellerCountryLayout = sellerCountryLayout;
    this.titleText = titleText;
  }

  /**
   * Abstract; the concrete subclass decides how a new item, including null, reaches the views.
   */
  public abstract void setItem(@Nullable CategoryShopData item);

  @Nullable
  public CategoryShopData getItem() {
    return mItem;
  }

  /**
   * Abstract; accepts null, like setItem.
   */
  public abstract void setHolder(@Nullable SearchFilterByBrandsView holder);

  @Nullable
  public SearchFilterByBrandsView getHolder() {
    return mHolder;
  }

  @NonNull
  public static ViewByBrandsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true and root is non-null, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewByBrandsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast narrows the generic inflateInternal result to this binding type.
    return (ViewByBrandsFilterBinding)ViewDataBinding.<ViewByBrandsFilterBinding>inflateInternal(inflater, R.layout.view_by_brands_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ViewByBrandsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewByBrandsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, passing the given component through.
    return (ViewByBrandsFilterBinding)ViewDataBinding.<ViewByBrandsFilterBinding>inflateInternal(inflater, R.layout.view_by_brands_filter, null, false, component);
  }

  @NonNull
  public static ViewByBrandsFilterBinding bind(@NonNull View view) {
    // Uses the default component, so it works on a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewByBrandsFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's ID to get the binding for an already
    // inflated view.
    return (ViewByBrandsFilterBinding)bind(component, view, R.layout.view_by_brands_filter);
  }
}
