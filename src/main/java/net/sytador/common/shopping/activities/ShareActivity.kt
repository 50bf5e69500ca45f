/*
 * Shows a dimmed overlay sheet that previews a shopping item passed in as JSON and lets the user
 * share it by copy-paste or through a row of social app buttons. onCreate binds views and picks
 * which buttons show from the service nation, and onResume fills the preview from the intent's
 * "data" JSON. Each share tap asks the open API GetShareShortUrl2 for a short link; the response
 * reaches sendMsg, which dispatches on a one-letter SNS code to an app intent, a web sharer page
 * or the Kakao SDK. When the parent activity is ShoppingWebActivity, the share request goes to it
 * instead, and setChangeShareData later re-enters sendMsg with the SNS code saved in
 * selectedSnsCode.
 */
package net.sytador.common.shopping.activities

import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.ShareInfoData
import net.sytador.common.jsonentity.ShareShortUrlData
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CommShareDialogHelper
import net.sytador.common.utils.CrashlyticsUtil
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.QooResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper

import org.json.JSONObject

class ShareActivity : Activity() {
    /**
     * Layout variant from the "type" extra: TYPE_NORMAL (1) or TYPE_SPECIAL (2). Any value other
     * than 1 binds the "...2" views in onCreate.
     */
    private var TYPE = TYPE_NORMAL
    /**
     * Taken from the "keyword" extra on each resume, and empty when the extra is missing.
     */
    private var keyword = ""

    /**
     * Parsed share payload. It is replaced on every onResume and by setChangeShareData, and the
     * share and Kakao paths read it.
     */
    private var mShareData: ShareInfoData? = null

    /**
     * SNS code of the latest share request. setChangeShareData reuses it when share data arrives
     * from outside this activity.
     */
    private var selectedSnsCode = ""
    /**
     * Short URL from the most recent GetShareShortUrl2 response, whatever the SNS code.
     */
    private var mAfterApiUrl = ""
    /**
     * Short URL shown in the copy field. It is written only while isCopyApiCall is false, so later
     * shares through other apps don't overwrite it.
     */
    private var mAfterCopyApiUrl = ""
    /**
     * Becomes true once the "U" (copy) short URL has been applied. Later resumes then reuse
     * mAfterCopyApiUrl instead of calling the API again.
     */
    private var isCopyApiCall = false

    /**
     * Item title plus one trailing space. The short URL is appended to it to form the share text,
     * e.g. title "Shoes" and short URL "u1" give "Shoes u1".
     */
    private var mApiContentsText = ""

    private lateinit var mContentsImage: ImageView
    private lateinit var mContentsText: TextView
    private lateinit var mWholeLayout: FrameLayout
    private lateinit var mContenstLayout: LinearLayout
    private lateinit var mBtnClose: TextView
    private lateinit var mCuratorPriceText: TextView
    private lateinit var mCuratorPriceLayout: LinearLayout
    private lateinit var mAffMsgText: TextView
    private lateinit var mCopyUrlText: TextView
    private lateinit var mBtnCopy: Button
    private lateinit var mExplainText: TextView
    private lateinit var mLive10ReferralLayout: LinearLayout
    private lateinit var mRewardPriceText: TextView
    private lateinit var mRewardInfoText: TextView
    private lateinit var mRewardTitleText: TextView
    private lateinit var mItemPriceText: TextView
    private lateinit var mItemPriceLayout: ConstraintLayout
    private lateinit var btnQtalk: ImageButton
    private lateinit var btnFacebook: ImageButton
    private lateinit var btnTwitter: ImageButton
    private lateinit var btnLine: ImageButton
    private lateinit var btnEtc: ImageButton
    private lateinit var btnQQ: ImageButton
    private lateinit var btnWeibo: ImageButton
    private lateinit var btnWhatsApp: ImageButton
    private lateinit var btnKakao: ImageButton

    /**
     * Refreshed from the stored login info when the contents view is set and on each share tap.
     */
    private var isAffiliate = false

