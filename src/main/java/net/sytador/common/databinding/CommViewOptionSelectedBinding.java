/*
 * Inflates the comm_view_option_selected layout and keeps its root LinearLayout together with a
 * LinearLayout and a TextView found by id. Both inflate overloads hand the new view to bind, which
 * looks the two views up in turn. It builds the holder only if both exist; otherwise it stops at
 * the first one missing and throws.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class CommViewOptionSelectedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout listView;

    @NonNull
    public final TextView titleView;

    private CommViewOptionSelectedBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout listView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.listView = listView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommViewOptionSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params from a parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewOptionSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comm_view_option_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewOptionSelectedBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id naming the first missing
        // view. For example, if listView is found but titleView is not, the message names
        // titleView's resource, and titleView is the only name it gives.
        missingId: {
            id = R.id.listView;
            // The result is cast to the field's type, so a view with this id but of another class
            // throws ClassCastException rather than reaching the break.
            LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Requires the layout's root to be a LinearLayout, or the cast throws.
            return new CommViewOptionSelectedBinding((LinearLayout) rootView, listView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
