/*
 * Gives typed access to the toast_text view of the livecast_message_toast_layout layout through a
 * ViewDataBinding subclass. The inflate and bind overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass
 * R.layout.livecast_message_toast_layout to ViewDataBinding's inflate or bind helpers. Subclasses
 * supply the text view through the protected constructor.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class LivecastMessageToastLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView toastText;

    /**
     * Subclasses pass the text view they have already located; _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    protected LivecastMessageToastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                TextView toastText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toastText = toastText;
    }
    @NonNull
    public static LivecastMessageToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LivecastMessageToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters; with
        // true, the inflated tree is also added to root.
        return ViewDataBinding.<LivecastMessageToastLayoutBinding>inflateInternal(inflater, R.layout.livecast_message_toast_layout, root, attachToRoot, component);
    }
    @NonNull
    public static LivecastMessageToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LivecastMessageToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the returned binding's root view is not attached
        // anywhere.
        return ViewDataBinding.<LivecastMessageToastLayoutBinding>inflateInternal(inflater, R.layout.livecast_message_toast_layout, null, false, component);
    }
    public static LivecastMessageToastLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LivecastMessageToastLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from this layout; the layout id selects the binding to
        // create, and the result is cast to this type.
        return (LivecastMessageToastLayoutBinding)bind(component, view, R.layout.livecast_message_toast_layout);
    }
}
