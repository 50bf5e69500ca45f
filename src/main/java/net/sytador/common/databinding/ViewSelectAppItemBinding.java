/*
 * Wraps one inflated select-app item layout and exposes its root and five child views as final,
 * non-null fields. The root is a ConstraintLayout, and the children are two ImageViews, two
 * TextViews and a LinearLayout. Both inflate overloads end in bind, and bind can also be called on
 * a root that was inflated elsewhere. bind looks up every child before it builds the object, so a
 * binding exists only when the layout holds all five.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSelectAppItemBinding implements ViewBinding {
    /**
     * Private and typed as ConstraintLayout so that getRoot can return the concrete root type
     * instead of a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView selectAppCheck;

    @NonNull
    public final TextView selectAppDescription;

    @NonNull
    public final ImageView selectAppIcon;

    @NonNull
    public final TextView selectAppName;

    @NonNull
    public final LinearLayout selectAppText;

    private ViewSelectAppItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView selectAppCheck,
            @NonNull TextView selectAppDescription, @NonNull ImageView selectAppIcon,
            @NonNull TextView selectAppName, @NonNull LinearLayout selectAppText) {
        this.rootView = rootView;
        this.selectAppCheck = selectAppCheck;
        this.selectAppDescription = selectAppDescription;
        this.selectAppIcon = selectAppIcon;
        this.selectAppName = selectAppName;
        this.selectAppText = selectAppText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSelectAppItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching. The inflated root therefore has no parent and takes
        // no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSelectAppItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when the caller asked to attach. The parent here
        // only supplies layout params, and the addView below does the attaching. A true
        // attachToParent with a null parent fails at that addView.
        View root = inflater.inflate(R.layout.view_select_app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSelectAppItemBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required child view that is missing.
        int id;
        // The lookups run in the order check, description, icon, name, text. If both the check and
        // the icon views are absent, the error names select_app_check.
        missingId: {
            id = R.id.select_app_check;
            ImageView selectAppCheck = ViewBindings.findChildViewById(rootView, id);
            if (selectAppCheck == null) {
                break missingId;
            }

            id = R.id.select_app_description;
            TextView selectAppDescription = ViewBindings.findChildViewById(rootView, id);
            if (selectAppDescription == null) {
                break missingId;
            }

            id = R.id.select_app_icon;
            ImageView selectAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectAppIcon == null) {
                break missingId;
            }

            id = R.id.select_app_name;
            TextView selectAppName = ViewBindings.findChildViewById(rootView, id);
            if (selectAppName == null) {
                break missingId;
            }

            id = R.id.select_app_text;
            LinearLayout selectAppText = ViewBindings.findChildViewById(rootView, id);
            if (selectAppText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all five children were found. A root
            // of another type throws ClassCastException here, not the missing-view error.
            return new ViewSelectAppItemBinding((ConstraintLayout) rootView, selectAppCheck,
                    selectAppDescription, selectAppIcon, selectAppName, selectAppText);
        }
        // Reached only through a break. It turns the numeric id into its resource name, in the
        // form package:id/entry, so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
