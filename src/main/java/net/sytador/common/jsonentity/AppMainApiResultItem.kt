/*
 * Holds one item of a JSON result. Gson fills each property from the upper-case key named in its
 * SerializedName annotation, and every field except the sold count is a nullable string. Six price
 * fields and the auction flag are kept private in raw form and read through the derived getters at
 * the bottom. Those getters turn a missing price into the string "0" and the Y/N flag into a
 * Boolean. As a data class, its equality, hashCode and copy cover every constructor property, the
 * private raw ones included.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Prices arrive as strings rather than numbers, so reading code must parse them. The CAL_ and
 * GROUP_ price variants are exposed as they come and may be null, unlike the six private prices
 * wrapped below.
 */
data class AppMainApiResultItem(
        @SerializedName("GD_NO")
        val gdNo: String?,
        @SerializedName("GD_NM")
        val gdNm: String?,
        @SerializedName("BASIS_TYPE")
        val basisType: String?,
        @SerializedName("CAL_DEAL_PRICE")
        val calDealPrice: String?,
        @SerializedName("CAL_SELL_PRICE")
        val calSellPrice: String?,
        @SerializedName("CAL_DISCOUNT_PRICE")
        val calDiscountPrice: String?,
        @SerializedName("CAL_NORMAL_DISCOUNT")
        val calNormalDiscount: String?,
        @SerializedName("GROUP_PRICE")
        val groupPrice: String?,
        @SerializedName("GROUP_RETAIL_PRICE")
        val groupRetailPrice: String?,
        @SerializedName("DEAL_PRICE")
        private val _dealPrice: String?,
        @SerializedName("SELL_PRICE")
        private val _sellPrice: String?,
        @SerializedName("DISCOUNT_PRICE")
        private val _discountPrice: String?,
        @SerializedName("NORMAL_DISCOUNT")
        val normalDiscount: String?,
        @SerializedName("IMG_CONTENTS_NO")
        val imageContentsNo: String?,
        @SerializedName("LINK_URL")
        val linkUrl: String?,
        @SerializedName("SHIP_FROM_NATION_CODE")
        val shipFromNationCode: String?,
        @SerializedName("SVC_NATION_CDS")
        val serviceNationCodes: String?,
        @SerializedName("M4_S_IMG_URL")
        val imageUrl: String?,
        @SerializedName("WHOLESALE_DISP_TYPE")
        val wholesaleDisplayType: String?,
        @SerializedName("BULK_SALE_DISCOUNT_RATE")
        val bulkSaleDiscountRate: String?,
        @SerializedName("FINAL_PRICE")
        private val _finalPrice: String?,
        @SerializedName("IS_AUCTION_PRICE_YN")
        private val _isAuctionPriceYN: String?,
        @SerializedName("AUCTION_KIND")
        val auctionKind: String?,
        @SerializedName("SUCC_BID_POSS_PRICE")
        private val _succBidPossPrice: String?,
        @SerializedName("MAX_SUCC_BID_POSS_PRICE")
        private val _maxSuccBidPossPrice: String?,
        @SerializedName("GROUP_CODE")
        val groupCode: String?,
        @SerializedName("REMAIN_CNT")
        val remainCnt: String?,
        @SerializedName("DISPLAY_START_DT")
        val displayStartDate: String?,
        @SerializedName("DISPLAY_END_DT")
        val displayEndDate: String?,
        @SerializedName("OMNI_GOODS_YN")
        val omniGoodsYn: String?,
        @SerializedName("OMNI_GOODS_CURRENCY")
        val omniGoodsCurrency: String?,
        @SerializedName("AD_LIVE_BANNER_THUMB_IMG_URL")
        val adLiveBannerThumbUrl: String?,
        @SerializedName("AD_LIVE_BANNER_PLAY_URL")
        val adLiveBannerPlayUrl: String?,
        @SerializedName("AD_LIVE_BANNER_VIDEO_TYPE")
        val adLiveBannerVideoType: String?,
        @SerializedName("AD_LIVE_BANNER_TYPE")
        val adLiveBannerType: String?,
        @SerializedName("LIVE_BANNER_PLUS_LINK_URL")
        val liveBannerPlusLinkUrl: String?,
        @SerializedName("SOLD_CNT")
        val soldCount: Int = 0,
)
{
        // Each getter re-reads its private raw field on every access. A price sent as "12000"
        // comes back as "12000", while an absent or null key gives "0".
        val dealPrice get() = nullToZero(_dealPrice)
        val sellPrice get() = nullToZero(_sellPrice)
        val finalPrice get() = nullToZero(_finalPrice)
        val discountPrice get() = nullToZero(_discountPrice)
        val succBidPossPrice get() = nullToZero(_succBidPossPrice)
        val maxSuccBidPossPrice get() = nullToZero(_maxSuccBidPossPrice)
        // True for "Y" in either case. Null, "N" or any other text gives false, because equals
        // with ignoreCase returns false when its argument is null.
        val isAuction get() = "Y".equals(_isAuctionPriceYN, true)

        // Only null is replaced, so an empty or non-numeric string is returned unchanged.
        private fun nullToZero(value: String?) : String = if(value == null) "0" else value
}
