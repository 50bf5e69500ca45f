/*
 * Shows recent search keywords as pages of wrapping keyword lines. bind hands the keywords to a
 * hidden SearchHistoryLayout and waits one layout pass so it reports how many keywords fit on each
 * line. setList then groups those lines three at a time into pages for the ViewPager, and the
 * pager height is sized from the same line counts. Page changes update currentPage and the
 * indicator dots, so a later bind or refresh can reopen the same page. Subclasses decide what
 * click, single delete and clear-all do.
 */
package net.sytador.common.shopping.search.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import net.sytador.common.R
import net.sytador.common.views.MainLoopViewPager
import net.sytador.common.views.PagerNavigationView
import net.sytador.common.views.SearchHistoryLayout
import net.sytador.common.views.SearchHistoryLayout.HistoryItemListener
import net.sytador.common.views.ViewPagerAdapter

abstract class SearchHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val deleteButton: TextView = itemView.findViewById(R.id.search_history_delete)
    private val mViewpager: MainLoopViewPager = itemView.findViewById(R.id.search_history_pager)
    private var mIndicatorContainer: PagerNavigationView = itemView.findViewById(R.id.indicator_container)
    private var mAdapter: SearchHistoryPagerAdapter? = null
    /**
     * Changed only by page selection; bind copies it before its deferred layout step so the
     * rebuilt pager reopens on that page.
     */
    private var currentPage: Int = 0

    /**
     * One entry per page, each holding the keywords of up to three lines of historyView; setList
     * replaces it with a new list.
     */
    private var mList = ArrayList<ArrayList<String>>()

    private val historyView: SearchHistoryLayout = itemView.findViewById(R.id.search_history_view)
    /**
     * Every page's SearchHistoryLayout uses this same listener; it hides clear-all once the
     * reported remaining count is 1, the same threshold bind uses.
     */
    private val listener: HistoryItemListener = object : HistoryItemListener {
        override fun onItemClicked(keyword: String) {
            itemClicked(keyword)
        }

        override fun onItemDeleted(keyword: String, remainItems: Int) {
            itemDeleted(keyword, remainItems)

            if (remainItems == 1) {
                deleteButton.visibility = View.GONE
            }
        }
    }

    init {
        historyView.visibility = View.INVISIBLE // 초기 미노출.
        deleteButton.setOnClickListener {
            AlertDialog.Builder(itemView.context)
                    .setMessage(R.string.delete_all_keyword_history_message)
                    .setPositiveButton(R.string.ok_text) { _, _ -> clearHistory() }
                    .setNegativeButton(R.string.cancel_text) { _, _ -> }
                    .show()
        }

        mViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                setNavigationText(position, mAdapter?.count ?: 0)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        mIndicatorContainer?.setSelectedIndicator(R.drawable.indicator_dot_selected)
    }

    /**
     * With more than one page the dots are rebuilt for size pages and then moved to position; with
     * one page or none the container is hidden.
     */
    private fun setNavigationText(position: Int, size: Int) {
        if (size > 1) {
            mIndicatorContainer?.visibility = View.VISIBLE
            mIndicatorContainer.initViews(size)
            mIndicatorContainer.setPosition(0)
        } else {
            mIndicatorContainer?.visibility = View.GONE
        }
        mIndicatorContainer.setPosition(position)
    }

    fun bind(keywordList: ArrayList<String>) {
        val currentPos = currentPage
        historyView.visibility = View.INVISIBLE // 첫 노출 안되게.
        // Clearing the line counts makes the coming layout pass supply fresh ones;
        // setNavigationItem reads them with !!, so it relies on that pass having filled them.
        historyView.itemCountForLine = null
        historyView.clearView()
        historyView.setData(keywordList)
        // The listener removes itself first, so it fires once per bind, after historyView has
        // measured the new keywords.
        historyView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                historyView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                this@SearchHistoryViewHolder.setNavigationItem(keywordList, currentPos)
            }
        })
    }

    private fun setNavigationItem(keywordList: ArrayList<String>, currentPos: Int) {
        if (mAdapter == null) {
            mAdapter = SearchHistoryPagerAdapter(itemView.context, mList)
        }

        if (keywordList != mList) {

            // Regroups the keywords into pages, then reattaches the adapter so every page is
            // rebuilt, and jumps without animation to the page saved in bind.
            setList(keywordList)

            mAdapter!!.data = mList

            mViewpager.adapter = mAdapter
            mViewpager.setCurrentItem(currentPos, false)

            if (mAdapter!!.pageCount > 1) {
                mIndicatorContainer.visibility = View.VISIBLE
            } else {
                mIndicatorContainer.visibility = View.GONE
            }
        }

        historyView.visibility = View.GONE // 높이 구해야 해서 unseen 함.

        if (keywordList.size > 1) {
            deleteButton.visibility = View.VISIBLE
        } else {
            deleteButton.visibility = View.GONE
        }

        val lineCounts = historyView.itemCountForLine!!
        val count = lineCounts.size

        val params: ViewGroup.LayoutParams = mViewpager.layoutParams

        val feedItemHeight = itemView.context.resources.getDimension(R.dimen.search_history_feed_item_height).toInt()
        val feedLineSpace = itemView.context.resources.getDimension(R.dimen.search_history_feed_line_space).toInt()
        // A single page is exactly as tall as its lines, e.g. 2 lines give 2 item heights plus 1
        // line space; with several pages the pager reserves 3 lines, the most a page holds, so its
        // height stays fixed while paging.
        val height = if (mList.size == 1) {
            feedItemHeight * count + feedLineSpace * (count - 1)
        } else {
            feedItemHeight * 3 + feedLineSpace * 2
        }
        params.height = height + 10
        mViewpager.layoutParams = params
    }

    /**
     * Closes a page after every third line or when the running end reaches the last keyword.
     * Example: line counts [3, 2, 4, 1] for 10 keywords give one page of keywords 0 to 8 and one
     * page holding keyword 9. With no line counts mList stays empty. Each page is a copy of its
     * sublist.
     */
    private fun setList(keywordList: ArrayList<String>) {
        mList = ArrayList()
        var start = 0
        var end = 0
        if (historyView.itemCountForLine == null || historyView.itemCountForLine!!.size == 0) {
            return
        }
        val size = historyView.itemCountForLine!!.size
        for (i in 0 until size) {
            end += historyView.itemCountForLine!![i]
            if (i % 3 == 2 || end == keywordList.size) {
                mList.add(ArrayList(keywordList.subList(start, end)))
                if (end == keywordList.size) {
                    break
                }
                start = end
            }
        }
    }


    inner class SearchHistoryPagerAdapter(context: Context, pagerList: List<ArrayList<String>>) : ViewPagerAdapter<ArrayList<String>>(context, pagerList) {
        /**
         * POSITION_NONE makes the ViewPager treat every existing page as stale, so all pages are
         * recreated when the data set changes.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * Each page inflates its own layout and SearchHistoryLayout showing that page's keywords;
         * a null item leaves the page empty.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = getItem(position)
            val inflater = inflater
            val itemView = inflater.inflate(R.layout.item_search_history_pager, container, false)
            val historyView: SearchHistoryLayout = itemView.findViewById(R.id.search_history_view)
            historyView.setListener(listener)
            historyView.clearView()
            if (item != null) {
                historyView.setData(item)
            }
            container.addView(itemView)
            return itemView
        }
    }

    /**
     * Reassigning the same adapter rebuilds the pages. The current item is saved first and
     * restored only when there are several pages. Returns early before the first layout-driven
     * setup or when there are no pages.
     */
    fun refresh() {
        if (mAdapter == null || mList.isEmpty()) {
            return
        }
        val pos = mViewpager.currentItem
        mViewpager.adapter = mAdapter

        if (mAdapter!!.pageCount > 1) {
            mIndicatorContainer.visibility = View.VISIBLE
            mViewpager.currentItem = pos
        } else {
            mIndicatorContainer.visibility = View.GONE
        }
    }

    abstract fun itemDeleted(keyword: String, remainItems: Int)

    abstract fun itemClicked(keyword: String)

    abstract fun clearHistory()
}
