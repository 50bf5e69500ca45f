/*
 * Models one chat message as Gson reads it from short JSON keys, and turns it into a MessageInfo
 * for the chat bubble. A message is first built from JSON through getMessage(String) or get.
 * checkDirection or the no-argument getMessage then marks it as the user's own by setting
 * direction to "r". The four-argument getMessage reads direction, decodes the main, tag and sub
 * text through QMessageFactory.decryptDES, and copies the remaining fields across. Set direction
 * before that conversion, or a sent message is treated as received.
 */
package net.sytador.common.qms.chat.message

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import net.sytador.common.qms.chat.QMessageFactory
import net.sytador.common.qms.chat.chatdata.chatroom.RoomInfo
import net.sytador.common.qms.support.DateUtil
import net.sytador.common.qms.support.EtcUtil
import net.sytador.common.qms.support.QMSSharedInstance

open class QMessage : QMSMessage() {

    @SerializedName("msg_no")
    var messageNo: String = ""

    var chat_type: String? = null
    var gmt2: String? = null
    var gmt3: String? = null
    var hit_cnt: String? = null
    var home_url: String? = null
    var invite_message: JsonElement? = null
    var qm_type: String? = null
    /**
     * Gson fills this by reflection; in Kotlin code only this class can assign it, which also
     * holds for the other private-set fields.
     */
    var private_yn: String? = null
        private set
    var private_rcvq: String? = null
        private set
    private var private_rcvnm: String? = null
    private var private_rcvimg: String? = null
    var pushWebUrl: String? = null

    @SerializedName("sticker_link")
    var sticker_link: String? = null

    @SerializedName("start_chat")
    var start_chat: String? = null
    var strInviteMsg: String? = null
    var strContentsMsg: String? = null
    var strSecretcon_info: String? = null


    @SerializedName("r")
    var roomNumber: String? = null

    @SerializedName("rno")
    var roomSeq: String? = null

    @SerializedName("version")
    var version: String = ""

    @SerializedName("t")
    var type: String = ""

    @SerializedName("m")
    var messageType: String? = null

    @SerializedName("d")
    var dataType: String? = null

    @SerializedName("n")
    var roomName: String? = null // 채팅방 이름

    @SerializedName("ns")
    var invitedMemberNames: Array<String>? = null // 초대 멤버 이름들

    @SerializedName("mm")
    var mainMessage: String? = null

    @SerializedName("sm")
    var subMessage: String? = null

    /**
     * Not annotated, so Gson reads it from a "direction" key; "r" marks a message the logged-in
     * user sent.
     */
    var direction: String? = null

    @SerializedName("media_info")
    var mediaInfo: JsonElement? = null // 이미지, 파일 정보

    @SerializedName("tagmm")
    private var tagMessage: String? = null

    @SerializedName("tagmm2")
    private var tagMessage2: String? = null

    @SerializedName("thumb_img_width")
    private var thumbImageWidth: Int? = null

    @SerializedName("thumb_img_height")
    private var thumbImageHeight: Int? = null

    @SerializedName("qps")
    var qps: Array<String>? = null

    @SerializedName("q")
    private var receiverQID: String? = null

    @SerializedName("sendq")
    var senderQID: String? = null // 보낸 유저 Qid

    @SerializedName("profile_image")
    var profileImg: String? = null // 보낸 유저(sendq) 프로필 이미지

    @SerializedName("gmt")
    var gmt: String? = null

    @SerializedName("st")
    var sellerType: String? = null
        private set

    @SerializedName("qs")
    var invitedMemberQIDs: Array<String>? = null // 초대된 멤버 Qid 들

    @SerializedName("ps")
    var inviteMemberQpostIDs: Array<String>? = null // 초대된 멤버들 큐포스트 ID

    @SerializedName("forward_qid")
    var forwardQid: String? = null
        private set

    @SerializedName("rm")
    var readOnlyMessage: String? = null

