/*
 * Fills a goods card from one search result: image, monthly sales, sell price, discount badge,
 * recommend and shopping talk counts, and a click that hands the item's link URL to the subclass's
 * next. PriceUtils derives both the retail and the sell price for the normal goods type, and the
 * badge rate is computed from that pair. Both the sales text and the badge are set or cleared on
 * every bind, because a recycled holder still shows its previous item.
 */
package net.sytador.common.shopping.curation.holder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

/**
 * Description : goods item view holder with price, discount, recommend and shopping talk counts
 */
abstract class TalkItemViewHolder : MainBaseRecyclerViewAdapter<SytadorSearchAPIResult?> {
    private val imageView: ImageView
    private val soldCountText: TextView
    private val finalPriceText: TextView
    private val shoppingTalkCountText: TextView
    private val recommendText: TextView
    private val discountFlag: TextView

    constructor(itemView: View)
            : super(itemView) {
        imageView = itemView.findViewById(R.id.image_view)
        soldCountText = itemView.findViewById(R.id.sold_text)
        finalPriceText = itemView.findViewById(R.id.price_text)
        shoppingTalkCountText = itemView.findViewById(R.id.recommend_count)
        recommendText = itemView.findViewById(R.id.recommend_text)
        discountFlag = itemView.findViewById(R.id.discount_flag)
    }

    override fun bindData(data: SytadorSearchAPIResult?) {
        if (data == null) {
            // A null result returns before any view is touched, so the card keeps whatever it last
            // showed.
            return
        }
        Qoo10GlideImageLoader.displayImage(itemView.context,
                data.m4SImageUrl, imageView, ImageView.ScaleType.FIT_CENTER,
                CommApplication.getGlideDisplayImageOptions(R.drawable.shopping_bg_page_loading))

        val sellCnt = data.monthContrCnt
        // Sales of 10 or more show a grouped count, e.g. 1234 as "1,234" plus the sold suffix;
        // fewer sales show the new-arrival label instead.
        if (sellCnt >= 10) {
            val countStr = "%,d".format(sellCnt)
            soldCountText.text = countStr + context.getString(R.string.goods_sold_count)
        } else {
            soldCountText.setText(R.string.goods_new_arrival)
        }

        val retailPrice = PriceUtils.calculateRetailPrice(context,
                data, PriceUtils.GoodsType.normal)
        val sellPrice = PriceUtils.calculateSellPrice(context,
                data, PriceUtils.GoodsType.normal)
        finalPriceText.text = PriceUtils.getCurrencyPrice(context, sellPrice)

        val discountRate = PriceUtils.discountRateByNation(retailPrice, sellPrice)
        // A rate of 10 or more builds a two-line badge. For example, 25 gives a bold "25", then "%
        // " and a line break, then "OFF" at the dimen size. Lower rates clear both text and
        // background, so a reused card drops an old badge.
        if (discountRate >= 10) {
            val discountRateStr = SpannableString(discountRate.toString())
            discountRateStr.setSpan(StyleSpan(Typeface.BOLD), 0, discountRateStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            discountFlag.text = discountRateStr
            discountFlag.append("% \n")
            val offStr = SpannableString("OFF")
            offStr.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelOffset(R.dimen.home_discount_flag_off_size)), 0, offStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            discountFlag.append(offStr)
            discountFlag.setBackgroundResource(R.drawable.bg_priceflag)
        } else {
            discountFlag.text = ""
            discountFlag.setBackgroundResource(0)
        }

        val recommendCountStr = "%,d".format(data.getRecommendCnt())
        recommendText.text = recommendCountStr

        val shoppingTalkCountStr = "%,d".format(data.getShoppingTalkCnt())
        shoppingTalkCountText.text = shoppingTalkCountStr

        // Replaces any listener from an earlier bind, so a click opens this item's link.
        itemView.setOnClickListener { next(data.linkUrl) }
    }

    abstract fun next(url: String?)

    companion object {
        const val VIEW_TYPE = 4
    }
}
