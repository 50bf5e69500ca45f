/*
 * Binds a list of banner entries into a looping pager inside a list row, sized to the full display
 * width with a fixed height-to-width ratio. bindData hides the pager when the input is null or
 * empty. Otherwise it shows the left and right arrows only when there are several banners, then
 * hands off to setMidBanner. setMidBanner builds a new pager adapter unless the same list instance
 * is already bound, and starts the pager at a random index. Banner taps are forwarded to the
 * holder's startWebActivity, and the arrows step the pager one item back or forward.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager

import net.sytador.common.R
import net.sytador.common.adapter.home.BrandAvenueBannerPagerAdapter
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.QMathUtils
import net.sytador.common.views.MainLoopViewPager

class BrandAvenueBannerViewHolder : MainBaseRecyclerViewAdapter<List<BannerInfo>> {

    private var mArrowLeft: ImageView? = null
    private var mArrowRight: ImageView? = null
    private var mViewPager: MainLoopViewPager? = null
    private var adapter: BrandAvenueBannerPagerAdapter? = null

    /**
     * Height-to-width ratio of the pager: on a 1080 px wide display the pager is 1080 * 0.2 = 216
     * px tall.
     */
    private var ratio = 0.2f
    /**
     * Last list handed to the adapter, compared by identity in setMidBanner to skip rebuilding.
     */
    private var mResultList: List<BannerInfo>? = null

    constructor(itemView: View) : super(itemView) {
        mViewPager = findViewById(R.id.home_brand_banner_pager) as MainLoopViewPager
        mArrowLeft = itemView.findViewById(R.id.brand_arrow_left)
        mArrowRight = itemView.findViewById(R.id.brand_arrow_right)

        val layoutParams = mViewPager!!.layoutParams
        layoutParams.height = (dispWidth * ratio).toInt()
        layoutParams.width = dispWidth
        mViewPager!!.setLayoutParams(layoutParams)
        itemView.setPadding(0, 0, 0, 0)

        // The arrows only shift the current index by one; what happens past either end is up to
        // MainLoopViewPager and its adapter.
        mArrowLeft!!.setOnClickListener { mViewPager!!.setCurrentItem(mViewPager!!.getCurrentItem() - 1) }
        mArrowRight!!.setOnClickListener { mViewPager!!.setCurrentItem(mViewPager!!.getCurrentItem() + 1) }
    }

    override fun bindData(bannerDataItems: List<BannerInfo>?) {
        // Null or empty input hides only the pager and returns before setMidBanner, so the row
        // itself keeps whatever visibility it had.
        if (bannerDataItems == null || bannerDataItems!!.isEmpty()) {
            mViewPager!!.setVisibility(View.GONE)
            return
        }
        // Arrows appear only when there is another banner to move to, that is, two or more
        // entries.
        if (bannerDataItems!!.size > 1) {
            mArrowLeft!!.setVisibility(View.VISIBLE)
            mArrowRight!!.setVisibility(View.VISIBLE)
        } else {
            mArrowLeft!!.setVisibility(View.GONE)
            mArrowRight!!.setVisibility(View.GONE)
        }

        mViewPager!!.setVisibility(View.VISIBLE)
        setMidBanner(bannerDataItems)
    }

    private fun setMidBanner(resultList: List<BannerInfo>?) {
        if (resultList == null || resultList!!.isEmpty()) {
            itemView.setVisibility(View.GONE)
            return
        }

        itemView.setVisibility(View.VISIBLE)
        // Skip rebinding when the very same list instance is already shown
        if (mResultList != null && mResultList === resultList && adapter != null) {
            return
        }

        mResultList = resultList
        // The anonymous subclass routes banner taps to this holder's startWebActivity using the
        // holder's context.
        adapter = object : BrandAvenueBannerPagerAdapter(itemView.context, resultList) {
            override fun startWebActivity(url: String) {
                this@BrandAvenueBannerViewHolder.startWebActivity(this@BrandAvenueBannerViewHolder.context, url)
            }
        }
        // Set before setAdapter so the first bind starts at index 0; randomizeIndex moves it
        // afterwards.
        mViewPager!!.setFirstBindCurrentItem(0)
        mViewPager!!.setAdapter(adapter)
        mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            public override fun onPageSelected(position: Int) {
                mViewPager!!.setCurrentItem(position)
            }

            public override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            public override fun onPageScrollStateChanged(state: Int) {}
        })
        // Runs after setAdapter so getCount reflects the new list; the pager jumps to whatever
        // index QMathUtils.getRandomInt returns for that count.
        randomizeIndex()
        adapter!!.onePageItemCount = 1
        itemView.invalidate()
    }

    private fun randomizeIndex() {
        // adapter is only created in setMidBanner; a zero count is skipped so getRandomInt is
        // never called with 0.
        if (adapter == null) {
            return
        }
        if (adapter!!.getCount() > 0) {
            mViewPager!!.setCurrentItem(QMathUtils.getRandomInt(adapter!!.getCount()))
        }
    }

}
