/*
 * Wraps one web page for a pager: it inflates the page layout, attaches a QooWebBaseObject
 * controller to the WebView with request headers built once at construction, and wires
 * pull-to-refresh to reload the root URL. Navigations whose path falls outside the root path, and
 * pop-up windows, are opened as new activities instead of replacing the page. The category code is
 * taken from the root URL first and refreshed on every page start, so getCategoryCode follows the
 * current page. Nothing loads until loadUrl is called, and initScrollController is what links the
 * WebView's scrolling to the header and bottom navigation views.
 */
package net.sytador.common.newweb

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import java.util.HashMap
import java.util.regex.Pattern
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.BrandClubInfo
import net.sytador.common.shopping.main.HideShowControlListener
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.main.ObservableWebView
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.WebErrorReport
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.DeveloperUrlCopyDialog
import net.sytador.common.views.HomeHeaderView
import net.sytador.qlibrary.ContentsAppResource
import net.sytador.qlibrary.Log.Logger
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper
import net.sytador.qlibrary.web.QooWebBaseObject
import net.sytador.qlibrary.web.QooWebChromeClient
import net.sytador.qlibrary.web.QooWebLoadInfoData

class WebPagerViewHolder(val mContext: Context, var mRootUrl: String) {
    lateinit var mWebView: ObservableWebView
    var contentView: View
    lateinit var mWebController: QooWebBaseObject
    private lateinit var mRefreshLayout: SwipeRefreshLayout
    private lateinit var mRootLayout: ConstraintLayout

    /**
     * Becomes true only inside loadUrl, and nothing here sets it back to false.
     */
    var isLoaded = false
        private set

    /**
     * Holds the "g" query value when the URL matches isQStyleCategory, otherwise an empty string.
     */
    var mCategoryCode: String = ""

    /**
     * This path is the boundary used by shouldOverrideUrlLoading to decide which URLs count as
     * part of this page.
     */
    private var mRootPath: String = ""

    var scrollController: HideShowScrollController? = null
        private set

    init {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.item_view_qstyle_main, null, true)
        mWebView = contentView.findViewById(R.id.qstyle_main_webview)
        mRefreshLayout = contentView.findViewById(R.id.swipe_refresh_layout)
        mRootLayout = contentView.findViewById(R.id.root_Layout)

        val uriHelper = UriHelper(mRootUrl)
        mCategoryCode = ""
        mRootPath = uriHelper.path

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // For example, a root URL ending in "/gmkt.inc/Mobile/QStyle/QStyleCategory.aspx?g=3" on a
        // qoo10.sg host yields "3", while an empty or non-matching URL yields "".
        mCategoryCode = if (!TextUtils.isEmpty(mRootUrl) && isQStyleCategory(mRootUrl))
            UriHelper(mRootUrl).getParameterWithDefaultValue("g", "")
        else
            ""

        // Any path that contains the Story directory is cut back to that directory. For example,
        // "/gmkt.inc/Mobile/Live/Story/View.aspx" becomes "/gmkt.inc/Mobile/Live/Story/", so every
        // Story page counts as inside.
        if (mRootPath.contains("/gmkt.inc/Mobile/Live/Story/"))
            mRootPath = "/gmkt.inc/Mobile/Live/Story/"

        // The URL debug button appears only when all three checks pass: the QStyle package,
        // developer mode, and the show-URL setting.
        if (AppUtils.isQStylePackage(mContext) && DefaultDataManager.getInstance(mContext).isDeveloperMode && DefaultDataManager.getInstance(mContext).isShowWebViewUrl) {
            contentView.findViewById<View>(R.id.btn_dev).apply {
                visibility = View.VISIBLE
                setOnClickListener { showUrlDialog(mRootUrl) }
            }
        }

        // The header values are read once here, so later login or location changes do not reach
        // this holder's requests.
        val qWebInfo:QooWebLoadInfoData = getWebHeaderInfoData()
        mWebController = object : QooWebBaseObject(mContext, mWebView, qWebInfo,
                AppInitializer.sApplicationInfo as ContentsAppResource?) {

            // A URL whose path misses mRootPath is stopped and handed to a new-task activity; a
            // URL that matches is left untouched by this override.
            override fun shouldOverrideUrlLoading(view: WebView, url: String) {
                if (!UriChecker(url).hasTargetPath(mRootPath)) {
                    mWebView.stopLoading()
                    AppUtils.startNewTaskActivityWithUrl(mContext, url)
                }
            }

            // Turns the refresh spinner on and recomputes the category code with the same rule as
            // the constructor, so it tracks the page that is now loading.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                setRefresh(true)
                mCategoryCode = if (!TextUtils.isEmpty(url) && isQStyleCategory(url)) {
                    UriHelper(url).getParameterWithDefaultValue("g", "")
                } else
                    ""
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Both a finished load and a load error (below) clear the spinner, so a failed
                // page does not leave it spinning.
                setRefresh(false)
            }

