/*
 * Gson-mapped status reply, where successYN is true only when succ_yn is exactly "Y".
 */
package net.sytador.common.utils.network.service

import com.google.gson.annotations.SerializedName

class LiveCastDefaultResponse {
    @SerializedName("succ_yn") var succ_yn:String = ""
    @SerializedName("result_cd") var result_cd:String = ""
    @SerializedName("result_msg") var result_msg:String = ""

    fun successYN() : Boolean = succ_yn == "Y"
    /**
     * Throws NumberFormatException unless result_cd is an integer string, including the empty
     * default.
     */
    fun resultCode() : Int = result_cd.toInt()
}
