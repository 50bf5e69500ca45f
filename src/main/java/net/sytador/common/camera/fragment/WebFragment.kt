/*
 * Shows a web page in a fragment and answers the native callbacks that the page's host code
 * invokes. onCreate builds the starting URL: it normalizes the "url" argument through
 * getAvailableUrl, adds stored referer parameters and appends an initial-page flag. onCreateView
 * wires the refresh layout, error view and WebView, then initWebSettings installs headers, a
 * chrome client and a user agent and loads that URL. The navigation callbacks decide whether a
 * link stays in this WebView or opens a new web activity. mLoadUrl and mCurrentUrl feed most
 * decisions, and a script-error counter on CommApplication links the console handler, getHtml and
 * onDestroy.
 */
package net.sytador.common.camera.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.google.gson.JsonObject

import java.net.URLEncoder
import java.util.regex.Pattern

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.newweb.CommWebBaseActivity
import net.sytador.common.newweb.PopupWebViewActivity
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.shopping.curation.ContentsControllable
import net.sytador.common.shopping.main.ObservableWebView
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CommApplicationUtils
import net.sytador.common.utils.CommShareDialogHelper
import net.sytador.common.utils.CurrencyDataHelper
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WebErrorReport
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.managers.TodayViewDataManager
import net.sytador.common.views.DeveloperUrlCopyDialog
import net.sytador.common.views.NetworkErrorView
import net.sytador.common.views.SwipeLayoutView
import net.sytador.qlibrary.ContentsAppResource
import net.sytador.qlibrary.Log.Logger
import net.sytador.qlibrary.Log.QLog
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.location.QLocationManager
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper
import net.sytador.qlibrary.web.QooJsReturnBridge
import net.sytador.qlibrary.web.QooWebBaseFragment
import net.sytador.qlibrary.web.QooWebChromeClient
import net.sytador.qlibrary.web.QooWebLoadInfoData

/**
 * Most ContentsControllable members are empty overrides. The ones that do work either update
 * preferences, start activities or external apps, or call back into page JavaScript for the
 * current page.
 */
class WebFragment : QooWebBaseFragment(), QLocationManager.OnLocationManagerEventListener, ContentsControllable {

    /**
     * When true, onCreate leaves mLoadUrl and isLogin as they are instead of rebuilding them from
     * the arguments.
     */
    private var changeLoadUrl = false
    /**
     * Taken from CommApplication at creation. procOpenerFunc uses it to run script in that
     * activity, and it must then be a CommWebBaseActivity.
     */
    private var parentActivity: Activity? = null

    private lateinit var mErrorView: NetworkErrorView
    private lateinit var mRefreshView: SwipeLayoutView
    private lateinit var webview: WebView
    private lateinit var mWebViewUrlButton: Button

    /**
     * Starting URL after normalization. It anchors link decisions, relative URL resolution, the
     * error view's retry and the developer URL dialog, and it does not follow later navigation.
     */
    private var mLoadUrl = ""
    /**
     * URL of the last page that finished loading. It is empty until the first page finishes, which
     * matters for addProtocol, and it is the page targeted by the JavaScript callbacks and the
     * getHtml reload.
     */
    private var mCurrentUrl = ""
    private var mLocationManager: QLocationManager? = null

    /**
     * Login state captured in onCreate. onResume compares it with the stored state to detect a
     * login or logout made elsewhere.
     */
    private var isLogin = false
    /**
     * Latched true after the first finished page and never reset. onDestroy uses it to tell a page
     * that loaded cleanly from one that never finished.
     */
    private var isPageLoadFinished = false
    /**
     * Last console message that WebErrorReport accepted as an uncaught script error.
     * initWebSettings clears it, and getHtml reports it. If it is still empty at destroy, the
     * global error counter is reset.
     */
    var uncaughtScriptError: String = ""

    /**
     * retainInstance keeps this instance, and so mLoadUrl and isLogin, across configuration
     * changes; onCreate then does not run again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        parentActivity = CommApplication.getParentActivityFromWebFragment()

        if (!changeLoadUrl) {
            val url = arguments?.getString(URL_KEY) ?: ""
            // Assigning mLoadUrl before normalizing is what makes getAvailableUrl take its url ==
            // mLoadUrl branch for a host-less start URL. For example, "Goods/Goods.aspx" becomes
            // the web site URL plus "/gmkt.inc/Goods/Goods.aspx".
            mLoadUrl = url
            mLoadUrl = getAvailableUrl(url).orEmpty()
            // Referer parameters are added after normalization so that UriHelper works on the
            // absolute URL.
            addTrackingParamsUrl()

            mLoadUrl += "&__initpage=Y"
            // Snapshot read back in onResume.
            isLogin = PreferenceLoginManager.getInstance(activity).isLogin
        }
    }

    /**
     * A location manager is created only when the fragment is attached to an activity. This
     * fragment is registered as its listener, and onDestroy disconnects it.
     */
    private fun initLocation() {
        mLocationManager = activity?.let {
            QLocationManager.newInstance(it).apply {
                init()
                setOnSearchAddressEventListener(this@WebFragment)
                connect()
            }
        }
    }