    /**
     * Wraps the base context before any resources are read, so every string this screen loads
     * follows the language that LanguageContextWrapper applies.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    /**
     * Binds every view and listener once. The share data itself is loaded in onResume, so these
     * lookups must happen first or the lateinit fields would throw there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        // Dims whatever is behind by 75% and drops the window animation, so the activity appears
        // as a plain overlay over the previous screen.
        window.attributes.dimAmount = 0.75f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setWindowAnimations(0)
        CommApplication.addStack(this)
        changeStatusBarColor()
        mWholeLayout = findViewById<View>(R.id.whole_layout) as FrameLayout
        mContenstLayout = findViewById<View>(R.id.contents_layout) as LinearLayout
        mBtnClose = findViewById<View>(R.id.btnClose) as TextView
        // The backdrop, the content card and the close text share one listener. Only the backdrop
        // and the close text finish the activity; the card's listener consumes its taps so they
        // don't fall through to the backdrop.
        mWholeLayout.setOnClickListener(closeButtonClickListener)
        mContenstLayout.setOnClickListener(closeButtonClickListener)
        mBtnClose.setOnClickListener(closeButtonClickListener)
        // TYPE is read from the intent here so these lookups take the views matching its type.
        TYPE = intent.getIntExtra("type", TYPE_NORMAL)
        // TYPE 1 uses the "...1" image and text views, and every other TYPE uses the "...2" views.
        mContentsImage = findViewById<View>(if (TYPE == 1) R.id.contentsImage1 else R.id.contentsImage2) as ImageView
        mContentsText = findViewById<View>(if (TYPE == 1) R.id.contentsText1 else R.id.contentsText2) as TextView
        // Stops the scrolling parent from taking the touch, so the title can scroll on its own
        // with ScrollingMovementMethod. Returning false lets the TextView still handle the event.
        mContentsText.setOnTouchListener { v, _ ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        mExplainText = findViewById<View>(R.id.contentsText) as TextView
        mCuratorPriceLayout = findViewById<View>(R.id.curator_price_layout) as LinearLayout
        mItemPriceLayout = findViewById<View>(R.id.itemPriceLayout) as ConstraintLayout
        mItemPriceText = findViewById<View>(if (TYPE == 1) R.id.item_price_text1 else R.id.item_price_text2) as TextView
        mCuratorPriceText = findViewById<View>(R.id.curator_price_text) as TextView
        mRewardInfoText = findViewById<View>(R.id.rewards_info_text) as TextView
        mLive10ReferralLayout = findViewById<View>(R.id.live10_referral_layout) as LinearLayout
        mRewardPriceText = findViewById<View>(R.id.live10_referral_text) as TextView
        mRewardTitleText = findViewById<View>(R.id.reward_title_text) as TextView
        mAffMsgText = findViewById<View>(R.id.aff_msg) as TextView
        mCopyUrlText = findViewById<View>(R.id.copy_url_text) as TextView
        mBtnCopy = findViewById<View>(R.id.copy_btn) as Button
        // Copies whatever the copy field shows, which is the raw item URL until the "U" short URL
        // replaces it.
        mBtnCopy.setOnClickListener {
            AppUtils.copyClipboard(applicationContext, mCopyUrlText.text.toString())
            val toast = Toast.makeText(applicationContext, R.string.clipboard_text_copy, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        val type = DefaultDataManager.getInstance(applicationContext).getServiceNationType(applicationContext)
        // CN and M18 take the Qtalk and "etc" buttons from the separate CN button row, which is
        // made visible below. All other nations use the default row.
        if (type == ServiceNationType.CN || type == ServiceNationType.M18) {
            btnQtalk = findViewById<View>(R.id.btnShareQtalkCN) as ImageButton
            btnEtc = findViewById<View>(R.id.btnShareEtcCN) as ImageButton
        } else {
            btnQtalk = findViewById<View>(R.id.btnShareQtalk) as ImageButton
            btnEtc = findViewById<View>(R.id.btnShareEtc) as ImageButton
        }
        btnFacebook = findViewById<View>(R.id.btnShareFaceBook) as ImageButton
        btnTwitter = findViewById<View>(R.id.btnShareTwitter) as ImageButton
        btnLine = findViewById<View>(R.id.btnShareLine) as ImageButton
        btnQQ = findViewById<View>(R.id.btnShareQQCN) as ImageButton
        btnWeibo = findViewById<View>(R.id.btnShareWeiboCN) as ImageButton
        btnWhatsApp = findViewById<View>(R.id.btnShareWhatsApp) as ImageButton
        btnKakao = findViewById<View>(R.id.btnShareKakao) as ImageButton
        btnQtalk.setOnClickListener(shareButtonClickListener)
        btnFacebook.setOnClickListener(shareButtonClickListener)
        btnTwitter.setOnClickListener(shareButtonClickListener)
        btnLine.setOnClickListener(shareButtonClickListener)
        btnEtc.setOnClickListener(shareButtonClickListener)
        btnQQ.setOnClickListener(shareButtonClickListener)
        btnWeibo.setOnClickListener(shareButtonClickListener)
        btnWhatsApp.setOnClickListener(shareButtonClickListener)
        btnKakao.setOnClickListener(shareButtonClickListener)
        // The special type shows the special layout in place of the product layout; every other
        // type shows the product layout.
        if (TYPE == TYPE_SPECIAL) {
            (findViewById<View>(R.id.layoutProduct) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.layoutSpecial) as LinearLayout).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.layoutProduct) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.layoutSpecial) as LinearLayout).visibility = View.GONE
        }
        val type2 = DefaultDataManager.getInstance(applicationContext).getServiceNationType(applicationContext)
        if (type2 == ServiceNationType.CN || type2 == ServiceNationType.M18) {
            (findViewById<View>(R.id.btnLayoutCN) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.btnLayout) as LinearLayout).visibility = View.GONE
        }
        // Runs after all buttons are bound, because the nation rules below toggle their
        // visibility.
        changeBtnType(type2)
    }

    /**
     * Delegates to AppUtils with the application context.
     */
    private fun isInstalledApp(pkg: String): Boolean {
        return AppUtils.isInstalledApplication(applicationContext, pkg)
    }

