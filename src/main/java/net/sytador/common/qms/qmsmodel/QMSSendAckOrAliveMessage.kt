/*
 * Outgoing model for acknowledgement or alive messages, whose msg_body is a plain list of strings.
 */
package net.sytador.common.qms.qmsmodel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class QMSSendAckOrAliveMessage : QMSMessage() {

    @SerializedName("from_client")
    var from_client: String? = null

    @SerializedName("app_type")
    var app_type: String? = null

    @SerializedName("msg_body")
    var msg_body: ArrayList<String>? = null
}
