/*
 * Builds a foldable category list for a RecyclerView. The list has one group row, then a row for
 * each large category, and, under each unfolded large row, its mid rows. AdapterHelper flattens a
 * GroupData into RecyclerItems tagged with ViewType values, and it remembers the last non-null
 * GroupData so that later calls can pass null. A click on a large row toggles its LargeInfo.
 * Folding removes that row's mid rows in place, while unfolding rebuilds the whole list with only
 * the clicked category open. The listener hears the new state only when all large rows end up
 * sharing it.
 */
package net.sytador.common.shopping.categorymap

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.jsonentity.ContentsMainCategoryDataList.GdlcData
import net.sytador.common.jsonentity.ContentsMainCategoryDataList.GroupData
import net.sytador.common.shopping.categorymap.holder.GroupHolder
import net.sytador.common.shopping.categorymap.holder.LargeHolder
import net.sytador.common.shopping.categorymap.holder.MidHolder
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.search.RecyclerItems

class CategoryAdapter(listener: CategoryActivity.FoldEventListener) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * The flat row list: an entry's index is its adapter position, and its itemViewType chooses
     * both the holder and the cast applied to its item.
     */
    private val mCategories = ArrayList<RecyclerItems<*>>()
    private var mListener: CategoryActivity.FoldEventListener? = listener
    private val mHelper = AdapterHelper()
    fun setSelectCategory(selectCategory: Boolean) {
        this.selectCategory = selectCategory
    }

    /**
     * Only the one-argument makeCurrentList reads this. When true, large categories flagged
     * isGrOpen start open; when false, only the first one does. It must be set before setData to
     * take effect.
     */
    private var selectCategory = false

    private val mLargeEventListener = object : LargeClickListener {
        override fun onClick(position: Int, info: LargeInfo) {
            // After the toggle, the stored value is the new state, so true means this click has
            // just folded the row.
            info.isFoldState.set(!info.isFoldState.get()!!)
            val currentFold = info.isFoldState.get()!!
            // This check runs after the toggle. Example: with three large rows, two of them
            // folded, folding the third makes every row true, so onChange(true) fires.
            if (mListener != null && isTotalSame(currentFold)) {
                mListener?.onChange(currentFold)

            }
            if (currentFold) {
                val data = info.gdlcData
                val list = data?.gdmcList
                list?.let {
                    // the header mid item plus one item per mid category follow the large item
                    val startPosition = position + 1
                    // Example: a large row at position 3 with 4 mid categories removes positions 4
                    // to 8, which is 5 rows. This relies on the row having been unfolded with
                    // exactly the rows getMidList built.
                    val count = list.size + 1
                    val removeList = ArrayList<RecyclerItems<*>>()
                    for (i in 0 until count) {
                        removeList.add(mCategories[startPosition + i])
                    }
                    mCategories.removeAll(removeList)
                    notifyItemRangeRemoved(startPosition, count)
                    // Starts one row earlier to include the clicked large item, so it and every
                    // row below it are redrawn with their new positions.
                    notifyItemRangeChanged(startPosition - 1, mCategories.size - startPosition + 1)
                }
            } else {
                // Unfolding rebuilds from the stored GroupData with only this category open. Any
                // other open category is folded too, and every row gets a fresh LargeInfo.
                mCategories.clear()
                val data = mHelper.makeCurrentList(null, info.gdlcData)
                mCategories.addAll(data)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            ViewType.GROUP -> {
                GroupHolder.newInstance(parent, viewType)
            }

            ViewType.LARGE -> {
                LargeHolder.newInstance(parent, viewType, mLargeEventListener)
            }

            else -> {
                MidHolder.newInstance(parent, viewType)
            }
        }
    }

    /**
     * Scans every LARGE row and returns false at the first whose state differs from currentFold.
     * It returns true when none differs, including when there are no large rows.
     */
    private fun isTotalSame(currentFold: Boolean): Boolean {
        mCategories.forEach {
            if (it.itemViewType == ViewType.LARGE) {
                val info = it.item as LargeInfo
                if (info.isFoldState.get() != currentFold) return false
            }
        }
        return true
    }

    /**
     * Each cast depends on onCreateViewHolder having built the matching holder type for the item's
     * view type.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (getItemViewType(position)) {
            ViewType.GROUP -> {
                val it = holder as GroupHolder
                it.bindData(mCategories[position].item as GroupData)
            }

            ViewType.LARGE -> {
                val it = holder as LargeHolder
                it.bindData(mCategories[position].item as LargeInfo)
            }

            ViewType.MID -> {
                val it = holder as MidHolder
                it.bindData(mCategories[position].item as MidInfo)
            }
        }
    }

    override fun getItemCount(): Int {
        return mCategories.size
    }

    override fun getItemViewType(position: Int): Int {
        return mCategories[position].itemViewType
    }

    /**
     * With null data, the stored group is rebuilt with every large category in foldState. Example:
     * setData(null, true) after an earlier setData(g, false) shows g's group row and all its large
     * rows folded, with no mid rows. Non-null data goes through the selectCategory rules instead.
     */
    fun setData(data: GroupData?, foldState: Boolean) {
        mCategories.clear()
        if (data == null) {
            mCategories.addAll(mHelper.makeCurrentList(data, foldState))
        } else mCategories.addAll(mHelper.makeCurrentList(data))
        notifyDataSetChanged()
    }

    class ViewType {
        companion object {
            const val GROUP = 0
            const val LARGE = 1
            const val MID = 2
        }
    }

    /**
     * It is an inner class so it can read selectCategory. mCurrentGroupData lasts across calls,
     * and until it is first set, every overload returns an empty list.
     */
    inner class AdapterHelper {

        private var mCurrentGroupData : GroupData? = null

        /**
         * Every large category gets the same foldState, and mid rows are added only when that
         * state is unfolded.
         */
        fun makeCurrentList(
            data: GroupData?,
            foldState: Boolean
        ): ArrayList<RecyclerItems<*>> {
            data?.let {
                mCurrentGroupData = data
            }
            val recyclerItems = ArrayList<RecyclerItems<*>>()
            mCurrentGroupData?.let {
                recyclerItems.add(RecyclerItems.create(ViewType.GROUP, it))
                val largeList = it.gdlcList
                largeList?.let {
                    for (largeData in largeList) {
                        recyclerItems.add(RecyclerItems.create(ViewType.LARGE, LargeInfo(foldState, largeData)))
                        if (!foldState) {
                            recyclerItems.addAll(getMidList(largeData))
                        }
                    }
                }
            }
            return recyclerItems
        }

        fun makeCurrentList(
                data: GroupData?
        ): ArrayList<RecyclerItems<*>> {
            data?.let {
                mCurrentGroupData = data
            }
            val recyclerItems = ArrayList<RecyclerItems<*>>()
            mCurrentGroupData?.let {
                recyclerItems.add(RecyclerItems.create(ViewType.GROUP, it))
                val largeList = it.gdlcList
                largeList?.let {
                    for (largeData in largeList) {
                        if (selectCategory) {
                            // isGrOpen is cleared as soon as it is read, so a later rebuild
                            // through this overload folds this category unless the flag is set
                            // again.
                            if (largeData.isGrOpen) {
                                largeData.isGrOpen = false
                                recyclerItems.add(RecyclerItems.create(ViewType.LARGE, LargeInfo(false, largeData)))
                                recyclerItems.addAll(getMidList(largeData))
                            } else {
                                recyclerItems.add(RecyclerItems.create(ViewType.LARGE, LargeInfo(true, largeData)))
                            }
                        } else {
                            // Compared with == against the first entry, so only entries equal to
                            // the first one start unfolded.
                            if (largeData == largeList[0]) {
                                recyclerItems.add(RecyclerItems.create(ViewType.LARGE, LargeInfo(false, largeData)))
                                recyclerItems.addAll(getMidList(largeData))
                            } else {
                                recyclerItems.add(RecyclerItems.create(ViewType.LARGE, LargeInfo(true, largeData)))
                            }
                        }
                    }
                }
            }
            return recyclerItems
        }

        fun makeCurrentList(
                data: GroupData?,
                unfoldData: GdlcData?
        ): ArrayList<RecyclerItems<*>>{
            data?.let {
                mCurrentGroupData = data
            }
            val recyclerItems = ArrayList<RecyclerItems<*>>()
            mCurrentGroupData?.let {
                recyclerItems.add(RecyclerItems.create(ViewType.GROUP, it))
                val largeList = it.gdlcList
                largeList?.let {
                    for (largeData in largeList) {
                        // Only entries equal to unfoldData open; a null unfoldData leaves every
                        // large row folded.
                        if (largeData == unfoldData) {
                            recyclerItems.add(RecyclerItems.create(ViewType.LARGE, LargeInfo(false, largeData)))
                            recyclerItems.addAll(getMidList(largeData))
                        } else {
                            recyclerItems.add(RecyclerItems.create(ViewType.LARGE, LargeInfo(true, largeData)))
                        }
                    }
                }
            }
            return recyclerItems
        }

        /**
         * Yields a header MidInfo with null gdmcData carrying the large category's own fields,
         * then one row per mid category. Example: 3 mid categories give 4 rows. A null gdlcData
         * gives an empty list.
         */
        private fun getMidList(gdlcData: GdlcData?): ArrayList<RecyclerItems<*>> {
            val recyclerItems = ArrayList<RecyclerItems<*>>()
            gdlcData?.let {
                val groupName = it.grName
                val groupNumber = it.grNumber
                val largeCode = it.gdlcCode
                val largeName = it.gdlcName
                val connUrl = it.connectUrl
                recyclerItems.add(RecyclerItems.create(ViewType.MID, MidInfo(groupName, groupNumber, largeCode, largeName, null,connUrl)))
                it.gdmcList?.let {
                    for(data in it) recyclerItems.add(RecyclerItems.create(ViewType.MID, MidInfo(groupName, groupNumber, largeCode, largeName, data, connUrl)))
                }
            }
            return recyclerItems
        }
    }
}
