/*
 * Shows search results as a paged strip of up to five item views per page, with a page indicator
 * and a title row that opens TodaysSaleActivity. setDealPlusView(list) trims the list, builds a
 * GroupDealPlusPagerAdapter over mDataList and resets the indicator. The adapter inflates each
 * page, binds item holders and adds one ViewListener per item to the shared list given through
 * setViewListener. That list must be set before any page is created. Each page's listeners are
 * recorded against its view and taken out of the shared list when the page is destroyed.
 */
package net.sytador.common.shopping.contentsview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import net.sytador.common.databinding.GroupCategoryDealPlusBinding
import net.sytador.common.databinding.GroupCategoryDealPlusLayoutBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.activities.TodaysSaleActivity
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.ViewListener
import net.sytador.common.shopping.search.groupholders.AdPlusItemViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.views.LoopViewPager
import net.sytador.common.views.PagerNavigationView
import net.sytador.common.views.ViewPagerAdapter

/**
 * 딜플 뷰페이저
 */
class GroupDealPlusView : RelativeLayout {

    /**
     * Holds the trimmed items handed to the adapter; it is cleared and refilled on each
     * setDealPlusView call.
     */
    private val mDataList: ArrayList<SytadorSearchAPIResult> = ArrayList()
    private lateinit var binding: GroupCategoryDealPlusLayoutBinding

    /**
     * Points at the binding's pager once init has run, so the non-null assertions below rely on
     * init being called from both constructors.
     */
    private var mViewPager: LoopViewPager? = null

    private var mNavigation: PagerNavigationView? = null

    private var mListener: SearchListener? = null

    private var mViewListeners: ArrayList<ViewListener>? = null

    private var mAdapter: GroupDealPlusPagerAdapter? = null

    /**
     * The ctg of the first item from the latest data, sent as the "CTG" extra from the title
     * click; it stays null until non-empty data arrives.
     */
    private var mCurrentCTG: String? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        binding = GroupCategoryDealPlusLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        mViewPager = binding.groupDealPlusPager
        mNavigation = binding.pagerNavigationView

        binding.titleLayout.setOnClickListener {
            val intent = Intent(context, TodaysSaleActivity::class.java)
            intent.putExtra("CTG", mCurrentCTG)
            context.startActivity(intent)
        }

