/*
 * Builds a "today's special" banner section whose pager shows banners two per page, with an
 * indicator that switches between dots and a text counter. The host gets the section through
 * getContentsView; setContentsData copies the banner list, evens its length, builds the pager
 * adapter once, picks a random starting page and refreshes the indicator on every page change. The
 * inner adapter inflates one two-banner page per position, loading each image and opening the
 * banner's action URL on tap. The section starts hidden, and both the constructor and init()
 * rebind every view field, so init() replaces any view handed out before it.
 */
package net.sytador.common.shopping.contentsview

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import java.util.Random

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ShoppingItemCategoryQspecialBinding
import net.sytador.common.jsonentity.BannerDataItem
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.LoopViewPager
import net.sytador.common.views.PagerNavigationView
import net.sytador.common.views.ViewPagerAdapter

/**
 * Holds one inflated section view that the host places via getContentsView; every setter below
 * works on whichever view was inflated last.
 */
class CategoryQSpecialBanner(parent: ViewGroup, private val mContext: Context) : HomeContents {

    private val ratio = 2.15f

    private var mQspecialView: View
    private lateinit var mPagerStateText: TextView
    private var mPagerNavigator: PagerNavigationView? = null
    private lateinit var mQspecialTitle: TextView
    private lateinit var mLoopViewPager: LoopViewPager
    private var mAdapter: GroupQspecialPagerAdapter? = null

    /**
     * Refilled in place rather than reassigned, and passed to the adapter when that adapter is
     * first built.
     */
    private val itemList = ArrayList<BannerDataItem>()
    /**
     * Overwritten by every instantiateItem call, so it only refers to the most recently inflated
     * page.
     */
    private lateinit var binding: ShoppingItemCategoryQspecialBinding

    private var mGroupCode = "0"

    init {
        // Inflated against parent for layout params without attaching to it; the section starts
        // GONE.
        mQspecialView = LayoutInflater.from(mContext).inflate(R.layout.view_group_qspecial, parent, false)
        mQspecialTitle = mQspecialView.findViewById(R.id.title)
        mLoopViewPager = mQspecialView.findViewById(R.id.group_qspecial_pager)
        mPagerStateText = mQspecialView.findViewById(R.id.group_qspecial_navi)
        mQspecialView.visibility = View.GONE
        mPagerNavigator = mQspecialView.findViewById(R.id.indicatorContainer)
    }

    override fun init() {
        // Re-inflates with no parent and rebinds every view field, so a view taken from
        // getContentsView before this call is no longer the one being updated.
        mQspecialView = LayoutInflater.from(mContext).inflate(R.layout.view_group_qspecial, null, false)
        mQspecialTitle = mQspecialView.findViewById(R.id.title)
        mLoopViewPager = mQspecialView.findViewById(R.id.group_qspecial_pager)
        mPagerStateText = mQspecialView.findViewById(R.id.group_qspecial_navi)
        mQspecialView.visibility = View.GONE
        mPagerNavigator = mQspecialView.findViewById(R.id.indicatorContainer)
    }

    override fun getContentsView(): View {
        return mQspecialView
    }

    override fun refreshContentsIndex() {
    }

    override fun loadContents() {}

