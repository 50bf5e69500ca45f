/*
 * Shows a modal settings dialog where the user picks a language, a currency and a ship-to nation,
 * and saves them when it closes. The constructor builds three adapters and fills each list from a
 * built-in default list: SG for the QStyle IN package, QB otherwise. The language and currency
 * helpers then replace those lists through callbacks, and an EventBus subscription and a
 * locale-based nation recommendation can rebind the ship-to and currency choices later. The save
 * button closes the dialog only when all three adapters hold a selection. The overridden dismiss
 * saves each adapter, sends the choices to the web layer and reopens the intro screen if the
 * language changed.
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.adapter.BaseSettingAdapter
import net.sytador.common.adapter.TotalSettingCurrencyAdapter
import net.sytador.common.adapter.TotalSettingLanguageAdapter
import net.sytador.common.adapter.TotalSettingShipToAdapterQSTL
import net.sytador.common.adapter.TotalSettingShipToAdapterQb
import net.sytador.common.databinding.ViewTotalSettingDialogBinding
import net.sytador.common.jsonentity.ContentsLanguageList
import net.sytador.common.jsonentity.GroupDataList
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CommApplicationUtils
import net.sytador.common.utils.CurrencyDataHelper
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.RxSelector
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.ShipToDataHelper
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.network.api.GetSelectNationList
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener
import net.sytador.qlibrary.eventbus.EventBus

class TotalSettingDialog(context: Context) : Dialog(context) {
    private val mLanguageAdapter: TotalSettingLanguageAdapter
    private val mCurrencyAdapter: TotalSettingCurrencyAdapter
    /**
     * The concrete ship-to adapter is chosen by package type. The grid layout code in
     * setShipToList casts it to the Qb variant, and it does so only on the branch where that
     * variant was created.
     */
    private val mShipToAdapter: BaseSettingAdapter<out Comparable<*>?>
    /**
     * Keeps the last ship-to list handed to setShipToList, so that the event handler and the
     * recommendation callback can rebind the adapter without refetching.
     */
    private var shipToList = ArrayList<SecondDepthData>()

    /**
     * One RxSelector instance is passed to all three list views as their shared observer.
     */
    private val mSelector: RxSelector
    private lateinit var binding: ViewTotalSettingDialogBinding

    init {
        mLanguageAdapter = TotalSettingLanguageAdapter(context, BaseSettingAdapter.LayerType.SIDE_MENU_LAYER)
        mCurrencyAdapter = TotalSettingCurrencyAdapter(context, BaseSettingAdapter.LayerType.SIDE_MENU_LAYER)
        // The same isQStylePackage check decides the layout manager in setShipToList, so the
        // adapter type and the layout must stay in step.
        mShipToAdapter = if (AppUtils.isQStylePackage(context))
            TotalSettingShipToAdapterQSTL(context)
        else
            TotalSettingShipToAdapterQb(context)

        mSelector = RxSelector()
        // The dialog registers itself here and unregisters in dismiss, so onEvent only receives
        // events while the dialog is open.
        EventBus.getDefault().register(this)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ViewTotalSettingDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        // Consuming KEYCODE_BACK for every key action makes back do nothing. Together with
        // setCanceledOnTouchOutside(false), this leaves the save button as the user's only way to
        // close the dialog.
        setOnKeyListener(DialogInterface.OnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@OnKeyListener true
            }
            false
        })
        binding.settingSaveBtn.setOnClickListener { view: View? ->
            if (mLanguageAdapter.selectedItem == null || mCurrencyAdapter.selectedItem == null
                || mShipToAdapter.selectedItem == null) {
                return@setOnClickListener
            }
            // Only the QStyle IN package or a QB target nation records the first-install state.
            // Other builds close without touching it.
            if (AppUtils.isQStylePackageAndIN(CommApplication.sAppContext)
                || ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                DefaultDataManager.getInstance(CommApplication.sAppContext).appFirstInstalled()
            }
            dismiss()
        }
        binding.settingLanguageList.setTitle(context.getString(R.string.setting_language))
        binding.settingLanguageList.setObserver(mSelector)
        binding.settingCurrencyList.setTitle(context.getString(R.string.setting_currency))
        binding.settingCurrencyList.setObserver(mSelector)
        binding.settingShipToList.setTitle(context.getString(R.string.home_side_ship_to))
        binding.settingShipToList.setObserver(mSelector)

        // The default currency is set before any currency list is bound, and setCurrencyList later
        // reads a currency code from the application info to choose its initial position.
        CommApplicationUtils.setDefaultCurrency(CommApplication.sAppContext)
        // The built-in lists are bound first so that the dialog is never empty. The asynchronous
        // helper callbacks below call the same setters and overwrite these lists when their
        // content arrives.
        if (AppUtils.isQStylePackageAndIN(context)) {
            setLanguageList(ContentsLanguageList.getDefaultList(ServiceNationType.SG.name))
            setCurrencyList(GroupDataList.getDefaultList(ServiceNationType.SG.name))
            val defaultList = ShipToDataHelper.getDefaultList(ServiceNationType.SG.name)
            setShipToList(defaultList)
        } else {
            setLanguageList(ContentsLanguageList.getDefaultList(ServiceNationType.QB.name))
            setCurrencyList(GroupDataList.getDefaultList(ServiceNationType.QB.name))
            val defaultList = ShipToDataHelper.getDefaultList(ServiceNationType.QB.name)
            setShipToList(defaultList)
        }

        LanguageDataHelper.getInstance().getContentsFromSettingDialog { list: ContentsLanguageList? -> setLanguageList(list) }
        CurrencyDataHelper.getInstance().getContents { list: GroupDataList? -> setCurrencyList(list) }
        // Runs last, after the default lists are bound, because its callback selects positions
        // inside those adapters.
        optimizeSelectedCurrencyAndShipTo()
    }

    private fun loadSideMenuContents() {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(this,
                "ContentsHomeSideMenu3", "Contents.json",
                SideMenuDataList::class.java, object : OnContentsManagerListener {
                    override fun <T> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData, parsingObject: T?) {
                        if (parsingObject == null) {
                            return
                        }

                        val handDataModelList = parsingObject as SideMenuDataList
                        if (handDataModelList.size > 0) {
                            for (data in handDataModelList) {
                                if (data != null && "ship_to_nation" == data.title) {
                                    val subItemList = data.subItemList
                                    setShipToList(subItemList)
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
     * A null list becomes an empty list, so the adapter is always rebound. The header text is then
     * refreshed from whatever the adapter now reports as selected.
     */
    fun setLanguageList(list: ContentsLanguageList?) {
        var list = list
        if (list == null) {
            list = ContentsLanguageList()
        }

        mLanguageAdapter.bind(list)
        binding.settingLanguageList.setGridLayoutManager()
        binding.settingLanguageList.setAdapter(mLanguageAdapter)
        binding.settingLanguageList.setSelectedItemText(mLanguageAdapter.selectedItem)
    }

    private fun setCurrencyList(list: GroupDataList?) {
        var list = list
        if (list == null) {
            list = GroupDataList()
        }

        mCurrencyAdapter.bind(list)
        binding.settingCurrencyList.setGridLayoutManager()
        binding.settingCurrencyList.setAdapter(mCurrencyAdapter)
        binding.settingCurrencyList.setSelectedItemText(mCurrencyAdapter.selectedItem)
        // An empty list still gets bound, which clears the view, but no position is clicked.
        if (list.size <= 0) {
            return
        }

        // The QStyle IN package prefers currencyCode, and every other build uses
        // exchangeCurrencyCode. If that code is empty, position stays 0 and the first currency is
        // selected. Otherwise the adapter's getPosition result is selected.
        val defCurrencyCode = if (AppUtils.isQStylePackageAndIN(
                CommApplication.sAppContext)
        ) AppInitializer.sApplicationInfo.currencyCode
        else AppInitializer.sApplicationInfo.exchangeCurrencyCode
        var position = 0
        if (!TextUtils.isEmpty(defCurrencyCode)) {
            position = mCurrencyAdapter.getPosition(defCurrencyCode)
        }
        mCurrencyAdapter.onClick(position)
    }

    fun setShipToList(list: ArrayList<SecondDepthData>) {
        // Replaces the reference rather than copying the list, so later changes the caller makes
        // to the list are seen by the next rebind.
        shipToList = list

        val isQStyleSG = AppUtils.isQStylePackage(context)
        if (isQStyleSG) {
            binding.settingShipToList.setLinearLayoutManager()
        } else {
            // In the two-column grid, the divider row reported by the adapter spans both columns
            // and every other item takes one column.
            val spanCount = 2
            val gridLayoutManager = GridLayoutManager(context, spanCount)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val adapter = mShipToAdapter as TotalSettingShipToAdapterQb
                    return if (position == adapter.dividerItemPosition) spanCount else 1
                }
            }
            val space = DisplayUtils.dpToPixel(10.0f)
            binding.settingShipToList.setLayoutManager(gridLayoutManager)
            // Adds left spacing to first-column items only. With dividerItemPosition 5, positions
            // 0, 2 and 4 get the space because they are even. Position 6 gets it because 6 − 5 = 1
            // is odd, while position 7 does not because 7 − 5 = 2. The divider itself gets no
            // offset.
            binding.settingShipToList.addItemDecoRation(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val currentItem = parent.getChildLayoutPosition(view)
                    val adapter = mShipToAdapter as TotalSettingShipToAdapterQb
                    val dividerPosition = adapter.dividerItemPosition
                    if (currentItem < dividerPosition) {
                        if (currentItem % 2 == 0) {
                            outRect.left = space
                        }
                    } else if (currentItem > dividerPosition) {
                        if ((currentItem - dividerPosition) % 2 != 0) {
                            outRect.left = space
                        }
                    }
                }
            })
        }

        // Binding happens after the layout manager is set, so the span lookup and the decoration
        // apply to the new list.
        mShipToAdapter.bind(shipToList)
        binding.settingShipToList.setAdapter(mShipToAdapter)
        binding.settingShipToList.setSelectedItemText(mShipToAdapter.selectedItem)
    }

    private fun unsubscribeAll() {
        if (binding.settingLanguageList != null) {
            binding.settingLanguageList.unsubscribe()
        }

        if (binding.settingCurrencyList != null) {
            binding.settingCurrencyList.unsubscribe()
        }

        if (binding.settingShipToList != null) {
            binding.settingShipToList.unsubscribe()
        }
    }

    /**
     * The order matters. The dialog unsubscribes first so that no event rebinds the adapters
     * during saving. It then saves all three adapters, sends the saved choices to the web layer
     * and starts IntroBannerActivity only if the language changed. super.dismiss runs last.
     */
    override fun dismiss() {
        EventBus.getDefault().unregister(this)
        unsubscribeAll()
        mLanguageAdapter.saveData()
        mCurrencyAdapter.saveData()
        mShipToAdapter.saveData()
        CommWebViewHolder.executeChangeMemberSettings(LanguageDataHelper.getInstance().langCodeForWeb,
            mCurrencyAdapter.selectedCurrencyCode, mShipToAdapter.selectedNation
        )

        if (mLanguageAdapter.isChangedLan) {
            val intent = Intent(context, IntroBannerActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing IntroBannerActivity and clears the
            // activities above it. The isAppFinish extra is passed for that activity to read.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("isAppFinish", true)
            context.startActivity(intent)
        }
        super.dismiss()
    }

    /**
     * Receives QshoppingEventObj posts by method name. nation_contents_loaded rebinds the stored
     * ship-to list. default_currency_fnished, compared case-insensitively, reloads the currency
     * list and sends exchangeCurrencyCode to the web layer.
     */
    fun onEvent(event: QshoppingEventObj) {
        if (event.getmEventMethodName() == "nation_contents_loaded") {
            if (mShipToAdapter == null) {
                return
            }

            // Rebinding the same shipToList lets the adapter rebuild its items against the newly
            // loaded nation content, and notifyDataSetChanged redraws them.
            mShipToAdapter.bind(shipToList)
            mShipToAdapter.notifyDataSetChanged()
            if (binding.settingShipToList != null) {
                binding.settingShipToList.setSelectedItemText(mShipToAdapter.selectedItem)
            }
        } else if (event.getmEventMethodName().equals("default_currency_fnished", ignoreCase = true)) {
            setCurrencyList(CurrencyDataHelper.getInstance().currencyList)

            // exchangeCurrencyCode 통화로 설정
            CommWebViewHolder.executeChangeCurrencyQube(AppInitializer.sApplicationInfo.exchangeCurrencyCode)
        }
    }

    // 목록에 없는 국가 설정인 경우 추천 배송 국가와 그에 맞는 통화를 선택
    private fun optimizeSelectedCurrencyAndShipTo() {
        // Returns early for an empty country code or for any of the 19 listed country codes,
        // compared case-insensitively. Only locales outside that list trigger the nation-list
        // request.
        val country = AppUtils.getSystemLocale().country
        if (TextUtils.isEmpty(country) || country.equals("th", ignoreCase = true)
            || country.equals("vn", ignoreCase = true)
            || country.equals("bn", ignoreCase = true) || country.equals("sg", ignoreCase = true)
            || country.equals("ph", ignoreCase = true)
            || country.equals("hk", ignoreCase = true) || country.equals("tw", ignoreCase = true)
            || country.equals("in", ignoreCase = true)
            || country.equals("tr", ignoreCase = true) || country.equals("sa", ignoreCase = true)
            || country.equals("ae", ignoreCase = true)
            || country.equals("au", ignoreCase = true) || country.equals("nz", ignoreCase = true)
            || country.equals("cn", ignoreCase = true)
            || country.equals("kr", ignoreCase = true) || country.equals("jp", ignoreCase = true)
            || country.equals("id", ignoreCase = true)
            || country.equals("my", ignoreCase = true) || country.equals("us", ignoreCase = true)) {
            return
        }

        GetSelectNationList.getInstance(context)
            .getNationList { _, recommend: String? ->
                if (TextUtils.isEmpty(recommend)) {
                    return@getNationList
                }
                if (binding.settingShipToList != null) {
                    // Marks the recommended nation as selected before rebinding, so the rebind and
                    // the header text reflect the recommendation. A null recommend cannot reach
                    // this line because the isEmpty check above returns first.
                    mShipToAdapter.bindSelectedShipTo(recommend ?: "")
                    mShipToAdapter.bind(shipToList)
                    mShipToAdapter.notifyDataSetChanged()
                    binding.settingShipToList.setSelectedItemText(mShipToAdapter.selectedItem)

                    //################## currency ####################################//
                    var defaultCurrency = mCurrencyAdapter.selectedCurrencyCode
                    // Looks for a QB default currency entry whose action equals the recommended
                    // nation and uses its title as the currency code. If none matches, the
                    // adapter's current currency code is kept.
                    val currencyList = GroupDataList.getDefaultList(ServiceNationType.QB.name)
                    for (item in currencyList) {
                        if (item.action == recommend) {
                            defaultCurrency = item.title
                            break
                        }
                    }
                    // An empty currency code falls back to position 0, the first currency.
                    // Otherwise getPosition finds the code, and onClick selects it the same way
                    // setCurrencyList does.
                    var currencyPosition = 0
                    if (!TextUtils.isEmpty(defaultCurrency)) {
                        currencyPosition = mCurrencyAdapter.getPosition(defaultCurrency)
                    }
                    mCurrencyAdapter.onClick(currencyPosition)
                }
            }
    }
}
