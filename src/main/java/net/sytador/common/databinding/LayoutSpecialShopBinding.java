/*
 * Gives typed access to the title TextView and the shop RecyclerView of layout_special_shop, and
 * holds the static entry points that inflate or bind that layout. Every inflate and bind overload
 * ends in ViewDataBinding and passes R.layout.layout_special_shop, which tells the library which
 * concrete binding to build. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overload that takes one.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

/**
 * Data binding base for layout_special_shop, the home special shop row: a title and the list of
 * shops; the layout has no variables.
 */
public abstract class LayoutSpecialShopBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the inflated hierarchy and never reassigned.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks; the subclass
   * in this package passes 0.
   */
  protected LayoutSpecialShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static LayoutSpecialShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot and root go straight to the inflater, so LayoutInflater.inflate's rules for
    // them apply unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_special_shop, root, attachToRoot,
   * component)
   */
  @Deprecated
  @NonNull
  public static LayoutSpecialShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built for the inflated root; the static type
    // here is only the declared return type.
    return ViewDataBinding.<LayoutSpecialShopBinding>inflateInternal(inflater, R.layout.layout_special_shop, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSpecialShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a parent
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_special_shop, null, false, component)
   */
  @Deprecated
  @NonNull
  public static LayoutSpecialShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSpecialShopBinding>inflateInternal(inflater, R.layout.layout_special_shop, null, false, component);
  }

  @NonNull
  public static LayoutSpecialShopBinding bind(@NonNull View view) {
    // view should be the root of a layout_special_shop hierarchy, because the layout id passed
    // below decides which binding is built for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static LayoutSpecialShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the bound view was inflated from layout_special_shop.
    return (LayoutSpecialShopBinding)bind(component, view, R.layout.layout_special_shop);
  }
}
