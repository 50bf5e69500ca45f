/*
 * Binds one search-result item or one app-main item onto list cell views: the image, the title,
 * and the sell, retail and discount-rate price views. Each mapper holds only its item, and every
 * setter returns the mapper, so calls can be chained in any order. Prices come from PriceUtils:
 * search results are priced as timesale goods and app-main items as normal goods, and each price
 * setter feeds the same retail and sell pairs to every view it fills.
 */
package net.sytador.common.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.UnitItemView

object UIMapper {

    /**
     * Wraps one SytadorSearchAPIResult that is fixed at construction, so a recycled cell needs a
     * new mapper for its new item.
     */
    class GSARMapper(private val item: SytadorSearchAPIResult) {

        fun setImageView(imageView: ImageView): GSARMapper {
            // Loads m4SImageUrl into the view, fit-centered, with Glide options built from the
            // loading_m drawable.
            Qoo10GlideImageLoader.displayImage(imageView.context, item.m4SImageUrl, imageView, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))
            return this
        }

        fun setTitleView(titleView: TextView): GSARMapper {
            titleView.text = item.gdNm
            return this
        }

        /**
         * For the SytadorSearchAPIResult item, price calls use the timesale goods type, while
         * AMARMapper uses normal.
         */
        fun setQuuBePrice(sellPriceView: CellItemTextView, retailPriceView: CellItemTextView, discountRateView: TextView, discountFormat: String = "", unitView: UnitItemView): GSARMapper {
            // Read once and used twice: for the sell text's display mode and for the wholesale
            // check that can hide the discount.
            val wholesaleDispType = item.wholesaleDispType
            // Both pairs are computed with the view's context, and the same pairs go to the sell
            // view, the retail view, the unit view and the rate calculation.
            val pricePair = PriceUtils.calculateRetailPrice(sellPriceView.context, item, PriceUtils.GoodsType.timesale)
            val priceSellPair = PriceUtils.calculateSellPrice(sellPriceView.context, item, PriceUtils.GoodsType.timesale)
            sellPriceView.setSellPriceTextByDispType(priceSellPair, item.isSoldOut, false, wholesaleDispType)
            retailPriceView.setRetailPriceText(pricePair, priceSellPair)

            unitView.setUnitTextForQuuBe(item, priceSellPair)
            // An enabled unit view hides the retail price, and this method itself never makes it
            // visible again.
            if (unitView.isEnable()) {
                retailPriceView.visibility = View.GONE
            }

            // The match ignores case, so "p" also hides the discount, while a null type does not
            // match and goes on to the rate check.
            if ("P".equals(wholesaleDispType, true)) {
                discountRateView.visibility = View.GONE
            } else {
                val discountRate = PriceUtils.discountRateByNation(pricePair, priceSellPair)
                // Only a positive rate is shown; a rate of zero or below hides the view.
                if (discountRate > 0) {
                    discountRateView.visibility = View.VISIBLE
                    // A non-empty format gets the rate as a string argument, so with "%s%%" and a
                    // rate of 15 the text is "15%".
                    discountRateView.text = if (discountFormat.isEmpty()) discountRate.toString() else java.lang.String.format(discountFormat, discountRate.toString())
                } else {
                    discountRateView.visibility = View.GONE
                }
            }
            return this
        }

        /**
         * Same steps as setQuuBePrice, but with no unit view and no wholesale check. The sell text
         * gets an empty display type, the retail view gets an extra true flag, and the rate alone
         * decides the discount.
         */
        fun setPrice(sellPriceView: CellItemTextView, retailPriceView: CellItemTextView, discountRateView: TextView, discountFormat: String = ""): GSARMapper {
            val pricePair = PriceUtils.calculateRetailPrice(sellPriceView.context, item, PriceUtils.GoodsType.timesale)
            val priceSellPair = PriceUtils.calculateSellPrice(sellPriceView.context, item, PriceUtils.GoodsType.timesale)
            sellPriceView.setSellPriceTextByDispType(priceSellPair, item.isSoldOut, false, "")
            retailPriceView.setRetailPriceText(pricePair, priceSellPair, true)

            val discountRate = PriceUtils.discountRateByNation(pricePair, priceSellPair)
            if (discountRate > 0) {
                discountRateView.visibility = View.VISIBLE
                discountRateView.text = if (discountFormat.isEmpty()) discountRate.toString() else java.lang.String.format(discountFormat, discountRate.toString())
            } else {
                discountRateView.visibility = View.GONE
            }
            return this
        }
    }

    /**
     * Chaining mapper for an AppMainApiResultItem, priced as normal goods, with the item's auction
     * flag passed to the sell text.
     */
    class AMARMapper(private val item: AppMainApiResultItem) {

        fun setImageView(imageView: ImageView): AMARMapper {
            Qoo10GlideImageLoader.displayImage(imageView.context, item.imageUrl, imageView, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))
            return this
        }

        fun setTitleView(titleView: TextView): AMARMapper {
            titleView.text = item.gdNm
            return this
        }

        /**
         * Differs from setPrice only by hiding the discount when wholesaleDisplayType matches "P",
         * ignoring case. This overload takes no unit view, so the retail price is never hidden
         * here.
         */
        fun setQuuBePrice(sellPriceView: CellItemTextView, retailPriceView: CellItemTextView, discountRateView: TextView, discountFormat: String = ""): AMARMapper {
            val wholesaleDisplayType = item.wholesaleDisplayType
            val priceSellPair = PriceUtils.calculateSellPrice(sellPriceView.context, item, PriceUtils.GoodsType.normal)
            val pricePair = PriceUtils.calculateRetailPrice(sellPriceView.context, item, PriceUtils.GoodsType.normal)
            sellPriceView.setSellPriceText(priceSellPair, false, item.isAuction)
            retailPriceView.setRetailPriceText(pricePair, priceSellPair)

            if ("P".equals(wholesaleDisplayType, true)) {
                discountRateView.visibility = View.GONE
            } else {
                val discountRate = PriceUtils.discountRateByNation(pricePair, priceSellPair)
                if (discountRate > 0) {
                    discountRateView.visibility = View.VISIBLE
                    discountRateView.text = if (discountFormat.isEmpty()) discountRate.toString() else java.lang.String.format(discountFormat, discountRate.toString())
                } else {
                    discountRateView.visibility = View.GONE
                }
            }
            return this
        }

        fun setPrice(sellPriceView: CellItemTextView, retailPriceView: CellItemTextView, discountRateView: TextView, discountFormat: String = ""): AMARMapper {
            val priceSellPair = PriceUtils.calculateSellPrice(sellPriceView.context, item, PriceUtils.GoodsType.normal)
            val pricePair = PriceUtils.calculateRetailPrice(sellPriceView.context, item, PriceUtils.GoodsType.normal)
            sellPriceView.setSellPriceText(priceSellPair, false, item.isAuction)
            retailPriceView.setRetailPriceText(pricePair, priceSellPair)

            // Same rule as above: a positive rate is shown, optionally through discountFormat, and
            // anything else hides the view.
            val discountRate = PriceUtils.discountRateByNation(pricePair, priceSellPair)
            if (discountRate > 0) {
                discountRateView.visibility = View.VISIBLE
                discountRateView.text = if (discountFormat.isEmpty()) discountRate.toString() else java.lang.String.format(discountFormat, discountRate.toString())
            } else {
                discountRateView.visibility = View.GONE
            }
            return this
        }
    }
}
