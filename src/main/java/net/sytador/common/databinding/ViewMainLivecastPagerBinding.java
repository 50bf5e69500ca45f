/*
 * Declares the data-binding type for view_main_livecast_pager. The abstract class holds four child
 * views as public final fields, and its static inflate and bind methods route through
 * ViewDataBinding, which creates the concrete subclass that supplies those views to the protected
 * constructor. The three-argument and one-argument inflate overloads fill in DataBindingUtil's
 * default component and forward to the deprecated overloads that take an explicit component.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.sytador.common.R;
import net.sytador.common.utils.indicator.DotIndicator;
import net.sytador.common.views.NestedScrollHost;

public abstract class ViewMainLivecastPagerBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollHost mainLivecastNestedScrollHost;

  @NonNull
  public final ViewPager2 mainLivecastPager;

  @NonNull
  public final DotIndicator mainLivecastPagerIndicator;

  @NonNull
  public final AppCompatTextView mainLivecastTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the concrete subclass
   * tracks. The four views arrive already found, so this constructor only stores them.
   */
  protected ViewMainLivecastPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollHost mainLivecastNestedScrollHost, ViewPager2 mainLivecastPager,
      DotIndicator mainLivecastPagerIndicator, AppCompatTextView mainLivecastTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLivecastNestedScrollHost = mainLivecastNestedScrollHost;
    this.mainLivecastPager = mainLivecastPager;
    this.mainLivecastPagerIndicator = mainLivecastPagerIndicator;
    this.mainLivecastTitle = mainLivecastTitle;
  }

  @NonNull
  public static ViewMainLivecastPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMainLivecastPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it, attaching to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ViewMainLivecastPagerBinding>inflateInternal(inflater, R.layout.view_main_livecast_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMainLivecastPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMainLivecastPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent and no attach, so the result gets no layout params from a
    // container.
    return ViewDataBinding.<ViewMainLivecastPagerBinding>inflateInternal(inflater, R.layout.view_main_livecast_pager, null, false, component);
  }

  public static ViewMainLivecastPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMainLivecastPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind resolves the concrete binding for this layout ID; the cast assumes
    // the view was inflated from view_main_livecast_pager.
    return (ViewMainLivecastPagerBinding)bind(component, view, R.layout.view_main_livecast_pager);
  }
}
