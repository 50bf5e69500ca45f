/*
 * Holds a user's profile counters and turns them into display text for the adapter. Point, coin,
 * cash and money start at -1 as unset, and initAccount puts them back to that. Post, inquiry and
 * coupon are loaded from stored preferences when the object is built.
 */
package net.sytador.common.shopping.qbox

import android.text.TextUtils
import net.sytador.common.CommApplication
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.database.PreferenceManager
import java.text.DecimalFormat

class QBoxProfileCountInfo {
    /**
     * Callers test for > 0, so the -1 unset value acts like zero.
     */
    var point: Int = -1
    var coin: Double = -1.0
    var cash: Int = -1
    var money: Double = -1.0
    var post: Int = PreferenceManager.getInstance(CommApplication.sAppContext).qpostMessageCount
    var inquiry: Int = 0
    var coupon: Int = 0

    init {
        // A stored value of "3,5" gives inquiry 3 and coupon 5; if nothing is stored, both stay 0.
        val countStr = PreferenceManager.getInstance(CommApplication.sAppContext).getString("QboxProfileCount")
        if (!TextUtils.isEmpty(countStr)) {
            val split = countStr.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            inquiry = QMathUtils.parseInt(split[0], 0)
            coupon = QMathUtils.parseInt(split[1], 0)
        }
    }

    /**
     * Adds coin and money, each converted through PriceUtils, and skips any value that is not
     * positive, including the -1 unset. The sum is then formatted as a currency string.
     */
    val account: String
        get() {
            var accountCount = 0.0
            if (coin > 0) {
                accountCount += PriceUtils.qcoToSetting(coin.toString(), true)
            }
            if (money > 0) {
                accountCount += PriceUtils.targetToSetting(money.toString())
            }
            return PriceUtils.getCurrencyPrice(CommApplication.sAppContext, accountCount)
        }

    /**
     * With a limit of 99, 150 gives "99+" and 42 gives "42"; with no limit, 12345 gives "12,345"
     * under a comma-grouping locale.
     */
    fun countToString(count: Int, limit: Int = 0): String {
        return if (limit > 0) {
            if (count > limit) {
                limit.toString() + "+"
            } else {
                DecimalFormat("###,###").format(count)
            }
        } else {
            DecimalFormat("###,###").format(count)
        }
    }

    fun initAccount() {
        point = -1
        coin = -1.0
        cash = -1
        money = -1.0
    }
}
