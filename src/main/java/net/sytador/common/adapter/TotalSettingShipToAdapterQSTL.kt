/*
 * Drives a RecyclerView of ship-to country choices with up to three rows: a main list, a divider
 * and an entire list, each list row being a TotalSettingShipToViewHolder that shows a list of its
 * own. bind splits the incoming entries into the main list (entries with a display order, led by
 * an "all" entry) and the entire list, then rebuilds mList, the per-position view types that
 * getItemViewType reads. Both holders read and write the shared mSelectedNationCode and
 * mSelectedNationName, and a change in one refreshes the other holder's inner adapter.
 * selectedItem resolves the display name, and saveData stores the chosen code through
 * PreferenceManager.
 */
package net.sytador.common.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.main.holders.EmptyViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.ShipToDispOrderComparator
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.TotalSettingShipToViewHolder

/**
 * The base adapter's item type is Int?, so mList holds view-type constants rather than data; the
 * country entries live in the two lists below.
 */
class TotalSettingShipToAdapterQSTL(context: Context) : BaseSettingAdapter<Int?>(context, BaseSettingAdapter.LayerType.QSTL_SITE_LAYER) {
    /**
     * Top-row entries: only those with a non-empty displayOrder, plus an "all" entry at index 0
     * whenever any exist.
     */
    private var mMainShipToList: ArrayList<SideMenuDataList.SecondDepthData> = ArrayList()
    /**
     * After bind this is the same list object the caller passed in, sorted in place and minus any
     * "all" entry moved to the main list.
     */
    private var mEntireShipToList: ArrayList<SideMenuDataList.SecondDepthData> = ArrayList()
    /**
     * Kept so the main holder can refresh this holder's inner adapter when the selection changes
     * there, and the reverse.
     */
    var mEntireShipToViewHolder: TotalSettingShipToViewHolder? = null
    var mMainShipToViewHolder: TotalSettingShipToViewHolder? = null
    /**
     * Shared selection; starts from AppUtils.getFirstShipToNation and may be replaced by
     * checkContainNationCode, either holder or selectedItem.
     */
    var mSelectedNationCode: String
    var mSelectedNationName: String
    /**
     * Yields [MAIN, DIVIDER, ENTIRE] when both lists have entries and [ENTIRE] when only the
     * entire list does; mList is left untouched when the entire list is empty.
     */
    private fun initViewType() {
        if (mEntireShipToList.size > 0) {
            clearViewType()
            if (mMainShipToList.size > 0) {
                addViewType(MAIN)
                addViewType(DIVIDER)
            }
            addViewType(ENTIRE)
        }
    }

    /**
     * Does nothing while mList is null; initViewType calls clearViewType first, so it is non-null
     * there.
     */
    private fun addViewType(type: Int) {
        val list = mList
        list?.add(Integer.valueOf(type))
    }

    private fun clearViewType() {
        mList = ArrayList()
    }

    /**
     * Out-of-range positions or a null mList yield 0, which equals MAIN.
     */
    private fun getViewType(position: Int): Int {
        if (mList != null && position >= 0 && position < (mList as ArrayList<Int?>?)!!.size) {
            return mList!![position]!!.toInt()
        }
        return 0
    }

    /**
     * Stores selectedNation, so an empty code is persisted as "ALL".
     */
    override fun saveData() {
        PreferenceManager.getInstance(mContext).setDeliveryNationCd(mContext, selectedNation)
    }

    override val selectedNation: String get() {
        return if (!TextUtils.isEmpty(mSelectedNationCode)) mSelectedNationCode else "ALL"
    }

