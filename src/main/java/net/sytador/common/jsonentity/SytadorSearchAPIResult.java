/*
 * Holds one search-result item as Gson maps it from the server's upper-case JSON keys, with almost
 * every value kept as a raw string. Getters turn the strings into usable values when they are
 * read: "Y" flags become booleans, and numeric strings become int or double with a fallback for
 * empty input. A few methods do more: they check opening hours against the device clock, test a
 * space-separated list of delivery nations, and pick a product name by language. That name lookup
 * caches a map it parses from the embedded multi-language JSON. Fields without a serialized name,
 * such as the ranking and timestamp values, are filled through this class's setters.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import net.sytador.common.CommApplication;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.QMathUtils;
import net.sytador.common.utils.ServiceNationType;

/**
 * Values are stored as strings, so parsing happens only in the getters. Getters that call
 * Integer.parseInt or Double.parseDouble directly throw NumberFormatException on non-empty,
 * non-numeric text. Getters that go through QMathUtils pass a default value instead.
 */
public class SytadorSearchAPIResult {


    @SerializedName("TOTAL_PAGE")
    private String totalPage;
    @SerializedName("TOTAL_CNT")
    private String totalCnt;
    @SerializedName("OPT_YN")
    private String optYN;
    @SerializedName("SEL_VALUE")
    private String selValue;
    @SerializedName("SEL_NAME")
    private String selName;
    @SerializedName("BRAND_NO")
    private String brandNo;
    @SerializedName("INVENTORY_PRICE")
    private String inventoryPrice;
    /**
     * Read by isMyWisFarmGoods, which accepts "Y" in either case.
     */
    @SerializedName("MY_WISFARM_GOODS_YN")
    private String myWisFarmGoodsYN;
    @SerializedName("ITEM_VIDEO_PLAY_URL")
    private String itemVideoPlayUrl;
    @SerializedName("ITEM_VIDEO_THUMB_IMG_URL")
    private String itemVideoThumbImgUrl;
    @SerializedName("ITEM_VIDEO_TYPE")
    private String itemVideoType;
    @SerializedName("OMNI_GOODS_YN")
    private String omniGoodsYn;
    @SerializedName("OMNI_GOODS_CURRENCY")
    private String omniGoodsCurrency;
    @SerializedName("GD_NO")
    private String gdNo;
    @SerializedName("SIMPLE_ADDR")
    private String simpleAddr;
    @SerializedName("CTG")
    private String ctg;
    @SerializedName("HTML")
    private String html;
    @SerializedName("TEXT")
    private String text;
    @SerializedName("GD_NM")
    private String gdNm; //상품명
    /**
     * A JSON object of language code to name. getNameMultiLang parses it into gdNmMutiLangMap the
     * first time it is needed.
     */
    @SerializedName("GD_NM_MULTILANG")
    private String gdNmMultiLang; //다국어상품이름
    /**
     * 다국어 상품명 한국어
     */
    @SerializedName("GD_NM_KO")
    private String nameKO;
    /**
     * 다국어 상품명 인도네시아어
     */
    @SerializedName("GD_NM_ID")
    private String nameID;
    /**
     * 다국어 상품명 영어
     */
    @SerializedName("GD_NM_EN")
    private String nameEN;
    /**
     * 다국어 상품명 일본어
     */
    @SerializedName("GD_NM_JA")
    private String nameJA;
    /**
     * 다국어 상품명 중국어(홍콩)
     */
    @SerializedName("GD_NM_ZH_HK")
    private String nameZH_HK;
    /**
     * 다국어 상품명 중국어(중국)
     */
    @SerializedName("GD_NM_ZH_CN")
    private String nameZH_CN;
    /**
     * 다국어 상품명 중국어(대만)
     */
    @SerializedName("GD_NM_ZH_TW")
    private String nameZH_TW;
    /**
     * 다국어 상품명 중국어
     */
    @SerializedName("GD_NM_ZH")
    private String nameZH;
    /**
     * 다국어 상품명 말레이시아어
     */
    @SerializedName("GD_NM_MS")
    private String nameMS;

