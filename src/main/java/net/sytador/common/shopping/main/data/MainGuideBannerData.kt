/*
 * Holds one guide banner entry that Gson reads from the TITLE, CONNECT_URL, BANNER_IMAGE and
 * SLOT_NO keys. Each getter turns the literal text "null", in any letter case, into a real null.
 * MainGuideBannerList uses the key constants as map keys in its text form.
 */
package net.sytador.common.shopping.main.data

import com.google.gson.annotations.SerializedName

data class MainGuideBannerData(
    @SerializedName(title)
    private val _title: String? = null,
    @SerializedName(connectUrl)
    private val _connectUrl: String? = null,
    @SerializedName(bannerImage)
    private val _bannerImage: String? = null,
    @SerializedName(slotNo)
    private val _slotNo: String? = null
) {
    companion object {
        const val title: String = "TITLE"
        const val connectUrl: String = "CONNECT_URL"
        const val bannerImage: String = "BANNER_IMAGE"
        const val slotNo: String = "SLOT_NO"
    }

    fun getTitle(): String? {
        // For example, "NULL" or "null" gives null, while "Sale" is returned as is.
        return if ("null".equals(_title, true)) null else _title
    }
    fun getConnectUrl(): String? {
        return if ("null".equals(_connectUrl, true)) null else _connectUrl
    }
    fun getBannerImage(): String? {
        return if ("null".equals(_bannerImage, true)) null else _bannerImage
    }
    fun getSlotNo(): String? {
        return if ("null".equals(_slotNo, true)) null else _slotNo
    }
}
