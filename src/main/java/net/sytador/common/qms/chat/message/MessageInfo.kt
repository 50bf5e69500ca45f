/*
 * Represents one chat message as a Serializable, cloneable record of mostly nullable string
 * fields, several of which fill in defaults lazily in their getters. Whether a message is sent or
 * received comes from msg_type, a numeric string that isReceive and isSend match against FLAG
 * codes, and getMsg_type stores RECEIVE into it when unset. initSendDataSet prepares an outgoing
 * message with one timestamp, the SEND type, direction "r" and a random msg_no, and clone makes a
 * shallow copy through Object.clone.
 */
package net.sytador.common.qms.chat.message

import android.text.TextUtils
import androidx.databinding.ObservableInt
import java.io.Serializable
import java.util.UUID
import net.sytador.common.qms.chat.QMessageFactory
import net.sytador.common.qms.support.EtcUtil

open class MessageInfo : Serializable, Cloneable {

    var msg_no: String? = null
    var create_dt: String? = null
    var sender_name: String? = null
    var link: String? = null
    private var msg_type: String? = null
    var msg_seq: Long = 0
    var ack_send_dt: String? = null
    private var data_type: String? = null
    var local_media_path: String? = null
    var contents_msg: String? = null
    var dtype: String? = null

    var tagMsg: String? = null
    var report_no: String? = null
    var receive_msg_read_yn: String? = null
    var ref_msg_no: String? = null
    var forward_qid: String? = null
    var callee_qid: String? = null


    var isCastBlockMessage: Boolean = false

    var addMsg: String? = null
    var version: String? = null
    var resultCd: Int = 0
    var messageForSend: String? = null

    var chatCaseValue: String? = null
    var succ_yn: String? = null

    var ackReadQids: String? = null
    var shopping_talk_sender_img: String? = null
    var mediaSendState: String? = null

    var progress: Int = 0


    var viewType: Int = 0
    var sub_msg: String? = null
    var msg: String = ""
    var sender_qid: String = ""
    var profileImageUrl: String? = null

    var stickerInfo: String? = null
    var home_url: String? = null
    /**
     * A null value is turned into an empty string and stored on read, so reads never return null,
     * even right after null is assigned.
     */
    var sticker_link: String? = null
        get() {
            if (field == null) {
                field = ""
            }
            return field
        }
        set(sticker_link) {
            field = sticker_link
        }

    var direction: String? = null
    var cellBackGround: String? = null

    var isGift: Boolean = false
    var giftImgUrl: String = ""

    /**
     * Same lazy rule as sticker_link: null becomes a stored empty string on first read.
     */
    var thumbnailMessageForMultiMessage: String? = null
        get() {
            if (field == null) {
                field = ""
            }
            return field
        }

    var imgPathForMultiMessage: String? = null

    var contentsMsgType: ContentsMsgType = ContentsMsgType.BASE

    val isLiveTalk: Boolean = true


    /**
     * Returns the stored value when non-empty; otherwise, since isLiveTalk is fixed at true, it
     * returns room_no, which may itself be null.
     */
    var liveSquareRoomNo: String? = null
        get() {
            return if (!TextUtils.isEmpty(field))
                field
            else if (isLiveTalk)
                room_no
            else
                ""
        }
        set(liveSquareRoomNo) {
            field = liveSquareRoomNo
        }

    // falls back to the local creation time, then to the current time
    var localCreate_dt: String? = null
        get() {
            // The fallback time is computed on every read, so two reads with both fields unset can
            // return different values; a stored empty string is returned as it is.
            val createDt = if (TextUtils.isEmpty(create_dt)) field else create_dt
            return createDt ?: System.currentTimeMillis().toString()
        }
    var room_no: String? = null
        set(room_no) {
            field = room_no
        }

    private var hit_cnt: String? = null
        set(hit_cnt) {
            field = hit_cnt
        }

    /**
     * Observable counter that data-binding observers can watch; it is separate from the plain
     * progress field.
     */
    val sendProgress = ObservableInt()

    fun getMsg_type(): String {
        // messages on direction "l" always count as received
        if (EtcUtil.safeEqual(direction, "l")) {
            return FLAG.RECEIVE.str
        }
        // Stores RECEIVE, so later calls, including the qId overload, find msg_type already set.
        if (msg_type == null) {
            msg_type = FLAG.RECEIVE.str
        }
        return msg_type!!
    }

    /**
     * Decides and stores the type from the sender only while msg_type is unset: a sender_qid equal
     * to qId gives SEND ("1"), anything else gives RECEIVE ("0"). A type that is already set,
     * including one stored by getMsg_type(), is returned unchanged, and direction is not checked
     * here.
     */
    fun getMsg_type(qId: String): String {
        if (msg_type == null) {
            try {
                if (EtcUtil.safeEqual(sender_qid, qId)) {
                    msg_type = MessageInfo.FLAG.SEND.str
                } else {
                    msg_type = MessageInfo.FLAG.RECEIVE.str
                }
            } catch (e: Exception) {
                msg_type = MessageInfo.FLAG.RECEIVE.str
            }

        }
        return msg_type!!
    }

    fun setMsg_type(msg_type: String) {
        this.msg_type = msg_type
    }

    /**
     * Stores TEXT on first read, so data_type is non-null after that and isText no longer uses its
     * msg fallback.
     */
    fun getData_type(): String {
        if (data_type == null) {
            data_type = QMessageFactory.QMessageDataType.TEXT.toString()
        }
        return data_type!!
    }