    /**
     * Returns the package's enabled flag from its ApplicationInfo, or false when the package is
     * not found.
     */
    private fun isEnabledApp(pkg: String): Boolean {
        var result = false
        try {
            val packageInfo = packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA)
            result = packageInfo.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * True only when the package's version name contains "stub". A missing package gives false.
     */
    private fun isStubApp(pkg: String): Boolean {
        var isStub = false
        try {
            val packageInfo = packageManager.getPackageInfo(pkg, PackageManager.GET_META_DATA)
            val appVersion = packageInfo.versionName
            isStub = appVersion.contains("stub")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return isStub
    }

    /**
     * Opens the system app-details settings screen for the given package through a "package:" URI.
     */
    private fun moveToAppSetting(pkg: String) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("package:$pkg")
        startActivityForResult(intent, 0)
    }

    /**
     * Sends plain text straight to one package with ACTION_SEND. If that package has no matching
     * activity, the exception is logged and nothing is shown to the user.
     */
    private fun startIntentSend(msg: String, pkg: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, msg)
        intent.type = "text/plain"
        intent.setPackage(pkg)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun startQtalkSend(shortUrl: String, shareInfo: String) {
        var imageUrl = mShareData?.image
        val pageType = mShareData?.openPageType
        if (TextUtils.isEmpty(imageUrl)) imageUrl = AppUtils.getShareImageLogoUrl(this)
        val tempPageType: String = if (TextUtils.isEmpty(pageType)) "2" else pageType.toString()
        val stringBuilder = StringBuilder("qtalk://link?contents_title=")
        stringBuilder.append(Uri.encode(applicationContext.getString(R.string.page_link)))
        stringBuilder.append("&contents=")
        stringBuilder.append(Uri.encode(mApiContentsText))
        stringBuilder.append("&contents_url=")
        stringBuilder.append(Uri.encode(shortUrl))
        stringBuilder.append("&img_url=")
        stringBuilder.append(Uri.encode(imageUrl))
        stringBuilder.append("&open_page_type=")
        stringBuilder.append(tempPageType)
        stringBuilder.append("&contents_type=PS")
        stringBuilder.append("&page_share_info=")
        stringBuilder.append(Uri.encode(shareInfo))
        // Login fields are appended only when a login key exists. Logged-out users get a link
        // without auth_key, svc_nation_cd, app_code or login_info_text.
        val authKey = PreferenceLoginManager.getInstance(applicationContext).loginKeyValue
        if (!TextUtils.isEmpty(authKey)) {
            stringBuilder.append("&auth_key=")
            stringBuilder.append(Uri.encode(authKey))
            stringBuilder.append("&svc_nation_cd=")
            stringBuilder.append(AppInitializer.sApplicationInfo.contentsSiteCode)
            stringBuilder.append("&app_code=")
            stringBuilder.append(Uri.encode(AppInitializer.sApplicationInfo.sytadorAppCode))
            val userLoginInfo = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
            // The user name is used when present; otherwise the email is used.
            val loginInfoText = if (!TextUtils.isEmpty(userLoginInfo!!.userName)) userLoginInfo.userName else userLoginInfo.userEmail
            stringBuilder.append("&login_info_text=")
            stringBuilder.append(Uri.encode(loginInfoText))
            // When the target app isn't installed, the full scheme is posted to the server before
            // the store page opens.
            if (!AppUtils.isInstalledApplication(applicationContext, "net.sytador.qpost")) {
                val schemeInfo = stringBuilder.toString()
                requestMobileSchemeInfo(authKey, schemeInfo)
            }
        }
        // With the target app installed the link opens through ACTION_VIEW; otherwise the user
        // goes to the store page for that package.
        if (AppUtils.isInstalledApplication(applicationContext, "net.sytador.qpost")) {
            AppUtils.sendIntentActionView(applicationContext, stringBuilder.toString())
        } else {
            AppUtils.movePlayStoreForQShoppingAppDownload(applicationContext, "net.sytador.qpost")
        }
    }

    /**
     * Reloads the share data on every resume. If the "data" extra doesn't parse to an object, the
     * activity finishes.
     */
    override fun onResume() {
        super.onResume()
        // TYPE is refreshed here, but the views chosen from it in onCreate stay bound.
        TYPE = intent.getIntExtra("type", TYPE_NORMAL)
        val jsonData = intent.getStringExtra("data")
        val shareInfoData = Gson().fromJson(jsonData,
                ShareInfoData::class.java)
        mShareData = shareInfoData
        if (shareInfoData != null) {
            keyword = intent.getStringExtra("keyword") ?: ""
            val url = if (!TextUtils.isEmpty((shareInfoData.url))) shareInfoData.url else ""
            val contents = shareInfoData.title
            mApiContentsText = shareInfoData.title + " "
            mContentsText.setText(contents)
            // The first resume shows the raw URL and starts a "U" short-URL request, whose
            // response swaps in the short link. Once isCopyApiCall is set, resumes show the cached
            // short link without a new request.
            if (!isCopyApiCall) {
                mCopyUrlText.setText(url)
                requestAPIGetShareShortUrl(url, "U", shareInfoData.title, mApiContentsText)
            } else {
                mCopyUrlText.setText(mAfterCopyApiUrl)
            }
            val imageUrl = if (!TextUtils.isEmpty(shareInfoData.image)) shareInfoData.image else AppUtils.getShareImageLogoUrl(this)
            Qoo10GlideImageLoader.displayImage(this, imageUrl, mContentsImage)
            // Stays 0.0 when reading finalPrice throws. A zero price hides the price row in both
            // branches below.
            var price = 0.0
            try {
                price = shareInfoData.finalPrice
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            // Non-empty shoppingtalkAffiliate marks a curator custom item. That choice decides
            // which reward field is shown and which reward title is used.
            val isCuratorCustomItemType = !TextUtils.isEmpty(shareInfoData.shoppingtalkAffiliate)
            // Only when QB is a target nation does an empty curatorAffiliateReward also make the
            // item an exception. Elsewhere only isExceptionType counts.
            val isExceptionGoods = if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) shareInfoData.isExceptionType else shareInfoData.isExceptionType || TextUtils.isEmpty(shareInfoData.curatorAffiliateReward)
            // Exception goods hide all reward and referral views and show only the exception
            // message, plus the price when it is shown and above zero.
            if (isExceptionGoods) {
                mExplainText.visibility = View.GONE
                mAffMsgText.text = getString(R.string.share_exception_type_message)
                mLive10ReferralLayout.visibility = View.GONE
                mCuratorPriceLayout.visibility = View.GONE
                mRewardInfoText.visibility = View.GONE
                if (shareInfoData.isPriceShow && price > 0.0) {
                    mItemPriceLayout.visibility = View.VISIBLE
                    mItemPriceText.visibility = View.VISIBLE
                    mContentsText.movementMethod = ScrollingMovementMethod.getInstance()
                    val priceText = PriceUtils.getCurrencyPrice(applicationContext, price)
                    mItemPriceText.text = priceText
                } else {
                    mItemPriceLayout.visibility = View.GONE
                    mItemPriceText.visibility = View.GONE
                    mContentsText.movementMethod = ScrollingMovementMethod.getInstance()
                }
            } else {
                mExplainText.visibility = View.VISIBLE
                mAffMsgText.text = getString(R.string.share_aff_msg)
                // A visible positive price shows the affiliate message and the price, limits the
                // title to two lines, and shows the referral reward when one exists. An empty
                // reward hides both the referral row and the explanation.
                if (shareInfoData.isPriceShow && price > 0.0) {
                    mItemPriceLayout.visibility = View.VISIBLE
                    mItemPriceText.visibility = View.VISIBLE
                    val priceText = PriceUtils.getCurrencyPrice(applicationContext, price)
                    mItemPriceText.text = priceText
                    mContentsText.maxLines = 2
                    if (isCuratorCustomItemType) {
                        if (!TextUtils.isEmpty(shareInfoData.curatorAffiliateReward)) {
                            mLive10ReferralLayout.visibility = View.VISIBLE
                            mRewardPriceText.text = shareInfoData.curatorAffiliateReward
                        } else {
                            mLive10ReferralLayout.visibility = View.GONE
                            mExplainText.visibility = View.GONE
                        }
                        mCuratorPriceLayout.visibility = View.GONE
                        mRewardInfoText.visibility = View.GONE
                    } else {
                        if (!TextUtils.isEmpty(shareInfoData.shareAffiliate)) {
                            mLive10ReferralLayout.visibility = View.VISIBLE
                            mRewardPriceText.text = shareInfoData.shareAffiliate
                        } else {
                            mLive10ReferralLayout.visibility = View.GONE
                            mExplainText.visibility = View.GONE
                        }
                        mCuratorPriceLayout.visibility = View.GONE
                        mRewardInfoText.visibility = View.GONE
                    }
                    mAffMsgText.visibility = View.VISIBLE
                } else {
                    mItemPriceLayout.visibility = View.GONE
                    mItemPriceText.visibility = View.GONE
                    mExplainText.visibility = View.GONE
                    mAffMsgText.visibility = View.GONE
                    mContentsText.movementMethod = ScrollingMovementMethod.getInstance()
                    if (!TextUtils.isEmpty(shareInfoData.rewardsInfoText)) {
                        mRewardInfoText.visibility = View.VISIBLE
                        mRewardInfoText.text = shareInfoData.rewardsInfoText
                    }
                }
            }
            // Receives the curator-item flag as isNormalGoods, so curator items get the
            // share_reward title.
            setUserInfoContentsView(isCuratorCustomItemType)
        } else {
            finish()
        }
    }

    // 로그인 여부에 따른 공유하기 메시지
    private fun setUserInfoContentsView(isNormalGoods: Boolean) {
        // Logged-in users get the intro comment and logged-out users the logout comment, both
        // rendered from HTML string resources.
        val userLoginInfo = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
        if (userLoginInfo!= null) {
            isAffiliate = userLoginInfo.isAffiliateUser
            mExplainText.text = Html.fromHtml(getString(R.string.share_intro_comment))
        } else {
            mExplainText.text = Html.fromHtml(getString(R.string.share_logout_comment))
        }
        // true selects share_reward as the reward title; false selects curator_referral_reward.
        if (isNormalGoods)
            mRewardTitleText.text = getString(R.string.share_reward)
        else
            mRewardTitleText.text = getString(R.string.curator_referral_reward)
    }

    /**
     * Inflates menu_share; returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        return true
    }

    /**
     * action_settings is consumed with no action; every other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * The content card falls into the empty else branch, so tapping the card does nothing while
     * the backdrop closes the sheet.
     */
    private val closeButtonClickListener = View.OnClickListener { v: View ->
        when (v) {
            mWholeLayout -> finish()
            mBtnClose -> finish()
            else -> {
            }
        }
    }

    /**
     * Clears the tracking data to empty strings before opening the URL, then closes this overlay.
     */
    private fun startWebPage(url: String) {
        val preferenceManager = PreferenceManager.getInstance(applicationContext)
        preferenceManager.setTrackingData("", "")
        AppUtils.startActivityWithUrl(this, url)
        finish()
    }

    /**
     * Maps each button to its SNS code and starts a short-URL request. Nothing happens when no
     * share data has been loaded. QQ uses the digit "2", not a letter.
     */
    private val shareButtonClickListener = View.OnClickListener { v: View ->
        val shareInfoData = mShareData
        if (shareInfoData != null) {
            val userLoginInfo = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
            if (userLoginInfo != null)
                isAffiliate = userLoginInfo.isAffiliateUser
            val url = if (!TextUtils.isEmpty((shareInfoData.url))) shareInfoData.url else ""
            if (v === btnQtalk) {
                requestAPIGetShareShortUrl(url, "Q", shareInfoData.title, mApiContentsText)
            } else if (v === btnFacebook) {
                requestAPIGetShareShortUrl(url, "F", shareInfoData.title, mApiContentsText)
            } else if (v === btnTwitter) {
                requestAPIGetShareShortUrl(url, "T", shareInfoData.title, mApiContentsText)
            } else if (v === btnLine) {
                requestAPIGetShareShortUrl(url, "L", shareInfoData.title, mApiContentsText)
            } else if (v === btnEtc) {
                requestAPIGetShareShortUrl(url, "E", shareInfoData.title, mApiContentsText)
            } else if (v === btnQQ) {
                requestAPIGetShareShortUrl(url, "2", shareInfoData.title, mApiContentsText)
            } else if (v === btnWeibo) {
                requestAPIGetShareShortUrl(url, "W", shareInfoData.title, mApiContentsText)
            } else if (v === btnWhatsApp) {
                requestAPIGetShareShortUrl(url, "A", shareInfoData.title, mApiContentsText)
            } else if (v === btnKakao) {
                requestAPIGetShareShortUrl(url, "K", shareInfoData.title, mApiContentsText)
            }
        }
    }

    /**
     * Stores the SNS code before anything else, because the ShoppingWebActivity path returns early
     * and its later data needs that code.
     */
    private fun requestAPIGetShareShortUrl(url: String, snsCode: String, title: String, message: String) {
        selectedSnsCode = snsCode
        val mParentActivity = CommApplication.getParentActivity()
        // When the parent is ShoppingWebActivity, the request goes to the parent and this method
        // stops. A "U" request then does nothing, so the copy field keeps the raw URL and
        // isCopyApiCall stays false.
        if (mParentActivity != null && mParentActivity is ShoppingWebActivity) {
            if (!snsCode.equals("U", ignoreCase = true)) mParentActivity.getPageShareInfo(snsCode)
            return
        }
        val keyValue = PreferenceLoginManager.getInstance(applicationContext).loginKeyValue
        val userLoginInfoData = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
        // The stored open-affiliate code goes into affiliate_contract_cd; logged-out users send an
        // empty string.
        val affilateCode = if (userLoginInfoData != null) userLoginInfoData.openAffiliateCode else ""
        val requestUrl = VolleyRequestHelper.getOpenAPIFullUrl("GetShareShortUrl2")
        val jsonObject = CommJsonObject()
        if (TextUtils.isEmpty(keyValue)) {
            jsonObject.insert("key_value", "")
        } else {
            jsonObject.insert("key_value", keyValue)
        }
        jsonObject.insert("url", url)
        jsonObject.insert("sns_cd", snsCode)
        jsonObject.insert("title", title)
        jsonObject.insert("message", message)
        jsonObject.insert("affiliate_contract_cd", affilateCode)
        // The response holds a JSON string in its data field, which is parsed a second time into
        // ShortData. If the outer parse fails, the raw result is logged and no share happens.
        val request = VolleyRequestHelper.getInstance().createJsonRequest(requestUrl,
                jsonObject,
                Response.Listener { result: JSONObject ->
                    var data: ShareShortUrlData? = null
                    try {
                        data = Gson().fromJson(result.toString(), ShareShortUrlData::class.java)
                    } catch (e: JsonSyntaxException) {
                        CrashlyticsUtil.leftApiExceptionLog("GetShareShortUrl2::$result")
                    }
                    if (data != null) {
                        val shareData = Gson().fromJson(data.data, ShareShortUrlData.ShortData::class.java)
                        mAfterApiUrl = shareData.shortURL
                        // The copy-field URL is fixed by the first short link that arrives while
                        // isCopyApiCall is false.
                        if (!isCopyApiCall) mAfterCopyApiUrl = shareData.shortURL
                        val shareMsg = mApiContentsText + mAfterApiUrl
                        val shareTitle = mShareData?.title ?: ""
                        sendMsg(snsCode, shareMsg, mAfterApiUrl, shareTitle, "")
                        // The contents view is redrawn from the server's curator-register flag,
                        // which may change the reward title set during onResume.
                        setUserInfoContentsView(shareData.isAvailableCuratorRegister)
                        // A non-empty affiliate code from the server is saved, so later requests
                        // send it as affiliate_contract_cd.
                        if (!TextUtils.isEmpty(shareData.affiliateContrackCd)) PreferenceLoginManager.getInstance(applicationContext).setOpenAffiliateCode(shareData.affiliateContrackCd)
                    }
                }, object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) {
                showNetworkErrorDialog(this@ShareActivity)
            }
        })
        // The tag lets onDestroy cancel this request with cancelAll(this).
        request.setTag(this)
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    /**
     * Dispatches on the SNS code. Installed apps get a targeted ACTION_SEND with the share text;
     * otherwise the matching web sharer opens with the short URL and the title. shareInfo is used
     * only by the Qtalk branch.
     */
    fun sendMsg(snsCode: String, shareMsg: String, afterUrl: String, title: String, shareInfo: String) {
        when {
            snsCode == "Q" -> {
                startQtalkSend(afterUrl, shareInfo)
            }
            snsCode == "F" -> {
                if (isInstalledApp("com.facebook.katana")) {
                    startIntentSend(shareMsg, "com.facebook.katana")
                } else {
                    val uri = Uri.parse("http://www.facebook.com/sharer/sharer.php").buildUpon()
                    uri.appendQueryParameter("u", afterUrl)
                    uri.appendQueryParameter("t", title)
                    AppUtils.sendIntentActionView(applicationContext, uri.build().toString())
                }
            }
            snsCode == "T" -> {
                if (isInstalledApp("com.twitter.android")) {
                    startIntentSend(shareMsg, "com.twitter.android")
                } else {
                    val uri = Uri.parse("http://twitter.com/share").buildUpon()
                    uri.appendQueryParameter("url", afterUrl)
                    uri.appendQueryParameter("text", title)
                    AppUtils.sendIntentActionView(applicationContext, uri.build().toString())
                }
            }
            snsCode == "L" -> {
                if (isInstalledApp("jp.naver.line.android")) {
                    startIntentSend(shareMsg, "jp.naver.line.android")
                } else {
                    // LINE has no web fallback; without the app the user is sent to its store
                    // page.
                    AppUtils.movePlayStoreForQShoppingAppDownload(applicationContext, "jp.naver.line.android")
                }
            }
            // "E" opens the app's own share dialog, using the CN variant for CN and M18.
            snsCode == "E" -> {
                val type = DefaultDataManager.getInstance(applicationContext).getServiceNationType(applicationContext)
                if (type == ServiceNationType.CN || type == ServiceNationType.M18) {
                    CommShareDialogHelper.showShoppingShareDialogForCN(this, shareMsg, "")
                } else {
                    CommShareDialogHelper.showShoppingShareDialog(this, shareMsg, "")
                }
            }
            snsCode == "2" -> {
                if (isInstalledApp("com.tencent.mobileqq")) {
                    startIntentSend(shareMsg, "com.tencent.mobileqq")
                } else {
                    val uri = Uri.parse("http://v.t.qq.com/share/share.php").buildUpon()
                    uri.appendQueryParameter("title", title)
                    uri.appendQueryParameter("url", afterUrl)
                    uri.appendQueryParameter("appkey", "YOUR_QQ_APP_KEY")
                    AppUtils.sendIntentActionView(applicationContext, uri.build().toString())
                }
            }
            snsCode == "W" -> {
                if (isInstalledApp("com.sina.weibo")) {
                    startIntentSend(shareMsg, "com.sina.weibo")
                } else {
                    // The Weibo fallback appends a space and the encoded short URL after the
                    // sharer URL as plain text, not as a query parameter.
                    val uri = Uri.parse("http://v.t.sina.com.cn/share/share.php").buildUpon()
                    uri.appendQueryParameter("title", title)
                    uri.appendQueryParameter("appkey", "YOUR_WEIBO_APP_KEY")
                    var sinaPost = ""
                    sinaPost += uri.build().toString()
                    sinaPost += " "
                    sinaPost += Uri.encode(afterUrl)
                    AppUtils.sendIntentActionView(applicationContext, sinaPost)
                }
            }
            // "U" only puts the short URL into the copy field and marks it applied; nothing is
            // sent.
            snsCode == "U" -> {
                mCopyUrlText.text = mAfterCopyApiUrl
                isCopyApiCall = true
            }
            // Kakao sharing runs only when KakaoTalk is installed; otherwise the tap does nothing.
            snsCode == "K" -> {
                if (isInstalledApp("com.kakao.talk")) {
                    startKakaoSend(afterUrl, title)
                }
            }
            // Without WhatsApp installed no branch matches, so an "A" request does nothing.
            snsCode == "A" && isInstalledApp("com.whatsapp") -> {
                val encodeUrl = Uri.encode(afterUrl)
                AppUtils.sendIntentActionView(applicationContext, "whatsapp://send?text=$encodeUrl")
            }
        }
    }

