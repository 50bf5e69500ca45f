/*
 * Binds the view_sub_category layout, a RelativeLayout root containing one GridAdapterView, to a
 * typed field. Both inflate methods inflate the layout and pass its root to bind. bind finds the
 * category_list view by id and returns the binding. If that view is absent, bind throws a
 * NullPointerException naming the id.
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

public final class ViewSubCategoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GridAdapterView categoryList;

    private ViewSubCategoryBinding(@NonNull RelativeLayout rootView,
                                   @NonNull GridAdapterView categoryList) {
        this.rootView = rootView;
        this.categoryList = categoryList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root instead of parent.
        // The parent must be non-null when attachToParent asks addView to attach the root.
        View root = inflater.inflate(R.layout.view_sub_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSubCategoryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.category_list;
            // A null result means no view under rootView has this id, and control breaks to the
            // throw below.
            GridAdapterView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ViewSubCategoryBinding((RelativeLayout) rootView, categoryList);
        }
        // Reached only through the break. The int id is turned into its resource name so that the
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
