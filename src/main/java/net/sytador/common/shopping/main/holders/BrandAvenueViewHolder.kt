/*
 * Shows brand entries as a pager of three-entry pages with dot indicators below, under a title
 * whose icon depends on the stored service nation type. bind splits the incoming list into groups
 * and calls setAdapter. setAdapter creates the pager adapter over those groups and registers a
 * page listener that moves the highlighted dot. It builds the dots only when the adapter reports
 * more than one page. initIndicator must run before setIndicator, because setIndicator does
 * nothing while indicatorViews is null. Tapping the title opens the brand search page on the
 * configured web site, and entry taps go through the holder's startWebActivity.
 */
package net.sytador.common.shopping.main.holders

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

import java.util.ArrayList

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.adapter.home.BrandAvenuePagerAdapter
import net.sytador.common.jsonentity.BrandAvenueInfo
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.views.MainLoopViewPager
import android.view.View

class BrandAvenueViewHolder : MainBaseRecyclerViewAdapter<List<ShoppingNewsData>> {

    private var mViewPager: MainLoopViewPager? = null
    /**
     * Dot views, one per page, rebuilt by initIndicator; null until the first bind that yields
     * more than one page.
     */
    private var indicatorViews: ArrayList<ImageView>? = null
    private var indicatorContainer: LinearLayout? = null
    private var mTitleIcon: ImageView? = null
    private var adapter: BrandAvenuePagerAdapter? = null
    /**
     * Last list passed to bind, compared with == so an equal list is not regrouped.
     */
    private var dataList: List<BrandAvenueInfo>? = null
    /**
     * Entries from dataList split into consecutive groups of up to three, which become the pager's
     * data.
     */
    private var dataGroupList: MutableList<MutableList<BrandAvenueInfo>> = mutableListOf()

    constructor(itemView: View) : super(itemView) {
        val layout = itemView.findViewById<LinearLayout>(R.id.title_layout)

        mViewPager = itemView.findViewById(R.id.viewPager)
        indicatorContainer = itemView.findViewById(R.id.indicatorContainer)
        mTitleIcon = itemView.findViewById(R.id.title_icon)
        // Identity comparison against the SG value selects the alternate title icon; any other
        // nation type gets the default icon.
        if (DefaultDataManager.getInstance(context).getServiceNationPushType() === ServiceNationType.SG) {
            mTitleIcon!!.setImageResource(R.drawable.ic_title_ba_sg)
        } else {
            mTitleIcon!!.setImageResource(R.drawable.ic_title_ba)
        }

        layout.setOnClickListener {
            // Address is the application's web site base plus a fixed brand search path.
            val webUrl = (AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Search/Brand.aspx")
            AppUtils.startActivityWithUrl(context,webUrl)
        }
    }

    private fun setAdapter() {
        // A new adapter is built on every call, over the grouping just made by bind; entry taps
        // route to this holder's startWebActivity.
        adapter = object : BrandAvenuePagerAdapter(itemView.context, dataGroupList) {
            override fun startWebActivity(url: String) {
                this@BrandAvenueViewHolder.startWebActivity(this@BrandAvenueViewHolder.context, url)
            }
        }
        mViewPager!!.setFirstBindCurrentItem(0)
        mViewPager!!.setAdapter(adapter)
        mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            public override fun onPageSelected(position: Int) {
                mViewPager!!.setCurrentItem(position)
                // Keeps the lit dot in step with the selected page.
                setIndicator(position)
            }

            public override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            public override fun onPageScrollStateChanged(state: Int) {}
        })

        // The dot count comes from the adapter's pageCount, not from dataGroupList; for example, 3
        // reported pages give 3 dots with the first lit.
        val pageCount = (mViewPager!!.getAdapter() as BrandAvenuePagerAdapter).pageCount
        if (pageCount > 1) {
            indicatorContainer!!.setVisibility(View.VISIBLE)
            initIndicator(pageCount)
            setIndicator(0)
        } else {
            indicatorContainer!!.setVisibility(View.GONE)
        }
        itemView.invalidate()
    }

    private fun initIndicator(size: Int) {
        indicatorViews = ArrayList()
        // Old dots are removed first so repeated binds do not pile up indicators.
        indicatorContainer!!.removeAllViews()

        for (i in 0..size - 1) {
            val indicator = ImageView(context)
            // Each dot is 6 dp tall with 5 dp right padding as spacing, and starts in the off
            // state.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPixel(6f))
            indicator.setLayoutParams(params)
            indicator.setPadding(0, 0, DisplayUtils.dpToPixel(5f), 0)
            indicator.setAdjustViewBounds(true)
            indicator.setImageResource(R.drawable.indicator_off)
            indicatorViews!!.add(indicator)
        }

        for (addView in indicatorViews!!) {
            indicatorContainer!!.addView(addView)
        }
    }

    /**
     * Lights the dot at position and turns every other one off; a position outside 0 until size
     * leaves all dots off.
     */
    private fun setIndicator(position: Int) {
        if (indicatorViews == null) return
        val entries = indicatorViews!!.size
        for (i in 0..entries - 1) {
            if (i == position) {
                indicatorViews!![i].setImageResource(R.drawable.indicator_on)
            } else {
                indicatorViews!![i].setImageResource(R.drawable.indicator_off)
            }
        }
    }

    public fun bind(avenueInfos: List<BrandAvenueInfo>?) {
        // Null or empty input returns early and keeps the current pages unchanged.
        if (avenueInfos == null || avenueInfos!!.isEmpty()) {
            return
        }
        // Structural equality, so a new list instance with equal contents also skips regrouping.
        if (dataList != null && dataList!! == avenueInfos) {
            return
        }
        dataList = avenueInfos
        dataGroupList = mutableListOf()

        // Split the entries into pages of three
        var first: ArrayList<BrandAvenueInfo>? = null
        for (i in 0..dataList!!.size - 1) {

            // Every third index starts a new group: 7 entries give groups [0,1,2], [3,4,5] and
            // [6].
            if (i % 3 == 0) {
                first = ArrayList<BrandAvenueInfo>()
                dataGroupList.add(first)
            }
            // first is non-null here because index 0 always opens a group.
            first!!.add(dataList!!.get(i))
        }
        setAdapter()
    }

}
