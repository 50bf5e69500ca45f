/*
 * Holds one time-sale response: an ongoing deal block and two upcoming ones, each with its own
 * time string, plus banners, paging values, recommended items and a bid HTML fragment. The
 * combined GlobalTimeSaleTime string is split on a comma by two getters: the first part is a time
 * and the second is a Y flag. A creation timestamp is not part of the JSON mapping and is stamped
 * by writeCreateTime, so its value depends on that call having been made.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeSaleInfo extends JsonBaseObject {

    /**
     * Set only through writeCreateTime and read with getCreatedTimeMs. It stays 0 until the stamp
     * is written.
     */
    private long createedTimeMs;

    @SerializedName("BannerList")
    private List<DailyDealInfo.Banner> bannerList;

    @SerializedName("PageSize")
    private String pageSize;
    @SerializedName("TotalPageCount")
    private String totalPagecount;

    @SerializedName("OngoingTime")
    private String onGoingTime;
    @SerializedName("Upcoming1Time")
    private String upComing1Time;
    @SerializedName("Upcoming2Time")
    private String upComing2Time;

    @SerializedName("Ongoing")
    private MobileAppDealItems onGoing;
    @SerializedName("Upcoming1")
    private MobileAppDealItems upComing1;
    @SerializedName("Upcoming2")
    private MobileAppDealItems upComing2;

    @SerializedName("GlobalTimeSaleTime")
    private String globalTimeSaleTime;

    @SerializedName("RecommendItems")
    private List<SytadorSearchAPIResult> recommendItems;

    @SerializedName("is_all_re_search")
    private String researchAllYN;

    @SerializedName("TimeSaleBidHtml")
    private String timeSaleBidHtml;

    /**
     * Records the current wall-clock time in milliseconds, letting callers measure the age of this
     * data.
     */
    public void writeCreateTime() {
        createedTimeMs = System.currentTimeMillis();
    }

    public long getCreatedTimeMs() {
        return createedTimeMs;
    }

    /**
     * Sets the same field as setOnGoing, so the two setters are interchangeable.
     */
    public void setOnGoingItem(MobileAppDealItems items) {
        onGoing = items;
    }

    public MobileAppDealItems getOnGoing() {
        return onGoing;
    }

    public void setOnGoing(MobileAppDealItems onGoing) {
        this.onGoing = onGoing;
    }

    public MobileAppDealItems getUpComing1() {
        return upComing1;
    }

    public MobileAppDealItems getUpComing2() {
        return upComing2;
    }

    public String getOnGoingTime() {
        return onGoingTime;
    }

    public String getUpComing1Time() {
        return upComing1Time;
    }

    public String getUpComing2Time() {
        return upComing2Time;
    }

    /**
     * Returns the part before the first comma, but only when there are at least two parts. For
     * example "X,Y" gives "X". Because String.split drops trailing empty strings, "X," splits to
     * one part and returns null, as does a value with no comma.
     */
    public String getGlobalTimeSaleTime() {
        if (!TextUtils.isEmpty(globalTimeSaleTime)) {
            String[] split = globalTimeSaleTime.split(",");
            if (split.length >= 2) {
                return split[0];
            }
        }
        return null;
    }

    public List<DailyDealInfo.Banner> getBannerList() {
        return bannerList;
    }

    /**
     * Defaults to 150 when the value is null or empty. A non-numeric value makes Integer.parseInt
     * throw NumberFormatException.
     */
    public int getPageSize() {
        return TextUtils.isEmpty(pageSize) ? 150 : Integer.parseInt(pageSize);
    }

    public String getTotalPagecount() {
        return totalPagecount;
    }

    /**
     * Uses the same split as getGlobalTimeSaleTime and is true only when the second part is
     * exactly "Y". For example "X,Y" gives true, while "X,y" or "X" gives false.
     */
    public boolean getGlobalTime() {
        if (!TextUtils.isEmpty(globalTimeSaleTime)) {
            String[] split = globalTimeSaleTime.split(",");
            if (split.length >= 2) {
                return "Y".equals(split[1]);
            }
        }
        return false;
    }

    public List<SytadorSearchAPIResult> getRecommendItems() {
        return recommendItems;
    }

    /**
     * Case-insensitive Y flag, false when the key is missing.
     */
    public boolean isResearchedAll() {
        return "Y".equalsIgnoreCase(researchAllYN);
    }

    public String getTimeSaleBidHtml() {
        return timeSaleBidHtml;
    }
}
