/*
 * Fills one best-seller list row from a search result: image, name, prices, recommend count,
 * stars, shipping and quick-delivery tags, and the best-seller number. bindData sets most views
 * explicitly on each call because holders are reused, and several of its branches depend on
 * whether ServiceNationType reports QB or SG as targeted. A tap builds a goods-page link from the
 * site URL and gdNo and routes it by whether the item is the Qoobo subtype. The init methods
 * restyle the row after binding for a best-value, global, selected or Qoobo slot, overriding
 * dividers, background and the number view.
 */
package net.sytador.common.shopping.bestseller.holder

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import java.util.Locale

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

class ItemViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<SytadorSearchAPIResult?>(itemView) {
    private val mNumberTextView: TextView = itemView.findViewById(R.id.item_numbering_textview)
    private val mImageView: SquareImageView = itemView.findViewById(R.id.list_image)
    private val mNameTextView: ImageTextView = itemView.findViewById(R.id.title_text)
    private val mRecommendCountTextView: TextView = itemView.findViewById(R.id.recommmend_count_text)
    private val mRetailPriceView: CellItemTextView = itemView.findViewById(R.id.retailprice_text)
    private val mSellPriceView: CellItemTextView = itemView.findViewById(R.id.sellprice_text)
    private val mStarCount: ImageView = itemView.findViewById(R.id.star_image)
    private val mDivider: View = itemView.findViewById(R.id.divider)
    private val alcoholFlag: ImageView = itemView.findViewById(R.id.alcohol_flag_list)

    //region ShipTo Tag 관련 VeiwHolder
    private val mShipFrom: TextView = itemView.findViewById(R.id.ship_nation)
    private val mShipDivider: View = itemView.findViewById(R.id.nation_divider)
    private val mShipTag: ShippingPriceTag = itemView.findViewById(R.id.free_delivery)
    private val mQuickDivider: View = itemView.findViewById(R.id.quick_divider)
    private val mQuickTag: QuickTag = itemView.findViewById(R.id.quick_tag)
    //endregion

    private val mSelectedView: View = itemView.findViewById(R.id.selected_view)
    /**
     * Its visibility is decided inside setUnitTextForQuuBe, and bindData reads it right afterwards
     * to decide whether the retail price stays shown.
     */
    private val mUnitItem = itemView.findViewById<UnitItemView>(R.id.unit_text)

    override fun bindData(item: SytadorSearchAPIResult?, currentShipTo: String?) {
        // A null item returns before any change, so the row keeps its previous binding.
        if (item == null) return

        val gdNo = item.gdNo

        itemView.setOnClickListener {
            val webSiteUrl = AppInitializer.sApplicationInfo.webSiteUrl
            // TextUtils.isEmpty is true for null as well as "", so a tap on an item without a gdNo
            // does nothing.
            if (!TextUtils.isEmpty(gdNo)) {
                val link = String.format("%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s", webSiteUrl, gdNo)

                if (item is QooboSytadorSearchAPIResult) {
                    startGoodsPageFromQoobo(context, link)
                } else {
                    startWebActivity(context, link)
                }
            }
        }

        // The image is scaled with FIT_CENTER inside the square view, and the options built from
        // loading_s supply what is shown while it loads.
        Qoo10GlideImageLoader.displayImage(itemView.context, item.m4SImageUrl, mImageView, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        // Under QB the row shows item.name with a lighter ship-from color; otherwise it shows
        // gdNm.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mShipFrom.setTextColor(Color.parseColor("#8f8f8f"))
            mNameTextView.setText(item.name)
        } else {
            mShipFrom.setTextColor(Color.parseColor("#666666"))
            mNameTextView.setText(item.gdNm)
        }

        val wholesaleDispType = item.wholesaleDispType

        var sellPrice = PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.normal)
        // Reset to visible on every bind because the QB branch below may have hidden it for an
        // earlier item in this reused holder.
        mRetailPriceView.visibility = View.VISIBLE
        var retailPrice = PriceUtils.calculateRetailPrice(context, item, PriceUtils.GoodsType.normal)

        mRetailPriceView.setRetailPriceText(retailPrice, sellPrice)

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mUnitItem.setUnitTextForQuuBe(item, sellPrice)

