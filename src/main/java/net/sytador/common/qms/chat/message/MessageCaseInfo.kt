/*
 * Holds message case fields that only this class can set, except m and r, which callers may
 * assign.
 */
package net.sytador.common.qms.chat.message

import android.text.TextUtils

class MessageCaseInfo {
    var msg_no: String? = null
        private set
    var sendq: String? = null
        private set
    var sender_no: String? = null
        private set
    var service_type: String? = null
        private set
    var spi: String? = null
        private set


    var m: String? = null

    var r: String? = null

    var sms_result: String? = null
        private set

    /**
     * Parses m as an Int; null, empty or non-numeric m gives 0, e.g. "12" yields 12 and "a1"
     * yields 0.
     */
    val messageTypeIntVal: Int
        get() {
            var returnVal = 0
            try {
                if (!TextUtils.isEmpty(m)) {
                    returnVal = m!!.toInt()
                }
            } catch (e: Exception) {
            }
            return returnVal
        }
}
