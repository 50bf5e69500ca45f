/*
 * Declares the data-binding class for the coupon receive item layout, with five public view fields
 * for the title, price, description, detail layout and the already-received layout. A subclass
 * constructor fills the fields. The static inflate and bind overloads go through ViewDataBinding
 * with the cast_receive_coupon_item layout, which chooses the concrete class. Overloads without a
 * component argument pass DataBindingUtil's default component. Callers reach the views only
 * through these fields and set no variables.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class CastReceiveCouponItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout alreadyGetLayout;

  @NonNull
  public final TextView couponDesText;

  @NonNull
  public final LinearLayout couponDetailLayout;

  @NonNull
  public final TextView couponPriceText;

  @NonNull
  public final TextView couponTitleText;

  /**
   * The view parameters follow the fields' alphabetical order, not layout order, so a subclass
   * must pass them in this order; _localFieldCount goes straight to ViewDataBinding.
   */
  protected CastReceiveCouponItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout alreadyGetLayout, TextView couponDesText,
      LinearLayout couponDetailLayout, TextView couponPriceText, TextView couponTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyGetLayout = alreadyGetLayout;
    this.couponDesText = couponDesText;
    this.couponDetailLayout = couponDetailLayout;
    this.couponPriceText = couponPriceText;
    this.couponTitleText = couponTitleText;
  }

  @NonNull
  public static CastReceiveCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component so the caller needs only the inflater, the parent and the attach
    // choice.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastReceiveCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. Each component-taking overload
    // is deprecated, so the plain forms are preferred.
    return ViewDataBinding.<CastReceiveCouponItemBinding>inflateInternal(inflater, R.layout.cast_receive_coupon_item, parent, attachToParent, component);
  }

  @NonNull
  public static CastReceiveCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastReceiveCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The binding comes back with no parent and unattached.
    return ViewDataBinding.<CastReceiveCouponItemBinding>inflateInternal(inflater, R.layout.cast_receive_coupon_item, null, false, component);
  }

  public static CastReceiveCouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastReceiveCouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding of a view that is already inflated; the cast assumes the view was built
    // from this layout.
    return (CastReceiveCouponItemBinding)bind(component, view, R.layout.cast_receive_coupon_item);
  }
}
