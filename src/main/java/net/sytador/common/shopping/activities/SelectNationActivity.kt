/*
 * Lets the user pick a service nation together with a language, currency and ship-to nation, then
 * either saves those settings or switches the app to the chosen nation. onCreate builds the
 * adapters, wires the three setting views to one RxSelector, and starts loading the nation list;
 * setDefaultSite orders that list so its first entry is the recommended site and binds it to
 * SelectNationAdapter. Each onRefresh from that adapter reloads the language, currency and ship-to
 * lists for the selected nation, reading lists cached in SharedPreferences under per-nation keys.
 * The start button closes the setting layers, stops the subscriptions, and decides from mFromIntro
 * and the chosen code whether a ServiceNationChanger run is needed. Its callbacks save the
 * adapters' choices and open IntroBannerActivity or RelatedLoginActivity.
 */
package net.sytador.common.shopping.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import java.util.ArrayList
import java.util.Locale

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.adapter.BaseSettingAdapter
import net.sytador.common.adapter.SelectNationAdapter
import net.sytador.common.adapter.TotalSettingCurrencyAdapter
import net.sytador.common.adapter.TotalSettingLanguageAdapter
import net.sytador.common.adapter.TotalSettingShipToAdapter
import net.sytador.common.jsonentity.ContentsLanguageList
import net.sytador.common.jsonentity.GroupDataList
import net.sytador.common.jsonentity.NationInfoList
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.newweb.RelatedLoginActivity
import net.sytador.common.shopping.main.lounge.LoungeDataHelper
import net.sytador.common.shopping.main.lounge.LoungeViewData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CommApplicationUtils
import net.sytador.common.utils.CurrencyDataHelper
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.IntroContentsDataHelper
import net.sytador.common.utils.ItemSpaceDecoration
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.RxSelector
import net.sytador.common.utils.ServiceNationChanger
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.ShipToDataHelper
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.api.GetSelectNationList
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.CommLoadingView
import net.sytador.common.views.ExpandSettingShipToView
import net.sytador.common.views.ExpandSettingView
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener

import rx.Subscription

class SelectNationActivity : EventBusActivity(), View.OnClickListener {

    /**
     * Nation code the app is treated as using now: the stored service nation outside the intro
     * path, or the upper-cased default site on the intro path. onClick compares it with
     * mSelectedNationCd to decide whether a nation change is needed.
     */
    private var mCurrentNationCd: String? = null
    /**
     * Set only in onClick, from the adapter's selection or else mCurrentNationCd, and passed to
     * ServiceNationChanger.initiateChangeNation.
     */
    private var mSelectedNationCd: String? = null

    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: SelectNationAdapter? = null
    private var mSelectNationBtn: Button? = null
    private var mLoadingView: CommLoadingView? = null
    /**
     * List shown by mAdapter. After setNationListOrderByDefaultSite its first entry is the default
     * site, and in the collapsed state entries from index visibleCount onward are flagged
     * invisible.
     */
    private var mNationList: ArrayList<NationInfoList.NationInfo>? = null
    private var mGuide: TextView? = null
    private var mTitleText: TextView? = null
    private var mCloseBtn: ImageView? = null
    /**
     * Expand arrow whose tag holds the collapse state: "open", "close", or "" when the arrow is
     * hidden.
     */
    private var expandSiteContainer: ImageView? = null
    /**
     * Read from the FROM_INTRO extra. When true this is the first-run path: no close button, back
     * is ignored, the list starts collapsed and default data is used.
     */
    private var mFromIntro = false

    /**
     * Shared by the language, currency and ship-to views through setObserver. mSubscription
     * listens to it and is released in unsubscribeAll.
     */
    private var mSelector: RxSelector? = null
    private var mSubscription: Subscription? = null
    private var mLanguageView: ExpandSettingView? = null
    var mLanguageAdapter: TotalSettingLanguageAdapter? = null
    private var mCurrencyView: ExpandSettingView? = null
    var mCurrencyAdapter: TotalSettingCurrencyAdapter? = null
    private var mShipToView: ExpandSettingShipToView? = null
    var mShipToAdapter: TotalSettingShipToAdapter? = null
    private var mPref: SharedPreferences? = null
    private var mLoadingDialog: CommLoadingDialog? = null
    private var mCurrencyLine: View? = null
    private var mShipToLine: View? = null

    /**
     * Number of nation rows that stay visible when the list is collapsed: 1 by default, 2 in the
     * QStyle package.
     */
    private var visibleCount: Int = 1

    /**
     * Country and nation codes last used for the guide text, kept so onEvent can redraw the guide
     * with the same values.
     */
    private var mRecommendCountryCd: String? = null
    private var mRecommendNationCd: String? = null
    private var apiCountryCode: String? = null

    /**
     * True until the first onRefresh. It gates the default-data load in onRefresh and the
     * English-locale currency default in setCurrencyList.
     */
    private var isFirstSetting = true

