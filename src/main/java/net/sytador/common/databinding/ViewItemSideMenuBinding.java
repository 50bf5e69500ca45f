/*
 * Holds references to the root LinearLayout and the badge container, badge count and title views
 * of the side-menu row layout. inflate builds that layout and passes it to bind. bind looks up
 * each required child by id and throws a NullPointerException naming the first id it cannot find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

@SuppressWarnings("unused")
public final class ViewItemSideMenuBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final FrameLayout badgeContainer;
    public final TextView badgeCount;
    public final TextView title;

    private ViewItemSideMenuBinding(LinearLayout rootView, FrameLayout badgeContainer, TextView badgeCount, TextView title) {
        this.rootView = rootView;
        this.badgeContainer = badgeContainer;
        this.badgeCount = badgeCount;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so layout params from a parent are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemSideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards, so the returned binding wraps
        // the inflated root rather than the parent. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_item_side_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemSideMenuBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.badgeContainer;
            FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (badgeContainer == null) {
                break missingId;
            }

            id = R.id.badgeCount;
            TextView badgeCount = ViewBindings.findChildViewById(rootView, id);
            if (badgeCount == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type raises
            // ClassCastException.
            return new ViewItemSideMenuBinding((LinearLayout) rootView, badgeContainer, badgeCount, title);
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
