/*
 * Holds one chat room's state and turns it into values ready for display. Many getters swap empty
 * or null fields for defaults such as "Y", "N" or "0", so readers rarely see blanks. squareRoomNo
 * is a pipe-separated string, and its second and third fields fill in zoneCd and fromCustNo when
 * those are empty. chatMembers is parsed lazily from party_member, and getChatMemberList then
 * filters, sorts and trims it. equals and hashCode use room_no alone, while compareTo puts pinned
 * rooms first and sorts newest first.
 */
package net.sytador.common.qms.chat.chatdata.chatroom

import android.text.TextUtils
import java.io.Serializable
import java.text.Collator
import java.util.Collections
import net.sytador.common.qms.chat.chatdata.ChatMemberInfo
import net.sytador.common.qms.support.EtcUtil
import net.sytador.common.qms.support.JsonModel
import net.sytador.common.qms.support.QMSSharedInstance
import net.sytador.common.shopping.main.livecast.LiveCastInfo

class RoomInfo : JsonModel, Serializable, Cloneable, Comparable<RoomInfo> {

    companion object {
        const val LIVE_TALK_PRIFIX = "livechat"

        private const val serialVersionUID = 5710945975719716221L
        private const val LIVE_MESSAGE_LIST_SIZE = 50
        private const val DEFAULT_MESSAGE_LIST_SIZE = 20
    }

    var room_no: String = ""
    var room_name: String? = null
    var chatCaseValue: String? = null
        get() {
            // An empty stored value reads as Type.PRIMARY's code "0".
            var caseValue: String? = Type.PRIMARY.`val`
            if (!TextUtils.isEmpty(field)) {
                caseValue = field
            }
            return caseValue
        }
    var org_photo_path: String? = null
    var thumbnail_photo_path: String? = null
    var last_message_dt: String? = null

    var localLastMessageDt: String? = null
        get() = if (TextUtils.isEmpty(last_message_dt)) field else last_message_dt

    var gotoMsg: String? = null
    var last_message_info: String? = null
    var direction: String? = null
    var last_message: String = ""
        get() {
            if (!TextUtils.isEmpty(field)) {
                // Long text is cut only at 1000 or more characters, and then to 500: a
                // 1200-character message reads as 500 characters, while a 999-character one comes
                // back whole.
                if (field.length >= 1000) {
                    return field.substring(0, 500)
                }
            }
            return field
        }
    var lastSubMessage: String? = null
    var lastSecretMessage: String? = null
    private var qpayUseYn: String? = null
    var alarm_on_off_yn: String = ""
        get() {
            // Both the getter and the setter map empty to "Y", so this property never reads as
            // empty.
            if (TextUtils.isEmpty(field)) {
                return "Y"
            }
            return field
        }
        set(value) {
            if (TextUtils.isEmpty(value)) {
                field = "Y"
            } else {
                field = value
            }
        }

    var wallpaper_name: String? = null

    var last_input_message: String = ""

    var chatMembers: Array<ChatMemberInfo>? = null
        get() {
            // Parses party_member only while the cached array is null or empty. A non-empty result
            // is stored in the field, so later reads skip parsing.
            if (field == null || field!!.isEmpty()) {
                if (!TextUtils.isEmpty(party_member)) {
                    field = ChatMemberInfo().get(party_member!!)
                }
            }
            return field
        }

    var party_member: String? = null
    var create_dt: String? = null

    private var pageMessageSize = 0

    var user_seq: String? = ""
    var checkedTabNumber: String? = null
    var roomSeq: String? = null
        set(value) {
            // Null or empty input is ignored and the previous value is kept.
            if (!TextUtils.isEmpty(value)) field = value
        }

    var mvalue: String? = "2"

    var zoneCd: String? = null
        get() = if (TextUtils.isEmpty(field)) squareNationCd else field

    var follow_yn: String? = null
        get() {
            // Reading this property also rewrites the field: null becomes "N" and "Y" becomes "F",
            // which is the value isFollowing checks for.
            if (field == null) field = "N"
            if ("Y" == field) field = "F"
            return field
        }

    var active_yn: String? = null

    var authKey: String? = null

    var onOff: String? = "Y"

    var room_name_change_yn: String? = null
        get() = if (TextUtils.isEmpty(field)) "N" else field

    var block_yn: String? = null
        get() = field ?: "N"
        set(value) {
            field = value ?: "N"
        }

    var move: String? = null

    var livechatUrl: String? = null
    var firstMsgSeq: Long = -1

    private var liveBazaarYn: String? = "N"

    var gdNo: String = ""
    var onairNo: String? = null
    var onairYn: String? = null

    var isEnableCall: Boolean = true

    var tweetUrl: String? = ""

