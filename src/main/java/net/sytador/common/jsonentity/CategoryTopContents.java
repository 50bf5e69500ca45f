/*
 * Holds the content blocks of a category top page parsed by Gson: keyword lists, image
 * classifications, cash content, hot keywords, special banners, premium shops, several deal lists,
 * style and brand sections, and two title links. Each getter hands back the stored reference, so
 * callers see null for any section whose key was missing.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryTopContents extends JsonBaseObject {

    /**
     * Keyword sections are plain strings with no wrapper type.
     */
    @SerializedName("BrandKeyword")
    private List<String> brandKeywordList;

    @SerializedName("PopularKeyword")
    private List<String> popularKeywordList;

    /**
     * The JSON key must match the spelling ImageClassficationList exactly, or the list stays null.
     */
    @SerializedName("ImageClassficationList")
    private List<ImageClassfication> imageClassList;

    @SerializedName("GroupCategoryQcashContents")
    private List<GroupCategoryQcashContents> groupCategoryQcashList;

    @SerializedName("GroupHotKeyword")
    private List<KeywordData> groupKeywordList;

    /**
     * Group and category specials share the BannerDataItem type.
     */
    @SerializedName("GroupSpecial")
    private List<BannerDataItem> groupSpecialList;

    /**
     * Parsed into GroupPremiumShop entries; like every list here, it stays null when its key is
     * absent.
     */
    @SerializedName("GroupPremiumShop")
    private List<GroupPremiumShop> groupPremiumShop;



    /**
     * DailyDeal, GroupBuy, DealPlus and QstyleToday all parse into SytadorSearchAPIResult lists.
     */
    @SerializedName("DailyDeal")
    private List<SytadorSearchAPIResult> dailyDealList;

    @SerializedName("GroupBuy")
    private List<SytadorSearchAPIResult> groupBuyList;

    @SerializedName("DealPlus")
    private List<SytadorSearchAPIResult> dealPlusList;

    @SerializedName("QstyleToday")
    private List<SytadorSearchAPIResult> qStyleList;

    /**
     * The brand style section uses QstyleCategoryBrandInfo instead of the shared result type.
     */
    @SerializedName("QstyleBrandStyle")
    private List<QstyleCategoryBrandInfo> qStyleBrandStyleList;

    /**
     * Brand zone entries use the nested DataList.DataItem type, unlike the other deal sections,
     * which use SytadorSearchAPIResult.
     */
    @SerializedName("BrandZone")
    private List<DataList.DataItem> brandZoneList;

    @SerializedName("CategorySpecial")
    private List<BannerDataItem> categorySpecialList;

    /**
     * The two title links are single strings, not lists.
     */
    @SerializedName("GroupBuyTitleLink")
    private String groupBuyTitleLink;

    @SerializedName("SpecialTitleLink")
    private String specialTitleLink;


    /**
     * Getters return the parsed list itself, so changes made by callers alter this object's data.
     */
    public List<SytadorSearchAPIResult> getDealPlusList() {
        return dealPlusList;
    }

    public List<SytadorSearchAPIResult> getDailyDealList() {
        return dailyDealList;
    }

    public List<SytadorSearchAPIResult> getGroupBuyList() {
        return groupBuyList;
    }

    public List<DataList.DataItem> getBrandZoneList() {
        return brandZoneList;
    }

    public List<String> getBrandKeywordList() {
        return brandKeywordList;
    }

    public List<String> getPopularKeywordList() {
        return popularKeywordList;
    }

    public List<BannerDataItem> getCategorySpecialList() {
        return categorySpecialList;
    }

    public List<ImageClassfication> getImageClassList() {
        return imageClassList;
    }

    public List<GroupCategoryQcashContents> getGroupCategoryQcashList() {
        return groupCategoryQcashList;
    }

    public List<KeywordData> getGroupKeywordList() {
        return groupKeywordList;
    }

    public List<BannerDataItem> getGroupSpecialList() {
        return groupSpecialList;
    }

    public List<GroupPremiumShop> getGroupPremiumShop() {
        return groupPremiumShop;
    }

    public List<SytadorSearchAPIResult> getQStyleList() {
        return qStyleList;
    }

    public List<QstyleCategoryBrandInfo> getQStyleBrandStyleList() {
        return qStyleBrandStyleList;
    }

    public String getSpecialTitleLink() {
        return specialTitleLink;
    }

    public String getGroupBuyTitleLink() {
        return groupBuyTitleLink;
    }
}
