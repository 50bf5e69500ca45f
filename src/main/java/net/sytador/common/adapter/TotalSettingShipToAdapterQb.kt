/*
 * Drives a two-section ship-to nation picker. bind sorts the incoming list and takes an ALL entry
 * out of it. It builds a main list of entries that have a display order, with ALL first and the
 * selected nation second. Rows show the main list, then a divider row, then the full list.
 * Selection is held as a nation code plus a name, and every displayed or compared label goes
 * through getNationName. Clicks update the selection, refresh the rows and notify the listener;
 * saveData persists the selected code.
 */
package net.sytador.common.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData
import net.sytador.common.shopping.main.holders.EmptyViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.database.PreferenceManager

class TotalSettingShipToAdapterQb(mContext: Context) : BaseSettingAdapter<SecondDepthData>(mContext, BaseSettingAdapter.LayerType.SIDE_MENU_LAYER) {

    /**
     * Entries with a non-empty display order. After bind, ALL is at index 0 and the selected
     * nation, when one was found, is at index 1.
     */
    private var mainShipToList: ArrayList<SecondDepthData> = arrayListOf()
    /**
     * Holds the same list object that bind received, so sorting and removals in bind also change
     * it.
     */
    private var entireShipToList: ArrayList<SecondDepthData> = arrayListOf()

    /**
     * bind validates this value against the new list, so bindSelectedShipTo must be called before
     * bind to take effect there.
     */
    private var mSelectedNationCode: String = AppUtils.getFirstShipToNation(mContext)
    private var mSelectedNationName: String = ""
    private var mSelectedItem: SecondDepthData? = null

    override fun bindSelectedShipTo(shipTo: String) {
        mSelectedNationCode = shipTo
    }

    override fun getItemCount(): Int {
        // The list shows whenever the entire list has entries; the extra row is the divider that
        // sits between the two lists (first, with no height, when no entry has a display order).
        return if (entireShipToList.size > 0) {
            (mainShipToList.size + entireShipToList.size) + 1
        } else {
            0
        }
    }

