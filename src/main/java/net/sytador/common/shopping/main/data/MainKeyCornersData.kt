/*
 * Holds one key corner entry as Gson parses it, with every field kept as nullable text. Each
 * getter returns null both for a missing field and for the literal text "null" in any case, and
 * isDisplay reads the display flag. The companion names are the map keys that MainKeyCornersList
 * prints for each entry, not the JSON keys.
 */
package net.sytador.common.shopping.main.data

import com.google.gson.annotations.SerializedName

data class MainKeyCornersData constructor(
    @SerializedName("Priority")
    private val _priority: String? = null,
    @SerializedName("Country")
    private val _country: String? = null,
    @SerializedName("Display_YN")
    private val _displayYN: String? = null,
    @SerializedName("Title")
    private val _title: String? = null,
    @SerializedName("Action")
    private val _action: String? = null,
    @SerializedName("IconImage")
    private val _iconImage: String? = null,
    @SerializedName("StartDtNewBadge")
    private val _newBadgeStartDate: String? = null,
    @SerializedName("EndDtNewBadge")
    private val _newBadgeEndDate: String? = null,
) {
    /**
     * Key names for the text form, listed in the same order that the list's toString inserts them.
     */
    companion object {
        const val priorityName: String = "priority"
        const val countryName: String = "country"
        const val displayYNName: String = "displayYN"
        const val titleName: String = "title"

        const val actionName: String = "action"
        const val iconImageName: String = "iconImage"
        const val newBadgeStartDateName: String = "newBadgeStartDate"
        const val newBadgeEndDateName: String = "newBadgeEndDate"
    }

    fun getPriority(): String? {
        // For example, a JSON Priority of "Null" comes back as null, while "1" comes back as "1".
        return if ("null".equals(_priority, true)) null else _priority
    }
    fun getCountry(): String? {
        return if ("null".equals(_country, true)) null else _country
    }
    fun getDisplayYN(): String? {
        return if ("null".equals(_displayYN, true)) null else _displayYN
    }
    fun getTitle(): String? {
        return if ("null".equals(_title, true)) null else _title
    }
    fun getAction(): String? {
        return if ("null".equals(_action, true)) null else _action
    }
    fun getIconImage(): String? {
        return if ("null".equals(_iconImage, true)) null else _iconImage
    }
    fun getNewBadgeStartDate(): String? {
        return if ("null".equals(_newBadgeStartDate, true)) null else _newBadgeStartDate
    }
    fun getNewBadgeEndDate(): String? {
        return if ("null".equals(_newBadgeEndDate, true)) null else _newBadgeEndDate
    }

    /**
     * True only for "Y" or "y"; "N", null and the text "null" all give false.
     */
    fun isDisplay(): Boolean {
        return "Y".equals(_displayYN, ignoreCase = true)
    }
}
