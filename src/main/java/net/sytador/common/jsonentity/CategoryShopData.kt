/*
 * Holds a category shop response as Gson maps it: the shop search result plus location and
 * seller-country facet lists.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

class CategoryShopData : JsonBaseObject() {

    @SerializedName("ShopResult")
    var shopResult: SearchResultData? = null

    @SerializedName("FacetLocationList")
    var locationList: List<String>? = null

    @SerializedName("FacetSellerAddrNationList")
    var sellerCountryList: List<CategorySearchResult>? = null
}
