/*
 * Binds the group_buy_recycler_search_result layout: a LinearLayout root and its two TextViews,
 * one for the search count and one for the result. The inflate overloads create the tree and pass
 * its root to bind. bind builds the binding only when both children are found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class GroupBuyRecyclerSearchResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView groupBuySearchCount;

    @NonNull
    public final TextView groupBuySearchResult;

    private GroupBuyRecyclerSearchResultBinding(@NonNull LinearLayout rootView,
            @NonNull TextView groupBuySearchCount, @NonNull TextView groupBuySearchResult) {
        this.rootView = rootView;
        this.groupBuySearchCount = groupBuySearchCount;
        this.groupBuySearchResult = groupBuySearchResult;
    }

    /**
     * Returns the root passed to bind, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupBuyRecyclerSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupBuyRecyclerSearchResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent only to get its LayoutParams. Attaching is done separately so
        // that bind gets the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.group_buy_recycler_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupBuyRecyclerSearchResultBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The count view is looked up first. If both TextViews are missing, the exception
            // names group_buy_search_count.
            id = R.id.group_buy_search_count;
            TextView groupBuySearchCount = ViewBindings.findChildViewById(rootView, id);
            if (groupBuySearchCount != null) {
                id = R.id.group_buy_search_result;
                TextView groupBuySearchResult = ViewBindings.findChildViewById(rootView, id);
                if (groupBuySearchResult != null) {
                    // Built only after both TextViews are found. A root that is not a LinearLayout
                    // fails this cast.
                    return new GroupBuyRecyclerSearchResultBinding((LinearLayout) rootView, groupBuySearchCount,
                            groupBuySearchResult);
                }
            }
        }
        // Reached when either lookup returns null. id then holds that view's id, and its resource
        // name is added to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
