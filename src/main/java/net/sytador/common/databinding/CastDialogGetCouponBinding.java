/*
 * Declares the get-coupon dialog's views as public final fields and gives static factories for
 * layout cast_dialog_get_coupon. A subclass passes the views in the order of the field
 * declarations, and the constructor stores each one. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The overloads with a component call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id and cast the result
 * to this type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class CastDialogGetCouponBinding extends ViewDataBinding {
    @NonNull
    public final TextView couponDesText;
    @NonNull
    public final LinearLayout couponDetailLayout;
    @NonNull
    public final TextView couponText;
    @NonNull
    public final TextView couponTitleText;
    @NonNull
    public final ConstraintLayout dialogLayout;
    @NonNull
    public final TextView getGiftExplanation;
    @NonNull
    public final RelativeLayout root;
    /**
     * The parameters follow the order of the field declarations, so the views a subclass passes
     * must keep that order, or the wrong view lands in a field.
     */
    protected CastDialogGetCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView couponDesText, LinearLayout couponDetailLayout, TextView couponText
        , TextView couponTitleText, ConstraintLayout dialogLayout, TextView getGiftExplanation
        , RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponDesText = couponDesText;
        this.couponDetailLayout = couponDetailLayout;
        this.couponText = couponText;
        this.couponTitleText = couponTitleText;
        this.dialogLayout = dialogLayout;
        this.getGiftExplanation = getGiftExplanation;
        this.root = root;
    }
    @NonNull
    public static CastDialogGetCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogGetCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root parameter is the parent used for inflation and is separate from the root field.
        // attachToRoot decides whether the view is added to it.
        return (CastDialogGetCouponBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_get_coupon, root, attachToRoot, component);
    }
    @NonNull
    public static CastDialogGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogGetCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached, so the caller must add the returned root view to a container.
        return (CastDialogGetCouponBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_get_coupon, null, false, component);
    }
    public static CastDialogGetCouponBinding bind(@NonNull View view) {
        // Expects a view inflated from cast_dialog_get_coupon.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogGetCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind finds or creates the binding for the given layout id on the view.
        // The cast requires that binding to be of this type.
        return (CastDialogGetCouponBinding)bind(component, view, R.layout.cast_dialog_get_coupon);
    }
}
