/*
 * Holds the single description TextView of layout cast_dialog_description_only and gives static
 * factories that inflate that layout or bind to a view already inflated from it. The overloads
 * without a component use DataBindingUtil.getDefaultComponent() and delegate to the overloads that
 * take a component. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id and cast the result to this type.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class CastDialogDescriptionOnlyBinding extends ViewDataBinding {
    @NonNull
    public final TextView castPopupDescriptionTv;
    /**
     * The subclass supplies the observed-field count and the already-resolved TextView.
     */
    protected CastDialogDescriptionOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView castPopupDescriptionTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.castPopupDescriptionTv = castPopupDescriptionTv;
    }
    @NonNull
    public static CastDialogDescriptionOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The component comes from DataBindingUtil's process-wide default and may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogDescriptionOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root parameter is only the parent for inflation. attachToRoot decides whether the
        // new view is added to it.
        return (CastDialogDescriptionOnlyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_description_only, root, attachToRoot, component);
    }
    @NonNull
    public static CastDialogDescriptionOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CastDialogDescriptionOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view.
        return (CastDialogDescriptionOnlyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cast_dialog_description_only, null, false, component);
    }
    public static CastDialogDescriptionOnlyBinding bind(@NonNull View view) {
        // The view has to come from cast_dialog_description_only, or the binding that comes back
        // will not match.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CastDialogDescriptionOnlyBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind picks the binding type from the layout id, and the cast needs it to
        // be this type.
        return (CastDialogDescriptionOnlyBinding)bind(component, view, R.layout.cast_dialog_description_only);
    }
}
