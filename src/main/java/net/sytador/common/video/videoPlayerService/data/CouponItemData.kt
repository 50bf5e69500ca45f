/*
 * Models a coupon as nullable strings read from JSON. The same class can also carry one nested
 * coupon in data and several under coupon_list, so one type parses both shapes.
 */
package net.sytador.common.video.videoPlayerService.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

import net.sytador.common.qms.support.JsonModel

class CouponItemData : JsonModel(), Serializable {

    @SerializedName("coupon_nm")
    var couponName: String? = null

    @SerializedName("dc_master_seqno")
    var seqNo: String? = null

    @SerializedName("cost")
    var cost: String? = null

    @SerializedName("cost_unit")
    var costUnit: String? = null

    @SerializedName("basis_kind")
    var basisKind: String? = null

    @SerializedName("possible_price")
    var possiblePrice: String? = null

    @SerializedName("usable_period_end_dt")
    var periodEndDt: String? = null

    @SerializedName("currency_cd")
    var cuurencyCd: String? = null

    var received_yn: String? = null
    var eid: String? = null
    var onoff: String? = null

    /**
     * Starts as an empty list, so it is non-null when the key is absent.
     */
    @SerializedName("coupon_list")
    var itemList: ArrayList<CouponItemData> = ArrayList()

    var data: CouponItemData? = null
}
