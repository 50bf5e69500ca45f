/*
 * Binds the group_category_see_all_view layout, a RelativeLayout root holding one TextView with ID
 * more_btn. The inflate overloads produce the root and hand it to bind, which looks up more_btn
 * among the root's children and throws if it is absent, so moreBtn is never null on a returned
 * instance.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class GroupCategorySeeAllViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView moreBtn;

    private GroupCategorySeeAllViewBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView moreBtn) {
        this.rootView = rootView;
        this.moreBtn = moreBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupCategorySeeAllViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached and its layout params are
        // left for the caller's container to supply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupCategorySeeAllViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachment off so the result is this layout's root, not parent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.group_category_see_all_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupCategorySeeAllViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.more_btn;
            TextView moreBtn = ViewBindings.findChildViewById(rootView, id);
            if (moreBtn == null) {
                break missingId;
            }

            return new GroupCategorySeeAllViewBinding((RelativeLayout) rootView, moreBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