    var isDirectOnAirPIPEnable: Boolean = true

    var lastSenderQid: String? = null
    var singleSenderQid: String? = null
    var singleSenderPid: String? = null
    var refRoomNo: String? = null

    var ownerQid: String? = null
    var memberQids: String? = null
    var calleeQid: String? = null

    var isStoreTalkJoin: Boolean = false
    var isDirectStoreChatting: Boolean = false
    var sellerType: String? = null

    var clickedTweetNo: String = ""
    var masterEventApply: String = ""

    var limitMoreSize: Int = 5

    var notReadCnt: String? = "0"
    val notReadCntToInt: Int
        get() {
            // Any parse failure gives 0: "12" gives 12, while "abc", null or "" give 0.
            try {
                if (!TextUtils.isEmpty(notReadCnt)) {
                    return notReadCnt!!.toInt()
                }
            } catch (e: Exception) {
            }
            return 0
        }

    var inquiryNo: String? = null
    var inquiryType: String? = null

    var messageSaveTime: String = ""

    var isRecommTab: Boolean = false

    var broadcast_yn: String? = null

    var isChecked: Boolean = false

    var pinDate: String? = null
    var groupCallNumber: String? = null
    var minishopURL: String? = null

    private var livesquareType: String? = null
    private var live_square_owner_yn: String? = null
    private var crew_yn: String? = null

    var member_cnt: String? = null

    var followingVideo: String? = null

    // Square
    private var square_room_no: String? = null
    val squareRoomNo: String?
        get() = if (!TextUtils.isEmpty(square_room_no)) square_room_no else if (isLiveTalk) room_no else ""


    // Live
    var liveCastInfo: LiveCastInfo? = null

    private var zoneNm: String? = null
    private var lastTweetInfo: String? = null
    var newTweetCnt: String? = null
        get() {
            if (TextUtils.isEmpty(field)) {
                field = "0"
            }
            return field
        }
        set(value) {
            // The setter and the getter both map empty input to "0".
            field = if (TextUtils.isEmpty(value)) "0" else value
        }
    var qmImageURL: String? = null

    var isLiveHelp: Boolean = false
    var roomEnterTime: String? = null
        get() = field ?: ""
        set(value) {
            // Empty input is ignored, and a null field reads as "".
            if (TextUtils.isEmpty(value)) return
            field = value
        }

    var fromCustNo: String? = null
        get() {
            if (TextUtils.isEmpty(field)) {
                // Falls back to the third pipe field of squareRoomNo.
                return squareOwnerCustNo
            }
            return field
        }

    var goodsChatListView: Boolean = false

    var readOnlyType: String? = null

    var orderInfoURL: String? = null

    private var welcome_msg: String? = null

    val isDefaultSquare: Boolean
        get() = TextUtils.isEmpty(squareRoomNo) || squareRoomNo!!.split("\\|".toRegex()).toTypedArray().size == 3

    constructor() : super() {
        init()
    }

    private fun init() {
        // create_dt is stamped with the current epoch milliseconds as text. localLastMessageDt =
        // "" sets only its backing field.
        val nowtime = System.currentTimeMillis().toString()
        onOff = "Y"
        notReadCnt = "0"
        last_message = ""
        localLastMessageDt = ""
        create_dt = nowtime
        mvalue = "2"
        user_seq = ""
    }


    ////  해당 채팅방의 채팅 멤버 List 값 가져오기 (로그인한 자신의 Qid 제외함, 멤버명 ASC sorting)
    fun getChatMemberList(limit: Boolean): ArrayList<ChatMemberInfo> {
        // Works on a copy, so chatMembers itself is not reordered or trimmed.
        var members = ArrayList<ChatMemberInfo>()

        if (chatMembers != null) members.addAll(chatMembers!!)

        // 멤버list에서 내 qid를 삭제한다
        for (m in members) {
            if (EtcUtil.safeEqual(m.qid!!, QMSSharedInstance.QMSUserInfo.qid)) {
                members.remove(m)
                // Removes at most one entry whose qid matches the logged-in user. Breaking right
                // after the removal stops the loop from advancing an iterator over a list that has
                // just changed.
                break
            }
        }

        // 멤버명을 ASC로 정렬한다
        val comparator = object : Comparator<ChatMemberInfo> {
            // Uses the default-locale collator, so names sort by locale rules rather than raw
            // character codes.
            var collator = Collator.getInstance()
            override fun compare(lhs: ChatMemberInfo, rhs: ChatMemberInfo): Int {
                // Members with a null name sort before named ones.
                return if (lhs.name == null) {
                    if (rhs.name == null) 0 else -1
                } else {
                    if (rhs.name == null) 1 else collator.compare(lhs.name, rhs.name)
                }
            }
        }

        Collections.sort(members, comparator)


        // 최대 MemberList Size 제한값에 따라 List Copy
        if (limit) {
            // For example, with the default limitMoreSize of 5, eight members trim to five, while
            // three stay three.
            var count = if (members.size > limitMoreSize) limitMoreSize else members.size
            members = ArrayList(members.subList(0, count))
        }
        return members
    }

