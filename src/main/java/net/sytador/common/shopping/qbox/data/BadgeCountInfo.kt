/*
 * Parses a comma-separated string of up to nine counters into private fields and returns some of
 * them by badge id. setBadgeCountInfo assigns fields by position in the list, and getBadgeCount
 * reads them back. The constructor parses nine zeros, so every field starts at 0. A call with one
 * to nine items rewrites every field, and fields beyond the list's length are reset to 0. An empty
 * string, or a list that has no items after trailing empties are dropped, returns early and leaves
 * the fields unchanged. A list of more than nine items matches no branch, which also leaves the
 * fields unchanged.
 */
package net.sytador.common.shopping.qbox.data

import android.text.TextUtils

import net.sytador.common.utils.QMathUtils

class BadgeCountInfo {

    /**
     * These are the ids getBadgeCount understands. NON_BADGE and any other value get 0.
     */
    companion object {
        const val NON_BADGE = -1
        const val RECENT_ORDER = 0
        const val CANCEL_REFUND = 1
        const val ACTION = 2
        const val TODAYS_VIEW = 3
        const val ETICKET = 4
    }

    /**
     * The separator is turned into a regex before splitting. A comma has no special meaning in a
     * regex, so the split is on a literal comma.
     */
    private val separator = ","

    private var messageCount = 0
    private var shoppingCount = 0

    private var refundCount = 0

    // Today's View
    private var todaysViewCount = 0

    // My Auction
    private var auctionCount = 0

    private var ticketAvailableCount = 0

    private var qsquareItemsCount = 0
    private var qsquareSoldCount = 0
    private var qsquareBuyCount = 0

    /**
     * Parsing nine zeros sets every counter through the same path a real string would take.
     */
    init {
        setBadgeCountInfo("0,0,0,0,0,0,0,0,0")
    }

    fun setBadgeCountInfo(count: String) {
        if (TextUtils.isEmpty(count)) {
            return
        }

        // 빈값 제외
        val itemList = count.split(separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // dropLastWhile removes only trailing empty items, so "3,1,," gives ["3","1"] and
        // itemCount 2. An empty item in the middle is kept and passed to toInt.
        val itemCount = itemList.size
        // A string made only of commas, such as ",,,", splits into empty items that are all
        // dropped, leaving a size of 0.
        if (itemCount <= 0) {
            return
        }

        // The positions are 0 message, 1 shopping, 2 refund, 3 today's view, 4 qsquare items, 5
        // qsquare sold, 6 qsquare buy, 7 auction and 8 ticket. For example, "2,5,1" sets message
        // 2, shopping 5 and refund 1, and zeroes the other six.
        when (itemCount) {
            9 -> {
                ticketAvailableCount = toInt(itemList[8])
                auctionCount = toInt(itemList[7])
                qsquareBuyCount = toInt(itemList[6])
                qsquareSoldCount = toInt(itemList[5])
                qsquareItemsCount = toInt(itemList[4])
                todaysViewCount = toInt(itemList[3])
                refundCount = toInt(itemList[2])
                shoppingCount = toInt(itemList[1])
                messageCount = toInt(itemList[0])
            }
            8 -> {
                ticketAvailableCount = 0
                auctionCount = toInt(itemList[7])
                qsquareBuyCount = toInt(itemList[6])
                qsquareSoldCount = toInt(itemList[5])
                qsquareItemsCount = toInt(itemList[4])
                todaysViewCount = toInt(itemList[3])
                refundCount = toInt(itemList[2])
                shoppingCount = toInt(itemList[1])
                messageCount = toInt(itemList[0])
            }
            7 -> {
                ticketAvailableCount = 0
                auctionCount = 0
                qsquareBuyCount = toInt(itemList[6])
                qsquareSoldCount = toInt(itemList[5])
                qsquareItemsCount = toInt(itemList[4])
                todaysViewCount = toInt(itemList[3])
                refundCount = toInt(itemList[2])
                shoppingCount = toInt(itemList[1])
                messageCount = toInt(itemList[0])
            }
            6 -> {
                ticketAvailableCount = 0
                auctionCount = 0
                qsquareBuyCount = 0
                qsquareSoldCount = toInt(itemList[5])
                qsquareItemsCount = toInt(itemList[4])
                todaysViewCount = toInt(itemList[3])
                refundCount = toInt(itemList[2])
                shoppingCount = toInt(itemList[1])
                messageCount = toInt(itemList[0])
            }
            5 -> {
                ticketAvailableCount = 0
                auctionCount = 0
                qsquareBuyCount = 0
                qsquareSoldCount = 0
                qsquareItemsCount = toInt(itemList[4])
                todaysViewCount = toInt(itemList[3])
                refundCount = toInt(itemList[2])
                shoppingCount = toInt(itemList[1])
                messageCount = toInt(itemList[0])
            }
            4 -> {
                ticketAvailableCount = 0
                auctionCount = 0
                qsquareBuyCount = 0
                qsquareSoldCount = 0
                qsquareItemsCount = 0
                todaysViewCount = toInt(itemList[3])
                refundCount = toInt(itemList[2])
                shoppingCount = toInt(itemList[1])
                messageCount = toInt(itemList[0])
            }
            3 -> {
                ticketAvailableCount = 0
                auctionCount = 0
                qsquareBuyCount = 0
                qsquareSoldCount = 0
                qsquareItemsCount = 0
                todaysViewCount = 0
                refundCount = toInt(itemList[2])
                shoppingCount = toInt(itemList[1])
                messageCount = toInt(itemList[0])
            }
            2 -> {
                ticketAvailableCount = 0
                auctionCount = 0
                qsquareBuyCount = 0
                qsquareSoldCount = 0
                qsquareItemsCount = 0
                todaysViewCount = 0
                refundCount = 0
                shoppingCount = toInt(itemList[1])
                messageCount = toInt(itemList[0])
            }
            1 -> {
                ticketAvailableCount = 0
                auctionCount = 0
                qsquareBuyCount = 0
                qsquareSoldCount = 0
                qsquareItemsCount = 0
                todaysViewCount = 0
                refundCount = 0
                shoppingCount = 0
                messageCount = toInt(itemList[0])
            }
        }
    }

    /**
     * Only five of the counters can be reached through an id. An unknown id gives 0 rather than an
     * error.
     */
    fun getBadgeCount(badgeId: Int): Int {
        return when (badgeId) {
            RECENT_ORDER -> shoppingCount
            CANCEL_REFUND -> refundCount
            ACTION -> auctionCount
            TODAYS_VIEW -> todaysViewCount
            ETICKET -> ticketAvailableCount
            else -> 0
        }
    }

    /**
     * Conversion is delegated to QMathUtils.parseInt, which decides how non-numeric or empty items
     * are handled.
     */
    private fun toInt(x: String): Int {
        return QMathUtils.parseInt(x)
    }

}
