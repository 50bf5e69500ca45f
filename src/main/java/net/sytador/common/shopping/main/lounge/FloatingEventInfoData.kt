/*
 * A Gson-mapped floating event banner that answers the BannerSortable targeting checks from its
 * country, excluded-country, language and gender fields. Most setters are private, so values come
 * from deserialization. All string comparisons ignore case, and country fields hold pipe-separated
 * codes. Priority is fixed at 1, the secondary priority is random within that tier, and canShow is
 * always true.
 */
package net.sytador.common.shopping.main.lounge

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import net.sytador.common.utils.BannerSortable
import net.sytador.common.utils.QMathUtils

class FloatingEventInfoData : BannerSortable {
    @SerializedName("banner_no")
    var bannerNo: String? = null

    @SerializedName("event_close_hide_hour")
    var eventCloseHideHour: String? = null
        private set
    fun getEventCloseHideHourInt(): Int {
        return QMathUtils.parseInt(eventCloseHideHour)
    }

    @SerializedName("event_banner_image_url")
    var eventBannerImageUrl: String? = null
        private set

    @SerializedName("event_url")
    var eventUrl: String? = null
        private set

    @SerializedName("event_type")
    var eventType: String? = null
        private set

    @SerializedName("event_start_date")
    var eventStartDate: String? = null
        private set

    @SerializedName("event_end_date")
    var eventEndDate: String? = null
        private set

    //----- 아래부터는 BannerSortable 주입
    @SerializedName("Country")
    private var country: String? = null

    @SerializedName("ExcludeCountry")
    private var excludeCountry: String? = null

    @SerializedName("Language")
    private var language: String? = null

    @SerializedName("Gender")
    private var gender: String? = null

    override fun matchesCountry(shipTo: String): Boolean {
        // A null or empty country field matches no destination.
        if (!TextUtils.isEmpty(country)) {
            // shipTo "ALL" matches only a field that is exactly "ALL". Otherwise each code is
            // checked in turn: with "KR|JP", "jp" matches, but a field of "ALL" does not match
            // "KR".
            if ("ALL".equals(shipTo, ignoreCase = true)) return "ALL"
                    .equals(country, ignoreCase = true)
            val countries = country!!.split("\\|".toRegex()).toTypedArray()
            for (country in countries) {
                if (shipTo.equals(country, ignoreCase = true)) return true
            }
        }
        return false
    }

    /**
     * This follows the same rules as matchesCountry, applied to the excluded-country list.
     */
    override fun matchesExcludeCountry(shipTo: String): Boolean {
        if (!TextUtils.isEmpty(excludeCountry)) {
            if ("ALL".equals(shipTo, ignoreCase = true)) return "ALL"
                    .equals(excludeCountry, ignoreCase = true)
            val countries = excludeCountry!!.split("\\|".toRegex()).toTypedArray()
            for (country in countries) {
                if (shipTo.equals(country, ignoreCase = true)) return true
            }
        }
        return false
    }

    override fun matchesLanguage(langCode: String): Boolean {
        // A null language never matches, because equals with null returns false.
        return langCode.equals(language, ignoreCase = true)
    }

    override fun matchesGender(g: String): Boolean {
        // "ALL" accepts any code. Otherwise "M" requires MALE, and every other code, even an empty
        // one, requires FEMALE.
        return if ("ALL".equals(gender, ignoreCase = true)) {
            true
        } else if ("M".equals(g, ignoreCase = true)) {
            "MALE".equals(gender, ignoreCase = true)
        } else {
            "FEMALE".equals(gender, ignoreCase = true)
        }
    }

    override fun getPriority(): Int {
        return 1
    }

    /**
     * With priority 1 this gives 1000 + (int)(999 * random), which falls in 1000..1998, a random
     * order within the tier.
     */
    override fun getSecondaryPriority(): Int {
        val priority = getPriority() * 1000
        val maxValue = 999
        return (maxValue * Math.random()).toInt() + priority
    }

    override fun canShow(): Boolean {
        return true
    }

    companion object {
        private const val serialVersionUID = -3443478126809519894L
    }
}