    @SerializedName("rum")
    var liveSquareRoomNo: String? = null

    @SerializedName("lang_cd")
    var langCd: String? = null

    @SerializedName("html_info")
    var htmlInfo: JsonElement? = null

    @SerializedName("qm")
    var inquiryInfo: JsonElement? = null

    @SerializedName("ref_msg_no")
    var refMessageNo: Array<String>? = null

    @SerializedName("ref_msg")
    private var ref_msg: JsonElement? = null // 참조된 메세지

    @SerializedName("contents_msg")
    var contentsMsg: JsonElement? = null


    @SerializedName("vm")
    var voiceMessage: String? = null

    fun setTagMessage(tagMessage: String?) {
        this.tagMessage = tagMessage
    }

    fun getTagMessage(): String? {
        // tagmm2 wins when non-empty: tagmm2 "b" with tagmm "a" gives "b", while tagmm2 "" or null
        // falls back to "a".
        return if (!TextUtils.isEmpty(tagMessage2)) {
            tagMessage2
        } else {
            tagMessage
        }
    }

    fun setThumbImageWidth(thumbImageWidth: Int?) {
        this.thumbImageWidth = thumbImageWidth
    }

    fun getThumbImageWidth(): Int? {
        // A missing width reads as 0, so callers never get null despite the nullable return type.
        return thumbImageWidth ?: 0
    }

    fun setThumbImageHeight(thumbImageHeight: Int?) {
        this.thumbImageHeight = thumbImageHeight
    }

    fun getThumbImageHeight(): Int? {
        // Like the width, a missing height reads as 0.
        return thumbImageHeight ?: 0
    }

    @SerializedName("ls_msg_no")
    var squareMsgSeq: String? = null
        private set

    @SerializedName("admsg_no")
    var admsgNo: String? = null

    @SerializedName("reply_info")
    var replyInfo: String? = null

    @SerializedName("sticker_info")
    var stickerInfo: String? = null

    @SerializedName("wb")
    var whiteBoardMessage: JsonElement? = null

    @SerializedName("r2")
    var newRoomNumber: String? = null

    @SerializedName("owner_qid")
    var ownerQid: String? = null

    @SerializedName("dqs")
    var dqs: Array<String>? = null

    @SerializedName("ps_app_type")
    var qpostAppType: Array<String>? = null

    @SerializedName("sitecd")
    var siteCD: String? = null

    @SerializedName("secretcon_info") //json
    var secretconInfo: JsonElement? = null

    @SerializedName("currency_code")
    var currencyCode: String? = null

    private var spi: String? = null

    var sender_name: String? = null


    fun checkDirection(loginQid: String?) {
        // This only ever sets "r" and never clears direction. Android's TextUtils.equals treats
        // two nulls as equal, so a null sender with a null login qid also counts as sent.
        if (TextUtils.equals(senderQID, loginQid)) {
            direction = "r"
        }
    }

    fun getMessage(): MessageInfo {

        // 보낸 메세지인 경우
        if (EtcUtil.safeEqual(senderQID, QMSSharedInstance.QMSUserInfo.qid)) {
            direction = "r"
        }
        // Delegates with no room number, so roomNumber is used. With no version and no caller
        // message type, the case value is always LIVE_SQUARE.
        return getMessage(null, null, RoomInfo.Type.LIVE_SQUARE, null)
    }


