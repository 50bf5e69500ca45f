/*
 * Binds the view_side_menu_category layout, a ConstraintLayout root holding one RecyclerView, to a
 * typed field. Each inflate path inflates the layout and then calls bind on the root. bind finds
 * the recycler by id and builds the binding. If the recycler cannot be found, bind throws a
 * NullPointerException that reports the missing id by name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSideMenuCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ViewSideMenuCategoryBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSideMenuCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSideMenuCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root that bind expects.
        // parent still provides layout params, and it must be non-null if attachToParent is true
        // because addView is called on it.
        View root = inflater.inflate(R.layout.view_side_menu_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSideMenuCategoryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.recyclerView;
            // A null result here means no descendant of rootView carries this id, and control
            // breaks to the exception code.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ViewSideMenuCategoryBinding((ConstraintLayout) rootView, recyclerView);
        }
        // Runs only after a failed lookup. It turns the int id into its package:type/name string
        // so that the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
