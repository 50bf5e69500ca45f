/*
 * Declares the data-binding contract for search_filter_option_goods_view. It holds four views
 * found at inflation and two bindable variables, isChecked and holder, whose setters are left
 * abstract for the implementing class. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in
 * ViewDataBinding.bind. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.shopping.search.filterholders.FilterOptionGoodsViewHolder;

public abstract class SearchFilterOptionGoodsViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkBtn;

  @NonNull
  public final FrameLayout helpBtnLayout;

  @NonNull
  public final ConstraintLayout optionRootLayout;

  @NonNull
  public final TextView textView;

  /**
   * Backing value for getIsChecked; it may be null, and subclasses decide how null is drawn.
   */
  @Bindable
  protected Boolean mIsChecked;

  /**
   * Backing value for getHolder; it is set only through the abstract setHolder.
   */
  @Bindable
  protected FilterOptionGoodsViewHolder mHolder;

  /**
   * The local field count passed to the superclass tells the framework how many observable fields
   * this binding may listen to.
   */
  protected SearchFilterOptionGoodsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkBtn, FrameLayout helpBtnLayout,
      ConstraintLayout optionRootLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBtn = checkBtn;
    this.helpBtnLayout = helpBtnLayout;
    this.optionRootLayout = optionRootLayout;
    this.textView = textView;
  }

  public abstract void setIsChecked(@Nullable Boolean isChecked);

  @Nullable
  public Boolean getIsChecked() {
    return mIsChecked;
  }

  public abstract void setHolder(@Nullable FilterOptionGoodsViewHolder holder);

  @Nullable
  public FilterOptionGoodsViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static SearchFilterOptionGoodsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFilterOptionGoodsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the data binding framework choose the implementing class for this layout
    // before the result is cast to this type.
    return ViewDataBinding.<SearchFilterOptionGoodsViewBinding>inflateInternal(inflater, R.layout.search_filter_option_goods_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFilterOptionGoodsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFilterOptionGoodsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchFilterOptionGoodsViewBinding>inflateInternal(inflater, R.layout.search_filter_option_goods_view, null, false, component);
  }

  /**
   * The view must be the root of a search_filter_option_goods_view layout, because the framework
   * resolves the binding from that layout id.
   */
  public static SearchFilterOptionGoodsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFilterOptionGoodsViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The framework returns a general ViewDataBinding, which is cast here to this layout's type.
    return (SearchFilterOptionGoodsViewBinding)bind(component, view, R.layout.search_filter_option_goods_view);
  }
}
