/*
 * Wraps the group category item layout, a lone TextView root, in a binding. Both inflate overloads
 * feed the inflated view into bind, which throws on null, casts to TextView and stores it as the
 * root returned by getRoot.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ItemSelectGroupCategoryBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemSelectGroupCategoryBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectGroupCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectGroupCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent, if any, only supplies layout params here. Attaching is done by addView below
        // so the returned view is the item itself, and it needs a non-null parent when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.item_select_group_category, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSelectGroupCategoryBinding bind(@NonNull View rootView) {
        // Casting null would not fail, so this check is the only thing stopping a binding with a
        // null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSelectGroupCategoryBinding((TextView) rootView);
    }
}