    /**
     * Builds a Kakao feed with one button, where both the content link and the button open the
     * short URL. A missing image falls back to the logo URL.
     */
    fun startKakaoSend(afterUrl: String, title: String) {
        var imageUrl = if (mShareData != null) mShareData!!.image else ""
        if (imageUrl.isNullOrEmpty()) {
            imageUrl = AppUtils.getShareImageLogoUrl(this)
        }
        val defaultFeed = FeedTemplate(
                content = Content(
                        title = title,
                        imageUrl = imageUrl,
                        link = Link(
                                webUrl = afterUrl,
                                mobileWebUrl = afterUrl
                        )
                ),
                buttons = listOf(
                        com.kakao.sdk.template.model.Button(
                                title = resources.getString(R.string.share_kakao_btn),
                                link = Link(
                                        webUrl = afterUrl,
                                        mobileWebUrl = afterUrl
                                )
                        )
                )
        )


        // When KakaoTalk sharing is available, the SDK returns an intent that is started only on
        // success; errors are dropped without a message.
        if (ShareClient.instance.isKakaoTalkSharingAvailable(this)) {
            ShareClient.instance.shareDefault(this, defaultFeed) { sharingResult, error ->
                if (error == null && sharingResult != null) {
                    startActivity(sharingResult.intent)
                }
            }
        } else {
            // Otherwise the web sharer URL opens in a custom tab. Each open attempt's exception is
            // caught and ignored.
            val sharerUrl = WebSharerClient.instance.makeDefaultUrl(defaultFeed)
            try {
                KakaoCustomTabsClient.openWithDefault(this, sharerUrl)
            } catch (e: UnsupportedOperationException) {
                // CustomTabsServiceConnection 지원 브라우저가 없을 때 예외처리
            }
            try {
                KakaoCustomTabsClient.open(this, sharerUrl)
            } catch (e: ActivityNotFoundException) {
                // 디바이스에 설치된 인터넷 브라우저가 없을 때 예외처리
            }
        }
    }

