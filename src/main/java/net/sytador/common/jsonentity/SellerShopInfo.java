/*
 * Holds a seller shop's profile, pricing, delivery, promotion and shop-tab data as Gson maps it
 * from JSON keys, most of them kept as raw strings. Y/N flags are turned into booleans by
 * case-insensitive comparison with "Y". Numeric strings are parsed on request, and null or empty
 * strings give 0. Two client-side scroll values, set through their setters, sit beside the mapped
 * data.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.utils.QMathUtils;

public class SellerShopInfo {

    @SerializedName("SELLER_CUST_NO")
    private String sellerCustNo;        // 셀러 CustNo

    @SerializedName("SELLER_CUST_NM")
    private String sellerCustNm;        // 셀러 이름

    @SerializedName("LOGIN_ID")
    private String loginId;        // 셀러 아이디

    @SerializedName("EMAIL")
    private String email;        // 셀러 이메일

    @SerializedName("CUST_TYPE")
    private String custType;        // 셀러 CustType

    /**
     * Filled from the "CUST_RG" key, and getCustGr returns it as stored.
     */
    @SerializedName("CUST_RG")
    private String custGr;        // 셀러 CustGr

    @SerializedName("SHORT_DOMAIN")
    private String shortDomain;        // 셀러 Domain

    @SerializedName("NICKNAME")
    private String nickname;        // 셀러 닉네임
    
    @SerializedName("COUPON_YN")
    private String couponYn;

    @SerializedName("SHOP_COUPON_EVENT_YN")
    private String shopCouponEventYn;

    @SerializedName("SHOP_COST_UNIT")
    private String shopCostUnit;

    @SerializedName("SHOP_PRICE")
    private String shopPrice;

    @SerializedName("SHOP_COST_RATE")
    private String shopCostRate;

    @SerializedName("COST_RATE")
    private String costRate;

    /**
     * Mapped to a primitive int, like sellingItemCount, totalPage and totalSize, so a missing key
     * leaves 0.
     */
    @SerializedName("SHOP_LIVE_VC_NO")
    private int shopVideoNo;

    @SerializedName("SHOP_LIVE_THUMB_IMG")
    private String shopVideoThumbnailUrl;

    @SerializedName("SHOP_LIVE_PLAY_URL")
    private String shopVideoUrl;

    @SerializedName("SHOP_LIVE_VIDEO_TYPE")
    private String shopVideoType;

    @SerializedName("SELLERSHOP_IMAGE_URL")
    private String sellerShopImageUrl;

    @SerializedName("SELLERSHOP_IMAGE_NM")
    private String sellershopImageNm;

    @SerializedName("STORE_PICKUP_GD_NO")
    private String storePickupGdNo;

    @SerializedName("QUICK_DELIVERY_GD_NO")
    private String quickDeliveryGdNo;

    @SerializedName("AFFILIATE_GD_NO")
    private String affiliateGdNo;

    @SerializedName("AFFILIATE_FINAL_PRICE")
    private String affiliateFinalPrice;

    @SerializedName("QPRIME_GD_NO")
    private String qprimeGdNo;

    @SerializedName("SIMPLE_ADDR")
    private String simpleAddr;

    @SerializedName("SIMPLE_ADDR_TYPE")
    private String simpleAddrType;

    /**
     * Filled from "DISTANCE_QUBE" and returned by getDistance as the raw string, without parsing.
     */
    @SerializedName("DISTANCE_QUBE")
    private String distance;

    @SerializedName("SHOP_DISPLAY_FLAG")
    private String shopDisplayFlag;

    @SerializedName("POINTBACK_YN")
    private String pointBackYN;

    @SerializedName("POINTBACK_AMOUNT")
    private String pointBackAmount;

    @SerializedName("MAMEMON_EVENT_YN")
    private String mamemonEventYn;

    @SerializedName("SELLING_ITEM_COUNT")
    private int sellingItemCount;

    @SerializedName("DEALER_SHOP_IMG")
    private String dealerShopImageUrl;

    @SerializedName("STORE_IMAGE_URL")
    private String storeImageUrl; // 큐브샵 탭 MAIN 이미지 URL

    @SerializedName("STORE_IMAGE_NM")
    private String storeImageNm; // 큐브샵 탭 MAIN 이미지 명

    @SerializedName("TOTAL_PAGE")
    private int totalPage; // 큐브샵 탭 전체 페이지수

    @SerializedName("TOTAL_SIZE")
    private int totalSize; // 큐브샵 탭 전체 상품수

    @SerializedName("PROMOTION_TYPE")
    private String promotionType;

    @SerializedName("BRAND_QSTORE_DOMAIN")
    private String brandQstoreDomain;

    @SerializedName("SELL_CREDIT_POINT")
    private String creditPoint;

    /**
     * These two fields have no SerializedName annotation. They start at 0 and change only through
     * setScrollPos and setScrollOffset.
     */
    private int scrollPos = 0; // 스크롤 위치
    private int scrollOffset = 0;

    public String getSellerCustNo() {
        return sellerCustNo;
    }

    public String getSellerCustNm() {
        return sellerCustNm;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getEmail() {
        return email;
    }

    public String getCustType() {
        return custType;
    }

    public String getCustGr() {
        return custGr;
    }

    public String getShortDomain() {
        return shortDomain;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Case-insensitive, so "Y" and "y" give true. A null or any other value gives false.
     * isShopCouponEventYn, isPointBack and isMamemonEvent use the same rule.
     */
    public boolean isCouponYN() {
        if ("Y".equalsIgnoreCase(couponYn)) {
            return true;
        }
        return false;
    }

    public boolean isShopCouponEventYn() {
        if ("Y".equalsIgnoreCase(shopCouponEventYn)) {
            return true;
        }
        return false;
    }

    public String getShopCostUnit() {
        return shopCostUnit;
    }

    /**
     * Returns 0.0 for a null or empty price. Otherwise it uses Double.parseDouble, so "12.5" gives
     * 12.5 and a non-numeric string throws NumberFormatException. getShopPrice returns the same
     * field unparsed.
     */
    public double getShopCostPrice() {
        double price = 0f;
        if (!TextUtils.isEmpty(shopPrice)) {
            price = Double.parseDouble(shopPrice);
        }
        return price;
    }

    /**
     * Never returns null: a missing or empty rate comes back as "".
     */
    public String getShopCostRate() {
        return !TextUtils.isEmpty(shopCostRate) ? shopCostRate : "";
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getCostRate() {
        return costRate;
    }

    public String getSellerShopImageUrl() {
        return sellerShopImageUrl;
    }

    public String getSellershopImageNm() {
        return sellershopImageNm;
    }

    public String getStorePickupGdNo() {
        return storePickupGdNo;
    }

    public String getQuickDeliveryGdNo() {
        return quickDeliveryGdNo;
    }

    public String getAffiliateGdNo() {
        return affiliateGdNo;
    }

    public String getAffiliateFinalPrice() {
        return affiliateFinalPrice;
    }

    public String getQprimeGdNo() {
        return qprimeGdNo;
    }

    public String getSimpleAddr() {
        return simpleAddr;
    }

    public String getDistance() {
        return distance;
    }

    public String getShopDisplayFlag() {
        return shopDisplayFlag;
    }

    public String getDealerShopImageUrl() {
        return dealerShopImageUrl;
    }

    public String getPointBackYN() {
        return pointBackYN;
    }

    public boolean isPointBack() {
        return "Y".equalsIgnoreCase(pointBackYN);
    }


    /**
     * Same parsing as getShopCostPrice: null or empty gives 0.0, and non-numeric text throws
     * NumberFormatException from Double.parseDouble.
     */
    public double getPointBackAmount() {
        double pointBackAmountDouble = 0f;
        if (!TextUtils.isEmpty(pointBackAmount)) {
            pointBackAmountDouble = Double.parseDouble(pointBackAmount);
        }
        return pointBackAmountDouble;
    }

    public String getMamemonEventYn() {
        return mamemonEventYn;
    }

    public boolean isMamemonEvent() {
        return "Y".equalsIgnoreCase(mamemonEventYn);
    }

    public String getSimpleAddrType() {
        return simpleAddrType;
    }

    public int getSellingItemCount() {
        return sellingItemCount;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getBrandQstoreDomain() {
        return brandQstoreDomain;
    }

    /**
     * The credit point arrives as a string and is converted by QMathUtils.parseInt, with 0 as the
     * second argument.
     */
    public int getCreditPoint() {
        return QMathUtils.parseInt(creditPoint, 0);
    }

    /**
     * 큐브 SELLER SHOP 탭 인터페이스
     */
    public String getStoreImageUrl() {
        return storeImageUrl;
    }

    public String getStoreImageNm() {
        return storeImageNm;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public int getShopVideoNo() {
        return shopVideoNo;
    }

    public String getShopVideoThumbnailUrl() {
        return shopVideoThumbnailUrl;
    }

    public String getShopVideoUrl() {
        return shopVideoUrl;
    }

    public String getShopVideoType() {
        return shopVideoType;
    }

    /**
     * Stores the value as given, with no range check. getScrollPos returns it as stored until it
     * is set again.
     */
    public void setScrollPos(int scrollPos) {
        this.scrollPos = scrollPos;
    }

    public int getScrollPos() {
        return scrollPos;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

}
