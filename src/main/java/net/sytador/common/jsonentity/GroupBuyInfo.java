/*
 * Parsed group-buy page data: banners, deal, group-buy and plus item lists, recommendation lists,
 * a keyword banner and counts. Besides plain getters, it builds display lists by combining the
 * plus list with the main item list. It also turns Y/N and numeric string fields into booleans and
 * ints. The creation time is not parsed but stamped by writeCreateTime, so it stays 0 until that
 * is called.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupBuyInfo extends JsonBaseObject {
    @SerializedName("is_share_plus_item_yn")
    private String sharePlusItemYN;
    @SerializedName("is_all_re_search")
    private String researchAllYN;

    @SerializedName("BannerList")
    private List<DailyDealInfo.Banner> mBannerList;
    @SerializedName("DealItemsList")
    private MobileAppDealItems mDealItemList;
    @SerializedName("GroupBuyItemList")
    private MobileAppDealItems mItemList;
    @SerializedName("GroupBuyPlusItemList")
    private MobileAppDealItems mPlusItemList;
    @SerializedName("KeywordBanner")
    private String mKeywordBanner;
    @SerializedName("KeywordBannerLandingURL")
    private String mKeywordBannerUrl;
    @SerializedName("GroupBuyBidHtml")
    private String groupBuyBidHtml;

    @SerializedName("RecommendItems")
    private List<SytadorSearchAPIResult> recommendItems;
    @SerializedName("SharePlusItems")
    private List<SytadorSearchAPIResult> sharePlusItems;

    @SerializedName("ItemCount")
    private int mItemCount;
    @SerializedName("PlusItemCount")
    private String plusItemCount;

    private long createdTimeMs;
    public void writeCreateTime() {
        createdTimeMs = System.currentTimeMillis();
    }

    public long getCreatedTimeMs() {
        return createdTimeMs;
    }

    public List<DailyDealInfo.Banner> getBannerList() {
        return mBannerList;
    }

    public MobileAppDealItems getPlusItemList() {
        return mPlusItemList;
    }

    /**
     * Unlike the other combining methods, this one changes the stored plus list: it creates the
     * list when null and appends the whole main list when it holds fewer than 6 items.
     */
    public MobileAppDealItems getMainPlusItemList() {
        if (mPlusItemList == null) mPlusItemList = new MobileAppDealItems();

        // For example, 2 plus items and 5 main items give 7 after the call, and later calls add
        // nothing because 7 is not below 6.
        if (mPlusItemList.size() < 6) {
            if (mItemList != null) mPlusItemList.addAll(mItemList);
        }

        return mPlusItemList;
    }

    /**
     * Builds a new list on each call and leaves the stored lists untouched. It takes all plus
     * items first and then, only when that gives fewer than 3, every main item. For example, 1
     * plus and 4 main items give 5, while 3 plus items give just those 3.
     */
    public MobileAppDealItems getMainGroupBuyTopList() {
        MobileAppDealItems dealItems = new MobileAppDealItems();

        if (mPlusItemList != null && mPlusItemList.size() > 0)
            dealItems.addAll(mPlusItemList);
        if (dealItems.size() < 3) {
            if (mItemList != null && mItemList.size() > 0) {
                MobileAppDealItems tempList = new MobileAppDealItems();
                tempList.addAll(mItemList);

                dealItems.addAll(tempList);
            }
        }
        return dealItems;
    }

    /**
     * Returns a new list holding the main items, which is empty rather than null when mItemList is
     * null or empty.
     */
    public MobileAppDealItems getMainGroupBuyBottomList() {
        MobileAppDealItems dealItems = new MobileAppDealItems();

        if (mItemList != null && mItemList.size() > 0)
            dealItems.addAll(mItemList);

        return dealItems;
    }

    public MobileAppDealItems getItemList() {
        return mItemList;
    }

    public MobileAppDealItems getDealItemList() {
        return mDealItemList;
    }

    public String getKeywordBanner() {
        return mKeywordBanner;
    }

    public String getKeywordBannerUrl() {
        return mKeywordBannerUrl;
    }

    public int getItemCount() {
        return mItemCount;
    }

    public int getPlusItemCount() {
        // The count arrives as a string: null or empty gives 0, and otherwise it is parsed, so a
        // non-numeric value throws NumberFormatException.
        return !TextUtils.isEmpty(plusItemCount) ? Integer.parseInt(plusItemCount) : 0;
    }

    /**
     * Replaces the main list that feeds getMainPlusItemList, getMainGroupBuyTopList and
     * getMainGroupBuyBottomList.
     */
    public void setItemList(MobileAppDealItems itemList) {
        mItemList = itemList;
    }

    public List<SytadorSearchAPIResult> getRecommendItems() {
        return recommendItems;
    }

    public List<SytadorSearchAPIResult> getSharePlusItems() {
        return sharePlusItems;
    }

    /**
     * Only Y or y gives true, and null or any other value gives false; getSharePlusItemYN follows
     * the same rule.
     */
    public boolean isResearchedAll() {
        return "Y".equalsIgnoreCase(researchAllYN);
    }

    public boolean getSharePlusItemYN() {
        return "Y".equalsIgnoreCase(sharePlusItemYN);
    }

    public String getGroupBuyBidHtml() {
        return groupBuyBidHtml;
    }

    /**
     * Banner fields mapped from JSON keys. The setters let code fill an instance by hand, with no
     * setter for the HTML value.
     */
    public static class GroupBuyBanner {
        @SerializedName("BannerImage")
        private String mBannerImage;
        @SerializedName("BannerImageLinkURL")
        private String mBannerImageUrl;
        @SerializedName("TargetGender")
        private String mTargetGender;
        @SerializedName("HTML")
        private String mHTML;

        public String getBannerImage() {
            return mBannerImage;
        }

        public String getBannerImageUrl() {
            return mBannerImageUrl;
        }

        public String getTargetGender() {
            return mTargetGender;
        }

        public String getHTML() {
            return mHTML;
        }

        public void setmBannerImage(String mBannerImage) {
            this.mBannerImage = mBannerImage;
        }

        public void setmBannerImageUrl(String mBannerImageUrl) {
            this.mBannerImageUrl = mBannerImageUrl;
        }

        public void setmTargetGender(String mTargetGender) {
            this.mTargetGender = mTargetGender;
        }
    }
}
