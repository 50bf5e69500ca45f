/*
 * Holds outgoing chat message fields, which are serialized to JSON under the short keys given by
 * @SerializedName. getJsonString fills in the sending fields for the chosen chat mode and then
 * serializes the whole object with Gson, so it mutates the instance it is called on.
 */
package net.sytador.common.qms.chat.message

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.sytador.common.qms.support.JsonModel

open class QMSMessage : JsonModel(), Serializable {

    @SerializedName("bc")
    var broadCast: String? = null

    @SerializedName("other_device_qid")
    var otherDeviceQid: String? = null

    @SerializedName("dtype")
    var dType: String? = null
        private set

    @SerializedName("service_type")
    var serviceType: String? = null

    fun setdType(dType: String?) {
        this.dType = dType
    }

    /**
     * When isGPchat is false, only bc becomes "N"; other_device_qid and dtype keep whatever was
     * set before.
     */
    fun getJsonString(isGPchat: Boolean): String {
        if (isGPchat) {
            broadCast = "Y"
            otherDeviceQid = ""
            dType = QMSMessage.SEND_CHAT_DEVICE_TYPE_QTALK
        } else
            broadCast = "N"
        serviceType = QMSMessage.SEND_CHAT_SERVICE_TYPE
        return Gson().toJson(this)
    }

    companion object {
        //전송 관련 자동설정 data
        protected const val SEND_CHAT_DEVICE_TYPE_QTALK = "0"
        protected const val SEND_CHAT_SERVICE_TYPE = "m"
    }
}
