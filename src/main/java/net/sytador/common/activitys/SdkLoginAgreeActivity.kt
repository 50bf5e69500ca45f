/*
 * Shows a consent screen that hands the signed-in user's profile to another installed app.
 * onCreate reads the caller's package and keys from the intent, hashes that package's signing key,
 * and asks the open API for the app's registration. setInformation shows the app's details only
 * when that hash equals the registered release or debug signature. In that case the agree button
 * broadcasts the JSON built by getPrivateLoginInfo to the package and closes the screen. On a
 * mismatch an alert closes the screen, leaving the screen also finishes it, and onDestroy cancels
 * any pending request tagged with this activity.
 */
package net.sytador.common.activitys

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.android.volley.VolleyError
import com.google.gson.annotations.SerializedName

import net.sytador.common.R
import net.sytador.common.jsonentity.JsonBaseObject
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.views.CommLoadingView
import net.sytador.common.views.HeaderNavigationView
import net.sytador.qlibrary.utils.QUtils

/**
 * 3자 연동 공통 메소드 - 3자 연동 Sdk 로그인 시 유저 정보 전달 API
 */
class SdkLoginAgreeActivity : Activity() {

    /**
     * Stays hidden until setInformation finds a signature match, so the user cannot agree before
     * the check.
     */
    private var mAgreeBtn: Button? = null
    private var mDescription: TextView? = null
    /**
     * Shown while the API request runs and hidden by the result, the network error handler or
     * setInformation.
     */
    var mLoadingView: CommLoadingView? = null

    private var mAppIcon: ImageView? = null
    private var mAppTitle: TextView? = null
    private var mAppText: TextView? = null
    private var mUserIdText: TextView? = null
    /**
     * Background that covers the screen during loading; only a signature match hides it again.
     */
    private var mEmptyView: View? = null

    /**
     * Stays empty when no key hash is found, and an empty value sends setInformation to the error
     * alert.
     */
    private var mAppSignature = ""

    companion object {
        /**
         * The only request code onActivityResult reacts to.
         */
        private val SDK_REQUEST_CODE = 99
    }

    /**
     * Wraps the base context before the activity uses it, so its resources resolve through
     * LanguageContextWrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shopping_activity_agree)

        val intents = intent
        val appPkg = intents.getStringExtra("appPkg") ?: ""
        val appKey = intents.getStringExtra("appKey") ?: ""
        val appCode = intents.getStringExtra("appCode") ?: ""
        val sdkVersion = intents.getStringExtra("sdkVersion") ?: ""
        val appSignature = intents.getStringExtra("appSignature") ?: ""
        intents.getStringExtra("callbackUri")

        mAgreeBtn = findViewById(R.id.agree_button)
        mDescription = findViewById(R.id.description_text)

        mAppIcon = findViewById(R.id.app_icon)
        mAppTitle = findViewById(R.id.app_title)
        mAppText = findViewById(R.id.app_text)

        mUserIdText = findViewById(R.id.user_id_text)
        mLoadingView = findViewById(R.id.loading_layout)
        mEmptyView = findViewById(R.id.loading_background)

        // The key hash of the installed package the login is sent to, not the one the link carries.
        mAppSignature = QUtils.getPackageKeyHash(this, appPkg)
        // Everything starts hidden, then the loading view and background are shown just before the
        // request is sent.
        mAgreeBtn?.visibility = View.GONE
        mLoadingView?.visibility = View.GONE
        mEmptyView?.visibility = View.GONE

        initHeaderView()
        mLoadingView?.visibility = View.VISIBLE
        mEmptyView?.visibility = View.VISIBLE
        // A null result changes nothing, so loading stays visible; when isExistNotice is true
        // loading hides but no details or button appear.
        request3rdPartyInfo(appKey, appCode, appPkg, sdkVersion, appSignature, object : GsonResponseListener<ThirdPartyAppInfo>(this) {
            override fun onResult(thirdPartyInfo: ThirdPartyAppInfo?) {
                if (thirdPartyInfo != null) {
                    mLoadingView?.visibility = View.GONE
                    if (!thirdPartyInfo.isExistNotice) {
                        setInformation(thirdPartyInfo, appPkg)
                    }
                }
            }
        })
    }


    /**
     * Returns null when no login JSON is stored, otherwise a JSON string of the groups the level
     * names plus the oauth fields. Example: level "email" yields only email, oauth_key and
     * oauth_uid. The checks are substring tests, so "basic|option" adds the basic and option
     * fields but no email.
     */
    private fun getPrivateLoginInfo(privateLevel: String?, oauthKey: String?, oauthUid: String?): String? {
        if (!TextUtils.isEmpty(PreferenceLoginManager.getInstance(applicationContext).loginInfoJson)) {

            val loginInfoValue = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue

            val params = CommJsonObject()

            // an empty level or "all" grants every info group
            var levelStr = privateLevel
            if (TextUtils.isEmpty(levelStr) || levelStr == "all") {
                levelStr = "basic|email|option"
            }

            // levelStr cannot be null here, because a null or empty level was replaced just above.
            if (levelStr!!.contains("basic")) {
                params.insert("gender", loginInfoValue.gender)

                params.insert("cust_nm", loginInfoValue.userName)

                params.insert("member_kind", loginInfoValue.memberKind)

                params.insert("cust_img_path", loginInfoValue.custImgPath)
            }

            if (levelStr.contains("email")) {
                params.insert("email", loginInfoValue.userEmail)
            }

            if (levelStr.contains("option")) {
                params.insert("buyer_gr", loginInfoValue.userGrade)

                params.insert("prime_club_yn", loginInfoValue.isPrimeClub)

                // The adult flag is turned into a string, while the other values are inserted as
                // the login store gives them.
                params.insert("is_adult", loginInfoValue.isAdult.toString())
            }

            // The oauth keys are always present, as an empty string when the server sent none.
            params.insert("oauth_key", oauthKey ?: "")

            params.insert("oauth_uid", oauthUid ?: "")

            return params.toString()
        }
        return null
    }