            // When the unit text is showing, the retail price is hidden, so the two never appear
            // together under QB.
            if (mUnitItem.visibility == View.VISIBLE) {
                mRetailPriceView.visibility = View.GONE
            }
            mSellPriceView.setSellPriceTextByDispType(sellPrice, item.isSoldOut, false
                    , wholesaleDispType)
        } else
            mSellPriceView.setSellPriceText(sellPrice, item.isSoldOut, PriceUtils.isAuction(item))

        val recommendCount = item.recommendCnt
        // INVISIBLE rather than GONE keeps the text's space in the layout, so rows with and
        // without a count stay aligned.
        if (recommendCount == 0) {
            mRecommendCountTextView.visibility = View.INVISIBLE
        } else {
            // The format adds grouping separators and a trailing space; in an English locale 1234
            // becomes "1,234 ".
            mRecommendCountTextView.text = String.format("%,d ", recommendCount)
            mRecommendCountTextView.visibility = View.VISIBLE
        }

        // The alcohol flag shows only when SG is targeted and the item needs the age check; every
        // other case hides it.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
            if (item.isAlcoholAgeCheck)
                alcoholFlag.visibility = View.VISIBLE
            else
                alcoholFlag.visibility = View.GONE
        } else
            alcoholFlag.visibility = View.GONE

        QShipToFlagUtils.setShipToFlag(context, mShipTag, item, currentShipTo, true)

        // isPrimeToday != true treats null the same as false, so a quick-delivery item shows the
        // tag unless isPrimeToday is exactly true.
        if (item.isPrimeToday != true && item.isQuickDelivery) {
            mQuickDivider.visibility = View.VISIBLE
            mQuickTag.visibility = View.VISIBLE
        } else {
            mQuickDivider.visibility = View.GONE
            mQuickTag.visibility = View.GONE
        }

        val shipFromNationCode = item.shipFromNationCode
        // The ship-from code is hidden when it is null or empty, or when the delivery flag is
        // "FR", and its divider is hidden along with it.
        if (!TextUtils.isEmpty(shipFromNationCode) && !isFoodExpressDelivery(item.deliveryFlag)) {
            mShipDivider.visibility = View.VISIBLE
            mShipFrom.visibility = View.VISIBLE
            mShipFrom.text = shipFromNationCode
        } else {
            mShipDivider.visibility = View.GONE
            mShipFrom.visibility = View.GONE
        }

        val starCount = AppUtils.getGoodsAvgPointToStarCount(item.goodsAvgPoint)
        // This relies on the star drawables having consecutive resource ids starting at star0,
        // with starCount as the offset; for example, 3 picks star3.
        mStarCount.setImageResource(R.drawable.star0 + starCount)

        // When the numbering is 0, this code leaves the number view as it was, keeping its
        // visibility and text from earlier binds or init calls.
        if (item.bestSellerNumbering != 0) {
            mNumberTextView.visibility = View.VISIBLE
            mNumberTextView.text = item.bestSellerNumbering.toString()
        }
    }

    /**
     * Must run after bindData, which does not reset these dividers or the background, so the
     * best-value styling stays until another init call changes it.
     */
    fun initBestValue() {
        mNumberTextView.visibility = View.GONE
        mDivider.setBackgroundColor(Color.parseColor("#dfd2f1"))
        mShipDivider.setBackgroundColor(Color.parseColor("#dfd2f1"))
        mQuickDivider.setBackgroundColor(Color.parseColor("#dfd2f1"))
        itemView.setBackgroundColor(context.resources.getColor(R.color.best_seller_bestvalue))
    }

    fun initGlobalItem(itemNumber: Int) {
        mNumberTextView.visibility = View.VISIBLE
        mDivider.setBackgroundColor(Color.parseColor("#eeeeee"))
        itemView.setBackgroundColor(context.resources.getColor(R.color.best_seller_global))
        // Locale.ENGLISH keeps the digits ASCII on any device locale; 7 shows as "7".
        mNumberTextView.text = String.format(Locale.ENGLISH, "%d", itemNumber)

        mNumberTextView.setBackgroundResource(R.drawable.globalqshop_flg)
    }

    fun initSelectedItem(selected: Boolean) {
        // The false branch clears the drawable so that a reused holder loses an earlier selection.
        if (selected) mSelectedView.setBackgroundResource(R.drawable.best_seller_selected_bg)
        else mSelectedView.setBackgroundColor(Color.TRANSPARENT)
    }

    fun initQooboItem() {
        // bindData may have shown the number for a non-zero numbering, so this has to run after it
        // to hide it.
        mNumberTextView.visibility = View.GONE
    }

    private fun isFoodExpressDelivery(flag: String?): Boolean {
        // Written with the literal on the left, so a null flag simply gives false.
        return "FR" == flag
    }
}
