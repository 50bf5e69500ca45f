/*
 * Binds the big-thumbnail link layout, a RelativeLayout root holding an image and two text views.
 * inflate creates the tree, and bind resolves the three children in order, throwing a
 * NullPointerException that names the first missing id.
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

public final class ViewUploadLinkBigthumbBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bigThumbImage;

    @NonNull
    public final TextView bigThumbText;

    @NonNull
    public final TextView bigThumbTitle;

    /**
     * Same object as the root, because bind assigns rootView itself, so getRoot() and this field
     * are interchangeable.
     */
    @NonNull
    public final RelativeLayout linkBigTumbLayout;

    private ViewUploadLinkBigthumbBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView bigThumbImage,
            @NonNull TextView bigThumbText,
            @NonNull TextView bigThumbTitle,
            @NonNull RelativeLayout linkBigTumbLayout) {
        this.rootView = rootView;
        this.bigThumbImage = bigThumbImage;
        this.bigThumbText = bigThumbText;
        this.bigThumbTitle = bigThumbTitle;
        this.linkBigTumbLayout = linkBigTumbLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUploadLinkBigthumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUploadLinkBigthumbBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching is done by hand
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_upload_link_bigthumb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If the root was attached, it stays in the parent even when bind then throws.
        return bind(root);
    }

    @NonNull
    public static ViewUploadLinkBigthumbBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Order decides the reported id: with big_thumb_image present and big_thumb_text
            // missing, the break leaves id at R.id.big_thumb_text and big_thumb_title is never
            // searched.
            id = R.id.big_thumb_image;
            ImageView bigThumbImage = ViewBindings.findChildViewById(rootView, id);
            if (bigThumbImage == null) {
                break missingId;
            }

            id = R.id.big_thumb_text;
            TextView bigThumbText = ViewBindings.findChildViewById(rootView, id);
            if (bigThumbText == null) {
                break missingId;
            }

            id = R.id.big_thumb_title;
            TextView bigThumbTitle = ViewBindings.findChildViewById(rootView, id);
            if (bigThumbTitle == null) {
                break missingId;
            }

            // Taken after all lookups, so a root of the wrong type fails with ClassCastException
            // here only once every child has been found.
            RelativeLayout linkBigTumbLayout = (RelativeLayout) rootView;

            return new ViewUploadLinkBigthumbBinding((RelativeLayout) rootView, bigThumbImage,
                    bigThumbText, bigThumbTitle, linkBigTumbLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
