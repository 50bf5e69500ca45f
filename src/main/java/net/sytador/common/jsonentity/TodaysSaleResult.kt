/*
 * Gathers the deal sections of one sale response into one object, each under its own JSON key,
 * alongside bulk-deal paging values, a ship-to string and an HTML fragment.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every list defaults to null, the two bulk-deal counts default to 0 and the strings default to
 * empty, so a missing key leaves its default.
 */
data class TodaysSaleResult(
    @SerializedName("DealPlus")
    val dealPlusList: ArrayList<SytadorSearchAPIResult>? = null,
    @SerializedName("DailyDeal")
    val dailyDealList: ArrayList<SytadorSearchAPIResult>? = null,
    @SerializedName("TimeSale")
    val timeSaleList: ArrayList<SytadorSearchAPIResult>? = null,
    @SerializedName("BulkDeal")
    val bulkDealList: ArrayList<SytadorSearchAPIResult>? = null,
    @SerializedName("RouletteChance")
    val rouletteChanceList: ArrayList<SytadorSearchAPIResult>? = null,
    @SerializedName("QSpecialBanner")
    val categorySpecialList: ArrayList<BannerInfo>? = null,
    @SerializedName("GroupBuy")
    val groupBuyList: ArrayList<MobileAppDealItem>? = null,
    @SerializedName("BulkDealTotalPageCount")
    val bulkDealTotalPageCount: Int = 0,
    @SerializedName("BulkDealPageSize")
    val bulkDealPageSize: Int = 0,
    @SerializedName("BulkDealShipTo")
    val bulkDealShipTo: String = "",
    @SerializedName("FitItems")
    val fitItems: ArrayList<SytadorSearchAPIResult>? = null,
    @SerializedName("DealBidHtml")
    val dealBidHtml: String = ""
): JsonBaseObject()
