/*
 * Wraps the no-result section layout, whose root is a single TextView, in a binding. Both inflate
 * overloads inflate the layout and pass the root to bind, which checks it for null and casts it
 * without looking up any child view.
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

public final class ItemSectionNoresultBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemSectionNoresultBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSectionNoresultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSectionNoresultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates detached so the returned view is the TextView itself and not the parent. A true
        // attachToParent then needs a non-null parent for the addView below.
        View view = inflater.inflate(R.layout.item_section_noresult, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSectionNoresultBinding bind(@NonNull View rootView) {
        // Rejects null explicitly because casting null to TextView would succeed and yield a
        // binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSectionNoresultBinding((TextView) rootView);
    }
}
