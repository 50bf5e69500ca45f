/*
 * Describes an event banner that Gson reads from JSON and turns its string codes into values a
 * layout can use. Absent text fields come back as empty strings. DP_TOP and DP_LEFT are parsed to
 * integers by QMathUtils and mapped to android.view.Gravity constants for vertical and horizontal
 * placement. CATCH_TYPE and FOLLOWER_YN become booleans by a case-insensitive match.
 */
package net.sytador.common.jsonentity

import android.view.Gravity

import com.google.gson.annotations.SerializedName

import net.sytador.common.utils.QMathUtils

data class MamegoEventInfo(
    @SerializedName("BANNER_IMG") private val _bannerImageUrl: String? = null,
    @SerializedName("BANNER_URL") private val _bannerActionUrl: String? = null,
    @SerializedName("DP_TOP") private val _displayPosition: String? = null,
    @SerializedName("DP_LEFT") private val _dpLeft: String? = null,
    @SerializedName("SELLER_SHOP_TITLE") private val _sellerShopTitle: String? = null,
    @SerializedName("SELLER_SHOP_URL") private val _sellerShopUrl: String? = null,
    @SerializedName("CATCH_TYPE") private val _catchType: String? = null,
    @SerializedName("FOLLOWER_YN") private val _followerYn: String? = null
) {

    fun getBannerImageUrl(): String {
        return if (_bannerImageUrl != null) _bannerImageUrl else ""
    }

    fun getBannerActionUrl(): String {
        return if (_bannerActionUrl != null) _bannerActionUrl else ""
    }

    fun getSellerShopTitle(): String {
        return if (_sellerShopTitle != null) _sellerShopTitle else ""
    }

    fun getSellerShopUrl(): String {
        return if (_sellerShopUrl != null) _sellerShopUrl else ""
    }

    /**
     * -2 centres the banner and -3 puts it at the bottom; every other parsed value, whatever
     * parseInt returns for a missing code included, places it at the top.
     */
    fun getBannerLocation(): Int {
        return when (QMathUtils.parseInt(_displayPosition)) {
            -2 -> Gravity.CENTER
            -3 -> Gravity.BOTTOM
            else -> Gravity.TOP
        }
    }

    /**
     * -2 centres and -1 aligns to START; any other value, for example 0 or 5, aligns to END.
     */
    fun getHorizontalPosition(): Int {
        return when (QMathUtils.parseInt(_dpLeft)) {
            -2 -> Gravity.CENTER
            -1 -> Gravity.START
            else -> Gravity.END
        }
    }

    /**
     * Only "F" in either case counts as follower-only.
     */
    fun isFollowerOnly(): Boolean {
        return "F".equals(_catchType, ignoreCase = true)
    }

    fun isFollower(): Boolean {
        return "Y".equals(_followerYn, ignoreCase = true)
    }
}
