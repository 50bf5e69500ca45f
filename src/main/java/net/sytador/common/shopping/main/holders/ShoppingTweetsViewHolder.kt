/*
 * Fixed row that ignores bound data and, on any tap, opens the shopping-tweet timeline page on the
 * configured web site with type=tweet.
 */
package net.sytador.common.shopping.main.holders

import android.view.View

import net.sytador.common.AppInitializer
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class ShoppingTweetsViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<List<ShoppingNewsData?>?>(itemView) {

    override fun bindData(bannerDataLists: List<ShoppingNewsData?>?) {}

    init {
        itemView.setOnClickListener {
            // Built on every tap, so it follows the current webSiteUrl.
            var url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/ShoppingTweet/timeLine.aspx"
            url = "$url?type=tweet"
            startWebActivity(context, url)
        }
    }
}
