package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave fields null even with defaults, so raw values stay private and are read through
 * getters that turn null into an empty string.
 */
data class ACKeywordBrandResult(
        @SerializedName("SEQ_NO")
        private val _seqNo: String? = "",

        @SerializedName("TITLE")
        private val _title: String? = "",

        @SerializedName("CONNECT_URL")
        private val _connectUrl: String? = "",

        @SerializedName("IMAGE_URL")
        private val _imageUrl: String? = "",

        @SerializedName("BRAND_NM_LANG")
        private val _brandName: String? = "",

        @SerializedName("OFFICAIL_BRAND_YN")
        private val _officialBrandYN: String? = "") {

    val seqNo get() = _seqNo ?: ""

    val title get() = _title ?: ""

    val connectUrl get() = _connectUrl ?: ""

    val imageUrl get() = _imageUrl ?: ""

    val brandName get() = _brandName ?: ""

    /**
     * Any case of "Y" counts as official; null or any other value means not official.
     */
    fun isOfficialBrand() = "Y".equals(_officialBrandYN, true)

    // Two results are equal when brand names or titles match, ignoring spaces and case
    override fun equals(other: Any?): Boolean {
        if (other !is ACKeywordBrandResult)
            return false

        // Either match is enough, so two results with different titles but the same brand name
        // compare equal.
        return brandName.replace(" ", "").equals(other.brandName.replace(" ", ""), true) ||
                title.replace(" ", "").equals(other.title.replace(" ", ""), true)
    }

    // Equality may match on either the brand name or the title, so all instances share one hash
    override fun hashCode(): Int = 0
}
