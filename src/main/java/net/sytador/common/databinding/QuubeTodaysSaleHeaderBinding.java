/*
 * Binds the quube_todays_sale_header layout, a ConstraintLayout holding six TopMenuView entries,
 * to one object with a final field per entry. Both inflate overloads end in bind, and bind also
 * accepts a root that was inflated elsewhere. bind either returns a binding with all six menus set
 * or throws, so callers never get a partly filled binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.TopMenuView;

public final class QuubeTodaysSaleHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TopMenuView topMenu1;

    @NonNull
    public final TopMenuView topMenu2;

    @NonNull
    public final TopMenuView topMenu3;

    @NonNull
    public final TopMenuView topMenu4;

    @NonNull
    public final TopMenuView topMenu5;

    @NonNull
    public final TopMenuView topMenu6;

    private QuubeTodaysSaleHeaderBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TopMenuView topMenu1, @NonNull TopMenuView topMenu2,
                                         @NonNull TopMenuView topMenu3, @NonNull TopMenuView topMenu4,
                                         @NonNull TopMenuView topMenu5, @NonNull TopMenuView topMenu6) {
        this.rootView = rootView;
        this.topMenu1 = topMenu1;
        this.topMenu2 = topMenu2;
        this.topMenu3 = topMenu3;
        this.topMenu4 = topMenu4;
        this.topMenu5 = topMenu5;
        this.topMenu6 = topMenu6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuubeTodaysSaleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout parameters and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuubeTodaysSaleHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the root is added by hand below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.quube_todays_sale_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuubeTodaysSaleHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The six lookups run in order from top_menu1 to top_menu6, and each failure breaks out
        // with id still set to the id just tried. Example: if menus 1 to 3 are present and
        // top_menu4 is absent, menus 5 and 6 are never looked up and the message names top_menu4.
        missingId: {
            id = R.id.top_menu1;
            TopMenuView topMenu1 = ViewBindings.findChildViewById(rootView, id);
            if (topMenu1 == null) {
                break missingId;
            }

            id = R.id.top_menu2;
            TopMenuView topMenu2 = ViewBindings.findChildViewById(rootView, id);
            if (topMenu2 == null) {
                break missingId;
            }

            id = R.id.top_menu3;
            TopMenuView topMenu3 = ViewBindings.findChildViewById(rootView, id);
            if (topMenu3 == null) {
                break missingId;
            }

            id = R.id.top_menu4;
            TopMenuView topMenu4 = ViewBindings.findChildViewById(rootView, id);
            if (topMenu4 == null) {
                break missingId;
            }

            id = R.id.top_menu5;
            TopMenuView topMenu5 = ViewBindings.findChildViewById(rootView, id);
            if (topMenu5 == null) {
                break missingId;
            }

            id = R.id.top_menu6;
            TopMenuView topMenu6 = ViewBindings.findChildViewById(rootView, id);
            if (topMenu6 == null) {
                break missingId;
            }

            // The root cast comes last, so a root of another type fails with ClassCastException
            // only after all six children were found.
            return new QuubeTodaysSaleHeaderBinding((ConstraintLayout) rootView, topMenu1, topMenu2,
                    topMenu3, topMenu4, topMenu5, topMenu6);
        }
        // Reached only through a break; the name is resolved through the root's own Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
