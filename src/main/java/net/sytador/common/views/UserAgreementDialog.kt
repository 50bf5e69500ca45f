/*
 * Shows a consent dialog that cannot be cancelled, and reports the user's final choice to a
 * listener. It walks through a terms page with an embedded web page, then a follow-up suggestion
 * page. The dialog, its builder and the container are lazy and chain together: the first access to
 * alertDialog creates the builder, which inflates the container and adds the view of the part the
 * inner manager currently points at. Every part button routes to onClick, which asks the manager
 * to advance and then either reports the outcome or swaps the container's child. The terms web
 * view is kept in a field so the dismiss listener can destroy it.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.qlibrary.web.QooWebBaseObject
import net.sytador.qlibrary.web.QooWebChromeClient
import net.sytador.qlibrary.web.QooWebLoadInfoData
import net.sytador.qlibrary.web.QooWebviewClient

/**
 * Serves as the one click listener for all part buttons. It never dismisses itself, so callers
 * close it with dismiss() after a listener callback.
 */
class UserAgreementDialog(private val context: Context) : View.OnClickListener {

    interface UserAgreementDialogListener {
        fun agreeWithTerms()
        fun disagreeWithTerms()
    }

    /**
     * Assigned when termsView is inflated and destroyed by the builder's dismiss listener; the
     * null-safe calls cover the time before inflation.
     */
    private var webView: WebView? = null

    private val manager = UserAgreementPartManager()

    private val container: FrameLayout by lazy {
        View.inflate(context, R.layout.view_user_agreement_container, null) as FrameLayout
    }
    /**
     * Building this is what first inflates the current part view, so the terms page starts loading
     * its URL as soon as alertDialog is first touched, normally in show().
     */
    private val builder: AlertDialog.Builder by lazy {
        AlertDialog.Builder(context).apply {
            setOnDismissListener {
                webView?.destroy()
            }
            container.addView(manager.getCurrentPartView())
            this.setView(container)
        }
    }

    /**
     * Back key and outside taps are both disabled, so the dialog closes only through dismiss().
     */
    private val alertDialog: AlertDialog by lazy {
        builder.create().apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    private var listener: UserAgreementDialogListener? = null

    /**
     * Collects language, currency and extra HTTP headers for the terms page load: network state,
     * last login gender, last login age group and the referer value. The referer value is written
     * under both the "Referrer" and "Referer" keys.
     */
    internal fun getWebHeaderInfoData(): QooWebLoadInfoData {
        val headerInfoData = QooWebLoadInfoData()
        val lang = DefaultDataManager.getInstance(context).languageType
        headerInfoData.setLangCode(lang)
        val appResourceInfo = AppInitializer.sApplicationInfo
        headerInfoData.setCurrency(appResourceInfo.currencyCode)

        val headerInfo = HashMap<String, String>()

        // The location header is left out only for the "net.sytador.shopping.hk" package; every
        // other package sends it.
        if (context.packageName != "net.sytador.shopping.hk") {
            val sytadorLocationInfo = AppUtils.getLocationInfo(context)
            headerInfo["Sytador-Location-Info"] = sytadorLocationInfo
        }
        val networkState = AppUtils.getNetworkState(context)
        headerInfo["Sytador-Network-State"] = networkState
        val genderValue = PreferenceLoginManager.getInstance(context).lastLoginGenderValue
        headerInfo["Sytador-Gender"] = genderValue

        val ageValue = PreferenceLoginManager.getInstance(context).lastLoginAgeValue
        headerInfo["Sytador-AgeGroup"] = ageValue

        val refererName = RefererDataManager.getInstance(context).getRefererData()
        headerInfo["Referrer"] = refererName
        headerInfo["Referer"] = refererName

        headerInfoData.setHeaderInfo(headerInfo)

        return headerInfoData
    }

    /**
     * Width is applied after show(), at 85% of the display width. For a 1080-pixel-wide display
     * that gives 918 pixels; if getDeviceSize falls back to zero, the width becomes 0.
     */
    fun show() {
        alertDialog.show()

        val window = alertDialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = (getDeviceSize().x * 0.85).toInt()
            window.attributes = layoutParams
        }
    }

