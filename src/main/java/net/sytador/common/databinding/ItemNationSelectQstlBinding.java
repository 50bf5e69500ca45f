/*
 * Binds the item_nation_select_qstl layout: a FrameLayout root with one TextView found by the
 * nation_title id. inflate builds the tree without attaching it, adds it to the parent if asked,
 * then calls bind. bind looks up the title and either builds the binding or throws
 * NullPointerException naming the absent id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

@SuppressWarnings("unused")
public final class ItemNationSelectQstlBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView nationTitle;

    private ItemNationSelectQstlBinding(@NonNull FrameLayout rootView,
            @NonNull TextView nationTitle) {
        this.rootView = rootView;
        this.nationTitle = nationTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNationSelectQstlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNationSelectQstlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true, because LayoutInflater would otherwise
        // return the parent rather than the item root that bind expects.
        View root = inflater.inflate(R.layout.item_nation_select_qstl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNationSelectQstlBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With a single lookup, the block can break only for nation_title, so a failure always
        // reports that id.
        missingId: {
            id = R.id.nation_title;
            TextView nationTitle = ViewBindings.findChildViewById(rootView, id);
            if (nationTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is handed a root that is not a
            // FrameLayout, for example a view from another layout.
            return new ItemNationSelectQstlBinding((FrameLayout) rootView, nationTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
