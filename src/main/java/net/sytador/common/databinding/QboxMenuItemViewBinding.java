/*
 * Binds the qbox_menu_item_view layout, a RelativeLayout root holding two required TextViews, into
 * a holder with final fields. inflate builds the view tree and then delegates to bind. bind looks
 * up both children and throws if either is absent, so every holder has both.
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

public final class QboxMenuItemViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView qboxMenuBadge;

    @NonNull
    public final TextView qboxMenuTitle;

    /**
     * Private, so it is only reached after bind has found both children.
     */
    private QboxMenuItemViewBinding(@NonNull RelativeLayout rootView,
                                    @NonNull TextView qboxMenuBadge,
                                    @NonNull TextView qboxMenuTitle) {
        this.rootView = rootView;
        this.qboxMenuBadge = qboxMenuBadge;
        this.qboxMenuTitle = qboxMenuTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QboxMenuItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QboxMenuItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the root; the addView call below does the
        // attaching when asked.
        View root = inflater.inflate(net.sytador.common.R.layout.qbox_menu_item_view, parent, false);
        // With true, parent must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QboxMenuItemViewBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so the failure message can name it.
        int id;
        missingId:
        {
            // The badge is checked first; if both views are missing, the message names
            // qbox_menu_badge.
            id = net.sytador.common.R.id.qbox_menu_badge;
            TextView qboxMenuBadge = ViewBindings.findChildViewById(rootView, id);
            if (qboxMenuBadge == null) {
                break missingId;
            }

            id = net.sytador.common.R.id.qbox_menu_title;
            TextView qboxMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (qboxMenuTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new QboxMenuItemViewBinding((RelativeLayout) rootView, qboxMenuBadge, qboxMenuTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
