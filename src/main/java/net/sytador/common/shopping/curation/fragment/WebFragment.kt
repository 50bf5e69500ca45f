/*
 * Hosts one shop web page in a WebView and acts as the native side of that page's script bridge.
 * onCreate builds the start URL from the fragment arguments, stored tracking data and an init
 * flag. onCreateView wires the refresh and error views, configures the WebView and starts the
 * load. Page and WebView events update the spinner, record the current URL and either keep
 * navigation here or open it in another activity. Bridge callbacks launch activities, store
 * preferences or call back into the page by script. Script errors are counted in shared
 * CommApplication counters; after enough of them the cache is cleared and the page reloaded.
 */
package net.sytador.common.shopping.curation.fragment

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
import com.google.gson.JsonPrimitive
import java.net.URLEncoder
import java.util.HashMap
import java.util.regex.Pattern
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.newweb.PopupWebViewActivity
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.shopping.activities.ShoppingTalkActivity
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
 * Serves as the web page's bridge target (through the base class and ContentsControllable) and as
 * the location listener registered in initLocation. Only part of the bridge has bodies here; many
 * callbacks are left empty.
 */
class WebFragment : QooWebBaseFragment(), QLocationManager.OnLocationManagerEventListener, ContentsControllable {

    /**
     * Start URL, built once in onCreate. It is the reference for staying on the same page in
     * shouldOverrideUrlLoadingForUi, the base for relative links in getAvailableUrl, and what the
     * error view's refresh button reloads.
     */
    private var mLoadUrl: String? = null
    /**
     * Last URL that finished loading. It is the target when script callbacks run, the URL that is
     * reloaded after script errors, and the scheme source for protocol-relative links; it stays
     * null until the first page finishes.
     */
    private var mCurrentUrl: String? = null

    /**
     * Last console message judged an uncaught script error. initWebSettings sets it to an empty
     * string, and onDestroy resets the shared counter only while it is still empty.
     */
    internal var uncaughtScriptError: String? = null
    /**
     * Set by onJavascriptError; while it stays false, onDestroy resets the shared JavaScript error
     * counter.
     */
    private var calledJavascriptError: Boolean = false
    /**
     * Becomes true after the first finished page load. onDestroy resets the error counters only
     * after that has happened.
     */
    private var isPageLoadFinished: Boolean = false
    /**
     * Login state captured in onCreate. onResume compares it with the current state to see whether
     * the page needs a refresh.
     */
    private var isLogin: Boolean = false

    private var mRefreshView: SwipeLayoutView? = null
    private var mErrorView: NetworkErrorView? = null
    private var webview: WebView? = null

    /**
     * Created in initLocation and disconnected in onDestroy. getLocation dereferences it without a
     * null check.
     */
    private var mLocationManager: QLocationManager? = null

    /**
     * When true, onCreate skips rebuilding mLoadUrl from the arguments.
     */
    private var changeLoadUrl: Boolean = false

    /**
     * Developer-only button that shows the start URL; showUrlButton sets its visibility from the
     * developer settings.
     */
    private var mWebViewUrlButton: Button? = null

    /**
     * Prepares the start URL in a fixed order: read the argument, normalise it, append the
     * one-shot tracking parameters, then add the init flag. The load itself starts later, in
     * onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance is not recreated on configuration changes, so fields such as
        // mLoadUrl and the error flags survive rotation.
        retainInstance = true
        if (!changeLoadUrl) {
            val bundle = arguments
            mLoadUrl = bundle?.getString(URL_KEY)
            // At this point mLoadUrl still holds the raw argument. A relative argument without
            // surrounding whitespace therefore equals mLoadUrl inside getAvailableUrl, which sends
            // it to the "/gmkt.inc/" branch.
            mLoadUrl = getAvailableUrl(mLoadUrl)
            addTrackingParamsUrl()
            mLoadUrl = mLoadUrl?.let { if (it.contains("?")) "$it&__initpage=Y" else "$it?__initpage=Y" }
            // Snapshot that onResume compares with the live login state.
            isLogin = PreferenceLoginManager.getInstance(activity).isLogin
        }
    }

    /**
     * Runs from onCreateView. When the fragment has no activity, mLocationManager stays null, and
     * a later getLocation call would then fail on its non-null assertion.
     */
    private fun initLocation() {
        mLocationManager = activity?.let { QLocationManager.newInstance(it) }
        if (mLocationManager != null) {
            mLocationManager!!.init()
            mLocationManager!!.setOnSearchAddressEventListener(this)
            mLocationManager!!.connect()
        }
    }

