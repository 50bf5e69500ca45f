/*
 * Binds view_main_side_button_menu2, whose RelativeLayout root contains a LinearLayout menu
 * container. bind checks only the container by id. sideMenuRoot is not looked up but is the root
 * view itself, so it and getRoot() return the same object. Inflation hands the new tree to bind,
 * the only code that builds instances.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainSideButtonMenu2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout sideMenuContainer;

    /**
     * Same object as rootView; set from the cast root in bind, not from a child lookup.
     */
    @NonNull
    public final RelativeLayout sideMenuRoot;

    private ViewMainSideButtonMenu2Binding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout sideMenuContainer, @NonNull RelativeLayout sideMenuRoot) {
        this.rootView = rootView;
        this.sideMenuContainer = sideMenuContainer;
        this.sideMenuRoot = sideMenuRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainSideButtonMenu2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainSideButtonMenu2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params for the root, while the addView below attaches it only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_main_side_button_menu2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainSideButtonMenu2Binding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the error below.
        int id;
        missingId: {
            // The only id checked, so a failure here is the only way to reach the exception.
            id = R.id.side_menu_container;
            LinearLayout sideMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (sideMenuContainer == null) {
                break missingId;
            }

            // No lookup is made for the menu root; the root is reused, so no missing-view error
            // can come from it.
            RelativeLayout sideMenuRoot = (RelativeLayout) rootView;

            return new ViewMainSideButtonMenu2Binding((RelativeLayout) rootView, sideMenuContainer,
                    sideMenuRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
