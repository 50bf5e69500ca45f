/*
 * Data binding holder for the view_filter_by_brands_holder layout, exposing one
 * SearchFilterByBrandsView as filterView. The inflate and bind overloads all resolve against
 * R.layout.view_filter_by_brands_holder, and the component-free ones delegate with
 * DataBindingUtil's default component.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.shopping.search.view.SearchFilterByBrandsView;

public abstract class ViewFilterByBrandsHolderBinding extends ViewDataBinding {
  @NonNull
  public final SearchFilterByBrandsView filterView;

  /**
   * filterView is set once by the subclass; the layout's root is not exposed through this type.
   */
  protected ViewFilterByBrandsHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchFilterByBrandsView filterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterView = filterView;
  }

  @NonNull
  public static ViewFilterByBrandsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFilterByBrandsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged, letting root supply layout parameters and
    // optionally receive the view.
    return ViewDataBinding.<ViewFilterByBrandsHolderBinding>inflateInternal(inflater, R.layout.view_filter_by_brands_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFilterByBrandsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFilterByBrandsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the returned root has no parent-derived layout
    // parameters.
    return ViewDataBinding.<ViewFilterByBrandsHolderBinding>inflateInternal(inflater, R.layout.view_filter_by_brands_holder, null, false, component);
  }

  public static ViewFilterByBrandsHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFilterByBrandsHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, which holds only for a view inflated from
    // view_filter_by_brands_holder.
    return (ViewFilterByBrandsHolderBinding)bind(component, view, R.layout.view_filter_by_brands_holder);
  }
}
