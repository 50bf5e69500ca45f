/*
 * Describes one special shop by number, title and URL, together with its listed search result
 * items, keyed by JSON names.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class SpecialShopItem(
        @SerializedName("SPECIAL_SHOP_NO") val shopNo: String?,
        @SerializedName("SPECIAL_SHOP_TITLE") val title: String?,
        @SerializedName("SPECIAL_SHOP_URL") val url: String?,
        @SerializedName("item_list") val itemList: List<SytadorSearchAPIResult>?)
