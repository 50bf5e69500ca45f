/*
 * Gives typed handles to the ship-to text, the arrow image, and the sort filter layout and text of
 * view_group_buy_sort_item. It also declares the one bindable variable, isExpanded. Callers set
 * isExpanded through the abstract setter, the concrete binding turns it into the arrow's drawable,
 * and the getter reads back the stored value. The static helpers inflate or bind the layout
 * through ViewDataBinding, keyed by R.layout.view_group_buy_sort_item, and fill in
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

/**
 * Data binding base for view_group_buy_sort_item, the sort bar of the group buy list
 * (GroupBuySortViewHolder): the sort filter with its arrow and the ship-to selector. isExpanded
 * turns the arrow while the sort list is open.
 */
public abstract class ViewGroupBuySortItemBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the four view fields never change afterwards.
   */
  @NonNull
  public final TextView groupBuySelectTabShipTo;

  /**
   * The only view whose content the binding itself sets; the other three are left to the calling
   * code.
   */
  @NonNull
  public final ImageView tabLeftArrow;

  @NonNull
  public final LinearLayout tabLeftFilterLayout;

  @NonNull
  public final TextView tabLeftFilterText;

  /**
   * Holds the last value passed to setIsExpanded; it is null until the first call, and the
   * concrete binding treats null as false.
   */
  @Bindable
  protected Boolean mIsExpanded;

  /**
   * The argument order is ship-to, arrow, filter layout, filter text; the subclass's slot casts
   * must match it.
   */
  protected ViewGroupBuySortItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView groupBuySelectTabShipTo, ImageView tabLeftArrow, LinearLayout tabLeftFilterLayout, TextView tabLeftFilterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupBuySelectTabShipTo = groupBuySelectTabShipTo;
    this.tabLeftArrow = tabLeftArrow;
    this.tabLeftFilterLayout = tabLeftFilterLayout;
    this.tabLeftFilterText = tabLeftFilterText;
  }

  /**
   * The concrete binding stores the value, marks it dirty and schedules a rebind, so the arrow
   * updates on the next frame or on executePendingBindings.
   */
  public abstract void setIsExpanded(@Nullable Boolean isExpanded);

  @Nullable
  public Boolean getIsExpanded() {
    return mIsExpanded;
  }

  @NonNull
  public static ViewGroupBuySortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot pass through to the inflater unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_group_buy_sort_item, root, attachToRoot,
   * component)
   */
  @Deprecated
  @NonNull
  public static ViewGroupBuySortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The concrete binding is chosen by the layout id.
    return ViewDataBinding.<ViewGroupBuySortItemBinding>inflateInternal(inflater, R.layout.view_group_buy_sort_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGroupBuySortItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached; the caller places getRoot() in a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_group_buy_sort_item, null, false, component)
   */
  @Deprecated
  @NonNull
  public static ViewGroupBuySortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewGroupBuySortItemBinding>inflateInternal(inflater, R.layout.view_group_buy_sort_item, null, false, component);
  }

  @NonNull
  public static ViewGroupBuySortItemBinding bind(@NonNull View view) {
    // view should be the root of a view_group_buy_sort_item hierarchy, since that id selects the
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static ViewGroupBuySortItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for views from view_group_buy_sort_item.
    return (ViewGroupBuySortItemBinding)bind(component, view, R.layout.view_group_buy_sort_item);
  }
}
