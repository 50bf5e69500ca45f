/*
 * Pages through groups of products in a ViewPager, with one inner list per page and up to four
 * product cards on each page. instantiateItem inflates a fresh page layout, fills it through
 * setView and records it in a SparseArray keyed by position. destroyItem removes the page from
 * both the container and that map. notifyDataSetChanged walks the map to refill every live page
 * before the base class refreshes the pager. Subclasses supply startWebActivity, which receives a
 * product's link when its card is tapped.
 */
package net.sytador.common.adapter.home

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemGroupStyleTodayBinding
import net.sytador.common.databinding.ItemGroupStyleTodayViewpageBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.holders.StyleTodayViewHolder
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.ViewPagerAdapter

abstract class StyleTodayPagerTypeMainAdapter(context: Context, objects: List<List<SytadorSearchAPIResult>>, val type: StyleTodayViewHolder.TYPE)
    : ViewPagerAdapter<List<SytadorSearchAPIResult>>(context, objects) {

    /**
     * Live page views keyed by pager position, so notifyDataSetChanged can rebind pages already on
     * screen without inflating them again.
     */
    private val views: SparseArray<View> = SparseArray()
    private lateinit var binding: ItemGroupStyleTodayViewpageBinding
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent because PagerAdapter requires instantiateItem itself to attach
        // the page, which the addView below does.
        binding = ItemGroupStyleTodayViewpageBinding.inflate(layoutInflater, null, false)

        val view: View = binding.root

        setView(view, position)

        container.addView(view)
        views.put(position, view)

        // The view itself is the page key object, which destroyItem casts back to View.
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
        views.remove(position)
        super.destroyItem(container, position, view)
    }

    private fun setView(view: View, position: Int) {
        // Binds to the passed view rather than the field, so each page is filled through its own
        // binding, including when called from notifyDataSetChanged.
        val binding = ItemGroupStyleTodayViewpageBinding.bind(view)
        val item1 = binding.item1
        val item2 = binding.item2
        val item3 = binding.item3
        val item4 = binding.item4

        val data = getItem(position)

        // Indices map in order to the four card slots, and entries past the fourth are ignored.
        // With a three-element list, item1 to item3 are filled and item4 keeps its inflated state.
        // A null group skips the page's cards entirely.
        data?.let {
            (0 until it.size).forEach { idx ->
                when (idx) {
                    0 -> setDetailItemView(item1, it[idx])
                    1 -> setDetailItemView(item2, it[idx])
                    2 -> setDetailItemView(item3, it[idx])
                    3 -> setDetailItemView(item4, it[idx])
                }
            }
        }
    }

    private fun setDetailItemView(itemView: ItemGroupStyleTodayBinding, data: SytadorSearchAPIResult) {

        Qoo10GlideImageLoader.displayImage(context, data.m4SImageUrl, itemView.mainStImg, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

        val detailSizeView = binding.item1.mainStImg

        itemView.mainStItemTitle.text = data.gdNm
        // The sell price is computed for the normal goods type and passed to the price view
        // together with the item's sold-out flag.
        val detailSellPrice = PriceUtils.calculateSellPrice(itemView.root.context, data, PriceUtils.GoodsType.normal)
        itemView.mainStItemPrice.setSellPriceText(detailSellPrice, data.isSoldOut, false)

        // 이미지에 찜버튼인경우
        if (WishDataHelper.getInstance(itemView.root.context).isWishItem(data.gdNo, data.auctionNo.toString())) {
            itemView.mainStWish.background = context.getDrawable(R.drawable.wishicon_s)
        } else {
            itemView.mainStWish.background = context.getDrawable(R.drawable.wishicon_n)
        }

        // One listener serves both the heart icon and its surrounding layout. Wish state is read
        // again at click time rather than captured at bind time, so a toggle made since binding is
        // honoured. The WishItemApiUtils callbacks then swap the icon between wishicon_s and
        // wishicon_n and show the matching popup.
        val wishLayoutClickAction = View.OnClickListener { view ->
            val wishData = WishDataHelper.getInstance(itemView.root.context).isWishItem(data.gdNo, data.auctionNo.toString())
            object : WishItemApiUtils() {
                override fun onAddWishItem() {
                    AnimationPopup.showDefaultAddPopup(context, view)
                    itemView.mainStWish.background = ContextCompat.getDrawable(context, R.drawable.wishicon_s)
                }

                override fun onRemoveWishItem() {
                    AnimationPopup.showDefaultRemovePopup(context, view)
                    itemView.mainStWish.background = ContextCompat.getDrawable(context, R.drawable.wishicon_n)
                }
            }.requestAddOrRemoveWishItem(context, wishData, data)
        }

        itemView.mainStWish.setOnClickListener(wishLayoutClickAction)
        itemView.mainStWishLayout.setOnClickListener(wishLayoutClickAction)

        // Tapping the card hands the product's linkUrl to the subclass.
        itemView.itemGroupStyleTodayLayout.setOnClickListener {
            val webLinkUrl = data.linkUrl
            startWebActivity(webLinkUrl)
        }
    }

    abstract fun startWebActivity(url: String)

    /**
     * Rebinds every page currently held in views with fresh data for its position, then lets the
     * base class notify the pager.
     */
    override fun notifyDataSetChanged() {
        val size = this.views.size()
        for (i in 0 until size) {
            val key = this.views.keyAt(i)
            val view1 = this.views[key]
            setView(view1, key)
        }
        super.notifyDataSetChanged()
    }
}
