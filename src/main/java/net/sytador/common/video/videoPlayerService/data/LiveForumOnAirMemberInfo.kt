/*
 * Gson-mapped model for live room details: broadcast times, counts, banner, pinned message,
 * recommended goods and yes/no flags. It is also used as a response wrapper through data. Most
 * properties have private setters and are filled by deserialization, while livecastThumbnail,
 * livecastName and followType stay writable. The result status is read through resultCode and
 * succYN(), and get parses a JSON string into a new instance.
 */
package net.sytador.common.video.videoPlayerService.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.common.qms.chat.message.QMessage
import net.sytador.common.qms.support.JsonModel

@Keep
class LiveForumOnAirMemberInfo : JsonModel(), Serializable {
    @JvmField
    var data: ArrayList<LiveForumOnAirMemberInfo>? = null

    /**
     * Result code kept as text; resultCode converts it to an Int.
     */
    var result_cd: String? = null

    /**
     * Empty by default, so succYN() is false when the key is absent.
     */
    var succ_yn: String = ""

    @SerializedName("onair_start_dt")
    var onairStartDt: String? = null
        private set
    @SerializedName("onair_end_dt")
    var onairEndDt: String? = null
        private set
    @SerializedName("watch_cnt")
    var watchCnt: String? = null
        private set
    @SerializedName("coupon_cnt")
    var couponCnt: String? = null
        private set
    @SerializedName("rcv_gift_cnt")
    var rcvGiftCnt: String? = null
        private set
    @SerializedName("dl_coupon_cnt")
    var dlCouponCnt: String? = null
        private set
    @SerializedName("curr_member_cnt")
    var currMemberCnt: String? = null
        private set
    /**
     * banner_json and pin_msg_json are decoded as nested objects into BannerInfo and QMessage, not
     * kept as strings.
     */
    @SerializedName("banner_json")
    var bannerInfo: BannerInfo? = null
        private set
    @SerializedName("pin_msg_json")
    var pinMsg: QMessage? = null
        private set


    @SerializedName("seq_by_room")
    var seqByRoom: String? = null
        private set
    @SerializedName("ref_room_nm")
    var refRoomNm: String? = null
        private set
    @SerializedName("ref_profile_img")
    var refProfileImg: String? = null
        private set
    @SerializedName("gd_list")
    var recommendGoods: ArrayList<RecommendGoods>? = null
        private set
    @SerializedName("quiz_member_cnt")
    var quizMemberCnt: String? = null
        private set
    @SerializedName("onair_yn")
    var onairYn: String? = null
        private set
    @SerializedName("wartermark_yn")
    var watermarkYn: String? = null
        private set
    @SerializedName("seller_yn")
    var sellerYn: String? = null
        private set
    @SerializedName("onair_title")
    var onairTitle: String? = null
        private set
    @SerializedName("livecast_thumbnail")
    var livecastThumbnail: String? = null
    @SerializedName("livecast_name")
    var livecastName: String? = null
    @JvmField
    @SerializedName("follow_type")
    var followType: String? = null

    @SerializedName("mame_event_url")
    var mameEventUrl: String? = null
        private set
    @SerializedName("like_cnt")
    var likeCnt: String? = null
        private set
    /**
     * Declared val, so only Gson's reflective deserialization sets it; otherwise it stays empty.
     */
    @SerializedName("like_yn")
    val likeYn: String = ""

    /**
     * Appends to the existing list rather than replacing it. It requires gd_list to have been
     * deserialized, because recommendGoods is only created by Gson, and with it null the !! throws
     * NullPointerException.
     */
    fun setRecommendGoods(goods: RecommendGoods) {
        this.recommendGoods!!.add(goods)
    }

    /**
     * Parses jsonStr through the inherited fromJson and turns any exception into null.
     */
    operator fun get(jsonStr: String?): LiveForumOnAirMemberInfo? {
        try {
            return fromJson(jsonStr, LiveForumOnAirMemberInfo::class.java)
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * A missing result_cd maps to -1. Text such as "00" parses to 0, while non-numeric text makes
     * parseInt throw NumberFormatException.
     */
    val resultCode: Int
        get() = Integer.parseInt(if (result_cd != null) result_cd else "-1")

    /**
     * Only an exact uppercase "Y" counts as success; "y", "N" or empty all give false.
     */
    fun succYN(): Boolean = succ_yn == "Y"
}
