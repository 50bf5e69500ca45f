/*
 * Outgoing message model that carries sender, app type, recipients and text. It can also be
 * rebuilt from a JSON string, and if parsing gives nothing the raw text is kept.
 */
package net.sytador.common.qms.qmsmodel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class QMSSendMessage : QMSMessage() {
    @SerializedName("save_yn")
    var save_yn: String? = null

    @SerializedName("from_client")
    var from_client: String? = null

    @SerializedName("app_type")
    var app_type: String? = null

    @SerializedName("to_client_list")
    private var to_client_list: ArrayList<String>? = null

    var msg: String? = null

    /**
     * Copies the list, so later changes to the caller's list do not change this message, and null
     * input leaves an empty list rather than null.
     */
    fun setToClientList(to_client_list: ArrayList<String>?) {
        val to_client_bak_list = ArrayList<String>()
        if (to_client_list != null) {
            to_client_list
                    .mapTo(to_client_bak_list) { it }
        }

        this.to_client_list = to_client_bak_list
    }

    fun getMessage(jsonStr: String): QMSSendMessage {
        // A null result from fromJson falls through to the else branch, which keeps the whole
        // input string as msg.
        val qmsSendMessge = super.fromJson(jsonStr, QMSSendMessage::class.java)
        if (qmsSendMessge != null)
            return qmsSendMessge
        else {
            val sendMsg = QMSSendMessage()
            sendMsg.msg = jsonStr
            return sendMsg
        }
    }
}
