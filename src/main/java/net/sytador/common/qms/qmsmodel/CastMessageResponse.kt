/*
 * Gson-mapped response that carries a result code, a success flag and a result message,
 * Serializable so it can travel in Intents or Bundles.
 */
package net.sytador.common.qms.qmsmodel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CastMessageResponse(
        @SerializedName("result_cd")
        var resultCode: String? = null,

        @SerializedName("succ_yn")
        var successYN: String? = null,

        @SerializedName("result_msg")
        var resultMsg: String? = null) : Serializable