    /**
     * The header's right login-style button is relabelled as close and simply finishes the
     * activity.
     */
    private fun initHeaderView() {
        val headerView = findViewById<HeaderNavigationView>(R.id.header_layout)
        headerView.setButtonType(HeaderNavigationView.LeftButtonTypes.Home, HeaderNavigationView.RightButtonTypes.Login)
        headerView.titleTextView?.setText(R.string.sdk_header)

        headerView.rLoginButton?.text = applicationContext.getString(R.string.close_text)
        headerView.rLoginButton?.setOnClickListener { finish() }
    }

    internal fun setInformation(thirdPartyInfo: ThirdPartyAppInfo?, appPkg: String?) {
        mLoadingView!!.visibility = View.GONE

        // Either the release or the debug signature from the server is accepted, and a null
        // response or an empty local hash counts as a mismatch.
        if (!TextUtils.isEmpty(mAppSignature) && thirdPartyInfo != null && (mAppSignature == thirdPartyInfo.appSignature || mAppSignature == thirdPartyInfo.appDebugSignature)) {
            mAppTitle!!.text = thirdPartyInfo.appName
            mAppText!!.text = thirdPartyInfo.appDescription
            val loginInfoValue = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue

            // Shows the user name, or the email when the name is empty.
            var userId = loginInfoValue.userName
            if (TextUtils.isEmpty(userId)) {
                userId = loginInfoValue.userEmail
            }
            mUserIdText!!.text = userId

            val iconUrl = thirdPartyInfo.appIcon
            Qoo10GlideImageLoader.displayImageDefaultScale(this@SdkLoginAgreeActivity, iconUrl, mAppIcon!!)

            mAgreeBtn!!.visibility = View.VISIBLE
            mEmptyView!!.visibility = View.GONE

            // Built once when the screen is filled, so the broadcast carries the login data as it
            // was at that moment.
            val privateLoginInfo = getPrivateLoginInfo(thirdPartyInfo.privateLevel, thirdPartyInfo.oauthKey, thirdPartyInfo.oauthUid)

            mAgreeBtn!!.setOnClickListener {
                val intent = Intent()
                // setPackage limits the broadcast to the calling app's package, and targetPkg
                // repeats that package inside the extras.
                intent.action = "com.qoo10.sdk.action.DELIVERY_LOGIN_RESULT"
                intent.setPackage(appPkg ?: "")
                intent.putExtra("loginInfo", privateLoginInfo)
                intent.putExtra("targetPkg", appPkg)
                sendBroadcast(intent)
                finish()
            }
        } else {
            showErrorAlert()
        }
    }

