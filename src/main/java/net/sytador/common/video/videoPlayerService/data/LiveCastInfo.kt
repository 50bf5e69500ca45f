/*
 * Describes a live broadcast room as Serializable strings read from JSON: its owner, store, video,
 * timing, charity and payment settings. The type nests itself twice, through data and
 * livecast_info, so one class can hold an outer object and the record within it. Callers read
 * whichever level carries the fields. Missing keys keep the empty-string defaults.
 */
package net.sytador.common.video.videoPlayerService.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.common.jsonentity.JsonBaseObject

class LiveCastInfo : JsonBaseObject(), Serializable {

    var data: LiveCastInfo? = null

    @SerializedName("livecast_info")
    var info: LiveCastInfo? = null

    @SerializedName("room_seq")
    var roomSeq: String = ""

    @SerializedName("owner_qid")
    var ownerQid: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("event_img")
    var eventImg: String = ""

    @SerializedName("video_url")
    var videoUrl: String = ""

    @SerializedName("screen_direction")
    var screenDirection: String = ""

    @SerializedName("play_time")
    var playTime: String = ""

    /**
     * These snake_case properties keep the same names as their JSON keys.
     */
    @SerializedName("vc_no")
    var vc_no: String = ""

    @SerializedName("start_dt")
    var start_dt: String = ""

    @SerializedName("end_dt")
    var end_dt: String = ""

    @SerializedName("owner_cust_no")
    var owner_cust_no: String = ""

    @SerializedName("enc_owner_cust_no")
    var enc_owner_cust_no: String = ""

    @SerializedName("owner_svc_nation_cd")
    var owner_svc_nation_cd: String = ""

    @SerializedName("quiz_seq_no")
    var quiz_seq_no: String = ""

    @SerializedName("store_room_no")
    var store_room_no: String = ""

    @SerializedName("store_profile_img")
    var store_profile_img: String = ""

    @SerializedName("store_name")
    var store_name: String = ""

    @SerializedName("charity_type")
    var charityType: String = ""

    @SerializedName("charity_url")
    var chrityUrl: String = ""

    @SerializedName("qpay_use_yn")
    var qpayUseYn: String = "" //QPay 사용 여부

    @SerializedName("qpay_url")
    var qpay_url: String = ""

    /**
     * Kept as a raw string. This class does not parse it further.
     */
    @SerializedName("media_info")
    var mediaInfoStr: String = ""

    /**
     * Unannotated, so its JSON key is the property name onairNo, unlike onair_yn below.
     */
    var onairNo: String = ""

    @SerializedName("onair_yn")
    var onair_yn: String = ""
}
