/*
 * Binds view_main_qoobo_recommend, a RelativeLayout root with a FlingRecyclerView child, so
 * callers get the list as a typed field. Inflation and binding are split: the inflate overloads
 * create the tree and always pass it to bind. bind may also be called on a tree inflated
 * elsewhere, and it is the only code that builds instances.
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
import net.sytador.common.views.FlingRecyclerView;

public final class ViewMainQooboRecommendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up as R.id.recommend_recycler_view and assigned as a FlingRecyclerView, so the view
     * with that id must be that class or a subclass.
     */
    @NonNull
    public final FlingRecyclerView recommendRecyclerView;

    private ViewMainQooboRecommendBinding(@NonNull RelativeLayout rootView,
            @NonNull FlingRecyclerView recommendRecyclerView) {
        this.rootView = rootView;
        this.recommendRecyclerView = recommendRecyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainQooboRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainQooboRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; the separate addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.view_main_qoobo_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainQooboRecommendBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.recommend_recycler_view;
            FlingRecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recommendRecyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout.
            return new ViewMainQooboRecommendBinding((RelativeLayout) rootView, recommendRecyclerView);
        }
        // Only the failed lookup above leads here, so id equals R.id.recommend_recycler_view and
        // the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
