/*
 * Wraps one tab's web page. It inflates a layout holding a web view, a swipe-refresh spinner and a
 * network error view, then wires a QooWebBaseObject controller whose callbacks handle navigation,
 * script alerts, load errors and location requests from the page. Page loads come only from
 * loadUrl or a refresh, and both use mRootUrl. Location requests check the permission first, get a
 * fix from the subclass's locationManager and send the result back to the page as JavaScript.
 * initScrollController has to be called separately before header and bottom bars react to
 * scrolling.
 */
package net.sytador.common.shopping.search.viewholders

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson

import java.util.ArrayList
import java.util.HashMap

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.BrandClubInfo
import net.sytador.common.jsonentity.LocationCallbackData
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.main.HideShowControlListener
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.main.ObservableWebView
import net.sytador.common.utils.AppLocationManager
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.WebErrorReport
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.permission.PermissionConstants
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.NetworkErrorView
import net.sytador.qlibrary.Log.Logger
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper
import net.sytador.qlibrary.web.QooWebBaseObject
import net.sytador.qlibrary.web.QooWebChromeClient
import net.sytador.qlibrary.web.QooWebLoadInfoData

/**
 * Base class for tabs that show a web page. activity is used for permission prompts and dialogs.
 * mRootUrl can be replaced through setRootUrl, but the path filter is taken from the constructor
 * value.
 */
abstract class WebViewTabViewHolder(private val activity: Activity, private var mRootUrl: String) : TabViewHolder() {

    private val mWebView: ObservableWebView
    private val mRefreshLayout: SwipeRefreshLayout
    private val mRootLayout: ConstraintLayout
    private val mErrorView: NetworkErrorView
    /**
     * Computed once in init from the constructor URL. setRootUrl does not update it, so link
     * interception keeps comparing against the original path.
     */
    private val mRootPath: String

    /**
     * Set true by loadUrl right after the request is issued, even if that load later fails.
     * Nothing in this class resets it.
     */
    var isLoaded = false
        private set

    val webView: ObservableWebView
        get() = mWebView

    var contentView: View
    private val mContext: Context = activity
    /**
     * Built in init. Every page load and every JavaScript call goes through it.
     */
    private val mWebController: QooWebBaseObject

    var scrollController: HideShowScrollController? = null
        private set

    /**
     * Starts empty, and nothing in this class assigns it afterwards.
     */
    private var mCategoryCode = ""

    val categoryCode: String
        get() = mCategoryCode

    /**
     * Holds the page's callback name while a permission prompt or rationale dialog is open.
     * getLocationWithCallback sets it, and the dialog's cancel button clears it.
     */
    abstract var locationCallBack: String?

    abstract val locationManager: AppLocationManager

