/*
 * Declares the data binding contract for a search type row: one title TextView plus two bindable
 * inputs, a selected flag and a SearchTypeItem. Subclasses implement the setters. The static
 * inflate and bind helpers go through the data binding library, which returns the binding object
 * for the view_search_type_item layout cast to this type. The overloads without a component use
 * the library's default component.
 */
package net.sytador.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.shopping.main.view.SearchTypeItem;

public abstract class ViewSearchTypeItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView searchTypeTitle;

    /**
     * Null until a setter runs; the concrete binding reads it on each rebind.
     */
    @Bindable
    protected Boolean mIsSelected;
    @Bindable
    protected SearchTypeItem mType;

    /**
     * _localFieldCount tells the base class how many observable fields this binding watches.
     */
    protected ViewSearchTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView searchTypeTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchTypeTitle = searchTypeTitle;
    }
    public abstract void setIsSelected(@Nullable Boolean IsSelected);
    public abstract void setType(@Nullable SearchTypeItem Type);

    public @Nullable SearchTypeItem getType() {
        return mType;
    }
    public @Nullable Boolean getIsSelected() {
        return mIsSelected;
    }

    /**
     * Delegates to the component-taking overload with the default component.
     */
    public static ViewSearchTypeItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSearchTypeItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails if the layout resolves to a binding of a different class.
        return (ViewSearchTypeItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.common.R.layout.view_search_type_item, root, attachToRoot, component);
    }
    public static ViewSearchTypeItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the row is neither attached nor given parent layout
        // params.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSearchTypeItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ViewSearchTypeItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.sytador.common.R.layout.view_search_type_item, null, false, component);
    }
    public static ViewSearchTypeItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSearchTypeItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return (ViewSearchTypeItemBinding)bind(component, view, net.sytador.common.R.layout.view_search_type_item);
    }
}
