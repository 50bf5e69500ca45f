/*
 * Wraps the search bestseller layout, whose ConstraintLayout root holds a single GalleryItemView.
 * inflate creates the tree, optionally adds it to the parent, and passes it to bind. bind finds
 * that one view by ID and fails with a named error when it is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.GalleryItemView;

/**
 * net.sytador.common.databinding.ViewSearchBestsellerBinding
 */
public final class ViewSearchBestsellerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child reference kept; it is found under search_best_seller_item_view.
     */
    @NonNull
    public final GalleryItemView searchBestSellerItemView;

    private ViewSearchBestsellerBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull GalleryItemView searchBestSellerItemView) {
        this.rootView = rootView;
        this.searchBestSellerItemView = searchBestSellerItemView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchBestsellerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchBestsellerBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, 
                                                      boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's root; when attachToParent is
        // true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.view_search_bestseller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchBestsellerBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks to the throw with id still set to search_best_seller_item_view, so
        // the message names it.
        missingId: {
            id = R.id.search_best_seller_item_view;
            GalleryItemView searchBestSellerItemView = ViewBindings.findChildViewById(rootView, id);
            if (searchBestSellerItemView == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; any other root type throws ClassCastException
            // here.
            return new ViewSearchBestsellerBinding((ConstraintLayout) rootView,
                    searchBestSellerItemView);
        }
        // Builds the message from the resource name of the ID that failed the lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
