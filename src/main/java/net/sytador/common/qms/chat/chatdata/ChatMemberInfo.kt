/*
 * Holds one chat member's qid and name and converts member arrays to and from JSON with Gson,
 * using the names set by SerializedName. The no-arg constructor fills both fields from the current
 * user, while Builder sets them explicitly.
 */
package net.sytador.common.qms.chat.chatdata

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.sytador.common.qms.support.JsonModel
import net.sytador.common.qms.support.QMSSharedInstance

class ChatMemberInfo : JsonModel, Serializable {

    @SerializedName("qid")
    var qid: String = ""

    @SerializedName("name")
    var name: String = ""

    var isEdited: Boolean = false

    constructor() {
        name = QMSSharedInstance.QMSUserInfo.custNm
        qid = QMSSharedInstance.QMSUserInfo.qid
    }

    private constructor(builder: Builder) {
        this.qid = builder.qid
        this.name = builder.name
    }

    class Builder(val qid: String, val name: String) {
        private val seq: String = ""

        fun build(): ChatMemberInfo {
            return ChatMemberInfo(this)
        }
    }

    /**
     * Parses a JSON array of members. Returns null for empty input or on
     * IncompatibleClassChangeError; other exceptions are not caught here.
     */
    operator fun get(strChatMember: String?): Array<ChatMemberInfo>? {
        if (!TextUtils.isEmpty(strChatMember)) {
            try {
                return fromJson(strChatMember,
                        Array<ChatMemberInfo>::class.java
                )
            } catch (e: IncompatibleClassChangeError) {
                return null
            }
        }

        return null
    }

    /**
     * Gson writes a null array as the text "null".
     */
    fun toJson(arrChatMember: Array<ChatMemberInfo>?): String {
        return Gson().toJson(arrChatMember)
    }

    companion object {
        private const val serialVersionUID = 1L

        private val TAG = "ChatMember"
    }
}
