/*
 * Web view tab holder whose location manager and location callback string are both held by the
 * adapter. Any other holder that uses the same adapter fields sees the same values.
 */
package net.sytador.common.shopping.search.adapter

import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.shopping.search.viewholders.WebViewTabViewHolder
import net.sytador.common.utils.AppLocationManager

class WebTabHolderOne(private val adapter: SearchPagerAdapter, activity: SearchTotalActivity, name: String) : WebViewTabViewHolder(activity, name) {

    override val locationManager: AppLocationManager get() = adapter.mAppLocationManager

    override var locationCallBack: String?
        get() = adapter.locationCallbackFunc
        set(value) {
            adapter.locationCallbackFunc = value
        }
}
