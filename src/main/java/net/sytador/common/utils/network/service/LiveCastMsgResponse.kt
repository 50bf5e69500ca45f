/*
 * Gson-mapped reply to getLiveCastRecodedMsg, holding the default status fields plus a message
 * list.
 */
package net.sytador.common.utils.network.service

import com.google.gson.annotations.SerializedName

import net.sytador.common.video.videoPlayerService.data.LiveCastMsgInfo

class LiveCastMsgResponse {
    /**
     * Maps from the JSON key "data" by field name, and stays null when that key is absent.
     */
    var data:ArrayList<LiveCastMsgInfo>? = null
    @SerializedName("succ_yn") var succ_yn:String = ""
    @SerializedName("result_cd") var result_cd:String = ""
    @SerializedName("result_msg") var result_msg:String = ""

    fun successYN() : Boolean = succ_yn == "Y"
    fun resultCode() : Int = result_cd.toInt()
}
