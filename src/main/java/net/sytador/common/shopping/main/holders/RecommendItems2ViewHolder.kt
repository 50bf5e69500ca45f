/*
 * Binds a pair of search results into the left and right cells of a two-column recommendation row.
 * bindData passes each non-null entry of the list's first two elements to initItem, with the
 * ItemViewHolder for the matching cell. ItemViewHolder holds the image, title and price views
 * found inside that cell. initItem sets the image and title, picks an auction or sell-price
 * display, and sets a click that opens the item's link.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemDealRecommandType2Binding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextViewForRecom
import net.sytador.common.views.SquareImageView

class RecommendItems2ViewHolder(private val binding: ItemDealRecommandType2Binding) : MainBaseRecyclerViewAdapter<List<SytadorSearchAPIResult?>>(binding.root) {
    /**
     * Each cell is an included layout found by id, and ItemViewHolder looks up its child views
     * inside it.
     */
    private val mLeftItem = ItemViewHolder(itemView.findViewById<View>(R.id.item1))
    private val mRightItem = ItemViewHolder(itemView.findViewById<View>(R.id.item2))

    /**
     * Needs at least two elements and uses only the first two; a shorter or null list binds
     * nothing. A null entry leaves that cell with whatever it showed before. No check skips an
     * item that is already bound.
     */
    override fun bindData(items: List<SytadorSearchAPIResult?>?) {
        if (items != null && items.size > 1) {
            if (items[0] != null)
                initItem(mLeftItem, items[0]!!)
            if (items[1] != null)
                initItem(mRightItem, items[1]!!)
        }
    }

    private fun initItem(viewHolder: ItemViewHolder, item: SytadorSearchAPIResult) {
        Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4SImageUrl, viewHolder.imageView, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        viewHolder.titleView.text = item.gdNm

        // A01 and A03, matched case-insensitively, count as auctions.
        val isAuction = "A01".equals(item.auctionKind, ignoreCase = true) || "A03".equals(item.auctionKind, ignoreCase = true)

        if (isAuction) {
            if ("A01".equals(item.auctionKind, ignoreCase = true)) {
                val exchangePrice = PriceUtils.getExchangePrice(context, item.succBidPossPriceString)
                viewHolder.priceView.setSellPriceTextAuction(exchangePrice)
            } else {
                // A third auctionBenefit character of "N" gives a single bid price, and the length
                // check keeps substring from throwing. Only the two-price branch and the
                // sell-price branch set a text size; the single-price branches keep whatever size
                // the view already has.
                if (item.auctionBenefit.length >= 3 && (("N") == item.auctionBenefit.substring(2, 3))) {
                    val exchangePrice = PriceUtils.getExchangePrice(context, item.succBidPossPriceString)
                    viewHolder.priceView.setSellPriceTextAuction(exchangePrice)
                } else {
                    viewHolder.priceView.setTextSize(12f)

                    val exchangePrice = PriceUtils.getExchangePrice(context, item.succBidPossPriceString)
                    val maxExchangePrice = PriceUtils.getExchangePrice(context, item.maxSuccBidPossPriceString)
                    viewHolder.priceView.setSellPriceTextLuckyAuction(exchangePrice, maxExchangePrice)
                }
            }
        } else {
            viewHolder.priceView.setTextSize(15f)

            val sellPrice = PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.timesale)
            viewHolder.priceView.setSellPriceText(sellPrice, item.isSoldOut, item.wholesaleDispType)
        }

        // The listener is set on the cell, not the whole row, so each half opens its own item's
        // link.
        viewHolder.rootView.setOnClickListener({
            val linkUrl = item.linkUrl
            AppUtils.startActivityWithUrl(context, linkUrl)
        })

    }

    /**
     * The three lookups run once, when the row holder is created, and the views are reused for
     * every bind.
     */
    inner class ItemViewHolder(val rootView: View) {
        val imageView = rootView.findViewById<SquareImageView>(R.id.image_view)
        val titleView = rootView.findViewById<TextView>(R.id.title_view)
        val priceView = rootView.findViewById<CellItemTextViewForRecom>(R.id.price_view)
    }

    /**
     * Restyles the row's section title to 16dp in a fixed color, apart from the two cells.
     */
    fun setLargeTitle() {
        binding.recommendType2Title.setTextColor(Color.parseColor("#222222"))
        binding.recommendType2Title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
    }
}