    companion object {
        /**
         * Intent extra key read as a boolean into mFromIntro.
         */
        const val FROM_INTRO = "SELECT_NATION"
        const val FROM_QBOX = "SELECT_QBOX"

        /**
         * Key prefixes for per-nation cached lists stored as Gson JSON. The nation code is
         * appended, so SG's language list is stored under "saved_language_listSG".
         */
        const val PREF_SAVED_LANGUAGE_LIST = "saved_language_list"
        const val PREF_SAVED_CURRENCY_LIST = "saved_currency_list"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nation_list)

        changeStatusBarColorWhite()

        // Preferences file named after the package, used by putString and read in onRefresh.
        mPref = getSharedPreferences(packageName, Context.MODE_PRIVATE)

        mFromIntro = intent.getBooleanExtra(FROM_INTRO, false)

        mLoadingView = findViewById(R.id.select_nation_loading_view)
        mRecyclerView = findViewById(R.id.siteContainer)
        mSelectNationBtn = findViewById(R.id.btn_start_app)
        mGuide = findViewById(R.id.text_guide)
        mTitleText = findViewById(R.id.text_title)
        mCloseBtn = findViewById(R.id.img_close)
        mSelectNationBtn?.setOnClickListener(this)
        mCloseBtn?.setOnClickListener(this)
        expandSiteContainer = findViewById(R.id.expand_siteContainer)
        mLoadingDialog = CommLoadingDialog(this)

        mSelector = RxSelector()

