/*
 * Shows one upcoming time-sale deal in a list row, or a placeholder when there is no deal. A deal
 * row has an image, title, prices, discount badge, ship-from nation, shipping tag and
 * quick-delivery tag. init looks up the child views once. bindData fills them for a non-null item
 * and returns without changes for null, so callers switch to the placeholder through
 * setNoItemView. The price layout and badge rules differ when the QB nation is targeted. The
 * remaining setters toggle the selection border and the bottom line, and store the category that a
 * click passes on.
 */
package net.sytador.common.shopping.main.timesale

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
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

class UpComingItemHolder(itemView: View) : MainBaseRecyclerViewAdapter<MobileAppDealItem>(itemView) {

    private var lineUp: View? = null
    private lateinit var mShipTag: ShippingPriceTag
    private lateinit var itemLayout: RelativeLayout
    private lateinit var noItemLayout: RelativeLayout
    private lateinit var comingImage: SquareImageView
    private lateinit var discountFlag: TextView
    private lateinit var itemTitle: TextView
    private lateinit var itemPrice: CellItemTextView
    private lateinit var timeSalePrice: CellItemTextView
    private lateinit var timeSaleRetailPriceQb: CellItemTextView
    private lateinit var priceTag: TextView
    private lateinit var lineDown: ImageView
    private lateinit var borderView: RelativeLayout
    private lateinit var shipNation: TextView
    /**
     * These are nullable, but bindData dereferences them with !!, so the layout must contain these
     * ids.
     */
    private var dividerLine: View? = null
    private var quickDivider: View? = null
    private var quickTag: QuickTag? = null

    /**
     * Read when the row is clicked, not when it is bound, so a later setCurrentCTG changes the
     * category of an already-bound row.
     */
    private var currentCtg: String? = null

    init {
        init()
    }

    companion object {
        const val VIEW_TYPE = 8
        const val VIEW_TYPE2 = 10
    }

    /**
     * Fills the lateinit views. It runs from the constructor, so they are set before any bindData
     * call.
     */
    private fun init() {
        itemLayout = findViewById(R.id.upcoming_item_layout) as RelativeLayout
        noItemLayout = findViewById(R.id.no_item_view) as RelativeLayout
        comingImage = findViewById(R.id.upcoming_item_img) as SquareImageView
        discountFlag = findViewById(R.id.time_sale_upcoming_discount_text) as TextView
        itemTitle = findViewById(R.id.item_title) as TextView
        itemPrice = findViewById(R.id.item_sell_price) as CellItemTextView
        priceTag = findViewById(R.id.time_sale_price_tag_text) as TextView
        timeSalePrice = findViewById(R.id.time_sale_sell_price) as CellItemTextView
        timeSaleRetailPriceQb = findViewById(R.id.upcoming_retail_price_quube) as CellItemTextView
        lineUp = findViewById(R.id.line_up)
        lineDown = findViewById(R.id.line_down) as ImageView
        borderView = findViewById(R.id.item_layout) as RelativeLayout
        mShipTag = findViewById(R.id.delivery_fee) as ShippingPriceTag
        shipNation = findViewById(R.id.ship_nation) as TextView
        dividerLine = findViewById(R.id.ship_nation_divider)
        quickDivider = itemView.findViewById(R.id.quick_divider)
        quickTag = itemView.findViewById(R.id.quick_tag)
    }

