/*
 * Shows a two-column grid of ship-to nations as radio rows, with the current selection marked.
 * bindData hands the inner adapter either the main list or, when that is null, the entire list,
 * and keeps the entire list for name lookups. Subclasses own the selection: the adapter reads it
 * through getSelectedCode and getSelectedName when drawing rows, and stores a clicked row through
 * changeSelectedNation. After a click, the listener given to setListener receives the resolved
 * name. Names are resolved through NationHashMap, falling back to list titles or the "all" entry.
 */
package net.sytador.common.views

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.adapter.BaseSettingAdapter
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.NationHashMap
import net.sytador.common.views.itemdecoration.GridSpaceDecoration

/**
 * 전국가용 "배송가능국가" 설정화면 Holder
 */
abstract class TotalSettingShipToViewHolder(itemView: View, type: BaseSettingAdapter.LayerType) : RecyclerView.ViewHolder(itemView) {

    private val context: Context = itemView.context
    private val mRecyclerView: RecyclerView = itemView.findViewById(R.id.setting_ship_to_recycler_view)
    private val mAdapter = ShipToItemAdapter(context, type)
    private var mainDataList = ArrayList<SideMenuDataList.SecondDepthData>()
    private var entireDataList = ArrayList<SideMenuDataList.SecondDepthData>()

    init {
        // Two columns, with 15dp converted to pixels as the spacing between grid cells.
        mRecyclerView.layoutManager = GridLayoutManager(context, 2)
        mRecyclerView.addItemDecoration(GridSpaceDecoration(DisplayUtils.dpToPixel(15f)))
        mRecyclerView.adapter = mAdapter
    }

    /**
     * Rebinding is skipped only when the same list instance (=== identity) is already held and
     * non-empty. A list mutated in place and passed again is therefore not redrawn.
     */
    fun bindData(mainData: ArrayList<SideMenuDataList.SecondDepthData>?, entireData: ArrayList<SideMenuDataList.SecondDepthData>) {
        if (mainData == null) {
            if (entireDataList.isNotEmpty() && entireDataList === entireData) {
                return
            }

            entireDataList = entireData
            mAdapter.bind(entireData)

        } else {
            if (mainDataList.isNotEmpty() && mainDataList === mainData) {
                return
            }

            mainDataList = mainData

            // The entire list is stored even when the main list is shown, because getNationName
            // searches it for titles and membership.
            entireDataList = entireData

            mAdapter.bind(mainData)
        }
    }

    fun setListener(listener: ExpandSettingView.ItemChangeListener) {
        mAdapter.setListener(listener)
    }

    /**
     * Both this and adapter.selectedItem resolve the name from the subclass's current code and
     * title, not from a stored row.
     */
    val selectedNationName: String
        get() = mAdapter.selectedItem

    val adapter: ShipToItemAdapter
        get() = mAdapter

    abstract fun changeSelectedNation(code: String, name: String)

    abstract fun getSelectedCode(): String

    abstract fun getSelectedName(): String


    inner class ShipToItemAdapter(context: Context,
                                  type: BaseSettingAdapter.LayerType) : BaseSettingAdapter<SideMenuDataList.SecondDepthData>(context, type) {
        /**
         * Used as the NationHashMap key when a code is empty and as the fallback name for codes
         * not in the entire list.
         */
        private val ALL_NATIONS = "all"

        override fun bind(list: ArrayList<SideMenuDataList.SecondDepthData>?) {
            // A null list becomes empty, so getItemCount returns 0 instead of failing.
            mList = list ?: ArrayList()
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return if (mList != null) mList!!.size else 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (mList == null) {
                return
            }

            // The cast expects the base adapter to create SettingItemViewHolder rows; any other
            // holder type throws ClassCastException.
            val viewHolder = holder as BaseSettingAdapter<*>.SettingItemViewHolder
            val data = mList!![position]

            viewHolder.mTitle.text = getNationName(data.nationCode, data.title)
            // The drawable set depends on the package style. A row is checked when its resolved
            // name equals the selection's resolved name, so two rows resolving to the same name
            // are both checked.
            if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
                if (getNationName(getSelectedCode(), getSelectedName()) == getNationName(data.nationCode, data.title)) {
                    viewHolder.mRadioIcon.setImageResource(R.drawable.radio_on)
                } else {
                    viewHolder.mRadioIcon.setImageResource(R.drawable.radio_off)
                }
            } else {
                if (getNationName(getSelectedCode(), getSelectedName()) == getNationName(data.nationCode, data.title)) {
                    viewHolder.mRadioIcon.setImageResource(R.drawable.m_layer_radio_on)
                } else {
                    viewHolder.mRadioIcon.setImageResource(R.drawable.m_layer_radio_off)
                }
            }
        }

        /**
         * The subclass stores the new selection first. A full refresh then turns off the previous
         * radio, and the listener receives the name resolved from the stored selection.
         */
        override fun onClick(position: Int) {
            val data = mList!![position]
            changeSelectedNation(data.nationCode, data.title)

            notifyDataSetChanged()

            if (null != mListener) {
                mListener!!.onItemChanged(getNationName(getSelectedCode(), getSelectedName()))
            }
        }

        override val selectedItem: String get() {
            return getNationName(getSelectedCode(), getSelectedName())
        }

        /**
         * An empty code is treated as "all". Without a map name, the title wins, then a matching
         * title from the entire list, then the "all" name, then "". With a map name, a non-empty
         * entire list must contain the code (case-insensitively) or the code must be "all".
         * Otherwise the "all" name is returned. Example: code "JP" with a map entry but the entire
         * list holding only "SG" gives index 1 == size, so the "all" name is returned.
         */
        private fun getNationName(nationCode: String, title: String?): String {
            var code = nationCode
            if (TextUtils.isEmpty(code)) {
                code = ALL_NATIONS
            }

            var nationName: String? = NationHashMap.getInstance()[code]
            return if (TextUtils.isEmpty(nationName)) {
                var tempName: String? = null
                if (title == null || title.isEmpty()) {
                    // The loop does not break, so the last matching entry's title is used.
                    for (data in entireDataList) {
                        if (data.nationCode == code) {
                            tempName = data.title
                        }
                    }
                } else {
                    tempName = title
                }

                nationName = if (tempName != null && tempName.isNotEmpty()) {
                    tempName
                } else {
                    NationHashMap.getInstance()[ALL_NATIONS]
                }
                nationName ?: ""
            } else {
                if (entireDataList.isNotEmpty()) {
                    var index = 0
                    for (data in entireDataList) {
                        // An "all" code stops at index 0, so it always keeps its map name.
                        if (code.equals(ALL_NATIONS, ignoreCase = true) || code.equals(data.nationCode, ignoreCase = true)) {
                            break
                        }
                        index++
                    }

                    return if (index == entireDataList.size) {
                        NationHashMap.getInstance()[ALL_NATIONS] ?: ""
                    } else {
                        nationName!!
                    }
                }
                nationName!!
            }
        }
    }
}
