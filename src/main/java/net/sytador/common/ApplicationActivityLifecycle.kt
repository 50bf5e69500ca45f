/*
 * Derives app-wide foreground and background moves from activity callbacks. onActivityStarted and
 * onActivityStopped share a count of started activities, and a reference follows the last created
 * or resumed activity. Listeners are notified in the order they were added.
 */
package net.sytador.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered by CommApplication. Keeps the resumed activity on top and counts started activities:
 * the count leaving 0 is a move to the foreground, reaching 0 a move to the background, and each
 * move is passed to the AppStateListeners.
 */
class ApplicationActivityLifecycle : Application.ActivityLifecycleCallbacks {

    var currentTopActivity: Activity? = null
        private set

    private var startedActivityCount = 0
    private val appStateListeners = ArrayList<AppStateListener>()

    fun addAppStateListener(listener: AppStateListener) {
        appStateListeners.add(listener)
    }

    fun removeAppStateListener(listener: AppStateListener) {
        appStateListeners.remove(listener)
    }

    /**
     * Runs onForeground each time the app comes to the foreground, the first start included.
     */
    fun applicationStateForeground(onForeground: () -> Unit) {
        addAppStateListener(object : AppStateListener {
            override fun enterForeground() {
                onForeground()
            }
        })
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentTopActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
        if (startedActivityCount == 1) {
            // Iterating a copy lets a listener add or remove listeners from inside its own
            // callback.
            ArrayList(appStateListeners).forEach { it.enterForeground() }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentTopActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // A stop with no counted start leaves the count at 0 instead of taking it below zero.
        // Example: A starts (1); switching to B starts B (2) and then stops A (1), so only leaving
        // B brings the count to 0.
        if (startedActivityCount > 0) {
            startedActivityCount--
            if (startedActivityCount == 0) {
                ArrayList(appStateListeners).forEach { it.enterBackground() }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destroying an activity other than the tracked one leaves the reference alone.
        if (currentTopActivity === activity) {
            currentTopActivity = null
        }
    }
}
