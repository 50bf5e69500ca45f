/*
 * Binds the group_category_best_header layout: a FrameLayout root and a single title TextView. The
 * inflate overloads create the tree and pass it to bind. bind returns a binding only when the
 * title is found, and otherwise throws naming its id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class GroupCategoryBestHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView groupCategoryBestTitle;

    private GroupCategoryBestHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull TextView groupCategoryBestTitle) {
        this.rootView = rootView;
        this.groupCategoryBestTitle = groupCategoryBestTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupCategoryBestHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupCategoryBestHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching makes LayoutInflater return the FrameLayout root itself.
        // parent, if given, supplies only its LayoutParams until addView.
        View root = inflater.inflate(R.layout.group_category_best_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupCategoryBestHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.group_category_best_title;
            TextView groupCategoryBestTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupCategoryBestTitle != null) {
                // The title lookup is the only check. The root must be a FrameLayout for this cast
                // to succeed.
                return new GroupCategoryBestHeaderBinding((FrameLayout) rootView, groupCategoryBestTitle);
            }
        }
        // Reached only when no view with the title id exists below the root, so the message always
        // names group_category_best_title.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
