/*
 * Binds the category group icon layout: a LinearLayout root with a RecyclerView for the icons and
 * a plain View found by the keyword bottom margin id. Both inflate overloads end in bind, which
 * finds both children by id and builds the binding only when both exist.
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

public final class CategoryGroupIconLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView groupIconRecyclerview;

    /**
     * Held as a plain View, so any view type under that id satisfies the lookup.
     */
    @NonNull
    public final View keywordBottomMargin;

    private CategoryGroupIconLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView groupIconRecyclerview, @NonNull View keywordBottomMargin) {
        this.rootView = rootView;
        this.groupIconRecyclerview = groupIconRecyclerview;
        this.keywordBottomMargin = keywordBottomMargin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryGroupIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryGroupIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false and done by hand so that bind always gets the inflated layout
        // root, not the parent that LayoutInflater returns when it attaches.
        View root = inflater.inflate(R.layout.category_group_icon_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryGroupIconLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A null from either lookup jumps past the return to the exception, which reports the id
        // of the lookup that failed.
        missingId: {
            id = R.id.group_icon_recyclerview;
            RecyclerView groupIconRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (groupIconRecyclerview == null) {
                break missingId;
            }

            id = R.id.keyword_bottom_margin;
            View keywordBottomMargin = ViewBindings.findChildViewById(rootView, id);
            if (keywordBottomMargin == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a LinearLayout.
            return new CategoryGroupIconLayoutBinding((LinearLayout) rootView, groupIconRecyclerview,
                    keywordBottomMargin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