    /**
     * Reads the stored tracking value, expected as "pageNo,value" such as "123,abc". It adds
     * referer_page_no=123 and referer_page_value=abc to mLoadUrl. An empty second part is skipped.
     */
    private fun addTrackingParamsUrl() {
        try {
            val uriHelper = UriHelper(mLoadUrl)
            val refererInfo = PreferenceManager.getInstance(CommApplication.sAppContext).trackingData
            val refererData = refererInfo.split((",").toRegex()).toTypedArray()
            // The stored value is cleared before it is applied, so it is used by one page only,
            // even if adding the parameters later throws. In that case mLoadUrl keeps its earlier
            // value.
            PreferenceManager.getInstance(CommApplication.sAppContext).setTrackingData("", "")
            // Splitting an empty string gives one empty element, so index 0 always exists.
            if (!TextUtils.isEmpty(refererData[0])) {
                uriHelper.addParameter("referer_page_no", refererData[0], true)
            }
            if (refererData.size > 1 && !TextUtils.isEmpty(refererData[1])) {
                uriHelper.addParameter("referer_page_value", refererData[1], true)
            }
            mLoadUrl = uriHelper.uri.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after onCreate, so mLoadUrl is already complete when initWebSettings starts loading it.
     * initLocation must run here before any getLocation bridge call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_layout_web, container, false)
        mRefreshView = view.findViewById(R.id.swipe_refresh_layout) as SwipeLayoutView?
        mRefreshView?.let {
            it.setColorSchemeColors(resources.getColor(R.color.theme_color))
            // A pull to refresh reloads the WebView and hides the spinner after 500 ms.
            // onPageStartedForUi and onPageFinishedForUi also toggle the spinner during the
            // reload.
            it.setOnRefreshListener { webviewReload(); it.postDelayed({ it.isRefreshing = false }, 500) }
        }

        // The error view's button reloads the start URL, not mCurrentUrl, and then hides the error
        // view shown by onReceivedError.
        mErrorView = view.findViewById(R.id.errorView) as NetworkErrorView?
        mErrorView?.setRefreshButtonCLickListener(View.OnClickListener { view -> webviewLoadUrl(mLoadUrl); view.visibility = View.GONE })

        // The layout must contain an ObservableWebView with this id, because the non-null cast
        // throws otherwise. LOAD_NO_CACHE makes every load fetch from the network.
        webview = view.findViewById(R.id.scroll_view) as ObservableWebView
        webview!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        mWebViewUrlButton = view.findViewById(R.id.show_url_mode_button) as Button?
        initWebSettings(webview)
        initLocation()
        showUrlButton()
        return view
    }

    /**
     * Order matters here. The base WebView setup runs first, then the chrome client and user agent
     * are installed, and only then is the history cleared and the start URL loaded, so the first
     * request already carries these settings.
     */
    private fun initWebSettings(webview: WebView?) {
        uncaughtScriptError = ""
        // The header data is built from mLoadUrl, so it must be ready before this call.
        // getWebHeaderInfoData also needs an attached activity.
        setWebView(webview, getWebHeaderInfoData(activity), AppInitializer.sApplicationInfo as ContentsAppResource)
        setWebViewDebugingEnabled(DefaultDataManager.getInstance(activity).isWebViewDebugEnabled)
        setWebChromeClient(object : QooWebChromeClient(activity) {

            // Shows JavaScript alert() as a native dialog. confirm() runs when the dialog is
            // dismissed, so the page's script resumes however the dialog is closed. Returning true
            // tells the WebView the alert is handled.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                var activity: Activity? = this@WebFragment.activity
                // A registered child activity takes precedence as the dialog's host over this
                // fragment's own activity.
                if (CommApplication.getChildActivity() != null) {
                    activity = CommApplication.getChildActivity()
                }
                AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .setOnDismissListener { result.confirm() }
                        .create()
                        .show()
                return true
            }

            // Maps JavaScript confirm() to OK and Cancel. The dialog cannot be cancelled, so the
            // script always receives an answer from one of the two buttons.
            override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
                var activity: Activity? = this@WebFragment.activity
                if (CommApplication.getChildActivity() != null) {
                    activity = CommApplication.getChildActivity()
                }
                AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok) { dialog, which -> result.confirm() }
                        .setNegativeButton(android.R.string.cancel) { dialog, which -> result.cancel() }
                        .setCancelable(false)
                        .create()
                        .show()
                return true
            }

