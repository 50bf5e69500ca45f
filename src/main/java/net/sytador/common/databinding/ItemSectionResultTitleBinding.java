/*
 * Wraps the result-title section layout, a lone TextView root, in a binding. The view comes from
 * either inflate overload or from the caller, and bind only null-checks and casts it, since there
 * are no child views to find.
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

public final class ItemSectionResultTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemSectionResultTitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSectionResultTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSectionResultTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating with attach set to false keeps the TextView as the return value while the
        // parent still supplies layout params. Attaching happens afterwards only on request, and
        // then only with a non-null parent.
        View view = inflater.inflate(R.layout.item_section_result_title, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSectionResultTitleBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast and yield a binding with a null root.
        // A non-TextView root fails in the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSectionResultTitleBinding((TextView) rootView);
    }
}
