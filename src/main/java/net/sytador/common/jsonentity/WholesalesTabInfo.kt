/*
 * Maps one page of wholesale search results from JSON: items, category facets, paging numbers and
 * a display flag kept as a string. Every field is nullable, so callers must handle keys that are
 * absent.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class WholesalesTabInfo(
        @SerializedName("ItemList")           val itemList: List<SytadorSearchAPIResult>? = null,
        @SerializedName("FacetCategoryList")  val facetCategoryList: List<CategorySearchResult>? = null,
        @SerializedName("TotalPageNo")        val totalPageNo: Int?,
        @SerializedName("TotalPageCount")     val totalPageCount: Int?,
        @SerializedName("PageSize")           val pageSize: Int?,
        @SerializedName("DisplayYN")          var displayYN: String?) : JsonBaseObject()
