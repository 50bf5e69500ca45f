/*
 * Shows a server-supplied HTML banner inside a WebView in a list row and sizes the row to the
 * rendered content. bind wraps the fragment in a page with margin-resetting CSS and loads it only
 * when it differs from the last loaded fragment. When a page finishes loading, the web controller
 * runs script that calls AndroidFunction.resize with the body's scrollHeight; that name is this
 * holder, exposed through its @JavascriptInterface method. resize converts the height to device
 * pixels and hands it to handler, which sets the root view's height and posts the
 * "search_html_view_update" event. Links, pushed pages, popups and new windows all open as
 * new-task activities instead of inside the banner.
 */
package net.sytador.common.shopping.main.groupbuy

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.qlibrary.ContentsAppResource
import net.sytador.qlibrary.web.QooWebBaseObject
import net.sytador.qlibrary.web.QooWebLoadInfoData

class TopBannerViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {

    var mContext: Context? = null
    private val rootView: FrameLayout
    private val webView: WebView
    /**
     * Last fragment loaded; starting at "" means the first non-null bind always loads.
     */
    private var source: String
    private val sWebViewController: QooWebBaseObject
    var handler: Handler


    init {
        mContext = itemView.context
        rootView = itemView.findViewById(R.id.root_view)
        webView = itemView.findViewById(R.id.webView)
        source = ""
        // The controller is built with request headers from getWebHeaderInfoData, and
        // searchKeyword, sendPushToken and startNativeActivity are ignored because their overrides
        // are empty.
        sWebViewController = object : QooWebBaseObject(mContext, webView, getWebHeaderInfoData(mContext), AppInitializer.sApplicationInfo as ContentsAppResource) {
            override fun searchKeyword(keyword: String?) {

            }

            override fun sendPushToken(callBackFunc: String) {

            }

            // Both buttons have null listeners, so either one only dismisses the dialog; the right
            // label becomes the positive button, defaulting to OK, and the left label adds a
            // negative button only when given.
            override fun showAppAlert(message: String?, leftButtonInfo: String?, rightButtonInfo: String?) {
                try {
                    val mBuilder = AlertDialog.Builder(mContext)
                    mBuilder.setMessage(message)
                    mBuilder.setCancelable(false)

                    if (!TextUtils.isEmpty(rightButtonInfo)) {
                        mBuilder.setPositiveButton(rightButtonInfo, null)
                    } else {
                        mBuilder.setPositiveButton(android.R.string.ok, null)
                    }
                    if (!TextUtils.isEmpty(leftButtonInfo)) {
                        mBuilder.setNegativeButton(leftButtonInfo, null)
                    }

                    mBuilder.create()
                    mBuilder.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }
            }

            override fun startNativeActivity(url: String?, closeParent: Boolean) {

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}
            override fun onPageFinished(view: WebView?, url: String?) {
                // Report the content height back through the JS bridge so the container can resize
                this.webView.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)")
            }

            // Every navigation from the banner opens as a new-task activity instead of loading in
            // this small WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
                AppUtils.startNewTaskActivityWithUrl(mContext, url)
            }

            override fun pushPage(url: String?) {
                AppUtils.startNewTaskActivityWithUrl(mContext, url)
            }

