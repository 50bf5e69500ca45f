/*
 * Lays out image search results in a three-column grid as a flat sequence of row types: a header
 * spacer, a title with the keyword and image, a sub-category row, one cell per result image, an
 * optional more button and a footer spacer. It observes ImageSearchDataHelper, and each update
 * either replaces or extends the image list according to the page number. refreshIndexMap then
 * rebuilds the row-type sequence and redraws everything. The span lookup and the binding of item
 * rows both depend on that sequence, and the more button appears only while the reported total
 * exceeds the loaded count.
 */
package net.sytador.common.shopping.search.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError

import java.util.ArrayList
import java.util.Observable
import java.util.Observer

import net.sytador.common.CommApplication
import net.sytador.common.jsonentity.CategoryImageResult
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.ImageSearchItems
import net.sytador.common.shopping.search.ImageSearchDataHelper
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.keyword.holder.MoreButtonHolder
import net.sytador.common.shopping.search.keyword.holder.SubHolder
import net.sytador.common.shopping.search.keyword.holder.ViewHolder
import net.sytador.common.shopping.search.searchholders.ImageHistoryViewHolder
import net.sytador.common.shopping.search.searchholders.ImageItemViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.VariousViewRecyclerViewAdapter

class ImageSearchResultAdapter(private val keyword: String, private val imageUrl: String, layoutManager: GridLayoutManager, private val mListener: SearchListener) : VariousViewRecyclerViewAdapter(), Observer {

    init {
        // Items take one column of three; everything else spans the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With no results every row, header and footer included, fills all three columns;
                // otherwise only ITEM rows share a row, three at a time.
                return if (resultSize == 0) 3 else if (getItemViewType(position) == ViewType.ITEM) 1 else 3
            }
        }
    }

    /**
     * Latest page data received; the sub-category row and isMoreItem read from it.
     */
    private var mData: CategoryImageResult? = null
    /**
     * Images accumulated across pages: replaced on the first page, appended to on later pages.
     */
    private var mImageList: List<SytadorSearchAPIResult> = ArrayList()

    object ViewType {
        const val TITLE = 0
        const val SUB_CATEGORY = 1
        const val ITEM = 2
        const val ITEM_MORE = 3
        const val HEADER = 4
        const val FOOTER = 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.TITLE -> ImageHistoryViewHolder.newInstance(parent, viewType)
            ViewType.SUB_CATEGORY -> SubHolder.newInstance(parent, viewType, mListener)
            ViewType.ITEM -> ImageItemViewHolder.newInstance(parent, viewType)
            ViewType.ITEM_MORE -> MoreButtonHolder.newInstance(parent, viewType, mListener)
            ViewType.HEADER -> {
                // Header and footer are plain spacer views with fixed heights and are never bound.
                return ViewHolder(View(parent.context).also {
                    it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            AppUtils.getNormalHeaderHeight(CommApplication.sAppContext, true))
                })
            }
            ViewType.FOOTER -> {
                return ViewHolder(View(parent.context).also {
                    it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(44f))
                })
            }
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == ViewType.TITLE) {
            val historyViewHolder = holder as ImageHistoryViewHolder
            historyViewHolder.bindData(keyword, imageUrl)
        } else if (holder.itemViewType == ViewType.SUB_CATEGORY) {
            if (mData != null) {
                // Only the first category list feeds the sub-category row; an empty or missing one
                // leaves the holder unbound.
                val categoryList = mData!!.arrayOfCategorySearchResult.firstOrNull()
                if (categoryList != null && categoryList.size > 0) {
                    val subHolder = holder as SubHolder
                    subHolder.sortCategoryResult(categoryList, "")
                }
            }
        } else if (holder.itemViewType == ViewType.ITEM) {
            val itemViewHolder = holder as ImageItemViewHolder
            // Converts the adapter position to an index in mImageList by subtracting the position
            // of the first ITEM row; if the items start at position 3, position 5 maps to image 2.
            // The size check skips positions beyond the list.
            val index = position - getIndexOfType(ViewType.ITEM)
            if (mImageList.size > index) {
                itemViewHolder.bindData(mImageList[index])
            }
        } else if (holder.itemViewType == ViewType.ITEM_MORE) {
            val moreButtonHolder = holder as MoreButtonHolder
            moreButtonHolder.bindData(isMoreItem)
        }
    }

    private fun refreshIndexMap() {
        clearViewTypeList()
        addViewType(ViewType.HEADER)
        addViewType(ViewType.TITLE)
        addViewType(ViewType.SUB_CATEGORY)
        // Item rows and the more button are added only when images exist, so an empty result shows
        // just header, title, sub-category and footer.
        if (mImageList.isNotEmpty()) {
            // One ITEM row per loaded image.
            addViewType(ViewType.ITEM, resultSize)
            if (isMoreItem) {
                addViewType(ViewType.ITEM_MORE)
            }
        }
        addViewType(ViewType.FOOTER)

        notifyDataSetChanged()
    }

    override fun update(observable: Observable?, data: Any?) {
        if (observable is ImageSearchDataHelper) {
            // Without page info the data counts as page 1 and replaces the list.
            var curPage = 1

            when (data) {
                is ImageSearchItems -> {
                    // A null searchItems payload leaves the list and rows unchanged; otherwise
                    // this branch matches the CategoryImageResult branch below.
                    mData = data.searchItems

                    if (mData != null) {
                        if (mData!!.pageInfo != null) {
                            curPage = mData!!.pageInfo.curPage
                        }

                        // Later pages are appended, the first page replaces the list
                        if (mData!!.imageResult != null) {
                            // Example: page 1 with 20 images sets the list to those 20; page 2
                            // with 20 more brings it to 40.
                            if (curPage > 1) {
                                (mImageList as MutableList).addAll(mData!!.imageResult)
                            } else {
                                mImageList = mData!!.imageResult ?: ArrayList()
                            }
                        }

                        refreshIndexMap()
                    }
                }
                is CategoryImageResult -> {
                    mData = data

                    if (mData!!.pageInfo != null) {
                        curPage = mData!!.pageInfo.curPage
                    }

                    if (mData!!.imageResult != null) {
                        if (curPage > 1) {
                            (mImageList as MutableList).addAll(mData!!.imageResult)
                        } else {
                            mImageList = mData!!.imageResult ?: ArrayList()
                        }
                    }

                    refreshIndexMap()
                }
                is VolleyError -> {

                }
            }
        }
    }

    private val resultSize: Int
        get() = mImageList.size

    private val isMoreItem: Boolean
        get() {
            // True when the reported total is larger than the loaded count; for example, totalSize
            // 50 with 30 images shows the more button. A missing mData or pageInfo throws
            // NullPointerException, which is caught and yields false.
            var isLast = false
            try {
                val totalSize = mData!!.pageInfo.totalSize
                isLast = totalSize.toInt() > resultSize
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            return isLast
        }

    /**
     * Holder for any view type not handled above; it shows an empty view and onBindViewHolder
     * leaves it unbound.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
