/*
 * Shows a category's brands as swipeable pages of up to nine buttons, with a page indicator and a
 * title that opens a brand search page. The constructors run init, which inflates the layout,
 * finds the pager and indicator and hides the view. setBrandZone then builds a BrandPagerAdapter
 * over the list, attaches it to the pager and keeps the indicator in step with the selected page.
 * For each page, instantiateItem hides all nine buttons and shows only those that have an item.
 */
package net.sytador.common.shopping.contentsview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.databinding.GroupCategoryRecyclerBrandBinding
import net.sytador.common.databinding.MainItemBrandZoneBinding
import net.sytador.common.jsonentity.DataList
import net.sytador.common.utils.AppUtils
import net.sytador.common.views.MainLoopViewPager
import net.sytador.common.views.PagerNavigationView
import net.sytador.common.views.ViewPagerAdapter

class CategoryFeaturedBrand : RelativeLayout {
    /**
     * Matches the nine brand buttons in each page layout; it is passed to the adapter as its
     * per-page limit.
     */
    private val MAX_COUNT = 9
    private var mBrandPagerAdapter: BrandPagerAdapter? = null
    private var mViewPager: MainLoopViewPager? = null
    private var mPagerNavigator: PagerNavigationView? = null
    private var mDataList: List<DataList.DataItem?>? = null
    private var mGroupCode: String? = null

    private lateinit var binding: GroupCategoryRecyclerBrandBinding

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * mGroupCode is set only here, so with the other two constructors the title link formats %s
     * with null.
     */
    constructor(context: Context, groupCode: String) : super(context) {
        mGroupCode = groupCode
        init()
    }

    private fun init() {
        // attachToRoot is true, so the layout becomes this view's children, and the findViewById
        // calls below can find the pager and indicator.
        binding = GroupCategoryRecyclerBrandBinding.inflate(LayoutInflater.from(context), this, true)

        binding.brandTitleText.setOnClickListener {
            val url = "${AppInitializer.sApplicationInfo.getWebSiteUrl()}/gmkt.inc/Mobile/Search/Brand.aspx?g=%s"
            AppUtils.startActivityWithUrl(context, String.format(url, mGroupCode))
        }

        mViewPager = findViewById(R.id.brand_pager)
        mPagerNavigator = findViewById(R.id.indicatorContainer)
        // The view stays hidden until setBrandZone gets a non-empty list.
        visibility = GONE
    }

    /**
     * init must have found R.id.brand_pager, because mViewPager is dereferenced with !! here. A
     * null or empty list hides the whole view and leaves the pager as it was.
     */
    fun setBrandZone(brandZoneList: List<DataList.DataItem?>?) {
        mDataList = brandZoneList
        if (!brandZoneList.isNullOrEmpty()) {
            visibility = VISIBLE
            when (mBrandPagerAdapter) {
                null -> {
                    mBrandPagerAdapter = BrandPagerAdapter(context, brandZoneList, MAX_COUNT)
                    mViewPager!!.adapter = mBrandPagerAdapter
                }
                else -> {
                    mBrandPagerAdapter = BrandPagerAdapter(context, brandZoneList, MAX_COUNT)
                    mViewPager!!.adapter = mBrandPagerAdapter
                }
            }
            mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    this@CategoryFeaturedBrand.setNavigationText(position, mBrandPagerAdapter!!.count)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

            // Sets the indicator for the first page straight away, since onPageSelected is not
            // called for the page that is shown at first.
            setNavigationText(0, mBrandPagerAdapter!!.count)
        } else {
            visibility = GONE
        }

    }

    /**
     * With one page or none, the indicator is hidden. With more pages, initViews rebuilds it for
     * the given total on every call before moving it to position.
     */
    private fun setNavigationText(position: Int, total: Int) {
        if (total > 1) {
            mPagerNavigator?.visibility = VISIBLE
            mPagerNavigator?.initViews(total)
            mPagerNavigator?.setPosition(0)
        } else {
            mPagerNavigator?.visibility = GONE
        }
        mPagerNavigator?.setPosition(position)
    }

    private inner class BrandPagerAdapter internal constructor(context: Context?, objects: List<DataList.DataItem?>, maxCount: Int)
        : ViewPagerAdapter<DataList.DataItem?>(context, objects, maxCount) {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = MainItemBrandZoneBinding.inflate(LayoutInflater.from(container.context), container, false)

            val pageRootView = binding.root

            val btns = arrayOf(
                    binding.homeBrandButton1,
                    binding.homeBrandButton2,
                    binding.homeBrandButton3,
                    binding.homeBrandButton4,
                    binding.homeBrandButton5,
                    binding.homeBrandButton6,
                    binding.homeBrandButton7,
                    binding.homeBrandButton8,
                    binding.homeBrandButton9
            )

            for (btn in btns) {
                btn.visibility = INVISIBLE
            }

            // Each page covers items from firstItemPosition up to onePageItemCount items further
            // on. These values come from ViewPagerAdapter, and the button index i -
            // firstItemPosition must stay below nine.
            val firstItemPosition = getFirstItemPosition(position)

            if (orgCount <= 0) {
                // data not exist
                return pageRootView
            }

            // a full page, or only the remaining items on the last page
            when {
                // Worked case with orgCount 20 and onePageItemCount 9: for firstItemPosition 9, 20
                // / 18 = 1, so nine buttons are filled with items 9 to 17. For firstItemPosition
                // 18, 20 / 27 = 0, so the else branch fills 20 % 9 = 2 buttons with items 18 and
                // 19.
                orgCount / (onePageItemCount + firstItemPosition) > 0 -> {
                    for (i in firstItemPosition until onePageItemCount + firstItemPosition) {
                        btns[i - firstItemPosition].apply {
                            // The cast to non-null DataItem throws if the list holds a null at
                            // this index.
                            setOneButton(getItem(i) as DataList.DataItem)
                            visibility = VISIBLE
                        }
                    }
                }
                else -> {
                    for (i in firstItemPosition until orgCount % onePageItemCount + firstItemPosition) {
                        btns[i - firstItemPosition].apply {
                            setOneButton(getItem(i) as DataList.DataItem)
                            visibility = VISIBLE
                        }
                    }
                }
            }

            container.addView(pageRootView)
            return pageRootView
        }
    }

}
