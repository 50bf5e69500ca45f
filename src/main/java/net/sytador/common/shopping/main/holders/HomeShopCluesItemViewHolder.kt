/*
 * Shows one item's image, title, sell price, retail price and discount rate, and opens its link
 * when tapped. bind stores the URL that the click listener, set once in init, reads at tap time.
 * Filling the views is handed to UIMapper's AMARMapper builder chain.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.UIMapper
import net.sytador.common.views.CellItemTextView

class HomeShopCluesItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imageView: ImageView = itemView.findViewById(R.id.shop_clues_item_image)
    private val titleView: TextView = itemView.findViewById(R.id.shop_clues_item_title)
    private val retailPriceView: CellItemTextView = itemView.findViewById(R.id.shop_clues_item_retail_price)
    private val sellPriceView: CellItemTextView = itemView.findViewById(R.id.shop_clues_item_sell_price)
    private val discountRateView: TextView = itemView.findViewById(R.id.shop_clues_item_discount_rate)

    private var itemUrl: String = ""

    init {
        itemView.setOnClickListener {
            if (itemUrl.isNotEmpty()) {
                AppUtils.startActivityWithUrl(itemView.context, itemUrl)
            }
        }
    }

    fun bind(item: AppMainApiResultItem) {
        // A null link becomes empty, which makes the click listener ignore taps.
        itemUrl = item.linkUrl ?: ""

        // If the last argument is used as a format string, "%s%%" prints the discount value
        // followed by a literal percent sign, such as 30 giving "30%".
        UIMapper.AMARMapper(item)
                .setImageView(imageView)
                .setTitleView(titleView)
                .setPrice(sellPriceView, retailPriceView, discountRateView, "%s%%")
    }
}
