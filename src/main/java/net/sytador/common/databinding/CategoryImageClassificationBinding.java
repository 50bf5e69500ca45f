/*
 * Binds the category image classification layout, whose root is itself the RecyclerView, so no
 * child lookup is needed. bind casts the given view and stores it twice, as root and as
 * categoryImageRecyclerView, so both fields refer to the same object.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class CategoryImageClassificationBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView categoryImageRecyclerView;

    private CategoryImageClassificationBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView categoryImageRecyclerView) {
        this.rootView = rootView;
        this.categoryImageRecyclerView = categoryImageRecyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryImageClassificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryImageClassificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.category_image_classification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryImageClassificationBinding bind(@NonNull View rootView) {
        // With no child lookup there is no missing-id path, so this check and the cast are the
        // only validation; a null root fails here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView raises ClassCastException here.
        RecyclerView categoryImageRecyclerView = (RecyclerView) rootView;

        return new CategoryImageClassificationBinding((RecyclerView) rootView,
                categoryImageRecyclerView);
    }
}
