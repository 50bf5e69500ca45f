/*
 * Works like LiveCastDataList but holds LiveCastInfo elements, keeping an optional notice object
 * read from the PMNoticeInfo key. Its list overrides change no behaviour, and only the two
 * Noticeable methods add anything.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

import net.sytador.common.shopping.main.livecast.LiveCastInfo

class LiveCastInfoList : ArrayList<LiveCastInfo>(), Noticeable {

    /**
     * Stays null unless deserialization fills it, and isExistNotice and getAppInfo both depend on
     * it.
     */
    @SerializedName("PMNoticeInfo")
    private var appInformation: SytadorShoppingAppInformation? = null


    override fun contains(data: LiveCastInfo): Boolean {
        return super.contains(data)
    }


    override val size: Int
        get() = super.size


    override fun indexOf(data: LiveCastInfo): Int {
        return super.indexOf(data)
    }

    override fun lastIndexOf(data: LiveCastInfo): Int {
        return super.lastIndexOf(data)
    }

    override fun remove(data: LiveCastInfo): Boolean {
        return super.remove(data)
    }

    override fun removeAt(index: Int): LiveCastInfo {
        return super.removeAt(index)
    }


    /**
     * Is false whenever no notice was attached, so a caller should check it before using
     * getAppInfo.
     */
    override fun isExistNotice(): Boolean {
        return appInformation != null
    }

    override fun getAppInfo(): SytadorShoppingAppInformation? {
        return appInformation
    }

}
