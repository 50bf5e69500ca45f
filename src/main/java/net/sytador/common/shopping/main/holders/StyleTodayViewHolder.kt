/*
 * Shows SytadorSearchAPIResult entries as pages of four in a looping ViewPager, with a row of dot
 * indicators and a header whose click opens a web page. bind splits the data into four-item groups
 * and hands them to a freshly built StyleTodayPagerTypeMainAdapter. That adapter's page count
 * decides whether the indicator row is shown, and page selections then move the highlighted dot.
 * setGroupCode and setShipToVisibility only store or apply settings. The group code is read at
 * click time, so it can be set before or after bind.
 */
package net.sytador.common.shopping.main.holders

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.adapter.home.StyleTodayPagerTypeMainAdapter
import net.sytador.common.databinding.ViewGroupStyleTodayBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.views.MainLoopViewPager
import net.sytador.qlibrary.utils.UriHelper

class StyleTodayViewHolder(val binding: ViewGroupStyleTodayBinding, val type: TYPE) : MainBaseRecyclerViewAdapter<List<SytadorSearchAPIResult>>(binding.root) {
    private var adapter: StyleTodayPagerTypeMainAdapter? = null
    private var dataList: List<SytadorSearchAPIResult>? = null
    private val mViewPager: MainLoopViewPager = binding.mainStViewPager
    private val indicatorContainer: LinearLayout = binding.mainStIndicatorContainer
    private var dataGroupList = ArrayList<List<SytadorSearchAPIResult>>()
    private var indicatorViews = ArrayList<ImageView>()
    /**
     * Empty means the header click opens the default page; any other value opens the category page
     * with it as the g parameter.
     */
    private var mGroupCode: String = ""

    /**
     * Passed unchanged to the pager adapter.
     */
    enum class TYPE {
        MAIN, GROUPCATEGORY
    }

    init {
        binding.mainStTitleLayout.setOnClickListener {
            if (mGroupCode.isEmpty()) {
                val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Qstyle/Default.aspx"
                AppUtils.startActivityWithUrl(context, url)

            } else {
                val uriHelper = UriHelper("${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/QStyle/QstyleCategory.aspx")
                uriHelper.addParameter("g", mGroupCode, true)

                AppUtils.startActivityWithUrl(context, uriHelper.uri.toString())
            }
        }
    }

    fun setShipToVisibility(visibility: Boolean) {
        binding.mainStShipTo.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setGroupCode(gdcd: String) {
        mGroupCode = gdcd
    }

    /**
     * The ship-to label is refreshed from the first entry even when the list is unchanged; only
     * the regrouping and adapter rebuild are skipped for an equal list.
     */
    fun bind(data: List<SytadorSearchAPIResult>?) {
        if (data.isNullOrEmpty()) {
            return
        }

        setShipToTitle(data[0])

        if (dataList != null && dataList == data) {
            return
        }

        dataList = data
        dataGroupList = ArrayList()
        // Only whole groups of four are kept. For 10 items the range ends at 7, giving groups
        // [0,4) and [4,8) and dropping the last two. With fewer than four items the range is empty
        // and no page is made.
        for (i in 0..(data.size / 4 * 4 - 1) step 4) {
            dataGroupList.add(dataList!!.subList(i, i + 4))
        }

        setAdapter()
    }

    private fun setShipToTitle(item: SytadorSearchAPIResult?) {
        // Falls back to the first ship-to nation from AppUtils when the item is null or has no
        // filterShipTo.
        if (item == null || TextUtils.isEmpty(item.filterShipTo)) {
            binding.mainStShipTo.text = AppUtils.getFirstShipToNation(itemView.context)
        } else {
            binding.mainStShipTo.text = item.filterShipTo
        }
    }

    private fun setAdapter() {
        val context = itemView.context
        // A new adapter is made on each rebuild, with web links routed to the holder's
        // startWebActivity.
        adapter = object : StyleTodayPagerTypeMainAdapter(context, dataGroupList, type) {
            override fun startWebActivity(url: String) {
                this@StyleTodayViewHolder.startWebActivity(context, url)
            }
        }

        mViewPager.setFirstBindCurrentItem(0)
        mViewPager.adapter = adapter
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                mViewPager.currentItem = position
                setIndicator(position)
            }
        })

        // pageCount 매수에 따라 indicator를 표시할 것인지를 설정
        val pageCount = (mViewPager.adapter as StyleTodayPagerTypeMainAdapter).pageCount
        if (pageCount > 1) {
            indicatorContainer.visibility = View.VISIBLE

            // The dots must exist before setIndicator(0) marks the first one, since setIndicator
            // only walks the current indicatorViews list.
            initIndicator(pageCount)
            setIndicator(0)

        } else {
            indicatorContainer.visibility = View.GONE
        }

        itemView.invalidate()
    }

    /**
     * Rebuilds the dots from scratch, clearing both the list and the container, so a rebuild with
     * fewer pages leaves no extra dots.
     */
    private fun initIndicator(size: Int) {
        indicatorViews.clear()
        indicatorContainer.removeAllViews()

        for (i in 0 until size) {
            val imageView = ImageView(context)

            val widthMargin = DisplayUtils.dpToPixel(6.0f)
            // Each dot is wrap-content wide and 6dp tall.
            val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, widthMargin)

            //indicator padding(width margin)
            imageView.setPadding(0, 0, DisplayUtils.dpToPixel(5f), 0)
            imageView.layoutParams = param
            imageView.adjustViewBounds = true
            imageView.setImageResource(R.drawable.indicator_off)
            indicatorViews.add(imageView)
        }

        for (imageView in indicatorViews) {
            indicatorContainer.addView(imageView)
        }
    }

    /**
     * Turns on the dot at position and turns off all others; a position outside 0 until size
     * leaves every dot off.
     */
    private fun setIndicator(position: Int) {
        var i = 0
        val size = indicatorViews.size
        while (i < size) {
            if (i == position) {
                indicatorViews[i].setImageResource(R.drawable.indicator_on)
            } else {
                indicatorViews[i].setImageResource(R.drawable.indicator_off)
            }
            i++
        }
    }

    /**
     * Does nothing before the first bind creates an adapter; afterwards it redraws the current
     * groups without regrouping.
     */
    fun reload() {
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }
}
