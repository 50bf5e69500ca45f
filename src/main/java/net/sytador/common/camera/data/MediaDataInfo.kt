/*
 * Describes one gallery or camera item, with its URIs, bucket and optional thumbnail bitmap, and
 * moves it through a Parcel by hand. writeToParcel and CREATOR.createFromParcel handle ten values
 * in one fixed order, so a new field means editing both in step.
 */
package net.sytador.common.camera.data

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

open class MediaDataInfo(
    open var id: Long = 0L,
    open var orgUri: String = "",
    open var contentUri: String = "",
    open var uriPath: String = "",
    open var bucketId: Long = 0L,
    open var bucketName: String = "",
    open var thumbnailImageUri: String = "",
    open var type: MediaPicker.MediaType = MediaPicker.MediaType.GALLERY,
    open var isCamera: Boolean = false,
    open var thumbImg: Bitmap? = null

) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(orgUri)
        parcel.writeString(contentUri)
        parcel.writeString(uriPath)
        parcel.writeLong(bucketId)
        parcel.writeString(bucketName)
        parcel.writeString(thumbnailImageUri)
        // Stored by enum name. On read, valueOf throws IllegalArgumentException if the name no
        // longer matches a MediaType constant.
        parcel.writeString(type.name)
        parcel.writeInt(if (isCamera) 1 else 0)
        parcel.writeParcelable(thumbImg, flags)
    }

    /**
     * Always builds a plain MediaDataInfo. A subclass sent through a Parcel comes back as the base
     * type, keeping only these ten values and losing any extra state.
     */
    companion object CREATOR : Parcelable.Creator<MediaDataInfo> {
        override fun createFromParcel(parcel: Parcel): MediaDataInfo {
            return MediaDataInfo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                MediaPicker.MediaType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readParcelable<Bitmap>(MediaDataInfo::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MediaDataInfo?> = arrayOfNulls(size)
    }
}