    fun dismiss() = alertDialog.dismiss()

    fun setListener(listener: UserAgreementDialogListener) {
        this.listener = listener
    }

    /**
     * Mutates and returns the same params object. A negative percentage, the default, leaves that
     * dimension as it was, so heightPercentage 0.7 on a 1920-pixel-tall display sets the height to
     * 1344 and keeps the width.
     */
    internal fun getSizeUpdatedParams(params: ViewGroup.LayoutParams, widthPercentage: Float = -1f, heightPercentage: Float = -1f): ViewGroup.LayoutParams {
        val deviceSize = getDeviceSize()
        if (widthPercentage >= 0f) {
            params.width = (deviceSize.x * widthPercentage).toInt()
        }
        if (heightPercentage >= 0f) {
            params.height = (deviceSize.y * heightPercentage).toInt()
        }

        return params
    }

    /**
     * Falls back to Point(0, 0) when the window service is missing or is not a WindowManager, so
     * callers then scale against zero.
     */
    private fun getDeviceSize(): Point {
        return context.getSystemService(Context.WINDOW_SERVICE)?.let { it as? WindowManager }?.let {
            val size = Point()
            it.defaultDisplay.getSize(size)
            size
        } ?: Point(0, 0)
    }

    /**
     * A null view maps to -1, which matches no button, yet the finished check and view swap below
     * still run.
     */
    override fun onClick(v: View?) {
        when (v?.id ?: -1) {
            R.id.user_agreement_disagree_button -> manager.updatePart(false)//disagree
            R.id.user_agreement_agree_button -> manager.updatePart(true)//agree
            R.id.user_suggestion_disagree_button -> manager.updatePart(false)//disagree
            R.id.user_suggestion_agree_button -> manager.updatePart(true)  //agree
            R.id.user_agreement_invalid_button -> manager.updatePart(false) //disagree
        }
        // When no listener is set, the outcome is only recorded in the manager and the current
        // view stays on screen.
        if (manager.isFinished) {
            listener?.let {
                if (manager.isAgreement) {
                    it.agreeWithTerms()
                } else {
                    it.disagreeWithTerms()
                }
            }
        } else {
            // The container holds one part view at a time. The old one must be removed because a
            // View can have only one parent, and termsView and suggestionView are cached and
            // re-added.
            container.removeAllViews()
            container.addView(manager.getCurrentPartView())
        }
    }

    /**
     * INVALID is not in the part order; getCurrentPart returns it only when the index falls
     * outside that order.
     */
    enum class Part {
        TERMS,
        SUGGESTION,
        INVALID
    }

