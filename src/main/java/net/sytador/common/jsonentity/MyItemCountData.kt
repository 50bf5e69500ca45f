/*
 * Carries member counts and balances that Gson reads from JSON; nearly every value arrives as a
 * string and is kept privately in that form. Getters convert on each read: the private toInt maps
 * null or empty text to 0, while other getters call QMathUtils with a 0 or 0.0 fallback argument.
 * qboxItemBadgeCount joins nine counts with commas in a fixed order, so messageCount "3" with
 * every other item count absent gives "3,0,0,0,0,0,0,0,0". qboxProfileBadgeCount does the same for
 * inquiries, coupons and the Q money text.
 */
package net.sytador.common.jsonentity

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import net.sytador.common.utils.QMathUtils

class MyItemCountData : JsonBaseObject() {
    /**
     * Public properties with a private setter are never assigned in this class, so their values
     * come only from deserialization.
     */
    @SerializedName("AlarmMessage")
    var alarmMessage: String? = null // 회원 등급정책 변경 공지
        private set

    @SerializedName("AlarmMessageLinkUrl")
    var alarmMessageLinkUrl: String? = null // 회원 등급정책 변경 공지 URL
        private set

    @SerializedName("AuctionCount")
    private var auctionCount: String? = null // 진행 중인 옥션

    @SerializedName("CartCount")
    private var cartCount: String? = null // 카트 개수

    @SerializedName("CompletedRefundCount")
    private var completedRefundCount: String? = null // 환불 

    @SerializedName("CouponCount")
    private var couponCount: String? = null // 보유중인 쿠폰 수

    @SerializedName("DashListCount")
    var dashListCount: String? = null // 대쉬 보낼 주소록
        private set

    @SerializedName("DeliveryRequestCount")
    private var DeliveryRequestCount: String? = null // 배송요청중

    @SerializedName("EventCount")
    private var eventCount: String? = null // 이벤트

    @SerializedName("ExistBalance")
    var existBalance: String? = null // 밸런스게임 여부
        private set

    @SerializedName("MessageCount")
    private var messageCount: String? = null // 메세지알림 ???

    @SerializedName("MyInquiryCount")
    private var myInquiryCount: String? = null // 상품문의 카운팅

    @SerializedName("OnDeliveryCount")
    private var OnDeliveryCount: String? = null // 배송중

    @SerializedName("QcashAmount")
    private var _qcashAmount: String? = null // 큐캐시:

    @SerializedName("QcoinAmount")
    private var _qcoinAmount: String? = null // 큐코인:

    @SerializedName("QmoneyAmount")
    var qMoneyAmount: String? = null // 큐머니:
        private set

    @SerializedName("QPointCount")
    private var qPointCount: String? = null // 큐포인트

    /**
     * This is the only non-null field, initialised to an empty string, so it stays empty when the
     * key is absent from the response.
     */
    @SerializedName("QpostUrl")
    val qpostUrl: String = "" // 배송 조회 URL

    @SerializedName("QsquareBuyListCount")
    private var qSquareBuyListCount: String? = null // 큐스퀘어 구매내역

    @SerializedName("QsquareMyItemsCount")
    private var qSquareMyItemsCount: String? = null // 큐스퀘어 내 상품

    @SerializedName("QsquareSoldCount")
    private var qSquareSoldCount: String? = null // 큐스퀘어 판매내역

    @SerializedName("QStampCount")
    private var qStampCount: String? = null // Q스탬프 수

    @SerializedName("ReviewCount")
    private var reviewCount: String? = null // 상품평 카운팅

    @SerializedName("ShoppingCount")
    private var shoppingCount: String? = null // 쇼핑내역

    @SerializedName("SumUpdateLogCount")
    private var sumUpdateLogCount: String? = null

    @SerializedName("TicketAvailableCnt")
    private var ticketAvailableCnt: String? = null // 공연 사용가능

    @SerializedName("TodaysViewCount")
    private var todaysViewCount: String? = null // 오늘본상품 개수

    /**
     * The JSON key DeliveredCount fills this field, which unConfirmedCount exposes as an Int.
     */
    @SerializedName("DeliveredCount")
    private var UnConfirmedCount: String? = null // 구매확정 필요

