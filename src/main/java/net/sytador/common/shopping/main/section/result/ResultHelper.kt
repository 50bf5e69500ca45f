/*
 * Fetches pages of section search results through Volley and passes each outcome to its observers:
 * a SectionSearchInfo on success, or the VolleyError on failure. mPageNo holds the last page
 * requested, and firstPage resets it so the next request asks for page 1. Successful results that
 * report a notice are dropped without notifying anyone. Each request is tagged with this helper in
 * the Volley queue.
 */
package net.sytador.common.shopping.main.section.result

import android.content.Context

import com.android.volley.VolleyError

import java.util.Observable

import net.sytador.common.shopping.main.section.SearchParams
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper

class ResultHelper(context: Context) : Observable() {

    private val mContext: Context = context
    private var mPageNo = 0

    /**
     * Example: a call with firstPage true resets the counter to 0 and requests page 1, and a
     * following call with false requests page 2.
     */
    fun requestSessionSearchItems(firstPage: Boolean, searchParam: SearchParams) {
        if (firstPage) {
            mPageNo = 0
        }

        val openApiUrl = VolleyRequestHelper.getOpenAPIFullUrl("GetSectionSearchItems")

        val commJsonObject = CommJsonObject()
        commJsonObject.insert("keyword", searchParam.keyword)
        commJsonObject.insert("page_type", searchParam.pageType)
        // The counter is bumped before the request is sent, so the first page is 1. It is rolled
        // back when a request fails.
        val requestedPageNo = ++mPageNo
        commJsonObject.insert("page_no", requestedPageNo.toString())
        commJsonObject.insert("page_size", "50")

        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            // adult_yn is sent only when QB is not among the target nations.
            commJsonObject.insert("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        }
        commJsonObject.insert("ship_to", AppUtils.getFirstShipToNation(mContext))

        val request = VolleyRequestHelper.getInstance().createGsonRequest(
                SectionSearchInfo::class.java, openApiUrl, commJsonObject, object : GsonResponseListener<SectionSearchInfo>(mContext) {
            override fun onResult(data: SectionSearchInfo) {
                if (!data.isExistNotice) {
                    // java.util.Observable skips notifyObservers unless setChanged is called
                    // first.
                    setChanged()
                    notifyObservers(data)
                }
            }
        }, object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) {
                // The counter is rolled back only if no later request has advanced it. For
                // example, with pages 2 and 3 in flight, a failure on page 2 leaves mPageNo at 3.
                if (mPageNo == requestedPageNo) {
                    mPageNo = requestedPageNo - 1
                }
                showNetworkErrorDialog(mContext)
                setChanged()
                notifyObservers(error)
            }
        })
        // Tagging with this helper lets the queue find all of its requests by one tag.
        request.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    fun getPageNo(): Int {
        return mPageNo
    }

}