    /**
     * Replaces the share data from a JSON string and sends straight away with selectedSnsCode. The
     * raw item URL is used rather than a short link, and the whole JSON goes to sendMsg as
     * shareInfo for the Qtalk link. Malformed JSON clears mShareData and sends nothing.
     */
    fun setChangeShareData(data: String) {
        val shareInfoData = try {
            Gson().fromJson(data,
                    ShareInfoData::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        mShareData = shareInfoData
        if (shareInfoData != null) {
            val url = if (!TextUtils.isEmpty((shareInfoData.url))) shareInfoData.url else ""
            mApiContentsText = shareInfoData.title + " "
            val shareMsg = mApiContentsText + url
            sendMsg(selectedSnsCode, shareMsg, shareInfoData.url, shareInfoData.title, data)
        }
    }

    /**
     * Posts the built Qtalk scheme with the login key. The response and network errors are both
     * ignored.
     */
    private fun requestMobileSchemeInfo(keyValue: String, schemeInfo: String) {
        val requestUrl = VolleyRequestHelper.getOpenAPIFullUrl("SetMobileSchemeInfo")
        val jsonObject = CommJsonObject()
        if (TextUtils.isEmpty(keyValue)) {
            jsonObject.insert("key_value", "")
        } else {
            jsonObject.insert("key_value", keyValue)
        }
        jsonObject.insert("scheme_info", schemeInfo)
        val request = VolleyRequestHelper.getInstance().createJsonRequest(requestUrl,
                jsonObject,
                object : QooResponseListener(this@ShareActivity) {
                    override fun onPm() {
                    }

                    override fun onResult(result: JSONObject) {

                    }

                }, object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) {}
        })
        request.setTag(this)
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    /**
     * Cancels every request tagged with this activity before it leaves the stack, so late Volley
     * responses don't update views of a destroyed activity.
     */
    override fun onDestroy() {
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
        try {
            CommApplication.removeStack(this)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Passes 0 for both animations, so the overlay closes without a transition, matching the
     * animation-free open.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Lets the window draw the status bar background. From M on, it uses the status_bar color with
     * the light-status-bar flag (dark icons); earlier versions use a black color.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun changeStatusBarColor() {
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = resources.getColor(R.color.status_bar, null)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.statusBarColor = resources.getColor(R.color.qstl_status_bar_black)
        }
    }

    /**
     * A null nation leaves all buttons as the layout defines them. SG, MY, ID and IN share the
     * Asia rules, and any other non-null nation gets the "etc" rules.
     */
    private fun changeBtnType(type: ServiceNationType?) {
        when (type) {
            null -> {
            }
            ServiceNationType.SG, ServiceNationType.MY, ServiceNationType.ID, ServiceNationType.IN -> viewTypeAsia()
            ServiceNationType.QB -> viewTypeQuBe()
            ServiceNationType.QW -> viewTypeQW()
            ServiceNationType.US -> viewTypeGlobal()
            else -> viewTypeEtc()
        }
    }

    /**
     * Asia shows Facebook, and shows WhatsApp in place of Twitter when WhatsApp is installed. LINE
     * and Kakao are hidden.
     */
    private fun viewTypeAsia() {
        btnLine.visibility = View.GONE
        btnKakao.visibility = View.GONE
        btnFacebook.visibility = View.VISIBLE
        if (isInstalledApp("com.whatsapp")) {
            btnWhatsApp.visibility = View.VISIBLE
            btnTwitter.visibility = View.GONE
        } else {
            btnWhatsApp.visibility = View.GONE
            btnTwitter.visibility = View.VISIBLE
        }
    }

    /**
     * Kakao shows only when installed. LINE replaces Facebook when LINE is installed. WhatsApp and
     * Twitter are always hidden.
     */
    private fun viewTypeGlobal() {
        btnWhatsApp.visibility = View.GONE
        btnTwitter.visibility = View.GONE

        if (isInstalledApp("com.kakao.talk")) {
            btnKakao.visibility = View.VISIBLE
        } else {
            btnKakao.visibility = View.GONE
        }

        if (isInstalledApp("jp.naver.line.android")) {
            btnLine.visibility = View.VISIBLE
            btnFacebook.visibility = View.GONE
        } else {
            btnFacebook.visibility = View.VISIBLE
            btnLine.visibility = View.GONE

        }
    }

    private fun viewTypeQuBe() {
        // LINE, FaceBook, Whatsapp
        btnTwitter.visibility = View.GONE
        btnKakao.visibility = View.GONE
        // LINE is visible in both cases; only WhatsApp depends on the install check. Facebook
        // keeps its layout visibility.
        if (isInstalledApp("com.whatsapp")) {
            btnWhatsApp.visibility = View.VISIBLE
            btnLine.visibility = View.VISIBLE
        } else {
            btnWhatsApp.visibility = View.GONE
            btnLine.visibility = View.VISIBLE
        }
    }

    private fun viewTypeEtc() {
        // Facebook, Twitter, Qtalk
        btnKakao.visibility = View.GONE
        btnTwitter.visibility = View.VISIBLE
        btnWhatsApp.visibility = View.GONE
    }

    private fun viewTypeQW() {
        // Twitter, Whatsapp
        btnLine.visibility = View.GONE
        btnKakao.visibility = View.GONE
        btnFacebook.visibility = View.GONE
        // WhatsApp replaces Twitter when WhatsApp is installed; LINE, Kakao and Facebook are
        // always hidden.
        if (isInstalledApp("com.whatsapp")) {
            btnWhatsApp.visibility = View.VISIBLE
            btnTwitter.visibility = View.GONE
        } else {
            btnWhatsApp.visibility = View.GONE
            btnTwitter.visibility = View.VISIBLE
        }
    }

    /**
     * Values for the "type" extra; TYPE_NORMAL is also the default when the extra is missing.
     */
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_SPECIAL = 2
    }
}
