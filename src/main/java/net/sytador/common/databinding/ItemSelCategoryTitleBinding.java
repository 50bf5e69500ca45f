/*
 * Wraps the category title layout, whose whole content is one TextView root, in a binding. The
 * inflate overloads inflate the layout, optionally add it to a parent, and hand it to bind, which
 * null-checks and casts it.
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

public final class ItemSelCategoryTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemSelCategoryTitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelCategoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Attach is false here so the TextView, not the parent, comes back. It is added to the
        // parent afterwards only when requested, and the parent must then be non-null.
        View view = inflater.inflate(R.layout.item_sel_category_title, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSelCategoryTitleBinding bind(@NonNull View rootView) {
        // A null root would otherwise pass the cast silently. Checking here makes the failure
        // happen at bind time with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSelCategoryTitleBinding((TextView) rootView);
    }
}
