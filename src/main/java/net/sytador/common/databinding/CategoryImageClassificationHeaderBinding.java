/*
 * Binds the image classification header, a RelativeLayout root holding a HorizontalScrollView and
 * a LinearLayout found by the image class layout id. inflate inflates the layout and passes the
 * root to bind. bind finds the LinearLayout first and then the scroll view, and reports whichever
 * is absent first.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class CategoryImageClassificationHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout imageClassLayout;

    @NonNull
    public final HorizontalScrollView imageClassScrollView;

    private CategoryImageClassificationHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout imageClassLayout,
            @NonNull HorizontalScrollView imageClassScrollView) {
        this.rootView = rootView;
        this.imageClassLayout = imageClassLayout;
        this.imageClassScrollView = imageClassScrollView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryImageClassificationHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryImageClassificationHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true the root is added with addView, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.category_image_classification_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryImageClassificationHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Either null lookup leaves this block early, skipping the constructor and reaching the
        // exception with id still set to the failing lookup.
        missingId: {
            id = R.id.image_class_layout;
            LinearLayout imageClassLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageClassLayout == null) {
                break missingId;
            }

            id = R.id.image_class_scrollView;
            HorizontalScrollView imageClassScrollView = ViewBindings.findChildViewById(rootView, id);
            if (imageClassScrollView == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root; any other type raises ClassCastException.
            return new CategoryImageClassificationHeaderBinding((RelativeLayout) rootView,
                    imageClassLayout, imageClassScrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
