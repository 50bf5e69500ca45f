/*
 * Gson model for the qid registration response, where the same class serves as the outer envelope
 * and as each entry of data. The qid property is filled from the JSON key "id".
 */
package net.sytador.common.qms.support

import com.google.gson.annotations.SerializedName

class RegisterQidData {

    @SerializedName("succ_yn")
    var succ_yn: String = ""

    @SerializedName("app_type")
    var app_type: String = ""

    @SerializedName("app_version")
    var app_version: String = ""

    @SerializedName("os")
    var os: String = ""

    @SerializedName("data")
    var data: Array<RegisterQidData>? = null

    @SerializedName("id")
    var qid: String = ""

    @SerializedName("token")
    var token: String = ""
}
