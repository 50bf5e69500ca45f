/*
 * Shows an HTML snippet inside a RecyclerView row by wrapping it in a small page whose CSS caps
 * the content height and scales images to the row width. The row starts at three quarters of the
 * available width, and that value is kept as maxHeight. When a page finishes loading, a script
 * reports the body's scrollHeight to resize(). resize() converts it from CSS pixels to device
 * pixels and hands it to the handler, which clamps it to maxHeight, resizes the row and posts an
 * update event. Link taps, popups and new windows all open a new task activity instead of
 * navigating inside the row.
 */
package net.sytador.common.shopping.search.searchholders

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import java.util.HashMap

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.qlibrary.ContentsAppResource
import net.sytador.qlibrary.web.QooWebBaseObject
import net.sytador.qlibrary.web.QooWebLoadInfoData

class HtmlViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var rootView: FrameLayout = itemView.findViewById(R.id.root_view)
    private var webView: WebView = itemView.findViewById(R.id.webView)

    /**
     * The last HTML that was loaded. It starts empty, so the first non-null bind always loads, and
     * a null argument to bind leaves the current page as it is.
     */
    private var source: String? = ""

    /**
     * The height cap in pixels, set once in init to width × 0.75. It is used both in the CSS
     * max-height and as the clamp in the handler.
     */
    private var maxHeight: Int = 0
    /**
     * This handler carries heights from the JavaScript callback, which WebView calls on a
     * background thread, to the main thread, where layout params can be changed.
     */
    var handler: Handler
    private val sWebViewController: QooWebBaseObject

    internal var mContext: Context = itemView.context

    /**
     * Rebinding the same HTML to a recycled holder skips the reload, which keeps the current page
     * and its measured height.
     */
    fun bind(htmlCode: String?) {
        if (source != null && htmlCode != null) {
            if (source != htmlCode) {
                val style = ("body { margin: 0 }"
                        + "#parentDiv { overflow: hidden; max-height: " + maxHeight + "px; }"
                        + "#parentDiv p { margin: 0 }"
                        + "#parentDiv img { max-width: 100%; height: auto; }"
                        + "#parentDiv div { overflow: hidden }"
                        )
                // Add a viewport meta tag only when the supplied html has none
                val resource = (if (!htmlCode.contains("viewport")) "<meta name='viewport' content='width=device-width' />" else "") + "<html><head><style type='text/css'>" + style + "</style></head><body><div id='parentDiv'>" + htmlCode + "</div></body></html>"

                webView.loadDataWithBaseURL(null, resource, "text/html", "UTF-8", null)
                // The HTML is recorded only after the load is issued, so the next bind with equal
                // text does nothing.
                source = htmlCode

            }
        }
    }

    init {
        // searchKeyword, sendPushToken and startNativeActivity are deliberately no-ops here. Page
        // pushes, popups and overridden links all hand the URL to a new task activity.
        sWebViewController = object : QooWebBaseObject(mContext, webView, getWebHeaderInfoData(mContext), AppInitializer.sApplicationInfo as ContentsAppResource) {
            override fun searchKeyword(keyword: String?) {

            }

            override fun sendPushToken(callBackFunc: String) {

            }

            override fun startNativeActivity(url: String?, closeParent: Boolean) {

            }

            override fun pushPage(url: String) {
                AppUtils.startNewTaskActivityWithUrl(mContext, url)
            }

            // Both buttons have null listeners, so either one just dismisses the dialog. The right
            // label becomes the positive button and falls back to OK when empty. A negative button
            // is added only when a left label is given.
            override fun showAppAlert(message: String?, leftButtonInfo: String?, rightButtonInfo: String?) {
                try {
                    val builder = AlertDialog.Builder(mContext)
                    builder.setMessage(message)
                    builder.setCancelable(false)
                    if (!TextUtils.isEmpty(rightButtonInfo))
                        builder.setPositiveButton(rightButtonInfo, null)
                    else
                        builder.setPositiveButton(android.R.string.ok, null)
                    if (!TextUtils.isEmpty(leftButtonInfo))
                        builder.setNegativeButton(leftButtonInfo, null)
                    builder.create()
                    builder.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Measures the rendered body and calls resize() through the interface named
                // AndroidFunction that is registered below.
                webView.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)")
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
                AppUtils.startNewTaskActivityWithUrl(mContext, url)
            }

            override fun openPopupWebView(url: String?, name: String?, opt: String?) {
                super.openPopupWebView(url, name, opt)
                AppUtils.startNewTaskActivityWithUrl(mContext, url)
            }
        }
        sWebViewController.setCustomUserAgent(AppUtils.getCustomUserAgent(mContext))
        // A window.open request is passed to a new task activity. Its boolean result tells WebView
        // whether the new window was handled.
        sWebViewController.setWebChromeClient(object : WebChromeClient() {
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                return AppUtils.startNewTaskActivityWithWindowUrl(mContext, resultMsg)
            }
        })
        // The name must match the script in onPageFinished. resize() also needs
        // @JavascriptInterface, or the call is not exposed to the page.
        sWebViewController.addJavascriptInterface(this, "AndroidFunction")
        sWebViewController.setOverrideUrlLoadingAllow(false)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.setSupportZoom(false)
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)


        // At construction the root has usually not been measured yet, so a measured width of 0
        // falls back to the display width. For example, with a display width of 1080 px, maxHeight
        // becomes 810 and the row starts at 810 px.
        val gridViewWidth = if (rootView.measuredWidth == 0) getDispWidth() else rootView.measuredWidth
        val layoutParams = rootView.layoutParams
        maxHeight = (gridViewWidth * 0.75f).toInt()
        layoutParams.height = maxHeight
        rootView.layoutParams = layoutParams

        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                // Sizes the row to the content height. Content at or above maxHeight gets the cap,
                // and the CSS clips the overflow.
                val newHeight = Math.min(msg.what, maxHeight)
                val params = rootView.layoutParams
                if (params.height != newHeight) {
                    params.height = newHeight
                    rootView.layoutParams = params
                    // The event is posted only when the height actually changes, so repeated
                    // reports of the same size cause no extra refresh.
                    EventBusPostHelper.postEvent("search_html_view_update")
                }
            }
        }
    }

    /**
     * Receives a height in CSS pixels and scales it by the display density. For example, 400 ×
     * density 2.75 gives 1100 px, which the handler then clamps to maxHeight (810 on a 1080 px
     * display).
     */
    @JavascriptInterface
    fun resize(height: Float) {
        val density = mContext.resources.displayMetrics.density
        val pHeight = (height * density).toInt()
        // The height travels in msg.what, which handleMessage reads back as the proposed row
        // height.
        val msg = Message()
        msg.what = pHeight
        handler.sendMessage(msg)
    }

    /**
     * Returns the full display width in pixels. It is used only when the root view has no measured
     * width yet.
     */
    private fun getDispWidth(): Int {
        val displaymetrics = DisplayMetrics()
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        return displaymetrics.widthPixels
    }


    ///////////////////////////////////////////////////////////////////////////////////////
