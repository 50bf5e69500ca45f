/*
 * Builds a centered, untitled dialog from a layout the caller supplies. A close button dismisses
 * it, and a send button opens a web page whose address is the application's site URL plus a fixed
 * path. The constructor never sets the send button's visibility. Callers run showSendTweetBtn
 * afterwards to show the button only for seller logins.
 */
package net.sytador.common.shopping.search.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.LoginInfoData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.managers.PreferenceLoginManager

class TweetPlusHelpDialog(private val mContext: Context, resId: Int) : Dialog(mContext) {
    private lateinit var mClose: ImageButton
    private lateinit var mSendTweetBtn: Button

    init {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setGravity(Gravity.CENTER)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        var view = View.inflate(mContext, resId, null)
        mClose = view.findViewById<ImageButton>(R.id.tweet_help_close)
        mClose?.setOnClickListener { dismiss() }

        mSendTweetBtn = view.findViewById(R.id.btnSendTweet)
        mSendTweetBtn?.setOnClickListener {
            val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/live/Tweet/SendTweet.aspx"
            AppUtils.startActivityWithUrl(mContext, url)
        }

        // Content is set after requestWindowFeature because Android requires window features to be
        // requested before content is added.
        setContentView(view)


    }

    fun showSendTweetBtn() {
        // Login info is read fresh on each call, so calling again after a login change updates the
        // button. Missing login info counts as a non-seller and hides it.
        val loginInfo: LoginInfoData? = PreferenceLoginManager.getInstance(mContext).loginInfoValue
        if (loginInfo != null && loginInfo.isSeller) {
            mSendTweetBtn.visibility = View.VISIBLE
        } else {
            mSendTweetBtn.visibility = View.GONE
        }
    }
}
