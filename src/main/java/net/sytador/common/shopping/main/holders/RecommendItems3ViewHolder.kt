/*
 * Fills three fixed cells of a recommendation row from the first three entries of a result list.
 * Each cell shows an image and a price, and tapping it opens that entry's link. bindData ignores
 * the call when the list has fewer than three entries or is the instance already shown, and
 * entries past the third are never displayed. For each cell, initItem picks the price form from
 * auctionKind: an auction price, a two-price lucky-auction form, or a computed sell price.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemDealRecommandType3Binding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.PriceUtils.GoodsType
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextViewForRecom
import net.sytador.common.views.SquareImageView

class RecommendItems3ViewHolder(private val binding: ItemDealRecommandType3Binding) : MainBaseRecyclerViewAdapter<List<SytadorSearchAPIResult>>(binding.root) {

    /**
     * Last list bound. It is compared by identity, so a new list with equal contents still
     * rebinds.
     */
    private var mList: List<SytadorSearchAPIResult>? = null

    private val mItem1 = ItemViewHolder(itemView.findViewById(R.id.item1))
    private val mItem2 = ItemViewHolder(itemView.findViewById(R.id.item2))
    private val mItem3 = ItemViewHolder(itemView.findViewById(R.id.item3))

    override fun bindData(item: List<SytadorSearchAPIResult>?) {
        // A two-entry list stops here, and all three cells keep whatever they showed before.
        if (item == null || item.size <= 2 || mList === item) {
            return
        }

        item[0]?.let { initItem(mItem1, it) }
        item[1]?.let { initItem(mItem2, it) }
        item[2]?.let { initItem(mItem3, it) }

        // Stored only after every cell is filled, so an early return leaves the previous list as
        // the skip reference.
        mList = item
    }

    fun setLargeTitle() {
        binding.recommendType3Title.setTextColor(Color.parseColor("#222222"))
        binding.recommendType3Title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }

    /**
     * Loads the cell image, then sets the price and the click target for one entry. Nothing is
     * reset first, so each branch sets the price view's state itself.
     */
    private fun initItem(viewHolder: ItemViewHolder, item: SytadorSearchAPIResult) {
        Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4SImageUrl, viewHolder.imageView, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        // 상품 가격 정보
        when {
            "A01".equals(item.auctionKind, true) || "A03".equals(item.auctionKind, true) -> {
                // "A01" always shows a single auction price. "A03" shows a single price only when
                // the third character of auctionBenefit is "N".
                if ("A01".equals(item.auctionKind, true)) {
                    viewHolder.priceView.setSellPriceTextAuction(PriceUtils.getExchangePrice(context, item.succBidPossPriceString))
                } else {
                    // The length check guards substring. For "YYN", substring(2, 3) is "N", so one
                    // price is shown. For "NN" (length 2), the code falls through to the two-price
                    // form.
                    if (item.auctionBenefit.length >= 3 && item.auctionBenefit.substring(2, 3) == "N") {
                        viewHolder.priceView.setSellPriceTextAuction(PriceUtils.getExchangePrice(context, item.succBidPossPriceString))
                    } else {
                        viewHolder.priceView.setTextSize(9f)
                        viewHolder.priceView.setSellPriceTextLuckyAuction(PriceUtils.getExchangePrice(context, item.succBidPossPriceString)
                            , PriceUtils.getExchangePrice(context, item.maxSuccBidPossPriceString))
                    }
                }
            }
            else -> {
                viewHolder.priceView.setTextSize(12f)

                val finalPrice = PriceUtils.calculateSellPrice(context, item, GoodsType.timesale)
                viewHolder.priceView.setSellPriceText(finalPrice, item.isSoldOut, item.wholesaleDispType)
            }
        }

        // The listener is replaced on every bind and captures this entry, so a recycled cell opens
        // the most recently bound link.
        viewHolder.rootView.setOnClickListener {
            val linkUrl = item.linkUrl
            AppUtils.startActivityWithUrl(context, linkUrl)
        }
    }

    /**
     * Wraps one cell's root view and looks up its image and price views once, at construction.
     */
    inner class ItemViewHolder(val rootView: View) {
        val imageView: SquareImageView = rootView.findViewById(R.id.image_view)
        val priceView: CellItemTextViewForRecom = rootView.findViewById(R.id.price_view)
    }
}
