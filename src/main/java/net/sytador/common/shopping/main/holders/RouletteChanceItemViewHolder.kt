/*
 * Binds one roulette or chance goods cell: image, title, prices, sold count, shipping tags, seller
 * details and discount. An item text of "LF" (case ignored) picks the sell-price style, the type
 * label and whether a discount rate can show. Other texts use the roulette price style and never
 * show a discount. bind stores the link and goods number. A tap then opens TodaysSaleActivity with
 * that number under "no_key", but only once a non-empty link has been bound. A null item leaves
 * every view as it was.
 */
package net.sytador.common.shopping.main.holders

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.activities.TodaysSaleActivity
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag

class RouletteChanceItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val itemImage: ImageView = itemView.findViewById(R.id.todays_item_image)
    private val itemType: TextView = itemView.findViewById(R.id.todays_item_type)
    private val itemTitle: TextView = itemView.findViewById(R.id.todays_item_title)
    private val shipFrom: TextView = itemView.findViewById(R.id.todays_ship_nation)
    private val shipDivider: View = itemView.findViewById(R.id.todays_ship_divider)
    private val shipTag: ShippingPriceTag = itemView.findViewById(R.id.todays_ship_tag)
    private val sellPriceText: CellItemTextView = itemView.findViewById(R.id.todays_sell_price)
    private val retailPriceText: CellItemTextView = itemView.findViewById(R.id.todays_retail_price)
    private val leftCountText: TextView = itemView.findViewById(R.id.todays_left_count)
    private val sellerTitle: TextView = itemView.findViewById(R.id.todays_seller_title)
    private val sellerAddressText: TextView = itemView.findViewById(R.id.todays_seller_addr)
    private val discountRate: TextView = itemView.findViewById(R.id.todays_discount_rate)
    private val quickDivider: View = itemView.findViewById(R.id.todays_quick_divider)

    // QuickDelivery
    private val quickTag: QuickTag = itemView.findViewById(R.id.todays_quick_tag)

    /**
     * Used only to decide whether a tap does anything; the started activity receives itemNo, not
     * this link.
     */
    private var linkUrl = ""
    private var itemNo: String = ""

    init {
        // Starts hidden; bind shows it only for "LF" items with a positive rate.
        discountRate.visibility = View.INVISIBLE

        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(linkUrl)) {
                val intent = Intent(itemView.context, TodaysSaleActivity::class.java)
                intent.putExtra("no_key", itemNo)
                itemView.context.startActivity(intent)
            }
        }
    }

    fun bind(item: SytadorSearchAPIResult?) {
        item?.let {
            Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4SImageUrl, itemImage,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
            itemTitle.text = item.gdNm

            // Both prices use the roulette calculations with the normal goods type; the retail
            // text is given the sell price as well.
            val retailPrice = PriceUtils.calculateRetailPriceRoulette(itemView.context, item, PriceUtils.GoodsType.normal)
            val sellPrice = PriceUtils.calculateRoulettePrice(itemView.context, item, PriceUtils.GoodsType.normal)
            retailPriceText.setRetailPriceText(retailPrice, sellPrice)
            if ("LF".equals(item.text, ignoreCase = true)) {
                sellPriceText.setSellPriceText(sellPrice, item.isSoldOut, false)
            } else {
                sellPriceText.setRoulettePriceText(sellPrice, item.isSoldOut, false)
            }

            // Cleared first because the sold-count branch builds the text with append.
            leftCountText.text = ""
            val soldCount = item.soldCnt
            // Below 10 sold, a new-arrival label replaces the count. Otherwise 1234 becomes
            // "1,234" using the default locale's grouping. It is drawn at 13dp in the theme red
            // and followed by the sold-count string.
            if (soldCount < 10) {
                leftCountText.text = itemView.context.getString(R.string.goods_new_arrival)
            } else {
                val counttvStr = String.format("%,d", soldCount)
                val counttv = SpannableString(counttvStr)
                counttv.setSpan(AbsoluteSizeSpan(13, true), 0, counttv.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val color = itemView.context.resources.getColor(R.color.shopping_theme_color_red)
                counttv.setSpan(ForegroundColorSpan(color), 0, counttv.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                leftCountText.append(counttv)
                leftCountText.append(itemView.context.getString(R.string.goods_sold_count))
            }

            QShipToFlagUtils.setShipToFlag(itemView.context, shipTag, item, false)

            //QuickDelivery
            if (!item.isPrimeToday && item.isQuickDelivery) {
                quickDivider.visibility = View.VISIBLE
                quickTag.visibility = View.VISIBLE
            } else {
                quickDivider.visibility = View.GONE
                quickTag.visibility = View.GONE
            }

            val nationName = item.shipFromNationCode
            // The ship-from code and its divider are hidden together when the code is empty.
            if (!TextUtils.isEmpty(nationName)) {
                shipDivider.visibility = View.VISIBLE
                shipFrom.visibility = View.VISIBLE
                shipFrom.text = nationName
            } else {
                shipDivider.visibility = View.GONE
                shipFrom.visibility = View.GONE
            }

            val sellerName = item.sellerpShopNickName
            if (!TextUtils.isEmpty(sellerName)) {
                sellerTitle.text = sellerName
            } else {
                // Set explicitly so a recycled cell does not keep the previous seller's name.
                sellerTitle.text = ""
            }

            val addressText = item.simpleAddr
            if (!TextUtils.isEmpty(addressText)) {
                sellerAddressText.visibility = View.VISIBLE
                sellerAddressText.text = addressText
            } else {
                sellerAddressText.visibility = View.GONE
            }

            if ("LF".equals(item.text, ignoreCase = true)) {
                itemType.text = itemView.context.getString(R.string.main_today_sale_mamego_chance)
                // For example, a rate of 25 shows as "25%↓"; zero or less hides the label but
                // keeps its space.
                val discountRetail = PriceUtils.discountRateByNation(retailPrice, sellPrice)
                if (discountRetail > 0) {
                    discountRate.visibility = View.VISIBLE
                    discountRate.text = "$discountRetail"
                    discountRate.append("%\u2193")
                } else {
                    discountRate.visibility = View.INVISIBLE
                }
            } else {
                itemType.text = itemView.context.getString(R.string.main_today_sale_roulette_chance)
                discountRate.visibility = View.INVISIBLE
            }

            // Overwritten on every non-null bind, so a recycled cell opens the newest item.
            linkUrl = item.linkUrl
            itemNo = item.gdNo
        }
    }
}
