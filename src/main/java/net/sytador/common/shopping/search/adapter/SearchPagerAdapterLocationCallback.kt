/*
 * Bridges AppLocationManager callbacks into an Rx Subscriber for the pager adapter. A non-null
 * location is emitted, after which updates on the adapter's location manager are cancelled. A null
 * location instead starts a fresh request whose results go to the same subscriber.
 */
package net.sytador.common.shopping.search.adapter

import android.location.Location
import net.sytador.common.utils.AppLocationManager
import rx.Subscriber

class SearchPagerAdapterLocationCallback(private val subscriber: Subscriber<in Location>, private val pagerAdapter: SearchPagerAdapter) : AppLocationManager.RequestCallback {

    override fun onLocationChanged(loc: Location?) {
        if (loc != null) {
            // Emits only while the subscriber is still subscribed; the cancellation below runs
            // either way.
            if (!subscriber.isUnsubscribed)
                subscriber.onNext(loc)

            pagerAdapter.mAppLocationManager.canCelUpdate()
            pagerAdapter.mAppLocationManager.canCelUpdate(pagerAdapter.mAppLocationManager.listener)
        } else {
            // Forwards each result, including null, to the subscriber and does not cancel updates
            // afterwards.
            pagerAdapter.mAppLocationManager.requestLocationManger(object : AppLocationManager.RequestCallback {
                override fun onLocationChanged(loc: Location?) {
                    if (!subscriber.isUnsubscribed)
                        subscriber.onNext(loc)
                }

                override fun onLocationChangedWithCallback(loc: Location) {}
            })
        }
    }

    override fun onLocationChangedWithCallback(loc: Location) {}
}
