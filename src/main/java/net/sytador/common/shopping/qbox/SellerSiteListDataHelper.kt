/*
 * Fetches and caches a user's seller site list as a process-wide singleton. requestAPI posts the
 * current login key to the GetSellerSiteList open API. On a non-null result it stores the data,
 * stamps it with that key and calls the listener. getSellerSiteInfoData returns the cache only
 * while its stamped key still matches the stored login key, so after a login change it returns
 * null until another request succeeds. A null result or a network error leaves the cache as it was
 * and never calls the listener.
 */
package net.sytador.common.shopping.qbox

import android.content.Context
import com.android.volley.VolleyError
import net.sytador.common.jsonentity.SellerSiteInfo
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.utils.network.api.API

/*
* 판매자 사이트 list 정보 Get
*/
class SellerSiteListDataHelper private constructor(private val mContext: Context) {

    /**
     * Survives across calls because the helper is a singleton.
     */
    private var mSellerSiteInfo: SellerSiteInfo? = null

    fun getSellerSiteInfoData(): SellerSiteInfo? {
        if (mSellerSiteInfo != null) {
            val loginKeyValue = PreferenceLoginManager.getInstance(mContext).loginKeyValue
            // The key used when the data was fetched must match the current one; otherwise callers
            // get null and should call requestAPI again.
            if (mSellerSiteInfo?.isValidKey(loginKeyValue) ?: false) {
                return mSellerSiteInfo
            }
        }
        return null
    }

    fun requestAPI(listener: API.OnCompleteListener) {
        val loginKeyValue = PreferenceLoginManager.getInstance(mContext).loginKeyValue
        val openAPIFullUrl = VolleyRequestHelper.getOpenAPIFullUrl("GetSellerSiteList")

        val commJsonObject = CommJsonObject()
        commJsonObject.insert("auth_key", loginKeyValue)

        val request = VolleyRequestHelper.getInstance().createGsonRequest(SellerSiteInfo::class.java, openAPIFullUrl, commJsonObject, object : GsonResponseListener<SellerSiteInfo>(mContext) {
            override fun onResult(result: SellerSiteInfo?) {
                result?.let {
                    mSellerSiteInfo = it
                    // The key captured before the request is stamped on the data, not the key at
                    // response time, so a login change during the request makes the data invalid
                    // later.
                    mSellerSiteInfo?.setDataKey(loginKeyValue)
                    listener.onComplete()
                }
            }
        }, object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) {}

        })
        // Tagging with this helper lets the request be matched by tag in the Volley queue.
        request.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    companion object {
        private var sInstance: SellerSiteListDataHelper? = null

        @JvmStatic
        fun getInstance(con: Context): SellerSiteListDataHelper =
                sInstance ?: synchronized(LanguageDataHelper::class.java) {
                    // The null check is repeated inside the lock so that two threads cannot both
                    // build an instance; the first Context given is the one kept.
                    sInstance ?: SellerSiteListDataHelper(con).also { sInstance = it }
                }
    }
}
