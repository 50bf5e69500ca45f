/*
 * Holds search filter options read from JSON: price range, category values, brand display and
 * search settings, and a search banner. Getters turn the text values into forms callers can use
 * directly: empty price bounds become "", counts become ints with 0 for empty text, and flags
 * become booleans.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.sytador.common.utils.QMathUtils;

public class SearchExtendOption {

    @SerializedName("IS_USE_PRICE")
    private String isUsePrice;
    @SerializedName("PRICE_MIN")
    private String priceMin;
    @SerializedName("PRICE_MAX")
    private String priceMax;

    @SerializedName("IS_USE_CATEGORY")
    private String isUseCategory;
    @SerializedName("BRAND_SEARCH_AREA_OPEN")
    private String brandSearchAreaOpen;
    @SerializedName("CATEGORY_SEARCH_VALUE")
    private List<CategoryValue> categoryValues;
    @SerializedName("CATEGORY_SEARCH_NAME")
    private String categorySearchName;
    @SerializedName("FEATURE_BRAND_DISPLAY")
    private String featureBrandDisplay;
    @SerializedName("BRAND_DISPLAY")
    private String brandDisplay;
    @SerializedName("FEATURED_BRAND_DISPLAY_MAX_CNT")
    private String featuredBrandDisplayMaxCount;
    @SerializedName("BRAND_DISPLAY_MAX_CNT")
    private String brandDisplayMaxCount;
    @SerializedName("FEATURED_BRAND_SEARCH_PRIORITY")
    private String featuredBrandSearchPriority;
    @SerializedName("BRAND_SEARCH_PRIORITY")
    private String brandSearchPriority;
    @SerializedName("IS_USE_BRAND_SEARCH")
    private String isUseBrandSearch;
    @SerializedName("IS_PARTIAL_MATCH")
    private String isPartialMatch;
    @SerializedName("SEARCH_BANNER_CONNECT_URL")
    private String bannerUrl;
    @SerializedName("SEARCH_BANNER_IMG")
    private String bannerImg;

    public String getIsUsePrice() {
        return isUsePrice;
    }

    /**
     * Null or empty text gives "", so the result is never null; any other text is returned as is,
     * without parsing.
     */
    public String getPriceMin() {
        return !TextUtils.isEmpty(priceMin) ? priceMin : "";
    }

    public String getPriceMax() {
        return !TextUtils.isEmpty(priceMax) ? priceMax : "";
    }

    public String getIsUseCategory() {
        return isUseCategory;
    }

    /**
     * These flags read true only for "true" in any case.
     */
    public boolean isBrandSearchAreaOpen() {
        return "true".equalsIgnoreCase(brandSearchAreaOpen);
    }

    /**
     * Null when the JSON has no CATEGORY_SEARCH_VALUE array.
     */
    public List<CategoryValue> getCategoryValues() {
        return categoryValues;
    }

    public String getCategorySearchName() {
        return categorySearchName;
    }

    public boolean isFeatureBrandDisplay() {
        return "true".equalsIgnoreCase(featureBrandDisplay);
    }

    public boolean isBrandDisplay() {
        return "true".equalsIgnoreCase(brandDisplay);
    }

    /**
     * Empty or null text gives 0 without parsing; "5" gives 5 through QMathUtils.parseInt, and the
     * result for non-numeric text is decided there.
     */
    public int getFeaturedBrandDisplayMaxCount() {
        return !TextUtils.isEmpty(featuredBrandDisplayMaxCount) ? QMathUtils.parseInt(featuredBrandDisplayMaxCount) : 0;
    }

    public int getBrandDisplayMaxCount() {
        return !TextUtils.isEmpty(brandDisplayMaxCount) ? QMathUtils.parseInt(brandDisplayMaxCount) : 0;
    }

    /**
     * Priorities are returned as raw text; nothing here parses or compares them.
     */
    public String getFeaturedBrandSearchPriority() {
        return featuredBrandSearchPriority;
    }

    public String getBrandSearchPriority() {
        return brandSearchPriority;
    }

    public boolean isUseBrandSearch() {
        return "true".equalsIgnoreCase(isUseBrandSearch);
    }

    /**
     * Unlike the other flags, this one reads true for "Y" in either case, so the text "true" gives
     * false.
     */
    public boolean isPartialMatch() {
        return "Y".equalsIgnoreCase(isPartialMatch);
    }

    public String getBannerConnectUrl() {
        return bannerUrl;
    }

    public String getBannerImg() {
        return bannerImg;
    }


    /**
     * One category choice from the CATEGORY_SEARCH_VALUE array, read as a name and code pair.
     */
    public static class CategoryValue {
        @SerializedName("Name")
        private String name;
        @SerializedName("Code")
        private String code;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