    /**
     * Any pause, such as switching apps or opening another screen, ends this flow, so the caller
     * has to start it again.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }

    override fun onDestroy() {
        // Cancels every request tagged with this activity, which is the tag request3rdPartyInfo
        // sets.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
        super.onDestroy()
    }

    /**
     * The request body carries the third-party key and the stored login key value, and the reply
     * is parsed into ThirdPartyAppInfo for the listener.
     */
    private fun request3rdPartyInfo(appKey: String, appCode: String,
                                    appPkg: String, sdkVersion: String, appSignature: String,
                                    listener: GsonResponseListener<ThirdPartyAppInfo>) {
        val fullUrl = VolleyRequestHelper.getOpenAPIFullUrl("Get3rdPartyAppInfo2")

        val params = CommJsonObject()
        params.insert("third_party_key", appKey)

        params.insert("cust_key_value", PreferenceLoginManager.getInstance(applicationContext).loginKeyValue)

        val request = VolleyRequestHelper.getInstance().createGsonRequest(ThirdPartyAppInfo::class.java, fullUrl, params, listener, object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) {
                // On failure only the loading view is hidden, so the background stays up behind
                // the network error dialog.
                mLoadingView?.visibility = View.GONE
                showNetworkErrorDialog(this@SdkLoginAgreeActivity)
            }
        })

        request.setTag(this)
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    /**
     * The alert gives no way back into the flow: pressing OK dismisses it and finishes the
     * activity.
     */
    private fun showErrorAlert() {
        AlertDialog.Builder(this)
                .setMessage(R.string.sdk_error_alert)
                .setPositiveButton(R.string.ok_text) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }.show()
    }

    /**
     * Runs only for a successful result with request code 99 and data. It clears the tracking data
     * and opens the search screen with the returned keyword.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == RESULT_OK && requestCode == SDK_REQUEST_CODE) {
            val bundle = data.extras
            val keyword = bundle?.getString("keyword")

            PreferenceManager.getInstance(applicationContext).setTrackingData("", "")
            val searchIntent = Intent(this, SearchTotalActivity::class.java)
            searchIntent.putExtra("keyword", keyword)
            startActivity(searchIntent)
        }
    }

    /**
     * Gson fills these fields from the API reply by the serialized keys. The private fields are
     * parsed but never read in this class.
     */
    inner class ThirdPartyAppInfo : JsonBaseObject() {
        @SerializedName("app_id")
        private val appId: String? = null
        @SerializedName("app_name")
        val appName: String? = null
        @SerializedName("app_platform")
        private val appPlatform: String? = null
        @SerializedName("app_description")
        val appDescription: String? = null
        @SerializedName("app_icon")
        val appIcon: String? = null
        @SerializedName("oauth_key")
        val oauthKey: String? = null
        @SerializedName("oauth_uid")
        val oauthUid: String? = null
        /**
         * Compared with the local key hash in setInformation, together with appDebugSignature.
         */
        @SerializedName("app_siguniture")
        val appSignature: String? = null
        @SerializedName("app_debug_signature")
        val appDebugSignature: String? = null
        /**
         * Read by getPrivateLoginInfo as group names joined by "|", or "all"/empty for every
         * group.
         */
        @SerializedName("private_level")
        val privateLevel: String? = null
        @SerializedName("version")
        private val version: String? = null
        @SerializedName("thirdparty_no")
        private val thirdPartyNo: String? = null
        @SerializedName("thirdparty_affiliate")
        private val thirdPartyAffiliate: String? = null
        @SerializedName("thirdparty_cust_nm")
        private val thirdPartyCustNm: String? = null
        @SerializedName("thirdparty_cust_no")
        private val thirdPartyCustNo: String? = null
        @SerializedName("thirdparty_login_id")
        private val thirdPartyLoginId: String? = null
    }
}
