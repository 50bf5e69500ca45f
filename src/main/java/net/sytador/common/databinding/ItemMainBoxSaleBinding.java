/*
 * Binds the views of the item_main_box_sale layout into typed final fields; the layout is a
 * CardView holding an image, a title, two prices, a unit view, a discount rate and a price
 * container. Either inflate overload inflates the layout and hands its root to bind, which looks
 * up each child by id and builds the instance through the private constructor. bind can also be
 * called directly on a root that was inflated elsewhere. Instances hold no other state, and every
 * field is fixed once constructed.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.UnitItemView;

public final class ItemMainBoxSaleBinding implements ViewBinding {
    /**
     * Kept private and typed as CardView, so getRoot can return the card without a cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView boxSaleItemImage;

    @NonNull
    public final CellItemTextView boxSaleItemPrice;

    @NonNull
    public final TextView boxSaleItemTitle;

    @NonNull
    public final CellItemTextView boxSaleRetailPrice;

    @NonNull
    public final UnitItemView boxSaleUnitText;

    @NonNull
    public final TextView discountRate;

    @NonNull
    public final RelativeLayout priceLayout;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after every
     * lookup has succeeded.
     */
    private ItemMainBoxSaleBinding(@NonNull CardView rootView, @NonNull ImageView boxSaleItemImage,
            @NonNull CellItemTextView boxSaleItemPrice, @NonNull TextView boxSaleItemTitle,
            @NonNull CellItemTextView boxSaleRetailPrice, @NonNull UnitItemView boxSaleUnitText,
            @NonNull TextView discountRate, @NonNull RelativeLayout priceLayout) {
        this.rootView = rootView;
        this.boxSaleItemImage = boxSaleItemImage;
        this.boxSaleItemPrice = boxSaleItemPrice;
        this.boxSaleItemTitle = boxSaleItemTitle;
        this.boxSaleRetailPrice = boxSaleRetailPrice;
        this.boxSaleUnitText = boxSaleUnitText;
        this.discountRate = discountRate;
        this.priceLayout = priceLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainBoxSaleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainBoxSaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so root is the layout's own root view rather than the
        // parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.item_main_box_sale, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainBoxSaleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // Leaving this block by break skips the return and falls through to the error below, with
        // id still holding the lookup that failed.
        missingId: {
            id = R.id.box_sale_item_image;
            ImageView boxSaleItemImage = ViewBindings.findChildViewById(rootView, id);
            if (boxSaleItemImage == null) {
                break missingId;
            }

            id = R.id.box_sale_item_price;
            CellItemTextView boxSaleItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (boxSaleItemPrice == null) {
                break missingId;
            }

            id = R.id.box_sale_item_title;
            TextView boxSaleItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (boxSaleItemTitle == null) {
                break missingId;
            }

            id = R.id.box_sale_retail_price;
            CellItemTextView boxSaleRetailPrice = ViewBindings.findChildViewById(rootView, id);
            if (boxSaleRetailPrice == null) {
                break missingId;
            }

            id = R.id.box_sale_unit_text;
            UnitItemView boxSaleUnitText = ViewBindings.findChildViewById(rootView, id);
            if (boxSaleUnitText == null) {
                break missingId;
            }

            id = R.id.discount_rate;
            TextView discountRate = ViewBindings.findChildViewById(rootView, id);
            if (discountRate == null) {
                break missingId;
            }

            id = R.id.price_layout;
            RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CardView; any other root type throws
            // ClassCastException here.
            return new ItemMainBoxSaleBinding((CardView) rootView, boxSaleItemImage, boxSaleItemPrice,
                    boxSaleItemTitle, boxSaleRetailPrice, boxSaleUnitText, discountRate,
                    priceLayout);
        }
        // For example, if the title lookup fails, id is R.id.box_sale_item_title and the message
        // ends with its resource name, of the form package:id/box_sale_item_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
