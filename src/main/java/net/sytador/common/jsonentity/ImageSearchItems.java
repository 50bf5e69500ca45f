/*
 * Response that adds search results and best-seller items to the notice info inherited from
 * JsonBaseObject.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class ImageSearchItems extends JsonBaseObject {
    /**
     * Both fields stay null when their JSON keys are absent.
     */
    @SerializedName("SearchItems")
    private CategoryImageResult searchItems;

    @SerializedName("BestSellerItems")
    private SearchBestSellerItems bestSellerItems;

    public CategoryImageResult getSearchItems() {
        return searchItems;
    }

    public SearchBestSellerItems getBestSellerItems() {
        return bestSellerItems;
    }
}
