/*
 * Shows curator cards in a LoopViewPager linked to a GalleryNavigator. bindData keeps the list in
 * dataList, and the inner PagerAdapter reads that field directly for its count and for each page's
 * content. Pages are built from a layout, filled with name, description, counts, a badge and a
 * profile image, and cached by position. Tapping a page sends a site URL to the abstract nextPage,
 * which subclasses supply.
 */
package net.sytador.common.shopping.curation.holder

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.shopping.curation.data.CategoryPopularCurator
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.GalleryNavigator
import net.sytador.common.views.LoopViewPager

abstract class CategoryPopularCuratorHolder(itemView: View) : MainBaseRecyclerViewAdapter<ArrayList<CategoryPopularCurator>?>(itemView) {

    private val mViewPager: LoopViewPager = itemView.findViewById(R.id.viewpager)
    private val mNavi: GalleryNavigator = itemView.findViewById(R.id.navi)
    private var mPagerAdapter: PopularCuratorAdapter? = null
    /**
     * Starts as a non-null empty list, so even a first bind with null differs by reference and
     * reaches the hiding branch.
     */
    private var dataList: ArrayList<CategoryPopularCurator>? = ArrayList<CategoryPopularCurator>()
    private val mContext: Context = itemView.getContext()

    abstract fun nextPage(url: String?)

    override fun bindData(categoryPopularCurators: ArrayList<CategoryPopularCurator>?) {
        // Reference comparison: passing the same list instance again does nothing, even if its
        // contents changed.
        if (dataList !== categoryPopularCurators) {
            dataList = categoryPopularCurators

            // A null or empty list hides the row and returns before any adapter is created; an
            // adapter set by an earlier bind stays on the pager.
            if (dataList == null || dataList!!.size <= 0) {
                itemView.visibility = View.GONE
                return
            }

            itemView.visibility = View.VISIBLE
            // Each different list gets a fresh adapter, so every page is inflated again from the
            // new data.
            mPagerAdapter = PopularCuratorAdapter()
            mViewPager.adapter = mPagerAdapter
            // Fixes the pager height at 97dp converted to pixels, with width matching the parent.
            mViewPager.setLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(97f)))
            mViewPager.setPageNavigation(mNavi)
        }
    }

    private inner class PopularCuratorAdapter : PagerAdapter() {
        /**
         * Holds the pages currently attached, keyed by page position, so notifyDataSetChanged can
         * refill them in place.
         */
        var views: SparseArray<View> = SparseArray<View>()

        override fun getCount(): Int {
            return if (dataList == null) 0 else dataList!!.size
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view === o
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
            // Dropping the entry keeps the cache limited to pages that are still attached.
            views.remove(position)
        }

        // Forces every page to be recreated when the data set changes
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        /**
         * After the base notification, refills each cached page with setView, using its key as the
         * position into dataList.
         */
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
            val size = views.size()
            var index: Int
            var view: View
            for (i in 0..size - 1) {
                index = views.keyAt(i)
                view = views.get(index)
                setView(view, index)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(mContext).inflate(R.layout.view_item_category_curator, null)

            // The finally block caches and attaches the page even if setView throws; the exception
            // still propagates afterwards.
            try {
                setView(view, position)
            } finally {

                views.put(position, view)
                container.addView(view)
            }
            return view
        }

        private fun setView(view: View, position: Int) {
            val profileImage = view.findViewById<ImageView>(R.id.profile_image)
            val badgeImage = view.findViewById<ImageView>(R.id.badge_image)
            val curatorTitle = view.findViewById<TextView>(R.id.curator_title)
            val curatorDescription = view.findViewById<TextView>(R.id.curator_description)
            val curatorInfo = view.findViewById<TextView>(R.id.curator_info)

            // Throws if dataList is null; position must be a valid index into the list.
            val curator = dataList!![position]

            if (curator == null) {
                return
            }

            curatorTitle.setText(curator.penName)
            curatorDescription.setText(curator.description)

            // Each %,d adds grouping separators for the default locale, so themeCount 1200,
            // postCount 5 and fellowCount 30 give "<create> : 1,200    <write> : 5    <fellow> :
            // 30", with the labels taken from string resources.
            val info = String.format(mContext.getResources().getString(R.string.side_create) + " : %,d    "
                    + mContext.getResources().getString(R.string.side_write) + " : %,d    "
                    + mContext.getResources().getString(R.string.home_fellow) + " : %,d",
                    curator.themeCount, curator.postCount, curator.fellowCount)

            curatorInfo.setText(info)

            // Only the types "S", "C" and "P" set a badge; any other value leaves the badge image
            // as it was before.
            if ("S" == curator.reviewerType) {
                badgeImage.setImageResource(R.drawable.cate_icon_shopmaster)
            } else if ("C" == curator.reviewerType) {
                badgeImage.setImageResource(R.drawable.cate_icon_curator)
            } else if ("P" == curator.reviewerType) {
                badgeImage.setImageResource(R.drawable.cate_icon_pwcurator)
            }

            if (!TextUtils.isEmpty(curator.profileImg)) {
                Qoo10GlideImageLoader.displayImageCircleCrop(mContext, curator.profileImg, profileImage, CommApplication.getGlideDisplayImageOptions(R.drawable.shopping_icon_profile_default))
                // The tag keeps the URL of the image requested for this view.
                profileImage.setTag(curator.profileImg)
            } else {
                profileImage.setImageResource(R.drawable.side_img_pl_default)
            }

            // The URL is the site's base URL, a slash and the curator's connectURL, captured when
            // the page is filled.
            view.setOnClickListener { nextPage(AppInitializer.sApplicationInfo.getWebSiteUrl() + "/" + curator.connectURL) }
        }
    }

    companion object {

        const val VIEW_TYPE = 22
    }
}
