/*
 * Binds the activity_select_category layout, rooted in a RelativeLayout, holding its cancel
 * button, category list and search button. Callers inflate it or pass an existing root to bind,
 * which checks the three children in order and throws on the first missing one.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ActivitySelectCategoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final RecyclerView categoryRecycler;

    @NonNull
    public final Button searchBtn;

    private ActivitySelectCategoryBinding(@NonNull RelativeLayout rootView,
            @NonNull Button cancelBtn, @NonNull RecyclerView categoryRecycler,
            @NonNull Button searchBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.categoryRecycler = categoryRecycler;
        this.searchBtn = searchBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent, when given, only informs the layout params, and
        // addView below attaches on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectCategoryBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Lookups run cancel_btn, category_recycler, search_btn in that order; a break leaves id
        // at the one that returned null.
        missingId: {
            id = R.id.cancel_btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.category_recycler;
            RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (categoryRecycler == null) {
                break missingId;
            }

            id = R.id.search_btn;
            Button searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after all three lookups succeed.
            return new ActivitySelectCategoryBinding((RelativeLayout) rootView, cancelBtn, categoryRecycler, searchBtn);
        }
        // For example, a layout lacking search_btn passes the first two checks and then reports
        // search_btn by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
