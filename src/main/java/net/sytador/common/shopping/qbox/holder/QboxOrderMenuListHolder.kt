/*
 * Fills a menu list holder with an order-related header (icon and title) followed by five entries,
 * each a string resource, a relative web path and an integer handed to addMenuItem.
 */
package net.sytador.common.shopping.qbox.holder

import android.view.View

import net.sytador.common.R

/**
 * My Orders 메뉴 항목.
 *
 */
class QboxOrderMenuListHolder(itemView: View) : QboxMenuListHolder(itemView) {

    override fun initMenuData() {

        addMenuItem(R.drawable.qbox_ordersicon, R.string.qbox_menu_title_orders)
        // The integer arguments are neither sequential nor unique here (-1 repeats), so each stays
        // paired with its own entry.
        addMenuItem(R.string.qbox_resent_orders, "/gmkt.inc/Mobile/My/Default.aspx", 0)
        addMenuItem(R.string.qbox_cancel, "/gmkt.inc/Mobile/My/ClaimList.aspx", 1)
        addMenuItem(R.string.qbox_eticket_voucher_button, "/gmkt.inc/Mobile/My/ETicketVoucherList.aspx", 4)
        addMenuItem(R.string.qbox_my_auction, "/gmkt.inc/Mobile/My/AuctionHistory.aspx", 2)
        addMenuItem(R.string.qbox_my_feedback, "/gmkt.inc/Mobile/Review/CheckMyReview.aspx", -1)
    }
}
