/*
 * Builds a RecyclerView with up to three rows for picking a delivery (ship-to) nation: a main list
 * of nations that carry a display order, a divider, and the full nation list. The bind methods
 * sort the incoming data and derive the main list, with the ALL entry first and then the selected
 * nation or the previously used quick-ship nations, and then register the row types.
 * onCreateViewHolder makes one holder per list, and onBindViewHolder pushes the lists, the
 * listener and the current selection into it. Both holders share the selected code and name stored
 * in this adapter, and a change in one refreshes the other's inner adapter. setListener must be
 * called before rows bind, because binding dereferences the listener with !!; saveData writes the
 * resolved code to preferences.
 */
package net.sytador.common.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

import net.sytador.common.R
import net.sytador.common.adapter.BaseSettingAdapter.LayerType
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.ShipToDispOrderComparator
import net.sytador.common.utils.VariousViewRecyclerViewAdapter
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.ExpandSettingView.ItemChangeListener
import net.sytador.common.views.TotalSettingShipToViewHolder

/** RecyclerView사용, TotalSettingShipToViewHolder 사용
 */
class TotalSettingShipToAdapter(private val mContext: Context,
                                nationCode: String,
                                nationName: String) : VariousViewRecyclerViewAdapter() {

    /**
     * ALL_NATIONS is the fallback selection code and the key used to fetch the "all nations" name
     * from NationHashMap.
     */
    companion object {
        private const val ALL_NATIONS = "ALL"
    }

    /**
     * View type ids for the three rows; MAIN_NATION is 0.
     */
    private val DIVIDER = 1
    private val ENTIRE_NATION = 2

    private var MAIN_NATION = 0
    /**
     * These hold the most recently created holder of each type, so that each holder can refresh
     * the other and selectedNationName can read from the entire-list holder.
     */
    var mainShipToViewHolder: TotalSettingShipToViewHolder? = null      // main ship to
    var entireShipToViewHolder: TotalSettingShipToViewHolder? = null    // entire ship to

    private var mListener: ItemChangeListener? = null
    private var mainShipToList = arrayListOf<SecondDepthData>()             // main ship to list
    private var entireShipToList = arrayListOf<SecondDepthData>()           // entire ship to list
    var mSelectedNationCode = ""
    var mSelectedNationName = ""
    /**
     * Set by checkContainNationCode to the item matching the selected code; it is not cleared when
     * no match is found, so it can keep an item from an earlier bind.
     */
    private var mSelectedItem: SecondDepthData? = null

    init {
        init(nationCode, nationName)
    }

    /**
     * An empty nationCode is replaced with AppUtils.getFirstShipToNation, but the given name is
     * kept even when the code was replaced.
     */
    private fun init(nationCode: String, nationName: String) {
        if (!TextUtils.isEmpty(nationCode)) {
            mSelectedNationCode = nationCode
        } else {
            mSelectedNationCode = AppUtils.getFirstShipToNation(mContext)
        }
        mSelectedNationName = nationName
    }

    /**
     * Rows are rebuilt only when the entire list has items; empty data leaves the previous types.
     * For example, a non-empty main list gives the types [0, 1, 2], and an empty one gives [2]
     * only.
     */
    private fun setItemTypeView() {
        if (entireShipToList.isNotEmpty()) {
            clearViewTypeList()
            if (mainShipToList.isNotEmpty()) {
                addViewType(MAIN_NATION)
                addViewType(DIVIDER)
            }
            addViewType(ENTIRE_NATION)
        }
    }

    /**
     * Each branch inflates the layout and stores the holder in its field before returning it. Both
     * nation holders read the selection through the getters, so they always see the adapter's
     * current code and name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            MAIN_NATION -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.view_setting_ship_to_layout, parent, false)
                mainShipToViewHolder = object : TotalSettingShipToViewHolder(view, LayerType.SITE_LAYER) {
                    override fun getSelectedName(): String = mSelectedNationName
                    override fun getSelectedCode(): String = mSelectedNationCode
                    override fun changeSelectedNation(code: String, name: String) {     // 선택한 Nation Data
                        mSelectedNationCode = code
                        mSelectedNationName = name
                        if (entireShipToViewHolder != null) {
                            entireShipToViewHolder!!.adapter.notifyDataSetChanged()
                        }
                    }
                }
                return mainShipToViewHolder!!
            }
            DIVIDER -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.view_setting_ship_to_divider, parent, false)
                return object : RecyclerView.ViewHolder(view) {}
            }
            ENTIRE_NATION -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.view_setting_ship_to_layout, parent, false)
                entireShipToViewHolder = object : TotalSettingShipToViewHolder(view, LayerType.SITE_LAYER) {
                    override fun getSelectedName(): String = mSelectedNationName
                    override fun getSelectedCode(): String = mSelectedNationCode
                    override fun changeSelectedNation(code: String, name: String) {     // 선택한 Nation Data
                        mSelectedNationCode = code
                        mSelectedNationName = name
                        if (mainShipToViewHolder != null) {
                            mainShipToViewHolder!!.adapter.notifyDataSetChanged()
                        }
                    }
                }
                return entireShipToViewHolder!!
            }
        }
        // Unknown view types get a blank placeholder view.
        return EmptyViewHolder(View(mContext))
    }

    /**
     * Binding goes through the stored holder fields, not the holder parameter. The main holder
     * receives both lists, while the entire holder receives null for the main list. Calling
     * changeSelectedNation here reapplies the selection and notifies the other holder's inner
     * adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when {
            viewType == MAIN_NATION -> {
                if (mainShipToViewHolder != null) {
                    mainShipToViewHolder!!.bindData(mainShipToList, entireShipToList)
                    mainShipToViewHolder!!.setListener(mListener!!)
                    mainShipToViewHolder!!.changeSelectedNation(mSelectedNationCode, mSelectedNationName)
                }
            }
            viewType == ENTIRE_NATION -> {
                if (entireShipToViewHolder != null) {
                    entireShipToViewHolder!!.bindData(null, entireShipToList)
                    entireShipToViewHolder!!.setListener(mListener!!)
                    entireShipToViewHolder!!.changeSelectedNation(mSelectedNationCode, mSelectedNationName)
                }
            }
        }
    }

    /**
     * Before the entire-list holder exists, the name is resolved from entireShipToList by a
     * case-insensitive code match; with no match, it falls back to the ALL name.
     */
    val selectedNationName: String get() {
        var name = ""
        if (entireShipToViewHolder == null) {
            var selectedInfo: SecondDepthData? = null
            for (dataItem in entireShipToList) {
                if (dataItem.nationCode.equals(mSelectedNationCode, true)) {
                    selectedInfo = dataItem
                    break
                }
            }
            name = if (selectedInfo != null)
                getNationName(selectedInfo.nationCode, selectedInfo.title)
            else
                getNationName("", ALL_NATIONS)
        } else {
            name = entireShipToViewHolder!!.selectedNationName
        }
        return name
    }

    /**
     * An empty selection code is reported as "ALL".
     */
    val selectedNationCode: String get() {
        return if (TextUtils.isEmpty(mSelectedNationCode)) return "ALL" else mSelectedNationCode
    }

    fun saveData() {
        PreferenceManager.getInstance(mContext).setDeliveryNationCd(mContext, selectedNationCode)
    }

    fun setListener(listener: ItemChangeListener?) {
        this.mListener = listener
    }

    /**
     * The list is sorted in place and becomes entireShipToList itself, so removing the ALL entry
     * later also changes the caller's list.
     */
    fun bind(data: ArrayList<SecondDepthData>?, oldQuickShip: List<String>?) {
        data?.run {

            // selectedItem 없으면 default Nation으로 대체
            checkContainNationCode(this)
            this.sort()
            entireShipToList = this

            // old QuickShip List
            val oldDataToList = arrayListOf<SecondDepthData>()
            // Each quick-ship code is matched case-insensitively to the first item with that code;
            // blank or unmatched codes are dropped. The selected item is then moved to the front
            // of this list.
            if (oldQuickShip != null && oldQuickShip.isNotEmpty()) {
                for (quickShipItem in oldQuickShip) {
                    for (dataItem in entireShipToList) {
                        if (quickShipItem.isNotEmpty() && quickShipItem.equals(dataItem.nationCode, true)) {
                            oldDataToList.add(dataItem)
                            break
                        }
                    }
                }

                if (mSelectedItem != null) {
                    // oldDataToList에 mSelectedItem column이 있으면 제거
                    if (oldDataToList.contains(mSelectedItem)) {
                        oldDataToList.remove(mSelectedItem)
                    }
                    // oldDataToList 처음에 mSelectedItem column 추가
                    oldDataToList.add(0, mSelectedItem!!)
                }
            }

            // dispOrder가 존재하는 column만 mainShipToList에 add
            mainShipToList = arrayListOf<SecondDepthData>()
            for (dataItem in this) {
                // Only items with a non-empty displayOrder go into the main list.
                if (dataItem.displayOrder != null && dataItem.displayOrder.isNotEmpty()) {
                    mainShipToList.add(dataItem)
                }
            }

            mainShipToList.sortWith(ShipToDispOrderComparator())
            // The ALL entry is placed first in the main list, but only when that list has items.
            // If the data has an item with an empty or "ALL" code, that item moves from the entire
            // list into the main list; otherwise a new ALL item is created.
            if (mainShipToList.isNotEmpty()) { // all nation
                var allNationItemIndex = -1
                for ((index, dataItem) in entireShipToList.withIndex()) {
                    if (dataItem != null && (dataItem.nationCode.isEmpty() || dataItem.nationCode.equals("ALL", true))) {
                        allNationItemIndex = index
                        break
                    }
                }
                if (allNationItemIndex == -1) {
                    val allNation = SecondDepthData("0", "", "ALL", "Y", "")
                    mainShipToList.add(0, allNation)
                } else {
                    mainShipToList.add(0, entireShipToList[allNationItemIndex])
                    entireShipToList.removeAt(allNationItemIndex)
                }
            }

            // The ALL entry is kept out of the quick-ship list, and quick-ship items are removed
            // from the main list so that they are not duplicated. For example, main [ALL, KR, US,
            // JP] with old [JP, US] becomes [ALL, KR] here, and [ALL, JP, US, KR] after the insert
            // below.
            if (oldDataToList.isNotEmpty()) { // old quick ship data
                if (mainShipToList.isNotEmpty()) {
                    oldDataToList.remove(mainShipToList[0])
                }
                oldDataToList.forEach {
                    if (mainShipToList.contains(it)) {
                        mainShipToList.remove(it)
                    }
                }
            } else {
                // Without quick-ship history, the selected item goes directly after ALL. For
                // example, [ALL, KR, US] with US selected becomes [ALL, US, KR]. If the item is
                // not in the main list, indexOf returns -1, nothing is removed, and it is still
                // inserted at index 1.
                if (mSelectedItem != null) {
                    val selectedIndex = mainShipToList.indexOf(mSelectedItem)
                    if (selectedIndex != 0) {
                        if (mainShipToList.contains(mSelectedItem)) {
                            mainShipToList.removeAt(selectedIndex)
                        }
                        if (mainShipToList.size > 0) {
                            mainShipToList.add(1, mSelectedItem!!)
                        }
                    }
                }
            }
            if (oldDataToList.isNotEmpty() && mainShipToList.size > 0) {
                mainShipToList.addAll(1, oldDataToList)
            }

            setItemTypeView()
            notifyDataSetChanged()
        }
    }

    /**
     * Works the same as the overload above but without quick-ship ordering, and sorts the main
     * list by displayOrderInt.
     */
    fun bind(data: ArrayList<SecondDepthData>?) {
        data?.run {

            // selectedItem 없으면 default Nation으로 대체
            checkContainNationCode(this)
            this.sort()
            entireShipToList = this

            // dispOrder가 존재하는 column만 mainShipToList에 add
            val filterList = arrayListOf<SecondDepthData>()
            this.forEach {
                if (it.displayOrder != null && it.displayOrder.isNotEmpty()) {
                    filterList.add(it)
                }
            }
            mainShipToList = filterList
            Collections.sort(mainShipToList) { o1, o2 -> o1.displayOrderInt.compareTo(o2.displayOrderInt) }

            if (mainShipToList.isNotEmpty()) { // all nation in first position
                var allNationItemIndex = -1
                for ((index, dataItem) in entireShipToList.withIndex()) {
                    if (dataItem != null && (dataItem.nationCode.isEmpty() || dataItem.nationCode.equals("ALL", true))) {
                        allNationItemIndex = index
                        break
                    }
                }
                if (allNationItemIndex == -1) {
                    val allNation = SecondDepthData("0", "", "ALL", "Y", "")
                    mainShipToList.add(0, allNation)
                } else {
                    mainShipToList.add(0, entireShipToList[allNationItemIndex])
                    entireShipToList.removeAt(allNationItemIndex)
                }
            }

            if (mSelectedItem != null) {
                val selectedIndex = mainShipToList.indexOf(mSelectedItem)
                if (selectedIndex != 0) {
                    if (mainShipToList.contains(mSelectedItem)) {
                        mainShipToList.removeAt(selectedIndex)
                    }
                    if (mainShipToList.size > 0) {
                        mainShipToList.add(1, mSelectedItem!!)
                    }
                }
            }

            setItemTypeView()
            notifyDataSetChanged()
        }
    }

    /**
     * Only the stored selection changes here; the rows are not redrawn until the next bind or
     * notify.
     */
    fun update(nationCode: String, nationName: String) {
        init(nationCode, nationName)
    }

    /**
     * The loop has no break, so if several items share the code, the last match becomes
     * mSelectedItem. A selection of "ALL" counts as contained when the list has any non-null item.
     * When nothing matches, or the data is empty, the code is cleared, and selectedNationCode then
     * reports it as "ALL".
     */
    private fun checkContainNationCode(data: ArrayList<SecondDepthData>) {
        var isContain = false
        for (dataItem in data) {
            dataItem?.let {
                if (it.nationCode.equals(mSelectedNationCode, true) || mSelectedNationCode.equals(ALL_NATIONS, true))
                    isContain = true
                if (it.nationCode.equals(mSelectedNationCode, true))
                    mSelectedItem = it
            }
        }
        if (!isContain) {
            mSelectedNationCode = ""
        }
    }

    /**
     * The code, or ALL when the code is empty, is looked up in NationHashMap. If the map has no
     * name, the given name is used, or the ALL name when the given name is empty. If the map does
     * have a name but the code is absent from a non-empty entireShipToList, the ALL name is used
     * instead. For example, "KR" mapped but not listed gives the ALL name. A null result becomes
     * "".
     */
    private fun getNationName(code: String, name: String?): String {
        val compareCode = if (TextUtils.isEmpty(code)) ALL_NATIONS else code

        var nationName = NationHashMap.getInstance()[compareCode]
        if (TextUtils.isEmpty(nationName)) {
            nationName = if (name.isNullOrEmpty()) NationHashMap.getInstance()[ALL_NATIONS] else name

        } else if (entireShipToList.isNotEmpty()) {
            var index = 0
            for (i in entireShipToList) {
                if (compareCode.equals(ALL_NATIONS, true) || compareCode.equals(i.nationCode, true)) { break }
                index++
            }
            if (index == entireShipToList.size) {
                nationName = NationHashMap.getInstance()[ALL_NATIONS]
            }
        }
        return nationName ?: ""
    }

    /**
     * Placeholder holder for view types this adapter does not recognize.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
