/*
 * Binds the category image no-item layout, whose root is a single TextView with no children to
 * resolve. bind only checks for null and casts the view, so the binding's one reference is the
 * root that getRoot returns.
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

public final class CategoryImageNoItemViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private CategoryImageNoItemViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryImageNoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryImageNoItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below instead of by inflate, so the result is always the
        // TextView root; parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.category_image_no_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryImageNoItemViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type fails this cast with ClassCastException.
        return new CategoryImageNoItemViewBinding((TextView) rootView);
    }
}
