package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Page count and display items come from the response for the requested page; the trend items
 * shown below are in displayItem.
 */
data class AppWorldTrendingApi(
        @SerializedName("ShipToResearchYN") val shipToResearchYN: String?,
//        Request 되었던 TotalPageNo
        @SerializedName("TotalPageNo") val totalPageNo: Int?,
//    AppWorld Trend brand item Keyword Display Response (하단 display상품)
        @SerializedName("DisplayItem") val displayItem: SytadorSearchAPIResultList) : JsonBaseObject()