        // initAdapter must run before init, because init can bind lists into the adapters.
        // initNationDataList comes last because it creates mAdapter and starts setDefaultSite.
        initAdapter()
        init()
        initLocaleNationList()
        initNationDataList()
    }

    private fun initAdapter() {
        mLanguageAdapter = TotalSettingLanguageAdapter(applicationContext, BaseSettingAdapter.LayerType.SITE_LAYER)
        mCurrencyAdapter = TotalSettingCurrencyAdapter(applicationContext, BaseSettingAdapter.LayerType.SITE_LAYER)
        // Placeholder with empty selections. initDefaultDataList replaces it with an adapter that
        // starts on the first ship-to nation for the site.
        mShipToAdapter = TotalSettingShipToAdapter(applicationContext, "", "")
    }

    private fun init() {
        // On the intro path the close button is hidden, which matches onBackPressed ignoring back,
        // so the user has to pick a nation.
        if (mFromIntro) {
            mCloseBtn!!.visibility = View.INVISIBLE
        } else {
            mCloseBtn!!.visibility = View.VISIBLE
        }

        if (AppUtils.isQStylePackage(applicationContext))
            visibleCount = 2

        mTitleText!!.setText(R.string.select_nation_first)

        mLanguageView = findViewById(R.id.setting_language_list)
        mLanguageView?.apply {
            setTitle(getString(R.string.setting_language))
            setObserver(mSelector)
            setGridLayoutManager()
        }
        mCurrencyView = findViewById(R.id.setting_currency_list)
        mCurrencyView?.apply {
            setTitle(getString(R.string.setting_currency))
            setObserver(mSelector)
            setGridLayoutManager()
        }
        mShipToView = findViewById(R.id.setting_ship_to_list)
        val title = getString(R.string.home_side_ship_to)
        mShipToView?.title = title
        // Unlike the other two views, the ship-to view needs a non-null selector, hence the !!.
        mShipToView?.setObserver(mSelector!!)

        mCurrencyLine = findViewById(R.id.currency_line)
        mShipToLine = findViewById(R.id.shipto_line)

        // In QStyle the divider lines stay gone, and updateNationView returns early there, so
        // these sections are never toggled.
        if (AppUtils.isQStylePackage(applicationContext)) {
            mCurrencyLine?.visibility = View.GONE
            mShipToLine?.visibility = View.GONE
        }

        // Starting tag only. setNationListExpandEnable overwrites it once the list size is known.
        expandSiteContainer!!.tag = if (mFromIntro) "close" else "open"
        // Toggles the list. When the tag is "open", entries from visibleCount onward are hidden:
        // with visibleCount 1 and four nations, indices 1 to 3 are hidden. Otherwise every entry
        // is shown. The list is rebound with the adapter's current selection so the choice
        // survives the toggle.
        expandSiteContainer!!.setOnClickListener {
            var i: Int
            if (expandSiteContainer!!.tag != null && "open" == expandSiteContainer!!.tag) {
                expandSiteContainer!!.tag = "close"
                expandSiteContainer!!.setImageResource(R.drawable.location_layer_arrow_open)

                i = visibleCount
                while (i < mNationList!!.size) {
                    mNationList!![i].setNationInvisible(true)
                    i++
                }
            } else {
                expandSiteContainer!!.tag = "open"
                expandSiteContainer!!.setImageResource(R.drawable.location_layer_arrow_close)

                for (nationData in mNationList!!)
                    nationData.setNationInvisible(false)
            }
            mAdapter!!.bindData(mNationList, mAdapter!!.selectedNationCd)
            mAdapter!!.notifyDataSetChanged()
        }

        // Any emission from the shared selector re-runs updateNationView, so changes in the
        // setting views refresh which sections are visible.
        mSubscription = mSelector!!.getObservable().subscribe {
            updateNationView()
        }

        // On first run the currency is reset to the app default and the currency adapter is
        // reinitialised before any list is bound to it.
        if (mFromIntro) {
            CommApplicationUtils.setDefaultCurrency(applicationContext)
            mCurrencyAdapter?.initialize()
        }

        // Outside the intro path, lists are loaded for the stored service nation. A null type
        // becomes the string "null" in the two lookups, and the !! in loadSideMenuContents
        // requires a stored type.
        if (!mFromIntro) {
            val serviceNationType: ServiceNationType? = DefaultDataManager.getInstance(CommApplication.sAppContext).serviceNationType
            LanguageDataHelper.getInstance().getContentsFromSettingDialog { contents ->
                setLanguageList(contents, serviceNationType.toString())
            }

            CurrencyDataHelper.getInstance().getContents { contents ->
                setCurrencyList(contents, serviceNationType.toString())
            }
            loadSideMenuContents(serviceNationType!!)
        }
    }

    /**
     * Fills all three sections with defaults for a site code. The language list always comes from
     * the built-in default. Currency uses the helper's contents outside the intro path and the
     * built-in list on it. Ship-to uses the helper's stored list unless this is the intro path or
     * that list is null or empty.
     */
    private fun initDefaultDataList(currentSiteCode: String?) {
        val languageList = ContentsLanguageList.getDefaultList(currentSiteCode)
        setLanguageList(languageList, currentSiteCode)

        if (!mFromIntro) {
            val serviceNationType: ServiceNationType? = DefaultDataManager.getInstance(CommApplication.sAppContext).serviceNationType
            // The currency lookup here is keyed by the stored service nation, not by
            // currentSiteCode.
            CurrencyDataHelper.getInstance().getContents { contents ->
                setCurrencyList(contents, serviceNationType.toString())
            }
        } else {
            val currencyList = GroupDataList.getDefaultList(currentSiteCode)
            setCurrencyList(currencyList, currentSiteCode)
        }

        var shipToArrayList = ShipToDataHelper.getInstance().shipToList
        if (mFromIntro || shipToArrayList == null || shipToArrayList.size == 0) {
            shipToArrayList = ShipToDataHelper.getDefaultList(currentSiteCode)
        }

        val firstShipToNation = AppUtils.getFirstShipToNation(applicationContext, currentSiteCode)
        // Recreated so its initial selection is the site's first ship-to nation, replacing the
        // placeholder from initAdapter.
        mShipToAdapter = TotalSettingShipToAdapter(applicationContext, firstShipToNation, "")

        val sortedShipToList = ShipToDataHelper.getInstance().getSortedShipToList(shipToArrayList)
        setShipToList(sortedShipToList)
    }

    private fun initNationDataList() {

        // Starting value for the non-intro path. On the intro path setDefaultSite overwrites it
        // with the default site.
        mCurrentNationCd = DefaultDataManager.getInstance(this@SelectNationActivity)
                .getServiceNationType(this@SelectNationActivity).toString()


        mRecyclerView!!.layoutManager = LinearLayoutManager(this@SelectNationActivity)

        if (AppUtils.isQStylePackage(applicationContext)) {
            // In QStyle, 6dp of spacing is added between nation rows.
            mRecyclerView!!.addItemDecoration(ItemSpaceDecoration(DisplayUtils.dpToPixel(6f)))
        }

        mAdapter = SelectNationAdapter(this@SelectNationActivity)
        mAdapter!!.setViewListener(object : SelectNationAdapter.ViewListener {
            // On the first call, default lists for the selected nation are loaded. On every call,
            // cached JSON for that nation replaces the language and currency lists when present,
            // the ship-to list is rebuilt from defaults when a nation is selected, and section
            // visibility is refreshed.
            override fun onRefresh() {

                if (isFirstSetting) {
                    initDefaultDataList(mAdapter!!.selectedNationCd)
                }
                // Cleared after the first refresh, so later refreshes depend only on the cached
                // lists that setLanguageList and setCurrencyList write.
                isFirstSetting = false

                mPref!!.apply {

                    // For example, selecting US reads "saved_language_listUS". A nation never
                    // bound before has no entry, so the current language list stays shown.
                    if (!TextUtils.isEmpty(getString(PREF_SAVED_LANGUAGE_LIST + mAdapter!!.selectedNationCd, null))) {
                        val contents = Gson().fromJson(getString(PREF_SAVED_LANGUAGE_LIST + mAdapter!!.selectedNationCd, null),
                                ContentsLanguageList::class.java)
                        setLanguageList(contents, mAdapter!!.selectedNationCd)
                    }

                    if (!TextUtils.isEmpty(getString(PREF_SAVED_CURRENCY_LIST + mAdapter!!.selectedNationCd, null))) {
                        val groupData = Gson().fromJson(getString(PREF_SAVED_CURRENCY_LIST + mAdapter!!.selectedNationCd, null),
                                GroupDataList::class.java)
                        setCurrencyList(groupData, mAdapter!!.selectedNationCd)
                    }
                }

                val selectedNationCd = mAdapter!!.selectedNationCd
                // The ship-to list always comes from the nation's default list here, not from the
                // side-menu content.
                if (!TextUtils.isEmpty(selectedNationCd)) {
                    val shipToArrayList = ShipToDataHelper.getDefaultList(selectedNationCd)
                    val sortedShipToArrayList = ShipToDataHelper.getInstance().getSortedShipToList(shipToArrayList)
                    setShipToList(sortedShipToArrayList)
                }

                updateNationView()
            }
        })

        mRecyclerView!!.adapter = mAdapter

        // Must follow attaching mAdapter, because every path in setDefaultSite binds the list into
        // it.
        setDefaultSite()

    }

    /**
     * Three paths. Intro with no locale site fetches the list from the API, intro with a locale
     * site uses the local list, and non-intro always fetches. Each path orders the list, binds a
     * selection, loads default data and writes the guide text.
     */
    private fun setDefaultSite() {
        if (mFromIntro) {
            val defaultSiteByLocale = AppUtils.getDefaultSiteByLocale()
            // An empty locale site means the device locale gives no default, so the API's country
            // code decides instead.
            if (TextUtils.isEmpty(defaultSiteByLocale)) {
                mLoadingView?.visibility = View.VISIBLE
                GetSelectNationList.getInstance(this@SelectNationActivity).getNationList { nationList, apiCountryCode ->
                    mLoadingView?.visibility = View.GONE
                    // A null or empty API result falls back to the local list, so mNationList is
                    // non-null before [0] is read below.
                    if (nationList != null && nationList.size > 0) {
                        mNationList = nationList
                    } else {
                        initLocaleNationList()
                    }

                    val defaultSiteCode = AppUtils.getDefaultSite(apiCountryCode)
                    this.apiCountryCode = apiCountryCode
                    setNationListOrderByDefaultSite(defaultSiteCode)
                    // Upper-cased so later exact comparisons, such as in updateNationView, match
                    // the list's codes.
                    mCurrentNationCd = defaultSiteCode.toUpperCase(Locale.ROOT)
                    // After reordering, the default site is first when it is in the list, so it
                    // becomes the recommended nation shown in the guide.
                    mRecommendNationCd = mNationList!![0].nationCode
                    mAdapter!!.bindData(mNationList, mCurrentNationCd!!)
                    mAdapter!!.notifyDataSetChanged()
                    updateNationView()

                    this.initDefaultDataList(mCurrentNationCd)
                    updateGuideView(apiCountryCode, mRecommendNationCd)
                }
            } else {
                GetSelectNationList.getInstance(this@SelectNationActivity).getNationList { nationList, apiCountryCode ->
                }
                // The local list is ordered by the locale site. The guide then uses the system
                // locale's country instead of an API country.
                initLocaleNationList()
                setNationListOrderByDefaultSite(defaultSiteByLocale!!)
                mCurrentNationCd = defaultSiteByLocale.toUpperCase(Locale.ROOT)
                mRecommendNationCd = mNationList!![0].nationCode
                mAdapter!!.bindData(mNationList, mCurrentNationCd!!)
                mAdapter!!.notifyDataSetChanged()
                updateNationView()
                initDefaultDataList(mCurrentNationCd)
                updateGuideView(AppUtils.getSystemLocale().country, mRecommendNationCd)
            }
        } else {
            // Here mCurrentNationCd keeps the stored nation; the API country only decides the
            // ordering and the recommendation.
            mLoadingView?.visibility = View.VISIBLE
            GetSelectNationList.getInstance(this@SelectNationActivity).getNationList { nationList, apiCountryCode ->
                mLoadingView?.visibility = View.GONE
                if (nationList != null && nationList.size > 0) {
                    mNationList = nationList
                } else {
                    initLocaleNationList()
                }

                val defaultSiteCode = AppUtils.getDefaultSite(apiCountryCode)
                setNationListOrderByDefaultSite(defaultSiteCode)
                mAdapter!!.bindData(mNationList, mCurrentNationCd!!)

                var isSupportedNation = false
                // Case-insensitive scan. The loop does not stop at a match, but the result is the
                // same.
                for (nationData in mNationList!!) {
                    if (nationData.nationCode.equals(mCurrentNationCd, true))
                        isSupportedNation = true
                }
                // Fall back to SG when the current nation is not in the list
                if (!isSupportedNation)
                    mAdapter!!.bindData(mNationList, "SG")

                // The recommendation is the first entry after reordering, which may differ from
                // the nation already in use.
                mRecommendNationCd = mNationList!![0].nationCode

                mAdapter!!.notifyDataSetChanged()
                updateNationView()
                // Defaults are loaded for the stored nation, even when the adapter was bound to SG
                // instead.
                initDefaultDataList(mCurrentNationCd)
                updateGuideView(apiCountryCode, mRecommendNationCd)
            }
        }
    }

    /**
     * Local fallback list: SG and US always, ID and MY only outside QStyle. Replaces mNationList
     * with a new list.
     */
    private fun initLocaleNationList() {
        mNationList = ArrayList()
        (mNationList as ArrayList<NationInfoList.NationInfo>).add(NationInfoList.NationInfo("SG", getString(R.string.site_select_sg), "Y"))
        (mNationList as ArrayList<NationInfoList.NationInfo>).add(NationInfoList.NationInfo("US", getString(R.string.site_select_us), "Y"))
        if (!AppUtils.isQStylePackage(applicationContext)) {
            (mNationList as ArrayList<NationInfoList.NationInfo>).add(NationInfoList.NationInfo("ID", getString(R.string.site_select_id), "Y"))
            (mNationList as ArrayList<NationInfoList.NationInfo>).add(NationInfoList.NationInfo("MY", getString(R.string.site_select_my), "Y"))
        }
    }

    /**
     * Moves the first entry whose code matches siteCode, ignoring case, to the front. For example,
     * [SG, US, ID, MY] with "id" becomes [ID, SG, US, MY]. With no match the order stays the same.
     */
    private fun setNationListOrderByDefaultSite(siteCode: String) {
        for (nationData in mNationList!!) {
            if (nationData == null)
                continue

            if (nationData.nationCode.equals(siteCode, true)) {
                mNationList!!.remove(nationData)
                mNationList!!.add(0, nationData)
                // Stopping right after changing the list keeps the for-each iterator from running
                // over a modified ArrayList, which would throw ConcurrentModificationException.
                break
            }
        }
        // Expand state depends on the list size, so it is recomputed after every reorder.
        setNationListExpandEnable()
    }

    private fun setNationListExpandEnable() {
        // The arrow appears only with more than visibleCount + 1 nations. With visibleCount 1,
        // three or more nations are needed. With visibleCount 2 and the two-entry QStyle local
        // list, it stays hidden.
        if (mNationList != null && mNationList!!.size > visibleCount + 1) {
            // The intro path starts collapsed, hiding entries from visibleCount on. Otherwise
            // every entry stays visible and the tag says "open".
            if (mFromIntro) {
                var i = visibleCount
                while (i < mNationList!!.size) {
                    mNationList!![i].setNationInvisible(true)
                    i++
                }
                expandSiteContainer!!.tag = "close"
            } else {
                expandSiteContainer!!.tag = "open"
                expandSiteContainer!!.setImageResource(R.drawable.location_layer_arrow_close)
            }
            expandSiteContainer!!.visibility = View.VISIBLE
        } else {
            expandSiteContainer!!.tag = ""
            expandSiteContainer!!.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
            if (v === mCloseBtn) {
                finish()
            } else if (v === mSelectNationBtn) {
                // 1. Currency / Language / ShipTo layer close
                mLanguageView!!.closeList()
                mCurrencyView!!.closeList()
                mShipToView!!.closeList()
                // Stops further updateNationView calls and selector events while the app moves on.
                unsubscribeAll()

                // 2. Select Nation
                mSelectedNationCd = if (!TextUtils.isEmpty(mAdapter!!.selectedNationCd)) {
                    mAdapter!!.selectedNationCd
                } else {
                    mCurrentNationCd
                }
                // ID and MY get a fixed currency whatever the currency layer shows. A null
                // selection matches neither check.
                if (mSelectedNationCd.equals("ID", true)) {
                    mCurrencyAdapter!!.selectedCurrencyCode = "IDR"
                    mCurrencyAdapter!!.selectedCurrency = ""
                }
                if (mSelectedNationCd.equals("MY", true)) {
                    mCurrencyAdapter!!.selectedCurrencyCode = "MYR"
                    mCurrencyAdapter!!.selectedCurrency = "RM"
                }

                // Outside the intro path, confirming the same nation only saves the three choices,
                // sends them to the web layer, and returns to IntroBannerActivity without a nation
                // change. The intro path always goes through the change.
                if (!mFromIntro && mSelectedNationCd == mCurrentNationCd) {
                    mLanguageAdapter!!.saveData()
                    mShipToAdapter!!.saveData()
                    mCurrencyAdapter!!.saveData()
                    val lan = LanguageDataHelper.getInstance().langCodeForWeb
                    val currency = mCurrencyAdapter!!.selectedCurrencyCode
                    val shipToNation = mShipToAdapter!!.selectedNationCode

                    CommWebViewHolder.executeChangeMemberSettings(lan, currency, shipToNation)
                    val intent = Intent(applicationContext, IntroBannerActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("from_activity", SelectNationActivity::class.java.simpleName)
                    intent.putExtra("first_install", mFromIntro)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(intent)

                } else {
                    // The dialog is dismissed by hideLoadingDialog in the changer callbacks.
                    mLoadingDialog?.show()
                    initiateChangeNation()
                    resetSideMenuShareUrl()
                    resetLoungeDataHelper()
                }
                // Runs on both branches, clearing the cached key corner and its cache time.
                PreferenceManager.getInstance(this).cachedKeyCorner = null
                PreferenceManager.getInstance(this).keyCornerCacheTime = 0
            }

    }

    private fun initiateChangeNation() {

        // Callbacks for the nation switch. onApplicationReady saves the choices, plus the
        // first-install flag on the intro path. Each of the other four callbacks hides the dialog
        // and starts loading intro contents before leaving this screen.
        val serviceNationChanger: ServiceNationChanger = object : ServiceNationChanger(this) {

            override fun onApplicationReady() {
                if (mFromIntro) {
                    DefaultDataManager.getInstance(applicationContext).appFirstInstalled()
                }

                mLanguageAdapter!!.saveData()
                mShipToAdapter!!.saveData()
                mCurrencyAdapter!!.saveData()

                val lan = LanguageDataHelper.getInstance().langCodeForWeb
                val currency = mCurrencyAdapter!!.selectedCurrencyCode
                val shipToNation = mShipToAdapter!!.selectedNationCode

                CommWebViewHolder.executeChangeMemberSettings(lan, currency, shipToNation)
            }

            override fun onCompleteRelatedLogin() {
                hideLoadingDialog()
                loadIntroContents()
                startMainActivity()
            }

            // Goes to RelatedLoginActivity with the given URL as "nextUrl" instead of the main
            // screen.
            override fun onUnRelatedLoginUrl(url: String) {
                hideLoadingDialog()
                loadIntroContents()

                val intent = Intent(this@SelectNationActivity, RelatedLoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtra("nextUrl", url)

                this@SelectNationActivity.startActivity(intent)
                finish()
            }

            override fun onCompleteLogOut() {
                hideLoadingDialog()
                loadIntroContents()

                startMainActivity()
            }

            override fun onTimeOut() {
                hideLoadingDialog()
                loadIntroContents()
                startMainActivity()
            }
        }
        serviceNationChanger.initiateChangeNation(mSelectedNationCd)
    }

    /**
     * Builds the guide text for the recommended nation. In QStyle the guide is hidden and no codes
     * are kept for onEvent.
     */
    private fun updateGuideView(apiCountryCode: String?, recommendNationCd: String?) {
        if (AppUtils.isQStylePackage(applicationContext)) {
            // qStyle Guide gone!!
            mGuide!!.visibility = View.GONE
            return
        }
        mRecommendCountryCd = apiCountryCode
        // SG is the default, so any code other than US, ID or MY shows the SG site name.
        var siteName = getString(R.string.select_sg)
        if ("SG".equals(recommendNationCd, ignoreCase = true)) {
            siteName = getString(R.string.select_sg)
        }
        if ("US".equals(recommendNationCd, ignoreCase = true)) {
            siteName = getString(R.string.select_us)
        }
        if ("ID".equals(recommendNationCd, ignoreCase = true)) {
            siteName = getString(R.string.select_id)
        }
        if ("MY".equals(recommendNationCd, ignoreCase = true)) {
            siteName = getString(R.string.select_my)
        }
        // The country name comes from NationHashMap. If no name is found, it falls back to the
        // system locale's display country.
        var countryName = getCountryNameByNationHashMap(apiCountryCode)

        if (TextUtils.isEmpty(countryName))
            countryName = AppUtils.getSystemLocale().displayCountry

        var guide: String
        // ID and MY use fixed guide strings. Every other code fills the general guide with the
        // site name and the country name, in that order.
        if ("ID".equals(recommendNationCd, ignoreCase = true)) {
            guide = getString(R.string.select_nation_guide_id)
        } else if ("MY".equals(recommendNationCd, ignoreCase = true)) {
            guide = getString(R.string.select_nation_guide_my)
        } else {
            guide = getString(R.string.select_nation_guide)
            guide = String.format(guide, siteName, countryName)
        }

        mGuide!!.text = Html.fromHtml(guide)
        mGuide!!.visibility = View.VISIBLE
    }

    private fun updateNationView() {
        // QStyle skips this method, so its currency and ship-to sections keep their initial
        // visibility.
        if (AppUtils.isQStylePackage(applicationContext)) {
            // Currency and ship-to sections are not toggled in qStyle
            return
        }

        if (mAdapter != null) {
            if (mAdapter!!.selectedNationCd == null) {
                return
            }

            // Only SG and US show the currency and ship-to sections. The comparison is exact, so
            // codes must match case. A null selection leaves the sections unchanged.
            if (mAdapter!!.selectedNationCd != "SG" && mAdapter!!.selectedNationCd != "US") {
                mCurrencyView!!.visibility = View.GONE
                mCurrencyLine!!.visibility = View.GONE
                mShipToView!!.visibility = View.GONE
                mShipToLine!!.visibility = View.GONE
            } else {
                mCurrencyView!!.visibility = View.VISIBLE
                mCurrencyLine!!.visibility = View.VISIBLE
                mShipToView!!.visibility = View.VISIBLE
                mShipToLine!!.visibility = View.VISIBLE
            }
        }
    }

    internal fun hideLoadingDialog() {
        // The check and dismissal run on the UI thread. mLoadingDialog is nulled after the first
        // dismissal, so later calls, and later show calls in onClick, do nothing.
        runOnUiThread {
            if (mLoadingDialog != null) {
                if (mLoadingDialog!!.isShowing) {
                    mLoadingDialog!!.dismiss()
                    mLoadingDialog = null
                }
            }
        }
    }

    internal fun loadIntroContents() {
        // Starts the intro content load without waiting; the finish callback is empty.
        val introContentsDataHelper = object : IntroContentsDataHelper(this@SelectNationActivity) {
            override fun onContentsLoadFinish() {
            }
        }
        introContentsDataHelper.loadIntroContents()
    }

    /**
     * Loads the "ContentsHomeSideMenu3" content into a SideMenuDataList, stores it in
     * ShipToDataHelper, and binds the sorted sub-items of the "ship_to_nation" entry as the
     * ship-to list. Exceptions are only printed.
     */
    private fun loadSideMenuContents(siteType: ServiceNationType) {
        // for Shipto
        try {
            ContentsManager.getInstance()
                    .getContentsDeserializeObject(this@SelectNationActivity,
                            "ContentsHomeSideMenu3", "Contents.json", SideMenuDataList::class.java,
                            object : OnContentsManagerListener {
                                override fun <T> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int,
                                                                  loadedData: ContentsLoadData, parsingObject: T?) {
                                    if (parsingObject != null) {
                                        val sideMenuDataList = parsingObject as SideMenuDataList

                                        var shipToArrayList: ArrayList<SideMenuDataList.SecondDepthData>? = null
                                        ShipToDataHelper.getInstance().setData(sideMenuDataList, "")
                                        if (sideMenuDataList.size > 0) {
                                            for (sideMenuData in sideMenuDataList) {
                                                if (sideMenuData == null)
                                                    continue

                                                if ("ship_to_nation" == sideMenuData.title) {
                                                    shipToArrayList = ShipToDataHelper.getInstance()
                                                            .getSortedShipToList(sideMenuData.subItemList)
                                                    // setShipToList reads mAdapter!!.selectedNationCd,
                                                    // so binding here depends on mAdapter already being
                                                    // set.
                                                    setShipToList(shipToArrayList)
                                                }
                                            }
                                        }
                                    }
                                }
                            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the adapter's current language when the new list contains its code, ignoring case.
     * Otherwise it falls back to English: a selected "ko" with no "ko" entry becomes "en". The
     * list is then cached as JSON under the site's key for onRefresh.
     */
    fun setLanguageList(langData: ContentsLanguageList?, siteCode: String?) {
        var isExistLan = false

        if (langData != null) {
            for (langItem in langData) {
                if (!TextUtils.isEmpty(langItem.code)) {
                    if (langItem.code.equals(mLanguageAdapter!!.selectedLan, ignoreCase = true)) {
                        isExistLan = true
                        break
                    }
                }
            }
        }

        val language: String
        val langCode: String
        if (isExistLan) {
            language = mLanguageAdapter!!.selectedItem
            langCode = mLanguageAdapter!!.selectedLan
        } else {
            language = "English"
            langCode = "en"
        }
        mLanguageAdapter!!.update(langCode)
        // The selected code is set before the list is bound, and the view gets the adapter only
        // after both steps.
        mLanguageAdapter!!.bind(langData)
        mLanguageView!!.setAdapter(mLanguageAdapter!!)

        if (!TextUtils.isEmpty(language)) {
            mLanguageView!!.setSelectedItemText(language)
        } else {
            mLanguageView!!.setSelectedItemText(mLanguageAdapter!!.selectedItem)
        }

        val langJson = Gson().toJson(langData)
        putString(PREF_SAVED_LANGUAGE_LIST + siteCode, langJson)
    }

    /**
     * Keeps the selected currency when some list entry's title equals its code, ignoring case.
     * Otherwise code and symbol become empty strings. The list is then bound, a row is selected,
     * and the list is cached per site.
     */
    private fun setCurrencyList(groupData: GroupDataList?, siteCode: String?) {
        var isExistCurrency = false

        if (groupData != null) {
            for (currencyItem in groupData) {
                if (!TextUtils.isEmpty(currencyItem.title)) {
                    if (currencyItem.title.equals(mCurrencyAdapter!!.selectedCurrencyCode, ignoreCase = true)) {
                        isExistCurrency = true
                    }
                }
            }
        }
        var currencyCode: String? = ""
        var currency: String? = ""
        if (isExistCurrency) {
            currencyCode = mCurrencyAdapter!!.selectedCurrencyCode
            currency = mCurrencyAdapter!!.selectedCurrency
        }


        // On the first setup of the intro path with an English system locale, SG is forced to SGD
        // / S$ and US to USD / $, replacing the kept or empty values.
        if (mFromIntro && isFirstSetting && "EN".equals(AppUtils.getSystemLocale().language, ignoreCase = true)) {
            if ("SG".equals(siteCode, ignoreCase = true)) {
                currencyCode = "SGD"
                currency = "S$"
            }
            if ("US".equals(siteCode, ignoreCase = true)) {
                currencyCode = "USD"
                currency = "$"
            }
        }


        mCurrencyAdapter!!.update(currencyCode, currency)
        mCurrencyAdapter!!.bind(groupData)
        mCurrencyView!!.setAdapter(mCurrencyAdapter!!)
        mCurrencyView!!.setSelectedItemText(mCurrencyAdapter!!.selectedItem)

        // With a non-empty list, the row for the chosen code is clicked so the adapter's selection
        // follows it.
        if (groupData != null && groupData.size > 0) {
            if (currencyCode != null) {
                mCurrencyAdapter!!.onClick(mCurrencyAdapter!!.getPosition(currencyCode))
            } else {
                val appInfoCode = AppInitializer.sApplicationInfo.currencyCode
                mCurrencyAdapter!!.onClick(mCurrencyAdapter!!.getPosition(appInfoCode))
            }
        }
        val currencyJson = Gson().toJson(groupData)
        putString(PREF_SAVED_CURRENCY_LIST + siteCode, currencyJson)
    }

    /**
     * For target nations with a stored delivery nation, the ship-to list is rebound after the
     * recent ship-to cookie is fetched. Otherwise it is bound right away. Both paths end with the
     * selected name shown.
     */
    fun setShipToList(sortShipToData: ArrayList<SideMenuDataList.SecondDepthData>?) {
        if (ServiceNationType.containsTargetNation(ServiceNationType.get(mAdapter!!.selectedNationCd))) {
            val cookieShipToData = PreferenceManager.getInstance(applicationContext).deliveryNationCd

            if (TextUtils.isEmpty(cookieShipToData)) {
                mShipToAdapter!!.bind(sortShipToData)
                mShipToView!!.setAdapter(mShipToAdapter!!)
                mShipToView!!.setSelectedItemText(mShipToAdapter!!.selectedNationName)
            } else {
                CommWebViewHolder.getUserRecentShipToCookie({ recentShipToCookieList ->
                    if (!TextUtils.isEmpty(recentShipToCookieList)) {
                        // The cookie value is comma-separated, so "SG,US" becomes the options
                        // ["SG", "US"].
                        val optionShipToList = recentShipToCookieList!!.split(",").toTypedArray()
                        mShipToAdapter!!.bind(sortShipToData, optionShipToList.toList())
                    } else {
                        mShipToAdapter!!.bind(sortShipToData)
                    }
                    mShipToView!!.setAdapter(mShipToAdapter!!)
                    mShipToView!!.setSelectedItemText(mShipToAdapter!!.selectedNationName)
                }, cookieShipToData)
            }
        } else {
            mShipToAdapter!!.bind(sortShipToData)
            mShipToView!!.setAdapter(mShipToAdapter!!)
            mShipToView!!.setSelectedItemText(mShipToAdapter!!.selectedNationName)
        }
    }

    private fun getCountryNameByNationHashMap(countryCode: String?): String? {
        // An empty name is turned into null so updateGuideView takes its locale fallback.
        val nationName = NationHashMap.getInstance()[countryCode] as String?
        return if (TextUtils.isEmpty(nationName)) null else nationName
    }

    private fun unsubscribeAll() {
        // Nulled after unsubscribing so a second call does nothing here.
        if (mSubscription != null && !mSubscription!!.isUnsubscribed) {
            mSubscription!!.unsubscribe()
            mSubscription = null
        }

        mLanguageView?.unsubscribe()
        mCurrencyView?.unsubscribe()
        mShipToView?.unsubscribe()
    }

    internal fun startMainActivity() {
        val intent = Intent(this@SelectNationActivity, IntroBannerActivity::class.java)
        // CLEAR_TOP brings the existing IntroBannerActivity to the front and drops the screens
        // above it. This screen also finishes itself.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("isAppFinish", true)
        intent.putExtra("from_activity", SelectNationActivity::class.java.simpleName)
        intent.putExtra("first_install", mFromIntro)
        this@SelectNationActivity.startActivity(intent)
        finish()
    }

    private fun resetSideMenuShareUrl() {
        PreferenceLoginManager.getInstance(this@SelectNationActivity).setMainAffiliateShareInfo("")
    }

    private fun resetLoungeDataHelper() {
        LoungeDataHelper.setLoungeViewData(LoungeViewData())
    }

    override fun onBackPressed() {
        // Back is ignored on the intro path, so the first run cannot leave without a selection.
        if (!mFromIntro)
            super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mFromIntro) {
            NationHashMap.newInstance()
        }
    }

    /**
     * commit writes synchronously on the calling thread, and its boolean result is ignored. A null
     * value is passed straight to putString.
     */
    fun putString(key: String, value: String?) {
        mPref!!.run {
            val editor = edit()
            editor.putString(key, value)
            editor.commit()
        }
    }

    override fun onEvent(obj: QshoppingEventObj?) {
        // The event object must be non-null. On "nation_contents_loaded" the ship-to rows and name
        // are refreshed, and the guide is rebuilt when both codes were kept.
        if ("nation_contents_loaded" == obj!!.getmEventMethodName()) {
            if (mShipToAdapter != null) {
                mShipToAdapter!!.notifyDataSetChanged()
            }

            if (mShipToView != null) {
                mShipToView!!.setSelectedItemText(mShipToAdapter!!.selectedNationName)
            }

            if (mRecommendCountryCd != null && mRecommendNationCd != null)
                updateGuideView(mRecommendCountryCd, mRecommendNationCd)
        }
    }

    override fun onPause() {
        super.onPause()
        // Turns off the transition animation when this screen pauses.
        overridePendingTransition(0, 0)
    }

    override fun recodeReferer(runFirst: Boolean) {}
}
