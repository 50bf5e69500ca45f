/*
 * Binds the item_view_normal_bestseller layout to typed fields. inflate builds the view tree from
 * that layout and passes its root to bind. bind looks up twenty-two child views by id and hands
 * them, with the root, to the private constructor. Both inflating and binding an existing root end
 * in bind, so the same checks apply to each path. Every field is final and set once, so a binding
 * stays tied to the one view tree it was built from. If any expected id is absent, bind throws
 * instead of returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.ImageTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.SquareImageView;
import net.sytador.common.views.UnitItemView;

/**
 * Holds one reference per looked-up child plus the root. Instances come only from bind, since the
 * constructor is private.
 */
public final class ItemViewNormalBestsellerBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot. bind casts the passed view to this type, so the
     * layout's root must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView alcoholFlagList;

    @NonNull
    public final TextView bargainFlagList;

    @NonNull
    public final TextView couponImage;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout flagLayout;

    @NonNull
    public final LinearLayout flagListLayout;

    /**
     * Typed as ShippingPriceTag, so the view with id free_delivery must be that class or a
     * subclass. A view of another class fails the assignment cast in bind with a
     * ClassCastException rather than a null.
     */
    @NonNull
    public final ShippingPriceTag freeDelivery;

    /**
     * A ConstraintLayout Guideline is bound like any other child, so its id must also be present
     * or bind throws.
     */
    @NonNull
    public final Guideline guidelineVertical;

    @NonNull
    public final TextView itemNumberingTextview;

    @NonNull
    public final SquareImageView listImage;

    @NonNull
    public final View nationDivider;

    @NonNull
    public final View quickDivider;

    @NonNull
    public final QuickTag quickTag;

    /**
     * Field name mirrors the id recommmend_count_text that bind looks up.
     */
    @NonNull
    public final TextView recommmendCountText;

    @NonNull
    public final CellItemTextView retailpriceText;

    @NonNull
    public final View selectedView;

    @NonNull
    public final CellItemTextView sellpriceText;

    @NonNull
    public final TextView shipNation;

    @NonNull
    public final ImageView starImage;

    @NonNull
    public final ImageTextView titleText;

    @NonNull
    public final UnitItemView unitText;

    @NonNull
    public final View viewDivider;

    /**
     * Only stores references. All checks happen in bind before this runs, so no argument reaching
     * here is null.
     */
    private ItemViewNormalBestsellerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView alcoholFlagList, @NonNull TextView bargainFlagList,
            @NonNull TextView couponImage, @NonNull View divider,
            @NonNull LinearLayout flagLayout, @NonNull LinearLayout flagListLayout,
            @NonNull ShippingPriceTag freeDelivery, @NonNull Guideline guidelineVertical,
            @NonNull TextView itemNumberingTextview, @NonNull SquareImageView listImage,
            @NonNull View nationDivider, @NonNull View quickDivider, @NonNull QuickTag quickTag,
            @NonNull TextView recommmendCountText, @NonNull CellItemTextView retailpriceText,
            @NonNull View selectedView, @NonNull CellItemTextView sellpriceText,
            @NonNull TextView shipNation, @NonNull ImageView starImage,
            @NonNull ImageTextView titleText, @NonNull UnitItemView unitText,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.alcoholFlagList = alcoholFlagList;
        this.bargainFlagList = bargainFlagList;
        this.couponImage = couponImage;
        this.divider = divider;
        this.flagLayout = flagLayout;
        this.flagListLayout = flagListLayout;
        this.freeDelivery = freeDelivery;
        this.guidelineVertical = guidelineVertical;
        this.itemNumberingTextview = itemNumberingTextview;
        this.listImage = listImage;
        this.nationDivider = nationDivider;
        this.quickDivider = quickDivider;
        this.quickTag = quickTag;
        this.recommmendCountText = recommmendCountText;
        this.retailpriceText = retailpriceText;
        this.selectedView = selectedView;
        this.sellpriceText = sellpriceText;
        this.shipNation = shipNation;
        this.starImage = starImage;
        this.titleText = titleText;
        this.unitText = unitText;
        this.viewDivider = viewDivider;
    }

    /**
     * Satisfies ViewBinding by returning the stored root, which is the same view that was passed
     * to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ItemViewNormalBestsellerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so it can supply layout params. Passing false keeps
     * inflate returning the new layout root rather than the parent, which is what bind needs.
     * Attaching is then done by hand, so parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static ItemViewNormalBestsellerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_view_normal_bestseller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the 22 ids in a fixed order and builds the binding only when all are found. The
     * lookup searches beneath rootView rather than rootView itself.
     */
    @NonNull
    public static ItemViewNormalBestsellerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step stores its id before looking it up, so a break leaves id holding the view that
        // was not found. For example, if both coupon_image and divider are missing, the block
        // stops at coupon_image and the message names it, because it is checked first.
        missingId: {
            id = R.id.alcohol_flag_list;
            // findChildViewById returns null when no child carries the id. A child with the id but
            // of a different class fails the implicit cast instead of reaching the null check.
            ImageView alcoholFlagList = ViewBindings.findChildViewById(rootView, id);
            if (alcoholFlagList == null) {
                break missingId;
            }

            id = R.id.bargain_flag_list;
            TextView bargainFlagList = ViewBindings.findChildViewById(rootView, id);
            if (bargainFlagList == null) {
                break missingId;
            }

            id = R.id.coupon_image;
            TextView couponImage = ViewBindings.findChildViewById(rootView, id);
            if (couponImage == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.flag_layout;
            LinearLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
            if (flagLayout == null) {
                break missingId;
            }

            id = R.id.flag_list_layout;
            LinearLayout flagListLayout = ViewBindings.findChildViewById(rootView, id);
            if (flagListLayout == null) {
                break missingId;
            }

            id = R.id.free_delivery;
            ShippingPriceTag freeDelivery = ViewBindings.findChildViewById(rootView, id);
            if (freeDelivery == null) {
                break missingId;
            }

            id = R.id.guideline_vertical;
            Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
            if (guidelineVertical == null) {
                break missingId;
            }

            id = R.id.item_numbering_textview;
            TextView itemNumberingTextview = ViewBindings.findChildViewById(rootView, id);
            if (itemNumberingTextview == null) {
                break missingId;
            }

            id = R.id.list_image;
            SquareImageView listImage = ViewBindings.findChildViewById(rootView, id);
            if (listImage == null) {
                break missingId;
            }

            id = R.id.nation_divider;
            View nationDivider = ViewBindings.findChildViewById(rootView, id);
            if (nationDivider == null) {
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

            id = R.id.recommmend_count_text;
            TextView recommmendCountText = ViewBindings.findChildViewById(rootView, id);
            if (recommmendCountText == null) {
                break missingId;
            }

            id = R.id.retailprice_text;
            CellItemTextView retailpriceText = ViewBindings.findChildViewById(rootView, id);
            if (retailpriceText == null) {
                break missingId;
            }

            id = R.id.selected_view;
            View selectedView = ViewBindings.findChildViewById(rootView, id);
            if (selectedView == null) {
                break missingId;
            }

            id = R.id.sellprice_text;
            CellItemTextView sellpriceText = ViewBindings.findChildViewById(rootView, id);
            if (sellpriceText == null) {
                break missingId;
            }

            id = R.id.ship_nation;
            TextView shipNation = ViewBindings.findChildViewById(rootView, id);
            if (shipNation == null) {
                break missingId;
            }

            id = R.id.star_image;
            ImageView starImage = ViewBindings.findChildViewById(rootView, id);
            if (starImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            ImageTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.unit_text;
            UnitItemView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Reached only after all 22 lookups succeed. The cast requires rootView to be a
            // ConstraintLayout, otherwise ClassCastException is thrown here.
            return new ItemViewNormalBestsellerBinding((ConstraintLayout) rootView, alcoholFlagList,
                    bargainFlagList, couponImage, divider, flagLayout, flagListLayout, freeDelivery,
                    guidelineVertical, itemNumberingTextview, listImage, nationDivider, quickDivider,
                    quickTag, recommmendCountText, retailpriceText, selectedView, sellpriceText,
                    shipNation, starImage, titleText, unitText, viewDivider);
        }
        // Runs only after a break. getResourceName turns the numeric id into its full resource
        // name, in the form package:id/entry, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, and callers that catch it get
        // the resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