            // Builds a dialog that cannot be cancelled, with one button per non-empty info string,
            // and runs the JavaScript attached to a button when that button is tapped.
            override fun showAppAlert(message: String, leftButtonInfo: String, rightButtonInfo: String) {
                try {
                    val builder = AlertDialog.Builder(mContext)
                    builder.setMessage(message)
                    builder.setCancelable(false)

                    // Button info is "label|javascript"
                    if (!TextUtils.isEmpty(rightButtonInfo)) {
                        // For example, "Yes|goNext()" labels the button "Yes", and tapping it
                        // evaluates "javascript: goNext();". "Yes" alone only closes the dialog.
                        val splitString = rightButtonInfo.split("\\|".toRegex()).toTypedArray()
                        builder.setPositiveButton(splitString[0]) { dialog, i ->
                            if (splitString.size > 1 && !TextUtils.isEmpty(splitString[1])) {
                                val javascript = "javascript: " + splitString[1] + ";";
                                evaluateJavascript(javascript)
                            }
                        }
                    } else {
                        // With no right-button info, a plain OK button is still added so the
                        // non-cancelable dialog can be closed.
                        builder.setPositiveButton(android.R.string.ok, null)
                    }

                    if (!TextUtils.isEmpty(leftButtonInfo)) {
                        val splitString = leftButtonInfo.split("\\|".toRegex()).toTypedArray()
                        builder.setNegativeButton(splitString[0]) { dialog, i ->
                            if (splitString.size > 1 && !TextUtils.isEmpty(splitString[1])) {
                                val javascript = "javascript: " + splitString[1] + ";";
                                evaluateJavascript(javascript)
                            }
                        }
                    }

                    builder.create()
                    builder.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                    try {
                        Logger.getInstance().report(false, "WebErrorReporter", Log.ERROR, "WebErrorReporter : BadTokenException",
                                WebErrorReport.getDetailMsg(mContext, 0, "BadTokenException : message = $message", mRootUrl)
                                        + "\n" + e.localizedMessage, false)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
            }

            override fun startNativeActivity(url: String, closeParent: Boolean) {
                AppUtils.startActivityWithUrl(mContext, url)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                setRefresh(false)
            }

            override fun goodsDetailWebUrl(url: String, isTargerSelf: Boolean) {
                AppUtils.startActivityWithUrl(mContext, url)
            }

            override fun openSellerShopPage(url: String) {
                AppUtils.startActivityWithUrl(mContext, url)
            }

            override fun openBrandClub(json: String) {
                val brandClubInfo = Gson().fromJson(json, BrandClubInfo::class.java)

                // The brand number is passed as the brand_no parameter of the Tweet page, and the
                // raw JSON also travels to ShoppingWebActivity under "brand_club_info".
                val uriHelper = UriHelper(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx")
                uriHelper.addParameter("brand_no", brandClubInfo.brandNo, true)

                val intent = Intent(mContext, ShoppingWebActivity::class.java)
                intent.putExtra("url", uriHelper.uri.toString())
                intent.putExtra("brand_club_info", json)
                mContext.startActivity(intent)
            }

            override fun pushPage(url: String) {
                AppUtils.startActivityWithUrl(mContext, url)
            }

            override fun searchKeyword(keyword: String) {
            }

            override fun sendPushToken(callBackFunc: String) {

            }
        }

        // A pull-to-refresh always reloads the root URL, not whichever page is currently shown.
        mRefreshLayout.setOnRefreshListener { mWebController.webViewLoadUrl(mRootUrl) }

        mWebController.setCustomUserAgent(AppUtils.getCustomUserAgent(mContext))
        mWebController.setWebChromeClient(object : QooWebChromeClient(mContext) {
            // requestFocusNodeHref fills resultMsg's data with the focused link, so its "url"
            // entry is opened as a new-task activity. Returning false means no new WebView window
            // is created.
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                mWebView.requestFocusNodeHref(resultMsg)

                val URL = resultMsg.data.getString("url")

                if (!TextUtils.isEmpty(URL)) {
                    mWebView.stopLoading()
                    AppUtils.startNewTaskActivityWithUrl(mContext, URL)
                }

                return false
            }
        })
    }

