/*
 * Holds one live-cast entry as parsed by Gson, with each property mapped to a JSON key through
 * @SerializedName.
 */
package net.sytador.common.shopping.main.livecast

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to empty, so an explicit JSON null still ends up as
 * null; LiveCastViewHolder.bind guards only liveCastUrl with a fallback and passes the other
 * fields on unchanged. Counts and the YN flags arrive as text, not as numbers or booleans.
 */
data class LiveCastInfo(

        @SerializedName("OwnerCustNo")
        val ownerCustNo: String? = "",

        @SerializedName("BrandName")
        val brandName: String? = "",

        @SerializedName("BrandNo")
        val brandNo: String? = "",

        @SerializedName("BrandLogoImageURL")
        val brandLogo: String? = "",

        @SerializedName("BrandURL")
        val brandUrl: String? = "",

        @SerializedName("ThumbNailImageUrl")
        val thumbnail: String? = "",

        @SerializedName("LiveCastTitle")
        val liveCastTitle: String? = "",

        @SerializedName("LiveCastUrl")
        val liveCastUrl: String? = "",

        @SerializedName("SellerShopTitle")
        val sellerShopTitle: String? = "",

        @SerializedName("SellerShopURL")
        val sellerShopUrl: String? = "",

        @SerializedName("ItemCount")
        val itemCount: String? = "",

        @SerializedName("BrandClubDisplayYN")
        val branClubDisplayYN: String? = "",

        @SerializedName("BrandCouponYN")
        val brandCouponYn: String? = "",

        @SerializedName("SellerGrade")
        val sellerGrade: String? = "",

        @SerializedName("OfficialBrandYN")
        val officialBrandYN: String? = "",

        @SerializedName("OwnerYN")
        val ownerYN: String? = ""
)