        // Keeps the indicator in step with whichever page the user settles on.
        mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                mViewPager?.currentItem = position
                mNavigation?.setPosition(position)
            }
        })
    }

    fun setSearchListener(listener: SearchListener?) {
        mListener = listener
    }

    fun setViewListener(viewListener: ArrayList<ViewListener>?) {
        mViewListeners = viewListener
    }

    fun setDealPlusView(dataList: List<SytadorSearchAPIResult>?) {
        // A null or empty list returns early, leaving the previous pages and visibility unchanged.
        if (dataList.isNullOrEmpty()) return

        mCurrentCTG = dataList[0].ctg
        visibility = VISIBLE

        mDataList.clear()

        var listSize = dataList.size
        // Keeps whole pages of five when there are more than five items: 12 items give listSize
        // 10, so two full pages are shown. Fewer than five, such as 3, are all kept on a single
        // partial page. An exact multiple, such as 15, is copied whole.
        if (listSize % 5 != 0) {
            if (listSize > 5) {
                listSize = listSize / 5 * 5
            }

            for (i in 0 until listSize) {
                mDataList.add(dataList[i])
            }

        } else {
            mDataList.addAll(dataList)
        }

        // The page size of 5 matches the five item holders that instantiateItem fills per page.
        mAdapter = GroupDealPlusPagerAdapter(context, mDataList, 5)

        mViewPager!!.adapter = mAdapter
        mNavigation?.initViews(mAdapter?.count ?: 0)
        mNavigation?.setPosition(0)

        // listSize is the trimmed count here, so the indicator is shown only when there is more
        // than one page.
        if (listSize > 5)
            mNavigation!!.visibility = VISIBLE
        else
            mNavigation!!.visibility = GONE
    }

    fun hide() {
        visibility = GONE
    }

    /**
     * Builds a divider from a 1dp line stacked above a 4dp band, spanning the full width.
     */
    fun viewLine(): LinearLayout {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val viewLineItem1 = ImageView(context)
        viewLineItem1.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(1f))
        viewLineItem1.setBackgroundColor(Color.parseColor("#eaeaea"))

        val viewLineItem2 = ImageView(context)
        viewLineItem2.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(4f))
        viewLineItem2.setBackgroundColor(Color.parseColor("#f8f8f8"))

        layout.addView(viewLineItem1)
        layout.addView(viewLineItem2)

        return layout
    }

    /**
     * Binds one item and registers a listener that rebinds the same item on onUpdate, so language
     * and ship-to nation changes are picked up. mViewListeners must be non-null at this point.
     */
    private fun setDealPlusView(dealView: AdPlusItemViewHolder, item: SytadorSearchAPIResult?) {

        dealView.bindData(0, item, LanguageDataHelper.getInstance().getLangCodeForWeb(), "N", AppUtils.getFirstShipToNation(context))

        mViewListeners!!.add(object : ViewListener {
            override fun onUpdate() {
                dealView.bindData(0, item, LanguageDataHelper.getInstance().getLangCodeForWeb(), "N", AppUtils.getFirstShipToNation(context))
            }
        })
    }

    inner class GroupDealPlusPagerAdapter(context: Context, objects: List<SytadorSearchAPIResult>, count: Int) : ViewPagerAdapter<SytadorSearchAPIResult>(context, objects, count) {

        /**
         * Maps each page view to the listeners it added, so destroyItem can remove exactly those.
         */
        private val mPageListeners = HashMap<Any, List<ViewListener>>()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var groupCategory: GroupCategoryDealPlusBinding = GroupCategoryDealPlusBinding.inflate(LayoutInflater.from(context))

            val view = groupCategory.root
            val viewGroup = groupCategory.viewGroup

            // Each holder captures mListener when it is created, so the search listener should be
            // set before data is supplied.
            val adPlusItemViewHolder = AdPlusItemViewHolder.newInstance(container, 0, mListener)
            val adPlusItemViewHolder2 = AdPlusItemViewHolder.newInstance(container, 0, mListener)
            val adPlusItemViewHolder3 = AdPlusItemViewHolder.newInstance(container, 0, mListener)
            val adPlusItemViewHolder4 = AdPlusItemViewHolder.newInstance(container, 0, mListener)
            val adPlusItemViewHolder5 = AdPlusItemViewHolder.newInstance(container, 0, mListener)


            // Records the shared list's size before binding, so the sublist taken later holds only
            // this page's listeners.
            val listenerStart = mViewListeners?.size ?: 0
            var currentPos = getFirstItemPosition(position)
            viewGroup.addView(adPlusItemViewHolder.itemView)
            setDealPlusView(adPlusItemViewHolder, getItem(currentPos))

            // Holders after the first are attached only while the index is within orgCount. A
            // single page of 3 items gets three holders in its view group.
            if (currentPos + 1 < orgCount) {
                viewGroup.addView(adPlusItemViewHolder2.itemView)
                setDealPlusView(adPlusItemViewHolder2, getItem(currentPos + 1))
            }

            if (currentPos + 2 < orgCount) {
                viewGroup.addView(adPlusItemViewHolder3.itemView)
                setDealPlusView(adPlusItemViewHolder3, getItem(currentPos + 2))
            }

            if (currentPos + 3 < orgCount) {
                viewGroup.addView(adPlusItemViewHolder4.itemView)
                setDealPlusView(adPlusItemViewHolder4, getItem(currentPos + 3))
            }

            if (currentPos + 4 < orgCount) {
                viewGroup.addView(adPlusItemViewHolder5.itemView)
                setDealPlusView(adPlusItemViewHolder5, getItem(currentPos + 4))
            }

            // The sublist is copied because a subList view would keep tracking the shared list as
            // other pages add or remove entries.
            mViewListeners?.let { mPageListeners[view] = ArrayList(it.subList(listenerStart, it.size)) }
            container.addView(view)
            return view;
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
            // Removing this page's listeners stops onUpdate from rebinding holders that are no
            // longer on screen.
            mPageListeners.remove(obj)?.let { mViewListeners?.removeAll(it) }
        }
    }
}
