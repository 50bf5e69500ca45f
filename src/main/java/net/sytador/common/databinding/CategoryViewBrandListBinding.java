/*
 * Declares the data binding for the brand list layout: the three child views as final fields and a
 * bindable BrandListViewModel slot. Instances come from the static inflate and bind methods, which
 * go through ViewDataBinding with a data binding component. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). setVm is abstract, so assigning the view model is left to
 * a concrete subclass of this type.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;
import net.sytador.common.shopping.search.brandlist.BrandListViewModel;

public abstract class CategoryViewBrandListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout brandTitleLayout;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RecyclerView categoryBrandRecyclerView;


    /**
     * Protected so the implementing subclass can assign it in setVm; getVm returns whatever is
     * stored here, which may be null.
     */
    @Bindable
    protected BrandListViewModel mVm;

    /**
     * _bindingComponent, _root and _localFieldCount go unchanged to the ViewDataBinding
     * constructor; the three child views are stored exactly as given.
     */
    protected CategoryViewBrandListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout brandTitleLayout, ImageView btnClose,
            RecyclerView categoryBrandRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandTitleLayout = brandTitleLayout;
        this.btnClose = btnClose;
        this.categoryBrandRecyclerView = categoryBrandRecyclerView;
    }

    public abstract void setVm(@Nullable
    BrandListViewModel vm);

    @Nullable
    public BrandListViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static CategoryViewBrandListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attaching to root is handled inside
        // ViewDataBinding.inflateInternal rather than by a separate addView.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategoryViewBrandListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CategoryViewBrandListBinding>inflateInternal(inflater, R.layout.category_view_brand_list, root, attachToRoot, component);
    }

    @NonNull
    public static CategoryViewBrandListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategoryViewBrandListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the binding's root view
        // itself.
        return ViewDataBinding.<CategoryViewBrandListBinding>inflateInternal(inflater, R.layout.category_view_brand_list, null, false, component);
    }

    @NonNull
    public static CategoryViewBrandListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategoryViewBrandListBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id, and the cast requires the binding
        // it returns for that layout to be of this type.
        return (CategoryViewBrandListBinding)bind(component, view, R.layout.category_view_brand_list);
    }
}