    /**
     * Cache of svcNationsString split on single spaces. hasShipToTarget fills it on first use, and
     * it has no serialized name of its own.
     */
    private String[] svcNations;  //배송가능국가
    /**
     * Space-separated nation codes; hasShipToTarget splits this text and caches the pieces in
     * svcNations.
     */
    @SerializedName("SVC_NATION_CDS")
    private String svcNationsString;  //배송가능국가
    @SerializedName("RETAIL_PRICE")
    private String retailPrice;  // QSM 소비자 가격
    @SerializedName("SELL_PRICE")
    private String sellPrice; // QSM 판매가
    /**
     * Exposed as a double by getDeliveryFee, which yields 0.0 when this is empty.
     */
    @SerializedName("DELIVERY_FEE")
    private String deleveryFee;
    @SerializedName("M_S_IMG_URL")
    private String mSImageUrl;
    @SerializedName("M2_S_IMG_URL")
    private String m2SImageUrl;
    @SerializedName("M3_S_IMG_URL")
    private String m3SImageUrl;
    @SerializedName("M4_S_IMG_URL")
    private String m4SImageUrl;
    @SerializedName("LINK_URL")
    private String linkUrl;
    @SerializedName("GD_TYPE")
    private String gdType;
    @SerializedName("GD_SUB_TYPE")
    private String gdSubType;
    @SerializedName("DISCOUNT_PRICE")
    private String discountPrice;
    @SerializedName("TIME_SALE_DISCOUNT_PRICE")
    private String timeSaleDiscountPrice;
    @SerializedName("TIME_SALE_START_DT")
    private String timeSaleStartDt;
    @SerializedName("TIME_SALE_END_DT")
    private String timeSaleEndDt;
    @SerializedName("TIME_SALE_LIMIT_CNT")
    private String timeSaleLimitCnt;
    @SerializedName("TIME_SALE_LIMIT_REMAIN_CNT")
    private String timeSaleLimitRemainCnt;
    @SerializedName("TIME_SALE_TIME_ZONE")
    private String timeSaleZone;
    @SerializedName("TIME_SALE_TIME_ZONE_START_DT")
    private String timeSaleZoneStartDt;
    @SerializedName("TIME_SALE_TIME_ZONE_END_DT")
    private String timeSaleZoneEndDt;
    @SerializedName("IMAGE_BANNER_1")
    private String imageBanner1;
    @SerializedName("IMAGE_BANNER_2")
    private String imageBanner2;
    @SerializedName("IMAGE_BANNER_3")
    private String imageBanner3;
    @SerializedName("RECOMMEND_RATE")
    private String recommendRate;
    @SerializedName("RECOMMEND_CNT")
    private String recommendCnt;
    @SerializedName("L_S_IMG_URL")
    private String largeSImageUrl;
    @SerializedName("S_S_IMG_URL")
    private String sSImageUrl;
    @SerializedName("IMG_CONTENTS_NO")
    private String imageContentsNo; //이미지콘텐츠번호

    @SerializedName("REVIEW_CNT")
    private String reviewCnt;    //상품리뷰수
    @SerializedName("PRE_REVIEW_CNT")
    private String preReviewCnt; //예비리뷰수
    @SerializedName("GOODS_AVG_POINT")
    private String goodsAvgPoint; //리뷰
    @SerializedName("MONTH_CONTR_CNT")
    private String monthContrCnt;//월간계약수
    @SerializedName("BARGAIN_ITEM_YN")
    private String bargainItemYn;//협상가능여부 Y,N

    /**
     * The CAL_* prices are returned as raw strings. The one exception is getCalSellPrice, which
     * falls back from the sell price to the deal price.
     */
    @SerializedName("CAL_DISCOUNT_RATE")
    private String calDiscountRate;                 //적용할인률
    @SerializedName("CAL_DISCOUNT_PRICE")
    private String calDiscountPrice;                //적용할인금액
    /**
     * getCalSellPriceDouble parses only this field, while getCalSellPrice substitutes calDealPrice
     * when this is empty.
     */
    @SerializedName("CAL_SELL_PRICE")
    private String calSellPrice;                    //적용판매가
    @SerializedName("CAL_DEAL_PRICE")
    private String calDealPrice;                    //적용거래가
    @SerializedName("CAL_NORMAL_DISCOUNT")
    private String calNormalDiscount;
    @SerializedName("CAL_NORMAL_PRICE")
    private String calNormalPrice;
    @SerializedName("CAL_SOLD_OUT_YN")
    private String calSoldOutYn;
    @SerializedName("DISTANCE_QUBE")
    private String distanceQube;        //거리
    @SerializedName("FI_MAP_X")
    private String fiMapX;
    @SerializedName("FI_MAP_Y")
    private String fiMapY;
    /**
     * Holds the OP_TIME_ONLY flag text; isTimeOnly() returns true only for an exact upper-case
     * "Y".
     */
    @SerializedName("OP_TIME_ONLY")
    private String isTimeOnly;
    @SerializedName("TITLE")
    private String titleStr;
    @SerializedName("DISPLAY_SDATE")
    private String displaySDate;
    @SerializedName("DISPLAY_EDATE")
    private String displayEDate;
    @SerializedName("PROFILE_IMG")
    private String profileImg;
    @SerializedName("FLIER_TYPE")
    private String flierType; //계정
    @SerializedName("SELL_CUST_NM")
    private String sellerCustNm; //판매자
    @SerializedName("SELL_CUST_NO")
    private String sellerCustNo; //판매자
    @SerializedName("REG_ELAPSED_TIME")
    private String elapsedTime; //등록 후 경과시간
    @SerializedName("FILTER_SHIP_TO")
    private String filterShipTo; //최다고객국가코드
    @SerializedName("SHIP_FROM_NATION")
    private String shipFromNation; //배송원산지
    @SerializedName("SHIP_FROM_NATION_CODE")
    private String shipFromNationCode;
    @SerializedName("SOLD_CNT")
    private String soldCnt;
    @SerializedName("AUCTION_NO")
    private String auctionNo;
    @SerializedName("AUCTION_KIND")
    private String auctionKind;
    @SerializedName("AUCTION_START_DT")
    private String auctionStartDt;
    @SerializedName("AUCTION_END_DT")
    private String auctionEndDt;
    @SerializedName("S_AUCTION_END_DT")
    private String sAuctionEndDt;
    @SerializedName("BASIS_TYPE")
    private String basisType;
    /**
     * isNewProduct treats the value "N" as a new product, so any other value, including null,
     * means not new.
     */
    @SerializedName("GD_OLDNEW_TYPE")
    private String gdOldNewType;  //신상품구분
    @SerializedName("SUCC_BID_POSS_PRICE")
    private String succBidPossPrice; //낙찰가능금액
    @SerializedName("MAX_SUCC_BID_POSS_PRICE")
    private String maxSuccBidPossPrice;
    @SerializedName("NEGO_ALLOW_PRICE")
    private String negoAllowPrice; //협상가능가격
    @SerializedName("GLOBAL_YN")
    private String globalYn; //QSM글로벌 상품 구분
    @SerializedName("BIDDING_CNT")
    private String biddingCnt; //응찰수
    @SerializedName("BASIS_MONEY")
    private String basisMoney;
    @SerializedName("FI_ADDR_FRONT")
    private String fiAddrFront;
    @SerializedName("FI_ADDR_LAST")
    private String fiAddrLAST;
    @SerializedName("QX_DELIVERY_YN")
    private String quickDelivery;   // QSM 퀵배송상품 여부

