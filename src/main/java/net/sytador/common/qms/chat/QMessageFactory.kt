/*
 * Builds outgoing chat messages and encrypts or decrypts their text. getMessageJSON takes a room
 * and a message and keeps only members whose qid is numeric. It turns them into parallel QID and
 * name arrays with the current user first, picks the message type from the room, and encrypts the
 * body fields with a key cut from the message number. encryptDES and both decryptDES overloads
 * share the same 8-character key rule, so text is decrypted with the message number it was
 * encrypted under. The enums hold the wire codes for message kinds and subtypes.
 */
package net.sytador.common.qms.chat

import android.text.TextUtils
import com.google.gson.JsonParser
import java.util.UUID
import net.sytador.common.qms.chat.chatdata.ChatMemberInfo
import net.sytador.common.qms.chat.chatdata.chatroom.RoomInfo
import net.sytador.common.qms.chat.message.MessageInfo
import net.sytador.common.qms.chat.message.QMessage
import net.sytador.common.qms.support.DateUtil
import net.sytador.common.qms.support.EtcUtil
import net.sytador.common.qms.support.QMSSharedInstance
import net.sytador.qlibrary.crypto.CryptDES

object QMessageFactory {

    val GROUP_MESSAGE = "G"
    val SINGLE_MESSAGE = "S"
    val OLD_MESSAGE = "N"
    val TEMP_QID = "15525470491"

    /**
     * Wire codes for the message kind; toString yields the code and equals(String) compares
     * against it. MESSAGE and GROUP_MESSAGE share "1", so a code alone cannot tell them apart.
     */
    enum class QMessageType(private val v: String) {
        MESSAGE("1"),
        GROUP_MESSAGE("1"),
        EXIT("4"),
        RECALL("5"),
        CHAT_ACK("6"),
        INVITE("7"),
        MESSAGE_BROKER_ACK("9");

        override fun toString(): String {
            return v
        }

        fun equals(type: String): Boolean {
            return v == type
        }
    }

    enum class QMessageDataType(private val v: String) {
        TEXT("0"),
        PICTURE("1"),
        LOG("2"),

        VOICE("8"),
        INVITE("9"),
        END_ONAIR("15");

        override fun toString(): String {
            return v
        }

        fun equals(type: String): Boolean {
            return v == type
        }
    }

    enum class QMainMessageType(private val v: String) {
        ACK("read"),
        SINGLE_EXIT("Single"),
        GROUP_EXIT("out");

        override fun toString(): String {
            return v
        }

        fun equals(type: String): Boolean {
            return v == type
        }
    }

