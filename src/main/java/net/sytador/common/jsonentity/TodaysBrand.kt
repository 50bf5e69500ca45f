/*
 * Groups search results under a brand group's number, title and link. The item list can be null or
 * replaced after construction.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TodaysBrand (
        @SerializedName("GROUP_NO")
        val groupNo: String?,
        @SerializedName("GROUP_TITLE")
        val groupTitle: String?,
        @SerializedName("GROUP_URL")
        val groupURL: String?,
        @SerializedName("item_list")
        var itemList: ArrayList<SytadorSearchAPIResult>?)
