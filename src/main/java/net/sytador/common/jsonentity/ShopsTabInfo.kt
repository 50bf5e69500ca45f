/*
 * Groups a shop search result, a seller nation facet list and a display flag string for one shops
 * tab, read from JSON.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

class ShopsTabInfo(
        @SerializedName("ShopResult") val shopResult: SearchResultData? = null,
        @SerializedName("FacetSellerAddrNationList") val facetSellerAddrNationList: List<CategorySearchResult>? = null,
        @SerializedName("DisplayYN") var displayYN: String?) : JsonBaseObject()
