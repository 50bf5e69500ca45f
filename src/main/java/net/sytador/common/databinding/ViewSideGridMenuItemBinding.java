/*
 * Binds the view_side_grid_menu_item layout, a LinearLayout root containing one TextView, to a
 * typed field. The inflate methods inflate the layout and forward its root to bind. bind looks up
 * the title by id and constructs the binding. If the title is not found, bind throws a
 * NullPointerException naming the id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSideGridMenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView sideGridMenuTitle;

    private ViewSideGridMenuItemBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView sideGridMenuTitle) {
        this.rootView = rootView;
        this.sideGridMenuTitle = sideGridMenuTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSideGridMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSideGridMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still lets parent supply layout params, and
        // returns the item root rather than parent. A true attachToParent then requires a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.view_side_grid_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSideGridMenuItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.side_grid_menu_title;
            // findChildViewById returns null when no view under rootView has this id, and that
            // null sends control to the throw below.
            TextView sideGridMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (sideGridMenuTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ViewSideGridMenuItemBinding((LinearLayout) rootView, sideGridMenuTitle);
        }
        // The numeric id is resolved to its resource name so that the exception message names the
        // view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
