/*
 * Gson-mapped description of a featured shop: logo, title, promotion banner or HTML, landing URLs,
 * badge flags and a goods list. The "YN"-style string fields are turned into booleans by the is*
 * methods, which match case-insensitively, so "y" counts the same as "Y". The has* checks let
 * callers decide what to render: hasData needs both a title and a shop URL, and isHTML looks only
 * at the mobile HTML. getGoodsList caps what callers see at six items.
 */
package net.sytador.common.jsonentity.pagelog;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.jsonentity.FeaturedShopGoodsInfo;

public class FeaturedShopInfo {
    @SerializedName("ShopImage")
    private String shopImage; // 쇼핑샵 로고 이미지
    @SerializedName("Title")
    private String title; // 제목
    @SerializedName("PromotionType")
    private String promotionType; // 프로모션 타입
    @SerializedName("BannerImage")
    private String bannerImageUrl; // 프로모션 이미지 url
    @SerializedName("MobileHtml")
    private String mobileHtml; // 광고 html
    @SerializedName("BannerLandingURL")
    private String bannerUrl; // 광고 연결 url
    @SerializedName("ShopLandingURL")
    private String shopUrl; // 샵 연결 url
    @SerializedName("CouponYN")
    private String couponYn; // 쿠폰 표시 Y이면 보이기
    @SerializedName("ShopInfomationType")
    private String shopInfomationType; // 브랜드샵
    @SerializedName("OfficialBrandStoreYN")
    private String officialBrandYN; // 오피셜 브랜드샵 Y
    @SerializedName("MameMonImg")
    private String mameMonImg; // 마메몬
    @SerializedName("SellerPoint")
    private String sellerPoint; // 판매자 포인트 아이콘
    @SerializedName("SellerGrade")
    private String sellerGrade; // 셀러 등급 아이콘
    @SerializedName("GoodsList")
    private List<FeaturedShopGoodsInfo> goodsList = new ArrayList<>(); // 상품정보

    public String getShopImageUrl() {
        return shopImage;
    }

    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            // Returns an empty string instead of null, so callers can set it on a view without a
            // null check.
            return "";
        }
        return title;
    }

    public boolean isBrandShop() {
        // True only for the exact word BRANDSHOP, ignoring case; null, empty or any other value
        // gives false.
        return (!TextUtils.isEmpty(shopInfomationType)) && ("BRANDSHOP".equalsIgnoreCase(shopInfomationType));
    }

    public boolean isCoupon() {
        return (!TextUtils.isEmpty(couponYn)) && ("Y".equalsIgnoreCase(couponYn));
    }

    public boolean isOfficialBrand() {
        return (!TextUtils.isEmpty(officialBrandYN)) && ("Y".equalsIgnoreCase(officialBrandYN));
    }

    /**
     * Treats the MameMonImg field as a flag: only "Y", in any case, makes this true, whatever
     * image value it might otherwise hold.
     */
    public boolean isMameQ() {
        return (!TextUtils.isEmpty(mameMonImg)) && ("Y".equalsIgnoreCase(mameMonImg));
    }

    public boolean hasGoodsList() {
        return goodsList != null && goodsList.size() > 0;
    }

    public boolean hasBannerImage() {
        // An empty string counts as no banner, the same as null.
        return bannerImageUrl != null && bannerImageUrl.isEmpty() == false;
    }

    public boolean isHTML() {
        return !TextUtils.isEmpty(getMobileHtml());
    }

    public boolean hasData() {
        // Reads the raw title field, not getTitle, so a null or empty title makes this false even
        // though getTitle would return "".
        return !TextUtils.isEmpty(this.title) && !TextUtils.isEmpty(shopUrl);
    }

    public String getSellerPoint() {
        return sellerPoint;
    }

    public String getSellerGrade() {
        return sellerGrade;
    }

    public List<FeaturedShopGoodsInfo> getGoodsList() {
        // With more than six goods, subList returns a view of the first six that stays backed by
        // the full list; with ten items the caller gets indexes 0 to 5. Six or fewer, or null, are
        // returned as they are.
        if (goodsList != null && goodsList.size() > 6) {
            return goodsList.subList(0, 6);
        }
        return goodsList;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBannerConnUrl() {
        return bannerUrl;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getMobileHtml() {
        return mobileHtml;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setMobileHtml(String mobileHtml) {
        this.mobileHtml = mobileHtml;
    }

    /**
     * Despite its name, this writes bannerImageUrl, the value read by getBannerImageUrl and
     * hasBannerImage, and leaves bannerUrl unchanged.
     */
    public void setBannerUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }
}
