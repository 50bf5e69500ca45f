/*
 * Reads photos and videos on external storage from MediaStore, newest first, and pairs each row
 * with its thumbnail path from the matching thumbnail table. Each public load method starts a new
 * thread that locks the single shared instance, runs one private query and passes the result to
 * its listener on that worker thread. Because of this lock, loads run one at a time, and a slow
 * listener delays every load queued behind it. The list loaders build a fresh id-to-thumbnail map
 * on each call by scanning the whole thumbnail table before the main query. getInstance creates
 * the single instance lazily.
 */
package net.sytador.common.camera.util

import android.provider.MediaStore
import net.sytador.common.CommApplication
import net.sytador.common.camera.data.MediaData

class GalleryDataHelper private constructor() {

    private val mContentsPictureUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    private val mContentsVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    /**
     * Load all thumb photo data list with ImageLoadedListener.
     */
    fun loadImageList(listener: ImageLoadedListener) {
        // A new thread is made for every call. The listener runs on this background thread, not
        // the caller's thread, and it runs while the instance lock is still held.
        Thread {
            synchronized(this@GalleryDataHelper) { listener.onComplete(getPhotoList()) }
        }.start()
    }

    /**
     * Load all video data list with ImageLoadedListener.
     */
    fun loadVideoList(listener: ImageLoadedListener) {
        Thread {
            synchronized(this@GalleryDataHelper) { listener.onComplete(getVideoList()) }
        }.start()
    }

    /**
     * Load an photo thumbnail Uri with ThumbNailUriLoadedListener.
     */
    fun loadPhotoThumbNailUri(id: String, listener: ThumbNailUriLoadedListener) {
        Thread {
            synchronized(this@GalleryDataHelper) { listener.onComplete(getPhotoThumbNailUri(id)) }
        }.start()
    }

    /**
     * Load an video thumbnail Uri completed by ThumbNailUriLoadedListener.
     */
    fun loadVideoThumbNailUri(id: String, listener: ThumbNailUriLoadedListener) {
        Thread {
            synchronized(this@GalleryDataHelper) { listener.onComplete(getVideoThumbNailUri(id)) }
        }.start()
    }

    /**
     * The list can be null by type, but the list loaders shown here always pass a list, which may
     * be empty.
     */
    interface ImageLoadedListener {
        fun onComplete(list: ArrayList<MediaData>?)
    }

    /**
     * The uri is an empty string when no thumbnail row is found.
     */
    interface ThumbNailUriLoadedListener {
        fun onComplete(uri: String)
    }

