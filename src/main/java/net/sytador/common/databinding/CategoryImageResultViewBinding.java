/*
 * Binds the category image result layout, a LinearLayout root holding a SquareImageView. Only the
 * image is looked up by id. rootLayoutImage is the root itself cast to LinearLayout, so it and
 * getRoot() return the same object.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SquareImageView;

public final class CategoryImageResultViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SquareImageView categoryClassImageResult;

    @NonNull
    public final LinearLayout rootLayoutImage;

    private CategoryImageResultViewBinding(@NonNull LinearLayout rootView,
            @NonNull SquareImageView categoryClassImageResult,
            @NonNull LinearLayout rootLayoutImage) {
        this.rootView = rootView;
        this.categoryClassImageResult = categoryClassImageResult;
        this.rootLayoutImage = rootLayoutImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryImageResultViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryImageResultViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, followed by an optional addView; attachToParent true with a null
        // parent throws.
        View root = inflater.inflate(R.layout.category_image_result_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryImageResultViewBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup can fail here, so any missing-id error names
        // category_class_image_result.
        missingId: {
            id = R.id.category_class_image_result;
            SquareImageView categoryClassImageResult = ViewBindings.findChildViewById(rootView, id);
            if (categoryClassImageResult == null) {
                break missingId;
            }

            // This field needs no lookup because the root carries it, so it cannot be missing; a
            // root of the wrong type raises ClassCastException.
            LinearLayout rootLayoutImage = (LinearLayout) rootView;

            return new CategoryImageResultViewBinding((LinearLayout) rootView,
                    categoryClassImageResult, rootLayoutImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
