/*
 * Gson-mapped record describing one brand club: the brand's identity, logo and link, the seller
 * shop behind it, an item count and several Y/N-style flags, all held as nullable strings.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and a key missing
 * from the JSON keeps its default; an explicit JSON null still yields null. Note that "count"
 * arrives as a string and sellerGrade reads "seller_rank".
 */
data class BrandClubInfo(
                @SerializedName("OwnerCustNo")
                val ownerCustNo: String? = "",
                @SerializedName("brand_logo")
                val brandLogo: String? = "",
                @SerializedName("brand_title")
                val brandTitle: String? = "",
                @SerializedName("brand_no")
                val brandNo: String? = "",
                @SerializedName("brand_url")
                val brandUrl: String? = "",
                @SerializedName("seller_shop_title")
                val sellerShopTitle: String? = "",
                @SerializedName("seller_shop_url")
                val sellerShopUrl: String? = "",
                @SerializedName("count")
                val itemCount: String? = "",
                @SerializedName("brand_coupon")
                val brandCouponYn: String? = "",
                @SerializedName("seller_rank")
                val sellerGrade: String? = "",
                @SerializedName("official_brand_yn")
                val officialBrandYN: String? = "",
                @SerializedName("owner_yn")
                val ownerYN: String? = "")