    init {
        // With a null root, attachToRoot has no effect, so this returns the inflated layout's own
        // root view.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.item_webview_view_holder, null, true)
        mWebView = contentView.findViewById(R.id.qstyle_main_webview)
        mRefreshLayout = contentView.findViewById(R.id.swipe_refresh_layout)
        mRootLayout = contentView.findViewById(R.id.root_Layout)
        mErrorView = contentView.findViewById(R.id.error_view)

        mCategoryCode = ""
        val rootUri = UriHelper(mRootUrl)
        mRootPath = rootUri.getPath()

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.theme_color))
        // While disabled, a swipe gesture does not trigger the refresh listener. The spinner is
        // only driven by setRefresh from the page callbacks.
        mRefreshLayout.setEnabled(false)

        // Retry reloads the root URL and hides the overlay that onReceivedError showed.
        mErrorView.setRefreshButtonCLickListener(View.OnClickListener {
            loadUrl()
            mErrorView.setVisibility(View.GONE)
        })

        mWebView.getSettings().setGeolocationEnabled(true)

        // Header data is built once here, so values such as network state, login gender and
        // referrer are fixed when the holder is constructed.
        mWebController = object : QooWebBaseObject(mContext, mWebView, getWebHeaderInfoData(), AppInitializer.sApplicationInfo) {
            override fun shouldOverrideUrlLoading(view: WebView, url: String) {
                val pageUri = UriChecker(url)
                // Pages outside the tab's root path open in a new screen
                if (!pageUri.hasTargetPath(mRootPath)) {
                    // Stops the web view so the tab does not keep loading a page outside its path
                    // while that URL opens as a new-task activity.
                    mWebView.stopLoading()
                    AppUtils.startNewTaskActivityWithUrl(mContext, url)
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // The spinner shows from page start until onPageFinished or onReceivedError turns
                // it off.
                setRefresh(true)
            }

            override fun onPageFinished(view: WebView, url: String) {
                setRefresh(false)
            }

            override fun getLocation() {
                // The no-callback variant. With permission, it reports the fix through
                // setAppLocation. Otherwise it asks through PermissionUtils with the same request
                // code that getLocationWithCallback uses, and it stores no pending callback.
                if (PermissionUtils.permissionCheck(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestLocation()
                } else {
                    PermissionUtils.requestPermission(mContext, 101, Manifest.permission.ACCESS_FINE_LOCATION, null)
                }
            }

            override fun getLocationWithCallback(func: String?) {
                // Routes to the outer method so the permission, rationale and callback-storage
                // logic is shared.
                this@WebViewTabViewHolder.getLocationWithCallback(func)
            }

            override fun showAppAlert(message: String, leftButtonInfo: String, rightButtonInfo: String) {
                try {
                    val alertDialog = AlertDialog.Builder(mContext)
                    alertDialog.setMessage(message)
                    alertDialog.setCancelable(false)

                    // Button info has the form label|script, split on a literal pipe. For example,
                    // "Yes|goNext()" gives a "Yes" button whose click runs "javascript:
                    // goNext();". "Yes" alone, or "Yes|", gives a button that only closes the
                    // dialog. In "A|b|c" the "c" part is ignored.
                    if (!TextUtils.isEmpty(rightButtonInfo)) {
                        val rightInfo = rightButtonInfo.split("\\|".toRegex()).toTypedArray()
                        alertDialog.setPositiveButton(rightInfo[0], DialogInterface.OnClickListener { dialog, which ->
                            if (rightInfo.size > 1 && !TextUtils.isEmpty(rightInfo[1]))
                                evaluateJavascript("javascript: " + rightInfo[1] + ";")
                        })
                    } else {
                        // The dialog is not cancelable, so an OK button with no action is added
                        // whenever no right button is given. This guarantees it can always be
                        // closed.
                        alertDialog.setPositiveButton(android.R.string.ok, null)
                    }

                    // The left button appears only when its info is non-empty.
                    if (!TextUtils.isEmpty(leftButtonInfo)) {
                        val leftInfo = leftButtonInfo.split("\\|".toRegex()).toTypedArray()
                        alertDialog.setNegativeButton(leftInfo[0], DialogInterface.OnClickListener { dialog, which ->
                            if (leftInfo.size > 1 && !TextUtils.isEmpty(leftInfo[1]))
                                evaluateJavascript("javascript: " + leftInfo[1] + ";")
                        })
                    }

                    alertDialog.create()
                    alertDialog.show()
                } catch (ex : WindowManager.BadTokenException) {
                    ex.printStackTrace()

                    try {
                        // Reporting is wrapped in its own try, so a failure while reporting does
                        // not escape the page callback.
                        Logger.getInstance().report(false, "WebErrorReporter", 6, "WebErrorReporter : BadTokenException", WebErrorReport.getDetailMsg(mContext, 0, "BadTokenException : message = $message", mRootUrl) + "\n" + ex.localizedMessage, false)
                    } catch (e : Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun startNativeActivity(url: String?, closeParent: Boolean) {
                AppUtils.startActivityWithUrl(mContext, url);
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // Blank HTML replaces whatever the failed load left in the web view. The error
                // view then covers it, and the spinner is stopped because onPageFinished may not
                // follow.
                mWebView.loadData("", "text/html; charset=UTF-8", null)
                mErrorView.setVisibility(View.VISIBLE)
                setRefresh(false)
            }

            override fun goodsDetailWebUrl(url: String, isTargerSelf: Boolean) {
                AppUtils.startActivityWithUrl(mContext, url);
            }

            override fun sendPushToken(callBackFunc: String) {
            }

            override fun openSellerShopPage(url: String) {
                AppUtils.startActivityWithUrl(mContext, url);
            }

            override fun openBrandClub(json: String) {
                // The raw JSON is parsed only for brandNo. The unparsed JSON is also passed to the
                // new activity as an extra.
                val info = Gson().fromJson(json, BrandClubInfo::class.java)

                val uri = UriHelper(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx")
                uri.addParameter("brand_no", info.brandNo, true)

                val intent = Intent(mContext, ShoppingWebActivity::class.java)
                intent.putExtra("url", uri.uri.toString())
                intent.putExtra("brand_club_info", json)
                mContext.startActivity(intent)
            }

            override fun searchKeyword(keyword: String) {

            }

            override fun pushPage(url: String?) {
                AppUtils.startActivityWithUrl(mContext, url)
            }
        }
        // A refresh reloads the root URL, not the page currently shown, and it does not change
        // isLoaded.
        mRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { mWebController.webViewLoadUrl(mRootUrl) })
        mWebController.setCustomUserAgent(AppUtils.getCustomUserAgent(mContext))
        mWebController.setWebChromeClient(object : QooWebChromeClient(mContext){
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {

                // Asks the web view to fill resultMsg with the link at the last tapped point, then
                // reads its "url" entry. When a URL is found, it opens in a new-task activity.
                mWebView.requestFocusNodeHref(resultMsg)
                val url = resultMsg.data.getString("url")
                if (!TextUtils.isEmpty(url)) {
                    mWebView.stopLoading()
                    AppUtils.startNewTaskActivityWithUrl(mContext, url)
                }

                // Returning false tells the web view that no new window was created, so the page's
                // request for a new window opens nothing inside this tab.
                return false
            }
        })
    }

    /**
     * Builds the language, currency and custom request headers. The location header is skipped for
     * one specific package name. Referrer and Referer carry the same value so both spellings are
     * sent.
     */
    private fun getWebHeaderInfoData(): QooWebLoadInfoData {
        val data = QooWebLoadInfoData()
        // The !! throws if the manager instance is null, so construction fails at that point.
        data.setLangCode(DefaultDataManager.getInstance(mContext)!!.getLanguageType())
        data.setCurrency(AppInitializer.sApplicationInfo.currencyCode)

        var headerMap: MutableMap<String, String> = HashMap()

        //HK - Location Info 처리...
        if (mContext.packageName != "net.sytador.shopping.hk") {
            val locationInfo = AppUtils.getLocationInfo(mContext)
            headerMap["Sytador-Location-Info"] = locationInfo
        }

        val networkState = AppUtils.getNetworkState(mContext)
        headerMap["Sytador-Network-State"] = networkState

        val gender = PreferenceLoginManager.getInstance(mContext)!!.getLastLoginGenderValue()
        headerMap["Sytador-Gender"] = gender

        val age = PreferenceLoginManager.getInstance(mContext)!!.getLastLoginAgeValue()
        headerMap["Sytador-AgeGroup"] = age

        val checkCode = AppUtils.getCheckCode()
        headerMap["Sytador-Check"] = checkCode

        val refererData = RefererDataManager.getInstance(mContext).getRefererData()
        headerMap["Referrer"] = refererData
        headerMap["Referer"] = refererData

        data.setHeaderInfo(headerMap)

        return data
    }

    /**
     * A null or empty func returns without doing anything, so the page gets no callback. When
     * permission is missing, the name is stored first so the rationale dialog can still answer the
     * page. The system prompt is shown directly when no rationale is called for. Both paths use
     * request code 101, the same as getLocation.
     */
    fun getLocationWithCallback(func: String?) {
        if (TextUtils.isEmpty(func)) return
        if (PermissionUtils.permissionCheck(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (func != null) requestLocation(func)
        } else {
            // When this AppUtils check is true, it returns before storing func, so no prompt
            // appears and the page is never called back.
            if (AppUtils.isWeMakePriceWorldPackageAnd(activity)) return
            locationCallBack = func
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showRationalDialog(activity, PermissionUtils.getRationalMessage(activity, 101))
            } else {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 101)
            }
        }
    }

    /**
     * Only onLocationChanged does anything here. On a non-null fix it sends latitude and longitude
     * to the page, then calls both canCelUpdate overloads on the manager. Null fixes are ignored.
     */
    fun requestLocation() {
        val manager = locationManager
        manager.requestLocation(object : AppLocationManager.RequestCallback {
            override fun onLocationChanged(loc: Location?) {
                if (loc != null) {
                    setAppLocation(loc.latitude.toString(), loc.longitude.toString())
                    manager.canCelUpdate()
                    manager.canCelUpdate(manager.listener)
                }
            }

            override fun onLocationChangedWithCallback(loc: Location?) {

            }
        })
    }

    /**
     * This variant acts only in onLocationChangedWithCallback. A non-null fix becomes
     * LocationCallbackData with the flag "Y", serialized by Gson, and is passed to the named page
     * function.
     */
    fun requestLocation(callbackFunc: String) {
        val manager = locationManager
        manager.requestLocation(object : AppLocationManager.RequestCallback {
            override fun onLocationChanged(loc: Location?) {

            }

            override fun onLocationChangedWithCallback(loc: Location?) {
                if (loc != null) {
                    val locationData = Gson().toJson(LocationCallbackData(loc.latitude.toString(), loc.longitude.toString(), "Y"))
                    setAppLocationWithCallback(locationData, callbackFunc)
                    manager.canCelUpdate()
                    manager.canCelUpdate(manager.listener)
                }
            }
        })
    }

    private fun setAppLocation(lat: String, lon: String) {
        // The window check means nothing runs when the page lacks the function. For example, lat
        // "37.5" and lon "127.0" produce javascript:if(window.setAppLocation)
        // setAppLocation('37.5','127.0');
        mWebController.evaluateJavascript(String.format("javascript:if(window.setAppLocation) setAppLocation('%s','%s');", lat, lon))
    }

    fun setAppLocationWithCallback(result: String, callbackFunc: String) {
        // callbackFunc is inserted twice, and the JSON result is inserted inside single quotes.
        // For example, "onLoc" becomes javascript:if(window.onLoc) onLoc('<json>');
        mWebController.evaluateJavascript(String.format("javascript:if(window.%s) %s('%s');", callbackFunc, callbackFunc, result))
    }

    /**
     * An empty message shows no dialog and leaves locationCallBack set. Cancel answers the page
     * with "0", "0" and "N", then clears the pending name. Setting opens the app's details screen
     * and falls back to the general application settings list when that screen cannot be found.
     * Both results come back under REQ_CODE_REQUEST_SETTING, and locationCallBack stays set.
     */
    private fun showRationalDialog(context: Context?, message: String) {
        if (TextUtils.isEmpty(message))
            return
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
                .setNegativeButton(R.string.cancel_text) { dialog, id ->
                    dialog.dismiss()

                    val locationData = Gson().toJson(LocationCallbackData("0", "0", "N"))
                    if (locationCallBack != null) {
                        setAppLocationWithCallback(locationData, locationCallBack!!)
                    }
                    locationCallBack = null
                }
                .setPositiveButton("Setting") { dialog, id ->
                    if (context != null) {
                        try {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + context.packageName))
                            (context as Activity).startActivityForResult(intent, PermissionConstants.REQ_CODE_REQUEST_SETTING)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                            val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                            (context as Activity).startActivityForResult(intent, PermissionConstants.REQ_CODE_REQUEST_SETTING)
                        }

                    }
                }
        builder.show()
    }

    fun isQLoungePage() : Boolean {
        // Checks the current mRootUrl, so the answer follows setRootUrl.
        return UriChecker(mRootUrl).hasTargetPath("/gmkt.inc/Mobile/Event/Qlounge.aspx")
    }

    fun loadUrl() {
        mWebController.webViewLoadUrl(mRootUrl)
        isLoaded = true
    }

    /**
     * Called from the controller's page-start, page-finish and error callbacks.
     */
    internal fun setRefresh(refreshing: Boolean) {
        mRefreshLayout.setRefreshing(refreshing)
    }

    /**
     * Each call builds a new controller that replaces the earlier one, adding the optional header
     * and bottom views in list order. Registering it as the web view's scroll callbacks is what
     * lets page scrolling drive the bars.
     */
    fun initScrollController(header: View?, bottom: BottomNavigationView?, listener: HideShowControlListener?, headerOptView: ArrayList<View>, bottomOptView: ArrayList<View>) {
        scrollController = HideShowScrollController(mWebView, header, bottom)
        for (view : View in headerOptView) {
            scrollController!!.addHeaderOptionView(view)
        }
        for (view : View in bottomOptView) {
            scrollController!!.addBottomOptionView(view)
        }

        scrollController!!.setEnableLastShow(false)
        scrollController!!.setWebState(true)
        scrollController!!.setControlListener(listener)
        scrollController!!.setScrollable(mWebView)
        mWebView.setScrollViewCallbacks(scrollController)
    }

    fun scrollTop() {
        mWebView.scrollTo(0, 0)
    }

    /**
     * Affects only later loads, refreshes and the isQLoungePage check. It does not reload the page
     * or change mRootPath.
     */
    fun setRootUrl(url: String) {
        mRootUrl = url
    }

}
