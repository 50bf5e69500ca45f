/*
 * Models the daily deal response: banners, deal and fit item groups, recommended and deal-plus
 * search results, a page size and a bid HTML snippet, each filled by Gson from its named key.
 * Beside the JSON data it keeps a local creation time that callers stamp with writeCreateTime. The
 * ValueCheck and RequiredValue annotations mark the re-search flag for the qlibrary value check.
 * Only getPageSize and isResearchedAll turn strings into typed values.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.sytador.qlibrary.valuecheck.RequiredValue;
import net.sytador.qlibrary.valuecheck.ValueCheck;

@ValueCheck
public class DailyDealInfo extends JsonBaseObject {

    /**
     * Stays 0 until writeCreateTime stamps it with the wall-clock time in milliseconds.
     */
    private long createdTimeMs;// 생성 시각

    public void writeCreateTime() {
        createdTimeMs = System.currentTimeMillis();
    }

    public long getCreatedTimeMs() {
        return createdTimeMs;
    }

    @RequiredValue
    @SerializedName("is_all_re_search")
    private String researchAllYN;

    @SerializedName("BannerList")
    private List<Banner> bannerList;

    @SerializedName("DealPlus")
    private List<SytadorSearchAPIResult> dealPlus;

    public List<SytadorSearchAPIResult> getDealPlusItems() {
        return dealPlus;
    }

    @SerializedName("DealItemList")
    private MobileAppDealItems dealItemsList;

    /**
     * Replaces the Gson-filled deal item group, so later getDealItemsList calls return the given
     * object.
     */
    public void setDealItemsList(MobileAppDealItems dealItems) {
        dealItemsList = dealItems;
    }

    public MobileAppDealItems getDealItemsList() {
        return dealItemsList;
    }

    @SerializedName("FitItemList")
    private MobileAppDealItems fitItemList;

    @SerializedName("RecommendItems")
    private List<SytadorSearchAPIResult> recommendItems;

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public MobileAppDealItems getFitItemList() {
        return fitItemList;
    }

    public List<SytadorSearchAPIResult> getRecommendItems() {
        return recommendItems;
    }

    @SerializedName("PageSize")
    private String pageSize;

    /**
     * A null or empty PageSize gives 150, and "40" gives 40. Non-numeric text such as "abc" throws
     * NumberFormatException.
     */
    public int getPageSize() {
        return TextUtils.isEmpty(pageSize) ? 150 : Integer.parseInt(pageSize);
    }

    public boolean isResearchedAll() {
        // The match ignores case, so "Y" and "y" both count; null gives false.
        return "Y".equalsIgnoreCase(researchAllYN);
    }

    /**
     * Static nested, so it can be created without an enclosing DailyDealInfo.
     */
    public static class Banner {
        @SerializedName("BannerImage")
        private String bannerImage;

        @SerializedName("BannerImageLinkURL")
        private String bannerImageLinkUrl;

        @SerializedName("BannerHtml")
        private String bannerHtml;

        public String getBannerImage() {
            return bannerImage;
        }

        public String getBannerImageLinkUrl() {
            return bannerImageLinkUrl;
        }

        public String getBannerHtml() {
            return bannerHtml;
        }
    }

    @SerializedName("DailyDealBidHtml")
    private String dailyDealBidHtml;

    public String getDailyDealBidHtml() {
        return dailyDealBidHtml;
    }

}
