/*
 * Binds view_main_side_etc, whose RelativeLayout root holds a GridAdapterView. bind finds that
 * grid by id, reuses the root as sideMainMenuRoot and builds the binding. The inflate overloads
 * create the tree first and then call bind.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.GridAdapterView;

public final class ViewMainSideEtcBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by R.id.side_main_etc and assigned as a GridAdapterView, so the view with that id must
     * be of that type.
     */
    @NonNull
    public final GridAdapterView sideMainEtc;

    /**
     * Same object as rootView, taken from the cast root in bind.
     */
    @NonNull
    public final RelativeLayout sideMainMenuRoot;

    private ViewMainSideEtcBinding(@NonNull RelativeLayout rootView,
            @NonNull GridAdapterView sideMainEtc, @NonNull RelativeLayout sideMainMenuRoot) {
        this.rootView = rootView;
        this.sideMainEtc = sideMainEtc;
        this.sideMainMenuRoot = sideMainMenuRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainSideEtcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainSideEtcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the addView below decides whether the root is
        // attached.
        View root = inflater.inflate(R.layout.view_main_side_etc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainSideEtcBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the error below.
        int id;
        missingId: {
            // The one id checked; if it is missing, the break leads to the exception naming
            // side_main_etc.
            id = R.id.side_main_etc;
            GridAdapterView sideMainEtc = ViewBindings.findChildViewById(rootView, id);
            if (sideMainEtc == null) {
                break missingId;
            }

            // No lookup for the menu root, since the root itself is used.
            RelativeLayout sideMainMenuRoot = (RelativeLayout) rootView;

            return new ViewMainSideEtcBinding((RelativeLayout) rootView, sideMainEtc,
                    sideMainMenuRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
