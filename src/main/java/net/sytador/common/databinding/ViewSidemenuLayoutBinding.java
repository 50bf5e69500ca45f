/*
 * Binds the view_sidemenu_layout layout to typed fields. Its LinearLayout root holds a
 * SideMenuProfileView and a RecyclerView. Both inflate methods inflate the layout and pass the
 * root to bind. bind looks up the profile view first and the recycler second. It builds the
 * binding only when both lookups succeed. Otherwise it throws a NullPointerException naming the
 * first id that was not found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.sidemenu.view.SideMenuProfileView;

public final class ViewSidemenuLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SideMenuProfileView mainSideProfileView;

    @NonNull
    public final RecyclerView sideImageSearchRecycler;

    private ViewSidemenuLayoutBinding(@NonNull LinearLayout rootView,
                                      @NonNull SideMenuProfileView mainSideProfileView,
                                      @NonNull RecyclerView sideImageSearchRecycler) {
        this.rootView = rootView;
        this.mainSideProfileView = mainSideProfileView;
        this.sideImageSearchRecycler = sideImageSearchRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSidemenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSidemenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root, not parent, comes back for bind to
        // search. parent still supplies layout params, and must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.view_sidemenu_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSidemenuLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.main_side_profile_view;
            // findChildViewById yields null when no view under rootView has this id. That null
            // breaks out of the block with id still holding main_side_profile_view.
            SideMenuProfileView mainSideProfileView = ViewBindings.findChildViewById(rootView, id);
            if (mainSideProfileView == null) {
                break missingId;
            }

            // This lookup is reached only if the profile view was found, so a missing recycler is
            // reported under its own id.
            id = R.id.side_image_search_recycler;
            RecyclerView sideImageSearchRecycler = ViewBindings.findChildViewById(rootView, id);
            if (sideImageSearchRecycler == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ViewSidemenuLayoutBinding((LinearLayout) rootView, mainSideProfileView, sideImageSearchRecycler);
        }
        // The id left set by the failing lookup is resolved to its resource name so that the
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
