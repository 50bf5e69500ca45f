/*
 * Binds the view_theme_filter layout to typed fields. The layout has a FrameLayout root holding
 * seven children: a cancel ImageButton, a search ImageView, an EditText, an arrow ImageView, two
 * RelativeLayout groups and a title TextView. Either inflate method inflates the layout and hands
 * the root to bind. bind searches for the children by id in a fixed order and constructs the
 * binding only when all seven are found. The first child that is not found stops the search, and
 * bind throws a NullPointerException carrying that id's resource name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewThemeFilterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton btnCancel;

    @NonNull
    public final ImageView btnSearch;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView iconArrow;

    @NonNull
    public final RelativeLayout layoutSearch;

    @NonNull
    public final RelativeLayout layoutState;

    @NonNull
    public final TextView titleText;

    /**
     * The constructor is private so that every instance comes from bind, which has already
     * rejected null for each argument.
     */
    private ViewThemeFilterBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnCancel,
                                   @NonNull ImageView btnSearch, @NonNull EditText etSearch,
                                   @NonNull ImageView iconArrow, @NonNull RelativeLayout layoutSearch,
                                   @NonNull RelativeLayout layoutState, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.iconArrow = iconArrow;
        this.layoutSearch = layoutSearch;
        this.layoutState = layoutState;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewThemeFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewThemeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout root, not parent. parent still
        // supplies layout params, and must be non-null whenever attachToParent is true because
        // addView is called on it.
        View root = inflater.inflate(R.layout.view_theme_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewThemeFilterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labelled block lets each failed lookup break straight to the exception code with id
        // still set. A full set of views leaves through the return inside the block.
        missingId: {
            id = R.id.btn_cancel;
            // findChildViewById returns null when no view under rootView has this id.
            ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // The declared types must match the layout: btn_search is held as an ImageView here,
            // unlike btn_cancel, which is an ImageButton.
            id = R.id.btn_search;
            ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iconArrow;
            ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
            if (iconArrow == null) {
                break missingId;
            }

            // Lookups run in declaration order, so if both layout_search and layout_state are
            // missing, only layout_search is reported.
            id = R.id.layout_search;
            RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.id.layout_state;
            RelativeLayout layoutState = ViewBindings.findChildViewById(rootView, id);
            if (layoutState == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout.
            return new ViewThemeFilterBinding((FrameLayout) rootView, btnCancel, btnSearch,
                    etSearch, iconArrow, layoutSearch, layoutState, titleText);
        }
        // Reached only through a break. The numeric id is turned into its resource name so that
        // the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
