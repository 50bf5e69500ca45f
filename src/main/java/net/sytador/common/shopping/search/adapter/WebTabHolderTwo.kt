/*
 * Delegates exactly as WebTabHolderOne does. Because both holders write
 * adapter.locationCallbackFunc, a callback set through either one replaces the callback set
 * through the other.
 */
package net.sytador.common.shopping.search.adapter

import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.shopping.search.viewholders.WebViewTabViewHolder
import net.sytador.common.utils.AppLocationManager

class WebTabHolderTwo(private val adapter: SearchPagerAdapter, activity: SearchTotalActivity, name: String) : WebViewTabViewHolder(activity, name) {

    override val locationManager: AppLocationManager get() = adapter.mAppLocationManager

    override var locationCallBack: String?
        get() = adapter.locationCallbackFunc
        set(value) {
            adapter.locationCallbackFunc = value
        }
}
