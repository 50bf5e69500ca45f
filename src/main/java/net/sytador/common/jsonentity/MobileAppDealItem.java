/*
 * Holds one deal record read from JSON through Gson field mappings, keeping each value as the text
 * the response sent. Numbers are parsed only when a getter is called: most price and count getters
 * return 0 for null or empty text, and Y/N flags become booleans by comparing with "Y". The one
 * field without a JSON key, svcNations, is a cache filled from the space-separated SVC_NATION_CDS
 * text the first time hasShipToTarget runs. Other getters return their text unchanged, so those
 * can be null when no value was set.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.utils.QMathUtils;

/**
 * Every field, including prices, counts and dates, is declared as String, so the response text is
 * stored unchanged and conversion happens in the getters.
 */
public class MobileAppDealItem {

    @SerializedName("GD_NO")
    private String gdNo;
    @SerializedName("CTG")
    private String ctg;
    @SerializedName("GD_NM")
    private String gdNm;
    @SerializedName("BASIS_TYPE")
    private String basisType;
    @SerializedName("BASIS_MONEY")
    private String basisMoney;
    @SerializedName("RETAIL_PRICE")
    private String retailPrice;
    @SerializedName("SELL_PRICE")
    private String sellPrice;
    @SerializedName("DISCOUNT_RATE")
    private String discountRate;
    @SerializedName("DISCOUNT_PRICE")
    private String discountPrice;
    @SerializedName("FINAL_PRICE")
    private String finalPrice;
    @SerializedName("DELIVERY_FEE")
    private String deliveryFee;
    @SerializedName("DELIVERY_FLAG")
    private String deliveryFlag;
    @SerializedName("M4_IMG_URL")
    private String m4ImageUrl;
    @SerializedName("M3_IMG_URL")
    private String m3ImageUrl;
    @SerializedName("M2_IMG_URL")
    private String m2ImageUrl;
    @SerializedName("M_IMG_URL")
    private String mImageUrl;
    @SerializedName("L_IMG_URL")
    private String lImageUrl;
    @SerializedName("S_IMG_URL")
    private String sImageUrl;
    @SerializedName("S_S_IMG_URL")
    private String ssImageUrl;
    @SerializedName("M_S_IMG_URL")
    private String msImageUrl;
    @SerializedName("M2_S_IMG_URL")
    private String m2sImageUrl;
    @SerializedName("M3_S_IMG_URL")
    private String m3sImageUrl;
    @SerializedName("M4_S_IMG_URL")
    private String m4sImageUrl;
    @SerializedName("LINK_URL")
    private String linkUrl;
    @SerializedName("BRAND_NM")
    private String brandName;
    @SerializedName("MAKER_NM")
    private String makerName;
    @SerializedName("SOLD_CNT")
    private String soldCount;
    @SerializedName("TOTAL_CNT")
    private String totalCount;
    @SerializedName("GD_TYPE")
    private String gdType;
    @SerializedName("REVIEW_CNT")
    private String reviewCount;
    @SerializedName("PRE_REVIEW_CNT")
    private String preReviewCount;
    @SerializedName("DISPLAY_SDATE")
    private String displaySDate;
    @SerializedName("DISPLAY_EDATE")
    private String displayEDate;
    @SerializedName("TIME_SALE_START_DT")
    private String timeSaleStartDate;
    @SerializedName("TIME_SALE_END_DT")
    private String timeSaleEndDate;
    @SerializedName("TIME_SALE_TIME_ZONE_START_DT")
    private String timeSaleTimeZoneStart;
    @SerializedName("TIME_SALE_TIME_ZONE_END_DT")
    private String timeSaleTimeZoneEnd;
    @SerializedName("TIME_SALE_TIME_ZONE")
    private String timeSaleTimeZone;
    @SerializedName("TIME_SALE_DISCOUNT_PRICE")
    private String timeSaledicountPrice;
    @SerializedName("TIME_SALE_LIMIT_REMAIN_CNT")
    private String timeSaleLimitRemainCount;
    @SerializedName("TIME_SALE_LIMIT_CNT")
    private String timeSaleLimitCount;
    @SerializedName("DAILY_DEAL_END_DT")
    private String dailyDealEndDate;
    @SerializedName("REDIRECT_URL")
    private String redirectUrl;
    @SerializedName("PROMOTION_TYPE")
    private String promotionType;
    @SerializedName("PREMIER_YN")
    private String premierYn;
    @SerializedName("PRIORITY")
    private String priority;
    @SerializedName("L_S_IMG_URL")
    private String lsImageUrl;
    @SerializedName("CAL_DEAL_PRICE")
    private String calDealPrice;
    @SerializedName("CAL_SELL_PRICE")
    private String calSellPrice;
    @SerializedName("CAL_DISCOUNT_PRICE")
    private String calDiscountPrice;
    @SerializedName("CAL_DISCOUNT_RATE")
    private String calDiscountRate;
    @SerializedName("CAL_SOLD_OUT_YN")
    private String calSoldOutYn;
    @SerializedName("GROUP_PRICE")
    private String groupPrice;
    @SerializedName("GROUP_PRICE_MIN_QTY")
    private String groupPriceMinQty;
    @SerializedName("GROUP_PRICE_MAX_QTY")
    private String groupPriceMaxQty;
    @SerializedName("GROUP_PRICE_NOW_QTY")
    private String groupPriceNowQty;
    @SerializedName("BULK_SALE_DISCOUNT_TYPE")
    private String bulkSaleDiscountType;
    @SerializedName("BULK_SALE_DISCOUNT_AMOUNT")
    private String bulkSaleDiscountAmount;
    @SerializedName("BULK_SALE_DISCOUNT_RATE")
    private String bulkSaleDiscountRate;
    @SerializedName("UNIT_SELL_PRICE")
    private String unitSellPrice;
    @SerializedName("IMG_CONTENTS_NO")
    private String imageContentsNo;
    /**
     * Space-separated nation codes; hasShipToTarget splits this on single spaces and compares each
     * part with a requested ship-to code.
     */
    @SerializedName("SVC_NATION_CDS")
    private String svcNationsString;
    @SerializedName("SHIP_FROM_NATION_CODE")
    private String shipFromNationCode;
    @SerializedName("MOBILE_STICKER_IMG_URL")
    private String mobileStickerImgUrl;
    @SerializedName("STICKER_ALIGN")
    private String stickerAlign;
    @SerializedName("STICKER_OVERAY_YN")
    private String isStickerOverayYN;
    @SerializedName("CAL_NORMAL_DISCOUNT")
    private String calNormalDiscount;
    /**
     * Compared case-insensitively by isQprime, unlike PREMIER_YN, which must be an exact uppercase
     * "Y".
     */
    @SerializedName("QPRIME_YN")
    private String isQprime;
    @SerializedName("NICKNAME")
    private String nickName;
    @SerializedName("SIMPLE_ADDR")
    private String simpleAddr;
    @SerializedName("BUILDING_INFO")
    private String buildingInfo;
    @SerializedName("QX_DELIVERY_YN")
    private String quickDelivery;
    @SerializedName("GDLC_CD")
    private String gdlcCd;
    @SerializedName("GDMC_CD")
    private String gdmcCd;
    @SerializedName("GDSC_CD")
    private String gdscCd;

