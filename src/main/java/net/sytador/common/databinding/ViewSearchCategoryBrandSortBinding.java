/*
 * Declares the data-binding contract for the search category brand sort control. It exposes one
 * toggle image and two bindable variables: a checked state and the adapter. The abstract setters
 * are for the concrete subclass, which the library creates when the static inflate or bind methods
 * pass the layout ID. That subclass is expected to store these values and rebind the toggle.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.shopping.search.adapter.SearchCategoryBrandAdapter;

/**
 * net.sytador.common.databinding.ViewSearchCategoryBrandSortBinding
 */
@SuppressWarnings("unused")    
public abstract class ViewSearchCategoryBrandSortBinding extends ViewDataBinding {
    /**
     * The toggle image whose look or action depends on the bound variables.
     */
    @NonNull
    public final ImageView brandSortToggle;

    /**
     * A boxed Boolean, so it has three states; null means no checked state has been supplied yet,
     * and the getter returns it unchanged.
     */
    @Bindable
    protected Boolean mIsChecked;

    /**
     * Adapter bound to the sort control; it may be null until set.
     */
    @Bindable
    protected SearchCategoryBrandAdapter mAdapter;

    /**
     * The subclass supplies the toggle view from the views it mapped out of the layout.
     */
    protected ViewSearchCategoryBrandSortBinding(Object _bindingComponent, View _root,
                                                 int _localFieldCount,
                                                 ImageView brandSortToggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandSortToggle = brandSortToggle;
    }

    /**
     * Abstract so the implementation can record the change and schedule a rebind rather than only
     * storing the value.
     */
    public abstract void setIsChecked(@Nullable Boolean isChecked);

    @Nullable
    public Boolean getIsChecked() {
        return mIsChecked;
    }

    public abstract void setAdapter(@Nullable SearchCategoryBrandAdapter adapter);

    @Nullable
    public SearchCategoryBrandAdapter getAdapter() {
        return mAdapter;
    }
    @NonNull
    public static ViewSearchCategoryBrandSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSearchCategoryBrandSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates view_search_category_brand_sort and returns the binding for it;
        // with attachToRoot true, root must be the container that receives it.
        return ViewDataBinding.<ViewSearchCategoryBrandSortBinding>inflateInternal(inflater, R.layout.view_search_category_brand_sort, root, attachToRoot, component);
    }
    @NonNull
    public static ViewSearchCategoryBrandSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSearchCategoryBrandSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root wherever it
        // is needed.
        return ViewDataBinding.<ViewSearchCategoryBrandSortBinding>inflateInternal(inflater, R.layout.view_search_category_brand_sort, null, false, component);
    }
    @NonNull
    public static ViewSearchCategoryBrandSortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSearchCategoryBrandSortBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library picks the binding class for
        // view_search_category_brand_sort from the layout ID passed here.
        return (ViewSearchCategoryBrandSortBinding)bind(component, view, R.layout.view_search_category_brand_sort);
    }
}
