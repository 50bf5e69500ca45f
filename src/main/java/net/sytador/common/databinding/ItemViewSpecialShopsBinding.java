/*
 * Declares the data binding type for item_view_special_shops, exposing a CardView, an ImageView
 * and a CellItemTextView. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id. Every bind overload ends in the library's bind with the same id, and the result is
 * cast to this type. Overloads that take no component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;

public abstract class ItemViewSpecialShopsBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CellItemTextView priceTextView;

    /**
     * Passes the binding component, the root and the count of observed local fields to
     * ViewDataBinding, then stores the three child views supplied by the subclass.
     */
    protected ItemViewSpecialShopsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, ImageView imageView, CellItemTextView priceTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.priceTextView = priceTextView;
    }

    @NonNull
    public static ItemViewSpecialShopsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemViewSpecialShopsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through unchanged, so when it is true the inflater adds the new
        // tree to root.
        return ViewDataBinding.<ItemViewSpecialShopsBinding>inflateInternal(inflater, R.layout.item_view_special_shops, root, attachToRoot, component);
    }

    @NonNull
    public static ItemViewSpecialShopsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemViewSpecialShopsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ItemViewSpecialShopsBinding>inflateInternal(inflater, R.layout.item_view_special_shops, null, false, component);
    }

    public static ItemViewSpecialShopsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSpecialShopsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build. The cast assumes the view was
        // inflated from item_view_special_shops.
        return (ItemViewSpecialShopsBinding)bind(component, view, R.layout.item_view_special_shops);
    }
}
