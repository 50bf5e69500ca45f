/*
 * Encodes three deal filter flags as a string of Y/N characters, with time sale first, then daily
 * deal, then group buy. It also reads or toggles single flags in such a string. Each toggle
 * decodes all three flags, flips one and re-encodes them.
 */
package net.sytador.common.utils

import android.text.TextUtils

class FilterSpecialDealsUtil {
    companion object {
        /**
         * For example (true, false, true) gives "YNY".
         */
        fun getFilterDeals(isTimeSale: Boolean, isDailyDeal: Boolean, isGroupBuy: Boolean): String {//0 Time Sale 1 Daily Deal 2 Group Buy
            return getTimeSale(isTimeSale) + getDailyDeal(isDailyDeal) + getGroupBuy(isGroupBuy)
        }

        fun isTimeSale(filterDeals: String): Boolean {
            // Reading is case-insensitive, and a string too short to hold a flag reports it as
            // false, so "Y" reads as time sale only.
            if (!TextUtils.isEmpty(filterDeals) && filterDeals.length >= 0) {
                val substring = filterDeals.substring(0, 1)
                return substring.equals("Y", ignoreCase = true)
            }

            return false
        }

        fun isDailyDeal(filterDeals: String): Boolean {
            if (!TextUtils.isEmpty(filterDeals) && filterDeals.length >= 2) {
                val substring = filterDeals.substring(1, 2)
                return substring.equals("Y", ignoreCase = true)
            }

            return false
        }

        fun isGroupBuy(filterDeals: String): Boolean {
            if (!TextUtils.isEmpty(filterDeals) && filterDeals.length >= 3) {
                val substring = filterDeals.substring(2, 3)
                return substring.equals("Y", ignoreCase = true)
            }

            return false
        }

        fun getFilterDealsChangeTimeSale(currentDelivery: String): String {
            return getFilterDeals(!isTimeSale(currentDelivery), isDailyDeal(currentDelivery), isGroupBuy(currentDelivery))
        }

        /**
         * For example "YNY" becomes "YYY". A short or empty input has its missing flags read as N,
         * so "" becomes "NYN".
         */
        fun getFilterDealsChangeDailyDeal(currentDelivery: String): String {
            return getFilterDeals(isTimeSale(currentDelivery), !isDailyDeal(currentDelivery), isGroupBuy(currentDelivery))
        }

        fun getFilterDealsChangeGroupBuy(currentDelivery: String): String {
            return getFilterDeals(isTimeSale(currentDelivery), isDailyDeal(currentDelivery), !isGroupBuy(currentDelivery))
        }

        /**
         * Returns "NNN", with every filter off.
         */
        fun getDefaultFilterDeals(): String {
            return getFilterDeals(false, false, false)
        }

        private fun getDailyDeal(flag: Boolean): String {
            return if (flag) "Y" else "N"
        }

        private fun getGroupBuy(flag: Boolean): String {
            return if (flag) "Y" else "N"
        }

        private fun getTimeSale(flag: Boolean): String {
            return if (flag) "Y" else "N"
        }
    }
}
