/*
 * Binds view_main_qoobo_title, whose RelativeLayout root holds a CardView, a ship-to TextView and
 * a LinearLayout title row. bind looks the three children up in a fixed order and stops at the
 * first one missing, so an instance exists only when all three are present. The inflate overloads
 * just create the tree and hand it to bind.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainQooboTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardViewContainer;

    @NonNull
    public final TextView mainQooboShipTo;

    @NonNull
    public final LinearLayout qooboTitleLayout;

    /**
     * Reached only from bind once all three lookups succeed.
     */
    private ViewMainQooboTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cardViewContainer, @NonNull TextView mainQooboShipTo,
            @NonNull LinearLayout qooboTitleLayout) {
        this.rootView = rootView;
        this.cardViewContainer = cardViewContainer;
        this.mainQooboShipTo = mainQooboShipTo;
        this.qooboTitleLayout = qooboTitleLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainQooboTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainQooboTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_main_qoobo_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainQooboTitleBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the error below.
        int id;
        missingId: {
            // Lookups run card, ship-to, then title layout; reordering them changes which id is
            // reported when more than one view is missing.
            id = R.id.cardViewContainer;
            CardView cardViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardViewContainer == null) {
                break missingId;
            }

            // Reassigning id before each lookup keeps it pointing at the view being checked, which
            // is the value the error path reads.
            id = R.id.main_qoobo_ship_to;
            TextView mainQooboShipTo = ViewBindings.findChildViewById(rootView, id);
            if (mainQooboShipTo == null) {
                break missingId;
            }

            id = R.id.qoobo_title_layout;
            LinearLayout qooboTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (qooboTitleLayout == null) {
                break missingId;
            }

            return new ViewMainQooboTitleBinding((RelativeLayout) rootView, cardViewContainer,
                    mainQooboShipTo, qooboTitleLayout);
        }
        // Example: if the CardView exists but main_qoobo_ship_to does not, the break leaves id at
        // R.id.main_qoobo_ship_to. qoobo_title_layout is never looked up, and the message names
        // the ship-to view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
