package net.sytador.common.video.videoPlayerService.data

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

import net.sytador.common.qms.chat.message.MessageInfo
import net.sytador.common.qms.chat.message.QMessage
import net.sytador.common.qms.support.JsonModel

class LiveCastMsgInfo : JsonModel(), Serializable {

    @SerializedName("msg_json")
    var msgJsonString: String? = null

    var message: QMessage? = null
        get() {
            // The message is parsed again from msgJsonString on every read, so a value assigned
            // through the setter is never returned.
            field = QMessage().get(msgJsonString)
            return field
        }

    var messageInfo: MessageInfo? = null
        get() {
            // message always re-parses on read, so this check never skips parsing. The result is
            // null if parsing yields null, for example when msgJsonString is null or malformed.
            if (message == null) {
                message = QMessage().get(msgJsonString)
            }
            field = message?.getMessage()
            return field
        }

    @SerializedName("msg_no")
    var msgNo: String? = null

    @SerializedName("msg_key")
    var msgKey: String? = null

    @SerializedName("reg_dt")
    var regDt: String? = null

    var data: ArrayList<LiveCastMsgInfo>? = null

    /**
     * Any parse failure becomes null instead of an exception, so callers must handle null for bad
     * input.
     */
    operator fun get(jsonStr: JsonElement?): LiveCastMsgInfo? {
        return try {
            fromJson(jsonStr, LiveCastMsgInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
