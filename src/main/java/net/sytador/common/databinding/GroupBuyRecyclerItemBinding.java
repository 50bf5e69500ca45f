/*
 * Holds typed references to the root LinearLayout of the group_buy_recycler_item layout and
 * seventeen of its child views, so callers can reach them without their own findViewById calls.
 * Control always ends in bind: both inflate overloads build the view tree from the layout resource
 * and hand its root to bind. bind looks up each required child by id and only then calls the
 * private constructor. If any child is absent, bind throws instead of returning a partly filled
 * binding. An instance is read-only after construction, and every public field refers to a view
 * inside the tree under getRoot().
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.QuickTag;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.SquareImageView;
import net.sytador.common.views.UnitItemView;

/**
 * Because the constructor is private and bind checks each lookup for null before calling it, a
 * caller holding an instance can use every field without its own null checks.
 */
public final class GroupBuyRecyclerItemBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot(), which is declared to return LinearLayout rather
     * than View, so callers get the concrete root type without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView groupBuyCartImage;

    @NonNull
    public final TextView groupBuyFlag;

    @NonNull
    public final TextView groupBuyGdcountTextview;

    @NonNull
    public final TextView groupBuyGdnameTextview;

    /**
     * This guideline, the two dividers and the selected view are held as plain View, so only View
     * methods such as setVisibility are available on them without a cast.
     */
    @NonNull
    public final View groupBuyGuideline;

    @NonNull
    public final SquareImageView groupBuyImage;

    @NonNull
    public final View groupBuyQuickDivider;

    @NonNull
    public final QuickTag groupBuyQuickTag;

    @NonNull
    public final View groupBuySelectedView;

    @NonNull
    public final CellItemTextView groupBuySellpriceTextview;

    @NonNull
    public final CellItemTextView groupBuySellpriceTextviewCenter;

    @NonNull
    public final View groupBuyShipDivider;

    @NonNull
    public final TextView groupBuyShipNation;

    @NonNull
    public final ShippingPriceTag groupBuyShipTag;

    @NonNull
    public final LinearLayout groupBuyShippingLayout;

    @NonNull
    public final UnitItemView groupBuyUnitText;

    @NonNull
    public final TextView recommendCount;

    /**
     * Each argument is stored in the field of the same name, and nothing else is done. bind is the
     * only caller, and it passes only references it has already checked for null.
     */
    private GroupBuyRecyclerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView groupBuyCartImage,
            @NonNull TextView groupBuyFlag, @NonNull TextView groupBuyGdcountTextview,
            @NonNull TextView groupBuyGdnameTextview, @NonNull View groupBuyGuideline,
            @NonNull SquareImageView groupBuyImage, @NonNull View groupBuyQuickDivider,
            @NonNull QuickTag groupBuyQuickTag, @NonNull View groupBuySelectedView,
            @NonNull CellItemTextView groupBuySellpriceTextview,
            @NonNull CellItemTextView groupBuySellpriceTextviewCenter, @NonNull View groupBuyShipDivider,
            @NonNull TextView groupBuyShipNation, @NonNull ShippingPriceTag groupBuyShipTag,
            @NonNull LinearLayout groupBuyShippingLayout, @NonNull UnitItemView groupBuyUnitText,
            @NonNull TextView recommendCount) {
        this.rootView = rootView;
        this.groupBuyCartImage = groupBuyCartImage;
        this.groupBuyFlag = groupBuyFlag;
        this.groupBuyGdcountTextview = groupBuyGdcountTextview;
        this.groupBuyGdnameTextview = groupBuyGdnameTextview;
        this.groupBuyGuideline = groupBuyGuideline;
        this.groupBuyImage = groupBuyImage;
        this.groupBuyQuickDivider = groupBuyQuickDivider;
        this.groupBuyQuickTag = groupBuyQuickTag;
        this.groupBuySelectedView = groupBuySelectedView;
        this.groupBuySellpriceTextview = groupBuySellpriceTextview;
        this.groupBuySellpriceTextviewCenter = groupBuySellpriceTextviewCenter;
        this.groupBuyShipDivider = groupBuyShipDivider;
        this.groupBuyShipNation = groupBuyShipNation;
        this.groupBuyShipTag = groupBuyShipTag;
        this.groupBuyShippingLayout = groupBuyShippingLayout;
        this.groupBuyUnitText = groupBuyUnitText;
        this.recommendCount = recommendCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored reference to the LinearLayout that bind received, which is the view
        // to place in a list row or add to a container.
        return rootView;
    }

    @NonNull
    public static GroupBuyRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes in the XML are not turned
        // into LayoutParams. The caller must set suitable params before adding the root to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupBuyRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attachToRoot, even when the caller asks to attach. With true,
        // LayoutInflater returns the parent rather than the inflated root, and bind needs the
        // root. Passing parent still lets it create the root's LayoutParams.
        View root = inflater.inflate(R.layout.group_buy_recycler_item, parent, false);
        // Attaching requires a non-null parent. addView appends the root as the parent's last
        // child. For a RecyclerView row the caller passes false and lets the RecyclerView attach
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout missing any expected id fails at inflation time
        // rather than on first use of a field.
        return bind(root);
    }

    @NonNull
    public static GroupBuyRecyclerItemBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. When a lookup fails, control leaves the nested
        // ifs with id still set to that view's id, and the message at the end names exactly that
        // view.
        int id;
        // The labelled block is never exited with break. Any failed null check falls through the
        // closing braces to the throw below, so the only return is the fully checked constructor
        // call.
        missingId:
        {
            // Lookups run in a fixed order, and the first missing id stops the chain. For example,
            // if both group_buy_flag and group_buy_gdcount_textview are absent, id still holds
            // group_buy_flag when the throw runs, so only that name is reported.
            id = R.id.group_buy_cart_image;
            // ViewBindings.findChildViewById searches the views under rootView and returns null
            // when no view has this id. The generic result is assigned to the declared type, so a
            // view of another class under this id would fail with a ClassCastException.
            ImageView groupBuyCartImage = ViewBindings.findChildViewById(rootView, id);
            if (groupBuyCartImage != null) {
                id = R.id.group_buy_flag;
                TextView groupBuyFlag = ViewBindings.findChildViewById(rootView, id);
                if (groupBuyFlag != null) {
                    id = R.id.group_buy_gdcount_textview;
                    TextView groupBuyGdcountTextview = ViewBindings.findChildViewById(rootView, id);
                    if (groupBuyGdcountTextview != null) {
                        id = R.id.group_buy_gdname_textview;
                        TextView groupBuyGdnameTextview = ViewBindings.findChildViewById(rootView, id);
                        if (groupBuyGdnameTextview != null) {
                            id = R.id.group_buy_guideline;
                            View groupBuyGuideline = ViewBindings.findChildViewById(rootView, id);
                            if (groupBuyGuideline != null) {
                                id = R.id.group_buy_image;
                                SquareImageView groupBuyImage = ViewBindings.findChildViewById(rootView, id);
                                if (groupBuyImage != null) {
                                    id = R.id.group_buy_quick_divider;
                                    View groupBuyQuickDivider = ViewBindings.findChildViewById(rootView, id);
                                    if (groupBuyQuickDivider != null) {
                                        id = R.id.group_buy_quick_tag;
                                        QuickTag groupBuyQuickTag = ViewBindings.findChildViewById(rootView, id);
                                        if (groupBuyQuickTag != null) {
                                            id = R.id.group_buy_selected_view;
                                            View groupBuySelectedView = ViewBindings.findChildViewById(rootView, id);
                                            if (groupBuySelectedView != null) {
                                                id = R.id.group_buy_sellprice_textview;
                                                CellItemTextView groupBuySellpriceTextview = ViewBindings.findChildViewById(
                                                        rootView, id);
                                                if (groupBuySellpriceTextview != null) {
                                                    id = R.id.group_buy_sellprice_textview_center;
                                                    CellItemTextView groupBuySellpriceTextviewCenter = ViewBindings.findChildViewById(
                                                            rootView, id);
                                                    if (groupBuySellpriceTextviewCenter != null) {
                                                        id = R.id.group_buy_ship_divider;
                                                        View groupBuyShipDivider = ViewBindings.findChildViewById(rootView, id);
                                                        if (groupBuyShipDivider != null) {
                                                            id = R.id.group_buy_ship_nation;
                                                            TextView groupBuyShipNation = ViewBindings.findChildViewById(rootView, id);
                                                            if (groupBuyShipNation != null) {
                                                                id = R.id.group_buy_ship_tag;
                                                                ShippingPriceTag groupBuyShipTag = ViewBindings.findChildViewById(
                                                                        rootView, id);
                                                                if (groupBuyShipTag != null) {
                                                                    id = R.id.group_buy_shipping_layout;
                                                                    LinearLayout groupBuyShippingLayout = ViewBindings.findChildViewById(
                                                                            rootView, id);
                                                                    if (groupBuyShippingLayout != null) {
                                                                        id = R.id.group_buy_unit_text;
                                                                        UnitItemView groupBuyUnitText = ViewBindings.findChildViewById(
                                                                                rootView, id);
                                                                        if (groupBuyUnitText != null) {
                                                                            id = R.id.recommend_count;
                                                                            TextView recommendCount = ViewBindings.findChildViewById(
                                                                                    rootView, id);
                                                                            if (recommendCount != null) {
                                                                                // Reached only after all seventeen lookups returned
                                                                                // non-null. The cast requires the view passed to
                                                                                // bind to be a LinearLayout; any other root type
                                                                                // throws ClassCastException here.
                                                                                return new GroupBuyRecyclerItemBinding(
                                                                                        (LinearLayout) rootView,
                                                                                        groupBuyCartImage, groupBuyFlag,
                                                                                        groupBuyGdcountTextview,
                                                                                        groupBuyGdnameTextview,
                                                                                        groupBuyGuideline,
                                                                                        groupBuyImage,
                                                                                        groupBuyQuickDivider,
                                                                                        groupBuyQuickTag,
                                                                                        groupBuySelectedView,
                                                                                        groupBuySellpriceTextview,
                                                                                        groupBuySellpriceTextviewCenter,
                                                                                        groupBuyShipDivider,
                                                                                        groupBuyShipNation,
                                                                                        groupBuyShipTag,
                                                                                        groupBuyShippingLayout,
                                                                                        groupBuyUnitText,
                                                                                        recommendCount);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name through the root's Resources. If only
        // recommend_count is missing, for example, the message ends with the package-qualified
        // name of recommend_count.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
