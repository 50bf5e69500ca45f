/*
 * A parcelable media item whose overridden MediaDataInfo fields all default to empty strings,
 * zero, false or GALLERY.
 */
package net.sytador.common.camera.data

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
class GalleryDataInfo(
    override var id: Long = 0L,
    override var orgUri: String = "",
    override var contentUri: String = "",
    override var thumbnailImageUri: String = "",
    override var uriPath: String = "",
    override var bucketId: Long = 0L,
    override var bucketName: String = "",
    override var type: MediaPicker.MediaType = MediaPicker.MediaType.GALLERY,
    override var isCamera: Boolean = false
) : MediaDataInfo(), Parcelable {

    /**
     * Matches on id alone, so a different instance with the same id counts as selected. An empty
     * list returns false.
     */
    fun isSelected(selectedList: ArrayList<GalleryDataInfo>): Boolean {
        return selectedList.run {
            for (info in this) {
                if (info.id == id) {
                    return true
                }
            }
            false
        }
    }
}
