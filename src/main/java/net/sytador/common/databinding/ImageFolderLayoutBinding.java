/*
 * Binds the image_folder_layout layout, whose ConstraintLayout root carries four child views:
 * count, image, select_count and title. The inflate overloads produce the root and pass it to
 * bind, which looks up each child in that order and throws on the first one absent. The root
 * itself is exposed twice, through getRoot and as galleryGridLayout, so both refer to the same
 * object.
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

public final class ImageFolderLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView count;

    /**
     * Set to the root view in bind, so any change made through this field, such as padding or a
     * click listener, is a change to the root.
     */
    @NonNull
    public final ConstraintLayout galleryGridLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView selectCount;

    @NonNull
    public final TextView title;

    private ImageFolderLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
            @NonNull ConstraintLayout galleryGridLayout, @NonNull ImageView image,
            @NonNull TextView selectCount, @NonNull TextView title) {
        this.rootView = rootView;
        this.count = count;
        this.galleryGridLayout = galleryGridLayout;
        this.image = image;
        this.selectCount = selectCount;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageFolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageFolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment off returns this layout's root; when attachToParent is true,
        // parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.image_folder_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFolderLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            // No ID lookup here: findChildViewById only searches children, so the view for this
            // field, which is the root itself, is taken by casting rootView.
            ConstraintLayout galleryGridLayout = (ConstraintLayout) rootView;

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.select_count;
            TextView selectCount = ViewBindings.findChildViewById(rootView, id);
            if (selectCount == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ImageFolderLayoutBinding((ConstraintLayout) rootView, count,
                    galleryGridLayout, image, selectCount, title);
        }
        // For example, a layout lacking select_count gets past count and image, stops at that
        // check, and the message names select_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