    @SerializedName("WaitingForCount")
    private var WaitingForCount: String? = null // 반품 및 배송준비중

    @SerializedName("WishListCount")
    var wishListCount: String? = null // 재입고 or 가격인하 알림 개수 ???
        private set

    /**
     * Each of these getters goes through toInt on every read, so a missing or empty count reads as
     * 0.
     */
    val unConfirmedCount: Int
        get() = toInt(UnConfirmedCount)

    //배송중
    val onDeliveryCount: Int
        get() = toInt(OnDeliveryCount)

    val deliveryRequestCount: Int
        get() = toInt(DeliveryRequestCount)

    //환불
    val refundCount: Int
        get() = toInt(completedRefundCount)

    //큐스퀘어 내 상품
    val squareItemsCount: Int
        get() = toInt(qSquareMyItemsCount)

    //큐스퀘어 판매내역
    val squareSoldCount: Int
        get() = toInt(qSquareSoldCount)

    //큐스퀘어 구매내역
    val squareBuyCount: Int
        get() = toInt(qSquareBuyListCount)

    val waitingForCount: Int
        get() = toInt(WaitingForCount)

    //1:메시지,2:최근쇼핑내역,3:환불,4:최근 본 상품,5:큐스퀘어 내 상품,6:큐스퀘어 판매내역,7:큐스퀘어 구매내역,8:옥션,9:공연
    val qboxItemBadgeCount: String
        get() = toInt(messageCount).toString() + "," + toInt(shoppingCount) + "," + toInt(completedRefundCount) + "," + toInt(todaysViewCount) + "," + toInt(qSquareMyItemsCount) + "," + toInt(qSquareSoldCount)

            .toString() + "," + toInt(qSquareBuyListCount) + "," + toInt(auctionCount) + "," + toInt(ticketAvailableCnt)

    val qboxProfileBadgeCount: String
        get() {
            val textQboxInquiryCount = toInt(myInquiryCount)
            val textQboxCouponCount = toInt(couponCount)
            // The money part is appended as the raw qMoneyAmount text, not parsed. For example,
            // inquiries "2", coupons absent and money "1500" give "2,0,1500".
            return textQboxInquiryCount.toString() + "," + textQboxCouponCount + "," + qMoneyAmount
        }

    /**
     * Parsed as a Double, so fractional amounts survive, unlike qcashAmount, which is read as an
     * Int.
     */
    val qcoinAmount: Double
        get() = QMathUtils.parseDouble(_qcoinAmount, 0.0)

    val qcashAmount: Int
        get() = QMathUtils.parseInt(_qcashAmount, 0)

    fun getAuctionCount(): Int {
        return toInt(auctionCount)
    }

    fun getShoppingCount(): Int {
        return toInt(shoppingCount)
    }

    fun getTodaysViewCount(): Int {
        return toInt(todaysViewCount)
    }

    fun getCartCount(): Int {
        return toInt(cartCount)
    }

    //private value
    private fun toInt(target: String?): Int {
        // Only null and empty strings become 0. Any other text goes straight to String.toInt,
        // which throws NumberFormatException for input such as "1,200" or " 3".
        var iniCount = 0
        if (!TextUtils.isEmpty(target)) {
            iniCount = target!!.toInt()
        }
        return iniCount
    }

    /**
     * This reads the same field as the first badge entry, but through QMathUtils.parseInt with 0
     * as the fallback instead of toInt.
     */
    fun getMessageCount(): Int {
        return QMathUtils.parseInt(messageCount, 0)
    }

    fun getQStampCount(): Int {
        return toInt(qStampCount)
    }

    fun getQPointCount(): Int {
        return QMathUtils.parseInt(qPointCount, 0)
    }

    fun getCouponCount(): Int {
        return QMathUtils.parseInt(couponCount, 0)
    }

    fun getMyInquiryCount(): Int {
        return QMathUtils.parseInt(myInquiryCount, 0)
    }

    /**
     * This is the numeric reading of the same qMoneyAmount text that qboxProfileBadgeCount appends
     * as is.
     */
    val qMoneyCount: Double
        get() = QMathUtils.parseDouble(qMoneyAmount, 0.0)

    fun getTicketAvailableCnt(): Int {
        return toInt(ticketAvailableCnt)
    }
}