//  WebView 부가 동작
///////////////////////////////////////////////////////////////////////////////////////
    private fun getWebHeaderInfoData(con: Context): QooWebLoadInfoData {
        val data = QooWebLoadInfoData()
        data.setLangCode(DefaultDataManager.getInstance(con).languageType)
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            data.setCurrency(AppInitializer.sApplicationInfo.getQCOCurrencyCode())
        } else {
            data.setCurrency(AppInitializer.sApplicationInfo.currencyCode)
        }

        val headerMap = HashMap<String, String>()
        if (con.packageName != "net.sytador.shopping.hk") {    // 홍콩앱은 위치정보 전송하지 않는다.
            val locationInfo = AppUtils.getLocationInfo(con)
            headerMap["Sytador-Location-Info"] = locationInfo
        }
        val networkState = AppUtils.getNetworkState(con)
        headerMap["Sytador-Network-State"] = networkState
        val lastLoginGenderValue = PreferenceLoginManager.getInstance(con).lastLoginGenderValue
        headerMap["Sytador-Gender"] = lastLoginGenderValue
        val lastLoginAgeValue = PreferenceLoginManager.getInstance(con).lastLoginAgeValue
        headerMap["Sytador-AgeGroup"] = lastLoginAgeValue
        val refererData = RefererDataManager.getInstance(con).refererData
        headerMap["Referrer"] = refererData
        // The referer value is sent under both header spellings with the same content.
        headerMap["Referer"] = refererData
        data.setHeaderInfo(headerMap)
        return data
    }
}
