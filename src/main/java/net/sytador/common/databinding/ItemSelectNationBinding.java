/*
 * Wraps the nation selection item layout, whose root is a RelativeLayout, in a binding. It exposes
 * no child views, so bind only null-checks and casts the root that either inflate overload or the
 * caller supplies.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class ItemSelectNationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ItemSelectNationBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectNationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectNationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Keeps attach false so the RelativeLayout itself is returned and passed to bind. It is
        // added to the parent afterwards only when asked, and only with a non-null parent.
        View view = inflater.inflate(R.layout.item_select_nation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSelectNationBinding bind(@NonNull View rootView) {
        // A null root would pass the RelativeLayout cast, so it is rejected here. A root of
        // another type fails in the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSelectNationBinding((RelativeLayout) rootView);
    }
}
