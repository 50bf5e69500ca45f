/*
 * Reads the "m" code from a JSON chat payload and maps it to a MessageType. message() stores the
 * code in mval and returns the parser, so getMessageType() can be chained onto it.
 * getMessageType(String) sets mval directly instead. Each enum constant carries a three-digit code
 * string, and the lookup tests mval against each constant's code in turn.
 */
package net.sytador.common.qms.chat.message

import com.google.gson.JsonParser

class MessageParser {
    /**
     * Holds the last code read. Only message() and getMessageType(String) change it, so a parser
     * reused across payloads keeps the previous code whenever a new payload has no usable "m".
     */
    var mval: String? = null
        private set
    private val mJsonParser: JsonParser = JsonParser()

    /**
     * Parses msg as a JSON object. Gson throws if msg is not valid JSON or its top level is not an
     * object, and that exception is not caught here.
     */
    fun message(msg: String): MessageParser {
        val parser = JsonParser()
        val `object` = parser.parse(msg).asJsonObject

        // A missing "m" key gives Kotlin null and leaves mval untouched.
        val mStr = `object`["m"]
        if (mStr == null) {
            return this
        } else {
            try {
                // asString on a number yields its text, so {"m":18} stores "18", which later
                // matches no type. A JSON null or object here throws, and the catch keeps the old
                // mval.
                mval = mStr.asString
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return this
        }
    }

    /**
     * Overwrites the stored code with mval before the lookup, so later calls to getMessageType()
     * see this value too.
     */
    fun getMessageType(mval: String): MessageType? {
        this.mval = mval

        return getMessageType()
    }

    /**
     * Maps mval to a type by comparing the exact code string, so "18" does not match "018". A null
     * mval or an unknown code gives null.
     */
    fun getMessageType(): MessageType? {
        return if (MessageParser.MessageType.CAST_OWNER_GIFT.equals(mval)) {
            MessageParser.MessageType.CAST_OWNER_GIFT
        } else if (MessageParser.MessageType.MESSAGE.equals(mval)) {
            MessageParser.MessageType.MESSAGE
        } else if (MessageParser.MessageType.ELD.equals(mval)) {
            MessageParser.MessageType.ELD
        } else if (MessageParser.MessageType.CAST_CNT.equals(mval)) {
            MessageParser.MessageType.CAST_CNT
        } else if (MessageParser.MessageType.CAST_ACTION.equals(mval)) {
            MessageParser.MessageType.CAST_ACTION
        } else if (MessageParser.MessageType.CAST_GOODS.equals(mval)) {
            MessageParser.MessageType.CAST_GOODS
        } else if (MessageParser.MessageType.CAST_LIKE_AGAIN.equals(mval)) {
            MessageParser.MessageType.CAST_LIKE_AGAIN
        } else if (MessageParser.MessageType.CAST_RECOM_GOODS_OPEN_POPUP.equals(mval)) {
            MessageParser.MessageType.CAST_RECOM_GOODS_OPEN_POPUP
        } else if (MessageParser.MessageType.CAST_GIFT.equals(mval)) {
            MessageParser.MessageType.CAST_GIFT
        } else if (MessageParser.MessageType.CAST_COUPON.equals(mval)) {
            MessageParser.MessageType.CAST_COUPON
        } else if (MessageParser.MessageType.CAST_QUIZ.equals(mval)) {
            MessageParser.MessageType.CAST_QUIZ
        } else if (MessageParser.MessageType.CAST_GOODS_POPUP.equals(mval)) {
            MessageParser.MessageType.CAST_GOODS_POPUP
        } else if (MessageParser.MessageType.CAST_QUIZ_CLOSE.equals(mval)) {
            MessageParser.MessageType.CAST_QUIZ_CLOSE
        } else if (MessageParser.MessageType.CAST_BANNER_CLOSE.equals(mval)) {
            MessageParser.MessageType.CAST_BANNER_CLOSE
        } else if (MessageParser.MessageType.CAST_QUIZ_HTML.equals(mval)) {
            MessageParser.MessageType.CAST_QUIZ_HTML
        } else if (MessageParser.MessageType.CAST_ALERT.equals(mval)) {
            MessageParser.MessageType.CAST_ALERT
        } else if (MessageParser.MessageType.CAST_GOAL_MSG.equals(mval)) {
            MessageParser.MessageType.CAST_GOAL_MSG
        } else if (MessageParser.MessageType.CAST_SEQ.equals(mval)) {
            MessageParser.MessageType.CAST_SEQ
        } else if (MessageParser.MessageType.CAST_QUIZ_END.equals(mval)) {
            MessageParser.MessageType.CAST_QUIZ_END
        } else if (MessageParser.MessageType.CAST_RANDOM_GIFT.equals(mval)) {
            MessageParser.MessageType.CAST_RANDOM_GIFT
        } else if (MessageParser.MessageType.CAST_RECEIVE_COUPON.equals(mval)) {
            MessageParser.MessageType.CAST_RECEIVE_COUPON
        } else if (MessageParser.MessageType.CAST_PIN_ON_MESSAGE.equals(mval)) {
            MessageParser.MessageType.CAST_PIN_ON_MESSAGE
        } else if (MessageParser.MessageType.CAST_PIN_OFF_MESSAGE.equals(mval)) {
            MessageParser.MessageType.CAST_PIN_OFF_MESSAGE
        } else if (MessageParser.MessageType.CAST_DUPLICATED_OUT.equals(mval)) {
            MessageParser.MessageType.CAST_DUPLICATED_OUT
        }
        else null
    }

    /**
     * Each constant maps to a wire code. The codes are distinct, so the branch order in
     * getMessageType() does not change the result. Codes 021 to 024, 030 and 041 have no constant
     * and resolve to null.
     */
    enum class MessageType(private val value: String) {

        CAST_OWNER_GIFT("018"),
        MESSAGE("019"),
        ELD("020"),
        CAST_CNT("025"),
        CAST_ACTION("026"),
        CAST_GOODS("027"),
        CAST_LIKE_AGAIN("028"),
        CAST_RECOM_GOODS_OPEN_POPUP("029"),
        CAST_GIFT("031"),
        CAST_COUPON("032"),
        CAST_QUIZ("033"),
        CAST_GOODS_POPUP("034"),
        CAST_QUIZ_CLOSE("035"),
        CAST_QUIZ_HTML("036"),
        CAST_ALERT("037"),
        CAST_GOAL_MSG("038"),
        CAST_SEQ("039"),
        CAST_QUIZ_END("040"),
        CAST_RANDOM_GIFT("042"),
        CAST_RECEIVE_COUPON("043"),
        CAST_BANNER_CLOSE("044"),
        CAST_PIN_ON_MESSAGE("045"),
        CAST_PIN_OFF_MESSAGE("046"),
        CAST_DUPLICATED_OUT("047");

        /**
         * Returns the code rather than the constant name, so string templates and concatenation
         * emit "019" for MESSAGE.
         */
        override fun toString(): String {
            return value
        }

        /**
         * This is an overload taking a String, separate from Any.equals. It compares against the
         * code, so MESSAGE.equals("019") is true and MESSAGE.equals(null) is false.
         */
        fun equals(type: String?): Boolean {
            return value == type
        }
    }
}
