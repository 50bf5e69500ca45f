/*
 * Builds the row list for a ship-to nation picker. The list has a main section, then a divider,
 * then every nation, and a tapped row reports its nation code to a ChangeShipToDealListener.
 * setSelectedShipTo must be called before setData, because setData looks up the selected nation
 * when it orders the rows. setListener must be called before any title is tapped, because
 * mListener is lateinit. setData rebuilds indexMap, and item count, view type and binding all read
 * from it.
 */
package net.sytador.common.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.ShipToDispOrderComparator
import net.sytador.common.views.ChangeShipToDealDialog

class ChangeShipToSelectorAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mListener: ChangeShipToDealDialog.ChangeShipToDealListener
    private var mainShipToList: ArrayList<SideMenuDataList.SecondDepthData> = ArrayList()
    private var entireShipToList: ArrayList<SideMenuDataList.SecondDepthData> = ArrayList()
    private var mSelectedShipTo: String = ""
    private var mSelectedShipToItem: SideMenuDataList.SecondDepthData? = null
    /**
     * The flattened rows. Each entry pairs a view type (MAIN_SHIPTO, DIVIDER or ENTIRE_SHIPTO)
     * with its data, or null for the divider.
     */
    private var indexMap: MutableList<RecyclerItems<*>> = ArrayList()

    fun setData(list: ArrayList<SideMenuDataList.SecondDepthData>, array: Array<String>) {

        // The selected item is resolved only for a real nation code, so an empty selection or
        // "ALL" leaves mSelectedShipToItem unchanged.
        if (!TextUtils.isEmpty(mSelectedShipTo) && !mSelectedShipTo.equals(ALL_NATIONS, true)) {
            for (item in list) {
                if (mSelectedShipTo.equals(item.nationCode, true)) {
                    mSelectedShipToItem = item
                    break
                }
            }
        }

        //ShipTo selected item sorting
        entireShipToList = list.also { it.sort() }
        val sellerShipToList: ArrayList<SideMenuDataList.SecondDepthData> = ArrayList()
        // Seller nations are collected in the order of array. Blank codes are skipped, and only
        // the first nation matching each code is taken.
        if (array.isNotEmpty()) {
            for (sellerNationCode in array) {
                if (TextUtils.isEmpty(sellerNationCode)) continue
                for (item in entireShipToList) {
                    if (sellerNationCode.equals(item.nationCode, true)) {
                        sellerShipToList.add(item)
                        break
                    }
                }
            }

            // The selected nation is moved to, or put at, the front of the seller list, but only
            // when a seller array was given.
            mSelectedShipToItem?.let {
                if (sellerShipToList.contains(it)) {
                    sellerShipToList.remove(it)
                }
                sellerShipToList.add(0, it)
            }
        }
        // mainShipToList
        val mainShipToList: MutableList<SideMenuDataList.SecondDepthData> = ArrayList()
        for (item in list) {
            if (item.displayOrder != null && item.displayOrder!!.isNotEmpty()) mainShipToList.add(item)
        }
        Collections.sort(mainShipToList, ShipToDispOrderComparator())
        this.mainShipToList = mainShipToList as ArrayList<SideMenuDataList.SecondDepthData>
        // Orders the main section by the numeric display order.
        this.mainShipToList.sortWith { o1, o2 -> o1.displayOrderInt.compareTo(o2.displayOrderInt) }

        var allShipToIndex = -1
        for (r in entireShipToList.indices) {
            val item = entireShipToList[r]
            val nationCode = item.nationCode
            // The "all nations" entry is the first one with a blank code or with code "ALL".
            if (nationCode.isEmpty() || ALL_NATIONS.equals(item.nationCode, true)) {
                allShipToIndex = r
                break
            }
        }
        // The "all nations" entry goes to the front of the main section when that section has
        // entries, and otherwise to the front of the full list. A built entry is used when none
        // exists.
        if (this.mainShipToList.size > 0) {
            if (allShipToIndex != -1) {
                this.mainShipToList.add(0, entireShipToList[allShipToIndex])
                entireShipToList.removeAt(allShipToIndex)
            } else {
                this.mainShipToList.add(0, SideMenuDataList.SecondDepthData("0", "", ALL_NATIONS, "Y", ""))
            }
        } else {
            if (allShipToIndex != -1) {
                // Adding at 0 shifts the original entry to allShipToIndex + 1, which is why that
                // index is removed next.
                entireShipToList.add(0, entireShipToList[allShipToIndex])
                entireShipToList.removeAt(allShipToIndex + 1)
            } else {
                entireShipToList.add(0, SideMenuDataList.SecondDepthData("0", "", ALL_NATIONS, "Y", ""))
            }
        }

        // Seller nations are placed right after the first main entry
        if (sellerShipToList.isNotEmpty()) {
            for (data in sellerShipToList) {
                if (this.mainShipToList.contains(data)) {
                    this.mainShipToList.remove(data)
                }
            }
        }

        if (sellerShipToList.isNotEmpty()) {
            // The seller nations go after the "all" entry. For example, main [ALL, A, B] with
            // sellers [S, A] first becomes [ALL, B] and then [ALL, S, A, B]. An empty main section
            // takes them at index 0.
            this.mainShipToList.addAll(minOf(1, this.mainShipToList.size), sellerShipToList)
        } else {
            mSelectedShipToItem?.let { selectedItem ->
                val indexOf = this.mainShipToList.indexOf(selectedItem)
                // indexOf gives -1 when the selected nation is not in the main section; it is then
                // added at index 1, or 0 when the section is empty, without any removal. If it is
                // already at 0, nothing changes.
                if (indexOf != 0) {
                    if (this.mainShipToList.contains(selectedItem)) {
                        this.mainShipToList.removeAt(indexOf)
                    }
                    this.mainShipToList.add(minOf(1, this.mainShipToList.size), selectedItem)
                }
            }
        }

        setItemTypeView()

    }

    /**
     * indexMap is rebuilt only when the full list has entries. Otherwise it keeps its previous
     * rows. The divider is added only after a non-empty main section.
     */
    private fun setItemTypeView() {
        if (entireShipToList.size > 0) {
            indexMap.clear()
            if (mainShipToList.size > 0) {
                for (data in mainShipToList) {
                    indexMap.add(RecyclerItems.create(MAIN_SHIPTO, data))
                }
                indexMap.add(RecyclerItems.create(DIVIDER, null))
            }

            for (data in entireShipToList) {
                indexMap.add(RecyclerItems.create(ENTIRE_SHIPTO, data))
            }
        }
    }

    fun setListener(listener: ChangeShipToDealDialog.ChangeShipToDealListener) {
        mListener = listener
    }

    fun setSelectedShipTo(shipTo: String) {
        mSelectedShipTo = shipTo
    }

    override fun getItemViewType(position: Int): Int {
        return indexMap[position].itemViewType
    }

    /**
     * Any view type other than the three constants gets a holder with a bare empty View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater
        when (viewType) {
            MAIN_SHIPTO, ENTIRE_SHIPTO -> {
                val shipToView = LayoutInflater.from(context).inflate(R.layout.item_change_ship_to, parent, false)
                return ShipToViewHolder(shipToView)
            }
            DIVIDER -> {
                inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.change_ship_to_selector_divider, parent, false)
                return object : RecyclerView.ViewHolder(view) {}
            }
        }

        return EmptyViewHolder(View(context))

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Divider rows need no binding.
        if (viewType == MAIN_SHIPTO || viewType == ENTIRE_SHIPTO) {
            (holder as ShipToViewHolder).bind(indexMap[position].item as SideMenuDataList.SecondDepthData)
        }
    }


    override fun getItemCount(): Int {
        return indexMap.size
    }

    /**
     * Returns the first row, main or full section, whose code matches mSelectedShipTo ignoring
     * case. A selected nation that sits in both sections therefore resolves to its main-section
     * row. Returns 0 when nothing matches.
     */
    fun getSelectedPosition(): Int {
        for (r in indexMap.indices) {
            if (indexMap[r].itemViewType == MAIN_SHIPTO || indexMap[r].itemViewType == ENTIRE_SHIPTO) {
                val item = indexMap[r].item as SideMenuDataList.SecondDepthData
                if (mSelectedShipTo.equals(item.nationCode, true)) {
                    return r
                }
            }
        }

        return 0
    }

    inner class ShipToViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mTitle: TextView = itemView.findViewById(R.id.change_ship_to_item_title)
        private val mCheckBox: ImageView = itemView.findViewById(R.id.change_ship_to_check_view)
        private var mItemCode: String = ""

        init {
            // mItemCode is set in bind, so a holder that has not been bound yet ignores taps.
            mTitle.setOnClickListener {
                if (!TextUtils.isEmpty(mItemCode)) {
                    mListener.changedShipTo(mItemCode)
                    mListener.dismiss()
                }
            }
        }

        fun bind(item: SideMenuDataList.SecondDepthData) {
            var itemCode: String = item.nationCode
            // A blank code or the title "ALL" makes the row stand for all nations, with code
            // "ALL".
            itemCode = if (TextUtils.isEmpty(itemCode) || ALL_NATIONS.equals(item.title, true)) ALL_NATIONS else itemCode

            // Highlight and check mark follow a case-insensitive match with mSelectedShipTo.
            if (mSelectedShipTo.equals(itemCode, true)) {
                mTitle.setTextColor(context.resources.getColor(R.color.theme_color))
                setCheckBoxVisible(true)
            } else {
                mTitle.setTextColor(Color.parseColor("#525252"))
                setCheckBoxVisible(false)
            }

            setTitle(itemCode, item.title)
            mItemCode = itemCode
        }

        private fun setTitle(code: String, title: String) {
            // NationHashMap text for the code takes priority, and the item's own title is used
            // only when the lookup is empty or missing.
            val nationMap: HashMap<String, String> = NationHashMap.getInstance() as HashMap<String, String>
            val nationText = nationMap[code]
            val titleText = if (!TextUtils.isEmpty(nationText)) nationText else title
            mTitle.text = titleText
        }

        private fun setCheckBoxVisible(select: Boolean) {
            if (select) {
                mCheckBox.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the check mark's space, so row layout does not
                // shift between selected and unselected rows.
                mCheckBox.visibility = View.INVISIBLE
            }
        }
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val MAIN_SHIPTO = 0
        private const val DIVIDER = 1
        private const val ENTIRE_SHIPTO = 2

        private const val ALL_NATIONS = "ALL"
    }
}
