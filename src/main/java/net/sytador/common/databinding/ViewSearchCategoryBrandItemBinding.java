/*
 * Declares the data-binding contract for a search category brand row: three view fields plus two
 * bindable variables, the brand info item and the adapter. The static inflate and bind methods all
 * pass the layout ID to the data-binding library, which creates the concrete subclass. Callers
 * then supply the item and adapter through the abstract setters. The subclass reads those
 * variables when it binds views and when it handles clicks.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.jsonentity.SytadorSearchBrandShopInfo;
import net.sytador.common.shopping.search.adapter.SearchCategoryBrandAdapter;

/**
 * net.sytador.common.databinding.ViewSearchCategoryBrandItemBinding
 */
@SuppressWarnings("unused")    
public abstract class ViewSearchCategoryBrandItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView brandLogoImage;

    @NonNull
    public final TextView brandTitle;

    /**
     * Current brand info shown in the row; the subclass reads it when it rebinds and again at
     * click time, and it may be null.
     */
    @Bindable
    protected SytadorSearchBrandShopInfo mItem;

    @NonNull
    public final LinearLayout officialBrandLayout;

    /**
     * Adapter that receives the row's click; when it is null, a click does nothing.
     */
    @Bindable
    protected SearchCategoryBrandAdapter mAdapter;

    /**
     * The view arguments are supplied by the subclass from the views it mapped out of the layout.
     */
    protected ViewSearchCategoryBrandItemBinding(Object _bindingComponent, View _root,
                                                 int _localFieldCount,
                                                 ImageView brandLogoImage,
                                                 TextView brandTitle,
                                                 LinearLayout officialBrandLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandLogoImage = brandLogoImage;
        this.brandTitle = brandTitle;
        this.officialBrandLayout = officialBrandLayout;
    }

    /**
     * Abstract so the implementation can mark the item's dirty flag and schedule a rebind, rather
     * than only storing the value.
     */
    public abstract void setItem(@Nullable SytadorSearchBrandShopInfo item);

    @Nullable
    public SytadorSearchBrandShopInfo getItem() {
        return mItem;
    }

    public abstract void setAdapter(@Nullable SearchCategoryBrandAdapter adapter);

    @Nullable
    public SearchCategoryBrandAdapter getAdapter() {
        return mAdapter;
    }
    @NonNull
    public static ViewSearchCategoryBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which may be null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSearchCategoryBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates view_search_category_brand_item and returns the binding for it;
        // with attachToRoot true, root must be the container that receives the row.
        return ViewDataBinding.<ViewSearchCategoryBrandItemBinding>inflateInternal(inflater, R.layout.view_search_category_brand_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewSearchCategoryBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSearchCategoryBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewSearchCategoryBrandItemBinding>inflateInternal(inflater, R.layout.view_search_category_brand_item, null, false, component);
    }
    @NonNull
    public static ViewSearchCategoryBrandItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSearchCategoryBrandItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library chooses the binding class for
        // view_search_category_brand_item from the layout ID passed here.
        return (ViewSearchCategoryBrandItemBinding)bind(component, view, R.layout.view_search_category_brand_item);
    }
}
