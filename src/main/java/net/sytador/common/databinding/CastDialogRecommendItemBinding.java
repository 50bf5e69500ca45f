/*
 * Exposes four views of the cast_dialog_recommend_item layout as final fields: a RelativeLayout
 * named root, a ConstraintLayout, a TextView and a RecommendItemRecyclerView. The inflate
 * overloads without a component fill in DataBindingUtil's default component and forward to
 * deprecated twins that inflate through ViewDataBinding. bind wraps a view inflated earlier and
 * passes the layout id so the library picks this binding type.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.video.videoPlayerService.RecommendItemRecyclerView;

public abstract class CastDialogRecommendItemBinding extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout dialogLayout;

	@NonNull
	public final TextView recommendItemExplanationText;

	@NonNull
	public final RecommendItemRecyclerView recommendList;

	/**
	 * Filled from slot 0 of the subclass's view lookup, the slot that holds the layout's top view.
	 */
	@NonNull
	public final RelativeLayout root;

	protected CastDialogRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout dialogLayout, TextView recommendItemExplanationText, RecommendItemRecyclerView recommendList, RelativeLayout root) {
		super(_bindingComponent, _root, _localFieldCount);
		this.dialogLayout = dialogLayout;
		this.recommendItemExplanationText = recommendItemExplanationText;
		this.recommendList = recommendList;
		this.root = root;
	}

	@NonNull
	public static CastDialogRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CastDialogRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The parent may be null here. With a null parent and attachToRoot false, the top view
		// gets no layout parameters from a parent.
		return ViewDataBinding.<CastDialogRecommendItemBinding>inflateInternal(inflater, R.layout.cast_dialog_recommend_item, root, attachToRoot, component);
	}

	@NonNull
	public static CastDialogRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CastDialogRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<CastDialogRecommendItemBinding>inflateInternal(inflater, R.layout.cast_dialog_recommend_item, null, false, component);
	}

	/**
	 * Use this only on a view inflated from cast_dialog_recommend_item; the cast to this type
	 * depends on that layout id.
	 */
	public static CastDialogRecommendItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CastDialogRecommendItemBinding bind(@NonNull View view, @Nullable Object component) {
		return (CastDialogRecommendItemBinding)bind(component, view, R.layout.cast_dialog_recommend_item);
	}
}
