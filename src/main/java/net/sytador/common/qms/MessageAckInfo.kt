/*
 * Carries two string lists, ack and ackCnt, across Android Parcels; CREATOR builds an empty
 * instance through the private constructor and then fills it with readFromParcel.
 */
package net.sytador.common.qms

import android.os.Parcel
import android.os.Parcelable

class MessageAckInfo() : Parcelable {
    var ack: ArrayList<String>? = null
    var ackCnt: ArrayList<String>? = null

    private constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * Reads the lists in the same order that writeToParcel writes them, ack first; swapping either
     * side would put each list into the other field, and a null list written out comes back as
     * null.
     */
    fun readFromParcel(parcel: Parcel) {
        ack = parcel.createStringArrayList()
        ackCnt = parcel.createStringArrayList()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(ack)
        out.writeStringList(ackCnt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageAckInfo> = object : Parcelable.Creator<MessageAckInfo> {
            override fun createFromParcel(parcel: Parcel): MessageAckInfo {
                return MessageAckInfo(parcel)
            }

            override fun newArray(size: Int): Array<MessageAckInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
