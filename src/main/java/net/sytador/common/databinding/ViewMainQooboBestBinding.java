/*
 * Binds the view_main_qoobo_best layout, a RelativeLayout holding one RecyclerView, to typed
 * fields. Both inflate overloads end in bind, which looks the list up once and either builds the
 * binding or throws. A caller holding an instance can therefore use bestsellerRecyclerView without
 * null checks.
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

public final class ViewMainQooboBestBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView bestsellerRecyclerView;

    /**
     * Only bind calls this, after checking the child, so neither field is ever null.
     */
    private ViewMainQooboBestBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView bestsellerRecyclerView) {
        this.rootView = rootView;
        this.bestsellerRecyclerView = bestsellerRecyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainQooboBestBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainQooboBestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root; attaching is done separately below, so
        // the root is added only when asked.
        View root = inflater.inflate(R.layout.view_main_qoobo_best, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainQooboBestBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.bestseller_recycler_view;
            RecyclerView bestsellerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (bestsellerRecyclerView == null) {
                break missingId;
            }

            return new ViewMainQooboBestBinding((RelativeLayout) rootView, bestsellerRecyclerView);
        }
        // id still holds R.id.bestseller_recycler_view here, the only id tried, so the exception
        // names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
