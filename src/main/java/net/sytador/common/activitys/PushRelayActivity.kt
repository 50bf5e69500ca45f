/*
 * Forwards a notification tap to the intro screen in a new or existing task, then finishes at once
 * so the relay does not stay in the back stack.
 */
package net.sytador.common.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import net.sytador.common.utils.AppUtils

/**
 * Target of a push notification tap (TotalMessageHelper). Shows no UI: it hands the push extras
 * (seqNo, msgNo, nationCode, localPushUrl) on to IntroBannerActivity, whose CommMainBaseActivity
 * runs the push action, and finishes.
 */
class PushRelayActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val relayIntent = Intent(this, IntroBannerActivity::class.java)
        // All extras are copied as they are; with no extras the intro starts plain.
        intent.extras?.let { relayIntent.putExtras(it) }
        // With the app already running, the main screen is recreated (CLEAR_TOP without
        // SINGLE_TOP) so its onCreate handles the push, and the intro steps are skipped.
        if (AppUtils.isBaseActivityRunning(this, packageName, IntroBannerActivity::class.java.name)) {
            relayIntent.putExtra("intro_pass", true)
        }
        relayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(relayIntent)
        finish()
    }

    /**
     * NO_ANIMATION covers the intro's entry, and this zero transition covers the relay's own
     * finish, so nothing of the relay is seen.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }
}
