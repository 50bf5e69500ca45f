package net.sytador.common.camera.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A video of the device's MediaStore, as the video picker lists it: its size in bytes, title and
 * duration in whole seconds on top of the common media fields.
 */
@Parcelize
class VideoDataInfo(
    override var id: Long = 0L,
    override var orgUri: String = "",
    override var contentUri: String = "",
    override var thumbnailImageUri: String = "",
    override var uriPath: String = "",
    override var bucketId: Long = 0L,
    override var bucketName: String = "",
    override var type: MediaPicker.MediaType = MediaPicker.MediaType.GALLERY,
    override var isCamera: Boolean = false,
    var size: Long = 0L,
    var title: String? = "",
    var duration: Long = 0L
) : MediaDataInfo(), Parcelable
