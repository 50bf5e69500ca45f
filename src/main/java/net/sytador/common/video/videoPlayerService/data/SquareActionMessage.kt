/*
 * Gson-mapped action message in a live room, with room number, broadcast state, like, viewer,
 * coupon, quiz answer, chat text and item list, each under a short JSON key. Properties can be set
 * only by deserialization. The companion constants are key names: MESSAGE, BSTATE, LIKE and VIEWER
 * match the annotated keys, while ROOM_SEQ differs from the "rno" key mapped to roomSeq.
 */
package net.sytador.common.video.videoPlayerService.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import net.sytador.common.qms.support.JsonModel

@Keep
class SquareActionMessage : JsonModel() {
    @SerializedName("rno")
    var roomSeq: String? = null
        private set

    /**
     * Declared val with an empty default, so only Gson's reflection can fill it, and likewise
     * device_code.
     */
    @SerializedName("enc_cust_no")
    val enc_cust_no: String = ""

    @SerializedName("bstate")
    var bstate: String? = null
        private set

    @SerializedName("like")
    var like: String? = null
        private set

    @SerializedName("viewer")
    var viewer: String? = null
        private set

    @SerializedName("coupon")
    var coupon: String? = null
        private set

    @SerializedName("quiz_ans")
    var quiz_ans: String? = null
        private set

    @SerializedName("mm")
    var message: String? = null
        private set

    @SerializedName("coupon_cnt")
    var coupon_cnt: String? = null
        private set

    @SerializedName("mameq")
    var mameq: String? = null
        private set

    /**
     * Gson matches the key "ItemList" case-sensitively and decodes each entry as a RecommendGoods.
     */
    @SerializedName("ItemList")
    var items: ArrayList<RecommendGoods>? = null
        private set

    @SerializedName("device_code")
    val device_code: String = ""

    /**
     * Parse failures are not caught here, so they propagate to the caller.
     */
    operator fun get(jsonStr: String?): SquareActionMessage {
        return fromJson(jsonStr, SquareActionMessage::class.java)
    }

    companion object {

        const val BSTATE = "bstate"
        const val LIKE = "like"
        const val ROOM_SEQ = "room_seq"
        const val VIEWER = "viewer"
        const val MESSAGE = "mm"
    }
}
