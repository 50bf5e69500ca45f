/*
 * Holds one brand or seller shop record from a search response, with each property mapped from an
 * upper-case JSON key. Values are stored as text, and the getters below turn the count into an Int
 * and each Y/N flag into a Boolean, recomputing these on every access.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

import net.sytador.common.utils.QMathUtils

/**
 * Every property is a nullable String that defaults to an empty string, so numbers and flags stay
 * raw text until a getter reads them.
 */
data class SytadorSearchBrandShopInfo(
        @SerializedName("BRAND_NO")
        val brandNo: String? = "",
        // 브랜드명
        @SerializedName("BRAND_NM")
        val brandNm: String? = "",
        //로고 이미지
        @SerializedName("LOGO_IMAGE")
        val logoImage: String? = "",
        //브랜드규모
        @SerializedName("BRAND_SCALE")
        val brandScale: String? = "",
        // 브랜드 메인 URL
        @SerializedName("BRAND_URL")
        val brandUrl: String? = "",
        // 총 개수
        @SerializedName("TOTAL_COUNT")
        val totalCount: String? = "",
        // 브랜드 설명
        @SerializedName("DESCRIPTION")
        val description: String? = "",
        // 쿠폰 존재 여부
        @SerializedName("COUPON_YN")
        val couponYN: String? = "",
        @SerializedName("SHOW_SHOPPING_TALK_YN")
        val showShoppingTalkYN: String? = "",
        // 공식 브랜드 스토어 여부
        @SerializedName("OFFICIAL_BRAND_STORE_YN")
        val officialBrandStoreYN: String? = "",
        // 팔로잉 여부
        @SerializedName("FOLLOWING_YN")
        val followingBrandYN: String? = "",
        // Priority 순위
        @SerializedName("PRIORITY")
        val priority: String? = "",
        @SerializedName("BRAND_CLUB_DISPLAY_YN")
        val brandClubDisplayYN: String? = "",

        @SerializedName("BRAND_COUPON_YN")
        val brandCouponYN: String? = "",

        @SerializedName("SELLER_GRADE")
        val sellerGrade: String? = "",

        @SerializedName("SELLERSHOP_TITLE")
        val sellerShopTitle: String? = "",

        @SerializedName("SELLERSHOP_URL")
        val sellerShopUrl: String? = "",

        @SerializedName("OWNER_CUST_NO")
        val ownerCustNo: String? = ""


) {
    /**
     * Converts the textual TOTAL_COUNT through QMathUtils.parseInt, passing 0 as the default
     * value.
     */
    val totalCount_2: Int
        get() = QMathUtils.parseInt(totalCount, 0)

    /**
     * Case-insensitive, so "Y" or "y" gives true, while null, empty, "N" or any other text gives
     * false.
     */
    val isCoupon: Boolean
        get() = "Y".equals(couponYN, ignoreCase = true)

    val isShowShoppingTalk: Boolean
        get() = "Y".equals(showShoppingTalkYN, ignoreCase = true)

    val isOfficialBrandStore: Boolean
        get() = "Y".equals(officialBrandStoreYN, ignoreCase = true)

    val isFollowingBrand: Boolean
        get() = "Y".equals(followingBrandYN, ignoreCase = true)

    val isBrandClubDisplay: Boolean
        get() = "Y".equals(brandClubDisplayYN, ignoreCase = true)

    /**
     * Reads BRAND_COUPON_YN, not COUPON_YN, so it can differ from isCoupon.
     */
    val isBrandCoupon: Boolean
        get() = "Y".equals(brandCouponYN, ignoreCase = true)

}