    /**
     * Reads the stored tracking value as comma-separated fields. The first field becomes
     * referer_page_no and the second, if present, becomes referer_page_value. For example,
     * "1234,main" adds referer_page_no=1234 and referer_page_value=main to mLoadUrl. Any exception
     * leaves mLoadUrl as it was before the call.
     */
    private fun addTrackingParamsUrl() {
        try {
            var urlHelper = UriHelper(mLoadUrl)
            val uriChecker = UriChecker(mLoadUrl)

            val trackingData = PreferenceManager.getInstance(CommApplication.sAppContext).getTrackingData()
            val datas = trackingData.split(",")
            // The stored value is cleared before it is used, so it applies to one fragment only,
            // even if building the URL then fails.
            PreferenceManager.getInstance(CommApplication.sAppContext).setTrackingData("", "")

            // Splitting a value that has no comma still yields one element, so referer_page_no is
            // always attempted.
            if (datas[0] != null) {
                urlHelper.addParameter("referer_page_no", datas[0], true)
            }
            if (datas.size > 1 && datas[1] != null) {
                urlHelper.addParameter("referer_page_value", datas[1], true)
            }
            mLoadUrl = urlHelper.uri.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * create() is the factory. It stores the URL under URL_KEY, which onCreate reads back.
     */
    companion object {
        private const val URL_KEY = "url"

        @JvmStatic
        fun create(url: String): WebFragment {
            return WebFragment().apply {
                arguments = Bundle().apply { putString(URL_KEY, url) }
            }
        }
    }

    /**
     * The views must be looked up before initWebSettings runs, because that call starts the load
     * and the load callbacks use mRefreshView.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_layout_web, container, false) as ViewGroup

        mRefreshView = view.findViewById(R.id.swipe_refresh_layout)
        mRefreshView.setColorSchemeColors(resources.getColor(R.color.theme_color))
        // Pull-to-refresh reloads the page and clears the spinner after 500 ms. onPageStartedForUi
        // turns the spinner back on while the reload runs.
        mRefreshView.setOnRefreshListener {
            webviewReload()
            mRefreshView.postDelayed({
                mRefreshView.isRefreshing = false
            }, 500)
        }
        mErrorView = view.findViewById(R.id.errorView)
        // Retry always reloads the starting URL, not the page that failed, and then hides the
        // error view.
        mErrorView.setRefreshButtonCLickListener(View.OnClickListener {
            webviewLoadUrl(mLoadUrl)
            mErrorView.visibility = View.GONE
        })
        // The layout's view must be an ObservableWebView, or this cast throws.
        webview = view.findViewById(R.id.scroll_view) as ObservableWebView
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        mWebViewUrlButton = view.findViewById(R.id.show_url_mode_button)

        initWebSettings(webview)
        initLocation()
        showUrlButton()

        return view
    }

    /**
     * Order matters here. Headers, debugging, the chrome client and the user agent are all set
     * before the final load, so the first request already carries them.
     */
    private fun initWebSettings(webview: WebView) {
        uncaughtScriptError = ""
        setWebView(webview, getWebHeaderInfoData(activity), AppInitializer.sApplicationInfo as ContentsAppResource)
        setWebViewDebugingEnabled(DefaultDataManager.getInstance(activity).isWebViewDebugEnabled())
        setWebChromeClient(object : QooWebChromeClient(activity) {
            // The dialog goes to the child activity when one exists, otherwise to the host
            // activity. The result is confirmed on dismiss, so both OK and back-dismissal release
            // the page's alert. Returning true tells the WebView that the app handles the dialog.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                AlertDialog.Builder(CommApplication.getChildActivity() ?: this@WebFragment.activity)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .setOnDismissListener { result.confirm() }
                        .create()
                        .show()
                return true
            }

            // The dialog cannot be cancelled, so the page's confirm is only resolved by OK
            // (confirm) or Cancel (cancel).
            override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
                AlertDialog.Builder(CommApplication.getChildActivity() ?: this@WebFragment.activity)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok) { dialog, which -> result.confirm() }
                        .setNegativeButton(android.R.string.cancel) { dialog, which -> result.cancel() }
                        .setCancelable(false)
                        .create()
                        .show()
                return true
            }

            // Only runs when WebErrorReport enables script checking for the activity. Each
            // accepted message raises the app-wide counter. From the third one on, every accepted
            // message asks the page to pass its markup to window.sytador.getHtml. getHtml below
            // reports that markup and resets the counter.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                if (WebErrorReport.checkScriptError(this@WebFragment.activity)) {
                    val message: String = consoleMessage.message()
                    if (WebErrorReport.checkConsoleMessage(message)) {
                        uncaughtScriptError = message
                        CommApplication.sScriptUncaughtErrorCount++
                        if (CommApplication.sScriptUncaughtErrorCount >= 3) {
                            executeJavascriptFunction("javascript:" + "window.sytador" + ".getHtml(document.getElementsByTagName('html')[0].innerHTML);")
                        }
                    }
                }
                return super.onConsoleMessage(consoleMessage)
            }
        })
        setCustomUserAgent(AppUtils.getCustomUserAgent(activity))
        webviewLoadUrlWithClearHistory(mLoadUrl)
    }

    /*
     * 공통 Web Header Info data
     *
     * 필요시 업데이트
     */
    protected fun getWebHeaderInfoData(con: Context?): QooWebLoadInfoData? {
        // Returns null when no context is given. Otherwise it builds language, currency and a
        // header map for setWebView: location (skipped for one package name), network state,
        // gender, age group and a check code.
        var headerDatas: MutableMap<String, String>
        con?.run {
            var headerInfoData = QooWebLoadInfoData()

            headerInfoData.setLangCode(DefaultDataManager.getInstance(this).getLanguageType())
            headerInfoData.setCurrency(AppInitializer.sApplicationInfo.getCurrencyCode())

            headerDatas = HashMap()

            // packageName here is the package of the context passed in.
            if (packageName != "net.sytador.shopping.hk") {
                val locationInfo = AppUtils.getLocationInfo(this)
                headerDatas.put("Sytador-Location-Info", locationInfo)
            }
            val networkType = AppUtils.getNetworkState(this)
            headerDatas.put("Sytador-Network-State", networkType)
            var loginGender = PreferenceLoginManager.getInstance(this).getLastLoginGenderValue()
            headerDatas["Sytador-Gender"] = loginGender!!

            var gender = PreferenceLoginManager.getInstance(this).lastLoginGenderValue
            headerDatas["Sytador-Gender"] = gender!!

            var ageGroup = PreferenceLoginManager.getInstance(this).lastLoginAgeValue
            headerDatas["Sytador-AgeGroup"] = ageGroup!!

            val check = AppUtils.getCheckCode()
            headerDatas.put("Sytador-Check", check!!)

            // Both spellings of the referer header carry the same stored value. They are omitted
            // when there is no start URL or the start URL is a login page. mLoadUrl is already
            // built at this point because onCreate runs before onCreateView.
            if (!TextUtils.isEmpty(mLoadUrl) && !UriChecker(mLoadUrl).isLoginWebView) {
                var refererData = RefererDataManager.getInstance(activity).getRefererData()
                headerDatas.put("Referrer", refererData)
                headerDatas.put("Referer", refererData)
            }

            headerInfoData.setHeaderInfo(headerDatas)
            return headerInfoData
        }
        return null
    }

    /**
     * Compares the clicked URL with the path of mLoadUrl, ignoring case. For example, with a start
     * path "/gmkt.inc/Goods/Goods.aspx", a link ".../gmkt.inc/goods/goods.aspx?no=1" takes the
     * empty first branch. Otherwise a start URL containing "DynamicAD/" keeps navigation in this
     * WebView, and any other link stops loading here and opens a new web activity.
     */
    override fun shouldOverrideUrlLoadingForUi(view: WebView, url: String) {
        QLog.i("WebFragment", "shouldOverrideUrlLoadingForUi : $url")
        hideKeyboard()
        mRefreshView!!.isRefreshing = false


        val targetUrl = UriHelper(mLoadUrl).path
        if (url.toLowerCase().contains(targetUrl!!.toLowerCase())) {

        } else if (mLoadUrl.contains("DynamicAD/")) {
            view?.run{
                stopLoading()
                loadUrl(url)
            }
        } else {
            view?.run{
                stopLoading()
            }
            startWebActivity(url)
        }
    }

    /**
     * The spinner stays on from page start until onPageFinishedForUi or onReceivedError clears it.
     */
    override fun onPageStartedForUi(view: WebView, url: String, favicon: Bitmap) {
        QLog.i("WebFragment", "onPageStartedForUi : $url")
        mRefreshView!!.isRefreshing = true
        hideKeyboard()
    }

    /**
     * Needs the fragment's view for its window token, so it does nothing before onCreateView or
     * after the view is gone.
     */
    override fun hideKeyboard() {
        if (view != null) {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.run {
                hideSoftInputFromWindow(view?.windowToken, 0)
            }
        }
    }

    override fun scrollTop() {
        webview.scrollTo(0, 0)
    }

    /**
     * mCurrentUrl moves on with each finished page; isPageLoadFinished only latches once.
     */
    override fun onPageFinishedForUi(view: WebView, url: String) {
        QLog.i("WebFragment", "onPageFinishedForUi : $url")

        mCurrentUrl = url
        mRefreshView!!.isRefreshing = false
        if (!isPageLoadFinished) {
            isPageLoadFinished = true
        }
    }

    override fun clearContents() {
        ContentsManager.getInstance().clearContentsVersion()
    }

    /**
     * Opens the store detail page for the package through a market: URI.
     */
    override fun goPlayStoreDetail(appPackageName: String) {
        val url = String.format("market://details?id=%s", appPackageName)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun goPlayStoreSearch(searchKeyword: String) {
        val url = String.format("market://search?q=%s", searchKeyword)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    // 검색어 삭제
    override fun clearSearchKeyword() {
        PreferenceManager.getInstance(activity).clearSearchKeyword()
    }

    /**
     * Writes the flag through setAutoCompleteSearchKeyword. The isLogin field is not changed here.
     */
    override fun setIsLogin(isLogin: Boolean) {
        PreferenceManager.getInstance(activity).setAutoCompleteSearchKeyword(isLogin)
    }

    /**
     * Pushed pages always open in a new web activity rather than in this WebView.
     */
    override fun pushPage(url: String) {
        startWebActivity(url)
    }

    /**
     * Title and native-button calls are accepted and ignored in this host.
     */
    override fun initTitle(title: String) {}

    override fun initTitle(title: String, textSize: Float, isCenterAlign: Boolean) {}

    override fun initTitle(title: String?, textSize: Float, isCenterAlign: Boolean, landingUrl: String?) {}

    override fun initTitle(title: String, isCenterAlign: Boolean) {}

    override fun showTitle(show: Boolean) {}

    override fun loginWithQoo10App() {}

    override fun googleLogin() {}

    override fun facebookLogin() {}

    override fun initCharityBadgeYN(visibleYN: String) {}

    override fun executeScan() {}

    override fun isStyleHomeDetailsWebView(isStyleHomeDetailsWebView: Boolean) {}

    /**
     * True when the named package is installed on the device.
     */
    override fun checkInstallQtalk(): Boolean {
        return isInstalledApp("net.sytador.qpost")
    }

    override fun setCurrentAffiliatecode(affilite_code: String) {}

    override fun setOpenAffiliateCode(code: String) {}

    override fun setOpenAffiliateCode(code: String, reviewerInfo: String) {}

    protected fun existsParent(): Boolean {
        return parentActivity != null
    }

    /**
     * Precondition: existsParent() is true and parentActivity is a CommWebBaseActivity; otherwise
     * the cast throws.
     */
    protected fun executeJavascriptFunctionParent(js: String) {
        (parentActivity as CommWebBaseActivity).evaluateJavascript(js)
    }

    /**
     * Builds a call such as javascript:reload('a', 'b', 'c'); from functionName "reload" and
     * params a, b, c. With an opener, the call runs there and the activity closes when closeYN is
     * "Y" in any case. Without an opener, "Y" still closes the activity. Otherwise an error dialog
     * is shown.
     */
    override fun procOpenerFunc(functionName: String, closeYN: String, param1: String, param2: String, param3: String) {
        val jsonAtr = String.format("javascript:%s('%s', '%s', '%s');", functionName, param1, param2, param3)
        if (existsParent()) {
            executeJavascriptFunctionParent(jsonAtr)
            if (closeYN.equals("Y", ignoreCase = true)) {
                activity?.finish()
            }
        } else if (closeYN.equals("Y", ignoreCase = true)) {
            activity?.finish()
        } else {
            AlertDialog.Builder(activity)
                    .setMessage(R.string.parent_webview_call_error_text)
                    .setPositiveButton(R.string.ok_text, null)
                    .setOnDismissListener {
                        val intent = Intent(activity, IntroBannerActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(intent)
                    }
                    .show()
        }
    }

    /**
     * addCartCnt adds to the stored cart count, while resetCartCnt below overwrites it.
     */
    override fun addCartCnt(count: Int) {
        PreferenceManager.getInstance(activity).addCartCount(count)
    }

    override fun addFoodBasketCnt(count: Int) {}

    override fun resetCartCnt(count: Int) {
        PreferenceManager.getInstance(activity).setCurrentCartCount(count)
    }

    override fun resetFoodBasketCnt(count: Int) {}

    /**
     * An empty message shares nothing, and an empty link is passed as null. The CN and M18 service
     * nations use their own share dialog.
     */
    override fun shareLink(msg: String, _link: String) {
        var tempMsg = msg
        var tempLink: String? = _link
        if (!TextUtils.isEmpty(tempMsg)) {
            if (TextUtils.isEmpty(tempLink)) {
                tempLink = null
            }
            when (DefaultDataManager.getInstance(activity).getServiceNationType(activity)) {
                ServiceNationType.CN, ServiceNationType.M18 -> CommShareDialogHelper.showShoppingShareDialogForCN(activity, tempMsg, tempLink)
                else -> CommShareDialogHelper.showShoppingShareDialog(activity, tempMsg, tempLink)
            }
        }
    }

    override fun syncTodaysView(goods: String) {
        TodayViewDataManager.getInstance(activity).putDataForWeb(goods)
    }

    /**
     * When the app is installed, sends "text url" as text/plain straight to that package.
     * Otherwise opens the service's web share page in a browser. Types other than "facebook" and
     * "twitter" are ignored.
     */
    override fun shareSns(url: String, text: String, type: String) {
        if ("facebook" == type) {
            if (isInstalledApp("com.facebook.katana")) {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, "$text $url")
                sendIntent.type = "text/plain"
                sendIntent.setPackage("com.facebook.katana")
                startActivity(sendIntent)
            } else {
                val uri = Uri.parse("http://www.facebook.com/sharer/sharer.php?u=" + url + "&t=" + URLEncoder.encode(text))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        } else if ("twitter" == type) {
            if (isInstalledApp("com.twitter.android")) {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, "$text $url")
                sendIntent.type = "text/plain"
                sendIntent.setPackage("com.twitter.android")
                startActivity(sendIntent)
            } else {
                val uri = Uri.parse("http://twitter.com/share?url=" + url + "&text=" + text)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }
    }

    /**
     * Packs url, title and image into JSON and hands it to the private showShareDialog, which
     * starts ShareActivity with type 1.
     */
    override fun showShareDialog(url: String, text: String, imgPath: String) {
        val jobject = JsonObject()
        jobject.addProperty("url", url)
        jobject.addProperty("title", text)
        jobject.addProperty("image", imgPath)
        showShareDialog(jobject.toString())
    }

    override fun applySetting(branchNo: String, goodsNo: String, tableNo: String, themeCode: String) {}

    override fun execApp(execScheme: String) {
        val isInstalled = AppUtils.canOpenIntent(activity, execScheme)
        loadJavascriptFunction("window.sytador.onOpenScheme", getParameters(execScheme, isInstalled.toString()), mCurrentUrl) {
            evaluateJavascript("window.sytador.onOpenScheme('$execScheme',$isInstalled);")
        }
        if (isInstalled) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(execScheme)))
        }
    }

    override fun copyClipboard(text: String) {
        AppUtils.copyClipboard(activity, text)
        Toast.makeText(activity, R.string.clipboard_text_copy, Toast.LENGTH_LONG).show()
    }

    override fun sendproductionInfoToLinePay(scheme: String) {}

    /**
     * The data value is only checked for being empty. It is not passed on, and only a location
     * lookup is triggered.
     */
    override fun sendPurchaseInfoToTune(data: String) {
        if (!TextUtils.isEmpty(data)) {
            QLocationManager.getLocationInfo(activity, "")
        }
    }

    /**
     * Skipped entirely for the package that isWeMakePriceWorldPackageAnd matches. A missing
     * manager or a null location sends nothing to the page.
     */
    override fun getLocation() {
        if (AppUtils.isWeMakePriceWorldPackageAnd(context)) {
            return
        }
        mLocationManager?.checkLocationSettings(true)
        val location = mLocationManager?.location
        location?.run { setAppLocation(latitude.toString(), longitude.toString()) }
    }

    override fun openAllImageViews(code: String) {}

    /**
     * Both values go in as quoted strings. For example, 37.5 and 127.0 give
     * setAppLocation('37.5','127.0').
     */
    private fun setAppLocation(lat: String, lon: String) {
        loadJavascriptFunction("window.sytador.setAppLocation", getParameters(lat, lon), mCurrentUrl) {
            executeJavascriptFunction("javascript:setAppLocation('" + lat + "','" + lon + "');")
        }
    }

    override fun initLeftButton(text: String, executeFunction: String) {}

    override fun initRightButton(text: String, executeFunction: String) {}

    override fun onSearchAddressCompleted(info: QLocationManager.SearchAddressInfo?) {}

    override fun onSearchGeometryCompleted(info: QLocationManager.GeometryInfo?) {}

    /**
     * Only the page-share-info result is handled; its JSON goes to ShareActivity.
     */
    override fun returnResult(functionID: Int, result: String) {
        if (functionID == QooJsReturnBridge.GET_PAGE_SHARE_INFO) {
            showShareDialog(result)
        }
    }

    /**
     * If opening the external browser throws, it retries through startWebBrowser. That method
     * repeats the same call and only logs a second failure.
     */
    override fun startWebBrowserWithLogin(path: String) {
        if (!TextUtils.isEmpty(path)) {
            try {
                goMobileWebBrowserApp(path)
            } catch (e: Exception) {
                e.printStackTrace()
                startWebBrowser(path)
            }
        }
    }

    /**
     * Empty paths are ignored. An exception from the missing browser is printed and otherwise
     * dropped.
     */
    override fun startWebBrowser(path: String) {
        path.let {
            if (!TextUtils.isEmpty(it)) {
                try {
                    goMobileWebBrowserApp(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    override fun startMarketBrowser(id: String) {
        val goMarket = Uri.parse("market://details?id=$id")
        val goMarketView = Intent(Intent.ACTION_VIEW, goMarket)
        goMarketView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(goMarketView)
    }

    /**
     * A URL on the hasTargetHost host that does not start with "//" replaces the current page.
     * Anything else is normalized and opened elsewhere, then loading here stops. Because && binds
     * tighter than ||, the empty-opt check guards only the opt test. Either popup path pattern
     * alone is enough to choose PopupWebViewActivity.
     */
    override fun openPopupWebView(url: String, name: String, opt: String) {
        val urlCheck = UriChecker(url)

        if (!url.startsWith("//") && urlCheck.hasTargetHost("qq.com")) {
            webviewStopLoading()
            webviewLoadUrl(url)
        } else {
            val availableUrl: String = getAvailableUrl(url).orEmpty()
            if (!TextUtils.isEmpty(opt) && opt.contains("app_header_type=popup") ||
                    urlCheck.hasTargetPatternPath(AppInitializer.sApplicationInfo.popupPagePattern) ||
                    urlCheck.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
                val intent = Intent(activity, PopupWebViewActivity::class.java)
                intent.putExtra("url", availableUrl)
                startActivity(intent)
            } else {
                startWebActivity(availableUrl)
            }
            webviewStopLoading()
        }
    }

    override fun closePopupWebView() {
        activity?.finish()
    }

    /**
     * isTargerSelf keeps the goods page in this WebView; otherwise it opens a new web activity.
     */
    override fun goodsDetailWebUrl(url: String, isTargerSelf: Boolean) {
        if (isTargerSelf) {
            webviewLoadUrl(url)
        } else {
            startWebActivity(url)
        }
    }

    /**
     * Writes the stored push key into the #mobile_device_token field through $, so it needs the
     * page to define $. An empty key writes nothing.
     */
    override fun isLoginWebView(isLoginWebView: Boolean) {
        if (isLoginWebView) {
            val pushMessageRegKey = DefaultDataManager.getInstance(activity).getPushMessageRegKey()
            if (!pushMessageRegKey.equals("")) {
                val script = String.format("javascript:\$(\"#mobile_device_token\").val(\"%s\");", pushMessageRegKey)
                executeJavascriptFunction(script)
            }
        }
    }

    /**
     * Stops the spinner, swaps in a blank page and shows the error view, whose retry reloads
     * mLoadUrl. The report call is wrapped so that a failing report does not disturb this error
     * handling.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        mRefreshView.isRefreshing = false
        webviewLoadWhitePage()
        mErrorView.visibility = View.VISIBLE
        try {
            Logger.getInstance().report(false, "WebErrorReporter", Log.ERROR, "WebErrorReporter : $description",
                    WebErrorReport.getDetailMsg(activity, errorCode, description, failingUrl), false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setEnablePageScroll(enable: String) {}

    fun getAvailableUrl(_url: String): String? {
        var url = _url
        return try {
            url = url.trim()
            if (!TextUtils.isEmpty(UriHelper(url).protocol)) {
                url
            } else if (url.startsWith("//")) {
                addProtocol(url)
            } else if (url.startsWith("/")) {
                AppInitializer.sApplicationInfo.getWebSiteUrl() + url
            } else if (!hasHost(url)) {
                if (url == mLoadUrl) {
                    AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/" + url
                } else if (TextUtils.isEmpty(mLoadUrl)) {
                    AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/" + url
                } else {
                    val subUrl = mLoadUrl.substring(0, mLoadUrl.lastIndexOf("/") + 1)
                    subUrl + url
                }
            } else "http://" + url
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * // 로 시작하는 주소에 현재 페이지의 scheme을 붙이고, 없으면 http를 붙임
     */
    private fun addProtocol(url: String?): String {
        // In onCreate mCurrentUrl is still empty, so a "//" start URL always gets "http:" there.
        var protocol = "http:"
        val mCurrentUri = Uri.parse(mCurrentUrl)
        if (!TextUtils.isEmpty(mCurrentUrl) && !TextUtils.isEmpty(mCurrentUri.scheme)) {
            protocol = mCurrentUri.scheme + ":"
        }

        return protocol + url
    }

    /**
     * matches() needs the whole string to fit one alternative. The alternatives are: a scheme
     * followed by URL characters; a dotted name ending in a listed top-level label and then
     * whitespace or the end; a bare scheme prefix; or a plus sign or digit followed by six or more
     * digits or hyphens.
     */
    private fun hasHost(url: String): Boolean {
        val p = Pattern.compile("([a-zA-Z0-9.]+)://([a-zA-Z0-9.\\-&/%=?:@#\\$(),.+;~\\_]+)|(([a-zA-Z0-9.]+?\\.(a[cdefgilmnoqrstuwz]|b[abdefghijmnorstvwyz]|c[acdfghiklmnoruvxyz]|d[ejkmnoz]|e[ceghrst]|f[ijkmnor]|g[abdefghilmnpqrstuwy]|h[kmnrtu]|i[delmnoqrst]|j[emop]|k[eghimnprwyz]|l[abcikrstuvy]|m[acdghklmnopqrstuvwxyz]|n[acefgilopruz]|om|p[aefghklmnrstwy]|qa|r[eouw]|s[abcdeghijklmnortuvyz]|t[cdfghjkmnoprtvwz]|u[augkmsyz]|v[aceginu]|w[fs]|y[etu]|z[amw]|aero|arpa|biz|com|coop|edu|info|int|gov|mil|museum|name|net|org|pro)(\\b|\\W(?<!&|=)(?!\\.\\s|\\.{3}).*?))(\\s|$))|([a-zA-Z0-9.]+)://|(\\+{1}|\\d)(\\d|\\-){6,}+")
        val m = p.matcher(url)
        return m.matches()
    }

    private fun isInstalledApp(pkgName: String): Boolean {
        return AppUtils.isInstalledApplication(activity, pkgName)
    }

    /**
     * ShareActivity receives type 1 and the raw JSON under "data".
     */
    private fun showShareDialog(result: String?) {
        val intent = Intent(activity, ShareActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("data", result)
        startActivity(intent)
    }

    /**
     * NEW_TASK lets the browser start outside this task. If nothing can handle the URI,
     * startActivity throws, and the callers catch that.
     */
    private fun goMobileWebBrowserApp(url: String) {
        val goMarket = Uri.parse(url)
        val goMarketView = Intent(Intent.ACTION_VIEW)
                .setData(goMarket)
        goMarketView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(goMarketView)
    }

    /**
     * All "open elsewhere" paths in this class go through AppUtils.startActivityWithUrl.
     */
    private fun startWebActivity(url: String?) {
        AppUtils.startActivityWithUrl(activity, url)
    }

    /**
     * isLogin is updated before the page is asked to refresh, so one login change triggers only
     * one refreshPage.
     */
    override fun onResume() {
        super.onResume()
        webview.onResume()
        if (isLogin != PreferenceLoginManager.getInstance(activity).isLogin()) {
            isLogin = PreferenceLoginManager.getInstance(activity).isLogin()
            loadJavascriptFunction("window.sytador.refreshPage", getParameters(), mCurrentUrl) {
                executeJavascriptFunction("javascript: window.sytador.refreshPage();")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        webview.onPause()
    }

    /**
     * The app-wide counter is reset only if a page finished here and no uncaught script error was
     * recorded. Otherwise it carries over, so errors across several fragments still add up toward
     * the getHtml threshold.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLocationManager?.disconnect()

        //js정상 로드되면 uncaught 초기화
        if (isPageLoadFinished && TextUtils.isEmpty(uncaughtScriptError)) {
            CommApplication.sScriptUncaughtErrorCount = 0
        }
    }

    /**
     * Shown only when developer mode and URL display are both on. A click always shows the
     * starting URL, not the current one.
     */
    private fun showUrlButton() {
        val isDebugMode = DefaultDataManager.getInstance(activity).isDeveloperMode
        if (isDebugMode && DefaultDataManager.getInstance(activity).isShowWebViewUrl) {
            mWebViewUrlButton.visibility = View.VISIBLE

        } else {
            mWebViewUrlButton.visibility = View.GONE
        }

        mWebViewUrlButton.setOnClickListener { showUrlDialog(mLoadUrl) }
    }

    /**
     * The script result is posted to the UI thread, so setCallBackValue runs there whichever
     * thread the callback arrives on.
     */
    private fun showUrlDialog(url: String?) {
        activity?.let { object : DeveloperUrlCopyDialog(it, url) {
            override fun executeJavaStript(func: String?) {
                executeWebFunction(func) { s ->
                    this@WebFragment.activity?.runOnUiThread(Runnable { setCallBackValue(s) })
                }
            }
        }.show() }
    }

    /**
     * Further bridge calls are accepted and ignored in this host unless they have a body.
     */
    override fun showKeyboard(target: EditText?, listener: TextView.OnEditorActionListener?) {}

    override fun appPayResult(resultCode: Int, transactionNo: String, sign: String) {}

    override fun pageFinishedLogOut(url: String) {}

    override fun changeCategory(mode: Int) {}

    override fun syncFollowTweet() {}

    override fun setDoNotShowAgainEventPopupHour(hour: Int) {}

    override fun closeEventPopupHour(hour: Int) {}

    override fun isGoodsDetailsWebView(isGoodsDetailsWebView: Boolean) {}

    override fun showTodaysViewList() {}

    override fun requestIMEI(callback: String?) {}

    override fun closeAndAction(loadURL: String) {}

    override fun openEticketList() {}

    override fun openEticketDetail(contrNo: String) {}

    override fun autoCompleteSearchKeyword(on: Boolean) {}

    override fun uploadCropImage() {}

    override fun uploadCropImage(params: String, callback: String, id: String) {}

    override fun uploadCropImage(params: String, callback: String, id: String, type: Int, pickerType: String) {}

    override fun uploadCropImage(params: String, callback: String, id: String, pickerType: String) {}

    override fun uploadReviewImage() {}

    override fun uploadReviewImage(params: String, callback: String, id: String) {}

    override fun uploadReviewImage(params: String, callback: String, id: String, type: Int, pickerType: String) {}

    override fun uploadReviewImage(params: String, callback: String, id: String, pickerType: String) {}

    override fun syncMultiOption() {}

    override fun setSelectedOption(level: Int, selKeyword: String, isInventory: Boolean) {}

    override fun setSelectedInventoryOption(json: String) {}

    override fun showOptionView() {}

    override fun hideOptionView() {}

    override fun setIsAbleRefresh(isAble: Boolean) {}

    override fun returnResultForBool(functionID: Int, result: Boolean) {}

    override fun moveTab(index: Int, loadURL: String) {}

    override fun saveLoginKeyValue(keyValue: String, isKeep: Boolean, loginInfoJson: String) {}

    override fun saveLoginKeyValue(keyValue: String, isKeep: Boolean) {}

    override fun saveLoginKeyValue(keyValue: String) {}

    override fun syncTodaysViewGoodsList(json: String) {}

    override fun showTodayDealsButton(show: Boolean) {}

    override fun showTimeSaleButton(show: Boolean) {}

    override fun showTodaysButton(visible: Boolean) {}

    override fun hideTodaysViewList() {}

    override fun excuteRedeemNFC() {}

    override fun signOut() {}

    override fun showRightButton(show: Boolean) {}

    override fun showLeftButton(show: Boolean) {}

    override fun goHome() {}

    override fun setAbleSwipeRefresh(isAble: Boolean) {}

    override fun notifyLoginDataChanged() {}

    override fun sendRedeemResultByNFC(ticket: String, returnCode: String, msg: String) {}

    override fun readyDocument() {}

    /**
     * Stored only when login info exists. updateGenderInfoForMember below follows the same rule.
     */
    override fun updateUserAdultInfo(isAdult: String) {
        if (PreferenceLoginManager.getInstance(context).getLoginInfoValue() != null) {
            PreferenceLoginManager.getInstance(context).setAdultValue(isAdult)
        }
    }

    override fun updateGenderInfoForMember(gender: String) {
        if (PreferenceLoginManager.getInstance(context).getLoginInfoValue() != null) {
            PreferenceLoginManager.getInstance(context).setGenderValue(gender)
        }
    }

    /**
     * Ignored for an empty value. Otherwise it stores the gender when the user is logged out, or
     * when the last login gender is neither "M" nor "F" (ignoring case). For example, a logged-in
     * "F" user keeps "F".
     */
    override fun changeGender(gender: String) {
        if (!TextUtils.isEmpty(gender)) {
            var preferenceLoginManager: PreferenceLoginManager = PreferenceLoginManager.getInstance(activity)
            val lastLoginGender = preferenceLoginManager.getLastLoginGenderValue()
            var isPrevMen = "M".equals(lastLoginGender, ignoreCase = true)
            var isPrevWomen = "F".equals(lastLoginGender, ignoreCase = true)

            if (!preferenceLoginManager.isLogin() || !isPrevMen && !isPrevWomen) {
                preferenceLoginManager.setGenderValue(gender)
            }
        }
    }

    override fun changeUserAgent(goodsNo: String, floorNo: String, tableNo: String) {}

    /**
     * Passes an empty string as the last argument to the currency change.
     */
    override fun changeCurrency(currencyCode: String) {
        PriceUtils.changeCurrencyInfo(activity, CurrencyDataHelper.getInstance(), currencyCode, "")
    }

    /**
     * Reports the markup with the last script error and the current URL, clears the WebView cache
     * and reloads the current page. The counter resets only if all of those steps ran without
     * throwing. Empty markup is ignored.
     */
    override fun getHtml(html: String) {
        if (!TextUtils.isEmpty(html)) {
            try {
                Logger.getInstance().reportFile(6, "JavascriptError",
                        WebErrorReport.getDetailMsg(activity, 0, uncaughtScriptError, mCurrentUrl), html)
                CommApplicationUtils.clearWebViewCache(webview)
                webviewLoadUrl(mCurrentUrl)
                CommApplication.sScriptUncaughtErrorCount = 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showSelectNationDialog() {}

    override fun print(jsonData: String) {}

    override fun showAppAlert(message: String, leftButtonInfo: String, rightButtonInfo: String) {}

    override fun showAppSetting() {}

    override fun startDeepLinkUrl(url: String, packageName: String) {}

    override fun onSignInComplete(cust_json_info: String) {}

    override fun onRegisterComplete(cust_json_info: String) {}

    override fun startNativeActivity(url: String?, closeParent: Boolean) {}

    override fun setListViewChangeButton(listType: String, executeFunction: String) {}

    override fun showListViewChangeButton(show: Boolean) {}

    override fun setReviewListChangeButton(listType: String, executeFunction: String) {}

    override fun showReviewListChangeButton(show: Boolean) {}

    override fun showPremiumReviewImages(thumbnailImages: String, images: String) {}

    override fun decorationViewUpdate() {}

    override fun requestSetShoppingBoardListRecommendCnt(itemPos: Int, isRecommended: Boolean, id: String?, no: String?) {}

    override fun getInventoryInfo(info: String) {}

    override fun uploadMediaData(params: String, mediaType: String, count: Int, callback: String) {}

    /**
     * The four category codes are looked up as localized names with an empty default, and both
     * arrays go into a parcelable SearchInfo. imagePV is sent only when a page number is given.
     */
    override fun startImageSearch(imageUrl: String, groupCode: String, gdlcCode: String, gdmcCode: String, gdscCode: String, flowPathPageNo: String) {
        val categoryCodes = arrayOf(groupCode, gdlcCode, gdmcCode, gdscCode)
        val categoryNames = arrayOf(
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", groupCode, ""),
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdlcCode, ""),
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdmcCode, ""),
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdscCode, ""))
        val searchInfo = SearchInfo(categoryCodes, categoryNames)
        searchInfo.imageUrl = imageUrl
        val intent = Intent(activity, ImageSearchResultActivity::class.java)
        intent.putExtra("searchHistory", searchInfo as Parcelable)
        if (!TextUtils.isEmpty(flowPathPageNo)) {
            intent.putExtra("imagePV", flowPathPageNo)
        }
        startActivity(intent)
    }

    /**
     * Same as the overload above, except that it always sends the fixed imagePV value written
     * here.
     */
    override fun startImageSearch(imageUrl: String, groupCode: String, gdlcCode: String, gdmcCode: String, gdscCode: String) {
        val categoryCodes = arrayOf(groupCode, gdlcCode, gdmcCode, gdscCode)
        val categoryNames = arrayOf(
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", groupCode, ""),
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdlcCode, ""),
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdmcCode, ""),
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdscCode, ""))
        val searchInfo = SearchInfo(categoryCodes, categoryNames)
        searchInfo.imageUrl = imageUrl
        val intent = Intent(activity, ImageSearchResultActivity::class.java)
        intent.putExtra("searchHistory", searchInfo as Parcelable)
        intent.putExtra("imagePV", "2343")
        startActivity(intent)
    }

    override fun searchKeyword(keyword: String) {}

    override fun sendEQS(id: String) {}

    override fun sendPushToken(callback: String?) {}

    override fun addTodaysViewSpecial(item: String) {}

    override fun initFellowingYN(isFellowingYN: String) {}

    override fun initLiveTalkType(type: String) {}

    override fun isGoodsUrl(isGoodsDetailsUrl: Boolean) {}

    override fun keepWebViewTimer() {}

    override fun moveQStyleThemeSlot(slotNo: String) {}

    override fun openerControl(functionScript: String, openerFunctionScript: String) {}

    override fun reloadByCondition(condition: String) {}

    override fun showScrollTopButton(isShow: Boolean) {}

    override fun showSelectAllButton(selected: Boolean, executeFunction: String) {}

    override fun showTopButton(isShow: Boolean) {}
}
