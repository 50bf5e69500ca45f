/*
 * Opens the Facebook sharer page for the link extra, which is percent-encoded into the u
 * parameter; with no link the activity finishes without sharing.
 */
package net.sytador.common.activitys

import android.net.Uri
import android.os.Bundle

/**
 * 3rd Share 관련 Activity - Facebook
 */
class ShareFacebookActivity : ShareBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val link = intent.getStringExtra("link")

        if (link == null) {
            finish()
            return
        }

        var uriStr = "https://www.facebook.com/sharer.php?u="
        uriStr += Uri.encode(link)

        startShareActionView(uriStr)
    }
}
