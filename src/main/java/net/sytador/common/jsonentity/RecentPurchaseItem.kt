/*
 * Holds one recently purchased goods entry that Gson maps from JSON through the SerializedName
 * keys. Every field stays a nullable string or Int. Flags and numbers are computed from those
 * strings on each read rather than stored.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

import net.sytador.common.utils.QMathUtils

/**
 * Gson matches url by its own property name, because it has no SerializedName annotation.
 */
data class RecentPurchaseItem(
        @SerializedName("gd_no") val gdNo: String?,
        @SerializedName("gd_nm") val gdNm: String?,
        @SerializedName("img_url") val imgUrl: String?,
        @SerializedName("wholesale_disp_type") val wholesaleDisplayType: String?,
        @SerializedName("currency_cd") val currencyCode: String?,
        @SerializedName("refer_price") val referPrice: String?,
        @SerializedName("real_price") val realPrice: String?,
        @SerializedName("contr_no") val contrNo: String?,
        @SerializedName("contr_dt") val contrDate: String?,
        @SerializedName("reorder_yn") val reorderYN: String?,
        val url: String?,
        @SerializedName("basis_type") val basisType: String?,
        @SerializedName("premium_goods_yn") val premiumYN: String?,
        @SerializedName("auction_no") val auctionNo: String?,
        @SerializedName("rate_item") val rateItem: Int?) {

    /**
     * Y/N fields compare ignoring case, so "y" also counts as true, while null or any other value
     * gives false; isPremium follows the same rule.
     */
    val isReorder get() = "Y".equals(reorderYN, true)

    val isPremium get() = "Y".equals(premiumYN, true)

    /**
     * QMathUtils receives 0 as the default argument here and in the other numeric getters below.
     */
    val contrNoToInt get() = QMathUtils.parseInt(contrNo, 0)

    val auctionNoToInt get() = QMathUtils.parseInt(auctionNo, 0)

    val realPriceToDouble get() = QMathUtils.parseDouble(realPrice, 0.0)

    val referPriceToDouble get() = QMathUtils.parseDouble(referPrice, 0.0)
}
