/*
 * Fills one product card in the best-seller list with its image, name, rank number, recommend
 * count, star rating, shipping and quick-delivery tags, ship-from nation and prices. Clicking the
 * card opens the goods web page. bindData resets the shared look on every bind: the white
 * background, the divider colour and the visible rank number. initBestValue, initGlobalItem and
 * initQooboItem then restyle the same views for their variants. Those calls must come after
 * bindData, or bindData overwrites their changes. initSelectedItem only touches its own layout.
 */
package net.sytador.common.shopping.bestseller.holder

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.QooboSytadorSearchAPIResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.ImageTextView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag
import net.sytador.common.views.SquareImageView
import net.sytador.common.views.UnitItemView
import java.util.Locale

class ItemCardViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<SytadorSearchAPIResult?>(itemView) {
    private val selectedLayout: FrameLayout = itemView.findViewById(R.id.selected_layout)
    private val mSlideImage: SquareImageView = findViewById(R.id.slide_image) as SquareImageView
    private val slideNumberText: TextView = findViewById(R.id.bs_slide_numbering_text) as TextView
    private val gdNameText: ImageTextView = findViewById(R.id.goods_title) as ImageTextView

    private val retailPriceText: CellItemTextView = findViewById(R.id.retailprice_textview) as CellItemTextView
    private val sellPriceText: CellItemTextView = findViewById(R.id.sellprice_textview) as CellItemTextView
    private val recommendCount: TextView = findViewById(R.id.recommend_count) as TextView
    private val mRatingView: ImageView = findViewById(R.id.star_image) as ImageView
    private val mShipFrom: TextView = itemView.findViewById(R.id.ship_nation)
    private val mShipDivider: View = itemView.findViewById(R.id.nation_divider)
    private val mShipTag: ShippingPriceTag = itemView.findViewById(R.id.shipTag)
    private val mQuickDivider: View = itemView.findViewById(R.id.divider_quick)
    private val mQuickTag: QuickTag = itemView.findViewById(R.id.flag_quick)
    private val mUnitItem: UnitItemView = itemView.findViewById<UnitItemView>(R.id.unit_text)

    override fun bindData(item: SytadorSearchAPIResult?, currentShipTo: String?) {
        // A null item returns before any view is touched, so the card keeps whatever the previous
        // bind showed.
        item ?: return
        itemView.setBackgroundColor(Color.WHITE)

        Qoo10GlideImageLoader.displayImage(itemView.context, item.sImageUrl,
            mSlideImage, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_l))