    val squareNationCd: String?
        get() = if (TextUtils.isEmpty(squareRoomNo)) null else squareRoomNo!!.split("\\|".toRegex()).getOrNull(1)

    val squareOwnerCustNo: String?
        get() = if (TextUtils.isEmpty(squareRoomNo)) null else squareRoomNo!!.split("\\|".toRegex()).getOrNull(2)

    fun isFollowing(): Boolean {
        return EtcUtil.safeEqual(follow_yn, "F")
    }

    val roomNationCd: String?
        get() {
            // Unlike squareNationCd, this only reads field 1 when there are more than two fields,
            // and returns null otherwise.
            var cdVal = if (squareRoomNo == null) emptyArray<String>() else squareRoomNo!!.split("\\|".toRegex()).toTypedArray()
            // For example, "a|b" gives null here even though squareNationCd returns "b".
            return if (cdVal.size > 2) cdVal[1] else null
        }

    val isStoreRoom: Boolean
        get() {
            return isLiveTalk
        }

    val isLiveTalk: Boolean
        get() {
            // Whether a room is live talk rests only on this prefix of room_no, and isStoreRoom
            // returns the same answer.
            return room_no.startsWith(LIVE_TALK_PRIFIX)
        }

    /**
     * Each constant carries the code string that chatCaseValue and similar fields hold.
     */
    enum class Type(finalStr: String) {
        PRIMARY("0"), MULTI("3"), GP("4"), SMS("7"), TO_SELLER("1"), TO_SELLER_ENABLE_CALL("11"), TO_BUYER("2"), LIVE_SQUARE("8");

        var `val` = finalStr
            internal set


        fun `is`(typeStr: String?): Boolean {
            // A null input never matches any constant.
            return typeStr != null && typeStr == `val`
        }
    }
    public override fun clone(): Any {
        // Object.clone makes a shallow copy, so fields such as the chatMembers array are shared
        // with the original.
        return super.clone()
    }

    override fun equals(obj: Any?): Boolean {
        return if (obj is RoomInfo) {
            // Rooms count as equal when their room_no matches, in line with hashCode.
            obj.room_no.equals(room_no)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return room_no.hashCode()
    }

    override fun toString(): String {
        return "room_name=" + room_name
    }

    override fun compareTo(preData: RoomInfo): Int {
        var compare = 0

        // An equal room_no ends the comparison before dates or pins are checked.
        if (equals(preData)) {
            return 0
        }

        // A missing date counts as "0". Dates are compared as collated text, not as numbers.
        var lastDate = if (TextUtils.isEmpty(preData.last_message_dt)) "0" else preData.last_message_dt
        var firstDate = if (TextUtils.isEmpty(last_message_dt)) "0" else last_message_dt

        if (TextUtils.isEmpty(pinDate) && TextUtils.isEmpty(preData.pinDate)) {
            if (firstDate != null && lastDate != null) {
                // The arguments are reversed, so a later date sorts first.
                compare = Collator.getInstance().compare(lastDate, firstDate)
            }
        } else if (!TextUtils.isEmpty(pinDate) && !TextUtils.isEmpty(preData.pinDate)) {
            // When both rooms are pinned, the later pinDate comes first.
            compare = Collator.getInstance().compare(preData.pinDate, pinDate)
        } else if (!TextUtils.isEmpty(preData.pinDate)) {
            // A room whose other side alone is pinned sorts after it, and one pinned alone sorts
            // before.
            compare = 1
        } else {
            compare = -1
        }
        return compare
    }

    // 라이브챗 방번호는 '?' 뒤의 내용을 떼고 저장한다
    fun setLiveSquareRoomNo(squareRoomNo: String) {
        var roomNoStr = squareRoomNo

        // For example, "livechat123?x=1" is stored as "livechat123".
        if (roomNoStr.startsWith(LIVE_TALK_PRIFIX)) {
            if (roomNoStr.contains("?")) {
                roomNoStr = roomNoStr.split("\\?".toRegex()).toTypedArray()[0]
            }

            square_room_no = roomNoStr
        } else if (!EtcUtil.isSafeEmptyCheck(roomNoStr)) {
            // Otherwise square_room_no is cleared only when EtcUtil.isSafeEmptyCheck returns
            // false, and is left unchanged when it returns true.
            square_room_no = null
        }
    }
}
