/*
 * Declares the typed binding for the search tab bar: seven SearchTabItemView tabs inside a
 * horizontally scrolling linear layout under a ConstraintLayout root, plus one bindable input, the
 * SearchTabView that receives tab clicks. The subclass fills the public view fields through the
 * constructor. It implements setView to store the view and schedule a rebind that sets every tab's
 * click listener. The static inflate and bind overloads pass the search_tab_view layout id to
 * ViewDataBinding and use DataBindingUtil's default component when none is supplied.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.shopping.search.view.SearchTabItemView;
import net.sytador.common.shopping.search.view.SearchTabView;

public abstract class SearchTabViewBinding extends ViewDataBinding {
  @NonNull
  public final SearchTabItemView tabBazaar;

  @NonNull
  public final SearchTabItemView tabBrands;

  @NonNull
  public final SearchTabItemView tabDeals;

  @NonNull
  public final LinearLayout tabInnerLayout;

  @NonNull
  public final SearchTabItemView tabProduct;

  @NonNull
  public final ConstraintLayout tabRootLayout;

  @NonNull
  public final HorizontalScrollView tabScrollLayout;

  @NonNull
  public final SearchTabItemView tabShare;

  @NonNull
  public final SearchTabItemView tabShops;

  @NonNull
  public final SearchTabItemView tabWholesales;

  /**
   * Null until setView runs; while it is null, binding gives every tab a null click listener.
   */
  @Bindable
  protected SearchTabView mView;

  /**
   * The subclass matches these parameters to slots in its binding array by position, so swapping
   * two tab parameters would attach the wrong view to each field.
   */
  protected SearchTabViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchTabItemView tabBazaar, SearchTabItemView tabBrands, SearchTabItemView tabDeals,
      LinearLayout tabInnerLayout, SearchTabItemView tabProduct,
      ConstraintLayout tabRootLayout, HorizontalScrollView tabScrollLayout,
      SearchTabItemView tabShare, SearchTabItemView tabShops, SearchTabItemView tabWholesales) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabBazaar = tabBazaar;
    this.tabBrands = tabBrands;
    this.tabDeals = tabDeals;
    this.tabInnerLayout = tabInnerLayout;
    this.tabProduct = tabProduct;
    this.tabRootLayout = tabRootLayout;
    this.tabScrollLayout = tabScrollLayout;
    this.tabShare = tabShare;
    this.tabShops = tabShops;
    this.tabWholesales = tabWholesales;
  }

  /**
   * Implementations must mark the value dirty and request a rebind, or the tab listeners are not
   * refreshed.
   */
  public abstract void setView(@Nullable SearchTabView view);

  @Nullable
  public SearchTabView getView() {
    return mView;
  }

  @NonNull
  public static SearchTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchTabViewBinding>inflateInternal(inflater, R.layout.search_tab_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchTabViewBinding>inflateInternal(inflater, R.layout.search_tab_view, null, false, component);
  }

  public static SearchTabViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTabViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from search_tab_view, so that the cast to this type holds.
    return (SearchTabViewBinding)bind(component, view, R.layout.search_tab_view);
  }
}