    /**
     * The JavaScript result is posted back to the dialog on the UI thread, and the context is cast
     * to Activity, so this needs an Activity context.
     */
    private fun showUrlDialog(URL: String) {
        val mDeveloperUrlCopyDialog = object : DeveloperUrlCopyDialog(mContext, URL) {
            override fun executeJavaStript(funcAddMarketing: String?) {
                mWebController.evaluateJavascript(funcAddMarketing) { value ->
                    (mContext as Activity).runOnUiThread { setCallBackValue(value) }
                }
            }
        }
        mDeveloperUrlCopyDialog.setUserAgent(mWebView.settings.userAgentString)
        mDeveloperUrlCopyDialog.show()
    }

    fun isQStyleCategory(url: String): Boolean {
        // matches() needs the whole URL to fit. The host must end in qoo10 or m18 with sg, com or
        // in, the whole pattern ignores case, and g must be a positive integer with no leading
        // zero, so "g=0" fails.
        val url_q = Pattern.compile("(http|https):\\/\\/.*\\.(qoo10|m18)\\.(sg|com|in)\\/gmkt\\.inc\\/mobile\\/qstyle\\/qstylecategory\\.aspx\\?.*g=([1-9]\\d*).*", Pattern.CASE_INSENSITIVE)
        val m_q = url_q.matcher(url)
        return m_q.matches()
    }

    /**
     * Collects the language, currency and custom headers that the controller sends with its
     * requests.
     */
    private fun getWebHeaderInfoData(): QooWebLoadInfoData {
        val qooInfo = QooWebLoadInfoData()
        qooInfo.langCode = DefaultDataManager.getInstance(mContext).languageType
        qooInfo.currency = AppInitializer.sApplicationInfo.currencyCode

        val headerInfo = HashMap<String, String>()
        // The location header is left out only for the "net.sytador.shopping.hk" package.
        if (mContext.packageName != "net.sytador.shopping.hk") {
            val locationInfo = AppUtils.getLocationInfo(mContext)
            headerInfo.put("Sytador-Location-Info", locationInfo)
        }
        val networkState = AppUtils.getNetworkState(mContext)
        headerInfo.put("Sytador-Network-State", networkState)
        val userGender = PreferenceLoginManager.getInstance(mContext).lastLoginGenderValue
        headerInfo.put("Sytador-Gender", userGender)
        val ageGroup = PreferenceLoginManager.getInstance(mContext).lastLoginAgeValue
        headerInfo.put("Sytador-AgeGroup", ageGroup)

        val refererData = RefererDataManager.getInstance(mContext).refererData
        // The same referer value is sent under both spellings of the header name.
        headerInfo.put("Referrer", refererData)
        headerInfo.put("Referer", refererData)

        qooInfo.setHeaderInfo(headerInfo)
        return qooInfo
    }

    fun isQLoungePage(): Boolean {
        // Checks the root URL only, so it answers the same whichever page the WebView has moved
        // to.
        return UriChecker(mRootUrl).hasTargetPath("/gmkt.inc/Mobile/Event/Qlounge.aspx")
    }

    fun loadUrl() {
        mWebController.webViewLoadUrl(mRootUrl)
        isLoaded = true
    }

    internal fun setRefresh(isRefresh: Boolean) {
        mRefreshLayout.isRefreshing = isRefresh
    }

    /**
     * Before any page starts, this returns the code derived from the root URL in the constructor.
     */
    fun getCategoryCode(): String {
        return mCategoryCode
    }

    fun getWebView(): ObservableWebView {
        return mWebView
    }

    /**
     * Each call builds a new controller that replaces the previous one, and leaves it in web mode
     * with last-show disabled.
     */
    fun initScrollController(mHomeHeaderView: HomeHeaderView?, bottomView: BottomNavigationView?, controlListener: HideShowControlListener?){
        scrollController = HideShowScrollController(mWebView, mHomeHeaderView, bottomView).apply {
            setEnableLastShow(false)
            setWebState(true)
            setControlListener(controlListener)
            setScrollable(mWebView)
        }
        // Registering the controller as the WebView's scroll callbacks is what lets scrolling hide
        // and show the header and bottom views.
        mWebView.setScrollViewCallbacks(scrollController)
    }

    private fun checkWebContentsHeight(){

    }

    fun scrollTop(){
        // Jumps straight to the top-left of the page content, without animation.
        mWebView.scrollTo(0, 0)
    }
}
