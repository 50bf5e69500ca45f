/*
 * Binds view_main_side_delivery_location, a RelativeLayout root with one TextView for the location
 * text. The inflate overloads create the tree and pass it to bind, which can also be used on an
 * already inflated tree. bind is the only path to the private constructor, so deliveryLocationText
 * is never null in an instance.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainSideDeliveryLocationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView deliveryLocationText;

    private ViewMainSideDeliveryLocationBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView deliveryLocationText) {
        this.rootView = rootView;
        this.deliveryLocationText = deliveryLocationText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainSideDeliveryLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned unattached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainSideDeliveryLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root matching layout params; false keeps the returned view as
        // the layout root, and the addView below attaches it only on request.
        View root = inflater.inflate(R.layout.view_main_side_delivery_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainSideDeliveryLocationBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.delivery_location_text;
            TextView deliveryLocationText = ViewBindings.findChildViewById(rootView, id);
            if (deliveryLocationText == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout for this cast to succeed.
            return new ViewMainSideDeliveryLocationBinding((RelativeLayout) rootView,
                    deliveryLocationText);
        }
        // The message ends with the resource name of R.id.delivery_location_text, the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
