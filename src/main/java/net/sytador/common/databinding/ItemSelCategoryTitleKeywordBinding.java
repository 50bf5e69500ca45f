/*
 * Wraps the category title keyword layout, a single TextView root, in a binding. Every path,
 * whether through either inflate overload or a direct call, reaches bind, which only null-checks
 * and casts the root because no child views are looked up.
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

public final class ItemSelCategoryTitleKeywordBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemSelCategoryTitleKeywordBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelCategoryTitleKeywordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelCategoryTitleKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Inflates without attaching so the TextView itself is returned, then adds it to the
        // parent only if asked. Asking with a null parent throws a NullPointerException.
        View view = inflater.inflate(R.layout.item_sel_category_title_keyword, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSelCategoryTitleKeywordBinding bind(@NonNull View rootView) {
        // Rejects null before the cast, since casting null succeeds and would leave the binding
        // without a root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSelCategoryTitleKeywordBinding((TextView) rootView);
    }
}
