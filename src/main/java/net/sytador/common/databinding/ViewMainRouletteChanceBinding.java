/*
 * Binds view_main_roulette_chance, a ConstraintLayout root with an icon, a FlingRecyclerView, two
 * TextViews and a nested ConstraintLayout title layout. bind resolves the five children one by one
 * and throws at the first absent id, so every instance carries all five as non-null. The two
 * inflate overloads differ only in whether a parent is supplied, and both finish in bind.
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
import net.sytador.common.views.FlingRecyclerView;

public final class ViewMainRouletteChanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView rouletteChanceIcon;

    @NonNull
    public final FlingRecyclerView rouletteChanceRecyclerView;

    @NonNull
    public final TextView rouletteChanceShipTo;

    @NonNull
    public final TextView rouletteChanceTitle;

    /**
     * A child found by id, distinct from rootView even though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout rouletteChanceTitleLayout;

    /**
     * Takes the root plus five children in the order bind finds them; only bind calls it.
     */
    private ViewMainRouletteChanceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView rouletteChanceIcon,
            @NonNull FlingRecyclerView rouletteChanceRecyclerView,
            @NonNull TextView rouletteChanceShipTo, @NonNull TextView rouletteChanceTitle,
            @NonNull ConstraintLayout rouletteChanceTitleLayout) {
        this.rootView = rootView;
        this.rouletteChanceIcon = rouletteChanceIcon;
        this.rouletteChanceRecyclerView = rouletteChanceRecyclerView;
        this.rouletteChanceShipTo = rouletteChanceShipTo;
        this.rouletteChanceTitle = rouletteChanceTitle;
        this.rouletteChanceTitleLayout = rouletteChanceTitleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainRouletteChanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainRouletteChanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the new layout's root rather than parent, and that root is
        // what bind needs. The parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.view_main_roulette_chance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainRouletteChanceBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the error below.
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it names the child that was
            // missing.
            id = R.id.roulette_chance_icon;
            ImageView rouletteChanceIcon = ViewBindings.findChildViewById(rootView, id);
            if (rouletteChanceIcon == null) {
                break missingId;
            }

            id = R.id.roulette_chance_recycler_view;
            FlingRecyclerView rouletteChanceRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rouletteChanceRecyclerView == null) {
                break missingId;
            }

            id = R.id.roulette_chance_ship_to;
            TextView rouletteChanceShipTo = ViewBindings.findChildViewById(rootView, id);
            if (rouletteChanceShipTo == null) {
                break missingId;
            }

            id = R.id.roulette_chance_title;
            TextView rouletteChanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (rouletteChanceTitle == null) {
                break missingId;
            }

            id = R.id.roulette_chance_title_layout;
            // The last lookup; getting past it means all five children were found.
            ConstraintLayout rouletteChanceTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (rouletteChanceTitleLayout == null) {
                break missingId;
            }

            return new ViewMainRouletteChanceBinding((ConstraintLayout) rootView, rouletteChanceIcon,
                    rouletteChanceRecyclerView, rouletteChanceShipTo, rouletteChanceTitle,
                    rouletteChanceTitleLayout);
        }
        // Example: with the icon and list present but roulette_chance_ship_to absent, id is
        // R.id.roulette_chance_ship_to. The title and title layout are not looked up, and the
        // exception names the ship-to view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
