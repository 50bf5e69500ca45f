/*
 * Declares the data-binding type for view_search_featured_brand, exposing its RecyclerView;
 * ViewDataBinding creates the concrete subclass for the layout. Each inflate and bind overload
 * without a component fills in DataBindingUtil.getDefaultComponent() and delegates to the
 * deprecated overload that takes one. All paths meet at inflateInternal or ViewDataBinding.bind
 * with this layout's id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

public abstract class ViewSearchFeaturedBrandBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView featuredBrandRecyclerView;

  /**
   * _localFieldCount is the number of observed fields the binding tracks; the implementation
   * passes 0.
   */
  protected ViewSearchFeaturedBrandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView featuredBrandRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredBrandRecyclerView = featuredBrandRecyclerView;
  }

  @NonNull
  public static ViewSearchFeaturedBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchFeaturedBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes in this package, attachToRoot is handed straight to the
    // inflater.
    return ViewDataBinding.<ViewSearchFeaturedBrandBinding>inflateInternal(inflater, R.layout.view_search_featured_brand, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSearchFeaturedBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchFeaturedBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not generated from any container.
    return ViewDataBinding.<ViewSearchFeaturedBrandBinding>inflateInternal(inflater, R.layout.view_search_featured_brand, null, false, component);
  }

  public static ViewSearchFeaturedBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchFeaturedBrandBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is resolved by this layout id, so the cast holds only for a view inflated from
    // view_search_featured_brand.
    return (ViewSearchFeaturedBrandBinding)bind(component, view, R.layout.view_search_featured_brand);
  }
}
