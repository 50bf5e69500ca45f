/*
 * Makes the whole global-section title row a link to the web page for the bound group code.
 */
package net.sytador.common.shopping.bestseller.holder

import android.view.View
import net.sytador.common.AppInitializer
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class GlobalTitleViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<String?>(itemView) {
    override fun bindData(groupCode: String?) {
        // Each bind replaces the click listener, so the latest code is used; a null code is
        // written into the address as the text null.
        itemView.setOnClickListener {
            val webUrl = AppInitializer.sApplicationInfo.webSiteUrl +
                                 String.format("/gmkt.inc/Mobile/GlobalQShop/Default.aspx?g=%s#bestItem", groupCode)
            startWebActivity(context, webUrl)
        }
    }
}
