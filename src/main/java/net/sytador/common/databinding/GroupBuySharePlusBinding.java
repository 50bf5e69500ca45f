/*
 * Binds the group_buy_share_plus layout: a LinearLayout root holding a ConstraintLayout header, a
 * content TextView, an ImageView and a FlingRecyclerView list. As with the other bindings, both
 * inflate paths end in bind, which looks up the four children in order. It returns a binding only
 * when all are present and otherwise throws with the name of the first missing id. The references
 * are final, so the binding always points at the tree it was created from.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.FlingRecyclerView;

public final class GroupBuySharePlusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView gbSharePlusContent;

    @NonNull
    public final ConstraintLayout gbSharePlusHeader;

    @NonNull
    public final ImageView gbSharePlusImg;

    /**
     * Typed as the project's FlingRecyclerView, so bind needs the view under this id to be that
     * class. The call site expects that type.
     */
    @NonNull
    public final FlingRecyclerView gbSharePlusRecyclerView;

    private GroupBuySharePlusBinding(@NonNull LinearLayout rootView, @NonNull TextView gbSharePlusContent,
            @NonNull ConstraintLayout gbSharePlusHeader, @NonNull ImageView gbSharePlusImg,
            @NonNull FlingRecyclerView gbSharePlusRecyclerView) {
        this.rootView = rootView;
        this.gbSharePlusContent = gbSharePlusContent;
        this.gbSharePlusHeader = gbSharePlusHeader;
        this.gbSharePlusImg = gbSharePlusImg;
        this.gbSharePlusRecyclerView = gbSharePlusRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupBuySharePlusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupBuySharePlusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the inflated root, not parent, is what bind validates.
        // Attaching with a null parent would fail at addView.
        View root = inflater.inflate(R.layout.group_buy_share_plus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupBuySharePlusBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, for the error message if that lookup fails.
        int id;
        missingId:
        {
            // The order is content, header, image, then recycler view. The first id that finds no
            // view stops the chain and is the one reported.
            id = R.id.gb_share_plus_content;
            TextView gbSharePlusContent = ViewBindings.findChildViewById(rootView, id);
            if (gbSharePlusContent != null) {
                id = R.id.gb_share_plus_header;
                ConstraintLayout gbSharePlusHeader = ViewBindings.findChildViewById(rootView, id);
                if (gbSharePlusHeader != null) {
                    id = R.id.gb_share_plus_img;
                    ImageView gbSharePlusImg = ViewBindings.findChildViewById(rootView, id);
                    if (gbSharePlusImg != null) {
                        id = R.id.gb_share_plus_recycler_view;
                        FlingRecyclerView gbSharePlusRecyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (gbSharePlusRecyclerView != null) {
                            // The root must be a LinearLayout. All four child references have been
                            // checked for null by this point.
                            return new GroupBuySharePlusBinding((LinearLayout) rootView, gbSharePlusContent,
                                    gbSharePlusHeader, gbSharePlusImg, gbSharePlusRecyclerView);
                        }
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null. The message ends with the resource
        // name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
