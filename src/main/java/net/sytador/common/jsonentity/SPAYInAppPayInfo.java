/*
 * Holds order data read from JSON for a Samsung Pay in-app payment: merchant, order number, a
 * result callback and a nested amount block. The amount keeps each price as text and converts it
 * to a double through QMathUtils.safeParseDouble on every getter call, so no parsed value is
 * cached.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.utils.QMathUtils;

/**
 * SPAY 결제시 배송비 등 주문정보 API
 */
public class SPAYInAppPayInfo {
    /**
     * Null when the JSON has no amount object.
     */
    @SerializedName("amount")
    private Amount amount;
    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("merchantName")
    private String merchantName;
    @SerializedName("orderNumber")
    private String orderNumber;
    @SerializedName("resultCallback")
    private String resultCallback;

    public Amount getAmount() {
        return amount;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getResultCallback() {
        return resultCallback;
    }

    /**
     * 결제 금액 정보를 담고 있다. 일반적으로 상품 금액과 배송비가 포함됩니다.
     */
    public class Amount {
        @SerializedName("currencyCode")
        private String currencyCode;
        @SerializedName("itemPrice")
        private String itemPrice;
        @SerializedName("discountPrice")
        private String discountPrice;
        @SerializedName("couponPrice")
        private String couponPrice;
        @SerializedName("shippingPrice")
        private String shippingPrice;
        @SerializedName("totalPrice")
        private String totalPrice;

        public String getCurrencyCode() {
            return currencyCode;
        }

        /**
         * Parsed again on each call; for an itemPrice of "12.50" this returns 12.5.
         */
        public double getItemPrice() {
            return QMathUtils.safeParseDouble(itemPrice);
        }

        public double getDiscountPrice() {
            return QMathUtils.safeParseDouble(discountPrice);
        }

        public double getCouponPrice() {
            return QMathUtils.safeParseDouble(couponPrice);
        }

        public double getShippingPrice() {
            return QMathUtils.safeParseDouble(shippingPrice);
        }

        /**
         * Returns the total as sent in the JSON; it is not computed here from the item, discount,
         * coupon and shipping prices.
         */
        public double getTotalPrice() {
            return QMathUtils.safeParseDouble(totalPrice);
        }
    }
}
