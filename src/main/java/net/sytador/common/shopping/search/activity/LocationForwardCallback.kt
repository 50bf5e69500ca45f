/*
 * Forwards each location, null included, from the location manager to an Rx subscriber while it is
 * still subscribed.
 */
package net.sytador.common.shopping.search.activity

import android.location.Location

import net.sytador.common.utils.AppLocationManager

import rx.Subscriber

internal class LocationForwardCallback(private val subscriber: Subscriber<in Location>) :
    AppLocationManager.RequestCallback {

    /**
     * Does nothing; only onLocationChanged emits.
     */
    override fun onLocationChangedWithCallback(loc: Location?) {}

    override fun onLocationChanged(loc: Location?) {
        if (!subscriber.isUnsubscribed) {
            subscriber.onNext(loc)
        }
    }
}