    /**
     * A null item leaves the row showing whatever it showed before, including data from an earlier
     * item in a recycled row.
     */
    override fun bindData(item: MobileAppDealItem?, currentShipTo: String?) {
        if (item != null) {
            itemLayout.visibility = View.VISIBLE
            noItemLayout.visibility = View.GONE
            // A new listener is set on every bind and captures this item. redirectUrl wins unless
            // it is null or empty, in which case linkUrl is used.
            itemLayout.setOnClickListener {
                startHomeTimeSaleFragWebActivity(if (item.redirectUrl.isNullOrEmpty())
                    item.linkUrl else item.redirectUrl, currentCtg)
            }
            val m4ImageUrl = item.m4ImageUrl
            Qoo10GlideImageLoader.displayImageWithCrossFade(context, m4ImageUrl, comingImage, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

            itemTitle.text = item.gdNm

            // Stays "" outside QB, so the "P" check below can only match for QB.
            var wholesaleDispType: String? = ""
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                wholesaleDispType = item.wholesaleDispType
            }

            val retailPrice = PriceUtils.calculateRetailPrice(context, item, PriceUtils.GoodsType.timesale)
            val sellPrice = PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.timesale)
            // For QB, a clock icon with no label and price setters that depend on the display type
            // are used. Elsewhere, a text label and the plain retail and sell price setters are
            // used. Both branches hide the QB retail price view.
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                timeSaleRetailPriceQb.visibility = View.GONE
                priceTag.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.timesale_clockicon),
                        null, null, null)
                priceTag.text = null
                itemPrice.setPriceText(retailPrice)
                timeSalePrice.setSellPriceTextByDispType(sellPrice, item.isSoldOut, false, wholesaleDispType)
            } else {
                timeSaleRetailPriceQb.visibility = View.GONE
                priceTag.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                priceTag.text = context.resources.getText(R.string.main_time_sale_price)
                itemPrice.setRetailPriceNoStrikeText(retailPrice)
                timeSalePrice.setSellPriceText(sellPrice, item.isSoldOut, false)
            }

            // For QB deals whose display type is "P", compared without case, the discount badge is
            // always hidden.
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)
                    && "P".equals(wholesaleDispType, ignoreCase = true)) {
                discountFlag.visibility = View.GONE
            } else {
                // The badge shows only for a positive rate. For example, a rate of 30 shows as
                // "30%↓"; a rate of 0 or less hides it.
                val discountRate = PriceUtils.discountRateByNation(retailPrice, sellPrice)
                if (discountRate > 0) {
                    discountFlag.visibility = View.VISIBLE
                    discountFlag.text = discountRate.toString()
                    discountFlag.append("%\u2193")
                } else {
                    discountFlag.visibility = View.GONE
                }
            }

            val shipFromNationCode = item.shipFromNationCode
            // A null or empty nation code hides both the divider and the label.
            if (!TextUtils.isEmpty(shipFromNationCode)) {
                dividerLine!!.visibility = View.VISIBLE
                shipNation.visibility = View.VISIBLE
                shipNation.text = shipFromNationCode
            } else {
                dividerLine!!.visibility = View.GONE
                shipNation.visibility = View.GONE
            }

            QShipToFlagUtils.setShipToFlag(context, mShipTag, item, currentShipTo, false)

            // The quick tag appears only for quick-delivery items that are not prime-today.
            if (!item.isPrimeToday && item.isQuickDelivery) {
                quickDivider!!.visibility = View.VISIBLE
                quickTag!!.visibility = View.VISIBLE
            } else {
                quickDivider!!.visibility = View.GONE
                quickTag!!.visibility = View.GONE
            }
        }
    }

    /**
     * Only swaps visibility and leaves the old deal's views filled. A later bindData with an item
     * swaps them back.
     */
    fun setNoItemView() {
        itemLayout.visibility = View.GONE
        noItemLayout.visibility = View.VISIBLE
    }

    fun setSelectedItem() {
        borderView.setBackgroundResource(R.drawable.shopping_border_selected_deal_item)
    }

    fun setUnselectedItem() {
        // Resource 0 removes the background, which clears the selected border.
        borderView.setBackgroundResource(0)
    }

    fun underLineVisible() {
        lineDown.visibility = View.VISIBLE
    }

    fun underLineGone() {
        lineDown.visibility = View.GONE
    }

    fun setCurrentCTG(currentCtg: String?) {
        this.currentCtg = currentCtg
    }
}
