/*
 * Shows a list of search results inside one recycler-view row as a looping pager of product grids,
 * with six products per page. bindData either rebuilds the inner DealPlusPagerAdapter, when the
 * new list differs from the one it holds, or just refreshes it. Each rebuild also links the page
 * navigator again. The adapter inflates one page layout per position, fills its six cells from
 * consecutive list indices, and hides the navigator when there is only one page. Each filled cell
 * shows a title, an image and prices, and tapping it opens the result's link.
 */
package net.sytador.common.shopping.main.dailydeal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.GalleryNavigator
import net.sytador.common.views.LoopViewPager
import net.sytador.common.views.SquareImageView

class DealPlusViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<List<SytadorSearchAPIResult>>(itemView) {

    /**
     * Number of cells per page. It must match the six item ids looked up in instantiateItem, and
     * it sets both the page count and the first index of each page.
     */
    private val ITEM_COUNT_FOR_PAGE = 6

    private val mViewPager: LoopViewPager
    private val mNavigator: GalleryNavigator
    private var mAdapter: DealPlusPagerAdapter? = null

    init {
        mViewPager = itemView.findViewById(R.id.view_pager)
        mNavigator = itemView.findViewById(R.id.pager_navigator)
    }

    /**
     * A null list returns at once, so the pager keeps showing whatever it last bound.
     */
    override fun bindData(dealPlusList: List<SytadorSearchAPIResult>?) {
        if (dealPlusList == null) {
            return
        }

        // The != here is list equality, so an equal new list only refreshes the current pages,
        // while a different list gets a fresh adapter. When there is no adapter yet, the elvis
        // branch builds the first one.
        mAdapter?.apply {
            if (this.listData != dealPlusList) {
                initViewPagerAdapter(dealPlusList)
            } else {
                notifyDataSetChanged()
            }
        } ?: initViewPagerAdapter(dealPlusList)
    }

    /**
     * Replaces the pager's adapter with one that holds list. The navigator is attached after the
     * adapter is set, on every rebuild.
     */
    private fun initViewPagerAdapter(list: List<SytadorSearchAPIResult>) {
        mAdapter = DealPlusPagerAdapter(list).apply {
            mViewPager.adapter = this
        }

        mViewPager.setPageNavigation(mNavigator)
    }

    inner class DealPlusPagerAdapter(listData: List<SytadorSearchAPIResult>) : PagerAdapter() {

        /**
         * Kept readable so that bindData can compare it with the incoming list, and only the
         * constructor sets it.
         */
        var listData: List<SytadorSearchAPIResult> = listData
            private set

        /**
         * A list of up to six items gives one page, and a longer list gives size/6 rounded down: 4
         * items give 1 page, and 13 give 2 pages, which show indices 0 to 11. As a side effect,
         * each call shows the navigator only when there is more than one page.
         */
        override fun getCount(): Int {
            return listData.size.let { if (it <= ITEM_COUNT_FOR_PAGE) 1 else it / ITEM_COUNT_FOR_PAGE }.also {
                if (it > 1) {
                    mNavigator.visibility = View.VISIBLE
                } else {
                    mNavigator.visibility = View.GONE
                }
            }
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * The inflated page view is both added to container and returned as its key, and
         * isViewFromObject and destroyItem rely on that.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val pagerView = LayoutInflater.from(context).inflate(R.layout.viewpager_deal_plus, container, false)

            // First list index of this page; for example, page 2 starts at 12 and fills indices 12
            // to 17.
            var itemPos = position * ITEM_COUNT_FOR_PAGE

            val views = arrayOf<View?>(
                pagerView.findViewById(R.id.item1),
                pagerView.findViewById(R.id.item2),
                pagerView.findViewById(R.id.item3),
                pagerView.findViewById(R.id.item4),
                pagerView.findViewById(R.id.item5),
                pagerView.findViewById(R.id.item6))

            // All six cells are visited. Indices past the end of the list are hidden by
            // setItemView, not skipped here.
            for (index in 0 until ITEM_COUNT_FOR_PAGE) {
                setItemView(views[index]!!, itemPos)
                itemPos += 1
            }
            container.addView(pagerView)
            return pagerView
        }

        /**
         * Binds one cell to listData[itemPos], or sets it to GONE when itemPos is past the end, so
         * the unused cells of a short last page are collapsed.
         */
        private fun setItemView(itemView: View, itemPos: Int) {
            if (itemPos < listData.size) {
                val result = listData[itemPos]

                itemView.visibility = View.VISIBLE

                val imageView = itemView.findViewById<SquareImageView>(R.id.image_view)
                imageView.changeHeightRatio(1.1f)

                val titleView = itemView.findViewById<TextView>(R.id.title_view)
                val retailPriceView = itemView.findViewById<CellItemTextView>(R.id.retail_price_view)
                val salePriceView = itemView.findViewById<CellItemTextView>(R.id.sale_price_view)

                titleView.text = result.gdNm
                Qoo10GlideImageLoader.displayImage(itemView.context, result.m4SImageUrl, imageView, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

                // Stays empty unless the service nation set contains QB. In that case the result's
                // own wholesale display type is passed to the sale price view.
                var wholesaleDispType = ""
                if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    wholesaleDispType = result.wholesaleDispType
                }

                // A case-insensitive match of basisType against GB picks normal goods pricing with
                // the full retail calculation. Any other value, including null, uses daily-deal
                // pricing and the retail calculation without auction kind. In both branches the
                // sell price is computed once and given to both price views.
                if ("GB".equals(result.basisType, true)) {
                    val calculateSellPrice = PriceUtils.calculateSellPrice(context, result, PriceUtils.GoodsType.normal)
                    salePriceView.setSellPriceTextByDispType(calculateSellPrice, result.isSoldOut, PriceUtils.isAuction(result), wholesaleDispType)

                    retailPriceView.setRetailPriceText(PriceUtils.calculateRetailPrice(context, result, PriceUtils.GoodsType.normal), calculateSellPrice)
                } else {
                    val calculateSellPrice = PriceUtils.calculateSellPrice(context, result, PriceUtils.GoodsType.dailydeal)
                    salePriceView.setSellPriceTextByDispType(calculateSellPrice, result.isSoldOut, PriceUtils.isAuction(result), wholesaleDispType)

                    retailPriceView.setRetailPriceText(PriceUtils.calculateRetailPriceWithoutAuctionKind(context, result, PriceUtils.GoodsType.dailydeal), calculateSellPrice)
                }

                // Tapping the cell opens the result's link through startWebActivity, with false as
                // the second argument.
                itemView.setOnClickListener { startWebActivity(result.linkUrl, false) }

            } else {
                itemView.visibility = View.GONE
            }
        }

        /**
         * Removes the same page view that instantiateItem added.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