    /**
     * The divider sits right after the main rows; getItemViewType reports it as type 1.
     */
    val dividerItemPosition: Int get() {
        return mainShipToList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == mainShipToList.size) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        if (viewType == 1) {
            holder = EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_country_divider, parent, false))
        } else {
            holder = SettingItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_setting_item, parent, false))
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 0) {
            holder as BaseSettingAdapter<*>.SettingItemViewHolder

            val data = if (position < mainShipToList.size) {
                mainShipToList[position]
            } else {
                // The minus 1 skips the divider; with 3 main rows, position 5 reads
                // entireShipToList[1].
                entireShipToList[position - mainShipToList.size - 1]
            }

            holder.mTitle.text = getNationName(data.nationCode, data.title)
            // Selection is matched by resolved display name rather than by code, so two codes that
            // resolve to the same name both show as selected.
            if (getNationName(mSelectedNationCode, mSelectedNationName) == getNationName(data.nationCode, data.title)) {
                holder.mRadioIcon.setImageResource(R.drawable.m_layer_radio_on)
                holder.mTitle.setTextColor(Color.parseColor("#7240d5"))
            } else {
                holder.mRadioIcon.setImageResource(R.drawable.m_layer_radio_off)
                holder.mTitle.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    override fun onClick(position: Int) {
        val data = if (position < mainShipToList.size) {
            mainShipToList[position]
        } else {
            entireShipToList[position - mainShipToList.size - 1]
        }

        mSelectedNationCode = data.nationCode
        mSelectedNationName = data.title

        //refresh
        notifyDataSetChanged()
        // The listener gets the resolved name, not the nation code.
        mListener?.onItemChanged(getNationName(mSelectedNationCode, mSelectedNationName))
    }

    //현재 선택된 네이션의 title(국가명 역할)값 반환
    override val selectedItem: String get() {
        // Besides returning the name, this getter rewrites the stored name and, when it resolves
        // to "ALL", switches the stored code to "all".
        mSelectedNationName = getNationName(mSelectedNationCode, mSelectedNationName)
        if (mSelectedNationName == "ALL") {
            mSelectedNationCode = "all"
        }
        return mSelectedNationName
    }

    override fun saveData() {
        PreferenceManager.getInstance(mContext).setDeliveryNationCd(mContext, selectedNation)
    }

    /**
     * Keeps the current code when the list contains it (ignoring case) or when the code is "ALL";
     * otherwise it falls back to "US". It also records the matching entry for reordering in bind.
     */
    private fun checkContainNationCode(list: ArrayList<SecondDepthData>) {
        var containNationCode = false
        list.forEach {
            if (it != null) {
                if (it.nationCode.equals(mSelectedNationCode, true) || mSelectedNationCode.equals("ALL", true)) {
                    containNationCode = true
                }
                if (it.nationCode.equals(mSelectedNationCode, true)) {
                    mSelectedItem = it
                }
            }
        }

        // mSelectedItem is only assigned on a match, so an entry from an earlier bind can remain.
        if (!containNationCode) {
            mSelectedNationCode = "US"
        }
    }

    override fun bind(list: ArrayList<SecondDepthData>?) {
        list?.let {
            checkContainNationCode(it)

            // Sorting happens after the alias is taken, so entireShipToList is shown in the same
            // sorted order.
            entireShipToList = it
            it.sort()

            // 국가코드가 비어 있는 항목(ALL)의 위치
            var allIndex = -1
            // The label lets the return leave the whole forEach at the first entry with an empty
            // nation code.
            run sp@{
                it.forEach { data ->
                    if (data != null && data.nationCode.isEmpty()) {
                        allIndex = it.indexOf(data)
                        return@sp
                    }
                }
            }

            val allItem = if (allIndex != -1) it[allIndex] else null
            // An ALL entry at index 0 stays in place here; the branches below remove it from the
            // full list.
            if (allIndex > 0) { //all끼워넣기를 위해 한번 제거함
                it.removeAt(allIndex)
            }

            mainShipToList = it.filter { secondDepthData ->
                secondDepthData.displayOrder != null && secondDepthData.displayOrder.isNotEmpty()
            } as ArrayList<SecondDepthData>
            // Orders the main list by the numeric display order.
            mainShipToList.sortWith(Comparator { e1, e2 -> e1.displayOrderInt.compareTo(e2.displayOrderInt) })

            // With main rows present, ALL moves to the top of the main list. With none, ALL goes
            // to the front of the full list. In that case an ALL already at index 0 is now
            // duplicated at index 1, and removeAt(allIndex + 1) drops that copy.
            if (mainShipToList.size > 0) {
                if (allIndex != -1) {
                    // This uses the ALL entry captured before the removal; it is removed from
                    // entireShipToList here only when it was left at index 0.
                    mainShipToList.add(0, allItem!!) // all을 끼워넣는다
                    if (allIndex == 0) entireShipToList.removeAt(allIndex)
                } else {
                    // No entry had an empty code, so a new ALL entry is built for the top of the
                    // main list.
                    mainShipToList.add(0, SecondDepthData("0", "", "ALL", "Y", ""))
                }
            } else {
                if (allIndex != -1) {
                    entireShipToList.add(0, allItem!!)
                    if (allIndex == 0) entireShipToList.removeAt(allIndex + 1)
                } else {
                    entireShipToList.add(0, SecondDepthData("0", "", "ALL", "Y", ""))
                }
            }

            mSelectedItem?.let { selectedItem ->
                val selectedIndex = mainShipToList.indexOf(selectedItem)
                // Index 0 holds ALL, so the selected nation is moved to position 1, directly under
                // it. When it is not in mainShipToList, indexOf gives -1, nothing is removed, and
                // it is still inserted unless mainShipToList is empty.
                if (selectedIndex != 0 && mainShipToList.size > 0) {
                    if (mainShipToList.contains(selectedItem))
                        mainShipToList.removeAt(selectedIndex)
                    mainShipToList.add(1, selectedItem)
                }
            }
        }
    }

    //현재 선택된 ShipTo의 국가코드
    override val selectedNation: String get() {
        // An empty code is reported as "ALL".
        return if (!TextUtils.isEmpty(mSelectedNationCode)) mSelectedNationCode else "ALL"
    }

    /**
     * Resolves a display name. An empty code is treated as "all" and looked up in NationHashMap
     * first. If the map has no title and the list is non-empty, the list is searched for a
     * matching code or for the ALL row (empty code, title "all"). If the map has a title but the
     * code is not in the list, the map's "all" title is used instead. If both are empty, the
     * result is "ALL".
     */
    private fun getNationName(nationCode: String, name: String): String {
        var selectedNationCode = nationCode

        if (TextUtils.isEmpty(selectedNationCode)) {
            selectedNationCode = "all"
        }

        val temp = entireShipToList ?: arrayListOf()
        var title: String? = NationHashMap.getInstance()[selectedNationCode]
        if (temp.size > 0 && title == null) {
            var equalsNationIndex = 0
            for (data in temp) {
                if (selectedNationCode.equals(data.nationCode, ignoreCase = true)) {
                    title = data.title
                    break
                } else if ("all".equals(selectedNationCode, ignoreCase = true) && "all".equals(data.title, ignoreCase = true) && TextUtils.isEmpty(data.nationCode)) {
                    title = data.title
                    break
                }
                equalsNationIndex++
            }
            // The counter only reaches the list size when the loop finished without a break,
            // meaning nothing matched.
            if (equalsNationIndex == temp.size) {
                title = "ALL"
            }
        } else if (title != null) {
            if (entireShipToList != null && !entireShipToList!!.isEmpty()) {
                var equalsNationIndex = 0
                for (data in temp) {
                    if (selectedNationCode.equals(data.nationCode, ignoreCase = true)) {
                        break
                    }
                    equalsNationIndex++
                }
                if (equalsNationIndex == temp.size) {
                    title = NationHashMap.getInstance()["all"]
                }
            }
        } else {
            title = "ALL"
        }

        // A blank title, for example from a matched entry with an empty title, falls back to the
        // caller's name.
        return if (!TextUtils.isEmpty(title)) {
            title!!
        } else {
            name
        }
    }
}
