/*
 * Gson-mapped product entry whose price and sales fields are kept as strings. Getters convert a
 * few of them. The two price getters first run doubleCheck, so any unparsable text yields 0.0.
 * soldCount and discountRate only guard against null or empty text before calling toInt.
 */
package net.sytador.common.shopping.curation.data

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

class CuratorLounge {

    @SerializedName("ConnectURL")
    val connectUrl: String? = null

    @SerializedName("AffiliateType")
    val affiliateType: String? = null

    @SerializedName("AffiliateRate")
    val affiliateRate: String? = null

    @SerializedName("AffiliateFinalPrice")
    val affiliateFinalPrice: String? = null

    @SerializedName("GoodsName")
    val goodsName: String? = null

    @SerializedName("CalSellPrice")
    val calSellPrice: String? = null

    @SerializedName("CalDiscountPrice")
    val calDiscountPrice: String? = null

    /**
     * Unlike its neighbours, this JSON key is upper-case with underscores.
     */
    @SerializedName("CAL_NORMAL_DISCOUNT")
    val calNormalDiscountPrice: String? = null

    @SerializedName("CalDealPrice")
    val calDealPrice: String? = null

    @SerializedName("GoodsImage")
    val goodsImage: String? = null

    @SerializedName("DiscountRate")
    private val discountRateText: String? = null

    @SerializedName("GoodsFinalPrice")
    private val goodsFinalPriceText: String? = null

    @SerializedName("SoldCount")
    private val soldCountText: String? = null

    val goodsFinalPrice: Double
        get() {
            var goodsFinalPrice = 0.0
            if (doubleCheck(goodsFinalPriceText) && !TextUtils.isEmpty(goodsFinalPriceText)) {
                goodsFinalPrice = goodsFinalPriceText!!.toDouble()
            }
            return goodsFinalPrice
        }

    val soldCount: Int
        get() = if (!TextUtils.isEmpty(soldCountText)) {
            soldCountText!!.toInt()
        } else {
            0
        }

    val discountRate: Int
        get() = if (!TextUtils.isEmpty(discountRateText)) {
            discountRateText!!.toInt()
        } else {
            0
        }

    val affiliateFinalDouble: Double
        get() {
            var finalPrice = 0.0
            // Uses the same scheme as goodsFinalPrice, applied to the public affiliateFinalPrice
            // text.
            if (doubleCheck(affiliateFinalPrice) && !TextUtils.isEmpty(affiliateFinalPrice)) {
                finalPrice = affiliateFinalPrice!!.toDouble()
            }
            return finalPrice
        }

    /**
     * A null argument returns false, as invalid text does;
     * callers pass values that may be null.
     */
    private fun doubleCheck(str: String?): Boolean {
        if (str == null) return false
        return try {
            str.toDouble()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }
}
