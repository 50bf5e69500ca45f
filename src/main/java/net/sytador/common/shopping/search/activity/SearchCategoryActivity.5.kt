package net.sytador.common.shopping.search.activity

import java.util.Observer
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchCategoryBinding
import net.sytador.common.jsonentity.CategoryByBrandResult
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.CategoryShopData
import net.sytador.common.jsonentity.CategoryTotalResult
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.search.SearchCategoryDataPresenter
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByBrands
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.PageWritable
import net.sytador.common.views.CommLoadingDialog
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SearchCategoryActivity : EventBusActivity(), PageWritable, Searches, SearchFilter, Observer, SearchSideMenuListener {

    private lateinit var binding: ActivitySearchCategoryBinding

    private var mCurrentSearchByItems: SearchInfo? = null               // 카테고리 상위 아이템들만 받아올때 필요한 파라미터 객체
    private var mCurrentSearchByBrands = SearchInfoByBrands()               // Brands 탭에서 추가 파라미터가 필요한 아이템들만 받아올때 사용하는 객체

    private var mAdapter: SearchCategoryAdapter? = null
    private var mDataPresenter: SearchCategoryDataPresenter? = null

    private var mLoadingDialog: CommLoadingDialog? = null

    private var apiPageNumber = 0 //9 Contents API PAGE Number

    private var bindOrderData: HashMap<String, Any>? = null //9 Contents , Image Contents 병렬 처리시 순서 보장을 위한 해시맵

    private var isClassification = false //9 Contents , Image Contents 병렬 처리시 사용할 플래그
    private var set9Contents = false
    private var setImageContents = false

    private fun requestCategoryShop() {

        // Each category shop request starts again from page 1, replacing the current list rather
        // than appending to it.
        mCurrentSearchByBrands.setCategoryShopPageNo(1)
        mLoadingDialog?.show()
        // The page size is 10 when there is no adapter.
        mDataPresenter!!.requestCategoryShop(mCurrentSearchByItems!!, mCurrentSearchByBrands, mAdapter?.getCategoryShopPageSize()
                ?: 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->

                    data?.shopResult?.let { result ->
                        binding.contentsLayout.searchFilterViewByBrands.refreshViewState(mCurrentSearchByBrands.getFilerViewStateData(mCurrentSearchByItems!!), !mCurrentSearchByBrands.originLocationList.isEmpty())

                        mAdapter?.setCategoryShopItems(result)
                        hideLoadingViews()
                        // item type of the category shop section
                        scrollToItem(49)
                    }
                }, { e: Throwable? ->
                    e?.printStackTrace()
                })
    }

    private fun requestSearchItems9ContentsMore() {
        // The page number advances before the request is made and is not rolled back if the
        // request fails.
        apiPageNumber++

        setLoadingViewVisibility(apiPageNumber, true)

        mDataPresenter!!.requestCategorySearchItems(apiPageNumber, mCurrentSearchByItems!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            result?.let {
                // Pages loaded after the first pass false, so the filter location data is left as
                // it was.
                bindByItems(it, false)
            }
        }, { e: Throwable? ->
            e?.printStackTrace()
        })
    }

    private fun requestBrandAvenueMore() {
        if (mAdapter != null) {
            // The adapter's page counter advances before the request and is then used as the page
            // to ask for.
            mAdapter!!.brandAvenuePageNumber = mAdapter!!.brandAvenuePageNumber + 1
            mDataPresenter!!.requestCategorySearchBrandAvenueMoreAPI(mCurrentSearchByItems!!, mAdapter!!.brandAvenuePageNumber, mAdapter!!.brandAvenuePageSize)
        }
    }

    private fun bindByBrandItems(result: CategoryByBrandResult) {
        mAdapter?.setBrandsTab(result)
    }

    private fun bindCategoryShopItems(categoryShopData: CategoryShopData, updateLocationData: Boolean) {
        if(updateLocationData) {
            // A null seller country or location list is passed as an empty list, so the filter
            // gets non-null lists.
            mCurrentSearchByBrands.setFilterList((categoryShopData.sellerCountryList ?: ArrayList()) as MutableList<CategorySearchResult>, categoryShopData.locationList
                    ?: ArrayList())
        }

        // The filter view is refreshed even when shopResult is null, so it always matches
        // mCurrentSearchByBrands.
        binding.contentsLayout.searchFilterViewByBrands.refreshViewState(mCurrentSearchByBrands.getFilerViewStateData(mCurrentSearchByItems!!), !mCurrentSearchByBrands.originLocationList.isEmpty())

        categoryShopData.shopResult?.let {
            mAdapter?.setCategoryShopItems(it)
        } //TODO 시장 아이템 업데이트를 기본적으로 호출해야 되지 않을지..
        mAdapter?.setCurrentSearchByBrands(mCurrentSearchByBrands)
    }

    private fun bindByItems(result: CategoryTotalResult?, updateLocationData: Boolean) {
        result?.let {
            // While isClassification is set, the 9 contents result is held in bindOrderData and
            // bound only once the image contents have also arrived, so the two parallel responses
            // are shown in a fixed order whichever returns first. bindOrderData must be non-null
            // whenever this flag is true.
            if (isClassification) {
                set9Contents = true
                bindOrderData!!["9contents"] = result

                if (setImageContents) {
                    bindDataByOrder(updateLocationData)

                    // All three flags are cleared only after the ordered bind, so the next pair of
                    // parallel responses starts from a clean state.
                    isClassification = false
                    set9Contents = false
                    setImageContents = false
                }
            } else {
                bindSearchItems9Contents(result, updateLocationData)

                val categoryTopContents = result.categoryPromotion

                bindCategoryTopContents(categoryTopContents)

                if (result.searchItems.isNullOrEmpty())
                    // When there are no search items, tracking is still sent, with an empty
                    // string.
                    requestTrackingAPI("") // SearchItems가 없는 경우.

            }
            // Cleared for any non-null result, including one whose binding is still waiting for
            // the image contents.
            mCurrentSearchByItems!!.initialSearch = false
        }
    }
}