    /**
     * Get all photo data list.
     */
    private fun getPhotoList(): ArrayList<MediaData> {
        val result = ArrayList<MediaData>()
        try {
            // The map is built before the image query. If a thumbnail column is missing,
            // getColumnIndexOrThrow throws there, the catch below takes it, and an empty list is
            // returned.
            val thumbUriMap = photoThumbMap
            // With no selection every image row is returned, newest DATE_TAKEN first. A null app
            // context gives a null cursor and an empty result.
            val cursor = CommApplication.sAppContext?.contentResolver?.query(
                mContentsPictureUri, null,
                null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC"
            )
            if (cursor != null) {
                val idIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
                val orientationIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION)
                val contentURIIdx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                // Each cursor row becomes one MediaData, in cursor order, so the list keeps the
                // newest-first sort.
                while (cursor.moveToNext()) {
                    val imgId = cursor.getString(idIdx)
                    val degree = cursor.getString(orientationIdx)
                    val contentURI = cursor.getString(contentURIIdx)
                    val mediaData = MediaData()
                    mediaData.id = imgId
                    // An id with no thumbnail row, for example "42" absent from the map, leaves
                    // thumbnailUri null.
                    mediaData.thumbnailUri = thumbUriMap[imgId]
                    mediaData.setDegree(degree)
                    mediaData.uri = contentURI
                    result.add(mediaData)
                }
                cursor.close()
            }
        } catch (e: Exception) {
            // A failure part way through returns the rows added before it, not an empty list.
            e.printStackTrace()
        }
        return result
    }

    /**
     * Get all video data list.
     */
    private fun getVideoList(): ArrayList<MediaData> {
        val result = ArrayList<MediaData>()
        try {
            // Video rows are joined with the video thumbnail table in the same way as photos.
            val thumbUriMap = videoThumbMap
            val cursor = CommApplication.sAppContext?.contentResolver?.query(
                mContentsVideoUri, null,
                null, null, MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC"
            )
            if (cursor != null) {
                val idIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID)
                // Duration is read as a string and passed as is to setDuration.
                val durationIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)
                val contentURIIdx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                while (cursor.moveToNext()) {
                    val imgId = cursor.getString(idIdx)
                    val duration = cursor.getString(durationIdx)
                    val contentURI = cursor.getString(contentURIIdx)
                    val mediaData = MediaData()
                    mediaData.id = imgId
                    mediaData.thumbnailUri = thumbUriMap[imgId]
                    mediaData.setDuration(duration)
                    mediaData.uri = contentURI
                    result.add(mediaData)
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Get thumbnail uri of specific image ID.
     */
    private fun getPhotoThumbNailUri(id: String): String {
        // The empty string is returned whenever no thumbnail row matches the id.
        var thumbURI = ""
        val supportThumbnailProjection = arrayOf(MediaStore.Images.Thumbnails.DATA)

        val supportCursor = CommApplication.sAppContext?.contentResolver?.query(
            MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
            supportThumbnailProjection, MediaStore.Images.Thumbnails.IMAGE_ID + "=?",
            arrayOf(id), null
        )
        // A second lookup is tried only when the query returns no cursor at all. A cursor with
        // zero rows just returns the empty string.
        if (supportCursor != null) {
            if (supportCursor.count > 0) {
                supportCursor.moveToFirst()
                val idx = supportCursor.getColumnIndex(supportThumbnailProjection[0])
                thumbURI = supportCursor.getString(idx)
            }
            supportCursor.close()
        } else {
            // getThumbnail is asked to build a MICRO_KIND thumbnail, and the table is queried
            // again only if it returns a bitmap. id.toLong throws NumberFormatException for a
            // non-numeric id; nothing here catches it, so the listener is never called.
            if (MediaStore.Images.Thumbnails.getThumbnail(
                    CommApplication.sAppContext?.contentResolver,
                    id.toLong(), MediaStore.Images.Thumbnails.MICRO_KIND, null
                ) != null
            ) {
                thumbURI = getPhotoThumbNailUriRetry(id)
            }
        }
        return thumbURI
    }

    /**
     * Query the thumbnail uri of specific image ID again.
     */
    private fun getPhotoThumbNailUriRetry(id: String): String {
        // This runs the same query once more, with no further thumbnail generation, so the retry
        // chain ends after one extra lookup.
        var thumbUri = ""
        val supportThumbnailProjection = arrayOf(MediaStore.Images.Thumbnails.DATA)
        val supportCursor = CommApplication.sAppContext?.contentResolver?.query(
            MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
            supportThumbnailProjection, MediaStore.Images.Thumbnails.IMAGE_ID + "=?",
            arrayOf(id), null
        )
        if (supportCursor != null && supportCursor.count > 0) {
            supportCursor.moveToFirst()
            val idx = supportCursor.getColumnIndex(supportThumbnailProjection[0])
            thumbUri = supportCursor.getString(idx)
            supportCursor.close()
        } else {
            supportCursor?.close()
        }
        return thumbUri
    }

    /**
     * Get thumbnail uri of specific video ID.
     */
    private fun getVideoThumbNailUri(id: String, retry: Boolean = true): String {
        // The retry flag limits recursion to one level. The outer call passes true, and the nested
        // call at the end passes false, so it cannot recurse again.
        var thumbURI = ""
        // Images.Thumbnails.DATA and Video.Thumbnails.DATA both name the _data column, so this
        // projection also reads the video thumbnail table.
        val supportThumbnailProjection = arrayOf(MediaStore.Images.Thumbnails.DATA)
        val supportCursor = CommApplication.sAppContext?.contentResolver?.query(
            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
            supportThumbnailProjection, MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
            arrayOf(id), null
        )
        if (supportCursor != null) {
            if (supportCursor.count > 0) {
                supportCursor.moveToFirst()
                val idx = supportCursor.getColumnIndex(supportThumbnailProjection[0])
                thumbURI = supportCursor.getString(idx)
            }
            supportCursor.close()
        } else {
            // With retry false, as in the nested call, a null cursor returns the empty string
            // directly.
            if (retry && MediaStore.Video.Thumbnails.getThumbnail(
                    CommApplication.sAppContext?.contentResolver,
                    id.toLong(), MediaStore.Video.Thumbnails.MICRO_KIND, null
                ) != null
            ) {
                thumbURI = getVideoThumbNailUri(id, false)
            }
        }
        return thumbURI
    }

    /**
     * Get photo thumbnail uri map with image Id.
     */
    val photoThumbMap: Map<String, String>
        get() {
            // Every thumbnail row is scanned. If two rows share an image id, the later row's path
            // overwrites the earlier one.
            val thumbMap: MutableMap<String, String> = HashMap()
            var imageId: String
            var thumbnailUri: String
            val thumbCursor = CommApplication.sAppContext?.contentResolver?.query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                null, null, null, null
            )
            if (thumbCursor != null) {
                // A missing column throws here. In getPhotoList that exception is caught and an
                // empty list results.
                val imageIdCol = thumbCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID)
                val thumbUriCol = thumbCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA)
                while (thumbCursor.moveToNext()) {
                    imageId = thumbCursor.getString(imageIdCol)
                    thumbnailUri = thumbCursor.getString(thumbUriCol)
                    thumbMap[imageId] = thumbnailUri
                }
                thumbCursor.close()
            }
            return thumbMap
        }

    /**
     * Get video thumbnail uri map with video Id.
     */
    val videoThumbMap: Map<String, String>
        get() {
            val thumbMap: MutableMap<String, String> = HashMap()
            var videoId: String
            var thumbnailUri: String
            val thumbCursor = CommApplication.sAppContext?.contentResolver?.query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                null, null, null, null
            )
            if (thumbCursor != null) {
                // VIDEO_ID is the key column here, so video thumbnails are keyed by video id and
                // not image id.
                val videoIdCol = thumbCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.VIDEO_ID)
                val thumbUriCol = thumbCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA)
                while (thumbCursor.moveToNext()) {
                    videoId = thumbCursor.getString(videoIdCol)
                    thumbnailUri = thumbCursor.getString(thumbUriCol)
                    thumbMap[videoId] = thumbnailUri
                }
                thumbCursor.close()
            }
            return thumbMap
        }

    companion object {
        const val TAG = "GalleryDataHelper"
        private var gInstance: GalleryDataHelper? = null
        @JvmStatic
        fun getInstance(): GalleryDataHelper {
            // The first check reads without a lock. The second check, inside the class lock, keeps
            // two threads racing on the first call from each creating an instance.
            return gInstance ?: synchronized(GalleryDataHelper::class.java) {
                gInstance ?: GalleryDataHelper().also { gInstance = it }
            }
        }
    }
}
