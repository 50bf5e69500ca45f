/*
 * Holds the guide banner entries as a list, along with optional notice information, and renders
 * the entries as text. isExistNotice tells whether the notice was set, and getAppInfo should only
 * be called after it returns true. toString writes each entry as an ordered map and joins the
 * entries with "#".
 */
package net.sytador.common.shopping.main.data

import com.google.gson.annotations.SerializedName
import net.sytador.common.jsonentity.SytadorShoppingAppInformation
import net.sytador.common.jsonentity.Noticeable
import net.sytador.common.shopping.main.MainDatable

class MainGuideBannerList constructor(): ArrayList<MainGuideBannerData>(), MainDatable, Noticeable {
    // 공지사항 - App Info
    @SerializedName("PMNoticeInfo")
    private var appInformation: SytadorShoppingAppInformation? = null

    companion object {
        const val spliter: String = "#"
    }

    override fun isExistNotice(): Boolean {
        return appInformation != null
    }

    override fun getAppInfo(): SytadorShoppingAppInformation {
        // The !! throws a NullPointerException when no notice information was set.
        return appInformation!!
    }

    override fun toString(): String {
        val sb: java.lang.StringBuilder = StringBuilder()

        // Loops over a copy of the list rather than the list itself.
        for (data: MainGuideBannerData in ArrayList(this@MainGuideBannerList)) {
            val map: MutableMap<String, String> = LinkedHashMap()
            map.put(MainGuideBannerData.title, data.getTitle().toString())
            map.put(MainGuideBannerData.connectUrl, data.getConnectUrl().toString())
            map.put(MainGuideBannerData.bannerImage, data.getBannerImage().toString())
            map.put(MainGuideBannerData.slotNo, data.getSlotNo().toString())
            sb.append(map.toString())
            sb.append(spliter)
        }

        val lastIndex: Int = sb.lastIndexOf(spliter)
        // An empty list writes no "#", so lastIndex is -1 and the empty text is returned.
        return if (-1 < lastIndex && lastIndex < this@MainGuideBannerList.size) java.lang.StringBuilder(sb.substring(0, sb.lastIndexOf(spliter))).toString() else sb.toString()
    }
}
