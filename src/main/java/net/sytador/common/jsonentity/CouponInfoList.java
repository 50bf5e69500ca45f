/*
 * Holds a JSON array of coupons as a list of CouponInfo entries, next to an optional notice
 * object. Callers read the coupons through the list itself, and check isExistNotice before relying
 * on getAppInfo. Each coupon keeps its raw string fields, and only the seller flag also gets a
 * parsed boolean view.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CouponInfoList extends ArrayList<CouponInfoList.CouponInfo> implements Noticeable {
    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    /**
     * A non-static inner class, so the language ties each instance to an enclosing CouponInfoList.
     */
    public class CouponInfo {
        @SerializedName("coupon_no")
        private String couponNo;

        @SerializedName("coupon_name")
        private String couponName;

        @SerializedName("cost_unit")
        private String costUnit;

        @SerializedName("cost_result")
        private String costResult;

        @SerializedName("shop_title")
        private String shopTitle;

        @SerializedName("seller_coupon_yn")
        private String sellerCouponYn;


        public String getCouponNo() {
            return couponNo;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCostUnit() {
            return costUnit;
        }

        public String getCostResult() {
            return costResult;
        }

        public String getShopTitle() {
            return shopTitle;
        }

        public String getSellerCouponYn() {
            return sellerCouponYn;
        }

        /**
         * True only for exactly "Y". Lower-case "y", null or empty give false, while
         * getSellerCouponYn returns the string as stored.
         */
        public boolean isSellerCouponYn() {
            return "Y".equals(sellerCouponYn);
        }
    }

    @Override
    public boolean isExistNotice() {
        // Presence alone counts as a notice; the content of appInformation is not inspected.
        if (appInformation == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }
}
