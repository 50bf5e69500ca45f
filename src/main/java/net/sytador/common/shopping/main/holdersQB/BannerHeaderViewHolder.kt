/*
 * Drives a paged banner header: it sizes the pager to the screen width, builds a pager adapter
 * from the banner list, shows a page counter and toggles an expanded state. bind is the entry
 * point; it rebuilds the adapter only when the data changes, and it collapses the row to zero size
 * when there is no data, restoring the layout on the next non-empty bind. Fold toggles and page
 * changes go to subclasses through bannerOpenClose and selectedIndex.
 */
package net.sytador.common.shopping.main.holdersQB

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import net.sytador.common.R
import net.sytador.common.adapter.home.MainBannerPagerAdapter
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.QMathUtils
import net.sytador.common.views.MainBannerLoopViewPager

abstract class BannerHeaderViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<List<BannerInfo>>(itemView) {
    private val showAllButton: ImageView = itemView.findViewById(R.id.btn_open)
    private val mViewPager: MainBannerLoopViewPager = itemView.findViewById(R.id.home_banner_pager)
    private val naviContainer: LinearLayout = itemView.findViewById(R.id.navi_bg)
    private val textNaviContainer: LinearLayout = itemView.findViewById(R.id.textNaviContainer)
    private val mNavigation: TextView = itemView.findViewById(R.id.home_banner_text_navi)
    private val ratio = 2.46f
    private val mWidthPx: Int = dispWidth
    /**
     * Height follows the width at 2.46:1; for a 1080 px wide screen, 1080 / 2.46 = 439.02,
     * truncated to 439 px.
     */
    private val mBannerHeight: Int = (mWidthPx / ratio).toInt()
    private var adapter: MainBannerPagerAdapter? = null
    private var isExpanded = false
    /**
     * Holds the row's real layout params while it is collapsed to 0x0, and null otherwise.
     */
    private var savedLayoutParams: ViewGroup.LayoutParams? = null

    init {
        val parameters = mViewPager.layoutParams
        parameters.height = mBannerHeight
        parameters.width = mWidthPx
        mViewPager.layoutParams = parameters

        showAllButton.visibility = View.VISIBLE
        showAllButton.setOnClickListener {
            // The subclass is told first, then the state flips; bindFoldState receives the
            // negation of the value stored before the click.
            bannerOpenClose()
            bindFoldState(!isExpanded)
        }
    }

    /**
     * When expanded, paging is turned off and the text counter fades out over 100 ms; folding
     * reverses both. The flag is stored last so the click handlers flip from the right value.
     */
    fun bindFoldState(isExpanded: Boolean) {
        if (isExpanded) {
            mViewPager.setPagingEnabled(false)
            textNaviContainer.animate().setDuration(100).alpha(0f).start()
            showAllButton.setImageResource(R.drawable.btn_bnrfold)
        } else {
            mViewPager.setPagingEnabled(true)
            textNaviContainer.animate().setDuration(100).alpha(1f).start()
            showAllButton.setImageResource(R.drawable.btn_allbnr)
        }

        this.isExpanded = isExpanded
    }


    fun bind(bannerDataItems: List<BannerInfo>?, gender: String) {
        if (!bannerDataItems.isNullOrEmpty()) {
            savedLayoutParams?.let {
                itemView.layoutParams = it
                savedLayoutParams = null
            }
            // When the banner data changed, drop the adapter and rebuild it with the new data
            val isAdapterExists = adapter?.run {
                // Only a changed list triggers a rebuild: the adapter is cleared, the recursive
                // bind builds a fresh one, and a random page is then chosen. The block returns
                // true either way, so the build below is skipped.
                if (this.data != null && this.data != bannerDataItems) {
                    adapter = null
                    bind(bannerDataItems, gender)
                    randomizeIndex()
                }
                return@run true
            }

            if (isAdapterExists != true) {
                adapter = object : MainBannerPagerAdapter(itemView.context, bannerDataItems, "", gender) {
                    override fun startWebActivity(url: String) {
                        this@BannerHeaderViewHolder.startWebActivity(context, url)
                    }
                }

                mViewPager.adapter = adapter
                mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        mViewPager.currentItem = position
                        setNavigationText(position)
                        selectedIndex(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }
                })

                naviContainer.setOnClickListener {
                    bannerOpenClose()
                    bindFoldState(!isExpanded)
                }
                naviContainer.isEnabled = false
                // One banner hides the counter; two to four show it without the show-all button;
                // five or more also show the button and make the counter clickable.
                bannerDataItems.size.let {
                    if (it > 1) {
                        if (it > 4) {
                            showAllButton.visibility = View.VISIBLE
                            naviContainer.isEnabled = true
                        } else {
                            showAllButton.visibility = View.GONE
                        }

                        naviContainer.visibility = View.VISIBLE
                        setNavigationText(mViewPager.currentItem)
                    } else {
                        naviContainer.visibility = View.GONE
                    }
                }
            }

        } else {
            // Only the first empty bind saves the params, so a second one cannot overwrite them
            // with the 0x0 values set below.
            if (savedLayoutParams == null) {
                savedLayoutParams = itemView.layoutParams
            }
            itemView.layoutParams = ViewGroup.LayoutParams(0, 0)
        }
    }

    private fun setNavigationText(position: Int) {
        // Position is zero-based, so page 0 of 5 reads "1 /  5"; the total comes from the
        // adapter's pageCount.
        val imageNaviText = "${position + 1} /  ${(mViewPager.adapter as MainBannerPagerAdapter).pageCount}"
        mNavigation.text = imageNaviText
    }

    fun getCurrentItem(): BannerInfo? {
        return adapter?.getItem(mViewPager.currentItem)
    }

    /**
     * Returns -1 when there is no adapter or it has no pages; otherwise moves the pager to the
     * index from QMathUtils.getRandomInt and returns that index.
     */
    fun randomizeIndex(): Int {
        var index = -1
        adapter?.let {
            if (it.count > 0) {
                val randomizeIndex = QMathUtils.getRandomInt(it.count)
                mViewPager.currentItem = randomizeIndex
                return randomizeIndex
            }
        }
        return index
    }

    fun bindIndex(index: Int) {
        // Ignores -1, a missing adapter and any index not below the page count; with 5 pages,
        // index 4 is applied and 5 is dropped.
        if (index != -1 && adapter?.count?.let { it > index } == true) {
            mViewPager.currentItem = index
        }
    }


    abstract fun bannerOpenClose()
    abstract fun selectedIndex(index: Int)
}
