/*
 * Holds the root ConstraintLayout of the shipping filter layout and direct references to its
 * twelve child views: two dividers plus a "from" and a "to" block, each with a button, icon,
 * arrow, title and text. Both inflate overloads inflate R.layout.view_search_shipping_filter and
 * then pass the result to bind. Callers that already have an inflated view can call bind directly.
 * bind resolves the ids in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so a binding is only ever built with every reference present.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Instances come only from bind, because the constructor is private; all view fields are final, so
 * they keep pointing at the same views for the binding's lifetime.
 */
public final class ViewSearchShippingFilterBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
     * rather than View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View searchShippingBottomDivider;

    @NonNull
    public final View searchShippingDivider;

    @NonNull
    public final ImageView searchShippingFromArrow;

    /**
     * The "from" and "to" buttons are ConstraintLayout containers, not Button widgets; the click
     * target is the whole container with its icon, title, text and arrow inside.
     */
    @NonNull
    public final ConstraintLayout searchShippingFromButton;

    @NonNull
    public final ImageView searchShippingFromIcon;

    @NonNull
    public final TextView searchShippingFromText;

    @NonNull
    public final TextView searchShippingFromTitle;

    @NonNull
    public final ImageView searchShippingToArrow;

    @NonNull
    public final ConstraintLayout searchShippingToButton;

    @NonNull
    public final ImageView searchShippingToIcon;

    @NonNull
    public final TextView searchShippingToText;

    @NonNull
    public final TextView searchShippingToTitle;

    /**
     * Takes every view already resolved and checked by bind, so no argument is null here.
     */
    private ViewSearchShippingFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull View searchShippingBottomDivider, @NonNull View searchShippingDivider,
            @NonNull ImageView searchShippingFromArrow, @NonNull ConstraintLayout searchShippingFromButton,
            @NonNull ImageView searchShippingFromIcon, @NonNull TextView searchShippingFromText,
            @NonNull TextView searchShippingFromTitle, @NonNull ImageView searchShippingToArrow,
            @NonNull ConstraintLayout searchShippingToButton, @NonNull ImageView searchShippingToIcon,
            @NonNull TextView searchShippingToText, @NonNull TextView searchShippingToTitle) {
        this.rootView = rootView;
        this.searchShippingBottomDivider = searchShippingBottomDivider;
        this.searchShippingDivider = searchShippingDivider;
        this.searchShippingFromArrow = searchShippingFromArrow;
        this.searchShippingFromButton = searchShippingFromButton;
        this.searchShippingFromIcon = searchShippingFromIcon;
        this.searchShippingFromText = searchShippingFromText;
        this.searchShippingFromTitle = searchShippingFromTitle;
        this.searchShippingToArrow = searchShippingToArrow;
        this.searchShippingToButton = searchShippingToButton;
        this.searchShippingToIcon = searchShippingToIcon;
        this.searchShippingToText = searchShippingToText;
        this.searchShippingToTitle = searchShippingToTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchShippingFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the
        // layout_ attributes on the layout's root element are not applied until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchShippingFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from the root
        // element's layout_ attributes; attachToRoot is always false so that attaching is done by
        // the explicit addView below.
        View root = inflater.inflate(R.layout.view_search_shipping_filter, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so an inflated layout missing any of the twelve ids
        // fails with the same exception as a direct bind call.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout containing all twelve ids, or this method throws. A view
     * found under an id but of a different class fails the implicit cast at its local assignment
     * with a ClassCastException.
     */
    @NonNull
    public static ViewSearchShippingFilterBinding bind(@NonNull View rootView) {
        // id holds the first view id that could not be found, for the error message.
        int id;
        // Each failed lookup breaks out of this block to the error path below, skipping the
        // constructor; only a pass with no break reaches the return.
        missingId: {
            id = R.id.search_shipping_bottom_divider;
            // id is set before each lookup, so when a lookup returns null, id already names the
            // view that is missing.
            View searchShippingBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (searchShippingBottomDivider == null) {
                break missingId;
            }

            id = R.id.search_shipping_divider;
            View searchShippingDivider = ViewBindings.findChildViewById(rootView, id);
            if (searchShippingDivider == null) {
                break missingId;
            }

            id = R.id.search_shipping_from_arrow;
            ImageView searchShippingFromArrow = ViewBindings.findChildViewById(rootView, id);
            if (searchShippingFromArrow == null) {
                break missingId;
            }

            id = R.id.search_shipping_from_button;
            ConstraintLayout searchShippingFromButton = ViewBindings.findChildViewById(rootView, id);
            if (searchShippingFromButton == null) {
                break missingId;
            }

            id = R.id.search_shipping_from_icon;
            ImageView searchShippingFromIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchShippingFromIcon == null) {
                break missingId;
            }

            id = R.id.search_shipping_from_text;
            TextView searchShippingFromText = ViewBindings.findChildViewById(rootView, id);
            if (searchShippingFromText == null) {
                break missingId;
            }

            id = R.id.search_shipping_from_title;
            TextView searchShippingFromTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchShippingFromTitle == null) {
                break missingId;
            }

            id = R.id.search_shipping_to_arrow;
            ImageView searchShippingToArrow = ViewBindings.findChildViewById(rootView, id);
            if (searchShippingToArrow == null) {
                break missingId;
            }

            id = R.id.search_shipping_to_button;
            ConstraintLayout searchShippingToButton = ViewBindings.findChildViewById(rootView, id);
            if (searchShippingToButton == null) {
                break missingId;
            }

            id = R.id.search_shipping_to_icon;
            ImageView searchShippingToIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchShippingToIcon == null) {
                break missingId;
            }

            id = R.id.search_shipping_to_text;
            TextView searchShippingToText = ViewBindings.findChildViewById(rootView, id);
            if (searchShippingToText == null) {
                break missingId;
            }

            id = R.id.search_shipping_to_title;
            TextView searchShippingToTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchShippingToTitle == null) {
                break missingId;
            }

            // The cast needs rootView to be a ConstraintLayout; any other root type throws
            // ClassCastException even when all the children were found.
            return new ViewSearchShippingFilterBinding((ConstraintLayout) rootView,
                    searchShippingBottomDivider, searchShippingDivider, searchShippingFromArrow,
                    searchShippingFromButton, searchShippingFromIcon, searchShippingFromText,
                    searchShippingFromTitle, searchShippingToArrow, searchShippingToButton,
                    searchShippingToIcon, searchShippingToText, searchShippingToTitle);
        }
        // Converts the numeric id to its full resource name. For example, if
        // search_shipping_divider is absent, the first lookup succeeds, the second breaks out, and
        // the message ends with that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException rather than returning null, so callers never receive a
        // partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
