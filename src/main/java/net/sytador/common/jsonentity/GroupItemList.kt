/*
 * Holds one titled group of search results parsed from JSON; itemList can be replaced after
 * parsing, and lastGroup has no SerializedName key.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class GroupItemList(
        @SerializedName("GROUP_NO")
        val groupNo: String?,
        @SerializedName("GROUP_TITLE")
        val groupTitle: String?,
        @SerializedName("GROUP_URL")
        val groupURL: String?,
        @SerializedName("item_list")
        var itemList: ArrayList<SytadorSearchAPIResult>?,
        var lastGroup: Boolean
)