    /**
     * Expected as "start,end", with each part in H:m form, for example "9:00,18:00"; isOpen parses
     * it.
     */
    @SerializedName("OP_TIME")
    private String opTime; //영업시간

    @SerializedName("FELLOW_CNT")
    private String followCnt; //팔로우 수
    @SerializedName("MINISHOP_URL")
    private String minishopUrl; //판매자 미니샵

    @SerializedName("AUCTION_LINK")
    private String auctionLink;

    @SerializedName("SELLER_SHOP_NICKNAME")
    private String sellerpShopNickName;

    @SerializedName("SHORT_DOMAIN")
    private String shortDomain; //판매자 미니샵 도메인

    @SerializedName("BRAND_SCALE")
    private String brandScale;

    @SerializedName("WHOLESALE_DISP_TYPE")
    private String wholesaleDispType;

    @SerializedName("UNIT_PACK_CNT")
    private String unitPackCnt;

    @SerializedName("DELIVERY_FLAG")
    private String deliveryFlag;

    @SerializedName("SHOPPING_TALK_CNT")
    private String shoppingTalkCnt;

    @SerializedName("ALCOHOL_AGE_CHECK_YN")
    private String alcoholAgeCheckYn;

    @SerializedName("QPRIME_YN")
    private String isQprime; //QPRIME 여부
    @SerializedName("PREMIUM_GOODS_YN")
    private String isPremium; //Premium 여부

    @SerializedName("NICKNAME")
    private String nickName; //회원 닉네임

    @SerializedName("MAX_COST_PRICE")
    private String maxCostPrice; // QSM 최대 원가


    @SerializedName("QSTAMP")
    private String qStamp; //QSTAMP

    @SerializedName("SELLER_COUPON_YN")
    private String seller_coupon; //셀러쿠폰 구매가능여부
    /**
     * getFinalPrice returns -1 when this is empty. That lets callers tell a missing point price
     * from a real 0.
     */
    @SerializedName("FINAL_PRICE")
    private String finalPrice; //포인트 적용가

    @SerializedName("GROUP_CODE")
    private String groupCode; // Goods 그룹 코드

    @SerializedName("GROUP_PRICE")
    private String groupPrice;
    @SerializedName("GROUP_PRICE_NOW_QTY")
    private String groupPriceNowQty; //공동구매 현재 참여자 수
    @SerializedName("GROUP_PRICE_MAX_QTY")
    private String groupPriceMaxQty;

    @SerializedName("GROUP_LIMITED_OFFER_YN")
    private String groupLimitedOffer; // Goods 그룹 상품입니다. (Y 또는 N)
    @SerializedName("GROUP_DEALS_ON_YN")
    private String groupDealsOn; //공동 구매 기한 내 도달 Y,N

    @SerializedName("REDIRECT_URL")
    private String redirectUrl;
    @SerializedName("LIVE_FORUM_ONOFF")
    private String liveForumOnOff;

    /**
     * The SHIPPING_AVG_DT value, returned unchanged by getQsFlag.
     */
    @SerializedName("SHIPPING_AVG_DT")
    private String qsFlag;
    @SerializedName("AUCTION_BENEFIT")
    private String auctionBenefit;

    @SerializedName("BLIND_TIME")
    private String blindTime;


    /**
     * Set by the client through setTitle and read back by getTitle; it defaults to 0 until set.
     */
    private int title;

