package net.sytador.common.shopping.search.activity

import android.graphics.Point
import java.util.Observer
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByBrands
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.search.view.PriceWindowHelper
import net.sytador.common.shopping.search.view.SortDialog
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.FilterDeliveryUtil
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager

class SearchCategoryActivity : EventBusActivity(), PageWritable, Searches, SearchFilter,
        Observer, SearchSideMenuListener {

    var mAdapter: SearchCategoryAdapter? = null

    private var mPriceWindowHelper: PriceWindowHelper? = null
    private var mSortDialog: SortDialog? = null

    var mCurrentSearchByItems: SearchInfo? = null
    private var mCurrentSearchByBrands = SearchInfoByBrands()

    /**
     * Category changes are ignored until a search info exists; a null code or name throws.
     */
    override fun onChangeCategory(categoryCode: String?, categoryName: String?) {
        if (mCurrentSearchByItems != null) {
            mCurrentSearchByItems!!.setCategoryCode(categoryCode!!, categoryName!!)
            requestSearchItems9Contents(true)
        }
    }

    override fun onRemoveCategory(categoryCode: String?) {
        if (mCurrentSearchByItems != null) {
            mCurrentSearchByItems!!.removeCategoryCode(categoryCode!!)
            requestSearchItems9Contents(true)
        }
    }

    override fun onResetCategory() {
        if (mCurrentSearchByItems != null) {
            mCurrentSearchByItems!!.resetCategoryCode()
            requestSearchItems9Contents(true)
        }
    }

    override fun removeHistoryTag(type: Int, value: String?) {
        // Item filters change only while the ITEMS tab is shown. On the BRANDS tab only location
        // tags apply, and any other tab ignores the removal.
        if (mCurrentSearchByItems != null && mAdapter?.getCurrentTab() == SearchCategoryAdapter.CategoryTab.ITEMS) {
            when (type) {
                0 -> mCurrentSearchByItems!!.removeCategoryCode(1)
                2 -> mCurrentSearchByItems!!.setMinMaxPrice("", "")
                8 -> mCurrentSearchByItems!!.changeQprimeFilter()
                20 -> mCurrentSearchByItems!!.changeTimeSale()
                21 -> mCurrentSearchByItems!!.changeDailyDeal()
                22 -> mCurrentSearchByItems!!.changeGroupBuy()
                9 -> mCurrentSearchByItems!!.changeStorePickUpFilter()
                7 -> mCurrentSearchByItems!!.changeQsFilter()
                12 -> mCurrentSearchByItems!!.changeQxFilter()
                23 -> mCurrentSearchByItems!!.changeBuyerFeedback()
                24 -> mCurrentSearchByItems!!.changeQuickToday()
                4 -> mCurrentSearchByItems!!.changeDealFilter()
                5 -> mCurrentSearchByItems!!.setFilterDelivery(FilterDeliveryUtil.getFilterDeliveryChangeEticket(mCurrentSearchByItems!!.getFilterDelivery()))
                6 -> mCurrentSearchByItems!!.setFilterDelivery(FilterDeliveryUtil.getFilterDeliveryChangeFree(mCurrentSearchByItems!!.getFilterDelivery()))
                11 -> {
                    mCurrentSearchByItems!!.setFilterDelivery(FilterDeliveryUtil.getFilterDeliveryAddNation("all", mCurrentSearchByItems!!.getFilterDelivery()))
                }
                10 -> {
                    mCurrentSearchByItems!!.setShipTo(mCurrentSearchByItems!!.getShipToDefault())
                    // The default ship-to is also written to preferences, so the reset nation
                    // outlasts this search.
                    PreferenceManager.getInstance(this).setDeliveryNationCd(this, mCurrentSearchByItems!!.getShipToDefault())
                }
                26 -> {
                    mCurrentSearchByItems!!.getSelectedLocationList().clear()
                    mCurrentSearchByItems!!.setSelectedAllLocation(false)
                }
                1000 -> {
                    // Rebuild the search info from scratch, keeping only category, sort, keyword and shipping settings
                    val currentSortType = mCurrentSearchByItems!!.getSortType()
                    // A "Y" resort flag turns the kept sort into "rank_point", so the rebuilt
                    // search does not carry the re-sorted order forward.
                    val currentSortType2 = if ("Y" == mCurrentSearchByItems!!.getResortYn()) "rank_point" else currentSortType

                    // Only the first keyword survives the reset; an empty list gives "".
                    val keyword: String =
                            if (!mCurrentSearchByItems!!.getKeywordsList().isEmpty()) {
                                mCurrentSearchByItems!!.getKeywordsList().get(0)
                            } else {
                                ""
                            }

                    val searchBoxHistory = mCurrentSearchByItems!!.getSearchboxHistoryList()
                    val currenShipFromNation: String
                    val currentShipFromNationCode: String
                    // For the ID or MY service nations, or a QStyle package, the ship-from filter
                    // is dropped on reset; elsewhere it is kept, with a null code becoming "".
                    if (ServiceNationType.containsTargetNation(ServiceNationType.ID, ServiceNationType.MY) || AppUtils.isQStyleInPackage(this)) {
                        currenShipFromNation = ""
                        currentShipFromNationCode = ""
                    } else {
                        currenShipFromNation = mCurrentSearchByItems!!.getShipFromNation()
                        currentShipFromNationCode = mCurrentSearchByItems!!.getShipFromNationCode() ?: ""
                    }
                    val shipTo = mCurrentSearchByItems!!.getShipTo() ?: ""
                    val partialMatchOnOff = mCurrentSearchByItems!!.getPartialMatchOnOff()

                    val categoryCodes = mCurrentSearchByItems!!.getCategoryCode()
                    val categoryNames = mCurrentSearchByItems!!.getCategoryName()
                    // Cleared before initSearchInfo so the rebuild starts from a fresh search
                    // info; every value it needs was read into locals above, and the old object is
                    // not used after this line.
                    mCurrentSearchByItems = null
                    initSearchInfo(categoryCodes, categoryNames, currentSortType2, currenShipFromNation, currentShipFromNationCode, shipTo, keyword, searchBoxHistory, partialMatchOnOff)
                }
                25 -> mCurrentSearchByItems!!.setCheckOfficialBrand(false)
                in 200..299 -> mCurrentSearchByItems!!.removeBrandItem(value!!)
                in 300..399 -> mCurrentSearchByItems!!.removeSellerShopItem(value!!)
                in 400..499 -> mCurrentSearchByItems!!.removeLocationProperty(value)
                else -> {
                    // Location and class removals pass value without !!, but brand, seller shop
                    // and keyword removals need a non-null value.
                    if (type >= 500) {
                        mCurrentSearchByItems!!.removeClassProperty(value)
                    } else {
                        mCurrentSearchByItems!!.removeKeyword(value!!, 1)
                    }
                }
            }
            // One request covers every item branch, including the rebuilt info from type 1000.
            requestSearchItems9Contents(true)
        } else if (mAdapter?.getCurrentTab() == SearchCategoryAdapter.CategoryTab.BRANDS) {
            when (type) {
                // On the brands tab both a single location reset (26) and a full reset (1000)
                // clear every selected location.
                26, 1000 -> {
                    mCurrentSearchByBrands.getSelectedLocation().clear()
                    mCurrentSearchByBrands.setSelectedAllLocation(false)
                }
                else -> mCurrentSearchByBrands.removeLocationProperty(value)
            }
            requestCategoryShop()
        }
    }

    private var isSortChanged = false

    override fun visiblePriceInfo(mTouchedPoint: Point?, progress: Int, givenXpos: Int) {
        if (mPriceWindowHelper != null && mTouchedPoint != null) {
            mPriceWindowHelper!!.moveContentsView(mTouchedPoint.x, mTouchedPoint.y, givenXpos)
            mPriceWindowHelper!!.setText(progress.toString())
        }
    }

    override fun invisiblePriceInfo() {
        if (mPriceWindowHelper != null) {
            // The price window is removed only if it is attached, so this can be called
            // repeatedly.
            if (mPriceWindowHelper!!.isAddedWindow()) {
                mPriceWindowHelper!!.removeContentsView()
            }
        }
    }

    override fun showSortDialog() {
        if (mSortDialog == null) {
            // Created once and reused; its selection goes through changeGroup.
            mSortDialog = object : SortDialog(this) {
                override fun onSortTypeSelected(sortType: String) {
                    changeGroup(sortType)
                }
            }
        }

        // Throws if no item search info exists or it has no sort type.
        mSortDialog!!.show(mCurrentSearchByItems!!.getSortType()!!)
    }

    fun changeGroup(sortTypes: String) {
        // Choosing the current sort again does nothing, so no request is sent and isSortChanged
        // stays as it was.
        if (mCurrentSearchByItems!!.getSortType() == sortTypes) return
        isSortChanged = true
        mCurrentSearchByItems!!.setSortType(sortTypes)
        requestSearchItems9Contents(true)
    }

}
