/*
 * Wraps the root FrameLayout of the item_main_groupbuy_bottom_bracket layout; no child views are
 * bound, so the binding holds only that root.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ItemMainGroupbuyBottomBracketBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemMainGroupbuyBottomBracketBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainGroupbuyBottomBracketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainGroupbuyBottomBracketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the FrameLayout itself is returned; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_main_groupbuy_bottom_bracket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainGroupbuyBottomBracketBinding bind(@NonNull View rootView) {
        // With no child lookups, a null root is the only failure checked here, and it is reported
        // as a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException at this cast.
        return new ItemMainGroupbuyBottomBracketBinding((FrameLayout) rootView);
    }
}
