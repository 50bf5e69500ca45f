package net.sytador.common.camera.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import net.sytador.common.CommApplication
import net.sytador.common.utils.ImageUtils
import java.io.File
import java.io.FileNotFoundException

/**
 * Process-wide singleton that keeps the picking state: crop results, checked images, a size limit
 * and a header title. Its maps have no locking, so all callers must use them from one thread.
 */
class UpLoadImageDataHelper private constructor() {
    private var imageFileSizeLimit: Long = 0

    /**
     * If limit size is 0, parse all sized image file.
     *
     * @param size image size limit
     */
    fun setImageFileSizeLimit(size: Long) {
        imageFileSizeLimit = size
    }

    /**
     * Check whether image file size is available to attach.
     */
    fun checkImageSizeLimit(contentUri: Uri): Boolean {
        val filePath = contentUri.toString()
        return if (!TextUtils.isEmpty(filePath)) {
            val realFilePath = if (filePath.contains("file://")) {
                contentUri.path ?: ""
            } else {
                filePath
            }
            val imageFile = File(realFilePath)
            val imageLength = if (contentUri.scheme == ContentResolver.SCHEME_CONTENT) {
                try {
                    CommApplication.sAppContext?.contentResolver
                        ?.openAssetFileDescriptor(contentUri, "r")?.use { it.length } ?: 0L
                } catch (e: FileNotFoundException) {
                    0L
                }
            } else {
                imageFile.length()
            }
            // A limit of 0 means no limit. With a 5000000 limit, a 6000000-byte file is refused
            // and a 5000000-byte file is accepted.
            if (imageFileSizeLimit == 0L || imageFileSizeLimit >= imageLength) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Title of the header view. Empty titles are ignored.
     */
    var headerViewTitle: String = ""
        get() = if (!TextUtils.isEmpty(field)) field else ""
        set(viewTitle) {
            // An empty title is ignored, so the last non-empty title stays in place.
            if (!TextUtils.isEmpty(viewTitle)) {
                field = viewTitle
            }
        }

    /**
     * Picture Crop Image Uri Map.  key = item Id / value = image Uri
     */
    private val mCropImageMap: MutableMap<String, Uri> = HashMap()

    /**
     * Put the crop image to cropImageMap.
     *
     * @param itemId  image id
     * @param cropUri crop image Uri
     *
     */
    fun putCropImageMap(itemId: String, cropUri: Uri) {
        mCropImageMap[itemId] = cropUri
    }

    /**
     * Delete all temp image files and clear the crop images.
     */
    fun clearCropImageMap(context: Context) {
        // The temp files are deleted before the map entries that point to them are dropped.
        ImageUtils.deleteAllTempImageFile(context)
        mCropImageMap.clear()
    }

    /**
     * Delete one temp image.
     *
     * @param id item id
     */
    fun removeTempFile(id: String) {
        if (!TextUtils.isEmpty(id)) {
            // The loop stops right after the remove. Going on iterating the key set after changing
            // the map would throw ConcurrentModificationException.
            for (key in mCropImageMap.keys) {
                if (key == id) {
                    ImageUtils.deleteTempImageFile(mCropImageMap[key])
                    mCropImageMap.remove(id)
                    break
                }
            }
        }
    }

    /**
     * Returns the number of crop images.
     */
    val cropImageMapSize: Int
        get() = mCropImageMap.size

    /**
     * Check whether a crop image exists for the item.
     */
    fun isCropImageUri(itemId: String): Boolean {
        // The result is the same as a containsKey check on the map.
        if (mCropImageMap.size > 0) {
            for (key in mCropImageMap.keys) {
                if (key == itemId) return true
            }
        }
        return false
    }

    /**
     * Returns the crop image uri.
     */
    fun getCropImageUri(itemId: String): Uri? {
        return mCropImageMap[itemId]
    }

    /**
     * Return the bitmap from temp image file.
     */
    fun getCropThumbBitmap(thumbUri: Uri?, reqWidth: Int, reqHeight: Int): Bitmap? {
        var thumbBitmap: Bitmap? = null
        if (thumbUri != null) {
            val bitmapFactoryOptions = BitmapFactory.Options()
            bitmapFactoryOptions.inJustDecodeBounds = true
            try {
                CommApplication.sAppContext?.contentResolver?.openInputStream(thumbUri)?.use {
                    BitmapFactory.decodeStream(it, null, bitmapFactoryOptions)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            // The sample size is taken from the options' outWidth and outHeight as read by the
            // bounds-only decode. inJustDecodeBounds is then set to false so that pixels are decoded.
            bitmapFactoryOptions.inSampleSize = calculateInSampleSize(bitmapFactoryOptions, reqWidth, reqHeight)
            bitmapFactoryOptions.inJustDecodeBounds = false
            try {
                // A missing file gives a null bitmap rather than an exception.
                thumbBitmap = BitmapFactory.decodeStream(
                    CommApplication.sAppContext?.contentResolver?.openInputStream(
                        thumbUri
                    ), null, bitmapFactoryOptions
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
        return thumbBitmap
    }

    /**
     * Set the bitmap sampling size to resize the image.
     *
     * @param option    input stream option using in BitmapFactory.decodeStream
     * @param reqWidth  required width
     * @param reqHeight required height
     */
    fun calculateInSampleSize(option: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val imageHeight = option.outHeight
        val imageWidth = option.outWidth
        var inSampleSize = 1
        // The result is the largest power of two that keeps both halved sides above the requested
        // size. For 4000x3000 and 500x500, the halves are 2000x1500, and the loop goes 1, 2, 4 and
        // stops when 500 is not above 500. It returns 4, which decodes to 1000x750.
        if (imageHeight > reqHeight || imageWidth > reqWidth) {
            val halfHeight = imageHeight / 2
            val halfWidth = imageWidth / 2
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Checked image Uri Map.  key = item Id / value = image Uri
     */
    private val mCheckImageMap: HashMap<String, Uri> = HashMap()

    /**
     * Check whether the image is checked.
     */
    fun isCheckImageUri(itemId: String): Boolean {
        for (key in mCheckImageMap.keys) {
            if (key == itemId) {
                return true
            }
        }
        return false
    }

    /**
     * Get checked image size.
     */
    val checkImageSize: Int
        get() = mCheckImageMap.size

    /**
     * This returns the live map, not a copy, so a caller's changes alter the selection.
     */
    val checkImageMap: HashMap<String, Uri>
        get() = mCheckImageMap

    /**
     * Put the uri to checkImageMap.
     *
     * @param itemId   image id
     * @param imageUri original image uri from selected gallery.
     */
    fun putCheckImageMap(itemId: String, imageUri: Uri) {
        // Putting an id that is already present replaces its earlier Uri, so each item is counted
        // once.
        mCheckImageMap[itemId] = imageUri
    }

    /**
     * Remove original image data checked.
     *
     * @param itemId item id
     */
    fun removeCheckImage(itemId: String) {
        mCheckImageMap.remove(itemId)
    }

    /**
     * Clear the gallery images.
     */
    fun clearCheckImageMap() {
        mCheckImageMap.clear()
    }

    /**
     * Returns the original image uri.
     */
    fun getCheckImageUri(itemId: String): Uri? {
        return mCheckImageMap[itemId]
    }

    companion object {
        private var gInstance: UpLoadImageDataHelper? = null
        @JvmStatic
        fun getInstance(): UpLoadImageDataHelper {
            // Same double-checked lazy creation as GalleryDataHelper. All callers share one
            // selection state.
            return gInstance
                ?: synchronized(UpLoadImageDataHelper::class.java) {
                    gInstance
                        ?: UpLoadImageDataHelper().also {
                            gInstance = it
                        }
                }
        }
    }
}
