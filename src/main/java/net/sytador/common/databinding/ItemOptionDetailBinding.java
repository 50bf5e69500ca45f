/*
 * Binds item_option_detail, whose root is itself a TextView, so the binding exposes the text only
 * through getRoot and has no child fields. bind only checks for null and casts; a root of another
 * class throws ClassCastException.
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

@SuppressWarnings("unused")
public final class ItemOptionDetailBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemOptionDetailBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_option_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionDetailBinding bind(@NonNull View rootView) {
        // Without this check, a null would pass the cast and give a binding whose getRoot returns
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemOptionDetailBinding((TextView) rootView);
    }
}
