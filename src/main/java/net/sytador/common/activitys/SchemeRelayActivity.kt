/*
 * Turns an incoming VIEW link into an explicit broadcast to the in-app receiver and closes without
 * showing anything.
 */
package net.sytador.common.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import net.sytador.common.utils.ShoppingSchemeBroadCastReceiver

/**
 * Entry for the app's scheme links (VIEW intents from browsers and other apps: app login and
 * payment results, moveTab, execute, search, kakaolink ...). Shows no UI: it hands the link on as
 * "scheme_info_param" to ShoppingSchemeBroadCastReceiver, which routes it, and finishes.
 */
class SchemeRelayActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val schemeData = intent.dataString
        // Anything other than a VIEW intent with a non-empty data string is dropped, and the
        // activity still finishes below.
        if (Intent.ACTION_VIEW == intent.action && !schemeData.isNullOrEmpty()) {
            val schemeIntent = Intent(this, ShoppingSchemeBroadCastReceiver::class.java)
            schemeIntent.putExtra("scheme_info_param", schemeData)
            sendBroadcast(schemeIntent)
        }
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Zero transition animations keep the finish from being seen.
        overridePendingTransition(0, 0)
    }
}
