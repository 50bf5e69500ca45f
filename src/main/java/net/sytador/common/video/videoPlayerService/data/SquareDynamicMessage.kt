/*
 * Gson-mapped chat message model for square quiz, reward and button content, built on QMessage so
 * it can travel as a chat message and be passed around as Serializable. Every field is filled by
 * name from its SerializedName key; numeric values such as timer, counts and cost stay as strings
 * and are parsed only where a getter needs them. Nested AnsContents entries carry the answer
 * choices, and messageInfo turns the message back into the base MessageInfo with the square
 * sequence number applied.
 */
package net.sytador.common.video.videoPlayerService.data

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.sytador.common.qms.chat.message.MessageInfo
import net.sytador.common.qms.chat.message.QMessage

class SquareDynamicMessage : QMessage(), Serializable {

    @SerializedName("msg_key")
    var msg_key: String? = null

    @SerializedName("quiz_seq")
    var quiz_seq: String = ""

    @SerializedName("quiz_type")
    var quizType: String = ""

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("ans_desc")
    var ans_desc: String? = null

    @SerializedName("html_contents")
    var html_contents: String? = null

    @SerializedName("close_m_type")
    var close_m_type: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("btn_flag")
    var btn_flag: String? = null

    @SerializedName("btn_desc")
    var btn_desc: String? = null

    @SerializedName("btn_url")
    var btn_url: String = ""

    @SerializedName("usable_period_end_dt")
    var usable_period_end_dt: String? = null

    @SerializedName("currency_cd")
    var currency_cd: String? = null

    @SerializedName("cost")
    var cost: String? = null

    @SerializedName("img_path")
    var img_path: String = ""

    @SerializedName("gift_img_url")
    var giftImgUrl: String? = null

    @SerializedName("contents_desc")
    var contents_desc: String? = null

    @SerializedName("cost_unit")
    var cost_unit: String? = null

    @SerializedName("coupon_nm")
    var coupon_nm: String? = null

    @SerializedName("ans_contents")
    var ans_contents: ArrayList<AnsContents>? = null

    @SerializedName("seq_no")
    var seq_no: String = ""

    @SerializedName("timer_sec")
    var timer_sec: String? = null

    @SerializedName("target_cnt")
    var target_cnt: String? = null

    @SerializedName("reward_per")
    var rewardPer: String? = null

    @SerializedName("possible_price")
    var possible_price: String? = null

    @SerializedName("ans_yn")
    var ans_yn: String = ""

    @SerializedName("eid")
    var eid: String = ""

    @SerializedName("tid")
    var tid: String = ""

    @SerializedName("reward_gift_type")
    var rewardGiftType: String = ""

    @SerializedName("total_winner_cnt")
    var totalWinnerCnt: String? = null

    @SerializedName("total_answer_cnt")
    var totalAnswerCnt: String? = null

    @SerializedName("max_user_seq")
    var maxUserSeq: String? = null

    @SerializedName("quiz_priority")
    var quizPriority: String = ""

    @SerializedName("state")
    var state: String? = null

    @SerializedName("code")
    var code: String = ""

    @SerializedName("basis_kind")
    var basis_kind: String? = null

    @SerializedName("result_type")
    var resultType: String? = null


    /**
     * Parses timer_sec on each read, so "30" gives 30 and null or "" gives 0; text that is not a
     * whole number throws NumberFormatException.
     */
    val timerSec: Int
        get() = if (!TextUtils.isEmpty(timer_sec)) timer_sec!!.toInt() else 0

    /**
     * Parses the JSON with this class as the target type, so callers get a SquareDynamicMessage
     * rather than the base QMessage.
     */
    override operator fun get(jsonStr: String?): SquareDynamicMessage {
        return fromJson(jsonStr, SquareDynamicMessage::class.java)
    }

    /**
     * Returns getMessage() with msg_seq replaced by squareMsgSeq when that is non-empty, so "1024"
     * sets msg_seq to 1024L; otherwise the message is returned untouched and may be null.
     */
    val messageInfo: MessageInfo?
        get() {
            val messageInfo = getMessage()
            if (!TextUtils.isEmpty(squareMsgSeq)) {
                // getMessage() is force-unwrapped only on this path, so a null message with a
                // non-empty squareMsgSeq throws.
                messageInfo!!.msg_seq = squareMsgSeq!!.toLong()
            }
            return messageInfo
        }

    /**
     * One answer choice in ans_contents; its description is read from the "ans_desc" key into the
     * field named andDesc.
     */
    class AnsContents : Serializable {
        @SerializedName("ans_desc")
        var andDesc: String = ""

        @SerializedName("ans_seq")
        var ansSeq: String = ""

        @SerializedName("ans_sel")
        var ansSel: String = ""

        @SerializedName("ans_ok")
        var ansOk: String = ""

        @SerializedName("ans_type")
        var ansType: String = ""
    }
}
