/*
 * Holds one product record from JSON as Serializable strings on top of JsonModel. Each property is
 * bound to a snake_case key by @SerializedName, and keys missing from the payload leave the
 * empty-string defaults.
 */
package net.sytador.common.video.videoPlayerService.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.common.qms.support.JsonModel

class GoodsInfo : JsonModel(), Serializable {

    @SerializedName("gd_no")
    var gdNo: String = ""

    @SerializedName("gd_nm")
    var gdNm: String = ""

    @SerializedName("gd_url")
    var gdUrl: String = ""

    @SerializedName("gd_img")
    var gdImg: String = ""

    /**
     * Prices, including the decimal_ and reward variants, stay as strings here, so callers do any
     * numeric parsing or formatting.
     */
    @SerializedName("price")
    var price: String = ""

    @SerializedName("decimal_price")
    var decimalPrice: String = ""

    @SerializedName("reward_price")
    var rewardPrice: String = ""

    @SerializedName("decimal_reward_price")
    var decimalRewardPrice: String = ""

    @SerializedName("point_back")
    var pointBack: String = ""

    @SerializedName("tray_way")
    var trayWay: String = ""

    @SerializedName("succ_bid_poss_price")
    var succBidPossPrice: String = ""

    /**
     * The auction_ fields stay empty when the JSON has no auction keys.
     */
    @SerializedName("auction_no")
    var auctionNo: String = ""

    @SerializedName("auction_start_dt")
    var auctionStartDt: String = ""

    @SerializedName("auction_end_dt")
    var auctionEndDt: String = ""
}
