package net.sytador.common.shopping.search.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton
import java.util.Observer
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchTotalBinding
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterDialog
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchItemClickListener
import net.sytador.common.shopping.search.SearchLocationDialog
import net.sytador.common.shopping.search.SearchShippingDialog
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.search.view.PriceWindowHelper
import net.sytador.common.shopping.search.view.SortDialog
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.search.KeywordButtonClickListener

class SearchTotalActivity : EventBusActivity(), Observer, KeywordButtonClickListener, PageWritable,
        SearchSideMenuListener, SearchItemClickListener, SearchFilter {

    /**
     * Intent extra keys read in onCreate.
     */
    companion object {
        const val KEY_KEYWORD = "keyword"
        const val FIT = "fit"
        const val BID = "bid"

        // Name of the tab to open initially
        const val TAB = "tab"
    }

    private var mLoadingDialog: CommLoadingDialog? = null

    private var isLogin: Boolean = false

    lateinit var adapter: SearchPagerAdapter
    private var mSortDialog: SortDialog? = null
    private var mLocationDialog: SearchLocationDialog? = null
    private var shipToDialog: SearchShippingDialog? = null
    private var shipFromDialog: SearchShippingDialog? = null
    private var mFilterDialog: SearchFilterDialog? = null
    private var mPriceWindowHelper: PriceWindowHelper? = null
    private var mScrollTopBtn: ImageButton? = null
    private var headerHeight = 0f

    private lateinit var binding: ActivitySearchTotalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchTotalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val keyword = intent.getStringExtra(KEY_KEYWORD)
        val fit = intent.getStringExtra(FIT)
        val bid = intent.getStringExtra(BID)

        mPriceWindowHelper = PriceWindowHelper(this)
        headerHeight = resources.getDimension(R.dimen.search_header_height)

        // Results show in the view pager; the recycler view stays hidden on entry.
        binding.viewPager.visibility = View.VISIBLE

        binding.recyclerView.visibility = View.GONE

        init(keyword)

        // Assumes the launching intent always carries extras; a missing bundle throws here, though
        // the three values themselves may be null.
        val history = intent.extras!!.getParcelable<SearchInfo>("searchHistory")
        val brandList = intent.extras!!.getParcelableArrayList<Parcelable>("brandList")
        val sellerShopList = intent.extras!!.getParcelableArrayList<Parcelable>("sellerShopList")
        // Built only after init(keyword), and must exist before initViewPager() and the
        // data-helper calls below, which read adapter.
        adapter = object : SearchPagerAdapter(this, keyword, history, brandList, sellerShopList, lifecycle) {}
        val tab = intent.getStringExtra(TAB)

        initViewPager()

        // Flagged before any request goes out, so the first search fired below is treated as the
        // initial one.
        adapter.mCurrentSearch!!.isInitialSearch = true
        adapter.mDataHelper!!.addObserver(this)
        // Absent fit or bid extras are passed on as empty strings, not null.
        adapter.mDataHelper!!.setFit_items(fit ?: "")
        adapter.mDataHelper!!.setBidNo(bid ?: "")

        adapter.mAppLocationManager.init()
        adapter.requestRecentPurchaseItems(keyword ?: "")

        // SG requests search items through the GPS-aware path; every other nation requests them
        // directly without location.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
            adapter.requestApiWithGpsInfo()
        } else {
            adapter.requestAPIForSearchItems(false, false)
        }
        mTrackingCode = "585"
        // Tracking value comes from the adapter's current search input, not the raw keyword extra,
        // and fails if that input is null.
        mTrackingValue = adapter.mCurrentSearch!!.searchInput!!

        binding.bottomLayout.setPageUri(getPageUri())
        binding.bottomLayout.setChangeQooboInfo("KEYWORD", keyword, "", "585", "")
        isLogin = PreferenceLoginManager.getInstance(applicationContext).isLogin

        // Runs last so the pager already has its adapter; with no tab extra the pager keeps its
        // default page.
        tab?.run {
            // Tab names match case-insensitively, so "Deals" and "DEALS" both open DEALS; any
            // unknown name falls back to PRODUCT.
            binding.viewPager.currentItem =
                    when {
                        tab.equals("deals", ignoreCase = true) -> SearchPagerAdapter.Tab.DEALS.ordinal
                        tab.equals("wholesales", ignoreCase = true) -> SearchPagerAdapter.Tab.WHOLESALES.ordinal
                        tab.equals("shops", ignoreCase = true) -> SearchPagerAdapter.Tab.SHOPS.ordinal
                        tab.equals("brands", ignoreCase = true) -> SearchPagerAdapter.Tab.BRANDS.ordinal
                        tab.equals("bazaar", ignoreCase = true) -> SearchPagerAdapter.Tab.BAZAAR.ordinal
                        tab.equals("share", ignoreCase = true) -> SearchPagerAdapter.Tab.SHARE.ordinal
                        else -> SearchPagerAdapter.Tab.PRODUCT.ordinal
                    }
        }
    }

}
