/*
 * Wraps the item_nation_select layout, whose root is a FrameLayout; no child views are referenced,
 * so the binding carries only that root. The inflate overloads create the tree and bind casts it,
 * with no id lookups, so bind fails only on a null or non-FrameLayout root.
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

@SuppressWarnings("unused")
public final class ItemNationSelectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemNationSelectBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNationSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNationSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_nation_select, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNationSelectBinding bind(@NonNull View rootView) {
        // Without this check, a null would pass the cast below and yield a binding whose getRoot
        // returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemNationSelectBinding((FrameLayout) rootView);
    }
}