            // Only runs when WebErrorReport enables script checking for this activity and the
            // message qualifies as an error. It records the message and bumps a counter shared by
            // all pages.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                if (WebErrorReport.checkScriptError(this@WebFragment.activity)) {
                    val messageStr = consoleMessage.message()
                    if (WebErrorReport.checkConsoleMessage(messageStr)) {
                        uncaughtScriptError = messageStr
                        CommApplication.sScriptUncaughtErrorCount++
                        if (CommApplication.sScriptUncaughtErrorCount >= 3) {
                            // From the third counted error on, the page is asked to send its HTML
                            // back through window.sytador.getHtml. That call arrives in getHtml,
                            // which reports the HTML, reloads the page and resets the counter.
                            executeJavascriptFunction("javascript:window.sytador.getHtml(document.getElementsByTagName('html')[0].innerHTML);")
                        }
                    }
                }
                return super.onConsoleMessage(consoleMessage)
            }
        })
        setCustomUserAgent(AppUtils.getCustomUserAgent(activity))
        webviewLoadUrlWithClearHistory(mLoadUrl)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Collects language, currency and the custom request headers sent with page loads. con must be
     * non-null because of the assertion below.
     */
    private fun getWebHeaderInfoData(con: Context?): QooWebLoadInfoData {
        var dataObj = QooWebLoadInfoData()
        dataObj.langCode = DefaultDataManager.getInstance(con).languageType
        dataObj.currency = AppInitializer.sApplicationInfo.currencyCode

        val headerInfo = HashMap<String, String>()
        // For any package name other than the one compared here, the location header is added.
        if (con!!.packageName != "net.sytador.shopping.hk") {
            headerInfo["Sytador-Location-Info"] = AppUtils.getLocationInfo(con)
        }
        headerInfo["Sytador-Network-State"] = AppUtils.getNetworkState(con)
        headerInfo["Sytador-Gender"] = PreferenceLoginManager.getInstance(con).lastLoginGenderValue
        headerInfo["Sytador-Gender"] = PreferenceLoginManager.getInstance(con).lastLoginGenderValue 
        headerInfo["Sytador-AgeGroup"] = PreferenceLoginManager.getInstance(con).lastLoginAgeValue 
        headerInfo["Sytador-Check"] = AppUtils.getCheckCode() 

        // Both spellings of the referrer header carry the stored referer data. They are skipped
        // when the start URL is empty or is a login page.
        if (!TextUtils.isEmpty(mLoadUrl) && !UriChecker(mLoadUrl).isLoginWebView) {
            val refererData = RefererDataManager.getInstance(activity).refererData
            headerInfo["Referrer"] = refererData
            headerInfo["Referer"] = refererData
        }

        dataObj.headerInfo = headerInfo
        return dataObj
    }

    override fun shouldOverrideUrlLoadingForUi(view: WebView, url: String) {
        QLog.i("WebFragment", "shouldOverrideUrlLoadingForUi : $url")
        hideKeyboard()
        mRefreshView?.isRefreshing = false
        val path = UriHelper(mLoadUrl).path
        val lowUrl = url.toLowerCase()
        val lowPath = path.toLowerCase()
        if (!lowUrl.contains(lowPath)) {
            // Pages whose start URL contains "DynamicAD/" follow the link in this same WebView.
            // All others hand it to a new web activity.
            if (mLoadUrl!!.contains("DynamicAD/")) {
                view.stopLoading()
                view.loadUrl(url)
            } else {
                view.stopLoading()
                startWebActivity(url)
            }
        }
    }

    /**
     * The spinner is turned on at every page start and off again at finish, override or error.
     */
    override fun onPageStartedForUi(view: WebView, url: String, favicon: Bitmap) {
        QLog.i("WebFragment", "onPageStartedForUi : $url")
        mRefreshView?.isRefreshing = true
        hideKeyboard()
    }

    /**
     * The input method manager is fetched from the activity; hiding needs the window token of this
     * fragment's view.
     */
    override fun hideKeyboard() {
        if (view != null) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    override fun scrollTop() {
        if (webview != null)
            webview!!.scrollTo(0, 0)
    }

    /**
     * Records the URL as mCurrentUrl, which is later used for script calls and reloads. The first
     * finish also enables the counter resets in onDestroy.
     */
    override fun onPageFinishedForUi(view: WebView, url: String) {
        QLog.i("WebFragment", "onPageFinishedForUi : $url")
        mCurrentUrl = url
        mRefreshView?.isRefreshing = false
        if (!isPageLoadFinished)
            isPageLoadFinished = true
    }

    override fun clearContents() {
        ContentsManager.getInstance().clearContentsVersion()
    }

    /**
     * Opens the store app's detail page for the given package through a market URI.
     */
    override fun goPlayStoreDetail(appPackageName: String) {
        val url = String.format("market://details?id=%s", appPackageName)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)

    }

    /**
     * Builds a market search URI from the keyword without further encoding.
     */
    override fun goPlayStoreSearch(searchKeyword: String) {
        val url = String.format("market://search?q=%s", searchKeyword)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun clearSearchKeyword() {
        PreferenceManager.getInstance(activity).clearSearchKeyword()
    }

    /**
     * Stores the flag passed in through setAutoCompleteSearchKeyword, not as a login state.
     */
    override fun setIsLogin(isLogin: Boolean) {
        PreferenceManager.getInstance(activity).setAutoCompleteSearchKeyword(isLogin)
    }

    override fun pushPage(url: String) {
        startWebActivity(url)
    }

    /**
     * Reports whether the package named here is installed.
     */
    override fun checkInstallQtalk(): Boolean {
        return isInstalledApp("net.sytador.qpost")
    }

    override fun addCartCnt(count: Int) {
        PreferenceManager.getInstance(activity).addCartCount(count)
    }

    override fun resetCartCnt(count: Int) {
        PreferenceManager.getInstance(activity).setCurrentCartCount(count)
    }

    /**
     * Does nothing when msg is empty. An empty link is passed on as null so the dialog shares only
     * the message.
     */
    override fun shareLink(msg: String, link: String) {
        var shareLick: String? = link
        if (!TextUtils.isEmpty(msg)) {
            if (TextUtils.isEmpty(shareLick))
                shareLick = null

            val countryCode = DefaultDataManager.getInstance(activity).getServiceNationType(activity)
            // The CN and M18 service nations use the separate share dialog variant.
            if (countryCode == ServiceNationType.CN || countryCode == ServiceNationType.M18) {
                CommShareDialogHelper.showShoppingShareDialogForCN(activity, msg, shareLick)
            } else {
                CommShareDialogHelper.showShoppingShareDialog(activity, msg, shareLick)
            }
        }
    }

    override fun syncTodaysView(goods: String) {
        TodayViewDataManager.getInstance(activity).putDataForWeb(goods)
    }

    /**
     * Handles only "facebook" and "twitter"; any other type does nothing.
     */
    override fun shareSns(url: String, text: String, type: String) {
        if (type == "facebook") {
            // If the app is installed, a plain-text send intent is aimed at its package, with the
            // text and URL joined by a space. Otherwise the public share URL is opened in a
            // browser.
            if (isInstalledApp("com.facebook.katana")) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(Intent.EXTRA_TEXT, "$text $url")
                shareIntent.type = "text/plain"
                shareIntent.`package` = "com.facebook.katana"
                startActivity(shareIntent)
            } else {
                val intentUrl = "http://www.facebook.com/sharer/sharer.php?u=" + url + "&t=" + URLEncoder.encode(text)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl))
                startActivity(intent)
            }
        } else if (type == "twitter") {
            if (isInstalledApp("com.twitter.android")) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(Intent.EXTRA_TEXT, "$text $url")
                shareIntent.type = "text/plain"
                shareIntent.`package` = "com.twitter.android"
                startActivity(shareIntent)
            } else {
                val intentUrl = "http://twitter.com/share?url=$url&text=$text"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl))
                startActivity(intent)
            }
        }
    }

    /**
     * Packs the values as JSON with the keys url, title and image. It then uses the same
     * ShareActivity path as the page-share result in returnResult.
     */
    override fun showShareDialog(url: String, text: String, imgPath: String) {
        val jsonObj = JsonObject()
        jsonObj.addProperty("url", url)
        jsonObj.addProperty("title", text)
        jsonObj.addProperty("image", imgPath)

        showShareDialog(jsonObj.toString())
    }

    /**
     * First tells the page whether the scheme can be opened, through
     * window.sytador.onOpenScheme(scheme, bool). Then it opens the scheme only when an activity
     * can handle it.
     */
    override fun execApp(execScheme: String) {
        val canExecIntent = AppUtils.canOpenIntent(activity, execScheme)
        // The pattern used for page calls throughout: the base class receives the function name,
        // parameters and current URL, plus a listener that runs an equivalent javascript: URL.
        // String arguments in that URL go through toJsString.
        this.loadJavascriptFunction("window.sytador.onOpenScheme", getParameters(execScheme, canExecIntent.toString()), mCurrentUrl, QooWebBaseFragment.CallJsFuncListener { executeJavascriptFunction("javascript: window.sytador.onOpenScheme(${toJsString(execScheme)},$canExecIntent);") })
        if (canExecIntent)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(execScheme)))
    }

    override fun copyClipboard(text: String) {
        AppUtils.copyClipboard(activity, text)
        Toast.makeText(activity, R.string.clipboard_text_copy, Toast.LENGTH_LONG).show()
    }

    /**
     * Only whether data is empty matters here; the content of data is not passed on.
     */
    override fun sendPurchaseInfoToTune(data: String) {
        if (!TextUtils.isEmpty(data)) {
            QLocationManager.getLocationInfo(activity, "")
        }
    }

    /**
     * Returns early when the AppUtils package check passes. Otherwise it requests location
     * settings and, if a location is known, sends it to the page. Nothing is sent while the
     * location is null.
     */
    override fun getLocation() {
        if (AppUtils.isWeMakePriceWorldPackageAnd(context))
            return

        mLocationManager!!.checkLocationSettings(true)
        val location = mLocationManager!!.location

        if (location != null) {
            setAppLocation(location.latitude.toString(), location.longitude.toString())
        }
    }

    private fun setAppLocation(lat: String, lon: String) {
        // Latitude and longitude come from Double.toString, so they contain only number characters
        // and can sit inside single quotes without escaping.
        this.loadJavascriptFunction("window.setAppLocation", getParameters(lat, lon), mCurrentUrl, QooWebBaseFragment.CallJsFuncListener { executeJavascriptFunction("javascript: setAppLocation('$lat','$lon');") })
    }

    /**
     * Only GET_PAGE_SHARE_INFO is handled; its result is JSON passed straight on to the share
     * screen. Other function IDs are ignored.
     */
    override fun returnResult(functionID: Int, result: String) {
        when (functionID) {
            QooJsReturnBridge.GET_PAGE_SHARE_INFO -> showShareDialog(result)
        }
    }

    /**
     * If opening the browser throws, it tries again through startWebBrowser, which makes the same
     * call and only logs a second failure.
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

    override fun startWebBrowser(path: String) {
        if (!TextUtils.isEmpty(path)) {
            try {
                goMobileWebBrowserApp(path)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * NEW_TASK lets the store open in its own task.
     */
    override fun startMarketBrowser(id: String) {
        val uri = Uri.parse("market://details?id=$id")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(goToMarket)
    }

    /**
     * Decides where a page's popup request opens. A qq.com host (not written as protocol-relative)
     * replaces the current page here. Other URLs are normalised and opened in a new activity.
     */
    override fun openPopupWebView(url: String, name: String, opt: String) {
        val checker = UriChecker(url)
        if (!url.startsWith("//") && checker.hasTargetHost("qq.com")) {
            webviewStopLoading()
            webviewLoadUrl(url)
            return
        }

        val availableUrl = getAvailableUrl(url)
        // "&&" binds tighter than "||". The popup activity is therefore chosen when opt is
        // non-empty and contains app_header_type=popup, or when the path matches either popup
        // pattern from the app info.
        if (!TextUtils.isEmpty(opt) && opt.contains("app_header_type=popup") || checker.hasTargetPatternPath(AppInitializer.sApplicationInfo.popupPagePattern) || checker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
            val intent = Intent(activity, PopupWebViewActivity::class.java)
            intent.putExtra(URL_KEY, availableUrl)
            startActivity(intent)
        } else {
            startWebActivity(availableUrl)
        }

        // The current WebView stops loading after the new screen starts, in both branches.
        webviewStopLoading()
    }

    /**
     * Finishing the hosting activity closes the whole screen, not just this fragment.
     */
    override fun closePopupWebView() {
        activity?.finish()
    }

    /**
     * If isTargerSelf is true, the URL loads in this WebView; otherwise a new web activity opens
     * it.
     */
    override fun goodsDetailWebUrl(url: String, isTargerSelf: Boolean) {
        if (isTargerSelf) {
            webviewLoadUrl(url)
        } else
            startWebActivity(url)
    }

    /**
     * On login pages, writes the stored push registration key into the page's #mobile_device_token
     * field with a "$" selector script. Nothing is written when the key is an empty string.
     */
    override fun isLoginWebView(isLoginWebView: Boolean) {
        if (isLoginWebView) {
            val regKey = DefaultDataManager.getInstance(activity).pushMessageRegKey
            if (regKey != "") {
                val deviceTokenScript = String.format("javascript:$(\"#mobile_device_token\").val(\"%s\");", regKey)
                executeJavascriptFunction(deviceTokenScript)
            }
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        mRefreshView?.isRefreshing = false
        // The white page and error view are only shown when the layout has an error view. The
        // error report is attempted either way, and a failure while reporting is only logged.
        mErrorView?.let {
            webviewLoadWhitePage()
            it.visibility = View.VISIBLE
        }
        try {
            Logger.getInstance().report(false, "WebErrorReporter", Log.ERROR, "WebErrorReporter : $description", WebErrorReport.getDetailMsg(activity, errorCode, description, failingUrl), false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Trims leading and trailing characters at or below ' ', then makes the URL absolute. Any
     * exception, including a null url failing the assertion, is caught and gives null.
     */
    private fun getAvailableUrl(url: String?): String? {
        try {
            var str = url!!
            var startIndex = 0
            var endIndex = str.length - 1

            var isSpace = false
            // Two-phase scan: first startIndex moves past leading control and space characters,
            // then endIndex moves back past trailing ones. For example, "  /a/b " gives startIndex
            // 2 and endIndex 5, which yields "/a/b".
            while (startIndex <= endIndex) {
                val index = if (isSpace) endIndex else startIndex
                val match = str[index].toInt() <= ' '.toInt()
                if (!isSpace) {
                    if (!match)
                        isSpace = true
                    else
                        startIndex++
                } else {
                    if (!match)
                        break
                    else
                        endIndex--
                }
            }

            var targetUrl = str.subSequence(startIndex, endIndex + 1).toString()
            // URLs that already have a protocol are returned unchanged. A "//" prefix takes the
            // current page's scheme, and a "/" prefix is joined to the site URL.
            if (!TextUtils.isEmpty(UriHelper(targetUrl).protocol)) {
                return targetUrl
            } else if (targetUrl.startsWith("//")) {
                return addProtocol(targetUrl)
            } else if (targetUrl.startsWith("/")) {
                return AppInitializer.sApplicationInfo.webSiteUrl + targetUrl
            } else if (!hasHost(targetUrl)) {
                if (targetUrl == mLoadUrl) {
                    return AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/" + targetUrl
                } else if (TextUtils.isEmpty(mLoadUrl)) {
                    return AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/" + targetUrl
                } else {
                    val baseUrl = mLoadUrl!!.substring(0, mLoadUrl!!.lastIndexOf("/") + 1)
                    return baseUrl + targetUrl
                }
            } else {
                return "http://$targetUrl"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    private fun addProtocol(url: String): String {
        val uri = if (!TextUtils.isEmpty(mCurrentUrl)) Uri.parse(mCurrentUrl) else null
        return if (uri != null && !TextUtils.isEmpty(uri.scheme)) {
            uri.scheme + ":" + url
        } else {
            "http:$url"
        }
    }

    /**
     * matches() requires the whole string to fit one alternative of the pattern; a host found only
     * inside a longer string does not count.
     */
    private fun hasHost(url: String): Boolean {
        val pattern = Pattern.compile("([a-zA-Z0-9.]+)://([a-zA-Z0-9.\\-&/%=?:@#$(),.+;~\\_]+)|(([a-zA-Z0-9.]+?\\.(a[cdefgilmnoqrstuwz]|b[abdefghijmnorstvwyz]|c[acdfghiklmnoruvxyz]|d[ejkmnoz]|e[ceghrst]|f[ijkmnor]|g[abdefghilmnpqrstuwy]|h[kmnrtu]|i[delmnoqrst]|j[emop]|k[eghimnprwyz]|l[abcikrstuvy]|m[acdghklmnopqrstuvwxyz]|n[acefgilopruz]|om|p[aefghklmnrstwy]|qa|r[eouw]|s[abcdeghijklmnortuvyz]|t[cdfghjkmnoprtvwz]|u[augkmsyz]|v[aceginu]|w[fs]|y[etu]|z[amw]|aero|arpa|biz|com|coop|edu|info|int|gov|mil|museum|name|net|org|pro)(\\b|\\W(?<!&|=)(?!\\.\\s|\\.{3}).*?))(\\s|$))|([a-zA-Z0-9.]+)://|(\\+{1}|\\d)(\\d|\\-){6,}+")
        val matcher = pattern.matcher(url)
        return matcher.matches()
    }

    private fun isInstalledApp(appPackage: String): Boolean {
        return AppUtils.isInstalledApplication(activity, appPackage)
    }

    /**
     * Type 1 and the JSON under "data" are what ShareActivity receives from both share paths in
     * this class.
     */
    private fun showShareDialog(result: String) {
        val shareIntent = Intent(activity, ShareActivity::class.java)
        shareIntent.putExtra("type", 1)
        shareIntent.putExtra("data", result)
        startActivity(shareIntent)
    }

    /**
     * Hands the URL to whichever app handles VIEW. If none does, startActivity throws, and the
     * callers catch that.
     */
    private fun goMobileWebBrowserApp(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * All "open in a new screen" paths in this class go through AppUtils.startActivityWithUrl.
     */
    private fun startWebActivity(url: String?) {
        AppUtils.startActivityWithUrl(activity, url)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * WebView timers and media are resumed and paused together with the fragment.
     */
    override fun onResume() {
        super.onResume()
        if (webview != null)
            webview!!.onResume()
        // If the user logged in or out while away, the snapshot is updated and the page is asked
        // to refresh itself through window.sytador.refreshPage.
        if (isLogin != PreferenceLoginManager.getInstance(activity).isLogin) {
            isLogin = PreferenceLoginManager.getInstance(activity).isLogin
            this.loadJavascriptFunction("window.sytador.refreshPage", getParameters(), mCurrentUrl, QooWebBaseFragment.CallJsFuncListener { executeJavascriptFunction("javascript: window.sytador.refreshPage();") })
        }
    }

    override fun onPause() {
        super.onPause()
        if (webview != null)
            webview!!.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Disconnects location. Once a page has finished loading, it resets each shared error counter
     * only if this fragment recorded no error of that kind, so counts carry over from a failing
     * page to the next one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mLocationManager != null)
            mLocationManager!!.disconnect()
        if (isPageLoadFinished) {
            if (!calledJavascriptError) {
                CommApplication.sJavascriptErrorCount = 0
            }
            if (TextUtils.isEmpty(uncaughtScriptError)) {
                CommApplication.sScriptUncaughtErrorCount = 0
            }
        }
    }

    /**
     * The button is visible only when developer mode and the show-URL setting are both on. The
     * click listener is set either way, and the non-null assertions require the button in the
     * layout.
     */
    private fun showUrlButton() {
        if (DefaultDataManager.getInstance(activity).isDeveloperMode && DefaultDataManager.getInstance(activity).isShowWebViewUrl()) {
            mWebViewUrlButton!!.visibility = View.VISIBLE
        } else {
            mWebViewUrlButton!!.visibility = View.GONE
        }

        mWebViewUrlButton!!.setOnClickListener { showUrlDialog(mLoadUrl) }
    }

    /**
     * The developer dialog can run arbitrary script in this page. Its result arrives on another
     * thread and is posted to the UI thread before it reaches the dialog.
     */
    private fun showUrlDialog(url: String?) {
        activity?.apply {
            object : DeveloperUrlCopyDialog(this, url) {
                override fun executeJavaStript(func: String?) {
                    executeWebFunction(func) { value -> activity!!.runOnUiThread { setCallBackValue(value) } }
                }
            }.show()
        }
    }

     /**
      * Each category code is looked up in "CategoryMultiLang" with an empty default. This variant
      * always sends the fixed imagePV value "2343".
      */
     override fun startImageSearch(imageUrl: String, groupCode: String, gdlcCode: String, gdmcCode: String, gdscCode: String) {
        val categoryCd = arrayOf<String?>(groupCode, gdlcCode, gdmcCode, gdscCode)
        val categoryNm = arrayOf(
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", groupCode, ""),
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdlcCode, ""),
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdmcCode, ""),
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdscCode, ""))
        val searchInfo = SearchInfo(categoryCd, categoryNm)
        searchInfo.imageUrl = imageUrl

        val imageSearchIntent = Intent(activity, ImageSearchResultActivity::class.java)
        // The cast selects the Parcelable overload of putExtra.
        imageSearchIntent.putExtra("searchHistory", searchInfo as Parcelable)
        imageSearchIntent.putExtra("imagePV", "2343") 
        
        startActivity(imageSearchIntent)
    }

    /**
     * Same as the overload above, except imagePV comes from the caller and is omitted when empty.
     */
    override fun startImageSearch(imageUrl: String, groupCode: String, gdlcCode: String, gdmcCode: String, gdscCode: String, flowPathPageNo: String) {
        val categoryCd = arrayOf<String?>(groupCode, gdlcCode, gdmcCode, gdscCode)
        val categoryNm = arrayOf(
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", groupCode, ""),
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdlcCode, ""),
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdmcCode, ""),
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", gdscCode, ""))
        val searchInfo = SearchInfo(categoryCd, categoryNm)
        searchInfo.imageUrl = imageUrl

        val imageSearchIntent = Intent(activity, ImageSearchResultActivity::class.java)
        imageSearchIntent.putExtra("searchHistory", searchInfo as Parcelable)
        if (!TextUtils.isEmpty(flowPathPageNo))
            imageSearchIntent.putExtra("imagePV", flowPathPageNo)
        startActivity(imageSearchIntent)
    }

    /**
     * Passes the currency code with an empty extra argument to PriceUtils.
     */
    override fun changeCurrency(currencyCode: String) {
        PriceUtils.changeCurrencyInfo(activity, CurrencyDataHelper.getInstance(), currencyCode, "")
    }

    /**
     * Counts only errors reported from pages on the site cookie domain, and marks this fragment so
     * onDestroy keeps the count.
     */
    override fun onJavascriptError(msg: String) {
        if (!TextUtils.isEmpty(msg) && UriChecker(mCurrentUrl).hasTargetHost(AppInitializer.sApplicationInfo.siteCookieDomain)) {
            calledJavascriptError = true

            try {
                // The count is pre-incremented, so the report includes this error's sequence
                // number. A failed report does not stop the check below.
                Logger.getInstance().report(false, "JavascriptError", Log.ERROR, "JavascriptError : $msg", WebErrorReport.getDetailMsg(activity, ++CommApplication.sJavascriptErrorCount, msg, mCurrentUrl), false)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // On the third error, for example after two earlier ones, the WebView cache is
            // cleared, the current page reloads and the counter starts over.
            if (CommApplication.sJavascriptErrorCount >= 3) {
                CommApplicationUtils.clearWebViewCache(webview)
                webviewLoadUrl(mCurrentUrl)
                CommApplication.sJavascriptErrorCount = 0
            }
        }
    }

    /**
     * Receives the HTML requested in onConsoleMessage. It reports the HTML with the last recorded
     * uncaught error, clears the cache, reloads the current page and resets the counter. If the
     * report throws, the reload and the reset are skipped.
     */
    override fun getHtml(html: String) {
        if (!TextUtils.isEmpty(html)) {
            try {
                Logger.getInstance().reportFile(6, "JavascriptError", WebErrorReport.getDetailMsg(activity, 0, uncaughtScriptError, mCurrentUrl), html)
                CommApplicationUtils.clearWebViewCache(webview)
                webviewLoadUrl(mCurrentUrl)
                CommApplication.sScriptUncaughtErrorCount = 0
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * An empty gender is ignored. For a logged-in user, the gender is only written when the stored
     * value is neither "M" nor "F" in any case. For example, a stored "m" keeps it, but a stored
     * "" takes the new value.
     */
    override fun changeGender(gender: String) {
        if (!TextUtils.isEmpty(gender)) {
            val loginManager = PreferenceLoginManager.getInstance(activity)
            val lastGender = loginManager.lastLoginGenderValue
            if (!loginManager.isLogin || !"M".equals(lastGender, ignoreCase = true) && !"F".equals(lastGender, ignoreCase = true))
                loginManager.setGenderValue(gender)
        }
    }

    /**
     * The hosting activity must be a ShoppingTalkActivity; the cast throws for any other host.
     */
    override fun showScrollTopButton(isShow: Boolean) {
        if (isShow) (activity as ShoppingTalkActivity).showTopButton() else (activity as ShoppingTalkActivity).hideTopButton()
    }

    /**
     * Only written when login info is stored.
     */
    override fun updateUserAdultInfo(isAdult: String) {
        if (PreferenceLoginManager.getInstance(context).loginInfoValue != null) {
            PreferenceLoginManager.getInstance(context).setAdultValue(isAdult)
        }
    }

    override fun updateGenderInfoForMember(gender: String) {
        if (PreferenceLoginManager.getInstance(context).loginInfoValue != null) {
            PreferenceLoginManager.getInstance(context).setGenderValue(gender)
        }
    }

    override fun onClickMiniShopTitle() {
        this.loadJavascriptFunction("window.goSellerCoupon", getParameters(), mCurrentUrl, QooWebBaseFragment.CallJsFuncListener { executeJavascriptFunction("javascript:goSellerCoupon();") })
    }

    override fun onClickRightSeeTodayButton() {
        this.loadJavascriptFunction("window.BtnTodayViewOpen", getParameters(), mCurrentUrl, QooWebBaseFragment.CallJsFuncListener { executeJavascriptFunction("javascript: BtnTodayViewOpen();") })
    }

    /**
     * Calls the page's Facebook signup handler with the five values, each quoted by toJsString.
     */
    override fun sendFacebookLoginInfoToWeb(userId: String, userEmail: String, userName: String, userGender: String, busUids: String) {
        this.loadJavascriptFunction("window.openPopupFBMemberProc", getParameters(), mCurrentUrl, QooWebBaseFragment.CallJsFuncListener { executeJavascriptFunction("javascript: openPopupFBMemberProc(${toJsString(userId)},${toJsString(userEmail)},${toJsString(userName)},${toJsString(userGender)},${toJsString(busUids)})") })
    }

    /**
     * Any status other than "9000" with an empty result closes the page window. Every other case
     * forwards the status, memo and result to recvResultFromAlipay.
     */
    override fun sendAlipayResult(resultStatus: String, memo: String, result: String) {
        if (resultStatus != "9000" && TextUtils.isEmpty(result)) {
            this.executeJavascriptFunction("javascript:self.close();")
        } else {
            this.loadJavascriptFunction("window.recvResultFromAlipay", getParameters(resultStatus, memo, result), mCurrentUrl, QooWebBaseFragment.CallJsFuncListener { executeJavascriptFunction("javascript: recvResultFromAlipay(${toJsString(resultStatus)},${toJsString(memo)},${toJsString(result)})") })
        }
    }

    private fun toJsString(value: String?): String {
        return JsonPrimitive(value ?: "").toString().replace("%", "\\u0025")
    }

    /**
     * From here on, the interface callbacks have empty bodies: these bridge calls are accepted and
     * do nothing in this fragment.
     */
    override fun addFoodBasketCnt(count: Int) {

    }

    override fun addTodaysViewSpecial(item: String) {
    }

    override fun appPayResult(resultCode: Int, transactionNo: String, sign: String) {
    }

    override fun applySetting(branchNo: String, goodsNo: String, tableNo: String, themeCode: String) {
    }

    override fun autoCompleteSearchKeyword(on: Boolean) {
    }

    override fun changeCategory(category: Int) {
    }

    override fun changeUserAgent(goodsNo: String, floorNo: String, tableNo: String) {
    }

    override fun closeAndAction(loadURL: String) {
    }

    override fun closeEventPopupHour(hour: Int) {
    }

    override fun decorationViewUpdate() {
    }

    override fun excuteRedeemNFC() {
    }

    override fun executeScan() {
    }

    override fun facebookLogin() {
    }

    override fun getInventoryInfo(info: String) {
    }

    override fun goHome() {
    }

    override fun googleLogin() {
    }

    override fun hideOptionView() {
    }

    override fun hideTodaysViewList() {
    }

    override fun initCharityBadgeYN(visibleYN: String) {
    }

    override fun initFellowingYN(isFellowingYN: String) {
    }

    override fun initLeftButton(text: String, executeFunction: String) {
    }

    override fun initLiveTalkType(type: String) {
    }

    override fun initRightButton(text: String, executeFunction: String) {
    }

    override fun initTitle(title: String) {
    }

    override fun initTitle(title: String, textSize: Float, isCenterAlign: Boolean) {
    }

    override fun initTitle(title: String?, textSize: Float, isCenterAlign: Boolean, landingUrl: String?) {
    }

    override fun initTitle(title: String, isCenterAlign: Boolean) {
    }

    override fun isGoodsDetailsWebView(isGoodsDetailsWebView: Boolean) {
    }

    override fun isGoodsUrl(isGoodsDetailsUrl: Boolean) {
    }

    override fun isStyleHomeDetailsWebView(isStyleHomeDetails: Boolean) {
    }

    override fun keepWebViewTimer() {
    }

    override fun loginWithQoo10App() {
    }

    override fun moveQStyleThemeSlot(slotNo: String) {
    }

    override fun moveTab(index: Int, loadURL: String) {
    }

    override fun notifyLoginDataChanged() {
    }

    override fun onRegisterComplete(cust_json_info: String) {
    }

    /**
     * Address and geometry results from the location manager are ignored; getLocation reads the
     * location directly.
     */
    override fun onSearchAddressCompleted(info: QLocationManager.SearchAddressInfo?) {
    }

    override fun onSearchGeometryCompleted(info: QLocationManager.GeometryInfo?) {
    }

    override fun onSignInComplete(cust_json_info: String) {
    }

    override fun openAllImageViews(code: String) {
    }

    override fun openEticketDetail(contrNo: String) {
    }

    override fun openEticketList() {
    }

    override fun openerControl(functionScript: String, openerFunctionScript: String) {
    }

    override fun pageFinishedLogOut(url: String) {
    }

    override fun print(jsonData: String) {
    }

    override fun procOpenerFunc(functionName: String, closeYN: String, param1: String, param2: String, param3: String) {
    }

    override fun readyDocument() {
    }

    override fun reloadByCondition(c: String) {
    }

    override fun requestIMEI(callback: String?) {
    }

    override fun requestSetShoppingBoardListRecommendCnt(itemPos: Int, isFull: Boolean, id: String?, no: String?) {
    }

    override fun resetFoodBasketCnt(count: Int) {
    }

    override fun returnResultForBool(functionID: Int, result: Boolean) {
    }

    override fun saveLoginKeyValue(keyValue: String) {
    }

    override fun saveLoginKeyValue(keyValue: String, isKeep: Boolean) {
    }

    override fun saveLoginKeyValue(keyValue: String, isKeep: Boolean, loginInfoJson: String) {
    }

    override fun searchKeyword(keyword: String) {
    }

    override fun sendEQS(id: String) {
    }

    override fun sendPushToken(callback: String?) {
    }

    override fun sendRedeemResultByNFC(ticket: String, returnCode: String, msg: String) {
    }

    override fun sendproductionInfoToLinePay(scheme: String) {
    }

    override fun setAbleSwipeRefresh(isAble: Boolean) {
    }

    override fun setCurrentAffiliatecode(affilite_code: String) {
    }

    override fun setDoNotShowAgainEventPopupHour(hour: Int) {
    }

    override fun setEnablePageScroll(enable: String) {
    }

    override fun setIsAbleRefresh(isAble: Boolean) {
    }

    override fun setListViewChangeButton(listType: String, executeFunction: String) {
    }

    override fun setOpenAffiliateCode(code: String) {
    }

    override fun setOpenAffiliateCode(code: String, reviewerInfo: String) {
    }

    override fun setReviewListChangeButton(listType: String, executeFunction: String) {
    }

    override fun setSelectedInventoryOption(json: String) {
    }

    override fun setSelectedOption(level: Int, selKeyword: String, isInventory: Boolean) {
    }

    override fun showAppAlert(message: String, leftButtonInfo: String, rightButtonInfo: String) {
    }

    override fun showAppSetting() {
    }

    override fun showKeyboard(target: EditText?, listener: TextView.OnEditorActionListener?) {
    }

    override fun showLeftButton(show: Boolean) {
    }

    override fun showListViewChangeButton(show: Boolean) {
    }

    override fun showOptionView() {
    }

    override fun showPremiumReviewImages(thumbnailImages: String, images: String) {
    }

    override fun showReviewListChangeButton(show: Boolean) {
    }

    override fun showRightButton(show: Boolean) {
    }

    override fun showSelectAllButton(selected: Boolean, executeFunction: String) {
    }

    override fun showSelectNationDialog() {
    }

    override fun showTimeSaleButton(show: Boolean) {
    }

    override fun showTitle(show: Boolean) {
    }

    override fun showTodayDealsButton(show: Boolean) {
    }

    override fun showTodaysButton(visible: Boolean) {
    }

    override fun showTodaysViewList() {
    }

    override fun showTopButton(isShow: Boolean) {
    }

    override fun signOut() {
    }

    override fun startDeepLinkUrl(url: String, packageName: String) {

    }

    override fun startNativeActivity(url: String?, closeParent: Boolean) {
    }

    override fun syncFollowTweet() {
    }

    override fun syncMultiOption() {
    }

    override fun syncTodaysViewGoodsList(json: String) {
    }

    override fun uploadCropImage() {
    }

    override fun uploadCropImage(params: String, callback: String, id: String) {
    }

    override fun uploadCropImage(params: String, callback: String, id: String, type: Int, pickerType: String) {
    }

    override fun uploadCropImage(params: String, callback: String, id: String, pickerType: String) {
    }

    override fun uploadMediaData(params: String, mediaType: String, count: Int, callback: String) {
    }

    override fun uploadReviewImage() {
    }

    override fun uploadReviewImage(params: String, callback: String, id: String) {
    }

    override fun uploadReviewImage(params: String, callback: String, id: String, type: Int, pickerType: String) {
    }

    override fun uploadReviewImage(params: String, callback: String, id: String, pickerType: String) {
    }


    /**
     * URL_KEY names the start URL both in the fragment arguments and in the extra passed to
     * PopupWebViewActivity.
     */
    companion object {
        private const val URL_KEY = "url"

        /**
         * The URL goes into the arguments Bundle, where onCreate reads it.
         */
        fun create(url: String?): WebFragment {
            val fragment = WebFragment()
            val bundle = Bundle()
            bundle.putString(URL_KEY, url)
            fragment.arguments = bundle
            return fragment
        }
    }

}
