/*
 * Wraps the large category item layout, a single TextView root, in a binding. Inflation through
 * either overload ends in bind, which null-checks the view and casts it, and getRoot returns that
 * same TextView.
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

public final class ItemSelectLargeCategoryBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemSelectLargeCategoryBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectLargeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectLargeCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflates detached so the TextView is what comes back, then attaches by hand on request.
        // A true attachToParent with a null parent throws at addView.
        View view = inflater.inflate(R.layout.item_select_large_category, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSelectLargeCategoryBinding bind(@NonNull View rootView) {
        // Fails fast on null, because the cast below accepts null and would otherwise produce a
        // binding with no root view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSelectLargeCategoryBinding((TextView) rootView);
    }
}
