/*
 * Exposes seven views of the cast_goods_item layout as final fields: an ImageView, three
 * TextViews, a ConstraintLayout, a FrameLayout and a plain View. The static inflate overloads
 * without a component use DataBindingUtil's default component and forward to deprecated twins that
 * inflate through ViewDataBinding. bind wraps a view that already exists.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class CastGoodsItemBinding extends ViewDataBinding {

	@NonNull
	public final ImageView goodsImage;

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout goodsItemContainer;

	@NonNull
	public final TextView goodsMoreCount;

	@NonNull
	public final TextView goodsName;

	@NonNull
	public final TextView goodsPrice;

	@NonNull
	public final android.widget.FrameLayout goodsViewContainer;

	/**
	 * Declared as a plain View, so only View methods are available on it without a cast.
	 */
	@NonNull
	public final View moreBtnLine;

	/**
	 * Parameters follow field declaration order. The subclass passes views in this order, not in
	 * its slot order.
	 */
	protected CastGoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView goodsImage, androidx.constraintlayout.widget.ConstraintLayout goodsItemContainer, TextView goodsMoreCount, TextView goodsName, TextView goodsPrice, android.widget.FrameLayout goodsViewContainer, View moreBtnLine) {
		super(_bindingComponent, _root, _localFieldCount);
		this.goodsImage = goodsImage;
		this.goodsItemContainer = goodsItemContainer;
		this.goodsMoreCount = goodsMoreCount;
		this.goodsName = goodsName;
		this.goodsPrice = goodsPrice;
		this.goodsViewContainer = goodsViewContainer;
		this.moreBtnLine = moreBtnLine;
	}

	@NonNull
	public static CastGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CastGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<CastGoodsItemBinding>inflateInternal(inflater, R.layout.cast_goods_item, root, attachToRoot, component);
	}

	@NonNull
	public static CastGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CastGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<CastGoodsItemBinding>inflateInternal(inflater, R.layout.cast_goods_item, null, false, component);
	}

	public static CastGoodsItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CastGoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
		return (CastGoodsItemBinding)bind(component, view, R.layout.cast_goods_item);
	}
}
