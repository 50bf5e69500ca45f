/*
 * Models a response that is a JSON array of seller-shop items, by extending ArrayList, together
 * with an optional notice object. Through the Noticeable interface, callers check isExistNotice
 * and then read getAppInfo. Each SellerShopItem keeps its JSON fields as raw strings and derives
 * only the coupon flag.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SellerShopItemList extends ArrayList<SellerShopItemList.SellerShopItem> implements Noticeable{

    /**
     * The only extra state beyond the list elements. The notice methods read it.
     */
    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    /**
     * True exactly when the notice object is non-null. Callers use it to decide whether getAppInfo
     * has anything to return.
     */
    @Override
    public boolean isExistNotice() {
        return appInformation != null;
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }

    public static class SellerShopItem {

        @SerializedName("GD_NO")
        private String gdNo;

        @SerializedName("GD_IMG_SRC")
        private String gdImgSrc;

        @SerializedName("COUPON_YN")
        private String counponYn;

        @SerializedName("CONNECT_URL")
        private String connectUrl;

        @SerializedName("NICK_NAME")
        private String nickName;

        @SerializedName("CUST_GR")
        private String custGr;

        @SerializedName("SELLER_POINT")
        private String sellerPoint;

        /**
         * Mapped from "FOLLOWER_CNT" and returned unparsed by getFollerCnt.
         */
        @SerializedName("FOLLOWER_CNT")
        private String follerCnt;

        @SerializedName("SELLING_ITEM_COUNT")
        private String sellingItemCount;


        public String getGdNo() {
            return gdNo;
        }

        public String getGdImgSrc() {
            return gdImgSrc;
        }

        /**
         * Case-sensitive, unlike the flags in SellerShopInfo: only an exact "Y" gives true, so "y"
         * or null gives false.
         */
        public boolean isCoupon() {
            return "Y".equals(counponYn);
        }

        public String getConnectUrl() {
            return connectUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCustGr() {
            return custGr;
        }

        public String getSellerPoint() {
            return sellerPoint;
        }

        public String getFollerCnt() {
            return follerCnt;
        }

        public String getSellingItemCount() {
            return sellingItemCount;
        }
    }
}
