/*
 * Wraps the root of the group_buy_title_view layout. That root LinearLayout is also exposed as the
 * groupBuyTitleLayout field, so no child lookup is needed. bind null-checks the root and casts it.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class GroupBuyTitleViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView; bind assigns the root to both fields.
     */
    @NonNull
    public final LinearLayout groupBuyTitleLayout;

    private GroupBuyTitleViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout groupBuyTitleLayout) {
        this.rootView = rootView;
        this.groupBuyTitleLayout = groupBuyTitleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupBuyTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupBuyTitleViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_buy_title_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupBuyTitleViewBinding bind(@NonNull View rootView) {
        // A null root fails here with message "rootView", because the @NonNull annotation does not
        // stop a null at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself carries the title-layout id, so the field takes the root view instead of
        // a looked-up child. Both casts require the root to be a LinearLayout.
        LinearLayout groupBuyTitleLayout = (LinearLayout) rootView;

        return new GroupBuyTitleViewBinding((LinearLayout) rootView, groupBuyTitleLayout);
    }
}
