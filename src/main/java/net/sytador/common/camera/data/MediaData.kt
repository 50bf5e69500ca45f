/*
 * Holds one picked media item's id, URIs, rotation, length and selection flag for Gson and for
 * passing through a Parcel. Rotation and length are kept as strings and only turned into numbers
 * in the getters via QMathUtils. A hand-written Parceler writes six values, and create reads them
 * back in the same order, so the two lists must change together.
 */
package net.sytador.common.camera.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import net.sytador.common.utils.QMathUtils

@Parcelize
data class MediaData(
    @SerializedName("id")
    private var _id: String? = "",
    @SerializedName("uri")
    var uri: String? = "",
    @SerializedName("thumbnailUri")
    var thumbnailUri: String? = "",
    @SerializedName("degree")
    private var degree: String? = "",
    @SerializedName("duration")
    private var duration: String? = "",
    @SerializedName("isSelected")
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * Copied once from _id at construction, with null becoming an empty string. Because it is a
     * body property, the data class equals, hashCode and copy leave it out.
     */
    var id: String = _id ?: ""

    fun setDegree(degree: String?) {
        this.degree = degree
    }
    fun getDegree() = QMathUtils.parseInt(degree)

    fun getDuration() = QMathUtils.parseLong(duration)
    fun setDuration(duration: String?) {
        this.duration = duration
    }

    companion object : Parceler<MediaData> {

        override fun MediaData.write(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(uri)
            parcel.writeString(thumbnailUri)
            parcel.writeString(degree)
            parcel.writeString(duration)
            parcel.writeByte(if (isSelected) 1 else 0)
        }

        override fun create(parcel: Parcel): MediaData {
            return MediaData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readByte() != 0.toByte()
            )
        }
    }
}