    /**
     * Tries NationHashMap with the raw code, then scans the entire list by code (an empty code
     * counts as "all"), falling back to "ALL" when the scan finds nothing or the list is empty. If
     * the map knows the code but the list does not offer it, the map's "all" value is used
     * instead. The passed name is returned only if the result is still empty. Example: code "XX",
     * unknown to the map, with a list lacking XX runs the loop to i == size and returns "ALL".
     */
    private fun getNationName(code: String, name: String): String {
        val tempCode = if (TextUtils.isEmpty(code)) "all" else code
        var nation = NationHashMap.getInstance()[code] ?: ""
        if (mEntireShipToList.size > 0 && TextUtils.isEmpty(nation)) {
            var i = 0
            while (i < mEntireShipToList.size) {
                val data = mEntireShipToList[i]
                if (tempCode.equals(data.nationCode, ignoreCase = true)) {
                    nation = data.title!!
                    break
                }
                // Matches the "all" row by its title when that row carries no code.
                if ("all".equals(tempCode, ignoreCase = true) && "all".equals(data.title, ignoreCase = true) && TextUtils.isEmpty(data.nationCode)) {
                    nation = data.title!!
                    break
                }
                i++
            }
            if (i == mEntireShipToList.size) {
                nation = "ALL"
            }
        } else if (mEntireShipToList.size == 0 && TextUtils.isEmpty(nation)) {
            nation = "ALL"
        } else if (mEntireShipToList.size > 0) {
            // The map already gave a name; this loop only checks whether the list offers the code.
            var i = 0
            while (i < mEntireShipToList.size) {
                if (tempCode.equals(mEntireShipToList[i].nationCode, ignoreCase = true)) {
                    break
                }
                i++
            }
            if (i == mEntireShipToList.size) {
                nation = NationHashMap.getInstance()["all"] ?: ""
            }
        }
        return if (!TextUtils.isEmpty(nation)) nation else name
    }