    /**
     * Runs a state machine over partOrder. On TERMS, agree finishes with true and disagree moves
     * to SUGGESTION; on SUGGESTION, agree goes back to TERMS and disagree finishes with false. So
     * disagree, agree, agree ends with agreement, while disagree twice ends with refusal.
     */
    inner class UserAgreementPartManager {
        private val partOrder = arrayOf(Part.TERMS, Part.SUGGESTION)
        /**
         * hasNext and hasPrevious guard each move, keeping this index between 0 and 1 for the
         * two-part order.
         */
        private var currentIndex = 0

        var isAgreement = false
        var isFinished = false

        /**
         * Inflated once. The web view it holds is published to the outer webView field and sized
         * to 70% of the display height. It gets empty client and page callbacks and loads the
         * privacy policy path under the configured web site URL, with the header data from
         * getWebHeaderInfoData.
         */
        private val termsView: View by lazy { // 동의, 거부
            View.inflate(context, R.layout.view_user_agreement_dialog, null).apply {
                val view = this
                webView = findViewById(R.id.user_agreement_web_view)
                val data = getWebHeaderInfoData()
                val webLoadObj = object : QooWebBaseObject(view.context, webView, data, AppInitializer.sApplicationInfo) {
                    override fun onPageFinished(webview: WebView?, url: String?) {}

                    override fun onPageStarted(webview: WebView?, url: String?, facIcon: Bitmap?) {}

                    override fun searchKeyword(keyword: String?) {}

                    override fun sendPushToken(callBackFunc: String) {}

                    override fun shouldOverrideUrlLoading(webview: WebView?, url: String?) {}

                    override fun showAppAlert(message: String?, cancelText: String?, okText: String?) {}

                    override fun startNativeActivity(url: String?, isFinish: Boolean) {}
                }
                webView?.apply {

                    layoutParams = getSizeUpdatedParams(layoutParams, heightPercentage = 0.7f)
                    webViewClient = object : QooWebviewClient(view.context, AppInitializer.sApplicationInfo) {
                        override fun _onLoadResource(view: WebView?, url: String?) {}

                        override fun _onPageFinished(view: WebView?, url: String?) {}

                        override fun _onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

                        override fun _shouldOverrideUrlLoading(view: WebView?, url: String?) {}
                    }
                }
                webLoadObj.setCustomUserAgent(AppUtils.getCustomUserAgent(view.context))
                webLoadObj.setWebChromeClient(QooWebChromeClient(view.context))
                webLoadObj.webViewLoadUrl(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Company/PrivacyPolicy.aspx")

                findViewById<TextView>(R.id.user_agreement_agree_button).setOnClickListener(this@UserAgreementDialog)
                findViewById<TextView>(R.id.user_agreement_disagree_button).setOnClickListener(this@UserAgreementDialog)
            }
        }

        /**
         * Cached like termsView, so moving back and forth reuses the same view instead of
         * inflating it again.
         */
        private val suggestionView: View by lazy {
            View.inflate(context, R.layout.view_user_suggestion_dialog, null).apply {
                findViewById<TextView>(R.id.user_suggestion_agree_button).setOnClickListener(this@UserAgreementDialog)
                findViewById<TextView>(R.id.user_suggestion_disagree_button).setOnClickListener(this@UserAgreementDialog)
            }
        }

        private fun initialize() {
            currentIndex = 0
        }

        private fun hasNext(): Boolean {
            return (currentIndex + 1 < partOrder.size)
        }

        private fun hasPrevious(): Boolean {
            return (currentIndex - 1 >= 0)
        }

        private fun getCurrentPart(): Part {
            return if (currentIndex < 0 || currentIndex >= partOrder.size) {
                Part.INVALID
            } else {
                partOrder[currentIndex]
            }
        }

        private fun finish(agree: Boolean) {
            isAgreement = agree
            isFinished = true
        }

        private fun nextPart() {
            if (hasNext()) {
                currentIndex++
            }
        }

        private fun previousPart() {
            if (hasPrevious()) {
                currentIndex--
            }
        }

        fun updatePart(agree: Boolean) {
            when (getCurrentPart()) {
                Part.TERMS -> {
                    if (agree) {
                        finish(agree)
                    } else {
                        nextPart()
                    }
                }
                Part.SUGGESTION -> {
                    if (agree) {
                        previousPart()
                    } else {
                        finish(agree)
                    }
                }
                // Resets to the first part; isAgreement and isFinished are left unchanged.
                Part.INVALID -> initialize()
            }
        }

        fun getCurrentPartView(): View {
            return getPartView(getCurrentPart())
        }

        private fun getPartView(part: Part): View {
            return when (part) {
                Part.TERMS -> termsView
                Part.SUGGESTION -> suggestionView
                // Unlike the other parts, this view is inflated anew on every request.
                Part.INVALID ->
                    View.inflate(context, R.layout.view_user_agreement_invalid, null).apply {
                        findViewById<Button>(R.id.user_agreement_invalid_button).setOnClickListener(this@UserAgreementDialog)
                    }
            }
        }
    }
}
