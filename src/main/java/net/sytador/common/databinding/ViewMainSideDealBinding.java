/*
 * Binds view_main_side_deal, a RelativeLayout root with a RecyclerView grid. bind finds the grid
 * by id and reuses the root view as sideDealRoot, so sideDealRoot and getRoot() are the same
 * object. The inflate overloads only create the tree and pass it to bind.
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

public final class ViewMainSideDealBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by R.id.side_deal_grid; the only child checked, so a missing grid is the sole cause of
     * the exception.
     */
    @NonNull
    public final RecyclerView sideDealGrid;

    /**
     * Not a child; holds the root view, so it is set whenever the binding exists.
     */
    @NonNull
    public final RelativeLayout sideDealRoot;

    private ViewMainSideDealBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView sideDealGrid, @NonNull RelativeLayout sideDealRoot) {
        this.rootView = rootView;
        this.sideDealGrid = sideDealGrid;
        this.sideDealRoot = sideDealRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainSideDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainSideDealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params; false keeps the returned view as the layout
        // root for bind.
        View root = inflater.inflate(R.layout.view_main_side_deal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainSideDealBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.side_deal_grid;
            RecyclerView sideDealGrid = ViewBindings.findChildViewById(rootView, id);
            if (sideDealGrid == null) {
                break missingId;
            }

            // Cast from rootView rather than looked up, so it needs no null check.
            RelativeLayout sideDealRoot = (RelativeLayout) rootView;

            return new ViewMainSideDealBinding((RelativeLayout) rootView, sideDealGrid, sideDealRoot
            );
        }
        // Only the break above leads here, so id equals R.id.side_deal_grid.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
