/*
 * Wraps a LinearLayout-rooted item layout and exposes six of its child views as final, non-null
 * fields. Callers either inflate the push_item layout through one of the two inflate methods or
 * pass an already inflated view to bind. Both routes end in bind, which looks up each child by ID
 * in a fixed order and then either builds the instance or throws. Once built, the object only
 * holds the references it found at bind time, so a view swapped into the hierarchy later is not
 * reflected in these fields.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PushItemBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, kept private and returned by getRoot with its concrete
     * LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView pushDate;

    @NonNull
    public final ImageView pushImage;

    @NonNull
    public final TextView pushImgurl;

    @NonNull
    public final TextView pushPosition;

    @NonNull
    public final TextView pushRemoteMessage;

    @NonNull
    public final TextView pushTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private PushItemBinding(@NonNull LinearLayout rootView,
                            @NonNull TextView pushDate,
                            @NonNull ImageView pushImage,
                            @NonNull TextView pushImgurl,
                            @NonNull TextView pushPosition,
                            @NonNull TextView pushRemoteMessage,
                            @NonNull TextView pushTitle) {
        this.rootView = rootView;
        this.pushDate = pushDate;
        this.pushImage = pushImage;
        this.pushImgurl = pushImgurl;
        this.pushPosition = pushPosition;
        this.pushRemoteMessage = pushRemoteMessage;
        this.pushTitle = pushTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PushItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the inflated root gets no layout params from a parent
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PushItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated root itself rather
        // than parent; parent is still used to build the root's layout params.
        View root = inflater.inflate(net.sytador.common.R.layout.push_item, parent, false);
        // Attachment is done by hand; passing true with a null parent throws NullPointerException
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PushItemBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it holds the ID of the first child that
        // was not found.
        int id;
        // Leaving this labeled block by break is the only way to reach the throw below; a
        // successful pass returns from inside it.
        missingId:
        {
            id = net.sytador.common.R.id.push_date;
            TextView pushDate = ViewBindings.findChildViewById(rootView, id);
            if (pushDate == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.push_image;
            ImageView pushImage = ViewBindings.findChildViewById(rootView, id);
            if (pushImage == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.push_imgurl;
            TextView pushImgurl = ViewBindings.findChildViewById(rootView, id);
            if (pushImgurl == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.push_position;
            TextView pushPosition = ViewBindings.findChildViewById(rootView, id);
            if (pushPosition == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.push_remote_message;
            TextView pushRemoteMessage = ViewBindings.findChildViewById(rootView, id);
            if (pushRemoteMessage == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.push_title;
            TextView pushTitle = ViewBindings.findChildViewById(rootView, id);
            if (pushTitle == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other view type fails with
            // ClassCastException here, even after all six children were found.
            return new PushItemBinding((LinearLayout) rootView, pushDate, pushImage,
                    pushImgurl, pushPosition, pushRemoteMessage, pushTitle);
        }
        // Example: if push_date and push_image are found but push_imgurl is not, id still holds
        // push_imgurl's ID, and the message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
