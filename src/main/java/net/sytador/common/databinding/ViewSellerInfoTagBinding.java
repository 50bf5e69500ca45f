/*
 * Binds the seller-info tag layout and exposes its LinearLayout root and ten child views: seven
 * ImageViews and three TextViews. Callers get a binding either from one of the two inflate methods
 * or by passing an already inflated root to bind. bind resolves the ten children in a fixed
 * sequence and builds the object only when every lookup returns a view. If any lookup fails, it
 * throws a NullPointerException naming that child's resource. The fields are final, so a binding
 * stays tied to the views it was built from.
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

public final class ViewSellerInfoTagBinding implements ViewBinding {
    /**
     * Private and typed as LinearLayout so that getRoot returns the concrete root type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is set once in the constructor from a lookup in bind that was
     * checked against null, which is why every field can carry the non-null annotation.
     */
    @NonNull
    public final ImageView sellerInfoTagCoupon;

    @NonNull
    public final TextView sellerInfoTagCouponValue;

    @NonNull
    public final ImageView sellerInfoTagMame;

    @NonNull
    public final ImageView sellerInfoTagPickUp;

    @NonNull
    public final ImageView sellerInfoTagPointBack;

    @NonNull
    public final TextView sellerInfoTagPointValue;

    @NonNull
    public final ImageView sellerInfoTagQprime;

    @NonNull
    public final ImageView sellerInfoTagQuick;

    @NonNull
    public final ImageView sellerInfoTagReferral;

    @NonNull
    public final TextView sellerInfoTagReferralValue;

    /**
     * Private, so bind is the only way in. Passing bind's checked lookups is what makes the
     * non-null fields hold.
     */
    private ViewSellerInfoTagBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView sellerInfoTagCoupon, @NonNull TextView sellerInfoTagCouponValue,
            @NonNull ImageView sellerInfoTagMame, @NonNull ImageView sellerInfoTagPickUp,
            @NonNull ImageView sellerInfoTagPointBack, @NonNull TextView sellerInfoTagPointValue,
            @NonNull ImageView sellerInfoTagQprime, @NonNull ImageView sellerInfoTagQuick,
            @NonNull ImageView sellerInfoTagReferral,
            @NonNull TextView sellerInfoTagReferralValue) {
        this.rootView = rootView;
        this.sellerInfoTagCoupon = sellerInfoTagCoupon;
        this.sellerInfoTagCouponValue = sellerInfoTagCouponValue;
        this.sellerInfoTagMame = sellerInfoTagMame;
        this.sellerInfoTagPickUp = sellerInfoTagPickUp;
        this.sellerInfoTagPointBack = sellerInfoTagPointBack;
        this.sellerInfoTagPointValue = sellerInfoTagPointValue;
        this.sellerInfoTagQprime = sellerInfoTagQprime;
        this.sellerInfoTagQuick = sellerInfoTagQuick;
        this.sellerInfoTagReferral = sellerInfoTagReferral;
        this.sellerInfoTagReferralValue = sellerInfoTagReferralValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root object on every call, the one bind received and cast.
        return rootView;
    }

    @NonNull
    public static ViewSellerInfoTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching. The root gets no parent-derived layout params and no
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSellerInfoTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches by hand below when asked. The parent, if
        // given, is used for layout params. With attachToParent true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.view_seller_info_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths meet here, so an inflated layout missing any of the ten ids throws
        // just as a hand-passed root would.
        return bind(root);
    }

    @NonNull
    public static ViewSellerInfoTagBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required child view that is missing.
        int id;
        // The ten lookups run in the order of the fields: coupon, coupon value, mame, pick up,
        // point back, point value, qprime, quick, referral, referral value. The first missing one
        // stops the chain, so if the sixth and ninth are both absent the error names
        // seller_info_tag_point_value.
        missingId: {
            id = R.id.seller_info_tag_coupon;
            ImageView sellerInfoTagCoupon = ViewBindings.findChildViewById(rootView, id);
            if (sellerInfoTagCoupon == null) {
                break missingId;
            }

            id = R.id.seller_info_tag_coupon_value;
            TextView sellerInfoTagCouponValue = ViewBindings.findChildViewById(rootView, id);
            if (sellerInfoTagCouponValue == null) {
                break missingId;
            }

            id = R.id.seller_info_tag_mame;
            ImageView sellerInfoTagMame = ViewBindings.findChildViewById(rootView, id);
            if (sellerInfoTagMame == null) {
                break missingId;
            }

            id = R.id.seller_info_tag_pick_up;
            ImageView sellerInfoTagPickUp = ViewBindings.findChildViewById(rootView, id);
            if (sellerInfoTagPickUp == null) {
                break missingId;
            }

            id = R.id.seller_info_tag_point_back;
            ImageView sellerInfoTagPointBack = ViewBindings.findChildViewById(rootView, id);
            if (sellerInfoTagPointBack == null) {
                break missingId;
            }

            id = R.id.seller_info_tag_point_value;
            TextView sellerInfoTagPointValue = ViewBindings.findChildViewById(rootView, id);
            if (sellerInfoTagPointValue == null) {
                break missingId;
            }

            id = R.id.seller_info_tag_qprime;
            ImageView sellerInfoTagQprime = ViewBindings.findChildViewById(rootView, id);
            if (sellerInfoTagQprime == null) {
                break missingId;
            }

            id = R.id.seller_info_tag_quick;
            ImageView sellerInfoTagQuick = ViewBindings.findChildViewById(rootView, id);
            if (sellerInfoTagQuick == null) {
                break missingId;
            }

            id = R.id.seller_info_tag_referral;
            ImageView sellerInfoTagReferral = ViewBindings.findChildViewById(rootView, id);
            if (sellerInfoTagReferral == null) {
                break missingId;
            }

            id = R.id.seller_info_tag_referral_value;
            TextView sellerInfoTagReferralValue = ViewBindings.findChildViewById(rootView, id);
            if (sellerInfoTagReferralValue == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all ten children were found. A different
            // root type throws ClassCastException at this point.
            return new ViewSellerInfoTagBinding((LinearLayout) rootView, sellerInfoTagCoupon,
                    sellerInfoTagCouponValue, sellerInfoTagMame, sellerInfoTagPickUp,
                    sellerInfoTagPointBack, sellerInfoTagPointValue, sellerInfoTagQprime,
                    sellerInfoTagQuick, sellerInfoTagReferral, sellerInfoTagReferralValue);
        }
        // id still holds the last id assigned before the break, which is the missing child.
        // getResourceName turns it into package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
