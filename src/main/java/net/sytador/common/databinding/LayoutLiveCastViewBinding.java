/*
 * Gives typed access to the layout's container LinearLayout and to two bindable values: the owning
 * QLiveCastView and its current LiveCastData. Values go in through abstract setters, which the
 * subclass implements to store them, and come back out through getters that read the protected
 * fields directly. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with layout_live_cast_view. The short forms only add DataBindingUtil's
 * default component.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.jsonentity.LiveCastData;
import net.sytador.common.shopping.main.livecast.QLiveCastView;

/**
 * Data binding base for layout_live_cast_view (QLiveCastView): the animated container, with the
 * view and its current live cast item as variables.
 */
public abstract class LayoutLiveCastViewBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the mapped views. It is final, so it can't be swapped after
   * inflation.
   */
  @NonNull
  public final LinearLayout container;

  @Bindable
  protected QLiveCastView mView;

  @Bindable
  protected LiveCastData mItem;

  /**
   * The subclass passes in the LinearLayout from slot 1 of its mapped views.
   */
  protected LayoutLiveCastViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Null is accepted. The subclass stores the value and requests a rebind.
   */
  public abstract void setView(@Nullable QLiveCastView view);

  @Nullable
  public QLiveCastView getView() {
    // Returns the last value passed to setView, or null if none was set.
    return mView;
  }

  /**
   * Null is accepted. Each call replaces the previous item.
   */
  public abstract void setItem(@Nullable LiveCastData item);

  @Nullable
  public LiveCastData getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutLiveCastViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which stays null unless the app installed one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_live_cast_view, root, attachToRoot,
   * component)
   */
  @Deprecated
  @NonNull
  public static LayoutLiveCastViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root immediately. When it is false, root still
    // supplies the layout params.
    return ViewDataBinding.<LayoutLiveCastViewBinding>inflateInternal(inflater, R.layout.layout_live_cast_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLiveCastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes don't become layout params until the view is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_live_cast_view, null, false, component)
   */
  @Deprecated
  @NonNull
  public static LayoutLiveCastViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutLiveCastViewBinding>inflateInternal(inflater, R.layout.layout_live_cast_view, null, false, component);
  }

  @NonNull
  public static LayoutLiveCastViewBinding bind(@NonNull View view) {
    // Expects the root of a layout_live_cast_view inflation. If a binding is already attached to
    // that view, the library returns it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static LayoutLiveCastViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view already carries a binding for another layout.
    return (LayoutLiveCastViewBinding)bind(component, view, R.layout.layout_live_cast_view);
  }
}
