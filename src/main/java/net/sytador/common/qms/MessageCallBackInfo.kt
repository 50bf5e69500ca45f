/*
 * Holds the fields of one message callback result and moves them across Android Parcels, with
 * readFromParcel mirroring writeToParcel field for field. isSuccess compares result_code with
 * MessagePacketHelper's success code, and messageType maps the stored ordinal back to a
 * SendMessageType constant. The change flag is kept as an Int so it can travel through Parcel's
 * int methods.
 */
package net.sytador.common.qms

import android.os.Parcel
import android.os.Parcelable

class MessageCallBackInfo() : Parcelable {
    var messageKey: String? = null
    var message: String? = null
    var messageVersion: String? = null
    var result_code: String? = null

    var gmt: String? = null
    var roomNo: String? = null
    var messageSeq: Long = 0
    var messageTypeOrdinal: Int = 0
    var nonBlockQids: String? = null

    /**
     * setIsChange only ever stores 1 or 0, but any positive value read from a Parcel also counts
     * as true in isChange().
     */
    private var isChange: Int = 0

    val isSuccess: Boolean
        get() =  // 결과가 성공일 때..
            result_code == MessagePacketHelper.RESULT_CODE_SUCCESS

    /**
     * Returns the SendMessageType whose ordinal equals messageTypeOrdinal, or null when none
     * matches; for example 2 yields ACK, while 8 or -1 yield null.
     */
    val messageType: MessagePacketHelper.SendMessageType?
        get() {
            var sendMessageType: MessagePacketHelper.SendMessageType? = null
            for (messageType in MessagePacketHelper.SendMessageType.values()) {
                if (messageType.ordinal == messageTypeOrdinal) {
                    sendMessageType = messageType
                    break
                }
            }
            return sendMessageType
        }

    private constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * The read order here must match writeToParcel exactly, including isChange sitting between
     * messageTypeOrdinal and nonBlockQids, or every later field is read from the wrong bytes.
     */
    fun readFromParcel(parcel: Parcel) {
        messageKey = parcel.readString()
        message = parcel.readString()
        messageVersion = parcel.readString()
        result_code = parcel.readString()

        gmt = parcel.readString()
        roomNo = parcel.readString()
        messageSeq = parcel.readLong()
        messageTypeOrdinal = parcel.readInt()
        isChange = parcel.readInt()

        nonBlockQids = parcel.readString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageKey)
        out.writeString(message)
        out.writeString(messageVersion)
        out.writeString(result_code)

        out.writeString(gmt)
        out.writeString(roomNo)
        out.writeLong(messageSeq)
        out.writeInt(messageTypeOrdinal)
        out.writeInt(isChange)

        out.writeString(nonBlockQids)
    }

    // boolean 값을 int 로 저장.
    fun setIsChange(change:Boolean) {
        if (change) {
            this.isChange = 1
        } else {
            this.isChange = 0
        }
    }

    fun isChange(): Boolean {
        return isChange > 0
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageCallBackInfo> = object : Parcelable.Creator<MessageCallBackInfo> {
            override fun createFromParcel(parcel: Parcel): MessageCallBackInfo {
                return MessageCallBackInfo(parcel)
            }

            override fun newArray(size: Int): Array<MessageCallBackInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
