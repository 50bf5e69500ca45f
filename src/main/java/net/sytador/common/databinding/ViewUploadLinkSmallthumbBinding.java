/*
 * Binds the small-thumbnail link layout: a RelativeLayout root, also exposed as
 * linkSmallTumbLayout, plus an image and two text views found by id. inflate builds the tree and
 * calls bind, which stops at the first missing id and throws with its resource name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewUploadLinkSmallthumbBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the root itself, not a child; bind casts rootView into it before any lookup.
     */
    @NonNull
    public final RelativeLayout linkSmallTumbLayout;

    @NonNull
    public final ImageView smallThumbImage;

    @NonNull
    public final TextView smallThumbText;

    @NonNull
    public final TextView smallThumbTitle;

    private ViewUploadLinkSmallthumbBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout linkSmallTumbLayout,
            @NonNull ImageView smallThumbImage,
            @NonNull TextView smallThumbText,
            @NonNull TextView smallThumbTitle) {
        this.rootView = rootView;
        this.linkSmallTumbLayout = linkSmallTumbLayout;
        this.smallThumbImage = smallThumbImage;
        this.smallThumbText = smallThumbText;
        this.smallThumbTitle = smallThumbTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUploadLinkSmallthumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUploadLinkSmallthumbBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the root gets matching layout params; attaching is a separate
        // addView call that needs a non-null parent.
        View root = inflater.inflate(R.layout.view_upload_link_smallthumb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUploadLinkSmallthumbBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Cast before the lookups, so a root that is not a RelativeLayout fails with
            // ClassCastException ahead of any missing-view error.
            RelativeLayout linkSmallTumbLayout = (RelativeLayout) rootView;

            // Each id is set before its lookup; if only small_thumb_text is missing, the break
            // leaves id at R.id.small_thumb_text and small_thumb_title is not checked.
            id = R.id.small_thumb_image;
            ImageView smallThumbImage = ViewBindings.findChildViewById(rootView, id);
            if (smallThumbImage == null) {
                break missingId;
            }

            id = R.id.small_thumb_text;
            TextView smallThumbText = ViewBindings.findChildViewById(rootView, id);
            if (smallThumbText == null) {
                break missingId;
            }

            id = R.id.small_thumb_title;
            TextView smallThumbTitle = ViewBindings.findChildViewById(rootView, id);
            if (smallThumbTitle == null) {
                break missingId;
            }

            return new ViewUploadLinkSmallthumbBinding((RelativeLayout) rootView,
                    linkSmallTumbLayout, smallThumbImage, smallThumbText, smallThumbTitle);
        }
        // getResourceName turns the stored id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
