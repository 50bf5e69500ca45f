/*
 * Declares typed handles for the views of the cast_coupon_item layout: an image, a container, two
 * text views and a BasicSwitchView. It also offers static ways to inflate that layout or attach to
 * an existing view of it. Overloads without a component pass DataBindingUtil's default component
 * to their siblings, which hand the layout id to ViewDataBinding and return the subclass that
 * fills these fields. No bindable variables are declared, so callers write coupon data straight
 * into the views.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.video.view.component.BasicSwitchView;

public abstract class CastCouponItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView couponImg;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView couponPrice;

  /**
   * A switch view from the app's video component package, not a platform Switch; this binding does
   * not manage its state.
   */
  @NonNull
  public final BasicSwitchView couponSwitch;

  @NonNull
  public final TextView couponTitleText;

  /**
   * The fields are final and set once here, so a binding always points at the views of the one
   * inflation it was built from.
   */
  protected CastCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView couponImg, LinearLayout couponLayout, TextView couponPrice,
      BasicSwitchView couponSwitch, TextView couponTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponImg = couponImg;
    this.couponLayout = couponLayout;
    this.couponPrice = couponPrice;
    this.couponSwitch = couponSwitch;
    this.couponTitleText = couponTitleText;
  }

  @NonNull
  public static CastCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app registered one with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cast_coupon_item, root,
   * attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static CastCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CastCouponItemBinding>inflateInternal(inflater, R.layout.cast_coupon_item, root, attachToRoot, component);
  }

  @NonNull
  public static CastCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view tree; the caller must add getRoot() to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cast_coupon_item, null, false,
   * component)
   */
  @Deprecated
  @NonNull
  public static CastCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CastCouponItemBinding>inflateInternal(inflater, R.layout.cast_coupon_item, null, false, component);
  }

  @NonNull
  public static CastCouponItemBinding bind(@NonNull View view) {
    // Casts the result, so the view must come from cast_coupon_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static CastCouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CastCouponItemBinding)bind(component, view, R.layout.cast_coupon_item);
  }
}
