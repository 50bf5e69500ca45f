/*
 * Shows a member's affiliate code and a shortened share link for the main shop in the side menu,
 * with a button that copies the link. Construction wires the copy button and immediately calls
 * setData, which starts the loading animation and first tries the share response cached in login
 * preferences. Only when that cache yields nothing does it build the main shop URL and post a
 * short-URL request through the shared Volley queue. The response listener caches the raw
 * response, writes any returned affiliate code back to preferences, fills both text views and
 * hides the loading view. Subclasses supply drawerClose.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.LoginInfoData
import net.sytador.common.jsonentity.ShareShortUrlData
import net.sytador.common.shopping.sidemenu.search.SideViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CrashlyticsUtil
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.VolleyRequestHelper

/**
 * 회원 - 메인샵 URL 영역
 */
abstract class HomeSideMainShareHolder(itemView: View, private val mCurrentUrl: String) : SideViewHolder(itemView) {

    private val mContext = itemView.context

    private val shareAffiliateCode = itemView.findViewById(R.id.shareAffiliateCode) as TextView
    private val shareURL = itemView.findViewById(R.id.shareURL) as TextView
    private val btnShare = itemView.findViewById(R.id.btnShare) as TextView
    private val mLoadingView: ImageView = itemView.findViewById(R.id.iv_loading) as ImageView
    /**
     * Assigned in init from the loading view's background, so it can only be read after
     * setBackgroundResource has run.
     */
    private val mLoadingAnimation: AnimationDrawable
    /**
     * Parsed share response, taken either from the preference cache or from the latest network
     * response; its data field holds a further JSON string with the short URL.
     */
    private var data: ShareShortUrlData? = null

    abstract fun drawerClose()