    fun setData_type(data_type: String?) {
        this.data_type = data_type
    }

    /**
     * If getMsg_type() is not numeric, numberValue stays 0, which equals RECEIVE, so such types
     * count as received; for example "3" and "4" are received and "1" is not.
     */
    fun isReceive(): Boolean {
        var returnVal = false
        var numberValue = 0
        try {
            numberValue = Integer.parseInt(getMsg_type())
        } catch (e: Exception) {
        }

        if (FLAG.RECEIVE.`is`(numberValue) || FLAG.RECEIVE_CALL.`is`(numberValue) || FLAG.MISSED_CALL.`is`(numberValue)) {
            returnVal = true
        } else {
            returnVal = false
        }

        return returnVal
    }

    /**
     * Unlike isReceive, a non-numeric type gives false here; "1" and "2" count as sends. Both
     * checks can be false, e.g. for "6" (NOTIFY).
     */
    val isSend: Boolean
        get() {
            var returnVal: Boolean
            val numberValue: Int
            try {
                numberValue = Integer.parseInt(getMsg_type())
            } catch (e: Exception) {
                return false
            }

            if (FLAG.SEND.`is`(numberValue) || FLAG.SENDCALL.`is`(numberValue)) {
                returnVal = true
            } else {
                returnVal = false
            }

            return returnVal
        }


    /**
     * True only when both numbers are non-empty and equal as strings.
     */
    fun isCastPinMessage(pinMsgNo: String?): Boolean {
        if (TextUtils.isEmpty(msg_no) || TextUtils.isEmpty(pinMsgNo))
            return false

        return if (msg_no == pinMsgNo) true else false
    }

    enum class ContentsMsgType {
        BASE, BANNER_STICKER, PAGE_INFO, URL, IMAGE, FILE
    }

    /**
     * Reads the field directly, not getData_type, so a data_type that was never set counts as text
     * only when msg is non-empty.
     */
    fun isText(): Boolean {
        return EtcUtil.safeEqual(data_type, QMessageFactory.QMessageDataType.TEXT.toString()) || (data_type == null && !TextUtils.isEmpty(msg))
    }

    val isOnairEnd: Boolean
        get() {
            if (EtcUtil.safeEqual(data_type, QMessageFactory.QMessageDataType.END_ONAIR.toString())) {
                return true
            } else {
                return false
            }
        }

    val isShareImage: Boolean
        get() {
            if (EtcUtil.safeEqual(data_type, "image")) {
                return true
            } else {
                return false
            }
        }


    /**
     * create_dt and the local time share one timestamp, and each call assigns a new random msg_no.
     * msg_type is written directly, and with direction "r" getMsg_type() reports SEND rather than
     * the forced receive used for "l".
     */
    fun initSendDataSet(roomNo: String) {
        val sendDt = System.currentTimeMillis().toString()
        receive_msg_read_yn = ""
        create_dt = sendDt
        localCreate_dt = sendDt
        succ_yn = "S"
        msg_type = FLAG.SEND.str
        direction = "r"
        room_no = roomNo
        msg_no = UUID.randomUUID().toString()
    }

    /**
     * number is the code stored as text in msg_type, and str gives its decimal form, e.g. SEND.str
     * is "1"; no flag uses 5.
     */
    enum class FLAG private constructor(internal var number: Int) {
        RECEIVE(0), SEND(1), SENDCALL(2), RECEIVE_CALL(3), MISSED_CALL(4), NOTIFY(6), SHARED(7), LEAVE(8), INVITE(9), UNFOLLOW(10), ANNOUNCE(11);


        val str: String
            get() = Integer.toString(number)

        fun get(): Int {
            return number
        }

        fun `is`(returnVal: Int): Boolean {
            return if (returnVal == number) true else false
        }

        fun `is`(returnVal: String?): Boolean {
            return if (returnVal != null && returnVal == Integer.toString(number)) true else false
        }

        companion object {

            /**
             * Checks every value and keeps the last match; the codes are distinct, so at most one
             * matches, and an unknown code such as 5 returns null.
             */
            fun getFlag(type: Int): FLAG? {
                var returnVal: FLAG? = null
                for (flag in MessageInfo.FLAG.values()) {
                    if (type == flag.get()) {
                        returnVal = flag
                    }
                }
                return returnVal
            }
        }
    }

    enum class APIContentType(val typeName: String) {
        STICKER("sticker"), EMOTICON("emoticon"), SECRETCON("secretcon"), CONTENTS("contents_msg"), VOICE("vm");

        /**
         * Exact, case-sensitive match on typeName; null never matches.
         */
        fun `is`(typeStr: String?): Boolean {
            return typeStr != null && typeStr == typeName
        }
    }

    fun getHitCnt(): Int {
        // Empty or null hit_cnt gives 0; other text goes straight to Integer.parseInt, which
        // throws NumberFormatException when the text is not numeric.
        return if (!TextUtils.isEmpty(hit_cnt)) Integer.parseInt(hit_cnt!!) else 0
    }

    fun setHitCnt(hit_cnt: String?) {
        this.hit_cnt = hit_cnt
    }

    /**
     * Object.clone copies fields by reference, so both copies share the same sendProgress
     * ObservableInt.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
