/*
 * Seller variant of the Qbox menu list. It starts with placeholder seller entries and rebuilds
 * them from SellerSiteInfo when new data arrives.
 */
package net.sytador.common.shopping.qbox.holder

import android.text.TextUtils
import android.view.View

import net.sytador.common.R
import net.sytador.common.jsonentity.SellerSiteInfo

class QboxSellerMenuListHolder(itemView: View) : QboxMenuListHolder(itemView) {

    private var mSellerSiteInfo: SellerSiteInfo? = null

    override fun initMenuData() {
        addMenuItem(R.drawable.qbox_salesicon, R.string.qbox_menu_title_sales)
        addMenuItem(R.string.qbox_seller_myshop, "", -1)
        addMenuItem(R.string.qbox_seller_qsm, "", -1)
    }

    fun bindMenuData(data: SellerSiteInfo?) {
        // Rebuilds only for a non-null object other than the one already bound, compared by
        // reference. Shop and QSM entries are added only when their URL is non-empty.
        if (data != null && mSellerSiteInfo !== data) {
            mSellerSiteInfo = data
            initializeData()
            addMenuItem(R.drawable.qbox_salesicon, R.string.qbox_menu_title_sales)
            if (!TextUtils.isEmpty(data.shopUrl))
                addMenuItem(R.string.qbox_seller_myshop, data.shopUrl, -1)
            if (!TextUtils.isEmpty(data.qsmUrl))
                addMenuItem(R.string.qbox_seller_qsm, data.qsmUrl, -1)
            notifyDataSetChanged()
        }
    }
}