    init {
        mLoadingView.setBackgroundResource(R.drawable.ani_loading_share)
        // The background is cast to AnimationDrawable, so ani_loading_share must be an animation
        // drawable or init throws ClassCastException.
        mLoadingAnimation = mLoadingView.background as AnimationDrawable

        btnShare.setOnClickListener {
            // Copies whatever the URL view shows at the moment of the tap, which is empty text
            // while loading.
            AppUtils.copyClipboard(mContext, shareURL.text.toString())

            val toast = Toast.makeText(mContext, R.string.clipboard_text_copy, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        // Runs during construction, so a cached share URL is shown as soon as the holder is
        // created.
        setData()
    }

    private fun showLoading() {
        mLoadingView.visibility = View.VISIBLE
        mLoadingAnimation.start()
        // Clearing both views keeps earlier values from showing next to the loading animation.
        shareAffiliateCode.text = ""
        shareURL.text = ""
    }

    private fun hideLoading() {
        mLoadingView.visibility = View.GONE
        mLoadingAnimation.stop()
    }

    fun setData() {
        // Login info is read before loading starts and passed down; it may be null when logged
        // out.
        val loginValue = PreferenceLoginManager.getInstance(mContext).loginInfoValue
        showLoading()
        setShareUrl(loginValue)
    }

    /**
     * Prefers the cached response: Gson returns null for a null cached string, which triggers a
     * network request; otherwise the nested JSON is parsed and shown and loading ends here without
     * any request.
     */
    private fun setShareUrl(loginInfo: LoginInfoData?) {
        try {
            /**
             * 공유 주소는 한번만 받아오도록 하자
             */
            data = Gson().fromJson(PreferenceLoginManager.getInstance(mContext).mainAffiliateShareInfo, ShareShortUrlData::class.java)
            if (data == null) { // 저장하고 있는 공유 정보가 없으면 새로 가져온다.
                getShareUrl(loginInfo)
            } else {
                try {
                    // data.data -> shortcut_url 과 url_affiliate_code 가 들어 있다.
                    val data2 = Gson().fromJson(data!!.data, ShareShortUrlData.ShortData::class.java)
                    shareURL.text = data2.shortURL
                } catch (e: JsonSyntaxException) {
                    // A malformed nested string only leaves the URL empty; the affiliate code is
                    // still set below.
                    CrashlyticsUtil.leftApiExceptionLog("setShareUrl ShortData == null")
                }

                shareAffiliateCode.text = loginInfo!!.openAffiliateCode
                hideLoading()
            }
        } catch (e: Exception) {
            // Any other exception is printed and swallowed, leaving the views as they are.
            e.printStackTrace()
        }
    }

    /**
     * 공유할 메인 주소를 만들어 단축 URL 을 요청한다.
     */
    private fun getShareUrl(loginInfoValue: LoginInfoData?) {
        val mainUrl: String = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile"
        var uriBuilder = mainUrl
        // No short-URL request is made when login info is null.
        if (loginInfoValue != null) {
            if (!uriBuilder.contains("jaehuid")) {
                // affiliate 회원이면 jaehuid 를 붙인다.
                if (loginInfoValue!!.isAffiliateUser) {
                    // The separator depends on whether a query already exists: with no '?' in the
                    // URL and a code of ABC the URL ends in ?jaehuid=ABC, otherwise &jaehuid=ABC
                    // is appended.
                    uriBuilder += (if (uriBuilder.contains("?")) "&" else "?") + "jaehuid" + "=" + loginInfoValue.openAffiliateCode
                }
            }
            val url = uriBuilder
            val sns = "U"
            val title: String = mContext.getString(R.string.qoo10_name)
            // Title and message both use the same app name string.
            val message: String = mContext.getString(R.string.qoo10_name)
            /**
             * affiliate_contract_cd 는 로그아웃 상태이면 가져가지 않는다.
             */
            requestAPIGetShareShortUrl(loginInfoValue, url, sns, title, message)
        }
    }

    private fun requestAPIGetShareShortUrl(loginInfo: LoginInfoData?, url: String, sns: String, title: String, message: String) {
        val keyValue = PreferenceLoginManager.getInstance(mContext).loginKeyValue

        // A null login sends an empty contract code.
        val affiliate_contract_cd = loginInfo?.openAffiliateCode ?: ""
        val requestUrl = VolleyRequestHelper.getOpenAPIFullUrl("GetShareShortUrl2")
        val json = CommJsonObject()
        // An empty or null key is sent as an empty string, so the key_value field is always
        // present in the body.
        if (TextUtils.isEmpty(keyValue)) {
            json.insert("key_value", "")
        } else {
            json.insert("key_value", keyValue)
        }
        json.insert("url", url)
        json.insert("sns_cd", sns)
        json.insert("title", title)
        json.insert("message", message)
        json.insert("affiliate_contract_cd", affiliate_contract_cd)
        val jsonRequest = VolleyRequestHelper.getInstance().createJsonRequest(requestUrl,
                json,
                Response.Listener { response ->
                    try {
                        data = Gson().fromJson(response.toString(), ShareShortUrlData::class.java)
                        // The raw response is cached only after it parses with inner data, so a
                        // malformed or empty body is not stored and the next setData retries.
                        if (data?.data != null) {
                            PreferenceLoginManager.getInstance(mContext).setMainAffiliateShareInfo(response.toString())
                        }
                    } catch (e: JsonSyntaxException) {
                        CrashlyticsUtil.leftApiExceptionLog("GetShareShortUrl1::$response")
                    }

                    // Only a response with inner data updates the views and hides the loading
                    // view.
                    if (data != null && data!!.data != null) {
                        try {// data.data -> shortcut_url 과 url_affiliate_code 가 들어 있다.
                            val data2 = Gson().fromJson(data!!.data, ShareShortUrlData.ShortData::class.java)
                            // A missing short URL is shown as empty text.
                            shareURL.text = data2.shortURL ?: ""

                            // A returned contract code overwrites the stored open affiliate code;
                            // the login info is then re-read so the view shows that updated value.
                            if (!TextUtils.isEmpty(data2.affiliateContrackCd)) {
                                PreferenceLoginManager.getInstance(mContext).setOpenAffiliateCode(data2.affiliateContrackCd)
                            }

                            val loginInfoData = PreferenceLoginManager.getInstance(mContext).loginInfoValue
                            if (loginInfoData != null) {
                                shareAffiliateCode.text = loginInfoData.openAffiliateCode
                            }

                        } catch (e: JsonSyntaxException) {
                            CrashlyticsUtil.leftApiExceptionLog("GetShareShortUrl2::$response")
                        }

                        hideLoading()
                    }
                },
                object : CommNetWorkErrorListener() {
                    override fun onNetworkError(error: VolleyError) {
                        // On a network error only the URL text is cleared.
                        shareURL.text = ""
                    }
                })
        // Tagging with the holder lets pending requests be cancelled by this tag through the
        // Volley queue.
        jsonRequest.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(jsonRequest)
    }

}
