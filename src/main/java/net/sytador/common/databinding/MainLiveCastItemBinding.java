/*
 * Declares the data-binding contract for the main_live_cast_item layout: six named views and one
 * bindable MainLiveCastResult variable. MainLiveCastItemBindingImpl supplies the abstract setItem
 * and turns the item into text, image and visibility on these views. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fixed layout
 * id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.jsonentity.MainLiveCastResult;

public abstract class MainLiveCastItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView livecastItemHeart;

    @NonNull
    public final CardView livecastItemImg;

    @NonNull
    public final ConstraintLayout livecastItemRootLayout;

    @NonNull
    public final AppCompatTextView livecastItemSeller;

    @NonNull
    public final AppCompatTextView livecastItemTitle;

    @NonNull
    public final AppCompatTextView livecastItemViewer;

    /**
     * Holds the last item handed to setItem; getItem returns it and the binding pass reads it, and
     * it may be null.
     */
    @Bindable
    protected MainLiveCastResult mItem;

    /**
     * _localFieldCount tells the base class how many observable fields it tracks, and the
     * implementation passes 0.
     */
    protected MainLiveCastItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView livecastItemHeart, CardView livecastItemImg, ConstraintLayout livecastItemRootLayout, AppCompatTextView livecastItemSeller, AppCompatTextView livecastItemTitle, AppCompatTextView livecastItemViewer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.livecastItemHeart = livecastItemHeart;
        this.livecastItemImg = livecastItemImg;
        this.livecastItemRootLayout = livecastItemRootLayout;
        this.livecastItemSeller = livecastItemSeller;
        this.livecastItemTitle = livecastItemTitle;
        this.livecastItemViewer = livecastItemViewer;
    }

    @Nullable
    public MainLiveCastResult getItem() {
        return mItem;
    }

    /**
     * The implementation stores the item and requests a rebind, so the views are updated by the
     * later binding pass rather than inside this call.
     */
    public abstract void setItem(@Nullable MainLiveCastResult item);

    @NonNull
    public static MainLiveCastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads take an explicit binding component; the layout id
     * R.layout.main_live_cast_item is fixed here.
     */
    @Deprecated
    @NonNull
    public static MainLiveCastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.<MainLiveCastItemBinding>inflateInternal(inflater, R.layout.main_live_cast_item, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static MainLiveCastItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainLiveCastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<MainLiveCastItemBinding>inflateInternal(inflater, R.layout.main_live_cast_item, null, false, bindingComponent);
    }

    @NonNull
    public static MainLiveCastItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainLiveCastItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the layout id resolving to a binding of this type.
        return (MainLiveCastItemBinding) bind(bindingComponent, view, R.layout.main_live_cast_item);
    }
}
