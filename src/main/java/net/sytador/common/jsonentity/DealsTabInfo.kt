/*
 * Holds one page of deals-tab JSON: items, category facets, paging counts and a display flag.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Only the two lists default to null, so direct callers must supply the other four values.
 */
data class DealsTabInfo(
        @SerializedName("ItemList")
        val itemList: List<SytadorSearchAPIResult>? = null,
        @SerializedName("FacetCategoryList")
        val facetCategoryList: List<CategorySearchResult>? = null,
        @SerializedName("TotalPageNo")
        val totalPageNo: Int?,
        @SerializedName("TotalPageCount")
        val totalPageCount: Int?,
        @SerializedName("PageSize")
        val pageSize: Int?,
        @SerializedName("DisplayYN")
        var displayYN: String?) : JsonBaseObject()