    fun getMessage(roomNo: String?, msgVersion: String?, messageCaseType: RoomInfo.Type, messageType: String?): MessageInfo {

        remakeChatMessageInfo()
        val messageInfo = MessageInfo()

        // 채팅 번호 / 라이브 스퀘어 번호
        val room_no = if (TextUtils.isEmpty(roomNo)) {
            roomNumber
        } else {
            roomNo
        }

        val isReceive = "N"
        messageInfo.receive_msg_read_yn = isReceive
        messageInfo.room_no = room_no

        // 서버시간으로 채팅버블 날짜 셋팅
        messageInfo.create_dt = DateUtil.getCurrentTimeToGMTForMilli(gmt3).toString()
        messageInfo.localCreate_dt = DateUtil.getCurrentTimeToGMTForMilli(null).toString()

        messageInfo.sender_qid = senderQID ?: ""
        messageInfo.msg_no = messageNo
        messageInfo.version = version
        messageInfo.stickerInfo = stickerInfo
        messageInfo.contents_msg = strContentsMsg
        messageInfo.dtype = dType

        messageInfo.home_url = home_url
        messageInfo.sticker_link = sticker_link

        val data_type = dataType

        // decryptDES is called with messageNo and msgVersion; a null result becomes "" so msg is
        // never null.
        var message = QMessageFactory.decryptDES(mainMessage, messageNo, msgVersion)
        messageInfo.msg = if (message != null) message else ""

        // tagMsg is left unset when neither tag field has text.
        if (!TextUtils.isEmpty(getTagMessage())) {
            message = QMessageFactory.decryptDES(getTagMessage(), messageNo, msgVersion)
            messageInfo.tagMsg = message
        }


        if (!TextUtils.isEmpty(data_type)) {
            // An END_ONAIR data type replaces the decoded main text with a fixed notice string.
            if (data_type == QMessageFactory.QMessageDataType.END_ONAIR.toString()) {
                messageInfo.msg = "방송이 종료 되었습니다."
            }
        }

        messageInfo.setData_type(data_type)
        // Takes the first invited member's name, or "" when the array is null or empty.
        messageInfo.sender_name = (if (invitedMemberNames != null && invitedMemberNames!!.size > 0) invitedMemberNames!![0] else "")

        messageInfo.direction = direction

        // 보낸 메세지인 경우
        if (direction != null && direction == "r") {
            messageInfo.setMsg_type(MessageInfo.FLAG.SEND.str)
            messageInfo.receive_msg_read_yn = isReceive
            messageInfo.succ_yn = "Y"
            messageInfo.mediaSendState = "Y"
        } else if (!TextUtils.isEmpty(messageType)) {
            messageInfo.setMsg_type(messageType!!)
        }

        message = QMessageFactory.decryptDES(subMessage, messageNo, msgVersion)
        messageInfo.sub_msg = message

        // Writes the decoded sub text back into this object, so after a conversion subMessage no
        // longer holds the value that came from JSON.
        subMessage = messageInfo.sub_msg

        messageInfo.chatCaseValue = messageCaseType.`val`
        messageInfo.liveSquareRoomNo = liveSquareRoomNo
        messageInfo.profileImageUrl = profileImg

        // forward_qid is copied only when non-empty, leaving MessageInfo's own value otherwise.
        if (!TextUtils.isEmpty(forwardQid)) {
            messageInfo.forward_qid = forwardQid
        }

        return messageInfo
    }

    fun getRefMessageInfo(): QMessage {
        // Parses the embedded ref_msg JSON into a separate QMessage with a fresh Gson instance.
        return Gson().fromJson(ref_msg, QMessage::class.java)
    }

    fun getMessage(jsonStr: String?): QMessage {
        // Ignores this instance's state and returns a new QMessage parsed from jsonStr.
        return Gson().fromJson(jsonStr, QMessage::class.java)
    }

    open operator fun get(jsonStr: String?): QMessage {
        // Same result type as getMessage(String), but parsing goes through the superclass
        // fromJson.
        return fromJson(jsonStr, QMessage::class.java)
    }


    fun remakeChatMessageInfo() {
    }

    fun toJson(): String {
        // Serializes this instance through the superclass helper.
        return super.toJson(this)
    }

    fun getDecodeMainMsg(): String {
        // Always decodes with the fixed version "2.0.0", not this message's version field; a null
        // result comes back as the literal text "null".
        return QMessageFactory.decryptDES(mainMessage, messageNo, "2.0.0")
                ?: "null"
    }

}
