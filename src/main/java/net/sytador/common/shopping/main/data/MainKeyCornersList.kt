/*
 * Holds the key corner entries as a list, with optional notice information, and prints them as
 * text. Check isExistNotice before calling getAppInfo, which never returns null. toString builds
 * one insertion-ordered map per entry, prints a missing value as "null", and joins the maps with
 * "#".
 */
package net.sytador.common.shopping.main.data

import com.google.gson.annotations.SerializedName
import net.sytador.common.jsonentity.SytadorShoppingAppInformation
import net.sytador.common.jsonentity.Noticeable
import net.sytador.common.shopping.main.MainDatable

class MainKeyCornersList: ArrayList<MainKeyCornersData>, MainDatable, Noticeable {

    // 공지사항 - App Info
    @SerializedName("PMNoticeInfo")
    private var appInformation: SytadorShoppingAppInformation? = null

    constructor(): super()

    companion object {
        const val spliter: String = "#"
    }

    override fun isExistNotice(): Boolean {
        return appInformation != null
    }

    override fun getAppInfo(): SytadorShoppingAppInformation {
        // Throws a NullPointerException when no notice information was set.
        return appInformation!!
    }


    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()

        // Iterates over a copy, so the loop walks a snapshot of the entries.
        for (data: MainKeyCornersData in ArrayList(this@MainKeyCornersList)) {
            // LinkedHashMap keeps the eight keys in the order they are put.
            val map: MutableMap<String, String> = LinkedHashMap()
            map.put(MainKeyCornersData.priorityName, data.getPriority().toString())
            map.put(MainKeyCornersData.countryName, data.getCountry().toString())
            map.put(MainKeyCornersData.displayYNName, data.getDisplayYN().toString())
            map.put(MainKeyCornersData.titleName, data.getTitle().toString())
            map.put(MainKeyCornersData.actionName, data.getAction().toString())
            map.put(MainKeyCornersData.iconImageName, data.getIconImage().toString())
            map.put(MainKeyCornersData.newBadgeStartDateName, data.getNewBadgeStartDate().toString())
            map.put(MainKeyCornersData.newBadgeEndDateName, data.getNewBadgeEndDate().toString())
            sb.append(map.toString())
            sb.append(spliter)
        }

        // An empty list writes no "#", so lastIndex is -1 and the empty text is returned.
        val lastIndex: Int = sb.lastIndexOf(spliter)
        return if (-1 < lastIndex && lastIndex < this@MainKeyCornersList.size) StringBuilder(sb.substring(0, sb.lastIndexOf(spliter))).toString() else sb.toString()
    }


}
