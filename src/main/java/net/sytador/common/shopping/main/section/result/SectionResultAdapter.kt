/*
 * Turns one section search response into a flat list of typed rows and shows them in a
 * RecyclerView. setResultData adds each page of section results to mDealList, then rebuilds
 * mViewList from scratch: a top spacer, the rows from makeCurrentList, and a bottom spacer.
 * onCreateViewHolder and onBindViewHolder use each row's view type to choose a holder and cast its
 * stored item. The "more" holder is kept so showLoadingIconView can reach it, and its drawMore
 * call goes to the subclass through drawMoreBtn. Wish toggles rebind a single row through a
 * WishItemData payload instead of redrawing it fully.
 */
package net.sytador.common.shopping.main.section.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.section.WishItemData
import net.sytador.common.shopping.main.section.WishPayload
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.utils.DisplayUtils

abstract class SectionResultAdapter(context: Context, listener: SectionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SectionListener {
        fun addWish(position: Int, isAddWish: Boolean, item: SytadorSearchAPIResult)
    }

    private val mContext: Context = context
    /**
     * Passed into every result item holder, which can report wish toggles with it; it may be null.
     */
    private var mListener: SectionListener? = listener

    /**
     * Rows in display order, so an index here is an adapter position; setResultData replaces the
     * whole list on each call.
     */
    private var mViewList: ArrayList<RecyclerItems<Any>> = ArrayList()

    /**
     * Index, counted in the list makeCurrentList builds, where the overall results start; -1 after
     * clear or after a rebuild that adds none.
     */
    private var mTotalFirstItemPosition: Int = 0
    /**
     * Section results from every page loaded so far; they are dropped only when setResultData is
     * called with first set to true.
     */
    private var mDealList: ArrayList<SytadorSearchAPIResult> = ArrayList()
    /**
     * Set by makeCurrentList when fewer results are loaded than the reported total; bind reads it
     * to show or hide the more button.
     */
    var isMoreVisible: Boolean = false
        private set


    fun clear() {
        mTotalFirstItemPosition = -1
        // mDealList is left as it is, so a later call with first set to false still adds to the
        // earlier pages.
        mViewList.clear()
        notifyDataSetChanged()
    }

    fun setResultData(first: Boolean, result: SectionSearchInfo?, keyword: String, startTitle: String) {
        if (result == null)
            return

        val dealList = result.sectionSearchResult
        val totalDealList = result.totalSearchResult
        val dealCount = result.sectionTotalSearchCountInt

        // A first page starts over; later pages add to the list, so pages of 20 and 20 give 40
        // result rows.
        if (first)
            mDealList.clear()

        dealList?.let { mDealList.addAll(it) }

        // Reset before the rebuild, since makeCurrentList sets it only when it adds overall
        // results.
        mTotalFirstItemPosition = -1

        mViewList.clear()
        // The header spacer sits at position 0 and moves every content row down by one.
        mViewList.add(RecyclerItems.create(ViewType.EMPTY_HEADER))
        mViewList.addAll(makeCurrentList(mDealList, totalDealList, dealCount, keyword, startTitle))
        mViewList.add(RecyclerItems.create(ViewType.EMPTY_BOTTOM))

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.RESULT_TITLE -> ResultTitleHolder.newInstance(parent)
            ViewType.SECTION_SEARCH_RESULT -> ResultItemHolder.newInstance(parent, mListener)
            ViewType.SECTION_SEARCH_MORE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_result_more, parent, false)
                // The anonymous subclass sends drawMore to drawMoreBtn, and apply stores the
                // holder so later loading calls can reach it.
                object : ResultMoreHolder(view) {
                    override fun drawMore() {
                        drawMoreBtn()
                    }
                }.apply {
                    resultMoreHolder = this
                }
            }
            ViewType.SECTION_NO_RESULT -> NoResultHolder.newInstance(parent)
            ViewType.SECTION_TOTAL_RESULT -> ResultItemHolder.newInstance(parent, mListener)
            ViewType.EMPTY_HEADER, ViewType.EMPTY_BOTTOM -> {
                val emptyView = View(mContext)
                // A fixed 64dp blank row that only adds space.
                emptyView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(64f))
                return object : BaseViewHolder<String>(emptyView) {
                    // spacer row, nothing to bind
                    override fun bindData(item: String) {
                    }
                }
            }
            else -> {
                // Any unknown view type gets the same blank spacer instead of failing.
                val emptyView = View(mContext)
                emptyView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(64f))
                return object : BaseViewHolder<String>(emptyView) {
                    // spacer row, nothing to bind
                    override fun bindData(item: String) {
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // These casts depend on makeCurrentList storing a String for title and no-result rows
            // and a search result for item rows.
            ViewType.RESULT_TITLE -> (holder as ResultTitleHolder).bindData(mViewList[position].item as String)
            ViewType.SECTION_SEARCH_RESULT, ViewType.SECTION_TOTAL_RESULT -> (holder as ResultItemHolder).bindData(mViewList[position].item as SytadorSearchAPIResult, position)
            ViewType.SECTION_SEARCH_MORE -> {
                val moreHolder = holder as ResultMoreHolder
                // Each bind clears the loading state and shows the button again only while more
                // results remain.
                moreHolder.finishLoading()
                moreHolder.moreBtnVisible(isMoreVisible)
            }
            ViewType.SECTION_NO_RESULT -> (holder as NoResultHolder).bindData(mViewList[position].item as String)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload this does a full bind; otherwise only wish changes apply, and holders
        // that are not WishPayload skip them.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (change in payloads) {
                if (holder is WishPayload) {
                    holder.onWishChanged(change as WishItemData)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return mViewList[position].itemViewType
    }

    override fun getItemCount(): Int {
        return mViewList.size
    }


    /**
     * Holds the most recently created more holder, and stays null until one exists.
     */
    private var resultMoreHolder: ResultMoreHolder? = null

    fun showLoadingIconView() {
        resultMoreHolder?.showLoadingIconView()
    }

    fun getTotalFirstItemPosition(): Int = mTotalFirstItemPosition

    /**
     * Reads the first accumulated section result, so later pages never change it; it returns null
     * before any results.
     */
    fun getFirstImageUrl(): String? {
        if (mDealList.size > 0) {
            return mDealList[0].m4SImageUrl
        } else {
            return null
        }
    }

    /**
     * The position must be an adapter position, which counts the header spacer, because the
     * payload rebinds only that row.
     */
    fun onWishChanged(gdNo: String, auctionNo: String, position: Int) {
        notifyItemChanged(position, WishItemData(gdNo, auctionNo))
    }

    abstract fun drawMoreBtn()

    private fun makeCurrentList(dealList: List<SytadorSearchAPIResult>?, totalDealList: List<SytadorSearchAPIResult>?, dealCount: Int, keyword: String, filterName: String): ArrayList<RecyclerItems<Any>> {
        val currentList = ArrayList<RecyclerItems<Any>>()

        // A null list counts as zero, so it takes the no-result branch.
        val dealSize = dealList?.size ?: 0

        if (dealList != null && dealSize > 0) {
            val title = String.format(mContext.getString(R.string.result_title), keyword, filterName)
            currentList.add(RecyclerItems.create(ViewType.RESULT_TITLE, title))

            for (item in dealList) {
                currentList.add(RecyclerItems.create(ViewType.SECTION_SEARCH_RESULT, item))
            }

            // dealSize counts every page loaded, so 40 loaded of 57 shows the more row, and 57 of
            // 57 hides it.
            isMoreVisible = dealSize < dealCount

            if (isMoreVisible)
                currentList.add(RecyclerItems.create(ViewType.SECTION_SEARCH_MORE))
        } else {
            val noResultTxt = String.format(mContext.getString(R.string.section_no_result), filterName)
            currentList.add(RecyclerItems.create(ViewType.SECTION_NO_RESULT, noResultTxt))
        }

        // with few section results, the overall results are appended below them
        if (dealSize <= 10 && totalDealList != null && totalDealList.isNotEmpty()) {
            // With 3 of 3 results the title is at 0 and items at 1 to 3, so overall results start
            // at 4; with no results they start at 1.
            mTotalFirstItemPosition = currentList.size

            for (item in totalDealList) {
                currentList.add(RecyclerItems.create(ViewType.SECTION_TOTAL_RESULT, item))
            }
        }

        return currentList
    }
}
