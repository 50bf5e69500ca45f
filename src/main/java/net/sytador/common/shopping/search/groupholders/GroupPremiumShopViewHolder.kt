/*
 * Shows a list of premium shops in a paging view inside a recycler row, with a page indicator
 * below it. The constructor looks up the pager and indicator, creates one pager adapter that stays
 * with the holder, and listens for page selection to move the indicator. bind gives the adapter
 * new data only when a different list arrives, then re-attaches it; refresh re-attaches it later
 * and keeps the current page. bind and refresh set indicator visibility from the adapter's
 * pageCount, while page selection passes its getCount value.
 */
package net.sytador.common.shopping.search.groupholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import net.sytador.common.R
import net.sytador.common.jsonentity.GroupPremiumShop
import net.sytador.common.shopping.search.adapter.GroupPremiumShopPagerAdapter
import net.sytador.common.views.MainLoopViewPager
import net.sytador.common.views.PagerNavigationView

class GroupPremiumShopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val viewpager: MainLoopViewPager
    private val adapter: GroupPremiumShopPagerAdapter
    private var mIndicatorContainer: PagerNavigationView? = null
    /**
     * Last list passed to bind. Lists are compared with ==, so an equal list is skipped, and while
     * this is null refresh has nothing to redraw.
     */
    private var shopList: List<GroupPremiumShop>? = null

    init {
        viewpager = itemView.findViewById(R.id.group_category_premium_shop_viewpager)
        val context = itemView.context
        // Starts empty; bind fills it through its data property.
        adapter = GroupPremiumShopPagerAdapter(context, ArrayList())
        mIndicatorContainer = itemView.findViewById<View>(R.id.indicatorContainer) as PagerNavigationView
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Each page selection passes the adapter's count again, so the indicator can show or
            // hide itself and mark the page.
            override fun onPageSelected(position: Int) {
                setNavigationText(position, adapter.getCount())
            }
        })
    }

    /**
     * With more than one page, the indicator is shown, rebuilt for totalSize entries and reset to
     * 0; the final setPosition then marks the real page. With one page or none it is GONE.
     * Example: totalSize 4 and position 2 give four marks with the third one selected.
     */
    private fun setNavigationText(position: Int, totalSize: Int) {
        if (totalSize > 1) {
            if (mIndicatorContainer != null) mIndicatorContainer!!.visibility = View.VISIBLE
            mIndicatorContainer!!.initViews(totalSize)
            mIndicatorContainer!!.setPosition(0)
        } else {
            if (mIndicatorContainer != null) mIndicatorContainer!!.visibility = View.GONE
        }
        mIndicatorContainer!!.setPosition(position)
    }

    fun bind(item: List<GroupPremiumShop>?) {
        // A null list or one equal to the last bound list leaves the pager as it is.
        if (item == null || item == shopList) return
        shopList = item
        adapter.data = item
        // Setting the adapter again makes the pager rebuild its pages for the new data.
        viewpager.adapter = adapter
        if (adapter.pageCount > 1) {
            mIndicatorContainer!!.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the indicator's space, unlike the GONE set on page selection.
            mIndicatorContainer!!.visibility = View.INVISIBLE
        }
    }

    fun refresh() {
        if (shopList == null) return
        // Read before re-attaching the adapter, so the same page can be restored afterwards.
        val mPosition = viewpager.currentItem
        viewpager.adapter = adapter
        if (adapter.pageCount > 1) {
            mIndicatorContainer!!.visibility = View.VISIBLE
            // The saved page is restored only when there is more than one page.
            viewpager.currentItem = mPosition
        } else {
            mIndicatorContainer!!.visibility = View.INVISIBLE
        }
    }
}
