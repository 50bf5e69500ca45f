/*
 * Incoming message model whose fields Gson fills by reflection; fields absent from the JSON keep
 * their null or zero defaults.
 */
package net.sytador.common.qms.qmsmodel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class QMSRecvMessage : QMSMessage() {

    @SerializedName("msg_body")
    val msgBody: ArrayList<QMSMessage.MessageBody>? = null

    private var to_client: String? = null

    val block_qid: Array<String>? = null

    val msg: String? = null
    val gmt: String? = null
    /**
     * Stays 0 when the JSON omits the count.
     */
    val offline_msg_count: Int = 0
    val reg_yn: String? = null
    var dbPassYn: String? = null

    @SerializedName("error_msg")
    var errorMsg: String? = null

    @SerializedName("result_code")
    var resultCode: String? = null
}
