/*
 * Fills a menu list holder with a header row (an icon and a title string) followed by five
 * entries, each a string resource, a web path relative to the site and an integer passed unchanged
 * to addMenuItem.
 */
package net.sytador.common.shopping.qbox.holder

import android.view.View

import net.sytador.common.R

/**
 * MY LIST 메뉴 항목.
 */
class QboxMyMenuListHolder(itemView: View) : QboxMenuListHolder(itemView) {

    override fun initMenuData() {

        addMenuItem(R.drawable.qbox_myinfoicon, R.string.qbox_menu_title_my_list)
        // The header comes first, and the entries keep the order of these calls.
        addMenuItem(R.string.qbox_todays_view, "/gmkt.inc/Mobile/My/ViewToday.aspx", 3)
        addMenuItem(R.string.qbox_wish_list, "/gmkt.inc/Mobile/My/WishList.aspx", -1)
        addMenuItem(R.string.qbox_dash_list, "/gmkt.inc/Mobile/My/DashList.aspx", -1)
        addMenuItem(R.string.qbox_following_shop, "/gmkt.inc/Mobile/My/SellerShop.aspx", -1)
        addMenuItem(R.string.qbox_my_event, "/gmkt.inc/Mobile/My/EventList.aspx", -1)
    }
}
