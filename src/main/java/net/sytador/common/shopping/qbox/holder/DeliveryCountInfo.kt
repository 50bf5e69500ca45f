/*
 * Parses up to four comma-separated delivery counters once, in the constructor, into read-only
 * properties in the order waiting, request, on delivery, unconfirmed. Items missing from the end
 * leave their properties at 0. An empty string, or a list of more than four items, leaves all four
 * at 0.
 */
package net.sytador.common.shopping.qbox.holder

import android.text.TextUtils

import net.sytador.common.utils.QMathUtils

class DeliveryCountInfo(count: String) {

    /**
     * This initializer runs before the init block because it is declared first. Changing the
     * separator later has no effect, since parsing happens only during construction.
     */
    internal var separator = ","

    var waitingCount = 0
        private set
    var requestCount = 0
        private set
    var onDeliveryCount = 0
        private set
    var unconfirmedCount = 0
        private set

    init {
        if (!TextUtils.isEmpty(count)) {
            // 빈값 제외
            val countList = count.split(separator.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val itemCount = countList.size
            if (itemCount > 0) {
                // Fields are filled by position, so "4,2" gives waiting 4 and request 2, with the
                // other two staying 0.
                when (itemCount) {
                    4 -> {
                        unconfirmedCount = toInt(countList[3])
                        onDeliveryCount = toInt(countList[2])
                        requestCount = toInt(countList[1])
                        waitingCount = toInt(countList[0])
                    }
                    3 -> {
                        onDeliveryCount = toInt(countList[2])
                        requestCount = toInt(countList[1])
                        waitingCount = toInt(countList[0])
                    }
                    2 -> {
                        requestCount = toInt(countList[1])
                        waitingCount = toInt(countList[0])
                    }
                    1 -> waitingCount = toInt(countList[0])
                }
            }
        }
    }

    private fun toInt(x: String): Int {
        return QMathUtils.parseInt(x)
    }

}
