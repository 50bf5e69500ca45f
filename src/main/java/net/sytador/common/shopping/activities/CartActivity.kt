/*
 * Cart page web screen. After navigation leaves the first loaded URL, the bottom cart button is
 * set up once to go back to it: it posts an app-return URL for US or QB and loads the page plainly
 * elsewhere. The activity remembers when a reorder-to-front intent brought it forward, so that
 * finish moves this task to the front when it isn't the task root. Language, currency and logout
 * changes restart the screen on the site's cart page.
 */
package net.sytador.common.shopping.activities

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.WebView

import net.sytador.common.AppInitializer
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType

import org.apache.http.util.EncodingUtils

/**
 * 장바구니
 */
class CartActivity : ShoppingWebActivity() {

    override fun shouldOverrideUrlLoadingForUi(view: WebView, url: String) {
        super.shouldOverrideUrlLoadingForUi(view, url)
        // Skipped when nothing was loaded yet or when the new URL is the loaded one; the listener
        // clears itself after one tap.
        if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl != url) {
            mBottomView.setOnCartButtonClickListener {
                if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.QB)) {
                    val postData = "AppUrl=${AppUtils.getSchemeString(applicationContext)}://kcppay"
                    webviewPostUrl(mLoadUrl, EncodingUtils.getBytes(postData, "BASE64"))
                } else {
                    webviewLoadUrl(mLoadUrl)
                }
                mBottomView.setOnCartButtonClickListener(null)
            }
        }
    }

    /*---------------------------------------
                LifeCycle
     ---------------------------------------*/
    private var mIsReordered: Boolean = false

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        reLoadRootUrl()
        // Any nonzero bit left after masking means the intent asked to reorder this activity to
        // the front.
        if (intent.flags.and(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) > 0) {
            this.mIsReordered = true
        }
    }

    override fun onResume() {
        super.onResume()
        mBottomView?.cartBtnOn()
    }

    override fun finish() {
        super.finish()
        if (!isTaskRoot && mIsReordered) {
            val manager: ActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            manager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION)
        }
    }

    /*---------------------------------------
                        Event
     ---------------------------------------*/
    override fun onChangedLanguage() {
        reStartActivity()
    }


    override fun onChangedCurrency() {
        reStartActivity()
    }

    override fun onLogout() {
        reStartActivity()
    }

    private fun reStartActivity() {
        val loadUrl: String = "${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/Order/Cart.aspx"
        val intent: Intent = Intent(this@CartActivity, CartActivity::class.java)
        intent.putExtra("url", loadUrl)
        startActivity(intent)
        overridePendingTransition(0, 0)
        // The new instance starts before this one finishes, and the zero transitions hide the
        // swap.
        finish()
    }

}
