/*
 * Declares the booth menu dialog's views as public final fields and gives static factories for
 * layout cast_dialog_booth_menu. The constructor stores each view that the subclass passes in, in
 * the order of the field declarations. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the ones with a component. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id and cast the result
 * to this type.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class CastDialogBoothMenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView boothImg;
    @NonNull
    public final TextView boothName;
    @NonNull
    public final TextView castMamegoEventBtn;
    @NonNull
    public final ConstraintLayout dialogLayout;
    @NonNull
    public final View headerDivideLine;
    @NonNull
    public final TextView inviteBooth;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView setBoothFollowingState;
    @NonNull
    public final RelativeLayout storeNameLayout;
    /**
     * The order of the view parameters matches the field declarations, and the implementing class
     * has to pass its casts in this same order.
     */
    protected CastDialogBoothMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView boothImg, TextView boothName, TextView castMamegoEventBtn
        , ConstraintLayout dialogLayout, View headerDivideLine, TextView inviteBooth
        , RelativeLayout root, TextView setBoothFollowingState, RelativeLayout storeNameLayout) {
        // Passes the observed-field count to the base class, which sizes its field tracking from
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.boothImg = boothImg;
        this.boothName = boothName;
        this.castMamegoEventBtn = castMamegoEventBtn;
        this.dialogLayout = dialogLayout;
        this.headerDivideLine = headerDivideLine;
        this.inviteBooth = inviteBooth;
        this.root = root;
        this.setBoothFollowingState = setBoothFollowingState;
        this.storeNameLayout = storeNameLayout;
    }
    @NonNull
    public static CastDialogBoothMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogBoothMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root parameter is the parent ViewGroup and not the root field. With attachToRoot
        // true the inflated layout is added to it.
        return (CastDialogBoothMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_booth_menu, root, attachToRoot, component);
    }
    @NonNull
    public static CastDialogBoothMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root view is not attached anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogBoothMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so layout parameters from a parent are not applied.
        return (CastDialogBoothMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_booth_menu, null, false, component);
    }
    public static CastDialogBoothMenuBinding bind(@NonNull View view) {
        // The view must have been inflated from cast_dialog_booth_menu.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogBoothMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for this layout id on an existing view. The
        // cast needs that binding to be of this type.
        return (CastDialogBoothMenuBinding)bind(component, view, R.layout.cast_dialog_booth_menu);
    }
}