    /**
     * Client-assigned rank number, 0 until setBestSellerNumbering is called.
     */
    private int bestSellerNumbering;

    /**
     * Client-side ranking score held through its getter and setter; it starts at 0.
     */
    private int qooboRankPoint;

    /**
     * Client-recorded timestamp stored as a long. It stays 0 until setQooboShowedTime is called.
     */
    private long qooboShowedTime;
    /**
     * A stored value of 0 means no click was recorded, and getQooboClickTime then reports
     * Long.MAX_VALUE.
     */
    private long qooboClickTime;

    /**
     * CPC 광고 배너: Y or N
     */
    @SerializedName("PREMIER_YN")
    private String isPremier;

    @SerializedName("BULK_SALE_DISCOUNT_TYPE")
    private String bulkSaleDiscountType;

    @SerializedName("BULK_SALE_DISCOUNT_AMOUNT")
    private String bulkSaleDiscountAmount;

    @SerializedName("BULK_SALE_DISCOUNT_RATE")
    private String bulkSaleDiscountRate;

    @SerializedName("BRAND_NM")
    private String brandName;

    @SerializedName("SHOP_LIVE_VC_NO")
    private String shopLiveVcNo;

    @SerializedName("UNIT_SELL_PRICE")
    private String unitSellPrice;

    @SerializedName("SALES_UNIT_SYMBOL")
    private String unitSymbol;

    @SerializedName("LIVE_BANNER_PLUS_LINK_URL")
    private String liveBannerPlusLinkUrl;

    @SerializedName("AD_LIVE_BANNER_TYPE")
    private String adLiveBannerType;

    @SerializedName("AD_LIVE_BANNER_THUMB_IMG_URL")
    private String adLiveBannerThumbnailImageUrl;

    @SerializedName("AD_LIVE_BANNER_PLAY_URL")
    private String adLiveBannerPlayUrl;

    @SerializedName("AD_LIVE_BANNER_VIDEO_TYPE")
    private String adLiveBannerVideoType;

    @SerializedName("WISFARM_ORDER_LIMIT_PROJECT_NO")
    private String wisFarmOrderLimitProjectNo;

    @SerializedName("WISFARM_DISCOUNT_PROJECT_NO")
    private String wisFarmDiscountProjectNo;

    @SerializedName("OFFICIAL_BRAND_STORE_YN")
    private String officialBrandStoreYN;

    @SerializedName("BUILDING_INFO")
    private String buildingInfo;

    @SerializedName("PRIME_TODAY_YN")
    private String primeTodayYN;

    @SerializedName("SHARE_REWARD_PRICE")
    private String shareRewardPrice;

    @SerializedName("TOTAL_REWARD_AMOUNT")
    private String totalRewardAmount;

    /**
     * Lazily parsed form of gdNmMultiLang. It stays null while that string is empty, so each call
     * to getNameMultiLang tries the parse again.
     */
    private HashMap<String, String> gdNmMutiLangMap;

