/*
 * Opens the Twitter share page with the link extra percent-encoded into the url parameter; a
 * missing link ends the activity without opening anything.
 */
package net.sytador.common.activitys

import android.net.Uri
import android.os.Bundle

/**
 * 3rd Share 관련 Activity - Twitter
 */
class ShareTwitterActivity : ShareBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val link = intent.getStringExtra("link")

        if (link == null) {
            finish()
            return
        }

        var uriStr = "https://twitter.com/share?url="
        uriStr += Uri.encode(link)

        startShareActionView(uriStr)
    }
}
