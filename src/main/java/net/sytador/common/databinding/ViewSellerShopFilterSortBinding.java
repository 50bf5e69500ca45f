/*
 * Binds the seller-shop filter sort layout and exposes its LinearLayout root and six view fields.
 * Five of those fields come from child lookups, and one is the root itself. Both inflate overloads
 * end in bind, which also accepts a root inflated elsewhere. bind resolves the children in order
 * and throws on the first id it cannot find. sellerShopSortFilterLayout and getRoot return the
 * same object.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSellerShopFilterSortBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so bind accepts any view class under this id.
     */
    @NonNull
    public final View sellerShopFilterDivider;

    @NonNull
    public final TextView sellerShopFilterSortName;

    @NonNull
    public final TextView sellerShopFilterSortRank;

    /**
     * The same object as rootView. bind assigns it from the root rather than looking it up, so no
     * id is checked for it.
     */
    @NonNull
    public final LinearLayout sellerShopSortFilterLayout;

    /**
     * A ConstraintLayout found as a child, while the root itself is a LinearLayout.
     */
    @NonNull
    public final ConstraintLayout sellerShopSortLayout;

    @NonNull
    public final TextView sellerShopSortTitle;

    private ViewSellerShopFilterSortBinding(@NonNull LinearLayout rootView,
            @NonNull View sellerShopFilterDivider, @NonNull TextView sellerShopFilterSortName,
            @NonNull TextView sellerShopFilterSortRank,
            @NonNull LinearLayout sellerShopSortFilterLayout,
            @NonNull ConstraintLayout sellerShopSortLayout, @NonNull TextView sellerShopSortTitle) {
        this.rootView = rootView;
        this.sellerShopFilterDivider = sellerShopFilterDivider;
        this.sellerShopFilterSortName = sellerShopFilterSortName;
        this.sellerShopFilterSortRank = sellerShopFilterSortRank;
        this.sellerShopSortFilterLayout = sellerShopSortFilterLayout;
        this.sellerShopSortLayout = sellerShopSortLayout;
        this.sellerShopSortTitle = sellerShopSortTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSellerShopFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching. The returned root is detached until the caller adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSellerShopFilterSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout params only. Attaching happens through addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_seller_shop_filter_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSellerShopFilterSortBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required child view that is missing.
        int id;
        missingId: {
            // The lookup order is divider, sort name, sort rank, sort layout, sort title. The
            // first null stops the chain, so with rank and title both absent the error names
            // seller_shop_filter_sort_rank.
            id = R.id.seller_shop_filter_divider;
            View sellerShopFilterDivider = ViewBindings.findChildViewById(rootView, id);
            if (sellerShopFilterDivider == null) {
                break missingId;
            }

            id = R.id.seller_shop_filter_sort_name;
            TextView sellerShopFilterSortName = ViewBindings.findChildViewById(rootView, id);
            if (sellerShopFilterSortName == null) {
                break missingId;
            }

            id = R.id.seller_shop_filter_sort_rank;
            TextView sellerShopFilterSortRank = ViewBindings.findChildViewById(rootView, id);
            if (sellerShopFilterSortRank == null) {
                break missingId;
            }

            // No lookup happens here, so id is left at seller_shop_filter_sort_rank. A root that
            // is not a LinearLayout throws ClassCastException before the sort layout lookup runs.
            LinearLayout sellerShopSortFilterLayout = (LinearLayout) rootView;

            id = R.id.seller_shop_sort_layout;
            ConstraintLayout sellerShopSortLayout = ViewBindings.findChildViewById(rootView, id);
            if (sellerShopSortLayout == null) {
                break missingId;
            }

            id = R.id.seller_shop_sort_title;
            TextView sellerShopSortTitle = ViewBindings.findChildViewById(rootView, id);
            if (sellerShopSortTitle == null) {
                break missingId;
            }

            // The root goes in twice: as rootView and as sellerShopSortFilterLayout.
            return new ViewSellerShopFilterSortBinding((LinearLayout) rootView,
                    sellerShopFilterDivider, sellerShopFilterSortName, sellerShopFilterSortRank,
                    sellerShopSortFilterLayout, sellerShopSortLayout, sellerShopSortTitle);
        }
        // Reached only through a break. id names the child that was not found, turned into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
