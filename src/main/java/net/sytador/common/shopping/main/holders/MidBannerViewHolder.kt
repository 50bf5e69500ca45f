/*
 * Shows a horizontally paged banner strip inside a recycler row, sized in init to the full display
 * width at a fixed aspect ratio. bindData decides pager and arrow visibility, then setMidBanner
 * builds a MainBannerPagerAdapter for the list, attaches it to the MainLoopViewPager and jumps to
 * a random start page. The list last bound is kept in mResultList, so rebinding the same instance
 * reuses the existing adapter. Arrow clicks, wired in init, step the pager one page back or
 * forward.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import net.sytador.common.R
import net.sytador.common.adapter.home.MainBannerPagerAdapter
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.QMathUtils
import net.sytador.common.views.MainLoopViewPager

class MidBannerViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<List<BannerInfo?>?>(itemView) {
    private val mViewPager: MainLoopViewPager
    private val mArrowLeft: ImageView
    private val mArrowRight: ImageView
    /**
     * Width-to-height ratio of the pager; with dispWidth 1080 the height becomes 1080 / 3.75 = 288
     * pixels.
     */
    private val ratio = 3.75f
    private var adapter: MainBannerPagerAdapter? = null
    private var mResultList: List<BannerInfo?>? = null

    override fun bindData(bannerDataItems: List<BannerInfo?>?) {
        // A null or empty list hides only the pager and skips setMidBanner, so the row itself
        // keeps whatever visibility it had.
        if (bannerDataItems == null || bannerDataItems.isEmpty()) {
            mViewPager.visibility = View.GONE
        } else {
            // Arrows appear only when there is more than one banner to step through; a single
            // banner hides both.
            if (bannerDataItems.size > 1) {
                mArrowLeft.visibility = View.VISIBLE
                mArrowRight.visibility = View.VISIBLE
            } else {
                mArrowLeft.visibility = View.GONE
                mArrowRight.visibility = View.GONE
            }
            mViewPager.visibility = View.VISIBLE
            setMidBanner(bannerDataItems)
        }
    }

    private fun setMidBanner(resultList: List<BannerInfo?>?) {
        if (resultList == null || resultList.isEmpty()) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        // Same list instance already bound: keep the current adapter
        if (mResultList != null && mResultList === resultList) {
            if (adapter != null) {
                return
            }
        }
        // Any other list, including an equal list in a new instance, rebuilds the adapter from
        // scratch.
        mResultList = resultList
        // Page clicks inside the adapter are routed to this holder's startWebActivity using the
        // row's context.
        adapter = object : MainBannerPagerAdapter(itemView.context, resultList as List<BannerInfo>, "", "") {
            override fun startWebActivity(url: String) {
                this@MidBannerViewHolder.startWebActivity(context, url)
            }
        }
        mViewPager.setFirstBindCurrentItem(0)
        mViewPager.adapter = adapter
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                mViewPager.currentItem = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Runs after the adapter is attached, so the random page replaces the first item set just
        // above.
        randomizeIndex()
        (mViewPager.adapter as MainBannerPagerAdapter?)!!.onePageItemCount = 1
        itemView.invalidate()
    }

    /**
     * Moves the pager to QMathUtils.getRandomInt(count); does nothing when no adapter is set or it
     * has no pages.
     */
    private fun randomizeIndex() {
        if (adapter != null) {
            if (adapter!!.count > 0) {
                mViewPager.currentItem = QMathUtils.getRandomInt(adapter!!.count)
            }
        }
    }

    init {
        mViewPager = itemView.findViewById(R.id.home_banner_pager)
        mArrowLeft = itemView.findViewById(R.id.arrow_left)
        mArrowRight = itemView.findViewById(R.id.arrow_right)
        val params = mViewPager.layoutParams
        params.height = (dispWidth / ratio).toInt()
        params.width = dispWidth
        mViewPager.layoutParams = params
        itemView.setPadding(0, 0, 0, 0)
        mArrowLeft.setOnClickListener(View.OnClickListener { v: View? -> mViewPager.currentItem = mViewPager.currentItem - 1 })
        mArrowRight.setOnClickListener(View.OnClickListener { v: View? -> mViewPager.currentItem = mViewPager.currentItem + 1 })
    }
}
