/*
 * Binds the activity_select_app layout, rooted in a ConstraintLayout, giving typed access to its
 * header, its list and its button. bind finds the three required children in order and returns a
 * binding only if all are present; otherwise it throws, naming the first missing ID.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.HeaderNavigationView;

public final class ActivitySelectAppBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button selectAppButton;

    @NonNull
    public final HeaderNavigationView selectAppHeader;

    @NonNull
    public final RecyclerView selectAppRecyclerView;

    private ActivitySelectAppBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button selectAppButton, @NonNull HeaderNavigationView selectAppHeader,
            @NonNull RecyclerView selectAppRecyclerView) {
        this.rootView = rootView;
        this.selectAppButton = selectAppButton;
        this.selectAppHeader = selectAppHeader;
        this.selectAppRecyclerView = selectAppRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the optional attach below is the only one; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectAppBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A null lookup breaks to the throw with id set to the failed ID; the block itself ends in
        // a return.
        missingId: {
            id = R.id.select_app_button;
            Button selectAppButton = ViewBindings.findChildViewById(rootView, id);
            if (selectAppButton == null) {
                break missingId;
            }

            id = R.id.select_app_header;
            // The lookup's result is cast to HeaderNavigationView, so a view with this ID of
            // another class throws ClassCastException.
            HeaderNavigationView selectAppHeader = ViewBindings.findChildViewById(rootView, id);
            if (selectAppHeader == null) {
                break missingId;
            }

            id = R.id.select_app_recycler_view;
            RecyclerView selectAppRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (selectAppRecyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // after all three children were found.
            return new ActivitySelectAppBinding((ConstraintLayout) rootView, selectAppButton,
                    selectAppHeader, selectAppRecyclerView);
        }
        // If select_app_header is absent, the button lookup has already passed, and the message
        // ends in :id/select_app_header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
