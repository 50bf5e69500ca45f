package net.sytador.common.shopping.search.activity

import androidx.lifecycle.Lifecycle
import java.util.ArrayList
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter

/**
 * Pager adapter that forwards network errors, finishing and the previous-page tracking values to
 * the owning search activity.
 */
class SearchTotalPagerAdapter(private val activity: SearchTotalActivity,
                              searchKeyword: String?,
                              searchInfo: SearchInfo?,
                              mSearchContents: ArrayList<SearchResultData.SearchBrand>?,
                              mSearchSellerShop: ArrayList<SearchResultData.SearchSellerShop>?,
                              lifecycle: Lifecycle)
    : SearchPagerAdapter(activity, searchKeyword, searchInfo, mSearchContents, mSearchSellerShop, lifecycle) {

    override fun onNetworkError() = activity.onNetworkError()

    override fun finish() {
        activity.finish()
    }

    /**
     * Previous page number and value come from the activity, so every page reports the same
     * origin.
     */
    override fun getBeforePageNo(): String = activity.mBeforePageNo
    override fun getBeforePageValue(): String = activity.mBeforePageValue
    override fun setBeforeTrackingData() = activity.setBeforeTrackingData()

}
