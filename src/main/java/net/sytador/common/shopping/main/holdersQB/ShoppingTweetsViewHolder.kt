/*
 * Row holder whose entire item view, when clicked, opens a web page at the configured website base
 * URL plus a fixed timeline path.
 */
package net.sytador.common.shopping.main.holdersQB

import android.view.View

import net.sytador.common.AppInitializer
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class ShoppingTweetsViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<List<ShoppingNewsData>>(itemView) {
    init {
        itemView.setOnClickListener {
            val urlPath = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/ShoppingTweet/timeLine.aspx"
            startWebActivity(context, urlPath)
        }
    }
}
