/*
 * Binds the views of the comm_push_noti layout, whose root is a RelativeLayout, to typed final
 * fields. inflate turns the layout into a view tree and passes its root to bind. bind checks each
 * required child by id in a fixed order and either throws naming the first absent one or builds
 * the binding.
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

public final class CommPushNotiBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView pushIcon;

    @NonNull
    public final RelativeLayout pushImage;

    @NonNull
    public final TextView pushMessage;

    /**
     * Holds the root view itself, cast in bind, so it is the same object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout pushNotiBackground;

    @NonNull
    public final ImageView pushSmallImage;

    @NonNull
    public final TextView pushTime;

    @NonNull
    public final TextView pushTitle;

    private CommPushNotiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pushIcon,
            @NonNull RelativeLayout pushImage, @NonNull TextView pushMessage,
            @NonNull RelativeLayout pushNotiBackground, @NonNull ImageView pushSmallImage,
            @NonNull TextView pushTime, @NonNull TextView pushTitle) {
        this.rootView = rootView;
        this.pushIcon = pushIcon;
        this.pushImage = pushImage;
        this.pushMessage = pushMessage;
        this.pushNotiBackground = pushNotiBackground;
        this.pushSmallImage = pushSmallImage;
        this.pushTime = pushTime;
        this.pushTitle = pushTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommPushNotiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommPushNotiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves only to produce LayoutParams, since the attach flag is always false here.
        // When attachToParent is true, parent must not be null for the addView call below.
        View root = inflater.inflate(R.layout.comm_push_noti, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, or the casts throw ClassCastException, and it must
     * contain all six child ids. Lookups run in field order, and the first miss ends the search.
     */
    @NonNull
    public static CommPushNotiBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // Each id is stored before its lookup, so after a break, id holds the missing view's id.
        // For example, if push_time is the only absent view, the error names push_time.
        missingId: {
            id = R.id.push_icon;
            ImageView pushIcon = ViewBindings.findChildViewById(rootView, id);
            if (pushIcon == null) {
                break missingId;
            }

            id = R.id.push_image;
            RelativeLayout pushImage = ViewBindings.findChildViewById(rootView, id);
            if (pushImage == null) {
                break missingId;
            }

            id = R.id.push_message;
            TextView pushMessage = ViewBindings.findChildViewById(rootView, id);
            if (pushMessage == null) {
                break missingId;
            }

            // No lookup and no id assignment here; this cast of the root cannot lead to the
            // missing-view error.
            RelativeLayout pushNotiBackground = (RelativeLayout) rootView;

            id = R.id.push_small_image;
            ImageView pushSmallImage = ViewBindings.findChildViewById(rootView, id);
            if (pushSmallImage == null) {
                break missingId;
            }

            id = R.id.push_time;
            TextView pushTime = ViewBindings.findChildViewById(rootView, id);
            if (pushTime == null) {
                break missingId;
            }

            id = R.id.push_title;
            TextView pushTitle = ViewBindings.findChildViewById(rootView, id);
            if (pushTitle == null) {
                break missingId;
            }

            return new CommPushNotiBinding((RelativeLayout) rootView, pushIcon, pushImage,
                    pushMessage, pushNotiBackground, pushSmallImage, pushTime, pushTitle);
        }
        // Translates the numeric id into its package:type/entry resource name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
