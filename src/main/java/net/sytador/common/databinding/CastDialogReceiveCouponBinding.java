/*
 * Exposes the three views of the cast_dialog_receive_coupon layout (a RecyclerView, a TextView and
 * a BasicButtonView) as final fields, and offers static ways to obtain an instance. Each inflate
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to its deprecated twin, which inflates the layout through ViewDataBinding. bind wraps a view
 * that was inflated earlier.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;
import net.sytador.common.video.view.component.BasicButtonView;

public abstract class CastDialogReceiveCouponBinding extends ViewDataBinding {

	@NonNull
	public final RecyclerView couponList;

	@NonNull
	public final TextView getCouponDescTv;

	@NonNull
	public final BasicButtonView receiveAllcouponBtn;

	/**
	 * Takes the views the subclass has already looked up. The fields are final, so the binding
	 * stays tied to one view tree.
	 */
	protected CastDialogReceiveCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView couponList, TextView getCouponDescTv, BasicButtonView receiveAllcouponBtn) {
		super(_bindingComponent, _root, _localFieldCount);
		this.couponList = couponList;
		this.getCouponDescTv = getCouponDescTv;
		this.receiveAllcouponBtn = receiveAllcouponBtn;
	}

	@NonNull
	public static CastDialogReceiveCouponBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CastDialogReceiveCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<CastDialogReceiveCouponBinding>inflateInternal(inflater, R.layout.cast_dialog_receive_coupon, root, attachToRoot, component);
	}

	@NonNull
	public static CastDialogReceiveCouponBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CastDialogReceiveCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<CastDialogReceiveCouponBinding>inflateInternal(inflater, R.layout.cast_dialog_receive_coupon, null, false, component);
	}

	/**
	 * Use this only on a view inflated from cast_dialog_receive_coupon. The layout id tells the
	 * library which binding type to build.
	 */
	public static CastDialogReceiveCouponBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CastDialogReceiveCouponBinding bind(@NonNull View view, @Nullable Object component) {
		return (CastDialogReceiveCouponBinding)bind(component, view, R.layout.cast_dialog_receive_coupon);
	}
}
