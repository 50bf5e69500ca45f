/*
 * Declares the data-binding base type for the view_todays_brand layout and exposes its two
 * ImageViews as fields. Every inflate and bind entry point funnels into ViewDataBinding's
 * inflateInternal or bind with the layout ID view_todays_brand, which picks the concrete binding
 * for that layout. The overloads without a component fill in DataBindingUtil's default component.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class ViewTodaysBrandBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ImageView imageView;

  /**
   * Stores the two image views after the base class has recorded the component, the root and the
   * count of observable local fields.
   */
  protected ViewTodaysBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkBox, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.imageView = imageView;
  }

  @NonNull
  public static ViewTodaysBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTodaysBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching to root is left to the inflater through
    // attachToRoot rather than done with a separate addView.
    return ViewDataBinding.<ViewTodaysBrandBinding>inflateInternal(inflater, R.layout.view_todays_brand, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTodaysBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTodaysBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewTodaysBrandBinding>inflateInternal(inflater, R.layout.view_todays_brand, null, false, component);
  }

  public static ViewTodaysBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTodaysBrandBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call looks up the binding by layout ID, and the result is cast to this type.
    return (ViewTodaysBrandBinding)bind(component, view, R.layout.view_todays_brand);
  }
}
