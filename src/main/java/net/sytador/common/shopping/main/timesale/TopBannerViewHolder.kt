/*
 * Shows an HTML snippet in a WebView inside a list row and sizes the row to fit the page's
 * content. Construction builds a web controller with request headers. It sends links, pop-ups and
 * window.open calls to separate activities. It also exposes the holder to page script as
 * "AndroidFunction". bind wraps new HTML in a styled page and loads it. When loading finishes, the
 * page reports its scroll height to resize. resize hands the height to a handler, which sets the
 * root view's height and posts an update event.
 */
package net.sytador.common.shopping.main.timesale

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.app.AlertDialog
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.WindowManager
import java.util.HashMap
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

    private var mContext: Context = itemView.context
    private val rootView: FrameLayout = itemView.findViewById(R.id.root_view)
    private val webView: WebView = itemView.findViewById(R.id.webView)
    /**
     * The last HTML that was loaded. It starts as "" and bind only stores non-null values here, so
     * a first bind of "" loads nothing.
     */
    private var source: String? = ""
    private val sWebViewController: QooWebBaseObject

    init {
        val webHeaderInfoData = getWebHeaderInfoData(mContext)
        sWebViewController = object : QooWebBaseObject(mContext, webView, webHeaderInfoData, AppInitializer.sApplicationInfo as ContentsAppResource) {
            // Links tapped in the banner open in a new-task activity instead of inside this row's
            // WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
                AppUtils.startNewTaskActivityWithUrl(mContext, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs script that passes document.body.scrollHeight to the "AndroidFunction"
                // object registered below, which ends up in resize.
                webView.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            // Builds a dialog that can't be cancelled and whose buttons have null listeners, so
            // they only dismiss it. A BadTokenException thrown when the window can't host the
            // dialog is caught and printed instead of crashing.
            override fun showAppAlert(message: String?, leftButtonInfo: String?, rightButtonInfo: String?) {
                try {
                    val builder = AlertDialog.Builder(mContext)
                    builder.setMessage(message)
                    builder.setCancelable(false)
                    // Uses the right-button label when one is given, otherwise the platform's OK
                    // string.
                    if (!TextUtils.isEmpty(rightButtonInfo)) {
                        builder.setPositiveButton(rightButtonInfo, null)
                    } else {
                        builder.setPositiveButton(android.R.string.ok, null)
                    }
                    if (!TextUtils.isEmpty(leftButtonInfo)) {
                        builder.setPositiveButton(leftButtonInfo, null)
                    }
                    builder.create()
                    builder.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }

            }

            override fun pushPage(url: String) {
                AppUtils.startNewTaskActivityWithUrl(mContext, url)
            }

            override fun sendPushToken(callBackFunc: String) {
                //TopBannerViewHolder 에서 지원하지 않음..
            }

            override fun startNativeActivity(url: String?, closeParent: Boolean) {
                //TopBannerViewHolder 에서 지원하지 않음..
            }

            override fun openPopupWebView(url: String?, name: String?, opt: String?) {
                // After the base handling runs, the URL is also opened in a new-task activity.
                super.openPopupWebView(url, name, opt)
                AppUtils.startNewTaskActivityWithUrl(mContext, url)
            }

            override fun searchKeyword(keyword: String?) {
                //TopBannerViewHolder 에서 지원하지 않음..
            }
        }

        sWebViewController.setCustomUserAgent(AppUtils.getCustomUserAgent(mContext))
        sWebViewController.setWebChromeClient(object : WebChromeClient() {
            // A throwaway WebView receives the window's first navigation; the requested URL is
            // handed to a separate activity instead of being shown in it.
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                // 웹페이지에서 window.open()을 쓸때 팝업을 띄우지 않고 새 화면에서 url을 로드
                return AppUtils.startNewTaskActivityWithWindowUrl(mContext, resultMsg)
            }
        })
        // Registers this holder under the name the onPageFinished script calls. Only methods
        // marked @JavascriptInterface, here resize, are reachable from the page.
        sWebViewController.addJavascriptInterface(this, "AndroidFunction")
        sWebViewController.setOverrideUrlLoadingAllow(false)

        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.setSupportZoom(false)
        // Hardware layer for the WebView's rendering.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Reloads only when the HTML differs from the last load, so rebinding the same banner doesn't
     * reload the page or re-measure the row.
     */
    fun bind(htmlCode: String?) {
        if (source != null && htmlCode != null) {
            if (source != htmlCode) {

                val strHtml = StringBuilder("")

                // Adds a device-width viewport only when the snippet lacks one. The meta tag is
                // placed in front of the <html> tag.
                if (!htmlCode.contains("viewport")) {
                    strHtml.append("<meta name='viewport' content='width=device-width' />")
                }

                // The CSS removes the body margin, clips overflowing content and shrinks images to
                // the row's width, so the reported scroll height matches what is visible.
                strHtml.append("<html><head><style type='text/css'>body { margin: 0 }#parentDiv { overflow: hidden; }#parentDiv p { margin: 0 }#parentDiv img { max-width: 100%; height: auto; }#parentDiv div { overflow: hidden }</style></head><body><div id='parentDiv'>${htmlCode}</div></body></html>")

                // Loads the markup as data with a null base URL, so relative links in the snippet
                // have no page address to resolve against.
                webView.loadDataWithBaseURL(null, strHtml.toString(), "text/html", "UTF-8", null)
                source = htmlCode
            }
        }
    }

    @JavascriptInterface
    fun resize(height: Float) {
        // Converts CSS pixels to device pixels. For example, 120 × density 2.0 = 240; any fraction
        // is truncated.
        val viewHeight = (height * mContext.resources.displayMetrics.density).toInt()
        // JavaScript interface calls run on a WebView background thread, not the UI thread, so the
        // height is carried in msg.what and handed to the handler instead of touching views here.
        val msg = Message()
        msg.what = viewHeight
        handler.sendMessage(msg)
    }

    /**
     * Handler() binds to the looper of the thread that constructs the holder. Resizing runs there.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Assigning layoutParams back to the view makes it request a new layout with the new
            // height.
            rootView.layoutParams.apply {
                height = msg.what
            }.let {
                rootView.layoutParams = it
            }

            // Posted after every resize so that listeners of this event key can react to the
            // banner's new size.
            EventBusPostHelper.postEvent("search_html_view_update")
        }
    }

    /**
     * Collects the language, the currency and the extra request headers that the controller uses
     * when it loads pages.
     */
    private fun getWebHeaderInfoData(con: Context): QooWebLoadInfoData {
        val data = QooWebLoadInfoData()
        val lan = DefaultDataManager.getInstance(con).languageType
        data.setLangCode(lan)

        // The currency code depends on whether the QB nation is targeted.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            data.currency = AppInitializer.sApplicationInfo.qcoCurrencyCode
        } else {
            data.currency = AppInitializer.sApplicationInfo.currencyCode
        }

        val headerInfo = HashMap<String, String>()
        // The location header is left out only for this one package name.
        if (con.packageName != "net.sytador.shopping.hk") {
            //앱 위치정보 값삽입
            val mLocationInfo = AppUtils.getLocationInfo(con)
            headerInfo["Sytador-Location-Info"] = mLocationInfo
        }
        //앱 네트워크상태 값삽입
        val networkState = AppUtils.getNetworkState(con)
        headerInfo["Sytador-Network-State"] = networkState

        val gender = PreferenceLoginManager.getInstance(con).getLastLoginGenderValue()
        headerInfo["Sytador-Gender"] = gender

        val ageGroup = PreferenceLoginManager.getInstance(con).getLastLoginAgeValue()
        headerInfo["Sytador-AgeGroup"] = ageGroup


        val mRefererData = RefererDataManager.getInstance(con).refererData
        // The same referer value is sent under both header spellings.
        headerInfo["Referrer"] = mRefererData
        headerInfo["Referer"] = mRefererData

        data.setHeaderInfo(headerInfo)
        return data
    }

}