    /**
     * Writes a 1-based "current / total" counter, then picks which indicator is shown. Example:
     * position 2 with total 12 gives "3 / 12", with the text shown and the dots hidden; total 4
     * shows dots at index 2 instead.
     */
    private fun setNavigationText(position: Int, total: Int) {
        val currentPage = (position + 1).toString()
        val str = SpannableString(total.toString())
        str.setSpan(StyleSpan(Typeface.BOLD), 0, total.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mPagerStateText.text = "$currentPage / "
        mPagerStateText.append(str.toString())

        // Dots are rebuilt for the given total on every call, then moved to position.
        if (total > 1) {
            mPagerNavigator?.visibility = View.VISIBLE
            mPagerNavigator?.initViews(total)
            mPagerNavigator?.setPosition(0)
        } else {
            mPagerNavigator?.visibility = View.GONE
        }
        mPagerNavigator?.setPosition(position)

        // many pages: show text counter instead of dot indicator
        if (total > 10) {
            mPagerStateText.visibility = View.VISIBLE
            mPagerNavigator?.visibility = View.GONE
        } else {
            mPagerStateText.visibility = View.GONE
            mPagerNavigator?.visibility = View.VISIBLE
        }
    }

    /**
     * Null or empty input is ignored and the previous content stays.
     */
    fun setContentsData(result: List<BannerDataItem>?) {
        if (result != null && !result.isEmpty()) {
            mQspecialTitle.setText(R.string.menu_todays_special)
            mQspecialTitle.setTextColor(mContext.resources.getColor(R.color.group_category_title_color))

            itemList.clear()
            itemList.addAll(result)

            // two banners per page: drop one to keep an even count
            if (itemList.size != 1 && itemList.size % 2 != 0) {
                // Example: 5 items become 4 by dropping the first; a single item is kept and fills
                // its page alone.
                itemList.removeAt(0)
            }

            // The adapter and page listener are set up only on the first call; later calls refill
            // itemList and notify the existing adapter, so listeners are not added twice.
            if (mAdapter == null) {
                mAdapter = GroupQspecialPagerAdapter(mContext, itemList, 2)
                mLoopViewPager.adapter = mAdapter
                mLoopViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageSelected(position: Int) {
                        setNavigationText(position, mAdapter!!.count)
                    }

                })
                val random = Random()
                // Starts on a random page from 0 up to count minus 1, and the indicator is updated
                // explicitly for that starting page.
                val num = random.nextInt(mAdapter!!.count)
                mLoopViewPager.currentItem = num
                setNavigationText(num, mAdapter!!.count)
            } else {
                mAdapter!!.notifyDataSetChanged()
            }

        }
    }

    /**
     * Every banner tap opens its URL through this method.
     */
    private fun popupActivity(openUrl: String) {
        AppUtils.startActivityWithUrl(mContext, openUrl)
    }

    inner class GroupQspecialPagerAdapter(context: Context, itemlist: List<BannerDataItem>, basePagerCount: Int)
        : ViewPagerAdapter<BannerDataItem>(context, itemlist, basePagerCount) {

        /**
         * Top banner uses the index from getFirstItemPosition(position) and the bottom banner the
         * next index; when that next index reaches orgCount, as with a single item at index 0, the
         * bottom half is hidden. The page is added to container and returned as its key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            binding = ShoppingItemCategoryQspecialBinding.inflate(LayoutInflater.from(context))
            val linearLayout = binding.root
            val topImageView = binding.bannerImgTop
            val bottomLayout = binding.groupBottomSpecialLayout
            val bottomImageView = binding.bannerImgBottom

            val topPositio = getFirstItemPosition(position)
            setQspecialBanner(topImageView, topPositio)
            if (topPositio + 1 < orgCount) {
                //bottom
                setQspecialBanner(bottomImageView, topPositio + 1)
            } else {
                bottomLayout.visibility = View.GONE
            }

            container.addView(linearLayout)
            return linearLayout
        }

        private fun setQspecialBanner(src: ImageView, position: Int) {
            // The image is loaded only when iconImage is set; the last argument is true only when
            // etc10 equals "Y".
            if (getItem(position)!!.iconImage != null) {
                Qoo10GlideImageLoader.displayImage(mContext, getItem(position)!!.iconImage, src, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m), "Y" == getItem(position)!!.etc10)
            }
            // The item is looked up again by position when clicked, and its action URL is opened.
            src.setOnClickListener {
                val openUrl = getItem(position)!!.action
                popupActivity(openUrl)
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
        }

        private fun getDispWidth(): Int {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            return metrics.widthPixels
        }
    }


    fun hide() {
        mQspecialView.visibility = View.GONE
    }

    fun setGroupCode(groupCode: String) {
        mGroupCode = groupCode
    }

    /**
     * Binds to the current title view, so a later init() call drops this link.
     */
    fun setTitleLink(link: String) {
        mQspecialTitle.setOnClickListener { AppUtils.startActivityWithUrl(mContext, link) }
    }

}
