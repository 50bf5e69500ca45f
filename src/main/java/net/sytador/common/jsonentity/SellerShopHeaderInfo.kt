/*
 * Carries a seller shop header image URL, defaulting to an empty string.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class SellerShopHeaderInfo(
        @SerializedName("brandmon_image_url") val brandmonImgUrl: String? = "")
