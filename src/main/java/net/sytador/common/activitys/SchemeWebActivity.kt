/*
 * Opens a scheme link's url in the shared web screen, reading it from its own extra both on first
 * launch and when the screen is reused.
 */
package net.sytador.common.activitys

import android.content.Intent
import android.os.Bundle
import net.sytador.common.newweb.ShoppingWebActivity

/**
 * Web page of a scheme link's url (moveTab), opened by ShoppingSchemeBroadCastReceiver while the
 * main screen is not running. The url comes in the "scheme_info_param_web" extra.
 */
class SchemeWebActivity : ShoppingWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // ShoppingWebActivity reads the "url" extra only while mLoadUrl is still null.
        mLoadUrl = intent.getStringExtra(SCHEME_INFO_PARAM_WEB)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        // The link is copied under URL_KEY before the base class sees the new intent; intents
        // without the scheme extra pass through untouched.
        if (intent.hasExtra(SCHEME_INFO_PARAM_WEB)) intent.putExtra(URL_KEY, intent.getStringExtra(SCHEME_INFO_PARAM_WEB))
        super.onNewIntent(intent)
    }

    companion object {
        const val SCHEME_INFO_PARAM_WEB = "scheme_info_param_web"
    }
}
