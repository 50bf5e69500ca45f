/*
 * Binds the views of the comm_item_todays_sale_quube layout to typed final fields. It has every
 * field of CommItemTodaysSaleBinding plus three more: shippingLayout, unitText and
 * upcomingRetailPrice. inflate builds the view tree and calls bind. bind resolves each child by id
 * in a fixed order, then either throws on the first absent one or hands all of them to the private
 * constructor. Nothing here reads or writes view state after that.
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
import net.sytador.common.views.UnitItemView;

/**
 * The private constructor means instances exist only through inflate or bind. Each field is final,
 * so a binding refers to one view tree for its whole life.
 */
public final class CommItemTodaysSaleQuubeBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the very object that bind also stores in rootLayout.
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
     * Comes from casting the root view rather than from a child lookup, so a missing id can never
     * be reported for it.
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
    public final LinearLayout shippingLayout;

    @NonNull
    public final TextView soldCount;

    @NonNull
    public final TextView timeSaleDiscountText;

    @NonNull
    public final ConstraintLayout timeSaleItemLayout;

    /**
     * Found like the other children. If the view with this id is not a UnitItemView, the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final UnitItemView unitText;

    @NonNull
    public final LinearLayout upcomingPriceText;

    @NonNull
    public final CellItemTextView upcomingRetailPrice;

    @NonNull
    public final CellItemTextView upcomingSellPrice;

    @NonNull
    public final Guideline verticalGuideline;

    /**
     * Only stores the twenty-five views it is given. Their order must match the call at the end of
     * bind, because several parameters share a type and a swap would not be caught by the
     * compiler.
     */
    private CommItemTodaysSaleQuubeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout dealSelectedLayout, @NonNull ShippingPriceTag deliveryFee,
            @NonNull TextView itemTitle, @NonNull ImageView lineDown, @NonNull View lineUp,
            @NonNull View midLine, @NonNull SquareImageView plusItemImg, @NonNull View quickDivider,
            @NonNull QuickTag quickTag, @NonNull TextView recommendCount,
            @NonNull CellItemTextView retailPrice, @NonNull ConstraintLayout rootLayout,
            @NonNull CellItemTextView sellPrice, @NonNull TextView shipNation,
            @NonNull View shipNationDivider, @NonNull LinearLayout shippingLayout,
            @NonNull TextView soldCount, @NonNull TextView timeSaleDiscountText,
            @NonNull ConstraintLayout timeSaleItemLayout, @NonNull UnitItemView unitText,
            @NonNull LinearLayout upcomingPriceText, @NonNull CellItemTextView upcomingRetailPrice,
            @NonNull CellItemTextView upcomingSellPrice, @NonNull Guideline verticalGuideline) {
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
        this.shippingLayout = shippingLayout;
        this.soldCount = soldCount;
        this.timeSaleDiscountText = timeSaleDiscountText;
        this.timeSaleItemLayout = timeSaleItemLayout;
        this.unitText = unitText;
        this.upcomingPriceText = upcomingPriceText;
        this.upcomingRetailPrice = upcomingRetailPrice;
        this.upcomingSellPrice = upcomingSellPrice;
        this.verticalGuideline = verticalGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with a null parent and no attaching. The root therefore
     * gets no LayoutParams from the layout's layout_ attributes until it is added to a container.
     */
    @NonNull
    public static CommItemTodaysSaleQuubeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommItemTodaysSaleQuubeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so LayoutInflater only uses parent to build
        // LayoutParams. The addView below does the attaching, and it needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.comm_item_todays_sale_quube, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Called after the optional addView. A missing child therefore throws while the root is
        // already inside parent.
        return bind(root);
    }

    /**
     * The root passed in must be a ConstraintLayout and must hold all twenty-three ids looked up
     * here. A wrong root class, or a child whose class differs from its field type, throws
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static CommItemTodaysSaleQuubeBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // id is assigned just before each lookup, so when a check breaks out, id names the view
        // that was not found. The order of the checks decides which id is reported when several
        // are missing. For example, with unit_text and shipping_layout both absent,
        // shipping_layout is reported because it is checked first.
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

            // The root itself is cast here with no id assignment. A wrong root type fails
            // immediately with ClassCastException and never reaches the resource-name lookup.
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

            // Looked up only in this layout variant; CommItemTodaysSaleBinding has no such field.
            id = R.id.shipping_layout;
            LinearLayout shippingLayout = ViewBindings.findChildViewById(rootView, id);
            if (shippingLayout == null) {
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

            id = R.id.unit_text;
            UnitItemView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.upcoming_price_text;
            LinearLayout upcomingPriceText = ViewBindings.findChildViewById(rootView, id);
            if (upcomingPriceText == null) {
                break missingId;
            }

            id = R.id.upcoming_retail_price;
            CellItemTextView upcomingRetailPrice = ViewBindings.findChildViewById(rootView, id);
            if (upcomingRetailPrice == null) {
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

            // Reached only when every lookup above found its view, so the binding is never created
            // with a null field.
            return new CommItemTodaysSaleQuubeBinding((ConstraintLayout) rootView,
                    dealSelectedLayout, deliveryFee, itemTitle, lineDown, lineUp, midLine,
                    plusItemImg, quickDivider, quickTag, recommendCount, retailPrice, rootLayout,
                    sellPrice, shipNation, shipNationDivider, shippingLayout, soldCount,
                    timeSaleDiscountText, timeSaleItemLayout, unitText, upcomingPriceText,
                    upcomingRetailPrice, upcomingSellPrice, verticalGuideline);
        }
        // Converts the failing numeric id into its full resource name, package:type/entry, so the
        // message names the view, for example one ending in id/unit_text.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so there is never a partly built binding. The message
        // is a fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