    //Filter.
    @SerializedName("FILTER_SHIP_TO")
    private String filterShipTo;

    @SerializedName("SELLER_COUPON_YN")
    private String sellerCouponYN;

    @SerializedName("GROUP_DEALS_ON_YN")
    private String groupDealsOnYN;
    @SerializedName("GROUP_LIMITED_OFFER_YN")
    private String groupLimitedOfferYN;

    @SerializedName("WHOLESALE_DISP_TYPE")
    private String wholesaleDispType;

    @SerializedName("PRIME_TODAY_YN")
    private String primeTodayYN;

    @SerializedName("SHARE_REWARD_PRICE")
    private String shareRewardPrice;        // 리워드 금액
    @SerializedName("TOTAL_REWARD_AMOUNT")
    private String totalRewardAmount;

    @SerializedName("GOODS_AVG_POINT")
    private String goodsAvgPoint;

    @SerializedName("TOTAL_PAGE")
    private String totalPage;
    @SerializedName("SALES_UNIT_SYMBOL")
    private String unitSymbol;
    @SerializedName("UNIT_PACK_CNT")
    private String unitPackCnt;

    // svcNationsString split by spaces, filled on first lookup
    private String[] svcNations;

    // money
    @SerializedName("OMNI_GOODS_YN")
    private String omniGoodsYn;
    @SerializedName("OMNI_GOODS_CURRENCY")
    private String omniGoodsCurrency;

