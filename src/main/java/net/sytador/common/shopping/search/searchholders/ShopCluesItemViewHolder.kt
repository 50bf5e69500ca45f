/*
 * Shows one search result in a list row. bind stores the result's link and hands the result's
 * image, title and prices to a UIMapper.GSARMapper. A tap on the row opens the stored link through
 * AppUtils.startActivityWithUrl. The listener is set once in init and reads the field at tap time,
 * so it always uses the result bound last.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.UIMapper
import net.sytador.common.views.CellItemTextView

class ShopCluesItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val imageView = itemView.findViewById<ImageView>(R.id.shop_clues_item_image)
    private val titleView = itemView.findViewById<TextView>(R.id.shop_clues_item_title)
    private val retailPriceView = itemView.findViewById<CellItemTextView>(R.id.shop_clues_item_retail_price)
    private val sellPriceView = itemView.findViewById<CellItemTextView>(R.id.shop_clues_item_sell_price)
    private val discountRateView = itemView.findViewById<TextView>(R.id.shop_clues_item_discount_rate)

    /**
     * Stays empty until bind runs, and a tap does nothing while it is empty.
     */
    private var itemUrl: String = ""

    init {
        itemView.setOnClickListener {
            if (itemUrl.isNotEmpty()) {
                AppUtils.startActivityWithUrl(itemView.context, itemUrl)
            }
        }
    }

    fun bind(item: SytadorSearchAPIResult) {
        itemUrl = item.linkUrl

        UIMapper.GSARMapper(item).run {
            setImageView(imageView)
            setTitleView(titleView)
            // In format syntax, %s%% places the value followed by a literal percent sign.
            setPrice(sellPriceView, retailPriceView, discountRateView, "%s%%")
        }
    }
}
