/*
 * Builds a Sina Weibo share URL from the intent's link and msg extras and opens it through
 * startShareActionView.
 */
package net.sytador.common.activitys

import android.net.Uri
import android.os.Bundle

/**
 * 3rd Share 관련 Activity - Sina Weibo
 */
class ShareWeiboActivity : ShareBaseActivity() {

    private val empty = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val link = intent.getStringExtra("link")
        val msg = intent.getStringExtra("msg")

        // Finishes only when both extras are missing; empty strings still go on to share.
        if (link == null && msg == null) {
            finish()
            return
        }

        var uriStr = "http://v.t.sina.com.cn/share/share.php?appkey=YOUR_WEIBO_APP_KEY" // appkey

        // For msg "hi", this appends "&title=[hi]  " to the URL.
        if (msg != empty && msg != null) {
            uriStr += "&title=["
            uriStr += Uri.encode(msg)
            uriStr += "]  "
        }

        if (link != empty && link != null) {
            // The encoded link follows the title text directly, with no parameter name of its own.
            uriStr += Uri.encode(link)
        }

        startShareActionView(uriStr)
    }
}
