/*
 * Sends an image search request for one page through Volley and reports the outcome to its
 * Observable observers: a parsed ImageSearchItems on success, or the VolleyError on failure. Each
 * request is tagged with this helper, so cancelRequests drops every one still pending. Observers
 * must be registered before requestImageSearchList is called, or they miss the result.
 */
package net.sytador.common.shopping.search

import android.content.Context
import android.text.TextUtils
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import java.util.Observable
import net.sytador.common.jsonentity.ImageSearchItems
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper

class ImageSearchDataHelper(private val mContext: Context) : Observable() {

    fun requestImageSearchList(pageNo: Int, searchInfo: SearchInfo) {
        val url = VolleyRequestHelper.getOpenAPIFullUrl("GetShoppingAppImageSearchList_510")

        val groupCode = searchInfo.groupCode ?: ""
        // A missing or non-numeric group code is sent as 0; for example "12" becomes 12, while ""
        // or "abc" become 0.
        val parseInt = getParseInt(groupCode)

        val jsonObject = CommJsonObject()
        jsonObject.insert("page_no", pageNo.toString())
        jsonObject.insert("page_size", "99")
        jsonObject.insert("group_code", parseInt)
        jsonObject.insert("gdlc_cd", searchInfo.gdlcCode)
        jsonObject.insert("gdmc_cd", searchInfo.gdmcCode)
        jsonObject.insert("gdsc_cd", searchInfo.gdscCode)
        jsonObject.insert("keyword", searchInfo.keyword)
        jsonObject.insert("image_search_recommed_items_nos", "")
        jsonObject.insert("image_url", searchInfo.imageUrl)

        val imageSearchApiResponseListener = object : GsonResponseListener<ImageSearchItems?>(mContext) {
            override fun onResult(imageResult: ImageSearchItems?) {
                imageResult?.run {
                    // Null results and results flagged with a notice are dropped without
                    // notifying, so observers hear nothing for them.
                    if (!imageResult.isExistNotice) {
                        // Observable delivers notifyObservers only after setChanged, so both calls
                        // are needed in both listeners.
                        setChanged()
                        notifyObservers(imageResult)
                    }
                }
            }
        }

        val errorListener = object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) {
                showNetworkErrorDialog(mContext)
                setChanged()
                notifyObservers(error)
            }
        }

        val jsonRequest = VolleyRequestHelper.getInstance().createGsonRequest(ImageSearchItems::class.java, url, jsonObject,
                imageSearchApiResponseListener, errorListener)
        jsonRequest.tag = this
        // Each request gets a 20-second timeout and zero retries, so one slow response fails
        // straight to the error listener.
        jsonRequest.retryPolicy = DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        VolleyRequestHelper.getVolleyRequestQueue().add(jsonRequest)
    }

    fun cancelRequests() {
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    /**
     * Returns 0 for empty input or when parsing throws, and logs the exception instead of passing
     * it on.
     */
    private fun getParseInt(code: String): Int {
        var parseInt = 0
        try {
            if (!TextUtils.isEmpty(code)) {
                parseInt = Integer.parseInt(code)
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return parseInt
    }
}
