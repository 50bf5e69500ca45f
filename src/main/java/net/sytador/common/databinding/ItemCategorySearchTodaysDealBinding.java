/*
 * Holds typed references for the item_category_search_todays_deal layout, whose root is a
 * CardView. There are two references to the root (rootView and rootLayout) and five children: a
 * container, a discount-rate text, an image, a price text and a title. inflate builds the layout
 * and passes it to bind. bind casts the root first and then looks up the five children by id in a
 * fixed order. A child that is not found stops the binding with a NullPointerException that names
 * its id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

public final class ItemCategorySearchTodaysDealBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView rootLayout;

    @NonNull
    public final ConstraintLayout searchTsContainer;

    @NonNull
    public final TextView searchTsDiscountRate;

    @NonNull
    public final SquareImageView searchTsItemImage;

    @NonNull
    public final CellItemTextView searchTsItemPrice;

    @NonNull
    public final TextView searchTsItemTitle;

    private ItemCategorySearchTodaysDealBinding(@NonNull CardView rootView,
            @NonNull CardView rootLayout, @NonNull ConstraintLayout searchTsContainer,
            @NonNull TextView searchTsDiscountRate, @NonNull SquareImageView searchTsItemImage,
            @NonNull CellItemTextView searchTsItemPrice, @NonNull TextView searchTsItemTitle) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.searchTsContainer = searchTsContainer;
        this.searchTsDiscountRate = searchTsDiscountRate;
        this.searchTsItemImage = searchTsItemImage;
        this.searchTsItemPrice = searchTsItemPrice;
        this.searchTsItemTitle = searchTsItemTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategorySearchTodaysDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategorySearchTodaysDealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, and then added to the parent only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_category_search_todays_deal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategorySearchTodaysDealBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a layout whose root is not a CardView fails with
        // ClassCastException before any child is searched for.
        CardView rootLayout = (CardView) rootView;

        // id keeps the last id tried, so the message after a break names the first missing child.
        int id;
        // A null lookup breaks out of this labeled block to the throw. The return runs only when
        // all five children are present.
        missingId: {
            id = R.id.search_ts_container;
            ConstraintLayout searchTsContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchTsContainer == null) {
                break missingId;
            }

            id = R.id.search_ts_discount_rate;
            TextView searchTsDiscountRate = ViewBindings.findChildViewById(rootView, id);
            if (searchTsDiscountRate == null) {
                break missingId;
            }

            // The resource name contains a capital letter, search_ts_item_Image, and the id must
            // match that spelling exactly.
            id = R.id.search_ts_item_Image;
            SquareImageView searchTsItemImage = ViewBindings.findChildViewById(rootView, id);
            if (searchTsItemImage == null) {
                break missingId;
            }

            id = R.id.search_ts_item_price;
            CellItemTextView searchTsItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (searchTsItemPrice == null) {
                break missingId;
            }

            id = R.id.search_ts_item_title;
            TextView searchTsItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchTsItemTitle == null) {
                break missingId;
            }

            // rootView and rootLayout are the same CardView, so either field reaches the card.
            return new ItemCategorySearchTodaysDealBinding((CardView) rootView, rootLayout,
                    searchTsContainer, searchTsDiscountRate, searchTsItemImage, searchTsItemPrice,
                    searchTsItemTitle);
        }
        // getResourceName yields the full name of the missing id, for example one ending in
        // id/search_ts_item_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
