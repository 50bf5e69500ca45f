/*
 * Binds one group-buy deal into a recycler row and remembers the link that a tap on the row opens.
 * bindData fills in the image, name, prices, group quantity progress, discount flag and shipping
 * tags. It decides visibility in a fixed order, and later steps can override earlier ones, for
 * example the wholesale check after the discount branch. The click listener set in init reads url
 * and currentCtg, which only a non-null bindData call writes. setSelectedState draws the selection
 * highlight on its own, on the whole row under the QB nation or on mSelectedView otherwise.
 */
package net.sytador.common.shopping.main.groupbuy

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag
import net.sytador.common.views.SquareImageView
import net.sytador.common.views.UnitItemView

class GroupBuyItemHolder(itemView: View) : MainBaseRecyclerViewAdapter<MobileAppDealItem>(itemView) {

    private val mItemImageView: SquareImageView = itemView.findViewById(R.id.group_buy_image)
    private val mDiscountFlag: TextView = itemView.findViewById(R.id.group_buy_flag)
    private val mGdCountView: TextView = itemView.findViewById(R.id.group_buy_gdcount_textview)
    private val mCartImageView: ImageView = itemView.findViewById(R.id.group_buy_cart_image)
    private val mGdNameView: TextView = itemView.findViewById(R.id.group_buy_gdname_textview)

    private val nationText: TextView = itemView.findViewById(R.id.group_buy_ship_nation)
    private val dividerLine: View = itemView.findViewById(R.id.group_buy_ship_divider)
    private val mShipTag: ShippingPriceTag = itemView.findViewById(R.id.group_buy_ship_tag)
    private val quickDivider: View = itemView.findViewById(R.id.group_buy_quick_divider)
    private val quickTag: QuickTag = itemView.findViewById(R.id.group_buy_quick_tag)

    private val mSellPriceView: CellItemTextView = itemView.findViewById(R.id.group_buy_sellprice_textview)
    private val mCenterSellPriceView: CellItemTextView = itemView.findViewById(R.id.group_buy_sellprice_textview_center)
    private val mUnitPriceView: UnitItemView = itemView.findViewById(R.id.group_buy_unit_text)

    private val mSelectedView: View = itemView.findViewById(R.id.group_buy_selected_view)
    private val mRecommendView: TextView = itemView.findViewById(R.id.recommend_count)

    /**
     * An empty value makes a tap do nothing; it is set at the end of bindData, preferring
     * redirectUrl over linkUrl.
     */
    private var url: String = ""
    private var currentCtg: String = ""
    private var currentShipto: String = ""

