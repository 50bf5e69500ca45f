/*
 * Holds the data for sharing an item, as Gson maps it from snake_case JSON keys: link, title,
 * image, grade, price, reward texts and page flags. Most getters return the raw strings. A few
 * convert values: the price to a double, Y/true strings to booleans, a default page type, and an
 * exception-present check.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ShareInfoData {


    @SerializedName("url")
    private String url;                 // 공유링크
    @SerializedName("title")
    private String title;               // 타이틀
    @SerializedName("image")
    private String image;               // 메인 썸네일 이미지
    @SerializedName("customer_grade")
    private String customerGrade;       // 회원 Grade
    @SerializedName("customer_grade_point")
    private String customerGradePoint;  // 그레이드 데이터
    @SerializedName("final_price")
    private String finalPrice;          // 판매가격
    @SerializedName("rewards_info_text")
    private String rewardsInfoText;     // 적립금 텍스트
    @SerializedName("curator_affiliate_reward")
    private String curatorAffiliateReward;  // 큐레이터 적립금 데이터
    @SerializedName("share_affiliate")
    private String shareAffiliate;
    @SerializedName("shoppingtalk_affiliate")
    private String shoppingtalkAffiliate;
    @SerializedName("final_text")
    private String finalText;
    @SerializedName("seller_type")
    private String sellerType;          // 판매자 Type
    @SerializedName("price_show_yn")
    private String priceShowYn;         // 금액 보기
    @SerializedName("open_page_type")
    private String openPageType;         // 페이지 오픈 타입
    @SerializedName("available_curator_register")
    private String availableCuratorRegister;  // curator 등록 가능 여부
    @SerializedName("ex_type")
    private String exceptionType;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCustomerGrade() {
        return customerGrade;
    }

    public String getCustomerGradePoint() {
        return customerGradePoint;
    }

    /**
     * Returns a boxed Double that is never null. A null or empty price gives 0.0, and any other
     * string is parsed with Double.parseDouble, which throws NumberFormatException on non-numeric
     * text.
     */
    public Double getFinalPrice() {
        double finalPriceDouble = 0f;
        if (!TextUtils.isEmpty(finalPrice)) {
            finalPriceDouble = Double.parseDouble(finalPrice);
        }
        return finalPriceDouble;
    }

    public String getFinalText() {
        return finalText;
    }

    /**
     * Exact, case-sensitive comparison: only "Y" shows the price, and a null value means hidden.
     */
    public boolean isPriceShow() {
        return "Y".equals(priceShowYn);
    }

    public String getRewardsInfoText() {
        return rewardsInfoText;
    }

    public String getCuratorAffiliateReward() {
        return curatorAffiliateReward;
    }

    public String getShareAffiliate() {
        return shareAffiliate;
    }

    public String getShoppingtalkAffiliate() {
        return shoppingtalkAffiliate;
    }

    public String getSellerType() {
        return sellerType;
    }

    /**
     * A null or empty value is replaced with "2", so callers always get a non-empty string.
     */
    public String getOpenPageType() {
        String value = openPageType;
        if(TextUtils.isEmpty(value)) {
            value = "2";
        }
        return value;
    }

    /**
     * The null/empty check runs first because toLowerCase on null would throw. After lowercasing,
     * "True" and "TRUE" both give true, and anything else gives false.
     */
    public boolean isAvailableCuratorRegister() {
        boolean isAvailable = false;
        if(!TextUtils.isEmpty(availableCuratorRegister)) {
            isAvailable = "true".equals(availableCuratorRegister.toLowerCase());
        }
        return isAvailable;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    /**
     * True whenever any non-empty exception type was sent. The actual value is read through
     * getExceptionType.
     */
    public boolean isExceptionType() {
        return !TextUtils.isEmpty(exceptionType);
    }
}