            override fun openPopupWebView(url: String?, name: String?, opt: String?) {
                super.openPopupWebView(url, name, opt)
                AppUtils.startNewTaskActivityWithUrl(mContext, url)
            }
        }.apply {
            setWebChromeClient(object : WebChromeClient() {
                // A throwaway WebView receives the window's first navigation; the target URL is
                // opened as a new-task activity instead of being shown in it.
                override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                    return AppUtils.startNewTaskActivityWithWindowUrl(mContext, resultMsg)
                }
            })
            setCustomUserAgent(AppUtils.getCustomUserAgent(mContext))
            // Exposes this holder to page script as AndroidFunction, which is what makes the
            // resize call in onPageFinished reach resize below.
            addJavascriptInterface(this@TopBannerViewHolder, "AndroidFunction")
            setOverrideUrlLoadingAllow(false)
        }
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.setSupportZoom(false)
        // A hardware layer makes the WebView render off-screen into a GPU texture.
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)

        // A no-argument Handler uses the looper of the thread that builds the holder; resize is
        // called from the WebView's JavaScript bridge thread, so layout changes are posted here
        // instead of made there.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                val layoutParams = rootView.layoutParams
                // msg.what carries the height in pixels that resize computed.
                layoutParams.height = msg.what
                rootView.layoutParams = layoutParams
                EventBusPostHelper.postEvent("search_html_view_update")
            }
        }
    }

    /**
     * A null fragment or one equal to the last loaded one is skipped, so rebinding the same banner
     * does not reload the page and reset its height.
     */
    fun bind(htmlCode: String?) {
        if (source != null && htmlCode != null && source != htmlCode) {
            var adjustHtmlCode = ""
            // The viewport meta tag is added, ahead of the html element, only when the fragment
            // does not mention "viewport" anywhere.
            if (!htmlCode.contains("viewport")) {
                adjustHtmlCode = "<meta name='viewport' content='width=device-width' />"
            }
            adjustHtmlCode = adjustHtmlCode +
                    "<html><head><style type='text/css'>" +
                    "body { margin: 0 }" +
                    "#parentDiv { overflow: hidden; }" +
                    "#parentDiv p { margin: 0 }" +
                    "#parentDiv img { max-width: 100%; height: auto; }" +
                    "#parentDiv div { overflow: hidden }" +
                    "</style></head>" +
                    "<body><div id='parentDiv'>$htmlCode</div></body></html>"
            // The wrapped page is loaded as UTF-8 text/html with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, adjustHtmlCode, "text/html", "UTF-8", null)
            source = htmlCode
        }
    }

    @JavascriptInterface
    fun resize(height: Float) {
        // Converts CSS pixels to device pixels: a scrollHeight of 300 at density 2.75 gives 825,
        // and toInt drops any fraction.
        val viewHeight = (height * mContext!!.resources.displayMetrics.density).toInt()
        val msg = Message().apply {
            what = viewHeight
        }
        handler.sendMessage(msg)
    }

    /**
     * Sets the language, and the currency (the QCO code for QB, the regular code otherwise), plus
     * headers for network state, last-login gender and age group, and the referrer under both the
     * "Referrer" and "Referer" names.
     */
    private fun getWebHeaderInfoData(con: Context?): QooWebLoadInfoData? {
        val webLoadInfoData = QooWebLoadInfoData()
        webLoadInfoData.langCode = DefaultDataManager.getInstance(con).getLanguageType()
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            webLoadInfoData.currency = AppInitializer.sApplicationInfo.getQCOCurrencyCode()
        } else {
            webLoadInfoData.currency = AppInitializer.sApplicationInfo.getCurrencyCode()
        }
        val headerInfo: MutableMap<String, String> = HashMap()
        // con must be non-null here, since the !! throws otherwise; the location header is left
        // out for one specific package name.
        if (con!!.packageName != "net.sytador.shopping.hk") {
            val locationInfo = AppUtils.getLocationInfo(con)
            headerInfo["Sytador-Location-Info"] = locationInfo
        }
        val networkState = AppUtils.getNetworkState(con)
        headerInfo["Sytador-Network-State"] = networkState
        val lastLoginGenderValue = PreferenceLoginManager.getInstance(con).lastLoginGenderValue
        headerInfo["Sytador-Gender"] = lastLoginGenderValue
        val lastLoginAgeValue = PreferenceLoginManager.getInstance(con).lastLoginAgeValue
        headerInfo["Sytador-AgeGroup"] = lastLoginAgeValue
        val referrerData = RefererDataManager.getInstance(con).getRefererData()
        headerInfo["Referrer"] = referrerData
        headerInfo["Referer"] = referrerData
        webLoadInfoData.headerInfo = headerInfo
        return webLoadInfoData
    }
}
