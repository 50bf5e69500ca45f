/*
 * Shows category classification groups as tabs over a ViewPager2 that holds one fragment per
 * group, and keeps the selected tab and page in the "PagePosPrefs" shared preferences. bindData
 * stores the groups, removes those without classifications, builds a new FragmentStateAdapter and
 * TabLayoutMediator, and then restores the tab stored under "selectedTab". A page-change callback
 * rewrites "selectedTab" and "selectedPage" on every selection. Touch listeners on the tab strip
 * and the pager share oldX and oldY. The inner adapter reads mData and mSelectedProperties at call
 * time, so these must be set before fragments are created.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.Context
import android.content.SharedPreferences
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlin.math.abs

import net.sytador.common.R
import net.sytador.common.jsonentity.CategoryClassification
import net.sytador.common.shopping.search.activity.SearchCategoryActivity
import net.sytador.common.shopping.search.fragments.CategoryClassificationFragment
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.RxSelector

class CategoryClassificationViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    private var mData: ArrayList<CategoryClassification>? = null
    private var mSelectedProperties: List<String>? = null
    private var mFilterView: TabLayout = itemView.findViewById(R.id.category_class_filter)
    private var mViewPager: ViewPager2 = itemView.findViewById(R.id.category_class_layout)
    private var mFilterSelector: RxSelector = RxSelector()
    private var mSelectedFilter = 0
    private var currentTitle: String? = null
    private var tabPosition: Int = 0
    private var preTabPosition: Int = 0
    private var mFilterAdapter: CategoryClassificationFragmentAdapter? = null
    /**
     * Each write below goes through this editor with apply, which updates the in-memory values at
     * once and writes to disk in the background.
     */
    val positionPrefs: SharedPreferences = context.getSharedPreferences("PagePosPrefs", Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = positionPrefs.edit()
    /**
     * Set to 1 while the user drags and 0 when the pager is idle. The settling state leaves it
     * unchanged.
     */
    private var scrollState: Int = 0
    private var oldX: Float = 0.0f
    private var oldY: Float = 0.0f

    init {

        // Every new holder overwrites any stored tab and page with the first tab and first page.
        editor.putInt("selectedTab", 0).apply()
        editor.putInt("selectedPage", 0).apply()

        // Keep horizontal drags inside the tabs instead of passing them to the parent
        mFilterView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                oldX = event.x
                oldY = event.y
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                val dx = abs(event.x - oldX)
                val dy = abs(event.y - oldY)
                // For example, a down event at (0,0) and a move to (30,10) give dx 30 and dy 10,
                // so the parent is told not to intercept. Returning false still lets the TabLayout
                // handle the event.
                if (dx > dy) {
                    mFilterView.requestDisallowInterceptTouchEvent(true)
                } else {
                    mFilterView.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }

        // Uses the same horizontal-versus-vertical test as the tab strip and overwrites the same
        // oldX and oldY fields.
        mViewPager.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                oldX = event.x
                oldY = event.y
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                val dx = abs(event.x - oldX)
                val dy = abs(event.y - oldY)
                if (dx > dy) {
                    mViewPager.requestDisallowInterceptTouchEvent(true)
                } else {
                    mViewPager.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }

        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Dragging back from the next tab opens the last page of this tab
                if (preTabPosition == position + 1 && scrollState == 1) {
                    // The page index is the classification count divided by six using integer
                    // division, so 14 items give 2 and 5 items give 0.
                    editor.putInt("selectedPage", mData!![position].classificationList.size / 6).apply()
                } else if (preTabPosition != position) {
                    editor.putInt("selectedPage", 0).apply()
                }
                editor.putInt("selectedTab", position).apply()
                preTabPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        scrollState = 1
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        scrollState = 0
                    }
                    else -> {
                    }
                }
            }
        })
        mSelectedFilter = 0
    }

    /**
     * The host context is cast to SearchCategoryActivity, which throws if it is another type. The
     * mediator labels each tab from mData. Because bindData calls resetAdapter first, every bind
     * creates a new adapter and attaches a new mediator.
     */
    private fun setFilterAdapter() {
        if (mFilterAdapter == null) {
            mFilterAdapter = CategoryClassificationFragmentAdapter(itemView.context as SearchCategoryActivity)
            mViewPager.adapter = mFilterAdapter
            TabLayoutMediator(mFilterView, mViewPager) { tab, position ->
                tab.text = mData!![position].classificationName
            }.attach()
        } else {
            mFilterAdapter!!.notifyDataSetChanged()
        }
    }

    fun bindData(classification: ArrayList<CategoryClassification>?, selectedProperties: List<String>?) {
        mData = classification
        mSelectedProperties = selectedProperties
        dataFiltering()
        resetAdapter()
        setFilterAdapter()
        // Right after construction this is 0. Later it is whichever tab the page callback last
        // stored.
        tabPosition = positionPrefs.getInt("selectedTab", 0)
        mViewPager.setCurrentItem(tabPosition, false)

        // If the remembered filter index is still in range but its name differs from currentTitle,
        // both reset to the first group. When mData is null or too short, currentTitle becomes the
        // first group's name, or null if there are no groups.
        if (mData != null && mData!!.size > mSelectedFilter) {
            if (mData!![mSelectedFilter].classificationName != currentTitle) {
                mSelectedFilter = 0
                currentTitle = mData!![0].classificationName
            }
        } else {
            mSelectedFilter = 0
            currentTitle = mData?.firstOrNull()?.classificationName
        }
    }

    /**
     * Removes groups whose classificationList is null or empty in place. Since mData is the list
     * passed to bindData, the caller's list shrinks too.
     */
    private fun dataFiltering() {
        mData?.takeIf { list -> list.isNotEmpty() }?.apply {
            val iterator = this.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.classificationList == null || item.classificationList.size == 0) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Clearing the reference makes setFilterAdapter build a fresh adapter instead of notifying the
     * old one.
     */
    private fun resetAdapter() {
        val hashedAdapterForFilter = mFilterAdapter
        if (hashedAdapterForFilter != null) {
            mFilterAdapter = null
        }
    }

    /**
     * As an inner class it reads the holder's current mData and mSelectedProperties, and the item
     * count is 0 while mData is null.
     */
    inner class CategoryClassificationFragmentAdapter constructor(activity: SearchCategoryActivity) : FragmentStateAdapter(activity) {

        private var context: SearchCategoryActivity = activity
        val fragments: ArrayList<CategoryClassificationFragment> = ArrayList()

        override fun getItemCount(): Int {
            return mData?.size ?: 0
        }

        /**
         * Each fragment receives the whole list plus its own position. Created fragments are
         * appended to fragments and never removed here.
         */
        override fun createFragment(position: Int): Fragment {
            val categoryClassificationFragment = CategoryClassificationFragment(context, mData, position, mSelectedProperties)
            fragments.add(categoryClassificationFragment)
            return categoryClassificationFragment
        }
    }

}
