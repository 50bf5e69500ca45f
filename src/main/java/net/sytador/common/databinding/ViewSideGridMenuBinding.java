/*
 * Binds the view_side_grid_menu layout, a RelativeLayout root holding one RecyclerView, to a typed
 * field. Both inflate methods inflate the layout and pass its root to bind. bind finds the
 * recycler by id and returns the binding. If the recycler is not found, bind throws a
 * NullPointerException that names the missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSideGridMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView sideGridMenuView;

    private ViewSideGridMenuBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RecyclerView sideGridMenuView) {
        this.rootView = rootView;
        this.sideGridMenuView = sideGridMenuView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSideGridMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSideGridMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root, not parent, is returned to bind.
        // Attaching is done afterwards by addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_side_grid_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSideGridMenuBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.side_grid_menu_view;
            // A null result means no view under rootView carries this id.
            RecyclerView sideGridMenuView = ViewBindings.findChildViewById(rootView, id);
            if (sideGridMenuView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ViewSideGridMenuBinding((RelativeLayout) rootView, sideGridMenuView);
        }
        // Reached only through the break above. This line converts the int id into its resource
        // name so that the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
