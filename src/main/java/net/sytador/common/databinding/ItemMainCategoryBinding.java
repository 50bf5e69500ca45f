/*
 * Binds the item_main_category layout, a ConstraintLayout with one image and one title, into two
 * typed final fields. Either inflate overload inflates the layout and passes its root to bind,
 * which looks up both views by id and then calls the private constructor.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemMainCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView mainCategoryImage;

    @NonNull
    public final TextView mainCategoryTitle;

    /**
     * Private; it is reached only from bind, once both views are found.
     */
    private ItemMainCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView mainCategoryImage, @NonNull TextView mainCategoryTitle) {
        this.rootView = rootView;
        this.mainCategoryImage = mainCategoryImage;
        this.mainCategoryTitle = mainCategoryTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned view is the layout root; addView below
        // attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_main_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainCategoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // The image is looked up first, so if both views are missing the error names
        // main_category_image.
        missingId: {
            id = R.id.main_category_image;
            ImageView mainCategoryImage = ViewBindings.findChildViewById(rootView, id);
            if (mainCategoryImage == null) {
                break missingId;
            }

            id = R.id.main_category_title;
            TextView mainCategoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainCategoryTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown.
            return new ItemMainCategoryBinding((ConstraintLayout) rootView, mainCategoryImage,
                    mainCategoryTitle);
        }
        // getResourceName turns the stored int id back into a name of the form package:id/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
