/*
 * Declares a list of LiveCastData that also has an optional notice object under the PMNoticeInfo
 * key, and exposes that notice through the Noticeable methods. The contains, size, indexOf,
 * lastIndexOf and remove overrides only forward to ArrayList.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

class LiveCastDataList : ArrayList<LiveCastData>(), Noticeable {

    @SerializedName("PMNoticeInfo")
    private var appInformation: SytadorShoppingAppInformation? = null


    override fun contains(data: LiveCastData): Boolean {
        return super.contains(data)
    }


    override val size: Int
        get() = super.size


    override fun indexOf(data: LiveCastData): Int {
        return super.indexOf(data)
    }

    override fun lastIndexOf(data: LiveCastData): Int {
        return super.lastIndexOf(data)
    }

    override fun remove(data: LiveCastData): Boolean {
        return super.remove(data)
    }

    override fun removeAt(index: Int): LiveCastData {
        return super.removeAt(index)
    }


    /**
     * Is true only when appInformation is non-null. Nothing in this class assigns appInformation,
     * so it stays null unless set from outside.
     */
    override fun isExistNotice(): Boolean {
        return appInformation != null
    }

    override fun getAppInfo(): SytadorShoppingAppInformation? {
        return appInformation
    }

}