        // Under QB the title comes from name, elsewhere from gdNm.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            gdNameText.text = item.name
        } else {
            gdNameText.text = item.gdNm
        }
        // Made visible on every bind, so a recycled card hidden by initBestValue or initQooboItem
        // shows its number again unless that call is repeated.
        slideNumberText.visibility = View.VISIBLE
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mShipFrom.setTextColor(Color.parseColor("#8f8f8f"))
        } else {
            mShipFrom.setTextColor(Color.parseColor("#666666"))
        }
        findViewById(R.id.divider).setBackgroundColor(Color.parseColor("#eeeeee"))

        slideNumberText.text = item.bestSellerNumbering.toString()

        val recommendCnt = item.recommendCnt
        // INVISIBLE rather than GONE keeps the row's space. A non-zero count is printed with
        // grouping separators and a trailing space, so 12345 shows as "12,345 " in a locale using
        // commas.
        if (recommendCnt == 0) {
            recommendCount.visibility = View.INVISIBLE
        } else {
            recommendCount.visibility = View.VISIBLE
            recommendCount.text = String.format("%,d ", recommendCnt)
        }

        // star drawables are consecutive resources starting at this id
        mRatingView.setImageResource(AppUtils.getGoodsAvgPointToStarCount(item.goodsAvgPoint) + R.drawable.star0)

        // The listener reads gdNo from the captured item at click time. An empty or null code
        // makes the click do nothing. Qoobo results go to their own goods-page starter instead of
        // the web activity.
        itemView.setOnClickListener {
            val webBaseUrl = AppInitializer.sApplicationInfo.webSiteUrl
            val gdNo = item.gdNo
            if (!TextUtils.isEmpty(gdNo)) {
                val url = String.format("%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s", webBaseUrl, gdNo)
                if (item is QooboSytadorSearchAPIResult) {
                    startGoodsPageFromQoobo(context, url)
                } else {
                    startWebActivity(context, url)
                }
            }
        }

        QShipToFlagUtils.setShipToFlag(context, mShipTag, item, currentShipTo, true)


        // The quick tag and its divider show only for quick-delivery items that are not
        // prime-today.
        if (item.isPrimeToday || !item.isQuickDelivery) {
            mQuickTag.visibility = View.GONE
            mQuickDivider.visibility = View.GONE
        } else {
            mQuickDivider.visibility = View.VISIBLE
            mQuickTag.visibility = View.VISIBLE
        }

        val nationCode = item.shipFromNationCode
        // The ship-from label and its divider are hidden when there is no nation code or the
        // delivery flag is "FR".
        if (TextUtils.isEmpty(nationCode) || isFoodExpressDelivery(item.deliveryFlag)) {
            mShipDivider.visibility = View.GONE
            mShipFrom.visibility = View.GONE
        } else {
            mShipDivider.visibility = View.VISIBLE
            mShipFrom.visibility = View.VISIBLE
            mShipFrom.text = nationCode
        }

        setPriceSetting(item)
    }

    private fun setPriceSetting(currentData: SytadorSearchAPIResult) {
        // The sell price is computed once and fed to the retail text, the unit text and the sell
        // text, so all three use the same value.
        val sellPrice = PriceUtils.calculateSellPrice(context, currentData, PriceUtils.GoodsType.normal)
        // Retail visibility is reset to VISIBLE on each bind and hidden again below once the unit
        // text is shown.
        retailPriceText.visibility = View.VISIBLE
        retailPriceText.setRetailPriceText(PriceUtils.calculateRetailPrice(context, currentData, PriceUtils.GoodsType.normal), sellPrice, false)

        val dispType = currentData.wholesaleDispType
        // setUnitTextForQuuBe must run before the visibility check, since that check reads the
        // visibility this call leaves behind.
        mUnitItem.setUnitTextForQuuBe(currentData, sellPrice)
        if (mUnitItem.visibility == View.VISIBLE) {
            retailPriceText.visibility = View.GONE
        }
        // The display type and sold-out state from the item decide how the sell price is shown.
        sellPriceText.setSellPriceTextByDispType(sellPrice, currentData.isSoldOut, false, dispType)
    }

    fun initBestValue() {
        // Sets the best-value background and divider colours and hides the rank number; bindData's
        // white background and divider colour would undo this if it ran afterwards.
        itemView.setBackgroundColor(context.resources.getColor(R.color.best_seller_bestvalue))
        slideNumberText.visibility = View.GONE
        mShipDivider.setBackgroundColor(Color.parseColor("#dfd2f1"))
        mQuickDivider.setBackgroundColor(Color.parseColor("#dfd2f1"))
        findViewById(R.id.divider).setBackgroundColor(Color.parseColor("#dfd2f1"))
    }

    /**
     * Replaces the rank text set by bindData with the given number on the global flag background.
     * Locale.ENGLISH keeps the digits Western whatever the device locale.
     */
    fun initGlobalItem(itemNumber: Int) {
        itemView.setBackgroundColor(context.resources.getColor(R.color.best_seller_global))
        slideNumberText.visibility = View.VISIBLE
        slideNumberText.text = String.format(Locale.ENGLISH, "%d", itemNumber)
        slideNumberText.setBackgroundResource(R.drawable.globalqshop_flg)
        findViewById(R.id.divider).setBackgroundColor(Color.parseColor("#eeeeee"))
    }

    /**
     * Safe to call before or after bindData, which never touches selectedLayout.
     */
    fun initSelectedItem(selected: Boolean) {
        if (selected) {
            selectedLayout.setBackgroundResource(R.drawable.best_seller_selected_bg)
        } else {
            // setBackgroundResource 함수 사용시 기본 background 값을 0x00000000을 사용하도록 설정
            selectedLayout.setBackgroundResource(0)
        }
    }

    /**
     * Only hides the rank number, which the next bindData shows again.
     */
    fun initQooboItem() {
        slideNumberText.visibility = View.GONE
    }

    /**
     * True only for the exact flag "FR"; null or any other value gives false.
     */
    private fun isFoodExpressDelivery(flag: String?): Boolean {
        return flag != null &&
               flag == "FR"
    }
}
