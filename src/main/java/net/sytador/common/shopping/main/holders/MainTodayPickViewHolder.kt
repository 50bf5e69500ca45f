/*
 * Shows a paging pick carousel with a "current / total" text indicator inside a home row. The
 * first bind call builds the pager adapter and attaches it along with a page listener that
 * rewrites the indicator. A later call with a different list instance rebuilds everything.
 * getCurrentItem and randomizeIndex read or move the pager's current page through that adapter, so
 * before bind has run they return null and -1. Web detail taps open their URL in a new task.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import net.sytador.common.adapter.home.MainTodaysPickPagerAdapter
import net.sytador.common.databinding.ViewMainTodaysPickBinding
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.views.MainLoopViewPager

class MainTodayPickViewHolder(val binding: ViewMainTodaysPickBinding) : MainBaseRecyclerViewAdapter<AppMainApiResultItem>(binding.root) {

    private var adapter: MainTodaysPickPagerAdapter? = null
    private var mViewPager: MainLoopViewPager = binding.mainTodaysPickPager
    private var mPagingIndicator: TextView = binding.mainTodaysPickPagingIndicator

    /**
     * Only the first call, or a call with a new list, creates the adapter. A repeat call with the
     * same list instance does nothing.
     */
    fun bind(items: List<AppMainApiResultItem>) {
        if (adapter == null) {
            adapter = object : MainTodaysPickPagerAdapter(itemView.context, items, "") {
                override fun startDealActivity(itemType: String, itemNo: String?) {}
                override fun startWebDetailActivity(itemType: String, url: String?) {
                    startWebActivity(url)
                }

            }
            mViewPager.setFirstBindCurrentItem(0)
            mViewPager.adapter = adapter
            mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    mViewPager.currentItem = position
                    setIndicatorText(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

            // The indicator appears only with two or more items, and it starts at the pager's
            // current page.
            if (items.count() > 1) {
                mPagingIndicator.visibility = View.VISIBLE
                setIndicatorText(mViewPager.currentItem)
            } else {
                mPagingIndicator.visibility = View.GONE
            }
        } else {
            // The check compares by reference with !==, so an equal but newly built list still
            // triggers the rebuild. Clearing adapter first makes the recursive bind take the
            // create branch.
            if (adapter?.data !== items && adapter?.data != null) {
                adapter = null
                bind(items)
            }
        }
    }

    /**
     * Builds text such as "3 / 10" and colors only the current number, with the total taken from
     * the adapter's pageCount. indexOf returns 0 here because the current number starts the text.
     */
    private fun setIndicatorText(position: Int) {
        val current = (position + 1).toString()
        val total = (mViewPager.adapter as MainTodaysPickPagerAdapter).pageCount
        val indicatorText = "$current / $total"
        val indicatorSpan = SpannableStringBuilder(indicatorText)
        val start = indicatorText.indexOf(current)
        indicatorSpan.setSpan(ForegroundColorSpan(Color.parseColor("#3f3f44")),
                start, start + current.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mPagingIndicator.text = indicatorSpan
    }

    fun getCurrentItem(): AppMainApiResultItem? {
        return adapter?.getItem(mViewPager.currentItem)
    }

    /**
     * 랜덤으로 뜬 아이템으로 이동
     */
    fun randomizeIndex(): Int {
        // Returns the chosen index, or -1 when there is no adapter yet or it has no pages.
        adapter?.let {
            if (it.count > 0) {
                val index = QMathUtils.getRandomInt(it.count)
                mViewPager.currentItem = index
                return index
            }
        }
        return -1
    }

    private fun startWebActivity(url: String?) {
        AppUtils.startNewTaskActivityWithUrl(context, url)
    }

}
