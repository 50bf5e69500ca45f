/*
 * Carries one page of category image results: the result items, paging info, and a nested list of
 * category search result groups under the DumyData key.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryImageResult extends JsonBaseObject {
    @SerializedName("ResultList")
    private List<SytadorSearchAPIResult> imageResult;
    @SerializedName("PageInfo")
    private CategoryImageResultInfo pageInfo;

    /**
     * Each inner list is one group of CategorySearchResult entries.
     */
    @SerializedName("DumyData")
    private List<List<CategorySearchResult>> arrayOfCategorySearchResult;

    public List<List<CategorySearchResult>> getArrayOfCategorySearchResult() {
        return arrayOfCategorySearchResult;
    }

    public CategoryImageResultInfo getPageInfo() {
        return pageInfo;
    }

    public List<SytadorSearchAPIResult> getImageResult() {
        return imageResult;
    }
}
