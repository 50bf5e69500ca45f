/*
 * Binds the group_buy_recycler_search layout, whose root is a ConstraintLayout, to its search
 * container, ship-to tab text, two image buttons and edit text. The inflate overloads always go
 * through bind. bind resolves each of the five children by id and builds the binding only when all
 * are present; otherwise it throws naming the first one missing. The fields are final, so one
 * binding stays tied to one inflated view tree.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class GroupBuyRecyclerSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found by id below the root, so it is a different object from
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout groupBuySearchLayout;

    @NonNull
    public final TextView groupBuySelectTabShipTo;

    @NonNull
    public final ImageButton groupBuyXBtn;

    @NonNull
    public final EditText groupbuyEditText;

    @NonNull
    public final ImageButton groupbuySearchBtn;

    private GroupBuyRecyclerSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout groupBuySearchLayout, @NonNull TextView groupBuySelectTabShipTo,
            @NonNull ImageButton groupBuyXBtn, @NonNull EditText groupbuyEditText,
            @NonNull ImageButton groupbuySearchBtn) {
        this.rootView = rootView;
        this.groupBuySearchLayout = groupBuySearchLayout;
        this.groupBuySelectTabShipTo = groupBuySelectTabShipTo;
        this.groupBuyXBtn = groupBuyXBtn;
        this.groupbuyEditText = groupbuyEditText;
        this.groupbuySearchBtn = groupbuySearchBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupBuyRecyclerSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupBuyRecyclerSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so that bind receives the inflated ConstraintLayout. When
        // attachToParent is true, parent must be non-null because addView is then called on it.
        View root = inflater.inflate(R.layout.group_buy_recycler_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupBuyRecyclerSearchBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the exception can name the first view that is
        // missing.
        int id;
        missingId:
        {
            // The order of lookups decides which name is reported. If both groupbuy_edit_text and
            // groupbuy_search_btn are absent, the message names groupbuy_edit_text, because that
            // lookup fails first.
            id = R.id.group_buy_search_layout;
            ConstraintLayout groupBuySearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupBuySearchLayout != null) {
                id = R.id.group_buy_select_tab_ship_to;
                TextView groupBuySelectTabShipTo = ViewBindings.findChildViewById(rootView, id);
                if (groupBuySelectTabShipTo != null) {
                    id = R.id.group_buy_x_btn;
                    ImageButton groupBuyXBtn = ViewBindings.findChildViewById(rootView, id);
                    if (groupBuyXBtn != null) {
                        id = R.id.groupbuy_edit_text;
                        EditText groupbuyEditText = ViewBindings.findChildViewById(rootView, id);
                        if (groupbuyEditText != null) {
                            id = R.id.groupbuy_search_btn;
                            ImageButton groupbuySearchBtn = ViewBindings.findChildViewById(rootView, id);
                            if (groupbuySearchBtn != null) {
                                // Reached only when all five lookups succeed. The root must be a
                                // ConstraintLayout, or the cast throws ClassCastException.
                                return new GroupBuyRecyclerSearchBinding((ConstraintLayout) rootView,
                                        groupBuySearchLayout, groupBuySelectTabShipTo, groupBuyXBtn,
                                        groupbuyEditText, groupbuySearchBtn);
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to here. The message appends the resource name
        // that the root's Resources give for the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
