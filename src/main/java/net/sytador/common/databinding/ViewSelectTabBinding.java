/*
 * Binds the select-tab layout and exposes its ConstraintLayout root, a LinearLayout and three
 * TextViews as final, non-null fields. Both inflate overloads end in bind, which also accepts a
 * root inflated elsewhere. bind checks the children one at a time and throws on the first one it
 * cannot find. The root is exposed twice, through getRoot and through selectTabRootLayout, so both
 * refer to the same view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSelectTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout selectTabGender;

    @NonNull
    public final TextView selectTabGenderFemale;

    @NonNull
    public final TextView selectTabGenderMale;

    /**
     * Holds the same object as rootView. bind takes it from the root itself rather than from a
     * child lookup, so it has no id check of its own.
     */
    @NonNull
    public final ConstraintLayout selectTabRootLayout;

    @NonNull
    public final TextView selectTabShipTo;

    private ViewSelectTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout selectTabGender, @NonNull TextView selectTabGenderFemale,
            @NonNull TextView selectTabGenderMale, @NonNull ConstraintLayout selectTabRootLayout,
            @NonNull TextView selectTabShipTo) {
        this.rootView = rootView;
        this.selectTabGender = selectTabGender;
        this.selectTabGenderFemale = selectTabGenderFemale;
        this.selectTabGenderMale = selectTabGenderMale;
        this.selectTabRootLayout = selectTabRootLayout;
        this.selectTabShipTo = selectTabShipTo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSelectTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the returned root stands alone until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSelectTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. Attaching happens through addView below, and a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_select_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSelectTabBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required child view that is missing.
        int id;
        missingId: {
            id = R.id.select_tab_gender;
            // The lookup order is gender, female, male, ship-to. If both female and ship-to are
            // absent, the error names select_tab_gender_female because the chain stops at the
            // first null.
            LinearLayout selectTabGender = ViewBindings.findChildViewById(rootView, id);
            if (selectTabGender == null) {
                break missingId;
            }

            id = R.id.select_tab_gender_female;
            TextView selectTabGenderFemale = ViewBindings.findChildViewById(rootView, id);
            if (selectTabGenderFemale == null) {
                break missingId;
            }

            id = R.id.select_tab_gender_male;
            TextView selectTabGenderMale = ViewBindings.findChildViewById(rootView, id);
            if (selectTabGenderMale == null) {
                break missingId;
            }

            // No lookup happens here, so id still holds select_tab_gender_male. If the root is not
            // a ConstraintLayout, this cast throws ClassCastException before the ship-to lookup
            // runs.
            ConstraintLayout selectTabRootLayout = (ConstraintLayout) rootView;

            id = R.id.select_tab_ship_to;
            TextView selectTabShipTo = ViewBindings.findChildViewById(rootView, id);
            if (selectTabShipTo == null) {
                break missingId;
            }

            // The same root object goes in twice: once as rootView and once as
            // selectTabRootLayout.
            return new ViewSelectTabBinding((ConstraintLayout) rootView, selectTabGender,
                    selectTabGenderFemale, selectTabGenderMale, selectTabRootLayout, selectTabShipTo);
        }
        // Reached only through a break, with id set to the child that was not found. The id is
        // turned into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
