/*
 * Builds ViewPager pages that each show up to three brand cards side by side, one inner list of
 * BrandAvenueInfo per page. instantiateItem inflates the page layout and calls setView, which sets
 * slot visibility from the list size and hands each entry to setDetailItemView. setDetailItemView
 * fills one card with brand header, logo, product image, title, shipping tags and prices, and
 * wires clicks to AppUtils.startActivityWithUrl. Returned page views double as page keys, matched
 * by equality in isViewFromObject.
 */
package net.sytador.common.adapter.home

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.BrandAvenueInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.BrandInfoTag
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag
import net.sytador.common.views.ViewPagerAdapter

abstract class BrandAvenuePagerAdapter(context: Context, objects: List<List<BrandAvenueInfo>>) : ViewPagerAdapter<List<BrandAvenueInfo>>(context, objects) {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.item_main_brand_avenue_viewpage, null, false)
        setView(view, position)
        container.addView(view)
        return view
    }

    /**
     * Binds entries only to slots 0 to 2, so any entry past the third is skipped.
     */
    private fun setView(view: View, position: Int) {
        val item1: View = view.findViewById(R.id.item1)
        val item2: View = view.findViewById(R.id.item2)
        val item3: View = view.findViewById(R.id.item3)

        // 각각 데이터 크기에 따라 폭을 차지하기 위해 visible & invisible 처리
        item1.visibility = View.VISIBLE
        item2.visibility = View.VISIBLE
        item3.visibility = View.VISIBLE
        // A one-entry page hides slots 2 and 3, a two-entry page hides slot 3; with three or more,
        // or an empty list, all three stay visible. INVISIBLE keeps the hidden slots' space, so
        // cards keep the same width.
        if (getItem(position)?.size == 1) {
            item2.visibility = View.INVISIBLE
            item3.visibility = View.INVISIBLE
        }
        if (getItem(position)?.size == 2) {
            item3.visibility = View.INVISIBLE
        }

        getItem(position)?.let {
            for (i in 0 until it.size) {
                when (i) {
                    0 -> setDetailItemView(item1, getItem(position)!![i])
                    1 -> setDetailItemView(item2, getItem(position)!![i])
                    2 -> setDetailItemView(item3, getItem(position)!![i])
                }
            }
        }
    }

    /**
     * Fills one card and installs its listeners; the card is looked up by fixed view ids, so the
     * item layout must contain all of them.
     */
    private fun setDetailItemView(itemView: View, brandAvenueInfo: BrandAvenueInfo) {
        val brandTitleContainer: ConstraintLayout = itemView.findViewById(R.id.brandTitleContainer)
        val brandImage: ImageView = itemView.findViewById(R.id.brand_img)
        val brandTitle: TextView = itemView.findViewById(R.id.brand_title)
        val brandInfoTag: BrandInfoTag = itemView.findViewById(R.id.brand_info_tag)
        val itemImage: ImageView = itemView.findViewById(R.id.item_image)
        val itemTitle: TextView = itemView.findViewById(R.id.item_title)
        val shipNation: TextView = itemView.findViewById(R.id.ship_nation)
        val shipNationDivider: View = itemView.findViewById(R.id.ship_nation_divider)
        val shipTag: ShippingPriceTag = itemView.findViewById(R.id.ship_tag)
        val discount: TextView = itemView.findViewById(R.id.discount_rate)
        val retailPrice: CellItemTextView = itemView.findViewById(R.id.retail_price)
        val sellPrice: CellItemTextView = itemView.findViewById(R.id.sell_price_)
        val quickTagDivider: View = itemView.findViewById(R.id.quick_divider)
        val quickTag: QuickTag = itemView.findViewById(R.id.quick_tag)

        // Tapping the brand header opens brandUrl, while tapping anywhere else on the card opens
        // brandLinkUrl.
        brandTitleContainer.setOnClickListener {
            AppUtils.startActivityWithUrl(itemView.context, brandAvenueInfo.brandUrl)
        }

        itemView.setOnClickListener {
            AppUtils.startActivityWithUrl(itemView.context, brandAvenueInfo.brandLinkUrl)
        }

        brandTitle.text = brandAvenueInfo.brandNM

        brandInfoTag.setInfo(brandAvenueInfo.isOfficialBrand, brandAvenueInfo.brandItemCount, brandAvenueInfo.isCoupon, brandAvenueInfo.isMamego)
        // Hides the tag when setInfo leaves it with nothing to show.
        brandInfoTag.goneIfNoInfo()

        Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, brandAvenueInfo.brandLogoImg, brandImage, CommApplication.getGlideDisplayImageOptions(R.drawable.search_branddefault))

        // itemList holds one product whose fields feed the image, title, tags and prices below.
        val itemList = brandAvenueInfo.itemList

        Qoo10GlideImageLoader.displayImageWithCrossFade(context, itemList.m4SImageUrl, itemImage, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))
        itemTitle.text = itemList.gdNm

        QShipToFlagUtils.setShipToFlag(context, shipTag, itemList, false)

        // The quick-delivery tag and its divider appear only for quick-delivery items that are not
        // prime-today.
        if (!itemList.isPrimeToday && itemList.isQuickDelivery) {
            quickTagDivider.visibility = View.VISIBLE
            quickTag.visibility = View.VISIBLE
        } else {
            quickTagDivider.visibility = View.GONE
            quickTag.visibility = View.GONE
        }

        val shipFromNationCode = itemList.shipFromNationCode

        // The ship-from text and its divider are hidden when the nation code is null or empty.
        if (!TextUtils.isEmpty(shipFromNationCode)) {
            shipNationDivider.visibility = View.VISIBLE
            shipNation.visibility = View.VISIBLE
            shipNation.text = shipFromNationCode
        } else {
            shipNationDivider.visibility = View.GONE
            shipNation.visibility = View.GONE
        }

        // Both prices use the dailydeal goods type; the retail text is set from both values and
        // the sell text also reflects sold-out state.
        val retail = PriceUtils.calculateRetailPrice(itemView.context, itemList, PriceUtils.GoodsType.dailydeal)
        val sell = PriceUtils.calculateSellPrice(itemView.context, itemList, PriceUtils.GoodsType.dailydeal)

        retailPrice.setRetailPriceText(retail, sell)
        sellPrice.setSellPriceText(sell, itemList.isSoldOut, false)

        // A positive rate is shown with a percent sign and a down arrow, for example 30 becomes
        // "30%↓"; zero or less hides the label.
        val saleValue = PriceUtils.discountRateByNation(retail, sell)
        if (saleValue > 0) {
            discount.visibility = View.VISIBLE
            discount.text = saleValue.toString()
            discount.append("%\u2193")
        } else {
            discount.visibility = View.GONE
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
    /**
     * POSITION_NONE forces every page to be rebuilt on notifyDataSetChanged, so changed brand
     * lists are redrawn.
     */
    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE
    abstract fun startWebActivity(url: String)
}