    init {
        itemView.isClickable = true
        // A tap opens the web page only after a deal with a non-empty URL has been bound to this
        // holder.
        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(url)) {
                startHomeGroupBuyFragWebActivity(url, currentCtg)
            }
        }
        mUnitPriceView.setTextColor(Color.parseColor("#575757"))
    }

    /**
     * A null deal hides the row with INVISIBLE rather than GONE, so the grid keeps its cell space;
     * currentShipto is stored even in that case.
     */
    fun bindData(groupBuyData: MobileAppDealItem?, currentCtg: String, currentShipto: String) {
        this.currentShipto = currentShipto
        if (groupBuyData == null) {
            itemView.visibility = View.INVISIBLE
        } else {
            itemView.visibility = View.VISIBLE
            mItemImageView.visibility = View.VISIBLE

            Qoo10GlideImageLoader.displayImage(context, groupBuyData.m4ImageUrl, mItemImageView, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))
            mGdNameView.text = groupBuyData.gdNm

            val retailPrice = PriceUtils.calculateRetailPriceInGroupBuy(context, groupBuyData, PriceUtils.GoodsType.normal)
            val sellPrice = PriceUtils.calculateSellPrice(context, groupBuyData, PriceUtils.GoodsType.normal)

            mSellPriceView.setSellPriceTextByDispType(sellPrice, groupBuyData.isSoldOut, false, groupBuyData.wholesaleDispType)

            // When the group minimum is not yet reached, progress shows as now/min. For example,
            // now 37 and min 1200 give "37/1,200", with the span from "/" to the end drawn in a
            // separate color. The text is cleared first because append adds to what is already
            // there.
            if (groupBuyData.groupPriceMinQty > groupBuyData.groupPriceNowQty) {
                mGdCountView.text = ""

                val minQty: String = String.format("%,d", groupBuyData.groupPriceMinQty)
                val nowQty: String = String.format("%,d", groupBuyData.groupPriceNowQty) + "/" + minQty

                val qtyTxt: CharSequence = nowQty
                val spanTxt: SpannableString = SpannableString(qtyTxt)
                spanTxt.setSpan(ForegroundColorSpan(Color.parseColor("#848fa3")), qtyTxt.indexOf("/"), nowQty.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mGdCountView.append(spanTxt)

            } else {
                // Once the minimum is reached, only the current count shows, for example 1500
                // gives "1,500".
                val nowQty: String = String.format("%,d", groupBuyData.groupPriceNowQty)
                mGdCountView.text = nowQty
            }


            // Only under the QB nation is the unit price set, and it is hidden with GONE when
            // there is no unitSymbol; its resulting visibility decides the recommend count below.
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                mUnitPriceView.setUnitTextForQuuBe(groupBuyData, sellPrice)
                if (TextUtils.isEmpty(groupBuyData.unitSymbol))
                    mUnitPriceView.setVisible(View.GONE)
            }


            // The recommend count only shows when the unit price is not visible, since the two
            // share space. When the unit price is visible, mRecommendView is hidden.
            if (mUnitPriceView.visibility != View.VISIBLE) {
                if (groupBuyData.recommendCnt == 0) {
                    mRecommendView.visibility = View.INVISIBLE
                } else {
                    mRecommendView.visibility = View.VISIBLE
                    // The format adds a trailing space and grouping, for example 12345 gives
                    // "12,345 ".
                    val recommendFormat: String = String.format("%,d ", groupBuyData.recommendCnt)
                    mRecommendView.text = recommendFormat
                }
            } else {
                mRecommendView.visibility = View.INVISIBLE
            }
            // A positive rate shows the flag next to the side price view, for example 30 gives
            // "30%↓". Zero or less shows only the centered price.
            val discountRate = PriceUtils.discountRateByNation(retailPrice, sellPrice)

            if (discountRate > 0) {
                mSellPriceView.visibility = View.VISIBLE
                mCenterSellPriceView.visibility = View.INVISIBLE
                mDiscountFlag.visibility = View.VISIBLE
                mDiscountFlag.text = discountRate.toString()
                mDiscountFlag.append("%↓")
            } else {
                mDiscountFlag.visibility = View.INVISIBLE
                mSellPriceView.visibility = View.INVISIBLE
                mCenterSellPriceView.visibility = View.VISIBLE
                mCenterSellPriceView.setSellPriceText(sellPrice, groupBuyData.isSoldOut, false)
            }

            //wholesale 상품일 경우 preview 존재시 centerprice 로
            if ("P".equals(groupBuyData.wholesaleDispType, true)) {
                mSellPriceView.visibility = View.INVISIBLE
                mCenterSellPriceView.visibility = View.VISIBLE
                mCenterSellPriceView.setSellPriceTextByDispType(sellPrice, groupBuyData.isSoldOut, false, groupBuyData.wholesaleDispType)
            }

            val shipFromCountryCode = groupBuyData.shipFromNationCode
            // The ship-from nation code and its divider show only when the code is non-empty and
            // deliveryFlag is not exactly "FR".
            if (!TextUtils.isEmpty(shipFromCountryCode) && !isFoodExpressDelivery(groupBuyData.deliveryFlag)) {
                dividerLine.visibility = View.VISIBLE
                nationText.visibility = View.VISIBLE
                nationText.text = shipFromCountryCode
            } else {
                dividerLine.visibility = View.GONE
                nationText.visibility = View.GONE
            }

            // The shipping tag is delegated to QShipToFlagUtils, which uses the ship-to value
            // stored at the top of this method.
            QShipToFlagUtils.setShipToFlag(context, mShipTag, groupBuyData, this.currentShipto, false)
            // The quick tag, with its text hidden, shows only for quick-delivery deals that are
            // not isPrimeToday.
            if (!groupBuyData.isPrimeToday && groupBuyData.isQuickDelivery) {
                quickDivider.visibility = View.VISIBLE
                quickTag.visibility = View.VISIBLE
                quickTag.setTextVisibility(false)
            } else {
                quickDivider.visibility = View.GONE
                quickTag.visibility = View.GONE
            }

            // These fields are written only on this non-null path, so binding null leaves the
            // previous deal's link active.
            this.currentCtg = currentCtg
            this.url = if (!TextUtils.isEmpty(groupBuyData.redirectUrl)) groupBuyData.redirectUrl else groupBuyData.linkUrl
        }
    }

    fun setSelectedState(isSelected: Boolean) {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            if (isSelected)
                itemView.setBackgroundResource(R.drawable.shopping_border_selected_item_two)
            else
                itemView.setBackgroundResource(0)
            // The early return leaves mSelectedView untouched under QB, where the highlight is the
            // row background instead.
            return
        }

        if (isSelected)
            mSelectedView.setBackgroundResource(R.drawable.best_seller_selected_bg)
        else
            mSelectedView.setBackgroundColor(0)
    }

    private fun isFoodExpressDelivery(flag: String?): Boolean {
        return flag != null && flag == "FR"
    }

    /**
     * Counts above 1000 collapse to "999+", for example 1500 gives "999+" and 250 gives "250".
     */
    private fun getReviewCount(review: Int): String {
        return if (review > 1000) "999+" else review.toString()
    }
}
