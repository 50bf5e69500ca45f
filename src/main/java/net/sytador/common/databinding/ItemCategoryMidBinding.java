/*
 * Wraps the item_category_mid layout, whose root is a single TextView, and gives typed access to
 * it through getRoot. inflate builds the view and hands it to bind, which only checks for null and
 * casts the root.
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

public final class ItemCategoryMidBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemCategoryMidBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryMidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryMidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params without adding
        // the view. The view is added afterwards only when requested.
        View root = inflater.inflate(R.layout.item_category_mid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryMidBinding bind(@NonNull View rootView) {
        // A null view fails here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A layout whose root is not a TextView fails with ClassCastException at this cast.
        return new ItemCategoryMidBinding((TextView) rootView);
    }
}
