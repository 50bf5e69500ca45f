/*
 * Binds the seller-shop filter item layout and exposes its LinearLayout root and five child views:
 * two ImageViews, two TextViews and an inner LinearLayout. Both inflate overloads inflate the
 * layout and then run bind, which can also be given an existing root. bind looks up each child in
 * turn and throws on the first one it cannot find. Otherwise it builds the binding with every
 * field set to a non-null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSellerShopFilterItemBinding implements ViewBinding {
    /**
     * Private and typed as LinearLayout so that getRoot returns the concrete root type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView sellerShopFilterItemCheckBox;

    @NonNull
    public final TextView sellerShopFilterItemTitle;

    @NonNull
    public final ImageView sellerShopFollowIcon;

    @NonNull
    public final TextView sellerShopGoodsCount;

    /**
     * A child LinearLayout found by id, not the root, even though the root is also a LinearLayout.
     */
    @NonNull
    public final LinearLayout sellerShopLayout;

    private ViewSellerShopFilterItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView sellerShopFilterItemCheckBox,
            @NonNull TextView sellerShopFilterItemTitle, @NonNull ImageView sellerShopFollowIcon,
            @NonNull TextView sellerShopGoodsCount, @NonNull LinearLayout sellerShopLayout) {
        this.rootView = rootView;
        this.sellerShopFilterItemCheckBox = sellerShopFilterItemCheckBox;
        this.sellerShopFilterItemTitle = sellerShopFilterItemTitle;
        this.sellerShopFollowIcon = sellerShopFollowIcon;
        this.sellerShopGoodsCount = sellerShopGoodsCount;
        this.sellerShopLayout = sellerShopLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSellerShopFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root comes back detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSellerShopFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced off during inflation. When attachToParent is true, the addView below
        // adds the root instead, which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_seller_shop_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSellerShopFilterItemBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required child view that is missing.
        int id;
        // The lookups run check box, title, follow icon, goods count, layout. With the title and
        // the layout both absent, the error names seller_shop_filter_item_title.
        missingId: {
            id = R.id.seller_shop_filter_item_check_box;
            ImageView sellerShopFilterItemCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (sellerShopFilterItemCheckBox == null) {
                break missingId;
            }

            id = R.id.seller_shop_filter_item_title;
            TextView sellerShopFilterItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (sellerShopFilterItemTitle == null) {
                break missingId;
            }

            id = R.id.seller_shop_follow_icon;
            ImageView sellerShopFollowIcon = ViewBindings.findChildViewById(rootView, id);
            if (sellerShopFollowIcon == null) {
                break missingId;
            }

            id = R.id.seller_shop_goods_count;
            TextView sellerShopGoodsCount = ViewBindings.findChildViewById(rootView, id);
            if (sellerShopGoodsCount == null) {
                break missingId;
            }

            id = R.id.seller_shop_layout;
            LinearLayout sellerShopLayout = ViewBindings.findChildViewById(rootView, id);
            if (sellerShopLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only once all five children were found. Another
            // root type throws ClassCastException here.
            return new ViewSellerShopFilterItemBinding((LinearLayout) rootView,
                    sellerShopFilterItemCheckBox, sellerShopFilterItemTitle, sellerShopFollowIcon,
                    sellerShopGoodsCount, sellerShopLayout);
        }
        // Reached only through a break. The id of the child that was not found becomes its
        // resource name in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
