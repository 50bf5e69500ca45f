/*
 * Exposes the end-live dialog's one ImageView and static factories for layout
 * cast_dialog_end_live. inflate and bind without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id and cast the result
 * to this type.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class CastDialogEndLiveBinding extends ViewDataBinding {
    @NonNull
    public final ImageView endMameImg;
    /**
     * Stores the ImageView that the subclass resolved from the view tree.
     */
    protected CastDialogEndLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView endMameImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endMameImg = endMameImg;
    }
    @NonNull
    public static CastDialogEndLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null, and the inflation still goes through the layout id.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogEndLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root parameter is the parent ViewGroup. Whether the view is attached depends on
        // attachToRoot.
        return (CastDialogEndLiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_end_live, root, attachToRoot, component);
    }
    @NonNull
    public static CastDialogEndLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogEndLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, so the returned root is left unattached.
        return (CastDialogEndLiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_end_live, null, false, component);
    }
    public static CastDialogEndLiveBinding bind(@NonNull View view) {
        // Only valid for views inflated from cast_dialog_end_live.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogEndLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding from the layout id. The cast fails if that binding is not of this
        // type.
        return (CastDialogEndLiveBinding)bind(component, view, R.layout.cast_dialog_end_live);
    }
}
