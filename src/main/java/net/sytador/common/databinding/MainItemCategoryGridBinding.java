/*
 * Wraps the main_item_category_grid layout, whose whole content is a single TextView root, so
 * there are no children to look up and bind only checks the view and casts it.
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

public final class MainItemCategoryGridBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private MainItemCategoryGridBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemCategoryGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemCategoryGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_category_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException with the message "rootView" when given null, and
     * ClassCastException when the view is not a TextView; no ids are checked.
     */
    @NonNull
    public static MainItemCategoryGridBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MainItemCategoryGridBinding((TextView) rootView);
    }
}
