/*
 * Gson model for a list of brand zone entries.
 */
package net.sytador.common.shopping.main.data

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Because this class extends ArrayList of BrandZoneList, Gson can parse a top-level JSON array
 * directly into it. Each element becomes one BrandZoneList, whose fields, including seqNo, stay as
 * strings.
 */
class BrandZone : ArrayList<BrandZone.BrandZoneList>() {
    class BrandZoneList {
        @SerializedName("Action")
        var action: String? = null
            private set

        @SerializedName("BrandGroup")
        var brandGroup: String? = null
            private set

        @SerializedName("IconImage")
        var iconImage: String? = null
            private set

        @SerializedName("SeqNo")
        var seqNo: String? = null
            private set

        @SerializedName("Title")
        var title: String? = null
            private set
    }
}
