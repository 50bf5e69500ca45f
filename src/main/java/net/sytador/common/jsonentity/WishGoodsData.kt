/*
 * Gson-mapped wish item whose public getters turn missing or null JSON fields into empty strings.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class WishGoodsData(
        @SerializedName("gd_no")
        private val _goodsNo: String? = "",

        @SerializedName("auction_no")
        private val _auctionNo: String? = "",

        @SerializedName("image_url")
        private val _imageUrl: String? = "",

        @SerializedName("link_url")
        private val _linkUrl: String? = ""
) {
    val goodsNo: String
        get() = _goodsNo ?: ""

    /**
     * Both null and empty auction numbers read as "0", so this getter never returns an empty
     * string.
     */
    val auctionNo: String
        get() = if (_auctionNo.isNullOrEmpty()) "0" else _auctionNo

    val imageUrl: String
        get() = _imageUrl ?: ""

    val linkUrl: String
        get() = _linkUrl ?: ""
}
