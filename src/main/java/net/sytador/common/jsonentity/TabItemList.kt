/*
 * Holds a list of search API results together with an optional notice-info object, which it
 * exposes through the main-data and notice interfaces it implements. The list behaves as a plain
 * ArrayList, and the notice object is read-only from outside.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import net.sytador.common.shopping.search.SearchTotalDataHelper

class TabItemList : ArrayList<SytadorSearchAPIResult>(), SearchTotalDataHelper.MainDatable, Noticeable {

    /**
     * Mapped to the "PMNoticeInfo" key and stays null when no notice was set.
     */
    @SerializedName("PMNoticeInfo")
    private var appInformation: SytadorShoppingAppInformation? = null

    /**
     * This override and those below forward straight to ArrayList without changing its behavior.
     */
    override fun contains(element: SytadorSearchAPIResult): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: SytadorSearchAPIResult): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SytadorSearchAPIResult): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: SytadorSearchAPIResult): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): SytadorSearchAPIResult {
        return super.removeAt(index)
    }

    override fun getAppInfo(): SytadorShoppingAppInformation? {
        return appInformation
    }

    /**
     * Reports true exactly when the notice-info object is non-null.
     */
    override fun isExistNotice(): Boolean {
        return appInformation != null
    }

    override val size: Int
        get() = super.size
}
