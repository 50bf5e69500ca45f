/*
 * Wraps a square brand item layout whose binding exposes only its ConstraintLayout root, with no
 * child view fields. inflate builds the layout and optionally attaches it, and bind wraps the root
 * after a null check.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ViewMainSquareBrandItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ViewMainSquareBrandItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainSquareBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainSquareBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching stays off here so the root, not the parent, is returned and passed to bind.
        View root = inflater.inflate(R.layout.view_main_square_brand_item, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainSquareBrandItemBinding bind(@NonNull View rootView) {
        // Fails fast on a null root with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // With no children to find, any root that is a ConstraintLayout binds; a root of another
        // type throws ClassCastException.
        return new ViewMainSquareBrandItemBinding((ConstraintLayout) rootView);
    }
}
