/*
 * Binds the 16 child views of the item_main_brand_avenue layout into typed final fields; the
 * layout is a CardView with a brand header, an item image and title, sell and retail prices, a
 * quick tag and a shipping row. inflate builds the view tree and passes its root to bind. bind
 * finds each child by id in a fixed order, stops at the first one missing, and otherwise calls the
 * private constructor. ItemMainBrandAvenueViewpageBinding calls this bind on each of its three
 * nested cards, so a missing id here also fails that outer binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.BrandInfoTag;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;

public final class ItemMainBrandAvenueBinding implements ViewBinding {
    /**
     * Private and typed as CardView, so getRoot can return the card without a cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView brandImg;

    @NonNull
    public final ConstraintLayout brandInfo;

    @NonNull
    public final BrandInfoTag brandInfoTag;

    @NonNull
    public final TextView brandTitle;

    @NonNull
    public final ConstraintLayout brandTitleContainer;

    @NonNull
    public final TextView discountRate;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final TextView itemTitle;

    /**
     * Declared only as View, so just View methods such as setVisibility are available without a
     * cast; shipNationDivider is typed the same way.
     */
    @NonNull
    public final View quickDivider;

    @NonNull
    public final QuickTag quickTag;

    @NonNull
    public final CellItemTextView retailPrice;

    @NonNull
    public final CellItemTextView sellPrice;

    @NonNull
    public final LinearLayout shipLayout;

    @NonNull
    public final TextView shipNation;

    @NonNull
    public final View shipNationDivider;

    @NonNull
    public final ShippingPriceTag shipTag;

    /**
     * Private; bind calls it only after all sixteen lookups return non-null views, so no field is
     * ever null.
     */
    private ItemMainBrandAvenueBinding(@NonNull CardView rootView, @NonNull ImageView brandImg,
            @NonNull ConstraintLayout brandInfo, @NonNull BrandInfoTag brandInfoTag,
            @NonNull TextView brandTitle, @NonNull ConstraintLayout brandTitleContainer,
            @NonNull TextView discountRate, @NonNull ImageView itemImage,
            @NonNull TextView itemTitle, @NonNull View quickDivider, @NonNull QuickTag quickTag,
            @NonNull CellItemTextView retailPrice, @NonNull CellItemTextView sellPrice,
            @NonNull LinearLayout shipLayout, @NonNull TextView shipNation,
            @NonNull View shipNationDivider, @NonNull ShippingPriceTag shipTag) {
        this.rootView = rootView;
        this.brandImg = brandImg;
        this.brandInfo = brandInfo;
        this.brandInfoTag = brandInfoTag;
        this.brandTitle = brandTitle;
        this.brandTitleContainer = brandTitleContainer;
        this.discountRate = discountRate;
        this.itemImage = itemImage;
        this.itemTitle = itemTitle;
        this.quickDivider = quickDivider;
        this.quickTag = quickTag;
        this.retailPrice = retailPrice;
        this.sellPrice = sellPrice;
        this.shipLayout = shipLayout;
        this.shipNation = shipNation;
        this.shipNationDivider = shipNationDivider;
        this.shipTag = shipTag;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainBrandAvenueBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainBrandAvenueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the returned view is the card itself, which bind needs;
        // with true the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.item_main_brand_avenue, parent, false);
        // When true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainBrandAvenueBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // Each failed lookup breaks out of this block with id still set to that view's id, so the
        // code after the block can name it.
        missingId: {
            id = R.id.brand_img;
            ImageView brandImg = ViewBindings.findChildViewById(rootView, id);
            if (brandImg == null) {
                break missingId;
            }

            id = R.id.brand_info;
            ConstraintLayout brandInfo = ViewBindings.findChildViewById(rootView, id);
            if (brandInfo == null) {
                break missingId;
            }

            id = R.id.brand_info_tag;
            BrandInfoTag brandInfoTag = ViewBindings.findChildViewById(rootView, id);
            if (brandInfoTag == null) {
                break missingId;
            }

            id = R.id.brand_title;
            TextView brandTitle = ViewBindings.findChildViewById(rootView, id);
            if (brandTitle == null) {
                break missingId;
            }

            // Unlike the other ids this one is camel case, and it is used with exactly that
            // spelling.
            id = R.id.brandTitleContainer;
            ConstraintLayout brandTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (brandTitleContainer == null) {
                break missingId;
            }

            // discount_rate is also the id used in item_main_box_sale; the lookup stays within
            // this card because the search starts from this card's root.
            id = R.id.discount_rate;
            TextView discountRate = ViewBindings.findChildViewById(rootView, id);
            if (discountRate == null) {
                break missingId;
            }

            id = R.id.item_image;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.quick_divider;
            View quickDivider = ViewBindings.findChildViewById(rootView, id);
            if (quickDivider == null) {
                break missingId;
            }

            id = R.id.quick_tag;
            QuickTag quickTag = ViewBindings.findChildViewById(rootView, id);
            if (quickTag == null) {
                break missingId;
            }

            id = R.id.retail_price;
            CellItemTextView retailPrice = ViewBindings.findChildViewById(rootView, id);
            if (retailPrice == null) {
                break missingId;
            }

            // The id has a trailing underscore, R.id.sell_price_, while the field it fills is
            // named sellPrice.
            id = R.id.sell_price_;
            CellItemTextView sellPrice = ViewBindings.findChildViewById(rootView, id);
            if (sellPrice == null) {
                break missingId;
            }

            id = R.id.ship_layout;
            LinearLayout shipLayout = ViewBindings.findChildViewById(rootView, id);
            if (shipLayout == null) {
                break missingId;
            }

            id = R.id.ship_nation;
            TextView shipNation = ViewBindings.findChildViewById(rootView, id);
            if (shipNation == null) {
                break missingId;
            }

            id = R.id.ship_nation_divider;
            View shipNationDivider = ViewBindings.findChildViewById(rootView, id);
            if (shipNationDivider == null) {
                break missingId;
            }

            id = R.id.ship_tag;
            ShippingPriceTag shipTag = ViewBindings.findChildViewById(rootView, id);
            if (shipTag == null) {
                break missingId;
            }

            // Casts the root to CardView, so a layout whose root is another type fails here with
            // ClassCastException even when all children are found.
            return new ItemMainBrandAvenueBinding((CardView) rootView, brandImg, brandInfo,
                    brandInfoTag, brandTitle, brandTitleContainer, discountRate, itemImage,
                    itemTitle, quickDivider, quickTag, retailPrice, sellPrice, shipLayout,
                    shipNation, shipNationDivider, shipTag);
        }
        // If the ship row is missing, for instance, id is R.id.ship_layout and the message is
        // "Missing required view with ID: " plus a name of the form package:id/ship_layout; later
        // ids such as ship_tag are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
