/*
 * Binds the two child views of the comm_push_noti_fullimage layout, an image and a text view under
 * a RelativeLayout root. inflate builds the tree and calls bind. bind finds both children by id,
 * then either builds the binding or throws naming the first one it could not find.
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

public final class CommPushNotiFullimageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView commPushNotiType3Image;

    @NonNull
    public final TextView pushTimeType3;

    /**
     * Only stores the views. bind has already found both of them, so neither is null.
     */
    private CommPushNotiFullimageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView commPushNotiType3Image, @NonNull TextView pushTimeType3) {
        this.rootView = rootView;
        this.commPushNotiType3Image = commPushNotiType3Image;
        this.pushTimeType3 = pushTimeType3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommPushNotiFullimageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommPushNotiFullimageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; parent only shapes the root's LayoutParams. The manual
        // addView below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.comm_push_noti_fullimage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout containing both ids. Otherwise this method throws, either
     * ClassCastException for the wrong root type or NullPointerException for a missing child.
     */
    @NonNull
    public static CommPushNotiFullimageBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // id is set before each lookup, so after a break it names the missing view. If both are
        // missing, comm_push_noti_type3_image is reported because it is checked first.
        missingId: {
            id = R.id.comm_push_noti_type3_image;
            ImageView commPushNotiType3Image = ViewBindings.findChildViewById(rootView, id);
            if (commPushNotiType3Image == null) {
                break missingId;
            }

            id = R.id.push_time_type3;
            TextView pushTimeType3 = ViewBindings.findChildViewById(rootView, id);
            if (pushTimeType3 == null) {
                break missingId;
            }

            return new CommPushNotiFullimageBinding((RelativeLayout) rootView,
                    commPushNotiType3Image, pushTimeType3);
        }
        // Resolves the failing id to its full resource name so the exception identifies which view
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
