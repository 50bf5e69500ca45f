/*
 * Wraps the session title layout, a single TextView root, in a binding. Either inflate overload
 * inflates the layout and calls bind, which null-checks and casts the root, and getRoot returns
 * it.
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

public final class ItemSessionTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemSessionTitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSessionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSessionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attach is false so the TextView comes back instead of the parent. A requested attach
        // then goes through addView and needs a non-null parent.
        View view = inflater.inflate(R.layout.item_session_title, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSessionTitleBinding bind(@NonNull View rootView) {
        // The cast accepts null, so a null root is rejected here and not left to fail later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSessionTitleBinding((TextView) rootView);
    }
}
