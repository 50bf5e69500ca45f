/*
 * Shows a selectable list of shipping nations for a search filter, as a top section of featured
 * and recently chosen entries, a divider, then the full list. Each bind method first records the
 * current selection. For SHIP_FROM_TO, it then reads a recent-selection cookie asynchronously
 * through CommWebViewHolder and passes the comma-separated codes to initList; COUNTRY_OF_ORIGIN
 * goes straight to initList. initList sorts and reorders the two lists, and setItemTypeView
 * flattens them into indexMap, which backs the row count, the view types and binding. Tapping a
 * row calls changeSelectedNation, which updates the selection and redraws.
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
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.shopping.search.filterholders.ShipFromItemViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ShippingComparator
import net.sytador.common.utils.ShippingDispOrderComparator

/**
 * shippingType decides whether recent-selection cookies are read, and it is handed to every item
 * view holder.
 */
class SearchFilterShippingAdapter(val mContext: Context, val shippingType: ShippingType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ShippingType {
        SHIP_FROM_TO,
        COUNTRY_OF_ORIGIN
    }

    companion object {
        /**
         * ALL_NATIONS is the code and name of the catch-all entry; ITEMS and DIVIDER are the view
         * types stored in indexMap rows.
         */
        private const val ALL_NATIONS = "ALL"
        private const val ITEMS = 0
        private const val DIVIDER = 1
    }

    /**
     * After initList this holds the catch-all entry at index 0, then recent picks or the selection
     * from index 1, then the other entries whose parentCategoryCode is non-empty.
     */
    private var mainShipToList = mutableListOf<CategorySearchResult>()
    /**
     * initList casts the caller's list instead of copying it, so callers must pass an ArrayList,
     * and its sorting and removals act on that list.
     */
    private var entireShipToList: MutableList<CategorySearchResult?> = mutableListOf()

    var selectedShippingItem: CategorySearchResult = CategorySearchResult(ALL_NATIONS, "")
        private set

    /**
     * An empty string stands for the catch-all; selectedPosition matches rows against this code,
     * not against selectedShippingItem.
     */
    private var selectedShipTo: String = ""
    private val indexMap = mutableListOf<RecyclerItems<*>>()

    /**
     * Rows are rebuilt only when the full list is non-empty. For example, 2 top entries and 5 full
     * entries give rows 0–1 as items, row 2 as the divider and rows 3–7 as items, 8 rows in all.
     */
    private fun setItemTypeView() {
        if (entireShipToList.size > 0) {
            indexMap.clear()

            if (mainShipToList.size > 0) {
                for (item in mainShipToList) {
                    indexMap.add(RecyclerItems.create(ITEMS, item))
                }
                indexMap.add(RecyclerItems.create(DIVIDER, null))
            }

            for (item in entireShipToList) {
                indexMap.add(RecyclerItems.create(ITEMS, item))
            }
        }
    }

    /**
     * A null item yields an empty code, which bindData treats as the catch-all.
     */
    fun bindShipToData(list: List<CategorySearchResult?>?, item: CategorySearchResult?) {
        bindData(list, item?.categoryCode.orEmpty())
    }

    /**
     * Codes are matched case-insensitively, and the last match wins. If nothing matches,
     * selectedShipTo changes but selectedShippingItem keeps its earlier value. For SHIP_FROM_TO
     * the list is only rebuilt once the cookie callback runs.
     */
    fun bindData(list: List<CategorySearchResult?>?, shipTo: String) {
        if (list.isNullOrEmpty()) return

        if (!TextUtils.isEmpty(shipTo) && !ALL_NATIONS.equals(shipTo, true)) {
            selectedShipTo = shipTo
            for (data in list) {
                if (data != null && data.categoryCode.equals(selectedShipTo, true)) {
                    selectedShippingItem = data
                }
            }
        } else {
            selectedShippingItem = CategorySearchResult(ALL_NATIONS, "")
            selectedShipTo = ""
        }

        if (shippingType != ShippingType.COUNTRY_OF_ORIGIN) {
            val firstShipToNationCode: String = AppUtils.getFirstShipToNation(mContext)
            CommWebViewHolder.getUserRecentShipToCookie({ cookieStr: String ->
                val recentSelectCodes = cookieStr.split(",").toTypedArray()
                initList(list, recentSelectCodes)
            }, firstShipToNationCode)
        } else {
            initList(list, null)
        }
    }

    /**
     * This works like bindData, but it reads the ship-from cookie and passes shipTo itself instead
     * of the first ship-to nation.
     */
    fun bindDataFrom(list: List<CategorySearchResult?>?, shipTo: String) {
        if (list.isNullOrEmpty()) return

        if (!TextUtils.isEmpty(shipTo) && !ALL_NATIONS.equals(shipTo, true)) {
            selectedShipTo = shipTo
            for (data in list) {
                if (data != null && data.categoryCode.equals(selectedShipTo, true)) {
                    selectedShippingItem = data
                }
            }
        } else {
            selectedShippingItem = CategorySearchResult(ALL_NATIONS, "")
            selectedShipTo = ""
        }

        if (shippingType != ShippingType.COUNTRY_OF_ORIGIN) {
            CommWebViewHolder.getUserRecentShipFromCookie({ cookieStr: String ->
                val recentSelectCodes = cookieStr.split(",").toTypedArray()
                initList(list, recentSelectCodes)
            }, shipTo)
        } else {
            initList(list, null)
        }
    }

    /**
     * Each entry's displayOrder is stored in parentCategoryCode, so any entry with a non-empty
     * displayOrder lands in the top section in initList. Unlike the other overloads, a shipTo of
     * "ALL" is not turned into the catch-all here.
     */
    fun bindData(list: ArrayList<SideMenuDataList.SecondDepthData>, shipTo: String) {
        if (list.isEmpty()) return

        val categoryList = ArrayList<CategorySearchResult>()
        for (item in list) {
            val data = CategorySearchResult(item.title, item.nationCode)
            data.parentCategoryCode = item.displayOrder
            categoryList.add(data)
        }

        if (!TextUtils.isEmpty(shipTo)) {
            selectedShipTo = shipTo
            for (data in categoryList) {
                if (data.categoryCode.equals(selectedShipTo, true)) {
                    selectedShippingItem = data
                }
            }
        } else {
            selectedShippingItem = CategorySearchResult(ALL_NATIONS, "")
            selectedShipTo = ""
        }

        if (shippingType != ShippingType.COUNTRY_OF_ORIGIN) {
            val firstShipToNationCode: String = AppUtils.getFirstShipToNation(mContext)
            CommWebViewHolder.getUserRecentShipToCookie({ cookieStr: String ->
                val recentSelectCodes = cookieStr.split(",").toTypedArray()
                initList(categoryList, recentSelectCodes)
            }, firstShipToNationCode)
        } else {
            initList(categoryList, null)
        }
    }

    /**
     * The selection object is taken as given rather than looked up in the list.
     */
    fun bindData(list: List<CategorySearchResult?>?, item: CategorySearchResult?) {
        if (list.isNullOrEmpty()) return

        if (item != null) {
            selectedShippingItem = item
            selectedShipTo = item.categoryCode
        } else {
            selectedShippingItem = CategorySearchResult(ALL_NATIONS, "")
            selectedShipTo = ""
        }

        if (shippingType != ShippingType.COUNTRY_OF_ORIGIN) {
            val firstCode: String = AppUtils.getFirstShipToNation(mContext)
            CommWebViewHolder.getUserRecentShipFromCookie({ cookieStr: String ->
                val recentSelectCodes = cookieStr.split(",").toTypedArray()
                initList(list, recentSelectCodes)
            }, firstCode)
        } else {
            initList(list, null)
        }
    }

    /**
     * This skips cookies, sorting and initList. The top section keeps whatever an earlier initList
     * left in it, which is empty on a fresh adapter.
     */
    fun bindDataForLocale(list: List<CategorySearchResult?>?, item: CategorySearchResult?) {
        if (list.isNullOrEmpty()) return

        if (item != null) {
            selectedShippingItem = item
            selectedShipTo = item.categoryCode
        } else {
            selectedShippingItem = CategorySearchResult(ALL_NATIONS, "")
            selectedShipTo = ""
        }

        entireShipToList = ArrayList()
        entireShipToList.addAll(list)
        setItemTypeView()
        notifyDataSetChanged()
    }

    private fun initList(list: List<CategorySearchResult?>, recentSelectCodes: Array<String>?) {
        entireShipToList = list as ArrayList<CategorySearchResult?>
        entireShipToList.sortWith(ShippingComparator())

        val mainList = mutableListOf<CategorySearchResult>()
        val user1stList = mutableListOf<CategorySearchResult>()

        for (item in entireShipToList) {
            // Top-section membership is decided by a non-empty parentCategoryCode.
            if (item != null && !item.parentCategoryCode.isNullOrEmpty()) {
                mainList.add(item)
            }
        }

        // Recently selected nations, with the current selection first
        if (!recentSelectCodes.isNullOrEmpty()) {
            // The codes keep their cookie order, and each code takes the first entry with an equal
            // code; empty codes are skipped.
            for (code in recentSelectCodes) {
                if (!TextUtils.isEmpty(code)) {
                    for (data in entireShipToList) {
                        if (data != null && code.equals(data.categoryCode, true)) {
                            user1stList.add(data)
                            break
                        }
                    }
                }
            }

            // The selection is taken out and put back at the front, so it leads the recent picks
            // once, unless it is the catch-all or empty.
            if (user1stList.contains(selectedShippingItem)) {
                user1stList.remove(selectedShippingItem)
            }

            if (!ALL_NATIONS.equals(selectedShipTo, true) && selectedShipTo.orEmpty().isNotEmpty()) {
                user1stList.add(0, selectedShippingItem)
            }
        }

        Collections.sort(mainList, ShippingDispOrderComparator())
        mainShipToList = mainList
        mainShipToList.sortWith { o1, o2 -> if (o1.displayOrder <= o2.displayOrder) -1 else 0 }

        // The catch-all is the first non-null entry whose name is empty or equals "ALL" in any
        // case.
        var indexOfAll = -1
        for (data in entireShipToList) {
            if (data == null) continue
            if (data.categoryName.length == 0 || data.categoryName.equals(ALL_NATIONS, true)) {
                indexOfAll = entireShipToList.indexOf(data)
                break
            }
        }

        // The "ALL" entry always goes to the top of the list
        if (mainShipToList.size > 0) {
            // With a top section, the catch-all moves from the full list into top index 0, or a
            // new one is created there.
            if (indexOfAll != -1) {
                if (entireShipToList[indexOfAll] != null) {
                    mainShipToList.add(0, entireShipToList[indexOfAll]!!)
                }

                entireShipToList.removeAt(indexOfAll)
            } else {
                mainShipToList.add(0, CategorySearchResult(ALL_NATIONS, ""))
            }
        } else {
            // Inserting at 0 shifts the original up by one. For example, with indexOfAll 3 the
            // copy goes to index 0 and the original, now at index 4, is removed.
            if (indexOfAll != -1) {
                entireShipToList.add(0, entireShipToList[indexOfAll])
                entireShipToList.removeAt(indexOfAll + 1)
            } else {
                entireShipToList.add(0, CategorySearchResult(ALL_NATIONS, ""))
            }
        }

        // Recent picks replace their earlier places and go right after the catch-all. Without
        // recent picks, the selection moves to index 1; for example, [ALL, A, B, C] with C
        // selected becomes [ALL, C, A, B].
        if (!mainShipToList.isEmpty()) {
            if (!user1stList.isEmpty()) {
                for (data in user1stList) {
                    if (mainShipToList.contains(data)) {
                        mainShipToList.remove(data)
                    }
                }
            }

            if (!user1stList.isEmpty()) {
                mainShipToList.addAll(1, user1stList)
            } else {
                val index = mainShipToList.indexOf(selectedShippingItem)
                if (index > 0) {
                    if (mainShipToList.contains(selectedShippingItem)) {
                        mainShipToList.removeAt(index)
                    }

                    mainShipToList.add(1, selectedShippingItem)
                }
            }
        }

        // indexMap must be rebuilt before notifying, because the row count and view types are read
        // from it.
        setItemTypeView()

        notifyDataSetChanged()
    }

    /**
     * An unknown view type gets an empty placeholder view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEMS -> {
                val rootView = LayoutInflater.from(mContext).inflate(R.layout.filter_item_shipping, parent, false)
                // Taps in the row holder are routed back through changeSelectedNation.
                object : ShipFromItemViewHolder(rootView, shippingType) {
                    override fun onSelectedChanged(item: CategorySearchResult) {
                        changeSelectedNation(item)
                    }
                }
            }
            DIVIDER -> object : RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.search_filter_shipping_divider, parent, false)) {}
            else -> EmptyViewHolder(View(mContext))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row shows as selected when its code equals the selection's code in any case; divider
        // rows need no binding.
        if (getItemViewType(position) == ITEMS) {
            (holder as ShipFromItemViewHolder).bindData(indexMap[position].item as CategorySearchResult, selectedShippingItem.categoryCode.equals((indexMap[position].item as CategorySearchResult).categoryCode, true))
        }
    }

    /**
     * Only the selection changes and the list order stays the same; the full redraw clears the
     * previously checked row.
     */
    internal fun changeSelectedNation(item: CategorySearchResult) {
        selectedShipTo = item.categoryCode
        selectedShippingItem = item
        notifyDataSetChanged()
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * This returns the first item row whose code matches, so when the selection appears in both
     * sections the top-section row wins. It falls back to 0 when nothing matches.
     */
    val selectedPosition: Int
        get() {
            val indexSize = indexMap.size
            for (i in 0 until indexSize) {
                if (indexMap[i].itemViewType != ITEMS) {
                    continue
                }
                if ((indexMap[i].item as CategorySearchResult).categoryCode.equals(selectedShipTo, true)) {
                    return i
                }
            }
            return 0
        }

    /**
     * View types and the row count both come from the flattened indexMap.
     */
    override fun getItemViewType(position: Int): Int {
        return indexMap[position].itemViewType
    }

    override fun getItemCount(): Int {
        return indexMap.size
    }
}
