/*
 * Gson model for a plain result response that holds a numeric result code plus a message and type
 * string, which are kept private and never read here.
 */
package net.sytador.common.shopping.curation.data

import com.google.gson.annotations.SerializedName
import net.sytador.common.jsonentity.JsonBaseObject

class StdResult : JsonBaseObject() {

    @SerializedName("ResultCode")
    var code: Int = 0
        private set

    @SerializedName("ResultMsg")
    private var resultMsg: String? = null

    @SerializedName("__type")
    private var type: String? = null

    /**
     * Returns the same value as code, offered under a second name.
     */
    val resultcode: Int
        get() = code
}
