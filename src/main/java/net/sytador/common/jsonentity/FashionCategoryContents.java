/*
 * Plain data holder for one fashion category group: its name and code, plus lists of large and
 * medium categories, brand rankings, brand zone entries and premium shops. Every field is public
 * and written directly by Gson from its named key. There are no getters or parsing, so callers
 * read the strings as sent and must expect null for any list the response omits.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FashionCategoryContents {
    @SerializedName("GroupCategoryName")
    public String groupCategoryName;
    @SerializedName("GroupCategoryCode")
    public String groupCategoryCode;
    @SerializedName("LargeCategoryList")
    public ArrayList<Category> largeCategoryList;
    @SerializedName("MediumCategoryList")
    public ArrayList<Category> mediumCategoryList;
    @SerializedName("GroupCategoryBrandRank")
    public ArrayList<BrandRank> brandRankList;
    @SerializedName("GroupCategoryBrandZone")
    public ArrayList<BrandZone> brandZoneList;
    @SerializedName("GroupCategoryPremiumShop")
    public ArrayList<PremiumShop> premiumShopList;

    /**
     * Used for both the large and the medium category lists. ResultCount stays a string, so any
     * numeric use is up to the caller.
     */
    public static class Category {
        @SerializedName("CategoryName")
        public String categoryName;
        @SerializedName("CategoryCode")
        public String categoryCode;
        @SerializedName("ParentCategoryCode")
        public String parentCategoryCode;
        @SerializedName("ConnectUrl")
        public String connectUrl;
        @SerializedName("CategoryType")
        public String categoryType;
        @SerializedName("ResultCount")
        public String resultCount;
    }

    /**
     * PRIORITY and BRAND_SCALE stay strings, so any ordering or scaling is left to the caller.
     */
    public static class BrandRank {
        @SerializedName("PRIORITY")
        public String priority;
        @SerializedName("BRAND_NM")
        public String brandName;
        @SerializedName("BRAND_NO")
        public String brandNo;
        @SerializedName("BRAND_SCALE")
        public String brandScale;
        @SerializedName("BRAND_URL")
        public String brandUrl;
        @SerializedName("LOGO_IMAGE")
        public String logo;
    }

    /**
     * One brand zone entry, carrying a title, icon, text and action string.
     */
    public static class BrandZone {
        @SerializedName("SeqNo")
        public String seqNo;
        @SerializedName("Title")
        public String title;
        @SerializedName("IconImage")
        public String iconImage;
        @SerializedName("Text")
        public String text;
        @SerializedName("Action")
        public String action;
    }

    /**
     * One premium shop entry: title, image, landing URL and seller customer number.
     */
    public static class PremiumShop {
        @SerializedName("Title")
        public String title;
        @SerializedName("ShopImage")
        public String shopImage;
        @SerializedName("ShopLandingURL")
        public String shopLandingUrl;
        @SerializedName("SellerCustNo")
        public String sellerCustNo;
    }

}
