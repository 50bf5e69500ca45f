/*
 * Holds distinct Int tags from 0 to 19 that name the kinds of rows. They are plain constants
 * rather than an enum, so a new tag must not reuse an existing value.
 */
package net.sytador.common.shopping.qbox.data

object ViewType {
    const val PROFILE = 0   // Qbox Default Profile

    const val TITLE = 1
    const val MENU = 2
    const val OTHER_TITLE = 3
    const val OTHER_MENU = 4

    const val BANNER = 5

    const val LAST_INFO = 6

    const val DIVIDER = 7
    const val DIVIDER_PROFILE = 8
    const val DIVIDER_BANNER = 9
    const val DIVIDER_LINE = 10

    const val SAFE_MARK_JP = 11

    const val DELIVERY = 12

    const val SIGNOUT = 13

    const val HEADER = 14
    const val FOOTER = 15

    const val ORDER_LIST = 16
    const val MY_LIST = 17
    const val CUSTOMER_CENTER = 18

    const val SELLER_MENU = 19
}
