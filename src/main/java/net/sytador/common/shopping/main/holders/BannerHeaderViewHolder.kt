/*
 * Shows a looping, swipeable pager of banners with an "n / total" page label and an optional
 * show-all button. bindData builds the pager adapter on the first call, and rebuilds it only when
 * a different list object arrives. The subclass receives the show-all tap (bannerBottomSheetOpen)
 * and every page change (selectedIndex). bindFoldState switches between the folded and expanded
 * look, and the ratio setters change the pager's height relative to its width.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager

import net.sytador.common.R
import net.sytador.common.adapter.home.MainBannerPagerAdapter
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.QMathUtils
import net.sytador.common.views.MainBannerLoopViewPager

/**
 * Recyclerview Banner ViewHolder
 *
 * Constraint Layout으로 구성됨
 */
abstract class BannerHeaderViewHolder(itemView: View, private val isExpandable: Boolean) : MainBaseRecyclerViewAdapter<BannerInfo>(itemView) {
    private var isExpanded: Boolean = false
    private lateinit var root: ConstraintLayout
    private lateinit var mViewPager: MainBannerLoopViewPager
    private lateinit var textNaviContainer: LinearLayout
    private lateinit var mNavigation: TextView
    private lateinit var showAllButton: ImageView
    private var adapter: MainBannerPagerAdapter? = null
    /**
     * ConstraintLayout ratio strings: the height is derived from the width. Width 1000 gives
     * height 530 by default, or 470 with the ShopClues ratio.
     */
    private val defaultRatio = "H, 1:0.53"
    private val shopCluesRatio = "H,1:0.47"

    init {
        root = itemView.findViewById(R.id.banner_root_layout)
        mViewPager = itemView.findViewById(R.id.home_banner_pager)

        textNaviContainer = itemView.findViewById(R.id.navi_bg)
        mNavigation = itemView.findViewById(R.id.home_banner_text_navi)
        showAllButton = itemView.findViewById(R.id.btn_open)

        showAllButton.setVisibility(isExpandable)

        showAllButton.setOnClickListener { bannerBottomSheetOpen() }
    }

    abstract fun bannerBottomSheetOpen()

    abstract fun bannerOpenClose()

    abstract fun selectedIndex(index: Int)

    fun setShopCluesRatio() {
        setDimensionRatio(shopCluesRatio)
    }

    /**
     * Copies the root's current constraints, changes only the pager's ratio and writes them back,
     * so every other constraint stays as it was.
     */
    fun setDimensionRatio(ratio: String) {
        ConstraintSet().let {
            it.clone(root)
            it.setDimensionRatio(mViewPager.id, ratio)
            it.applyTo(root)
        }
    }

    /**
     * When expanded, swiping is disabled, the page label fades out over 100 ms and the button
     * shows the fold icon. Collapsing reverses all three.
     */
    fun bindFoldState(isExpanded: Boolean) {
        if (isExpanded) {
            mViewPager.setPagingEnabled(false)
            mNavigation.animate().setDuration(100).alpha(0f).start()
            showAllButton.setImageResource(R.drawable.btn_bnrfold)
        } else {
            mViewPager.setPagingEnabled(true)
            mNavigation.animate().setDuration(100).alpha(1f).start()
            showAllButton.setImageResource(R.drawable.btn_allbnr)
        }
        this.isExpanded = isExpanded
    }

    /**
     * gender must not be null on the first call, because it is force-unwrapped when the adapter is
     * built. On later calls, the same list object does nothing, while a different list rebuilds
     * the adapter and then jumps to a random page.
     */
    fun bindData(bannerDataItems: List<BannerInfo>, gender: String?) {
        if (adapter == null) {
            adapter = object : MainBannerPagerAdapter(itemView.context, bannerDataItems, "", gender!!) {
                override fun startWebActivity(url: String) {
                    this@BannerHeaderViewHolder.startWebActivity(context, url)
                }
            }

            mViewPager.adapter = adapter

            mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(pageIndex: Int) {
                    // Each page change updates the label and then tells the subclass the new
                    // index.
                    mViewPager.setCurrentItem(pageIndex)
                    setNavigationText(pageIndex)
                    selectedIndex(pageIndex)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

            // 초기화 / 바텀시트 ANY 클릭이벤트 disable
            textNaviContainer.isEnabled = false
            // Example: 3 banners in an expandable holder. The button is hidden, the label shows "1
            // / 3" for page 0, and the label container stays disabled. With 5 banners, the button
            // shows and the container is enabled. A non-expandable holder shows the button for any
            // count above 1.
            if (bannerDataItems.size > 1) {
                showAllButton.visibility = View.VISIBLE
                if (isExpandable) {
                    if (bannerDataItems.size > 4) {
                        showAllButton.visibility = View.VISIBLE
                        textNaviContainer.isEnabled = true
                    } else {
                        showAllButton.visibility = View.GONE
                    }
                }

                mNavigation.visibility = View.VISIBLE
                setNavigationText(mViewPager.currentItem)
            } else {
                showAllButton.visibility = View.GONE
                mNavigation.visibility = View.GONE
            }
        } else if (adapter?.data != null && adapter?.data !== bannerDataItems) {
            adapter = null
            bindData(bannerDataItems, gender)
            randomizeIndex()
        }
    }

    private fun setNavigationText(position: Int) {
        // The total comes from the adapter's pageCount, and the shown page is 1-based.
        val str = "" + (position + 1) + " / " + (mViewPager.adapter as MainBannerPagerAdapter).pageCount
        mNavigation.text = str
    }

    /**
     * Null until bindData has created the adapter.
     */
    val currentItem: BannerInfo?
        get() = if (adapter != null) adapter!!.getItem(mViewPager.currentItem) else null

    /**
     * Returns the chosen page, or -1 when there is no adapter or no pages.
     */
    fun randomizeIndex(): Int {
        if (adapter != null && adapter!!.count > 0) {
            val newIndex = QMathUtils.getRandomInt(adapter!!.count)
            mViewPager.currentItem = newIndex
            return newIndex
        }
        return -1
    }

    /**
     * Ignores -1 (randomizeIndex's "no page" result) and any index at or past the adapter's count.
     */
    fun bindIndex(index: Int) {
        if (index != -1 && adapter != null && adapter!!.count > index) {
            mViewPager.currentItem = index
        }
    }

    fun ImageView.setVisibility(show: Boolean) {
        this.visibility = if (show) View.VISIBLE else View.GONE
    }

}
