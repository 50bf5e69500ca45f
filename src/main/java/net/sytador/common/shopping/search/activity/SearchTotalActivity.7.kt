package net.sytador.common.shopping.search.activity

import android.graphics.Point
import android.os.Handler
import java.util.Observer
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchTotalBinding
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchFilterDialog
import net.sytador.common.shopping.search.SearchItemClickListener
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.search.view.PriceWindowHelper
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.FilterDeliveryUtil
import net.sytador.common.utils.PageWritable
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.search.KeywordButtonClickListener

class SearchTotalActivity : EventBusActivity(), Observer, KeywordButtonClickListener, PageWritable, SearchSideMenuListener, SearchItemClickListener,
    SearchFilter {

    lateinit var adapter: SearchPagerAdapter
    private lateinit var binding: ActivitySearchTotalBinding
    private var mPriceWindowHelper: PriceWindowHelper? = null
    private var mFilterDialog: SearchFilterDialog? = null
    private var mLoadingDialog: CommLoadingDialog? = null

    override fun onChangedCurrency() {
        // Clearing min and max price makes a currency change drop any price range typed in the old
        // currency.
        adapter.mCurrentSearch?.setMinMaxPrice("", "")
        adapter.requestRecentPurchaseItems(adapter.mCurrentSearch?.keyword ?: "")

        // Posted to run after the current message finishes, so the price reset and recent-purchase
        // request above are issued before the refresh starts.
        Handler().post {
            // The dialog is skipped once the activity is finishing, since showing a dialog on a
            // finishing activity can fail; the refresh still runs.
            if (!isFinishing) mLoadingDialog?.show()
            onRefresh(true)
        }
    }

    override fun onChangedShipTo() {
        if (adapter.mCurrentSearch != null) {
            // Ship-to is reloaded from the first ship-to nation, and filter data is rebuilt for it
            // before every tab refreshes.
            adapter.mCurrentSearch!!.shipTo = AppUtils.getFirstShipToNation(applicationContext)
            adapter.initFilterDataByShipTo(adapter.mCurrentSearch!!.shipTo ?: "")
            adapter.setNeedToUpdateLocationData(true)

            refreshAllTab()
        }
    }

    override fun onChangeItemViewType() {
        adapter.productAdapter?.changeViewType()
        // Reads the view type after changeViewType so the filter view shows the new state;
        // productAdapter must be non-null here.
        binding.searchFilterViewByItems?.setViewTypeState(adapter.productAdapter!!.currentItemViewType)
        adapter.setCenterItemPos()
    }

    override fun onChangePrice(minValue: String?, maxValue: String?) {
        // Unchanged bounds return early so a repeated callback with the same range sends no new
        // request; this assumes a current search exists.
        if (adapter.mCurrentSearch!!.minPrice == minValue && adapter.mCurrentSearch!!.maxPrice == maxValue)
            return

        // While the filter dialog is open, price changes are ignored here and no request is sent.
        if (mFilterDialog?.isShowing == true)
            return

        adapter.setPriceButtonSelect(true)
        adapter.mCurrentSearch!!.setMinMaxPrice(minValue, maxValue)
        adapter.requestAPIForSearchItems(true, false)
    }

    override fun visiblePriceInfo(p: Point?, v: Int, type: Int) {
        if (mPriceWindowHelper != null && p != null) {
            mPriceWindowHelper!!.moveContentsView(p.x, p.y, type)
            mPriceWindowHelper!!.setText(v.toString())
        }
    }

    override fun onChangeQuickToday(on: Boolean, onlySet: Boolean) {
        if (adapter.mCurrentSearch != null) {
            // Toggles only when the stored state differs from the requested one, so the call is
            // idempotent for a given value of on.
            if (FilterDeliveryUtil.isQuickToday(adapter.mCurrentSearch!!.filterDelivery) != on)
                adapter.mCurrentSearch!!.changeQuickToday()

            // With onlySet the filter state is updated without requesting new items.
            if (!onlySet) {
                adapter.requestAPIForSearchItems(true, false)
            }
        }
    }

    override fun onChangeFree() {
        if (adapter.mCurrentSearch != null) {
            adapter.mCurrentSearch!!.changeFreeFilter()
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    override fun onChangeOfficialBrand(on: Boolean) {
        if (adapter.mCurrentSearch != null) {
            // The flag is inverted from its stored value; the on argument is not read, so two
            // calls restore the original state.
            adapter.mCurrentSearch!!.setCheckOfficialBrand(!adapter.mCurrentSearch!!.isCheckOfficialBrand)
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    override fun onChangeFeedback(on: Boolean) {
        if (adapter.mCurrentSearch != null) {
            var changesAdapterData = adapter.mCurrentSearch!!.filterBuyerFeedback

            // On selects STAR4UP and off selects ALL; a request is sent only when the value
            // actually changes.
            if (on) {
                if (changesAdapterData !== SearchFilterData.BuyerFeedback.STAR4UP) {
                    adapter.mCurrentSearch!!.filterBuyerFeedback = SearchFilterData.BuyerFeedback.STAR4UP
                    adapter.requestAPIForSearchItems(true, false)
                }

            } else {
                if (changesAdapterData !== SearchFilterData.BuyerFeedback.ALL) {
                    adapter.mCurrentSearch!!.filterBuyerFeedback = SearchFilterData.BuyerFeedback.ALL
                    adapter.requestAPIForSearchItems(true, false)
                }
            }
        }
    }

    override fun onChangeCategory(categoryCode: String?, categoryName: String?) {
        if (adapter.mCurrentSearch != null) {
            // Both arguments must be non-null here; a null throws.
            adapter.mCurrentSearch!!.setCategoryCode(categoryCode!!, categoryName!!)
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    override fun onRemoveCategory(categoryCode: String?) {
        if (adapter.mCurrentSearch != null) {
            adapter.mCurrentSearch!!.removeCategoryCode(categoryCode!!)
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    override fun onResetCategory() {
        if (adapter.mCurrentSearch != null) {
            adapter.mCurrentSearch!!.resetCategoryCode()
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    override fun onSearchPartialMatchOff() {
        // Search info is cleared before partial matching is set to off and the items are requested
        // again.
        adapter.clearSearchInfo()
        adapter.mCurrentSearch!!.partialMatchOnOff = "off"
        adapter.requestAPIForSearchItems(true, false)
    }

    override fun syncCategoryFilterView(position: Int) {
        binding.searchCategoryFilterView?.setCategoryPage(position)
        adapter.productAdapter?.setCategoryFilterViewPosition(position)
    }
}
