/*
 * Binds the ship-to divider layout, which exposes no child views, only its LinearLayout root. Both
 * inflate overloads inflate the layout and then call bind, and bind just checks the root and casts
 * it.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ViewSettingShipToDividerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewSettingShipToDividerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The sole view this binding holds. It is the same object bind received.
        return rootView;
    }

    @NonNull
    public static ViewSettingShipToDividerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSettingShipToDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. addView below does the attaching and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_setting_ship_to_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSettingShipToDividerBinding bind(@NonNull View rootView) {
        // With no children to look up, this null check is bind's one guard, and it reports the
        // parameter name in the exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a LinearLayout.
        return new ViewSettingShipToDividerBinding((LinearLayout) rootView);
    }
}
