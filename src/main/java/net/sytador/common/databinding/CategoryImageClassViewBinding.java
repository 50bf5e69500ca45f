/*
 * Binds the category image class layout, a RelativeLayout root holding a BorderImageView for the
 * image, a view found by the image select layout id and an ImageView found by the select check id.
 * inflate inflates the layout and defers to bind. bind looks the three children up in that order
 * and builds the binding only when all three are present. The fields then keep those references
 * for the binding's lifetime.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.BorderImageView;

public final class CategoryImageClassViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BorderImageView categoryClassImage;

    /**
     * Typed as View, so the lookup accepts whatever view class the layout puts under this id.
     */
    @NonNull
    public final View imageSelectLayout;

    @NonNull
    public final ImageView selectCheckImage;

    private CategoryImageClassViewBinding(@NonNull RelativeLayout rootView,
            @NonNull BorderImageView categoryClassImage, @NonNull View imageSelectLayout,
            @NonNull ImageView selectCheckImage) {
        this.rootView = rootView;
        this.categoryClassImage = categoryClassImage;
        this.imageSelectLayout = imageSelectLayout;
        this.selectCheckImage = selectCheckImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryImageClassViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryImageClassViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflated root take its layout params from the
        // parent's type while leaving the attach to addView below.
        View root = inflater.inflate(R.layout.category_image_class_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryImageClassViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and the first null breaks out with id naming that view, so a
        // layout lacking both the select layout and the check image reports only the select
        // layout.
        missingId: {
            id = R.id.category_class_image;
            BorderImageView categoryClassImage = ViewBindings.findChildViewById(rootView, id);
            if (categoryClassImage == null) {
                break missingId;
            }

            id = R.id.image_select_layout;
            View imageSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageSelectLayout == null) {
                break missingId;
            }

            id = R.id.select_check_image;
            ImageView selectCheckImage = ViewBindings.findChildViewById(rootView, id);
            if (selectCheckImage == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a RelativeLayout.
            return new CategoryImageClassViewBinding((RelativeLayout) rootView, categoryClassImage,
                    imageSelectLayout, selectCheckImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
