/*
 * Holds typed references to the views of the comm_item_todays_sale layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree from that layout and pass its root
 * to bind. bind finds each required child by id, stops at the first one that is absent, and
 * otherwise hands them all to the private constructor. The instance then keeps those views in
 * final fields for callers to fill in; the binding itself never reads or changes any view state.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.SquareImageView;

/**
 * Instances come only from inflate or bind, because the constructor is private. Every public field
 * is final and set once, so a binding stays tied to the single view tree it was built from.
 */
public final class CommItemTodaysSaleBinding implements ViewBinding {
    /**
     * The root returned by getRoot. It is the same object as rootLayout, so the two fields can be
     * used interchangeably.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout dealSelectedLayout;

    @NonNull
    public final ShippingPriceTag deliveryFee;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final ImageView lineDown;

    @NonNull
    public final View lineUp;

    @NonNull
    public final View midLine;

    @NonNull
    public final SquareImageView plusItemImg;

    @NonNull
    public final View quickDivider;

    @NonNull
    public final QuickTag quickTag;

    @NonNull
    public final TextView recommendCount;

    @NonNull
    public final CellItemTextView retailPrice;

    /**
     * Filled from the root view itself rather than by a child lookup, so no missing-id check
     * guards it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CellItemTextView sellPrice;

    @NonNull
    public final TextView shipNation;

    @NonNull
    public final View shipNationDivider;

    @NonNull
    public final TextView soldCount;

    @NonNull
    public final TextView timeSaleDiscountText;

    @NonNull
    public final ConstraintLayout timeSaleItemLayout;

    @NonNull
    public final LinearLayout upcomingPriceText;

    @NonNull
    public final CellItemTextView upcomingSellPrice;

    @NonNull
    public final Guideline verticalGuideline;

    /**
     * Takes the views in the order bind resolved them and only stores them; bind has already
     * ensured that none of them is null.
     */
    private CommItemTodaysSaleBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout dealSelectedLayout, @NonNull ShippingPriceTag deliveryFee,
            @NonNull TextView itemTitle, @NonNull ImageView lineDown, @NonNull View lineUp,
            @NonNull View midLine, @NonNull SquareImageView plusItemImg, @NonNull View quickDivider,
            @NonNull QuickTag quickTag, @NonNull TextView recommendCount,
            @NonNull CellItemTextView retailPrice, @NonNull ConstraintLayout rootLayout,
            @NonNull CellItemTextView sellPrice, @NonNull TextView shipNation,
            @NonNull View shipNationDivider, @NonNull TextView soldCount,
            @NonNull TextView timeSaleDiscountText, @NonNull ConstraintLayout timeSaleItemLayout,
            @NonNull LinearLayout upcomingPriceText, @NonNull CellItemTextView upcomingSellPrice,
            @NonNull Guideline verticalGuideline) {
        this.rootView = rootView;
        this.dealSelectedLayout = dealSelectedLayout;
        this.deliveryFee = deliveryFee;
        this.itemTitle = itemTitle;
        this.lineDown = lineDown;
        this.lineUp = lineUp;
        this.midLine = midLine;
        this.plusItemImg = plusItemImg;
        this.quickDivider = quickDivider;
        this.quickTag = quickTag;
        this.recommendCount = recommendCount;
        this.retailPrice = retailPrice;
        this.rootLayout = rootLayout;
        this.sellPrice = sellPrice;
        this.shipNation = shipNation;
        this.shipNationDivider = shipNationDivider;
        this.soldCount = soldCount;
        this.timeSaleDiscountText = timeSaleDiscountText;
        this.timeSaleItemLayout = timeSaleItemLayout;
        this.upcomingPriceText = upcomingPriceText;
        this.upcomingSellPrice = upcomingSellPrice;
        this.verticalGuideline = verticalGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. LayoutInflater therefore builds no LayoutParams for the root from
     * the layout's layout_ attributes; the container supplies them when the caller adds the view.
     */
    @NonNull
    public static CommItemTodaysSaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommItemTodaysSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent only so LayoutInflater can create matching LayoutParams for the root. The
        // attach flag is always false; attaching, when asked for, happens by hand on the next
        // lines. When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.comm_item_todays_sale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If a child is missing, the exception is thrown even though
        // the root has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts a root from any source, not only from inflate. The root must be a ConstraintLayout,
     * or the casts below throw ClassCastException, and it must contain every id checked here. A
     * child that has the right id but a different class also fails with ClassCastException,
     * because findChildViewById is generic and the cast happens at each assignment.
     */
    @NonNull
    public static CommItemTodaysSaleBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // Each step stores its id before the lookup, so after a break, id holds the id that was
        // not found. The checks run in a fixed order. For example, if both item_title and
        // sold_count are absent, only item_title is named in the error.
        missingId: {
            id = R.id.deal_selected_layout;
            FrameLayout dealSelectedLayout = ViewBindings.findChildViewById(rootView, id);
            if (dealSelectedLayout == null) {
                break missingId;
            }

            id = R.id.delivery_fee;
            ShippingPriceTag deliveryFee = ViewBindings.findChildViewById(rootView, id);
            if (deliveryFee == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.line_down;
            ImageView lineDown = ViewBindings.findChildViewById(rootView, id);
            if (lineDown == null) {
                break missingId;
            }

            id = R.id.line_up;
            View lineUp = ViewBindings.findChildViewById(rootView, id);
            if (lineUp == null) {
                break missingId;
            }

            id = R.id.mid_line;
            View midLine = ViewBindings.findChildViewById(rootView, id);
            if (midLine == null) {
                break missingId;
            }

            id = R.id.plus_item_img;
            SquareImageView plusItemImg = ViewBindings.findChildViewById(rootView, id);
            if (plusItemImg == null) {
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

            id = R.id.recommend_count;
            TextView recommendCount = ViewBindings.findChildViewById(rootView, id);
            if (recommendCount == null) {
                break missingId;
            }

            id = R.id.retail_price;
            CellItemTextView retailPrice = ViewBindings.findChildViewById(rootView, id);
            if (retailPrice == null) {
                break missingId;
            }

            // No id is set here because this step cannot break out of the block. A root that is
            // not a ConstraintLayout throws ClassCastException at this line instead of producing
            // the missing-view error.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.sell_price;
            CellItemTextView sellPrice = ViewBindings.findChildViewById(rootView, id);
            if (sellPrice == null) {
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

            id = R.id.sold_count;
            TextView soldCount = ViewBindings.findChildViewById(rootView, id);
            if (soldCount == null) {
                break missingId;
            }

            id = R.id.time_sale_discount_text;
            TextView timeSaleDiscountText = ViewBindings.findChildViewById(rootView, id);
            if (timeSaleDiscountText == null) {
                break missingId;
            }

            id = R.id.time_sale_item_layout;
            ConstraintLayout timeSaleItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeSaleItemLayout == null) {
                break missingId;
            }

            id = R.id.upcoming_price_text;
            LinearLayout upcomingPriceText = ViewBindings.findChildViewById(rootView, id);
            if (upcomingPriceText == null) {
                break missingId;
            }

            id = R.id.upcoming_sell_price;
            CellItemTextView upcomingSellPrice = ViewBindings.findChildViewById(rootView, id);
            if (upcomingSellPrice == null) {
                break missingId;
            }

            id = R.id.vertical_guideline;
            Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded, so every field of the new binding is
            // non-null.
            return new CommItemTodaysSaleBinding((ConstraintLayout) rootView, dealSelectedLayout,
                    deliveryFee, itemTitle, lineDown, lineUp, midLine, plusItemImg, quickDivider,
                    quickTag, recommendCount, retailPrice, rootLayout, sellPrice, shipNation,
                    shipNationDivider, soldCount, timeSaleDiscountText, timeSaleItemLayout,
                    upcomingPriceText, upcomingSellPrice, verticalGuideline);
        }
        // Turns the numeric id into its full resource name in package:type/entry form, for example
        // ending in id/line_down when that view is missing, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound instance. The
        // message keeps a fixed prefix and appends the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
