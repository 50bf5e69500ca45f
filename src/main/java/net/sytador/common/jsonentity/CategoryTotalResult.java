/*
 * Holds one category page response as Gson maps it: each SerializedName key binds a JSON field to
 * the promotion block, the search items and their paging info, the grouping and setting data, best
 * sellers, fit items and a bid HTML string. The class has no setters or constructors, so every
 * getter returns what the JSON held, or null when a key was absent.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryTotalResult extends JsonBaseObject {

    @SerializedName("CategoryPromotion")
    private CategoryTopContents categoryTopContents;
    @SerializedName("SearchItems")
    private List<SytadorSearchAPIResult> searchItems;
    @SerializedName("SearchItemsPageInfo")
    private SearchResultData.PageInfo pageInfo;
    @SerializedName("CategorySearchItemsGroupResult")
    private SearchItemsResult.SearchGroupsResult categorySearchItemsGroupResult;
    @SerializedName("CategorySearchItemsSetting")
    private SearchItemsResult.SearchItemsSetting categorySearchItemsSetting;
    @SerializedName("BestSellerItems")
    private SearchBestSellerItems bestSellerItems;
    @SerializedName("FitItems")
    private List<SytadorSearchAPIResult> fitItemList;
    /**
     * Kept as the raw HTML string from the response; nothing in this class parses or escapes it.
     */
    @SerializedName("BidHtml")
    private String bidHtml;


    /**
     * The getter is named after the JSON key CategoryPromotion rather than after the field it
     * returns.
     */
    public CategoryTopContents getCategoryPromotion() {
        return categoryTopContents;
    }

    public List<SytadorSearchAPIResult> getSearchItems() {
        return searchItems;
    }

    public SearchResultData.PageInfo getPageInfo() {
        return pageInfo;
    }

    public SearchItemsResult.SearchGroupsResult getCategorySearchItemsGroupResult() {
        return categorySearchItemsGroupResult;
    }

    public SearchItemsResult.SearchItemsSetting getCategorySearchItemsSetting() {
        return categorySearchItemsSetting;
    }

    public SearchBestSellerItems getBestSellerItems() {
        return bestSellerItems;
    }

    /**
     * Returns the list bound from the FitItems key.
     */
    public List<SytadorSearchAPIResult> getFitItemList() {
        return fitItemList;
    }

    public String getBidHtml() {
        return bidHtml;
    }


}