    /**
     * Fills a QMessage from the room and the message. The invite arrays are built only from
     * members whose qid is numeric. encryptDES returns its input unchanged when the data or the
     * key is empty.
     */
    fun getMessageJSON(chatInfo: RoomInfo, messageInfo: MessageInfo, currentVersion: String): QMessage {
        val message = QMessage()
        val arrChatInfoArrayList = ArrayList<ChatMemberInfo>()

        if (chatInfo.chatMembers != null) {
            for (memberInfo in chatInfo.chatMembers!!) {
                if (EtcUtil.isNumeric(memberInfo.qid)) {
                    arrChatInfoArrayList.add(memberInfo)
                }
            }
        }

        val arrInviteMembersInfo = getInviteMembersInfo(arrChatInfoArrayList.toTypedArray())

        // arrChatInfoArrayList is never null here, so the result is non-null and holds the QIDs at
        // index 0 and the names at index 1.
        val invitedMemberQIDs = arrInviteMembersInfo!![0]
        val invitedMemberNames = arrInviteMembersInfo[1]
        val qps = arrInviteMembersInfo[0]

        val messageType = getMessageType(chatInfo)
        message.senderQID = QMSSharedInstance.QMSUserInfo.qid

        val msg_no = messageInfo.msg_no
        // An existing message number is kept, so the same key is derived again. Otherwise a random
        // UUID is used: for example, 3f2a9c1e-... gives the DES key 3f2a9c1e, its first 8
        // characters.
        if (!TextUtils.isEmpty(msg_no)) {
            message.messageNo = msg_no!!
        } else {
            val newMessageNo = UUID.randomUUID().toString()
            message.messageNo = newMessageNo
        }

        val dataType = messageInfo.getData_type()
        val subMessage = messageInfo.sub_msg

        var mainMessage = messageInfo.msg
        // When messageForSend is non-empty, it replaces msg as the body that gets encrypted.
        if (!TextUtils.isEmpty(messageInfo.messageForSend))
            mainMessage = messageInfo.messageForSend!!

        message.messageType = messageType
        message.dataType = dataType
        try {
            message.mainMessage = encryptDES(mainMessage, message.messageNo)
            message.subMessage = encryptDES(subMessage, message.messageNo)
            message.setTagMessage(encryptDES(messageInfo.tagMsg, message.messageNo))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val stickerInfo = messageInfo.stickerInfo
        message.invitedMemberNames = invitedMemberNames
        message.invitedMemberQIDs = invitedMemberQIDs
        message.gmt = DateUtil.currentTimeToGMT
        message.version = currentVersion
        message.qps = qps
        message.stickerInfo = stickerInfo

        val strContentsMsg = messageInfo.contents_msg
        // contents_msg must hold JSON text; it is stored as a parsed tree, not as a string.
        if (!TextUtils.isEmpty(strContentsMsg)) {
            message.contentsMsg = JsonParser().parse(strContentsMsg)
        }

        // sticker link
        if (!TextUtils.isEmpty(messageInfo.sticker_link)) {
            message.sticker_link = messageInfo.sticker_link
        }

        message.langCd = ""
        message.currencyCode = ""
        message.roomName = ""

        return message
    }

    /**
     * Returns two parallel arrays, QIDs then names, with the current user at index 0 and the other
     * members after it in input order; it returns null only for null input. The user's qid is cut
     * to 11 characters before comparing. For example, three members including the user give 3
     * slots (the user plus 2 others), and three without the user give 4. A member with an empty
     * qid is sent as TEMP_QID. If the user appears more than once, the leftover trailing slots
     * stay empty strings.
     */
    private fun getInviteMembersInfo(arrChatInfo: Array<ChatMemberInfo>?): ArrayList<Array<String>>? {
        var myQid = QMSSharedInstance.QMSUserInfo.qid
        myQid = if (myQid != null && myQid.length > 11) myQid.substring(0, 11) else myQid
        val myName = QMSSharedInstance.QMSUserInfo.custNm

        var arrInviteMembersInfo: ArrayList<Array<String>>? = null
        if (arrChatInfo != null) {
            arrInviteMembersInfo = ArrayList()
            val inviteSize = if (arrChatInfo.any { (it.qid ?: "") == myQid }) arrChatInfo.size else arrChatInfo.size + 1
            val strArrInviteMembersQIDs = Array(inviteSize) { "" }
            val strArrInviteMembersNames = Array(inviteSize) { "" }
            // index 0 is reserved for the current user
            strArrInviteMembersQIDs[0] = myQid
            strArrInviteMembersNames[0] = myName
            var memberIndex = 1
            for (i in arrChatInfo.indices) {
                if (arrChatInfo[i].qid == null) {
                    arrChatInfo[i].qid = ""
                }
                if (arrChatInfo[i].qid == myQid)
                    continue

                try {
                    strArrInviteMembersQIDs[memberIndex] = if (TextUtils.isEmpty(arrChatInfo[i].qid))
                        TEMP_QID
                    else
                        arrChatInfo[i].qid
                    strArrInviteMembersNames[memberIndex] = arrChatInfo[i].name
                    memberIndex++
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            arrInviteMembersInfo.add(strArrInviteMembersQIDs)
            arrInviteMembersInfo.add(strArrInviteMembersNames)
        }

        return arrInviteMembersInfo
    }

    /**
     * Returns EXIT's code when the room's mvalue is "4". Otherwise it chooses by member_cnt, where
     * more than 2 means a group: "3" gives GROUP_MESSAGE, while "" or "2" gives MESSAGE. A
     * non-empty member_cnt must be decimal text, because a NumberFormatException from parseInt is
     * not caught here.
     */
    private fun getMessageType(chatInfo: RoomInfo?): String {
        if (chatInfo != null && chatInfo.mvalue == QMessageType.EXIT.toString()) {
            return QMessageType.EXIT.toString()
        }

        if (chatInfo != null) {
            val memberCount: Int = if (!TextUtils.isEmpty(chatInfo.member_cnt))
                Integer.parseInt(chatInfo.member_cnt)
            else
                0
            return if (memberCount > 2)
                QMessageType.GROUP_MESSAGE.toString()
            else
                QMessageType.MESSAGE.toString()
        }

        return QMessageType.MESSAGE.toString()
    }

    /**
     * Encrypts with the first 8 characters of the key, or the whole key if it is shorter, and
     * returns the ciphertext string. Returns data unchanged if data or key is empty or if
     * encryption throws.
     */
    fun encryptDES(data: String?, key: String?): String? {
        var data = data
        var key = key
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(key)) {
            try {
                key = if (key!!.length >= 8) key.substring(0, 8) else key
                data = CryptDES.encryptByKey(data!!, key)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return data
    }

    /**
     * Works like the two-argument decryptDES but also needs a non-empty msgVersion; otherwise data
     * comes back as is. If the plaintext starts with "/gmt ", every occurrence of that text is
     * removed and the rest is read as milliseconds and formatted as a local "MM/dd a h:mm" date.
     */
    @JvmStatic
    fun decryptDES(data: String?, key: String, msgVersion: String?): String? {
        var data = data
        var key = key
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(msgVersion)) {
            try {
                key = if (key.length >= 8) key.substring(0, 8) else key
                data = CryptDES.decryptByKey(data!!, key)

                if (data.startsWith("/gmt ")) {
                    data = data.replace("/gmt ", "")
                    data = DateUtil.getMillisecToStringDateLocale(data, "MM/dd a h:mm")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return data
    }

    /**
     * Reverses encryptDES using the same 8-character key cut, without the version check and
     * without the /gmt handling.
     */
    fun decryptDES(data: String?, key: String?): String? {
        var data = data
        var key = key
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(key)) {
            try {
                key = if (key!!.length >= 8) key.substring(0, 8) else key
                data = CryptDES.decryptByKey(data!!, key)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return data
    }
}
