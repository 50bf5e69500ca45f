/*
 * Bridges a location-manager callback to an Rx subscriber. A known location is emitted and the
 * manager's updates are cancelled. Otherwise a fresh request is made, and its
 * LocationForwardCallback emits the result.
 */
package net.sytador.common.shopping.search.activity

import android.location.Location

import net.sytador.common.utils.AppLocationManager

import rx.Subscriber

internal class GpsLocationCallback(
    private val subscriber: Subscriber<in Location>,
    private val activity: SearchCategoryActivity
) : AppLocationManager.RequestCallback {

    /**
     * Does nothing; only onLocationChanged feeds the subscriber.
     */
    override fun onLocationChangedWithCallback(loc: Location?) {}

    override fun onLocationChanged(loc: Location?) {
        if (loc != null) {
            // Emitting is skipped after unsubscribe, but the update cancelling below still runs.
            if (!subscriber.isUnsubscribed) {
                subscriber.onNext(loc)
            }
            activity.mAppLocationManager.canCelUpdate()
            activity.mAppLocationManager.canCelUpdate(activity.mAppLocationManager.listener)
        } else {
            // No last known location yet: ask the location manager for a fresh one
            activity.mAppLocationManager.requestLocationManger(LocationForwardCallback(subscriber))
        }
    }
}
