/*
 * Acts as a view-less launcher entry that prepares state and hands off to IntroBannerActivity in a
 * single pass through onCreate. It styles the status bar and resets the server version sync time.
 * When the user is logged in without keep-login, it wipes cookies, logs out and rebuilds the
 * shared web controller. It then forwards the launch extras and finishes itself. The base context
 * is wrapped for language, and pending transitions are zeroed so the hand-off shows no animation.
 */
package net.sytador.common.activitys

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import net.sytador.common.R
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.qlibrary.contents.ContentsManager

class CommIntroActivity : Activity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeStatusBarColor()
        ContentsManager.getInstance().initializeServerVersionSyncTime()

        // Clearing happens before the forward, so IntroBannerActivity already sees a logged-out
        // state.
        if (needsClearLoginCache()) {
            loginStateClear()
        }
        val startIntent = Intent(this, IntroBannerActivity::class.java)
        startIntent.putExtra("access_by_launcher", true)
        // CLEAR_TOP with SINGLE_TOP reuses an existing IntroBannerActivity instead of stacking a
        // new one.
        startIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // Copies every extra from the launching intent after the flag is set, so an incoming
        // "access_by_launcher" extra would replace the true value.
        startIntent.putExtras(intent)
        startActivity(startIntent)
        finish()
    }

    /**
     * True only for the pair isLogin() true and isKeepLogin() false; a kept or absent login is
     * left untouched.
     */
    private fun needsClearLoginCache(): Boolean {
        return !PreferenceLoginManager.getInstance(applicationContext).isKeepLogin()
                && PreferenceLoginManager.getInstance(applicationContext).isLogin()
    }

    private fun loginStateClear() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()

        AppUtils.appLogOut(applicationContext)
        // The controller is destroyed before it is re-initialized, so the new one starts without
        // the old session.
        CommWebViewHolder.destroyWebController()
        CommWebViewHolder.initWebController(applicationContext, true)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        ContentsManager.getInstance().unRegisterCallbackObj(this)
    }

    private fun changeStatusBarColor() {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The light-icon flag exists only from API 23, so older devices get the black bar
            // colour instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                statusBarColor = resources.getColor(R.color.status_bar, null)
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            } else {
                statusBarColor = resources.getColor(R.color.qstl_status_bar_black)
            }
        }
    }
}