    /**
     * If the selected code is in neither the list nor equal to "all", it falls back to "SG" when
     * ServiceNationType has SG as a target nation, otherwise "US". An empty list always triggers
     * the fallback unless the selection is "all".
     */
    private fun checkContainNationCode(list: ArrayList<SideMenuDataList.SecondDepthData>?) {
        var containNation = false
        list?.forEach {
            if (mSelectedNationCode.equals(it.nationCode, ignoreCase = true) ||
                    mSelectedNationCode.equals("all", ignoreCase = true)) {
                containNation = true
            }
        }
        if (!containNation) {
            mSelectedNationCode = if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) "SG" else "US"
        }
    }

    init {
        mSelectedNationCode = AppUtils.getFirstShipToNation(context)
        // The name stays empty until a holder or selectedItem sets it.
        mSelectedNationName = ""
    }

    /**
     * Only stores the code; no refresh is requested.
     */
    override fun bindSelectedShipTo(shipTo: String) {
        mSelectedNationCode = shipTo
    }

    /**
     * The selection is checked against the full list before any "all" entry is removed. The list
     * is then sorted in place by its natural order, and the main list is built from entries with a
     * displayOrder and sorted with ShipToDispOrderComparator. A null list leaves the previous
     * lists and view types untouched.
     */
    override fun bind(list: ArrayList<SideMenuDataList.SecondDepthData>?) {
        if (list == null) return
        checkContainNationCode(list)
        list.sort()
        mEntireShipToList = list
        val mainList: ArrayList<SideMenuDataList.SecondDepthData> = ArrayList()
        list.forEach {
            if (it.displayOrder != null &&
                    it.displayOrder!!.isNotEmpty()) {
                mainList.add(it)
            }
        }
        Collections.sort(mainList, ShipToDispOrderComparator())
        mMainShipToList = mainList
        if (mainList.size > 0) {
            // Move the "all" entry from the entire list to the top of the main list, or create one
            var addAllIndex = -1
            // Only the first entry whose code is empty or "all" is moved.
            val it = mEntireShipToList.iterator()
            var index = 0
            while (it.hasNext()) {
                val temp = it.next()
                if (temp != null && (temp.nationCode.isEmpty() || temp.nationCode.equals("all", ignoreCase = true))) {
                    addAllIndex = index
                    break
                }
                ++index
            }
            if (addAllIndex != -1) {
                mMainShipToList.add(0, mEntireShipToList[addAllIndex])
                mEntireShipToList.removeAt(addAllIndex)
            } else {
                // Supplies an "all" row when the list has none, so a non-empty main list always
                // starts with one.
                mMainShipToList.add(0, SideMenuDataList.SecondDepthData("0", "", "ALL", "Y", ""))
            }
        }
        // View types are rebuilt before notifying, so getItemViewType sees the new rows.
        initViewType()
        notifyDataSetChanged()
    }

    /**
     * MAIN and ENTIRE inflate the same layout; each holder is stored in a field so the other row
     * can refresh it. Unknown types get an EmptyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            MAIN -> {
                val viewShipTo = LayoutInflater.from(mContext).inflate(R.layout.view_setting_ship_to_layout, parent, false)
                mMainShipToViewHolder = object : TotalSettingShipToViewHolder(viewShipTo, LayerType.QSTL_SITE_LAYER) {
                    override fun getSelectedCode(): String {
                        return mSelectedNationCode
                    }

                    override fun getSelectedName(): String {
                        return mSelectedNationName
                    }

                    // Updates the shared selection and redraws the entire list's inner adapter so
                    // that it reflects the choice.
                    override fun changeSelectedNation(code: String, name: String) {
                        mSelectedNationCode = code
                        mSelectedNationName = name
                        if (mEntireShipToViewHolder != null && mEntireShipToViewHolder!!.adapter != null) {
                            mEntireShipToViewHolder!!.adapter!!.notifyDataSetChanged()
                        }
                    }
                }
                // A listener is attached only if one was set before the holder is created.
                if (mListener != null) {
                    (mMainShipToViewHolder as TotalSettingShipToViewHolder?)!!.setListener(mListener!!)
                }
                return mMainShipToViewHolder!!
            }
            DIVIDER -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.view_setting_ship_to_divider, parent, false)
                return object : RecyclerView.ViewHolder(view) {}
            }
            ENTIRE -> {
                val viewShipTo = LayoutInflater.from(mContext).inflate(R.layout.view_setting_ship_to_layout, parent, false)
                mEntireShipToViewHolder = object : TotalSettingShipToViewHolder(viewShipTo, LayerType.QSTL_SITE_LAYER) {
                    override fun getSelectedCode(): String {
                        return mSelectedNationCode
                    }

                    override fun getSelectedName(): String {
                        return mSelectedNationName
                    }

                    override fun changeSelectedNation(code: String, name: String) {
                        mSelectedNationCode = code
                        mSelectedNationName = name
                        if (mMainShipToViewHolder != null && mMainShipToViewHolder!!.adapter != null) {
                            mMainShipToViewHolder!!.adapter!!.notifyDataSetChanged()
                        }
                    }
                }
                if (mListener != null) {
                    (mEntireShipToViewHolder as TotalSettingShipToViewHolder?)!!.setListener(mListener!!)
                }
                return mEntireShipToViewHolder!!
            }
        }
        return EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_setting_ship_to_divider, parent, false))
    }

    /**
     * Each bind pushes the current selection into the holder; that call also rewrites the shared
     * fields with the same values and refreshes the other row's inner adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val shipToHolder: TotalSettingShipToViewHolder
        val viewType = getViewType(position)
        when (viewType) {
            // Case 0 is MAIN: that holder gets both lists, while the ENTIRE holder gets only the
            // entire list.
            0 -> {
                shipToHolder = holder as TotalSettingShipToViewHolder
                shipToHolder.bindData(mMainShipToList, mEntireShipToList)
                shipToHolder.changeSelectedNation(mSelectedNationCode, mSelectedNationName)
            }
            DIVIDER -> {
            }
            ENTIRE -> {
                shipToHolder = holder as TotalSettingShipToViewHolder
                shipToHolder.bindData(null, mEntireShipToList)
                shipToHolder.changeSelectedNation(mSelectedNationCode, mSelectedNationName)
            }
        }
    }

    /**
     * Same lookup as getViewType, except that out-of-range positions defer to the base class.
     */
    override fun getItemViewType(position: Int): Int {
        if (mList != null && position >= 0 && position < (mList as ArrayList<Int?>?)!!.size) {
            return mList!![position]!!.toInt()
        }
        return super.getItemViewType(position)
    }

    /**
     * Row clicks are ignored here; selection changes arrive through the holders'
     * changeSelectedNation.
     */
    override fun onClick(position: Int) {}

    /**
     * The getter has side effects: it refreshes mSelectedNationName through getNationName, and
     * when the name resolves to "ALL" in any case it sets the code to lowercase "all".
     */
    override val selectedItem: String get() {
        mSelectedNationName = getNationName(mSelectedNationCode, mSelectedNationName)
        if ("ALL".equals(mSelectedNationName, ignoreCase = true)) mSelectedNationCode = "all"
        return mSelectedNationName
    }

    /**
     * These values serve both as RecyclerView view types and as the entries stored in mList.
     */
    companion object {
        const val MAIN = 0
        const val ENTIRE = 1
        const val DIVIDER = 2
    }
}
