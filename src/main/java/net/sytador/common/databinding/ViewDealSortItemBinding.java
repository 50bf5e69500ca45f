/*
 * Declares the data-binding contract for the view_deal_sort_item layout: a sortTitle TextView plus
 * two bindable variables, the DealSortItem and an isSelected flag. The setters are abstract so a
 * subclass can record changes and schedule a rebind. The static inflate and bind methods route
 * through ViewDataBinding with this layout's ID, so the concrete subclass is chosen by the
 * data-binding runtime. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.shopping.main.view.DealSortItem;

public abstract class ViewDealSortItemBinding extends ViewDataBinding {
  /**
   * The only view in this layout that the binding exposes, and the one the bound values write
   * into.
   */
  @NonNull
  public final TextView sortTitle;

  /**
   * Boxed Boolean, so it can be null before anything is set; the getter returns it unchanged.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * The item whose title is shown; the getter may return null until setItem is called.
   */
  @Bindable
  protected DealSortItem mItem;

  protected ViewDealSortItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sortTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortTitle = sortTitle;
  }

  @Nullable
  public DealSortItem getItem() {
    return mItem;
  }

  /**
   * Subclasses must store the value and schedule a rebind, otherwise the view would not reflect
   * the change.
   */
  public abstract void setItem(@Nullable DealSortItem item);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @NonNull
  public static ViewDealSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewDealSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout ID and creates the binding through the data-binding
    // runtime, which is why the result can be cast to this abstract type.
    return ViewDataBinding.<ViewDealSortItemBinding>inflateInternal(inflater, R.layout.view_deal_sort_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDealSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewDealSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and without attaching, matching the single-argument
    // inflate.
    return ViewDataBinding.<ViewDealSortItemBinding>inflateInternal(inflater, R.layout.view_deal_sort_item, null, false, component);
  }

  @NonNull
  public static ViewDealSortItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ViewDealSortItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the runtime pick the binding class for this layout; the result is then
    // cast to this type.
    return (ViewDealSortItemBinding)bind(component, view, R.layout.view_deal_sort_item);
  }
}
