/*
 * Declares the typed binding for one search tab item: it exposes the affiliate image, title text
 * and title container, and holds three bindable inputs, namely selection state, title and tab
 * type. The getters read the protected fields directly. The abstract setters are implemented by
 * the subclass, which stores the value, marks it dirty and schedules a rebind. The static inflate
 * and bind overloads pass the search_tab_item_view layout id to ViewDataBinding and use
 * DataBindingUtil's default component when none is given.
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
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter;

public abstract class SearchTabItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tabAffiliateImg;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final LinearLayout tabTitleLayout;

  /**
   * Stays null until setIsSelected is called; the subclass binds a null here as not selected.
   */
  @Bindable
  protected Boolean mIsSelected;

  @Bindable
  protected String mTitle;

  /**
   * Compared against the share tab constant to decide whether the affiliate image shows.
   */
  @Bindable
  protected SearchPagerAdapter.Tab mType;

  protected SearchTabItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tabAffiliateImg, TextView tabTitle, LinearLayout tabTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabAffiliateImg = tabAffiliateImg;
    this.tabTitle = tabTitle;
    this.tabTitleLayout = tabTitleLayout;
  }

  /**
   * Implementations must flag the value dirty and request a rebind; assigning mIsSelected directly
   * would leave the views unchanged.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setType(@Nullable SearchPagerAdapter.Tab type);

  @Nullable
  public SearchPagerAdapter.Tab getType() {
    return mType;
  }

  @NonNull
  public static SearchTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchTabItemViewBinding>inflateInternal(inflater, R.layout.search_tab_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchTabItemViewBinding>inflateInternal(inflater, R.layout.search_tab_item_view, null, false, component);
  }

  public static SearchTabItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTabItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from search_tab_item_view, since the cast depends on that
    // layout mapping to this binding.
    return (SearchTabItemViewBinding)bind(component, view, R.layout.search_tab_item_view);
  }
}
