/*
 * Shows a list of banners in a looping view pager inside a list row, with a "current / total"
 * counter drawn over it. bindData hides the row for a null or empty list; otherwise setMainBanner
 * builds the pager adapter and page listener on the first bind, and on later binds only refreshes
 * the loop adapter. Each page selection rewrites the counter through setNavigationText, and
 * randomPage jumps to a random page. BannerPagerAdapter inflates one image page per position and
 * leaves clicks to its abstract startWebActivity, which the holder forwards to its own
 * startWebActivity with the row's context.
 */
package net.sytador.common.shopping.qbox.holder

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.MainLoopViewPager
import net.sytador.common.views.ViewPagerAdapter

class BannerViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<List<BannerInfo?>?>(itemView) {
    private val mViewPager: MainLoopViewPager = findViewById(R.id.home_banner_pager) as MainLoopViewPager
    private val mNavigation: TextView = findViewById(R.id.home_banner_text_navi) as TextView
    private val mNaviBg: LinearLayout = findViewById(R.id.navi_bg) as LinearLayout
    /**
     * The adapter is created once. Whether it is null decides if setMainBanner builds the pager or
     * only refreshes it.
     */
    private var adapter: BannerPagerAdapter? = null

    /**
     * This value clears the counter text before appending, and it is also passed as the adapter's
     * third constructor argument.
     */
    private val emptyString = ""

    /**
     * The row has no padding and a fixed light grey background behind the pager.
     */
    init {
        itemView.setPadding(0, 0, 0, 0)
        itemView.setBackgroundColor(Color.parseColor("#f4f4f4"))
    }

    override fun bindData(bannerDataItems: List<BannerInfo?>?) {
        if (bannerDataItems == null || bannerDataItems.size == 0) {
            itemView.visibility = View.GONE

        } else {
            itemView.visibility = View.VISIBLE
            setMainBanner(bannerDataItems, emptyString)
        }
    }

    /**
     * resultList and localFilePath reach the adapter only on the first bind. Later binds notify
     * the loop adapter and request a layout without handing over the new list.
     */
    private fun setMainBanner(resultList: List<BannerInfo?>, localFilePath: String) {
        if (adapter == null) {
            val context = itemView.context
            adapter = object : BannerPagerAdapter(context, resultList, localFilePath) {
                override fun startWebActivity(url: String) {
                    this@BannerViewHolder.startWebActivity(context, url)
                }
            }
            // This is called with the list size before the adapter is attached to the pager.
            mViewPager.setFirstBindCurrentItem(resultList.size)
            mViewPager.adapter = adapter
            // The listener keeps the counter in step with the page the user lands on.
            mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(selectedPage: Int) {
                    mViewPager.currentItem = selectedPage
                    setNavigationText(selectedPage)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            })

            // The counter and its background appear only when there is more than one page. With a
            // single page the whole navigation background is hidden.
            if ((mViewPager.adapter as BannerPagerAdapter).pageCount > 1) {
                mNaviBg.visibility = View.VISIBLE
                // The first counter value comes from the pager's randomNum rather than from page
                // 0.
                setNavigationText(mViewPager.randomNum)
            } else {
                mNaviBg.visibility = View.GONE
            }
            itemView.invalidate()
        } else {
            mViewPager.getLoopAdapter()?.notifyDataSetChanged()
            itemView.requestLayout()
        }
    }

    /**
     * The counter shows position+1 in bold at a dimen-defined size, followed by " / total". For
     * example, position 2 with pageCount 5 reads "3 / 5". The text is cleared first because it is
     * built with append.
     */
    private fun setNavigationText(position: Int) {
        mNavigation.text = emptyString
        val bannerPosition = (position + 1).toString()
        val current = SpannableString(bannerPosition)
        current.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelOffset(R.dimen.home_banner_current_position)), 0, current.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        current.setSpan(StyleSpan(Typeface.BOLD), 0, current.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mNavigation.append(current)

        val pageCount = (mViewPager.adapter as BannerPagerAdapter).pageCount
        mNavigation.append(" / $pageCount")
    }

    /**
     * 현재 배너 중 하나를 임의로 보여준다.
     */
    fun randomPage() {
        // Nothing happens before the first bind or when there is only one page. The jump is not
        // animated because smoothScroll is false.
        if (adapter != null) {
            val adapter = adapter
            // The local copy of adapter lets the compiler treat it as stable after the check.
            if (adapter!!.pageCount > 1) {
                // This call passes adapter.count, while setMainBanner passes the list size.
                mViewPager.setFirstBindCurrentItem(adapter.count)
                mViewPager.setCurrentItem(mViewPager.randomNum, false)
            }
        }
    }

    /**
     * Subclasses must implement startWebActivity to handle a banner tap with that banner's
     * connectUrl.
     */
    abstract class BannerPagerAdapter(context: Context, objects: List<BannerInfo?>?, private var gender: String) : ViewPagerAdapter<BannerInfo?>(context, objects) {
        fun setGender(gender: String) {
            this.gender = gender
        }

        /**
         * This removes exactly the view that instantiateItem added and returned as the page's key
         * object.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * The placeholder drawable depends on whether the QB nation is targeted. A page is added
         * even when its item is null, but then it has no image and no click listener.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layout = inflater!!.inflate(R.layout.item_qbox_banner, container, false)
            val imageBannerView = layout.findViewById<ImageView>(R.id.image_banner_view)
            val imageResourceId = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) R.drawable.loading_l else R.drawable.loading_m
            imageBannerView.setBackgroundColor(Color.parseColor("#ffffff"))
            if (getItem(position) != null) {
                Qoo10GlideImageLoader.displayImageDefaultScale(this.context, getItem(position)!!.bannerImage, imageBannerView, CommApplication.getGlideDisplayImageOptions(imageResourceId))
                imageBannerView.setOnClickListener {
                    startWebActivity(getItem(position)!!.connectUrl)
                }
            }
            container.addView(layout)
            return layout
        }

        /**
         * instantiateItem returns the inflated layout itself, so a page matches by identity.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * The count never drops below 1, so an empty list still yields one page: 0 items give 1
         * and 3 items give 3.
         */
        override fun getCount(): Int {
            return if (super.getCount() == 0) 1 else super.getCount()
        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged,
         * so all pages are destroyed and rebuilt.
         */
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        abstract fun startWebActivity(url: String)

    }
}