    // 추천 상품
    @SerializedName("RECOMMEND_RATE")
    private String recommendRate;
    @SerializedName("RECOMMEND_CNT")
    private String recommendCount;

    @SerializedName("AD_LIVE_BANNER_THUMB_IMG_URL")
    private String adLiveBannerThumbImgUrl;
    @SerializedName("AD_LIVE_BANNER_PLAY_URL")
    private String adLiveBannerPlayUrl;
    @SerializedName("AD_LIVE_BANNER_VIDEO_TYPE")
    private String adLiveBannerVideoType;
    @SerializedName("AD_LIVE_BANNER_TYPE")
    private String adLiveBannerType;

    @SerializedName("LIVE_BANNER_PLUS_LINK_URL")
    private String liveBannerPlusLinkUrl;

    // 정기 구독 상품
    @SerializedName("DAY_CONTR_CNT")
    private String dayCount;
    @SerializedName("WEEK_CONTR_CNT")
    private String weekCount;
    @SerializedName("MONTH_CONTR_CNT")
    private String monthCount;

    /**
     * True when shipTo exactly matches one of the codes in svcNationsString, case-sensitively;
     * e.g. "SG US JP" with "US" gives true, and with "us" gives false. Null or empty
     * svcNationsString returns false without touching shipTo. Otherwise shipTo must be non-null,
     * because equals is called on it. The split result is kept in svcNations, so later calls reuse
     * it instead of splitting again.
     */
    public boolean hasShipToTarget(String shipTo) {
        if (!TextUtils.isEmpty(svcNationsString)) {
            // Splits again whenever the cache is empty. Text made only of spaces splits to an
            // empty array, because String.split drops trailing empty parts, so it is re-split on
            // every call and never matches.
            if (svcNations == null || svcNations.length == 0) {
                svcNations = svcNationsString.split(" ");
            }
            for (String svcNationCode : svcNations) {
                if (shipTo.equals(svcNationCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getGdNo() {
        return gdNo;
    }

    public String getGdNm() {
        return gdNm;
    }

    public String getBasisType() {
        return basisType;
    }

    /**
     * Null or empty text gives 0. Otherwise Double.parseDouble is used, so "12.50" gives 12.5 and
     * non-numeric text throws NumberFormatException. The other double price getters below follow
     * the same rule.
     */
    public double getRetailPrice() {
        return !TextUtils.isEmpty(retailPrice) ? Double.parseDouble(retailPrice) : 0;
    }

    public double getSellPrice() {
        return !TextUtils.isEmpty(sellPrice) ? Double.parseDouble(sellPrice) : 0;
    }

    public double getDiscountPrice() {
        return !TextUtils.isEmpty(discountPrice) ? Double.parseDouble(discountPrice) : 0;
    }

    public double getFinalPrice() {
        return !TextUtils.isEmpty(finalPrice) ? Double.parseDouble(finalPrice) : 0;
    }

    public double getDeliveryFee() {
        return !TextUtils.isEmpty(deliveryFee) ? Double.parseDouble(deliveryFee) : 0;
    }

    public String getDeliveryFlag() {
        return deliveryFlag;
    }

    public String getM3ImageUrl() {
        return m3ImageUrl;
    }

    public String getMsImageUrl() {
        return msImageUrl;
    }

    public String getM4ImageUrl() {
        return m4ImageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Integer.parseInt needs a whole number: "15" gives 15, while "15.0" or any non-numeric text
     * throws NumberFormatException, and null or empty gives 0. The other int getters that check
     * with TextUtils use the same pattern.
     */
    public int getSoldCount() {
        return !TextUtils.isEmpty(soldCount) ? Integer.parseInt(soldCount) : 0;
    }

    public int getTotalCount() {
        return !TextUtils.isEmpty(totalCount) ? Integer.parseInt(totalCount) : 0;
    }

    public String getGdType() {
        return gdType;
    }

    public int getReviewCount() {
        return !TextUtils.isEmpty(reviewCount) ? Integer.parseInt(reviewCount) : 0;
    }

    public int getPreReviewCount() {
        return !TextUtils.isEmpty(preReviewCount) ? Integer.parseInt(preReviewCount) : 0;
    }

    public String getTimeSaleEndDate() {
        return timeSaleEndDate;
    }

    public String getTimeSaleStartDate() {
        return timeSaleStartDate;
    }

    public String getTimeSaleTimeZoneStart() {
        return timeSaleTimeZoneStart;
    }

    public String getTimeSaleTimeZoneEnd() {
        return timeSaleTimeZoneEnd;
    }

    public String getTimeSaleTimeZone() {
        return timeSaleTimeZone;
    }

    /**
     * Parsed the same way as the other prices, so a missing time-sale discount price reads as 0.
     */
    public double getTimeSaledicountPrice() {
        return !TextUtils.isEmpty(timeSaledicountPrice) ? Double.parseDouble(timeSaledicountPrice) : 0;
    }

    /**
     * Unlike the limit count below, the remaining count is returned as raw text, so it is null
     * when no value was set and callers parse it themselves.
     */
    public String getTimeSaleLimitRemainCount() {
        return timeSaleLimitRemainCount;
    }

    public int getTimeSaleLimitCnt() {
        return !TextUtils.isEmpty(timeSaleLimitCount) ? Integer.parseInt(timeSaleLimitCount) : 0;
    }

    public String getDailyDealEndDate() {
        return dailyDealEndDate;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * Only an exact uppercase "Y" gives true; "y", "N", null and empty all give false.
     */
    public boolean getPremierYn() {
        return "Y".equals(premierYn);
    }

    public int getPriority() {
        return !TextUtils.isEmpty(priority) ? Integer.parseInt(priority) : 0;
    }

    /**
     * The CAL_ price values are passed through as text rather than parsed, so their format is
     * whatever the response used.
     */
    public String getCalDealPrice() {
        return calDealPrice;
    }

    public String getCalSellPrice() {
        return calSellPrice;
    }

    public String getCalDiscountPrice() {
        return calDiscountPrice;
    }

    /**
     * True only when CAL_SOLD_OUT_YN is exactly "Y"; a missing value gives false.
     */
    public boolean isSoldOut() {
        return "Y".equals(calSoldOutYn);
    }

    public int getGroupPriceMaxQty() {
        return !TextUtils.isEmpty(groupPriceMaxQty) ? Integer.parseInt(groupPriceMaxQty) : 0;
    }

    public int getGroupPriceNowQty() {
        return !TextUtils.isEmpty(groupPriceNowQty) ? Integer.parseInt(groupPriceNowQty) : 0;
    }

    public int getGroupPriceMinQty() {
        return !TextUtils.isEmpty(groupPriceMinQty) ? Integer.parseInt(groupPriceMinQty) : 0;
    }

    public String getShipFromNationCode() {
        return shipFromNationCode;
    }

    public String getMobileStickerImgUrl() {
        return mobileStickerImgUrl;
    }

    public String getStickerAlign() {
        return stickerAlign;
    }

    /**
     * Despite the is prefix, this returns the raw STICKER_OVERAY_YN text rather than a boolean.
     */
    public String isStickerOverayYN() {
        return isStickerOverayYN;
    }

    public String getCalNormalDiscount() {
        return calNormalDiscount;
    }

    /**
     * Case-insensitive, so "Y" and "y" both give true, unlike getPremierYn.
     */
    public boolean isQprime() {
        return "Y".equalsIgnoreCase(isQprime);
    }

    /**
     * Never returns null: a null or empty nickname becomes the empty string.
     */
    public String getNickName() {
        return !TextUtils.isEmpty(nickName) ? nickName : "";
    }

    public String getSimpleAddr() {
        return simpleAddr;
    }

    /**
     * Null or empty gives false before the comparison; after that only an exact "Y" is true.
     */
    public boolean isQuickDelivery() {
        if (TextUtils.isEmpty(quickDelivery)) {
            return false;
        }
        return "Y".equals(quickDelivery);
    }

    public String getFilterShipTo() {
        return filterShipTo;
    }

    public String getWholesaleDispType() {
        // Null becomes the empty string, so callers can compare the result without a null check.
        // Any other value, including empty text, passes through.
        return wholesaleDispType == null ? "" : wholesaleDispType;
    }

    /**
     * Case-insensitive, like isQprime.
     */
    public boolean isPrimeToday() {
        return "Y".equalsIgnoreCase(primeTodayYN);
    }

    /**
     * Parsing is delegated to QMathUtils.parseDouble with 0.0 passed as the fallback, and the
     * result is boxed as Double.
     */
    public Double getShareRewardPrice() {
        return QMathUtils.parseDouble(shareRewardPrice, 0.0);
    }

    public Double getTotalRewardAmount() {
        return QMathUtils.parseDouble(totalRewardAmount, 0.0);
    }

    /**
     * True when the share reward and the total reward, parsed as in their getters, add up to more
     * than 0. For example, 0 and 150 sum to 150, giving true, while -5 and 5 sum to 0, giving
     * false.
     */
    public boolean isRewardItem() {
        if (QMathUtils.parseDouble(shareRewardPrice, 0.0) + QMathUtils.parseDouble(totalRewardAmount, 0.0) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Delegates to QMathUtils.parseInt with no fallback argument, unlike the TextUtils checks used
     * for the other counts.
     */
    public int getUnitPackCount() {
        return QMathUtils.parseInt(unitPackCnt);
    }

    public String getUnitSymbol() {
        return unitSymbol;
    }

    public String getBuildingInfo() {
        return buildingInfo;
    }

    public String getBulkSaleDiscountType() {
        return bulkSaleDiscountType;
    }

    public String getBulkSaleDiscountAmount() {
        return bulkSaleDiscountAmount;
    }

    public String getBulkSaleDiscountRate() {
        return bulkSaleDiscountRate;
    }

    /**
     * Rate and count follow the int pattern above: null or empty gives 0, and non-integer text
     * throws.
     */
    public int getRecommendRate() {
        return !TextUtils.isEmpty(recommendRate) ? Integer.parseInt(recommendRate) : 0;
    }

    public int getRecommendCnt() {
        return !TextUtils.isEmpty(recommendCount) ? Integer.parseInt(recommendCount) : 0;
    }

    // money
    public String getOmniGoodsYn() {
        // Returned as raw text; no Y/N conversion is done here, unlike the boolean flag getters.
        return omniGoodsYn;
    }

    // money
    public String getOmniGoodsCurrency() {
        return omniGoodsCurrency;
    }

    /**
     * The live banner getters return their raw strings with no defaulting, so each may be null.
     */
    public String getAdLiveBannerThumbImgUrl() {
        return adLiveBannerThumbImgUrl;
    }

    public String getAdLiveBannerPlayUrl() {
        return adLiveBannerPlayUrl;
    }

    public String getAdLiveBannerVideoType() {
        return adLiveBannerVideoType;
    }

    public String getAdLiveBannerType() {
        return adLiveBannerType;
    }

    public String getLiveBannerPlusLinkUrl() {
        return liveBannerPlusLinkUrl;
    }

}
