/*
 * Holds one live-broadcast entry that Gson reads from JSON under the @SerializedName keys, and
 * exposes it through getters that never return null. Numeric fields fall back to 0 through
 * nullToZero, and text fields fall back to an empty string. The viewer link is built from the
 * web-site URL returned by AppInitializer.sApplicationInfo plus the on-air number.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

import net.sytador.common.AppInitializer

data class MainLiveCastResult(
    @SerializedName("priority") private val priority: Int?,
    @SerializedName("onair_no") private val _onAirNo: Int?,
    @SerializedName("onair_yn") private val _onAirYN: String?,
    @SerializedName("thumbnail_img_path") val thumbnailImage: String?,
    @SerializedName("viewer_cnt") private val _viewerCnt: Int?,
    @SerializedName("like_cnt") private val _likeCnt: Int?,
    @SerializedName("owner_encrypt_cust_no") private val ownerEncryptCustNo: String?,
    @SerializedName("title") private val _title: String?,
    @SerializedName("owner_title") private val _ownerTitle: String?,
    @SerializedName("owner_gallery_url") private val _ownerGalleryUrl: String?,
    @SerializedName("rec_duration") private val _recDuration: String?,
    @SerializedName("end_dt") private val _endDt: String?
) {
    private fun nullToZero(value: Int?): Int {
        return value ?: 0
    }

    /**
     * A missing onair_no still produces a link, one that ends in onair_no=0.
     */
    fun getOnAirUrl(): String {
        return AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Live/LiveCast/Viewer.aspx?onair_no=" + nullToZero(_onAirNo)
    }

    /**
     * True only for "Y" in either case; null, "N" or any other text gives false.
     */
    val onAirYN: Boolean
        get() = "Y".equals(_onAirYN, ignoreCase = true)

    fun getViewerCnt(): Int {
        return nullToZero(_viewerCnt)
    }

    fun getLikeCnt(): Int {
        return nullToZero(_likeCnt)
    }

    /**
     * Formats with the default locale's grouping, so 12345 becomes "12,345" where that separator
     * is a comma; a null count gives "0".
     */
    fun getLikeCntStr(): String {
        return String.format("%,d", nullToZero(_likeCnt))
    }

    fun getTitle(): String {
        return if (_title != null) _title else ""
    }

    fun getOwnerTitle(): String {
        return if (_ownerTitle != null) _ownerTitle else ""
    }

    fun getOwnerGalleryUrl(): String {
        return if (_ownerGalleryUrl != null) _ownerGalleryUrl else ""
    }

    fun getRecDuration(): String {
        return if (_recDuration != null) _recDuration else ""
    }

    fun getEndDt(): String {
        return if (_endDt != null) _endDt else ""
    }
}
