/*
 * Fills one product card in a shop's result list from a search result record. Sell and retail
 * prices are worked out once and shared by the price, unit and discount views. Which sell-price
 * form is used depends on the service nation and the wholesale display type, and the later blocks
 * show or hide the reward, discount, ship-from nation and quick delivery parts. Every branch sets
 * visibility, so a reused holder keeps nothing from the item it showed before.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ViewDealsTabItemBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType

class ShopsTabItemViewHolder(private val binding: ViewDealsTabItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private val mContext: Context = binding.root.context

    fun bind(data: SytadorSearchAPIResult) {
        Qoo10GlideImageLoader.displayImage(mContext, data.m4SImageUrl, binding.goodsImage, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

        binding.goodsTitle.text = data.getGdNm()

        val wholesaleDispType = data.wholesaleDispType
        val sellPrice = PriceUtils.calculateSellPrice(mContext, data, PriceUtils.GoodsType.normal)
        val retailPrice = PriceUtils.calculateRetailPrice(mContext, data, PriceUtils.GoodsType.normal)

        // Retail price starts visible. In the QB branch it is hidden again when the unit text ends
        // up shown.
        binding.retailpriceText.visibility = VISIBLE
        binding.retailpriceText.setRetailPriceText(retailPrice, sellPrice)

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            // QB
            binding.unitText.setUnitTextForQuuBe(data, sellPrice)
            // This check has to follow setUnitTextForQuuBe, since that call decides whether the
            // unit text is visible.
            if (binding.unitText.visibility == VISIBLE) {
                binding.retailpriceText.visibility = GONE
            }
            // In the QB branch the auction flag is always false and the display type is passed as
            // is; outside QB only type "P", compared without case, uses the display-type form.
            binding.sellpriceText.setSellPriceTextByDispType(sellPrice, data.isSoldOut, false, wholesaleDispType)
        } else if ("P".equals(wholesaleDispType, ignoreCase = true)) {
            binding.sellpriceText.setSellPriceTextByDispType(sellPrice, data.isSoldOut, PriceUtils.isAuction(data), wholesaleDispType)
        } else {
            binding.sellpriceText.setSellPriceText(sellPrice, data.isSoldOut, PriceUtils.isAuction(data))
        }

        if (data.isRewardItem) {
            val rewardPrice = PriceUtils.getRewardPrice(mContext, data.shareRewardPrice, data.totalRewardAmount)
            binding.rewardPriceText.visibility = VISIBLE
            binding.rewardPriceText.setRewardPriceText(rewardPrice)
        } else {
            binding.rewardPriceText.visibility = GONE
        }

        // For type "P" in QB or SG the discount is never shown. INVISIBLE keeps its space so the
        // card layout stays the same.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB, ServiceNationType.SG) && "P".equals(wholesaleDispType, ignoreCase = true)) {
            binding.discountRate.visibility = View.INVISIBLE
        } else {
            val discountRate = PriceUtils.discountRate(retailPrice, sellPrice)
            // Only a positive rate is shown, as the number followed by "%↓", so 20 shows as
            // "20%↓"; zero or less is hidden but keeps its space.
            if (discountRate > 0) {
                binding.discountRate.visibility = VISIBLE
                binding.discountRate.text = discountRate.toString()
                binding.discountRate.append("%\u2193")
            } else {
                binding.discountRate.visibility = View.INVISIBLE
            }
        }

        val shipFromNationCode: CharSequence? = data.shipFromNationCode
        // The ship-from nation shows only when its code is not empty and the delivery flag is not
        // "FR".
        if (!TextUtils.isEmpty(shipFromNationCode) && !(isFoodExpressDelivery(data.getDeliveryFlag()))) {
            binding.nationDivider.visibility = VISIBLE
            binding.shipNation.visibility = VISIBLE
            binding.shipNation.text = shipFromNationCode
        } else {
            binding.nationDivider.visibility = GONE
            binding.shipNation.visibility = GONE
        }

        val firstShipToNation = AppUtils.getFirstShipToNation(mContext)
        // The ship-to flag is worked out against the first ship-to nation read from the context.
        QShipToFlagUtils.setShipToFlag(mContext, binding.freeDelivery, data, firstShipToNation, true)

        // The quick delivery mark shows only for quick delivery items that are not prime-today.
        if (data.isPrimeToday || !(data.isQuickDelivery)) {
            binding.deliveryDivider.visibility = GONE
            binding.quickDelivery.visibility = GONE
        } else {
            binding.deliveryDivider.visibility = VISIBLE
            binding.quickDelivery.visibility = VISIBLE
        }

        binding.goodsRootLayout.setOnClickListener { view -> AppUtils.startActivityWithUrl(mContext, data.linkUrl) }
    }

    /**
     * A null flag returns false.
     */
    private fun isFoodExpressDelivery(deliverFlag: String?): Boolean {
        return deliverFlag != null && deliverFlag == "FR"
    }

}
