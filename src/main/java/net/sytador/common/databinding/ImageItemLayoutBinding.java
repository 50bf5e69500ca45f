/*
 * Binds the image_item_layout layout, whose ConstraintLayout root holds the ImageViews
 * center_point, gallery_thumbnail_imageview and select_image_view and the TextViews item_duration
 * and item_select_number. The inflate overloads produce the root and hand it to bind, which
 * resolves those five children in order and throws on the first one absent. The root is also
 * stored as imageItemLayout, so that field and getRoot return the same object.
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

public final class ImageItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView centerPoint;

    @NonNull
    public final ImageView galleryThumbnailImageview;

    /**
     * Holds the root itself, not a child; bind fills it by casting rootView.
     */
    @NonNull
    public final ConstraintLayout imageItemLayout;

    @NonNull
    public final TextView itemDuration;

    @NonNull
    public final TextView itemSelectNumber;

    @NonNull
    public final ImageView selectImageView;

    private ImageItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView centerPoint, @NonNull ImageView galleryThumbnailImageview,
            @NonNull ConstraintLayout imageItemLayout, @NonNull TextView itemDuration,
            @NonNull TextView itemSelectNumber, @NonNull ImageView selectImageView) {
        this.rootView = rootView;
        this.centerPoint = centerPoint;
        this.galleryThumbnailImageview = galleryThumbnailImageview;
        this.imageItemLayout = imageItemLayout;
        this.itemDuration = itemDuration;
        this.itemSelectNumber = itemSelectNumber;
        this.selectImageView = selectImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and its layout_* attributes have no
        // container to apply to until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always off in the inflater call so the returned view is this layout's
        // root; addView below attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.image_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.center_point;
            ImageView centerPoint = ViewBindings.findChildViewById(rootView, id);
            if (centerPoint == null) {
                break missingId;
            }

            id = R.id.gallery_thumbnail_imageview;
            ImageView galleryThumbnailImageview = ViewBindings.findChildViewById(rootView, id);
            if (galleryThumbnailImageview == null) {
                break missingId;
            }

            // Taken by cast rather than lookup because findChildViewById skips the view it is
            // called on, so a lookup for the root's own ID would come back null.
            ConstraintLayout imageItemLayout = (ConstraintLayout) rootView;

            id = R.id.item_duration;
            TextView itemDuration = ViewBindings.findChildViewById(rootView, id);
            if (itemDuration == null) {
                break missingId;
            }

            id = R.id.item_select_number;
            TextView itemSelectNumber = ViewBindings.findChildViewById(rootView, id);
            if (itemSelectNumber == null) {
                break missingId;
            }

            id = R.id.select_image_view;
            ImageView selectImageView = ViewBindings.findChildViewById(rootView, id);
            if (selectImageView == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; another root type raises ClassCastException at
            // the earlier cast for imageItemLayout, not the NullPointerException used for missing
            // children.
            return new ImageItemLayoutBinding((ConstraintLayout) rootView, centerPoint,
                    galleryThumbnailImageview, imageItemLayout, itemDuration, itemSelectNumber,
                    selectImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
