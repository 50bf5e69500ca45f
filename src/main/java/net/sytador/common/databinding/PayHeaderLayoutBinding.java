/*
 * Declares the data binding type for the pay header layout: three final view fields, a back
 * button, the RelativeLayout container and a title text, filled by a concrete subclass's
 * constructor. Its static inflate and bind entry points route through
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind with the layout ID. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class PayHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RelativeLayout payLayout;

  @NonNull
  public final TextView titleTextP;

  /**
   * _localFieldCount tells the base class how many observable local fields it must track; a
   * subclass passes it along with the views it has already resolved.
   */
  protected PayHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, RelativeLayout payLayout, TextView titleTextP) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.payLayout = payLayout;
    this.titleTextP = titleTextP;
  }

  @NonNull
  public static PayHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view binding classes, attachment here is left to the library, which receives
    // attachToRoot as given instead of inflating detached and adding by hand.
    return ViewDataBinding.<PayHeaderLayoutBinding>inflateInternal(inflater, R.layout.pay_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PayHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same library path with no parent and no attachment, so the caller adds the returned root
    // itself.
    return ViewDataBinding.<PayHeaderLayoutBinding>inflateInternal(inflater, R.layout.pay_header_layout, null, false, component);
  }

  @NonNull
  public static PayHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout ID so the library can pick the matching concrete binding, and the result
    // is cast to this abstract type.
    return (PayHeaderLayoutBinding)bind(component, view, R.layout.pay_header_layout);
  }
}
