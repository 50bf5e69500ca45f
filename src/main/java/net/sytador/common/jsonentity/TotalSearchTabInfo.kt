/*
 * Holds the per-tab sections of a combined search response. Gson fills each section from its JSON
 * key and leaves it null when that key is absent.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

class TotalSearchTabInfo : JsonBaseObject() {
    @SerializedName("BrandsTabInfo")
    var brandsTabInfo: BrandsTabInfo? = null

    @SerializedName("DealsTabInfo")
    var dealsTabInfo: DealsTabInfo? = null

    @SerializedName("ShopsTabInfo")
    var shopsTabInfo: ShopsTabInfo? = null

    @SerializedName("WholesaleTabInfo")
    var wholesalesTabInfo: WholesalesTabInfo? = null
}
