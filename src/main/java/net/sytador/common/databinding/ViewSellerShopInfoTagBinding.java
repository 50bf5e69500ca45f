/*
 * Binds the seller-shop info tag layout and exposes its LinearLayout root with an ImageView, an
 * inner LinearLayout, a TextView and a RatingBar as final, non-null fields. Both inflate overloads
 * inflate the layout and then call bind, which can also wrap a root inflated elsewhere. bind
 * checks the four children one by one and throws, naming the id, on the first one it cannot find.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSellerShopInfoTagBinding implements ViewBinding {
    /**
     * Private and typed as LinearLayout so that getRoot returns the concrete root type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView brandmonImage;

    @NonNull
    public final LinearLayout brandmonLayout;

    @NonNull
    public final TextView categoryShopCoupon;

    @NonNull
    public final RatingBar categoryShopSellerRatingBar;

    private ViewSellerShopInfoTagBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView brandmonImage, @NonNull LinearLayout brandmonLayout,
            @NonNull TextView categoryShopCoupon,
            @NonNull RatingBar categoryShopSellerRatingBar) {
        this.rootView = rootView;
        this.brandmonImage = brandmonImage;
        this.brandmonLayout = brandmonLayout;
        this.categoryShopCoupon = categoryShopCoupon;
        this.categoryShopSellerRatingBar = categoryShopSellerRatingBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSellerShopInfoTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root has no parent and no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSellerShopInfoTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. When attachToParent is true, addView below adds the root,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_seller_shop_info_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSellerShopInfoTagBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required child view that is missing.
        int id;
        // The lookups run image, layout, coupon, rating bar. If the layout and the rating bar are
        // both absent, the error names brandmon_layout.
        missingId: {
            id = R.id.brandmon_image;
            ImageView brandmonImage = ViewBindings.findChildViewById(rootView, id);
            if (brandmonImage == null) {
                break missingId;
            }

            id = R.id.brandmon_layout;
            LinearLayout brandmonLayout = ViewBindings.findChildViewById(rootView, id);
            if (brandmonLayout == null) {
                break missingId;
            }

            id = R.id.category_shop_coupon;
            TextView categoryShopCoupon = ViewBindings.findChildViewById(rootView, id);
            if (categoryShopCoupon == null) {
                break missingId;
            }

            id = R.id.category_shop_seller_rating_bar;
            // Typed as RatingBar, so the view under this id must be a RatingBar or a subclass of
            // it.
            RatingBar categoryShopSellerRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (categoryShopSellerRatingBar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only once all four children were found. Another
            // root type throws ClassCastException here.
            return new ViewSellerShopInfoTagBinding((LinearLayout) rootView, brandmonImage,
                    brandmonLayout, categoryShopCoupon, categoryShopSellerRatingBar);
        }
        // Reached only through a break. The id of the child that was not found becomes its
        // resource name in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
