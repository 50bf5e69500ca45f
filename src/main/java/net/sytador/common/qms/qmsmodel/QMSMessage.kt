/*
 * Base Gson model for the messages, holding type, key and version fields that subclasses extend
 * with their own fields.
 */
package net.sytador.common.qms.qmsmodel

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import net.sytador.common.qms.support.JsonModel

open class QMSMessage : JsonModel() {

    @SerializedName("msg_type")
    var msg_type: String = ""

    @SerializedName("msg_key")
    var msg_key: String = ""

    @SerializedName("msg_version")
    var msg_version: String = ""

    @Throws(Exception::class)
    fun toJsonString(): String {
        // Overwrites any version set earlier, so every serialized message reports 2.0.0.
        msg_version = "2.0.0"
        return Gson().toJson(this)
    }

    /**
     * Entry type for the msg_body list that received messages parse.
     */
    class MessageBody {

        val msg: String? = null

        @SerializedName("msg_key")
        val msgKey: String? = null
    }

}
