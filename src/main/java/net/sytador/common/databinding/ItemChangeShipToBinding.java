/*
 * Holds typed references for the item_change_ship_to layout, whose root is a ConstraintLayout
 * holding a check image and a title text. inflate builds the layout and hands it to bind. bind
 * looks up the check view first and then the title, and throws with the resource name of the first
 * one that is missing.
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

public final class ItemChangeShipToBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView changeShipToCheckView;

    @NonNull
    public final TextView changeShipToItemTitle;

    private ItemChangeShipToBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView changeShipToCheckView, @NonNull TextView changeShipToItemTitle) {
        this.rootView = rootView;
        this.changeShipToCheckView = changeShipToCheckView;
        this.changeShipToItemTitle = changeShipToItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChangeShipToBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChangeShipToBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, and then added to the parent only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_change_ship_to, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChangeShipToBinding bind(@NonNull View rootView) {
        // id holds the id tried last, so the error after a break names the first view that was not
        // found.
        int id;
        // Either null lookup jumps past the return to the throw below.
        missingId: {
            id = R.id.change_ship_to_check_view;
            ImageView changeShipToCheckView = ViewBindings.findChildViewById(rootView, id);
            if (changeShipToCheckView == null) {
                break missingId;
            }

            id = R.id.change_ship_to_item_title;
            TextView changeShipToItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (changeShipToItemTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails with ClassCastException at this cast.
            return new ItemChangeShipToBinding((ConstraintLayout) rootView, changeShipToCheckView,
                    changeShipToItemTitle);
        }
        // The numeric id is turned into its resource name, for example one ending in
        // id/change_ship_to_item_title, to build the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
