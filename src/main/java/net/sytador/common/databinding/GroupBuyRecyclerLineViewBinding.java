/*
 * Wraps the root LinearLayout of the group_buy_recycler_line_view layout. No child views are
 * looked up, so bind only null-checks and casts the root. The inflate overloads feed bind the same
 * way as the other bindings.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class GroupBuyRecyclerLineViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private GroupBuyRecyclerLineViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupBuyRecyclerLineViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupBuyRecyclerLineViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false and attaches manually, so the inflated root rather than the parent reaches
        // bind.
        View root = inflater.inflate(R.layout.group_buy_recycler_line_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupBuyRecyclerLineViewBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null root is rejected here with "rootView" as
        // the message, before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view is not a LinearLayout.
        return new GroupBuyRecyclerLineViewBinding((LinearLayout) rootView);
    }
}