    /**
     * Converts the start, end and current times to seconds since midnight and tests current
     * strictly between start and end. For "9:00,18:00" the bounds are 32400 and 64800, so 12:30
     * (45000) is open while exactly 9:00 or 18:00 is not. The range is treated as within one day,
     * so the start must be earlier than the end for any time to count.
     */
    public boolean isOpen() {
        try {
            if (!TextUtils.isEmpty(opTime)) {
                // An opTime without a comma throws on the [1] index, and the catch below turns
                // that into false.
                String startTime = opTime.split(",")[0];
                String endTime = opTime.split(",")[1];

                int startTimeToInt = timeToInt(startTime);
                int endTimeToInt = timeToInt(endTime);
                // Formatting the clock as "H:m" drops seconds, so the comparison works at minute
                // precision.
                int curTimeToInt = timeToInt(AppUtils.getMsTimeString(System.currentTimeMillis(), "H:m"));

                // An empty opTime skips this test and falls through to false.
                if (curTimeToInt > startTimeToInt && curTimeToInt < endTimeToInt) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // "H:m" 형식의 시각을 초 단위로 변환
    private int timeToInt(String strTime) {
        // A string that cannot be parsed yields 0, the same value as midnight, so a bad bound
        // makes isOpen compare against 0.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("H:m");
            Date dateTime = simpleDateFormat.parse(strTime);

            int hour = dateTime.getHours();
            int min = dateTime.getMinutes();

            // For example, "18:30" gives 18*3600 + 30*60 = 66600.
            return (hour * 60 * 60 + min * 60);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Uses -1 rather than the 0 that the other price getters use for an empty value.
     */
    public double getFinalPrice() {
       return !TextUtils.isEmpty(finalPrice) ? Double.parseDouble(finalPrice) : -1;
    }
    /**
     * Only an exact upper-case "Y" counts; null and "y" both give false.
     */
    public boolean getSeller_coupon() { return "Y".equals(seller_coupon); }
    /**
     * Empty gives 0, and the value must be a whole-number string or parseInt throws.
     */
    public int getGroupPriceNowQty() { return !TextUtils.isEmpty(groupPriceNowQty) ? Integer.parseInt(groupPriceNowQty) : 0;}
    public int getGroupPriceMaxQty() { return !TextUtils.isEmpty(groupPriceMaxQty) ? Integer.parseInt(groupPriceMaxQty) : 0;}
    public boolean getGroupDealsOn() { return "Y".equals(groupDealsOn);}
    public boolean getGroupLimitedOffer() { return "Y".equals(groupLimitedOffer);}
    public String getRedirectUrl() { return redirectUrl; }
    public String getShipFromNationCode() { return shipFromNationCode; }

    public String getTitleStr() {
        return titleStr;
    }

    public String getHtml() {
        return html;
    }

    public String getText() {
        return text;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getGdNm() {
        return gdNm;
    }

    public String getGdNo() {
        return gdNo;
    }

    /**
     * Empty or null gives 0, so a missing price cannot be told apart from a free item.
     */
    public double getSellPrice() {
        return !TextUtils.isEmpty(sellPrice) ? Double.parseDouble(sellPrice) : 0;
    }

    public double getRetailPrice() {
        return !TextUtils.isEmpty(retailPrice) ? Double.parseDouble(retailPrice) : 0;
    }

    public double getDiscountPrice() {
        return !TextUtils.isEmpty(discountPrice) ? Double.parseDouble(discountPrice) : 0;
    }

    public double getTimeSaleDiscountPrice() {
        return !TextUtils.isEmpty(timeSaleDiscountPrice) ? Double.parseDouble(timeSaleDiscountPrice) : 0;
    }

    public String getGdType() {
        return gdType;
    }

    public String getFlierType() {
        return flierType;
    }


    public String getSellerCustNo() {
        return sellerCustNo;
    }

    public String getGdSubType() {
        return gdSubType;
    }

    /**
     * Parsed with Integer.parseInt, so the value must be a whole-number string such as "4"; empty
     * gives 0.
     */
    public int getGoodsAvgPoint() {
        return !TextUtils.isEmpty(goodsAvgPoint) ? Integer.parseInt(goodsAvgPoint) : 0;
    }

    public int getReviewCnt() {
        return !TextUtils.isEmpty(reviewCnt) ? Integer.parseInt(reviewCnt) : 0;
    }

    public int getPreReviewCnt() {
        return !TextUtils.isEmpty(preReviewCnt) ? Integer.parseInt(preReviewCnt) : 0;
    }


    public double getDeliveryFee() {
        return !TextUtils.isEmpty(deleveryFee) ? Double.parseDouble(deleveryFee) : 0.0d;
    }

    public int getMonthContrCnt() {
        return !TextUtils.isEmpty(monthContrCnt) ? Integer.parseInt(monthContrCnt) : 0;
    }

    public String getBasisType() {
        return basisType;
    }


    public String getSImageUrl() {
        return mSImageUrl;
    }
    public String getM4SImageUrl() { return m4SImageUrl; }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getAuctionKind() {
        return auctionKind;
    }

    /**
     * Delegates to QMathUtils.parseInt with 0 passed as the default.
     */
    public int getAuctionNo() {
        return QMathUtils.parseInt(auctionNo, 0);
    }

    public int getRecommendRate() {
        return !TextUtils.isEmpty(recommendRate) ? Integer.parseInt(recommendRate) : 0;
    }

    public int getRecommendCnt() {
        return !TextUtils.isEmpty(recommendCnt) ? Integer.parseInt(recommendCnt) : 0;
    }

    public int getShoppingTalkCnt() { return !TextUtils.isEmpty(shoppingTalkCnt) ? Integer.parseInt(shoppingTalkCnt) : 0; }

    public String getDeliveryFlag() {
        return deliveryFlag;
    }


    public String getCalDealPrice() {
        return calDealPrice;
    }

    public String getCalDiscountPrice() {
        return calDiscountPrice;
    }

    public String getCalNormalDiscount() {
        return calNormalDiscount;
    }

    /**
     * Returns calSellPrice when it is non-empty, and otherwise returns calDealPrice. For example,
     * "" and "1200" yield "1200". If both are missing, the result is whatever calDealPrice holds,
     * possibly null.
     */
    public String getCalSellPrice() {
        if (!TextUtils.isEmpty(calSellPrice)) {//cal_sell_price 가 없다면 cal_deal_price를 사용한다.
            return calSellPrice;
        } else {
            return calDealPrice;
        }
    }

    /**
     * Reads only calSellPrice, without the calDealPrice fallback that getCalSellPrice applies.
     */
    public double getCalSellPriceDouble() {
        return QMathUtils.parseDouble(calSellPrice);
    }

    public boolean isSoldOut() {
        return "Y".equals(calSoldOutYn);
    }

    public boolean isBargainItem() {
        return "Y".equals(bargainItemYn);
    }

    public boolean isAlcoholAgeCheck() {
        return "Y".equals(alcoholAgeCheckYn);
    }

    /**
     * Same exact-"Y" rule as the other flags; the empty check only guards the equals call.
     */
    public boolean isTimeOnly() {
        return !TextUtils.isEmpty(isTimeOnly) && isTimeOnly.equals("Y");
    }

    public boolean isLiveForumOnOff() {
        return "Y".equals(liveForumOnOff);
    }

    public boolean isQuickDelivery() {
        return "Y".equals(quickDelivery);
    }

    public String getQsFlag() {
        return qsFlag;
    }

    public int getSoldCnt() {
        return !TextUtils.isEmpty(soldCnt) ? Integer.parseInt(soldCnt) : 0;
    }

    public String getNegoAllowPrice() {
        return negoAllowPrice;
    }

    public int getBlindTime() {
        return !TextUtils.isEmpty(blindTime) ? Integer.parseInt(blindTime) : 0;
    }

    public int getBiddingCnt() {
        return !TextUtils.isEmpty(biddingCnt) ? Integer.parseInt(biddingCnt) : 0;
    }

    public String getAuctionBenefit() {
        return auctionBenefit;
    }


    public boolean isGlobal() {
        return "Y".equals(globalYn);
    }

    /**
     * Note the inverted flag: "N" in GD_OLDNEW_TYPE is what marks a new product here.
     */
    public boolean isNewProduct() {
        return "N".equals(gdOldNewType);
    }

    public String getShipFromNation() {
        return shipFromNation;
    }

    public String getFiAddrFront() {
        return fiAddrFront;
    }

    public String getFiAddrLAST() {
        return fiAddrLAST;
    }

    public void setGdNo(String gdNo) {
        this.gdNo = gdNo;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * A null or empty argument is ignored, so the previous linkUrl is kept.
     */
    public void setLinkUrl(String linkUrl) {
        if (!TextUtils.isEmpty(linkUrl))
            this.linkUrl = linkUrl;
    }

    public void setBasisType(String basisType) {
        this.basisType = basisType;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public String getAuctionEndDate() {
        return auctionEndDt;
    }

    /**
     * String form that falls back to "0" when empty, for callers that want text instead of the
     * double from getMaxCostPrice.
     */
    public String getCalMaxCostPrice() {
        return !TextUtils.isEmpty(maxCostPrice) ? maxCostPrice : "0";
    }

    /**
     * Parses through QMathUtils only after the empty check, so empty gives 0.
     */
    public double getMaxCostPrice() {
        return !TextUtils.isEmpty(maxCostPrice) ? QMathUtils.parseDouble(maxCostPrice) : 0;
    }

    public double getSuccBidPossPrice() {
        return !TextUtils.isEmpty(succBidPossPrice) ? Double.parseDouble(succBidPossPrice) : 0;
    }

    public double getMaxSuccBidPossPrice() {
        return !TextUtils.isEmpty(maxSuccBidPossPrice) ? Double.parseDouble(maxSuccBidPossPrice) : 0;
    }

    public String getSuccBidPossPriceString() {
        return succBidPossPrice;
    }

    public String getMaxSuccBidPossPriceString() {
        return maxSuccBidPossPrice;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }


    public String getProfileImg() {
        return profileImg;
    }

    /**
     * Formats with two decimals, for example "1.234" becomes "1.23". String.format uses the
     * default locale, so the decimal separator follows the device setting.
     */
    public String getDistanceQube() {
        try {
            // Null or non-numeric input throws here and is caught. The result is then "0" rather
            // than "0.00".
            return String.format("%.2f", Double.parseDouble(distanceQube));
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public String getWishCount() {
        return wishCount;
    }


    /**
     * Exposed unchanged as a string by getWishCount.
     */
    @SerializedName("WISHLIST_CNT")
    private String wishCount;   //위시상품갯수.


    /**
     * For example, svcNationsString "KR JP SG" with shipToCode "JP" returns true. An empty nation
     * string always returns false. shipToCode must be non-null once there are codes to compare.
     */
    public boolean hasShipToTarget(String shipToCode) {
        if (!TextUtils.isEmpty(svcNationsString)) {
            // The split runs only once per object. Later calls reuse the cached array.
            if ((svcNations == null) || (svcNations.length == 0)) {
                svcNations = svcNationsString.split(" ");
            }
            // Matching is exact and case-sensitive. Doubled spaces in the source leave empty
            // entries, and those match nothing but "".
            for (String shipTo : svcNations) {
                if (shipToCode.equals(shipTo))
                    return true;
            }
        }
        return false;
    }

    public String getTimeSaleZone() {
        return timeSaleZone;
    }

    public String getTimeSaleStartDt() {
        return timeSaleStartDt;
    }

    public String getTimeSaleEndDt() {
        return timeSaleEndDt;
    }

    public String getTimeSaleLimitCnt() {
        return timeSaleLimitCnt;
    }

    public String getTimeSaleLimitRemainCnt() {
        return timeSaleLimitRemainCnt;
    }

    public String getImageBanner1() {
        return imageBanner1;
    }

    public String getImageBanner3() {
        return imageBanner3;
    }

    public String getMinishopUrl() {
        return minishopUrl;
    }

    public String getSellerpShopNickName() {
        return sellerpShopNickName;
    }

    public int getFollowCnt() {
        return !TextUtils.isEmpty(followCnt) ? Integer.parseInt(followCnt) : 0;
    }

    public String getSellerShopURL() {
        return shortDomain;
    }

    public String getAuctionLink() {
        return auctionLink;
    }

    public String getCtg() {
        return ctg;
    }

    public String getBrandScale() {
        return brandScale;
    }

    /**
     * Unlike most flags here, this one accepts "y" as well as "Y".
     */
    public boolean isQprime() {
        return "Y".equalsIgnoreCase(isQprime);
    }

    /**
     * Uses the one-argument QMathUtils.parseInt, so the fallback for empty or bad text is whatever
     * that helper defines.
     */
    public int getUnitPackCount() {
        return QMathUtils.parseInt(unitPackCnt);
    }

    public void setBestSellerNumbering(int bestSellerNumbering) {
        this.bestSellerNumbering = bestSellerNumbering;
    }

    public int getBestSellerNumbering() {
        return bestSellerNumbering;
    }

    /**
     * Returns a boxed Boolean, though the expression itself is never null.
     */
    public Boolean isPremium() {
        return "Y".equalsIgnoreCase(isPremium);
    }

    public Boolean getOfficialBrandStoreYN() {
        return "Y".equalsIgnoreCase(officialBrandStoreYN);
    }

    /**
     *
     * 다국어 상품 이름 return
     *
     * @param buyerLangCd : 구매자의 언어 code
     */
    public String getNameMultiLang(String buyerLangCd) {
        // The map is parsed once and then reused. Malformed JSON makes Gson throw, and nothing in
        // this method catches it.
        if (gdNmMutiLangMap == null && !TextUtils.isEmpty(gdNmMultiLang)) {
            Gson gson = new Gson();
            gdNmMutiLangMap = gson.fromJson(gdNmMultiLang, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }

        if (gdNmMutiLangMap != null) {
            //took getUpperCaseLangCode because code value is slightly different(zh-cn => ZH_CN)
            String[] langCheckArr = { buyerLangCd, "default"};
            // The buyer's code is tried first, then "default". Both are upper-cased first, so
            // "zh-cn" looks up "ZH_CN" and "default" looks up "DEFAULT".
            for (String langCode : langCheckArr) {
                langCode = getUpperCaseLangCode(langCode);
                String name = gdNmMutiLangMap.get(langCode);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }

        //get default name
        String defaultGdNmType = getDefaultMultiLang();
        // Reached when the map is absent or has no non-empty name for either key.
        return defaultGdNmType;
    }

    public String getName() {
        // Asks for the name in the web language code from LanguageDataHelper, and turns a null or
        // empty result into "".
        String name = getNameMultiLang(LanguageDataHelper.getInstance().getLangCodeForWeb());
        if (TextUtils.isEmpty(name)) return "";

        return name;
    }

    /**
     *
     * 기본 다국어상품이름 return
     */
    public String getDefaultMultiLang()
    {
        // Uses the device default language from AppUtils, not the buyer code passed to
        // getNameMultiLang. The fallback order is the matching per-language name, then nameEN,
        // then gdNm. For example, with "ja", nameJA "  " and nameEN "Bag", the result is "Bag".
        String buyerLangCd = AppUtils.getDefaultLangCode(CommApplication.sAppContext);
        String defaultLangNm = "";

        // Only ko, en, ja, zh-cn, zh-hk and id pick a language-specific field. Any other code
        // leaves defaultLangNm empty and goes straight to English.
        if (buyerLangCd.equals("ko")) //한국어
        {
            defaultLangNm = nameKO;
        }
        else if (buyerLangCd.equals("en"))
        {
            defaultLangNm = nameEN;
        }
        else if (buyerLangCd.equals("ja")) //일본어
        {
            defaultLangNm = nameJA;
        }
        else if (buyerLangCd.equals("zh-cn")) //중국어(중국)
        {
            defaultLangNm = nameZH_CN;
        }
        else if (buyerLangCd.equals("zh-hk")) //중국어(홍콩)
        {
            defaultLangNm = nameZH_HK;
        }
        else if (buyerLangCd.equals("id")) //인도네시아어
        {
            defaultLangNm = nameID;
        }

        // Trimming first means a blank language name such as "  " becomes empty and triggers the
        // English fallback below.
        if (!TextUtils.isEmpty(defaultLangNm))
            defaultLangNm = defaultLangNm.trim();
        // nameEN is trimmed too, so a blank English name falls through to gdNm.
        if (TextUtils.isEmpty(defaultLangNm)) {
            defaultLangNm = nameEN;
        }
        if (!TextUtils.isEmpty(defaultLangNm))
            defaultLangNm = defaultLangNm.trim();

        // gdNm is returned untrimmed, and it may be null if the server sent none.
        if (TextUtils.isEmpty(defaultLangNm)) {
            defaultLangNm = gdNm;
        }

        return defaultLangNm;
    }


    /**
     *
     * 다국어 상품 이름 Map key(code)를 대문자로 변환( 예 : en => EN )
     */
    public String getUpperCaseLangCode(String langCode) {
        // Null or empty becomes "", which upper-cases to "" and simply misses in the map.
        if (TextUtils.isEmpty(langCode))
            langCode = "";
        else {
            // Only Chinese codes get their hyphen turned into an underscore, so "zh-tw" becomes
            // "ZH_TW", while a code like "pt-br" stays "PT-BR".
            if (langCode.contains("zh-") )
                langCode = langCode.replace("-","_");
        }

        // toUpperCase uses the default locale.
        langCode = langCode.toUpperCase();

        return langCode;
    }

    public String getQstamp() {
        return qStamp;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSimpleAddr() {
        return simpleAddr;
    }

    public int getQooboRankPoint() {
        return qooboRankPoint;
    }

    public void setQooboRankPoint(int qooboRankPoint) {
        this.qooboRankPoint = qooboRankPoint;
    }

    public long getQooboShowedTime() {
        return qooboShowedTime;
    }

    public void setQooboShowedTime(long qooboShowedTime) {
        this.qooboShowedTime = qooboShowedTime;
    }

    // 클릭 기록이 없으면 가장 큰 값으로 취급
    public long getQooboClickTime() {
        return qooboClickTime == 0L ? Long.MAX_VALUE : qooboClickTime;
    }

    public void setQooboClickTime(long qooboClickTime) {
        this.qooboClickTime = qooboClickTime;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getFilterShipTo() {
        return filterShipTo;
    }

    public boolean isPrimeToday() {
        return "Y".equalsIgnoreCase(primeTodayYN);
    }

    public boolean isMyWisFarmGoods() {
        // Case-insensitive "Y" check; the empty check only short-circuits null and "".
        return !TextUtils.isEmpty(myWisFarmGoodsYN) && "Y".equalsIgnoreCase(myWisFarmGoodsYN);
    }

    /**
     * Boxed Double from QMathUtils with 0 as the default for missing or bad text.
     */
    public Double getShareRewardPrice() {
        return QMathUtils.parseDouble(this.shareRewardPrice, 0);
    }

    public Double getTotalRewardAmount() {
        return QMathUtils.parseDouble(this.totalRewardAmount, 0);
    }

    /**
     * True when the two reward amounts add up to more than 0. For example, 0 and 150 give true,
     * while both missing give 0 and therefore false.
     */
    public boolean isRewardItem() {
        // QB 서비스에서는 해당하지 않는 기능
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) return false;

        // Each amount is parsed separately with a default of 0, so one bad value does not hide the
        // other.
        double totalReward = QMathUtils.parseDouble(this.shareRewardPrice, 0) + QMathUtils.parseDouble(this.totalRewardAmount, 0);

        return (totalReward > 0);
    }

    public String getBuildingInfo() {
        return buildingInfo;
    }

    public String getUnitSellPrice() {
        return unitSellPrice;
    }

    public String getUnitSymbol() {
        return unitSymbol;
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


    public boolean getIsPremier() {
        return "Y".equalsIgnoreCase(isPremier);
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandNo() {
        return brandNo;
    }

    /**
     * Shop Live VC No 값이 0 경우 비디오가 없음을 표시
     */
    public int getShopLiveVcNo() {
        // An absent or empty value also yields 0, so a missing number reads the same as no video.
        return !TextUtils.isEmpty(shopLiveVcNo) ? Integer.parseInt(shopLiveVcNo) : 0;
    }

    public String getAdLiveBannerThumbnailImageUrl() {
        return adLiveBannerThumbnailImageUrl;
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

    public String getOmniGoodsYn() {
        return omniGoodsYn;
    }

    public String getOmniGoodsCurrency() {
        return omniGoodsCurrency;
    }

    public String getItemVideoThumbImgUrl() {
        return itemVideoThumbImgUrl;
    }

    public String getItemVideoPlayUrl() {
        return itemVideoPlayUrl;
    }

    public String getItemVideoType() {
        return itemVideoType;
    }

    public String getInventoryPrice() {
        return inventoryPrice;
    }

    public String getSelName() {
        return selName;
    }

    public String getSelValue() {
        return selValue;
    }

    public String getOptYN() {
        return optYN;
    }

    /**
     * Only null is replaced with ""; an empty string from the server is returned as is.
     */
    public String getWholesaleDispType() { return wholesaleDispType == null ? "" : wholesaleDispType; }

    /**
     * Converted through QMathUtils.parseInt, as is the discount project number below.
     */
    public int getWisFarmOrderLimitProjectNo() { return QMathUtils.parseInt(wisFarmOrderLimitProjectNo); }

    public int getWisFarmDiscountProjectNo() { return QMathUtils.parseInt(wisFarmDiscountProjectNo); }
}
