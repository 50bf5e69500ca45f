/*
 * Builds the home side drawer as a RecyclerView list of section rows, one row per entry in a type
 * list. setData stores the server menu lists, setItemData copies them into a map keyed by section
 * name, and setItemTypeView picks the row order from that map, the service nation, login state and
 * stored preferences. onCreateViewHolder makes a holder for each row type, and each holder closes
 * the shared drawer through mDrawerLayout. onBindViewHolder hands each holder its list from the
 * map. The adapter registers with EventBus when it is built, and a "refresh_login_info" event
 * rebuilds the row order.
 */
package net.sytador.common.shopping.sidemenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.sidemenu.holder.DeliveryLocationViewHolder
import net.sytador.common.shopping.sidemenu.holder.HomeSideCompanyIntroHolder
import net.sytador.common.shopping.sidemenu.holder.HomeSideMainCurrencyHolder
import net.sytador.common.shopping.sidemenu.holder.HomeSideMainDealHolder
import net.sytador.common.shopping.sidemenu.holder.HomeSideMainDealQuubeHolder
import net.sytador.common.shopping.sidemenu.holder.HomeSideMainETCHolder
import net.sytador.common.shopping.sidemenu.holder.HomeSideMainMenu2Holder
import net.sytador.common.shopping.sidemenu.holder.HomeSideMainQCoinHolder
import net.sytador.common.shopping.sidemenu.holder.HomeSideMainQboxHolder
import net.sytador.common.shopping.sidemenu.holder.HomeSideMainShareHolder
import net.sytador.common.shopping.sidemenu.holder.HomeSideMainSignHolder
import net.sytador.common.shopping.sidemenu.holder.HomeSideMenuCategoryHolder
import net.sytador.common.shopping.sidemenu.holder.LanguageViewHolder
import net.sytador.common.shopping.sidemenu.holder.MainProfileHolder
import net.sytador.common.shopping.sidemenu.holder.MainProfileHolderEvent
import net.sytador.common.shopping.sidemenu.holder.ShipToViewHolder
import net.sytador.common.shopping.sidemenu.holder.SideGridMenuViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.ServiceNationType.containsTargetNation
import net.sytador.common.utils.ShipToDataHelper
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.SideDrawerLayout
import net.sytador.qlibrary.eventbus.EventBus

/**
 * mContext is used for every layout inflation and for every preference, language and package
 * lookup in this adapter.
 */
class HomeSideMenuAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row type codes stored in mViewTypeList and returned from getItemViewType. Only their
     * uniqueness among row types matters. MAIN_PAGE has the same value 1 as ALL_CATEGORY_VIEW, so
     * it must not be mixed into the row type list.
     */
    companion object {
        private const val ALL_CATEGORY_VIEW = 1
        const val DEAL_VIEW = 2
        private const val QBOX_VIEW = 14
        private const val SHARE_VIEW = 13
        private const val SHARE_MENU_VIEW = 18
        private const val ETC_NAVIGATION_VIEW = 5
        private const val CURRENCY_VIEW = 6
        private const val LANGUAGE_VIEW = 8
        private const val DELIVERY_LOCATION_VIEW = 9
        private const val COMPANY_INTRODUCE = 11
        private const val LOGIN_VIEW = 7
        private const val MYMENU_VIEW = 0
        const val SERVICE_MENU2_VIEW = 10
        const val SERVICE_MENU3_VIEW = 15
        private const val SHIPTO_VIEW = 12
        private const val QCOIN_VIEW = 17
        const val DEAL2_VIEW = 16
        const val MAIN_PAGE = 1
    }

    /**
     * Handed to the ETC, deal and category holders when they are created, so a later setData only
     * reaches holders created after it.
     */
    private var mFilePath = ""
    /**
     * Position i of the drawer shows the row type at index i. The list is rebuilt from scratch by
     * setItemTypeView, and its size is the item count.
     */
    private val mViewTypeList = ArrayList<Int>()
    private var mCurrentUrl = ""
    /**
     * These holder fields keep the most recently created holder of each kind. requestUserOrderData
     * and requestQcoinData can then reach those holders outside of binding. They stay null until
     * that row has been created.
     */
    private var mProfileHolder: MainProfileHolder? = null
    private var mDeliveryHolder: MainProfileHolderEvent? = null
    private var mHomeSideMainQboxHolder: HomeSideMainQboxHolder? = null
    private var mHomeSideMainShareHolder: HomeSideMainShareHolder? = null
    private var mainQCoinHolder: HomeSideMainQCoinHolder? = null
    /**
     * Keys are section titles from the data, or fixed names when the data has exactly five
     * entries. A value may be null. Keys are overwritten but never removed, so a section missing
     * from new data keeps its earlier list.
     */
    private val mSideDataMap = HashMap<String, ArrayList<SideMenuDataList.SecondDepthData>?>()
    private var mSideData = SideMenuDataList()
    /**
     * Must be set through setDrawer before any row asks to close the drawer. Every drawerClose
     * override and drawerCloseListener read this field, and an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mDrawerLayout: SideDrawerLayout
    /**
     * Filled from the "ship_to_nation" section in setData and bound to the ship-to row. It keeps
     * its last value when new data has no such section.
     */
    private var shipToList = ArrayList<SideMenuDataList.SecondDepthData>()
    /**
     * Set by setData and cleared after the first category bind, so the category holder is told
     * about new data only once per data set.
     */
    private var isCategoryUpdated: Boolean = false
    private var pageType: Int = 0

    /**
     * Registration lets onEvent receive QshoppingEventObj posts from the moment the adapter
     * exists.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun getItemCount(): Int {
        return mViewTypeList.size
    }

    /**
     * Each branch inflates a layout and returns an anonymous holder subclass whose drawerClose
     * closes mDrawerLayout. Types with no branch get an empty placeholder row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {

            ETC_NAVIGATION_VIEW -> {
                val view = getInflatedView(R.layout.view_main_side_etc)
                // mFilePath and mCurrentUrl are read now, at creation, and not re-read on later
                // binds.
                return object : HomeSideMainETCHolder(view, mFilePath, mCurrentUrl) {
                    override fun drawerClose() {
                        mDrawerLayout.closeDrawers()
                    }
                }
            }
            CURRENCY_VIEW -> {
                val view = getInflatedView(R.layout.view_main_side_currency)
                return object : HomeSideMainCurrencyHolder(view) {
                    override fun drawerClose() {
                        mDrawerLayout.closeDrawers()
                    }
                }
            }
            LOGIN_VIEW -> {
                val view = getInflatedView(R.layout.view_main_side_sign)
                return object : HomeSideMainSignHolder(view, mCurrentUrl) {
                    override fun drawerClose() {
                        mDrawerLayout.closeDrawers()
                    }
                }
            }
            LANGUAGE_VIEW -> {
                val view = getInflatedView(R.layout.view_main_side_language)
                return object : LanguageViewHolder(view) {
                    override fun drawerClose() {
                        mDrawerLayout.closeDrawers()
                    }
                }
            }

            DELIVERY_LOCATION_VIEW -> {
                val view = getInflatedView(R.layout.view_main_side_delivery_location)
                return object : DeliveryLocationViewHolder(view) {
                    override fun drawerClose() {
                        mDrawerLayout.closeDrawers()
                    }
                }

            }

            COMPANY_INTRODUCE -> {
                val view = getInflatedView(R.layout.view_main_company_intro)
                return object : HomeSideCompanyIntroHolder(view, mCurrentUrl) {
                    override fun drawerClose() {
                        mDrawerLayout.closeDrawers()
                    }
                }
            }
            QBOX_VIEW -> {
                val v = getInflatedView(R.layout.view_main_side_qbox)
                // Kept in a field so requestUserOrderData can ask this holder to reload its item
                // count.
                mHomeSideMainQboxHolder = object : HomeSideMainQboxHolder(v, mCurrentUrl) {
                    override fun drawerClose() {
                        mDrawerLayout.closeDrawers()
                    }
                }
                return mHomeSideMainQboxHolder!!
            }
            SERVICE_MENU3_VIEW, SERVICE_MENU2_VIEW -> {
                val view = getInflatedView(R.layout.view_main_side_main_menu2)
                return object : HomeSideMainMenu2Holder(view, viewType) {
                    override fun drawerClose() {
                        mDrawerLayout.closeDrawers()
                    }
                }
            }
            DEAL_VIEW -> {
                // The same nation test is repeated in onBindViewHolder, and the cast there only
                // works if both places pick the same holder class.
                return if (containsTargetNation(ServiceNationType.QB)) {
                    val view = getInflatedView(R.layout.view_main_side_deal)
                    object : HomeSideMainDealQuubeHolder(view, mCurrentUrl, viewType) {
                        override fun drawerClose() {
                            mDrawerLayout.closeDrawers()
                        }
                    }

                } else {
                    // Inflated against the parent so the layout's root size attributes are kept.
                    // Most other rows inflate with no root.
                    val view = getInflatedView(parent, R.layout.view_main_side_button_menu2)
                    object : HomeSideMainDealHolder(view, mFilePath, mCurrentUrl) {
                        override fun drawerClose() {
                            mDrawerLayout.closeDrawers()
                        }
                    }
                }
            }
            DEAL2_VIEW -> {
                val view = getInflatedView(R.layout.view_main_side_deal)
                return object : HomeSideMainDealQuubeHolder(view, mCurrentUrl, viewType) {
                    override fun drawerClose() {
                        mDrawerLayout.closeDrawers()
                    }
                }
            }
            SHARE_VIEW -> {
                val v = getInflatedView(R.layout.view_main_side_share)
                // Kept so requestUserOrderData can call setData on this share holder later.
                mHomeSideMainShareHolder = object : HomeSideMainShareHolder(v, mCurrentUrl) {
                    override fun drawerClose() {
                        mDrawerLayout.closeDrawers()
                    }
                }
                return mHomeSideMainShareHolder!!
            }
            QCOIN_VIEW -> {
                val v = getInflatedView(R.layout.view_main_side_qcoin)
                mainQCoinHolder = object : HomeSideMainQCoinHolder(v, mCurrentUrl) {
                    override fun drawerClose() {
                        mDrawerLayout.closeDrawers()
                    }
                }
                // Click handlers are attached once, at creation, rather than on every bind.
                mainQCoinHolder?.setClickListener()
                return mainQCoinHolder!!
            }
            SHARE_MENU_VIEW -> {
                // This holder closes the drawer through the shared DrawerCloseListener instead of
                // overriding drawerClose.
                val view = SideGridMenuViewHolder(getInflatedView(R.layout.view_side_grid_menu))
                view.setDrawerCloseListener(drawerCloseListener)
                return view
            }
            MYMENU_VIEW -> {
                val v: View
                // The layout is chosen from cashBackEventCount when the row is created. Only the
                // field for the kind made here is assigned, and the other field is not cleared.
                return if (PreferenceManager.getInstance(mContext).cashBackEventCount > 0) {
                    v = getInflatedView(parent, R.layout.side_mymenu_view_event)
                    mDeliveryHolder = object : MainProfileHolderEvent(v, mCurrentUrl) {
                        override fun drawerClose() {
                            mDrawerLayout.closeDrawers()
                        }
                    }
                    mDeliveryHolder?.setClickListener()
                    mDeliveryHolder!!

                } else {
                    v = getInflatedView(parent, R.layout.side_mymenu_view)
                    mProfileHolder = object : MainProfileHolder(v, mCurrentUrl) {
                        override fun drawerClose() {
                            mDrawerLayout.closeDrawers()
                        }
                    }
                    mProfileHolder?.setClickListener()
                    mProfileHolder!!
                }
            }
            ALL_CATEGORY_VIEW -> {
                // Same as getInflatedView(parent, id): it inflates against the parent without
                // attaching.
                val viewGroup = LayoutInflater.from(mContext).inflate(R.layout.view_side_menu_category, parent, false)
                return object : HomeSideMenuCategoryHolder(viewGroup, mFilePath) {
                    override fun drawerClose() {
                        mDrawerLayout.closeDrawers()
                    }
                }
            }
            SHIPTO_VIEW -> {
                val viewGroup = getInflatedView(R.layout.view_main_side_shipto)
                return object : ShipToViewHolder(viewGroup) {
                    override fun drawerClose() {
                        mDrawerLayout.closeDrawers()
                    }
                }
            }

            else -> {
                // Unknown types get a blank View. onBindViewHolder does nothing for them.
                return EmptyViewHolder(View(mContext))
            }
        }
    }

    /**
     * With a parent and attachToRoot false, the root's layout_ attributes become LayoutParams from
     * the parent, but the view is not added to it.
     */
    private fun getInflatedView(parent: ViewGroup, id: Int): View {
        return LayoutInflater.from(mContext).inflate(id, parent, false)
    }

    /**
     * With a null root, the root element's layout_ attributes are dropped, and RecyclerView
     * supplies default LayoutParams.
     */
    private fun getInflatedView(id: Int): View {
        return LayoutInflater.from(mContext).inflate(id, null)
    }

    /**
     * Dispatches on the row type and casts the holder to the class onCreateViewHolder made for
     * that type. Each type reads a fixed key of mSideDataMap, and a missing key passes null to the
     * holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        when (holder.itemViewType) {
            QBOX_VIEW -> {
                val qboxHolder = holder as HomeSideMainQboxHolder
                qboxHolder.bindData(mSideDataMap["button_menu"])
            }
            DEAL_VIEW -> {
                // In QB the deal row shows "button_menu" and the second deal row shows
                // "button_menu2". Elsewhere "button_menu" goes to the Qbox row and "button_menu2"
                // goes to this deal row.
                if (containsTargetNation(ServiceNationType.QB)) {
                    val loginDealHolder = holder as HomeSideMainDealQuubeHolder
                    loginDealHolder.bindData(mSideDataMap["button_menu"])
                } else {
                    val loginDealHolder = holder as HomeSideMainDealHolder
                    loginDealHolder.bindData(mSideDataMap["button_menu2"])
                }

            }
            DEAL2_VIEW -> {
                val loginDealHolder = holder as HomeSideMainDealQuubeHolder
                loginDealHolder.bindData(mSideDataMap["button_menu2"])

            }
            SHARE_MENU_VIEW -> {
                val shareMenuHolder = holder as SideGridMenuViewHolder
                shareMenuHolder.bind(mSideDataMap["Share"])
            }
            SERVICE_MENU2_VIEW -> {
                val serviceMenuHolder = holder as HomeSideMainMenu2Holder
                serviceMenuHolder.bindData(mSideDataMap["menu2"])
            }
            SERVICE_MENU3_VIEW -> {
                val serviceMenuHolder = holder as HomeSideMainMenu2Holder
                serviceMenuHolder.bindData(mSideDataMap["menu3"])
            }
            ETC_NAVIGATION_VIEW -> {
                val serviceMenuHolder = holder as HomeSideMainETCHolder
                serviceMenuHolder.bindData(mSideDataMap["navigation"])
            }
            LOGIN_VIEW -> {
                val loginHolder = holder as HomeSideMainSignHolder
                loginHolder.bindView()
            }
            LANGUAGE_VIEW -> {
                val languageViewHolder = holder as LanguageViewHolder
                languageViewHolder.bindViewHolder()
            }
            CURRENCY_VIEW -> {
                val currencyHolder = holder as HomeSideMainCurrencyHolder
                currencyHolder.setCurrencyData()
            }
            SHIPTO_VIEW -> {
                val shipToHolder = holder as ShipToViewHolder
                // shipToList is never null here; setData replaces a null section list with an
                // empty one.
                shipToHolder.bindData(shipToList)
            }
            ALL_CATEGORY_VIEW -> {
                val viewHolder = holder as HomeSideMenuCategoryHolder
                // The flag is passed and then cleared, so only the first category bind after
                // setData reports an update.
                viewHolder.bindData(mSideDataMap["category_gruop_730"], isCategoryUpdated)
                isCategoryUpdated = false;
            }
            MYMENU_VIEW -> {
                // The bound holder is ignored; both cached profile holders are refreshed,
                // whichever of them exists.
                mDeliveryHolder?.refresh()

                mProfileHolder?.refresh()
            }
            DELIVERY_LOCATION_VIEW -> {
                val deliveryHolder = holder as DeliveryLocationViewHolder
                deliveryHolder.bind()
            }
            else -> {
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside mViewTypeList. RecyclerView only
     * asks for positions below getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return mViewTypeList[position]
    }

    /**
     * Stores the new data and path and flags the category as updated. The map, row order and
     * ship-to list are rebuilt only when the list is non-empty. With an empty list, the earlier
     * rows stay in place.
     */
    fun setData(sideMenuList: SideMenuDataList, filePath: String) {
        mSideData = sideMenuList
        mFilePath = filePath
        isCategoryUpdated = true

        if (sideMenuList.size > 0) {
            setItemData()

            for (item in mSideData) {
                // Every matching entry overwrites shipToList and the ShipToDataHelper copy, so the
                // last "ship_to_nation" entry wins.
                if (item.title == "ship_to_nation") {
                    shipToList = if (item.subItemList == null) {
                        ArrayList()
                    } else {
                        item.subItemList
                    }
                    ShipToDataHelper.getInstance().setShipToList(shipToList)
                }
            }
        }
    }

    /**
     * Items whose priority is one of these values are dropped from the two category sections by
     * isContain.
     */
    private val extraGroup = intArrayOf(108, 109, 110, 111)

    /**
     * A null priority matches nothing, so items without a priority are always kept.
     */
    private fun isContain(number: Int?): Boolean {
        var isIn = false
        for (i in extraGroup) {
            if (number == i) {
                isIn = true
                break
            }
        }
        return isIn
    }

    /**
     * Two layouts are accepted. Exactly five entries are read by position: 0 is menu, 1 is event,
     * 2 is navigation and 4 is button_menu, while index 3 is not read. Any other count is read by
     * each entry's title.
     */
    private fun setItemData() {
        val length = mSideData.size
        val lang = DefaultDataManager.getInstance(mContext).languageType
        if (length == 5) {
            mSideDataMap["menu"] = mSideData[0].subItemList
            mSideDataMap["event"] = mSideData[1].subItemList
            mSideDataMap["navigation"] = mSideData[2].subItemList
            mSideDataMap["button_menu"] = mSideData[4].subItemList
            if (!containsTargetNation(ServiceNationType.QB)) {
                mSideDataMap["button_menu2"] = mSideData.getOrNull(8)?.subItemList
            }
        } else {
            // Each title gets one rule. "event" always takes the list for the current language.
            // "push_info" does so only for US or QB; in other nations it falls through to the last
            // branch and stores the raw list. The two category titles are filtered, and everything
            // else is stored as it came.
            for (index in 0 until length) {
                val title = mSideData[index].title
                if (title == "event") {
                    mSideDataMap[title] = mSideData[index].getMultiLangSubItemList(lang)
                } else if (title == "push_info" && containsTargetNation(ServiceNationType.US, ServiceNationType.QB)) {
                    mSideDataMap[title] = mSideData[index].getMultiLangSubItemList(lang)
                } else if (title == "category_area") {
                    // A null or empty category list leaves the key untouched, so any earlier list
                    // for that title stays.
                    val subItemList = mSideData[index].subItemList
                    if (subItemList != null && subItemList.size > 0) {
                        val resubItemList = ArrayList<SideMenuDataList.SecondDepthData>()
                        for (i in subItemList) {
                            if (!isContain(i.priority)) {
                                resubItemList.add(i)
                            }
                        }
                        // Moves items of type "C" (any case) ahead of all others. sortWith is
                        // stable, so each group keeps its input order. For example, types A, c, B,
                        // C become c, C, A, B.
                        resubItemList.sortWith(Comparator { o1, o2 ->
                            when {
                                o1 == null || o2 == null -> 0
                                "C".equals(o1.type, true) -> if ("C".equals(o2.type, true)) 0 else -1
                                "C".equals(o2.type, true) -> 1
                                else -> 0
                            }
                        })
                        mSideDataMap[title] = resubItemList
                    }
                } else if (title == "category_gruop_730") {
                    // Gets the same priority filter as "category_area" but no reordering.
                    val subItemList = mSideData[index].subItemList
                    if (subItemList != null && subItemList.size > 0) {
                        val resubItemList = ArrayList<SideMenuDataList.SecondDepthData>()
                        for (i in subItemList) {
                            if (!isContain(i.priority)) {
                                resubItemList.add(i)
                            }
                        }
                        mSideDataMap[title] = resubItemList
                    }
                } else {
                    mSideDataMap[title] = mSideData[index].subItemList
                }
            }
        }

        setItemTypeView()
    }

    /**
     * Rebuilds the row order from scratch. The profile row always comes first and the login row is
     * always present. Every other row depends on nation, package, login state or a non-empty
     * section in mSideDataMap. It is public so the login event can reorder rows without reloading
     * data.
     */
    fun setItemTypeView() {
        mViewTypeList.clear()
        mViewTypeList.add(MYMENU_VIEW)

        if (containsTargetNation(ServiceNationType.QB)) {
            mViewTypeList.add(QCOIN_VIEW)
        }

        mViewTypeList.add(LANGUAGE_VIEW)

        if (containsTargetNation(ServiceNationType.US, ServiceNationType.SG, ServiceNationType.QB)) {
            mViewTypeList.add(CURRENCY_VIEW)
        }

        if (containsTargetNation(ServiceNationType.US, ServiceNationType.SG, ServiceNationType.QB)) {
            mViewTypeList.add(SHIPTO_VIEW)
        }
        // Qstyle
        val loaction = PreferenceManager.getInstance(mContext).deliveryLocation
        // The stored location is split on "|". For "A|B" the first part is "A" and the row is
        // shown. An empty stored string gives one empty part, so no row is added.
        var parsedLocation = loaction.split("\\|".toRegex()).toTypedArray()
        if (AppUtils.isQStyleInPackage(mContext) && parsedLocation.isNotEmpty() && parsedLocation[0].isNotEmpty()) {
            mViewTypeList.add(DELIVERY_LOCATION_VIEW)
        }
        // Category
        val categoryList = mSideDataMap["category_gruop_730"]
        if (categoryList != null && categoryList.size > 0) {
            mViewTypeList.add(ALL_CATEGORY_VIEW)
        }
        // Quick Menu
        val quickMenuList = mSideDataMap["button_menu"]

        if (quickMenuList != null && quickMenuList.size > 0) {
            if (containsTargetNation(ServiceNationType.QB)) {
                mViewTypeList.add(DEAL_VIEW)
            } else {
                mViewTypeList.add(QBOX_VIEW)

            }
        }
        // Quick Menu2;
        val quickMenuList2 = mSideDataMap["button_menu2"]

        // The second quick menu needs at least four entries, while the first needs only one.
        if (quickMenuList2 != null && quickMenuList2.size >= 4) {
            if (containsTargetNation(ServiceNationType.QB)) {
                mViewTypeList.add(DEAL2_VIEW)
            } else {
                mViewTypeList.add(DEAL_VIEW)
            }
        }

        val loginInfoValue = PreferenceLoginManager.getInstance(mContext).loginInfoValue
        // Share
        if (!AppUtils.isWeMakePriceWorldPackageAnd(mContext)) {
            if (loginInfoValue != null) {
                mViewTypeList.add(SHARE_VIEW)
                val shareMenuList = mSideDataMap["Share"]
                // Only an empty "Share" list hides the grid. A missing key still adds the grid
                // row, which is then bound with null.
                if (shareMenuList == null || shareMenuList.size != 0) {
                    mViewTypeList.add(SHARE_MENU_VIEW)
                }
            }
        }

        // Service Menu3 (sellers only)
        if (loginInfoValue != null && loginInfoValue.isSeller) {
            // The seller menu is checked only when login info exists and marks a seller.
            if (mSideDataMap["menu3"] != null && mSideDataMap["menu3"]!!.size > 0) {
                mViewTypeList.add(SERVICE_MENU3_VIEW)
            }
        }

        // Service Menu2
        val serviceMenuList = mSideDataMap["menu2"]
        if (serviceMenuList != null && serviceMenuList.size > 0) {
            mViewTypeList.add(SERVICE_MENU2_VIEW)
        }

        // ETC Navigation
        val etcList = mSideDataMap["navigation"]
        if (etcList != null && etcList.size > 0) {
            mViewTypeList.add(ETC_NAVIGATION_VIEW)
        }

        // The login row is always present, and it comes after all the optional rows.
        mViewTypeList.add(LOGIN_VIEW)

        if (!AppUtils.isWeMakePriceWorldPackageAnd(mContext)) {
            mViewTypeList.add(COMPANY_INTRODUCE)
        }

    }

    /**
     * Reaches only holders that have already been created; before that, each safe call does
     * nothing.
     */
    fun requestUserOrderData() {
        mDeliveryHolder?.requestApiForOrderCount()
        mProfileHolder?.requestApiForOrderCount()
        mHomeSideMainQboxHolder?.requestAPIForMyItemCount()
        mHomeSideMainShareHolder?.setData()
    }

    /**
     * Does nothing until the QCoin row has been created, which only happens in QB.
     */
    fun requestQcoinData() {
        mainQCoinHolder?.requestQcoinAPI()
    }


    /**
     * Must run before the first drawer close request from any row.
     */
    fun setDrawer(drawer: SideDrawerLayout) {
        mDrawerLayout = drawer
    }

    /**
     * A placeholder holder for row types that onCreateViewHolder does not know.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Read only when holders are created, so it must be set before the list lays out rows for it
     * to reach them.
     */
    fun setCurrentUrl(currentUrl: String) {
        mCurrentUrl = currentUrl
    }

    /**
     * Stored only; nothing shown in this adapter reads pageType.
     */
    fun setPageType(pageType: Int) {
        this.pageType = pageType
    }

    /**
     * Only "refresh_login_info" is handled. It rebuilds the row order, because the share and
     * seller rows depend on login info, but it leaves mSideDataMap as it is.
     */
    fun onEvent(eventObj: QshoppingEventObj) {
        when (eventObj.getmEventMethodName()) {
            "refresh_login_info" -> {
                setItemTypeView()
            }
        }
    }

    /**
     * Shared by every SideGridMenuViewHolder. It reads mDrawerLayout only when close is called,
     * not when the listener is built.
     */
    private val drawerCloseListener: DrawerCloseListener = object : DrawerCloseListener {
        override fun close() {
            mDrawerLayout.closeDrawers()
        }

    }

    /**
     * Callback a holder can receive in place of overriding drawerClose.
     */
    interface DrawerCloseListener {
        fun close()
    }
}
