/*
 * Turns the search time-sale item layout into a typed holder of its card root and five views found
 * under it: the container, discount rate, image, price and title. Both inflate overloads inflate
 * the layout and end in bind, and callers that already have the view call bind directly. bind
 * looks up each required view in a fixed order. It either builds the holder with all of them or
 * throws, so a returned instance never has a null field.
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

public final class ItemSearchTimesaleBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Holds the same CardView object as rootView, because bind passes the root as both arguments.
     * This field is public, while rootView stays private behind getRoot.
     */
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

    private ItemSearchTimesaleBinding(@NonNull CardView rootView, @NonNull CardView rootLayout,
                                      @NonNull ConstraintLayout searchTsContainer, @NonNull TextView searchTsDiscountRate,
                                      @NonNull SquareImageView searchTsItemImage,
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

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached.
     */
    @NonNull
    public static ItemSearchTimesaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchTimesaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passes false here even when attaching, so LayoutInflater returns the inflated card
        // itself rather than the parent. The parent, when given, still supplies the layout params,
        // and attaching is done by hand below.
        View view = inflater.inflate(R.layout.item_search_timesale, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, because this call throws a
            // NullPointerException on a null one.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSearchTimesaleBinding bind(@NonNull View rootView) {
        // Casts before any lookup, so a root that is not a CardView fails with ClassCastException
        // before any missing child is reported.
        CardView rootLayout = (CardView) rootView;
        int id;
        // The ID about to be searched is stored in id before each lookup. The first null result
        // breaks out with that ID still set, so the exception names the first missing view. For
        // example, a layout with the container, discount rate and image but no price reports
        // search_ts_item_price.
        missingId:
        {
            id = R.id.search_ts_container;
            ConstraintLayout searchTsContainer = ViewBindings.findChildViewById(rootView, R.id.search_ts_container);
            if (searchTsContainer != null) {
                id = R.id.search_ts_discount_rate;
                TextView searchTsDiscountRate = ViewBindings.findChildViewById(rootView, R.id.search_ts_discount_rate);
                if (searchTsDiscountRate != null) {
                    id = R.id.search_ts_item_Image;
                    SquareImageView searchTsItemImage = ViewBindings.findChildViewById(rootView, R.id.search_ts_item_Image);
                    if (searchTsItemImage != null) {
                        id = R.id.search_ts_item_price;
                        CellItemTextView searchTsItemPrice = ViewBindings.findChildViewById(rootView, R.id.search_ts_item_price);
                        if (searchTsItemPrice != null) {
                            id = R.id.search_ts_item_title;
                            TextView searchTsItemTitle = ViewBindings.findChildViewById(rootView, R.id.search_ts_item_title);
                            if (searchTsItemTitle != null) {
                                return new ItemSearchTimesaleBinding((CardView) rootView, rootLayout, searchTsContainer,
                                        searchTsDiscountRate, searchTsItemImage, searchTsItemPrice, searchTsItemTitle);
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Runs only after a lookup failed. getResourceName turns the numeric ID into its
        // package:type/entry name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
