/*
 * Reads image and video entries from the device's shared MediaStore into in-memory lists and
 * groups them into folders by bucket for a picker. loadGallery and loadVideo each query external
 * content and turn each cursor row into a data object holding its id, content URI and bucket. They
 * append these objects to a shared list, then group that list into folders appended to the
 * matching folder list, with a synthetic bucket-0 folder holding every item at index 0. The
 * bucket-filtered loadGallery overload returns a fresh list and changes no field.
 * setFolderSelected needs folderList built first and selectedList filled by the caller.
 */
package net.sytador.common.camera.data

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import net.sytador.common.R

/**
 * Results live in public mutable lists, so callers read the fields after a load call instead of
 * getting a return value, except from the bucket overload.
 */
class MediaDataSource(private val context: Context) {

    /**
     * Index 0 is the all-photos folder; the rest are buckets sorted by name.
     */
    var folderList = ArrayList<Folder<GalleryDataInfo>>()
    /**
     * Image rows in DATE_MODIFIED descending order, including rows whose column reads failed.
     */
    var galleryList = ArrayList<GalleryDataInfo>()

    /**
     * Filled by the caller; setFolderSelected copies each entry into the folders it belongs to.
     */
    var selectedList = ArrayList<GalleryDataInfo>()

    /**
     * Same layout as folderList, with the all-videos folder at index 0.
     */
    var videoFolderList = ArrayList<Folder<VideoDataInfo>>()
    var videoDataList = ArrayList<VideoDataInfo>()

    /**
     * Neither galleryList nor folderList is cleared, so a second call appends the same rows again
     * and adds another all-photos folder.
     */
    fun loadGallery() {
        val columns = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        )
        val selection = MediaStore.Images.ImageColumns.DATE_MODIFIED + " >= ?"
        // The bound value is whatever dateToTimestamp returns for that date, passed as text.
        val selectionArgs = arrayOf(dateToTimestamp(1, 1, 1970).toString())
        val orderBy = MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC"
        val contentResolver = context.applicationContext.contentResolver
        val cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            columns, selection, selectionArgs, orderBy
        )
        cursor?.use {
            while (it.moveToNext()) {
                val galleryData = GalleryDataInfo()
                // The finally block adds the object even if a column read threw, so such a row
                // keeps whatever fields were set before the failure.
                try {
                    val id = it.getInt(it.getColumnIndex(MediaStore.Images.ImageColumns._ID)).toLong()
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                    )
                    val bucketId = it.getLong(it.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID))
                    // A null bucket name becomes empty, which later keeps the image out of the
                    // named folders.
                    val bucketName = it.getString(it.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)) ?: ""
                    galleryData.id = id
                    galleryData.contentUri = contentUri.toString()
                    galleryData.bucketId = bucketId
                    galleryData.bucketName = bucketName
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    galleryList.add(galleryData)
                }
            }
            it.close()
            // Folders come from the whole galleryList, including rows appended by earlier calls.
            setFolderListFromImages()
        }
    }

    fun loadGallery(bucketId: Long): ArrayList<GalleryDataInfo> {
        // This local list shadows the field, so the field stays untouched.
        val galleryList = ArrayList<GalleryDataInfo>()

        val columns = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        )
        // The placeholders are bound in order: the date bound first, then the bucket id as text.
        val selection = MediaStore.Images.ImageColumns.DATE_MODIFIED + " >= ?" + " AND " + MediaStore.Images.ImageColumns.BUCKET_ID +" == ?"
        val selectionArgs = arrayOf(dateToTimestamp(1, 1, 1970).toString(), bucketId.toString())
        val orderBy = MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC"
        val contentResolver = context.applicationContext.contentResolver
        val cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            columns, selection, selectionArgs, orderBy
        )
        cursor?.use {
            while (it.moveToNext()) {
                val galleryData = GalleryDataInfo()
                try {
                    val id = it.getInt(it.getColumnIndex(MediaStore.Images.ImageColumns._ID)).toLong()
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                    )
                    val bucketId = it.getLong(it.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID))
                    val bucketName = it.getString(it.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)) ?: ""
                    galleryData.id = id
                    galleryData.contentUri = contentUri.toString()
                    galleryData.bucketId = bucketId
                    galleryData.bucketName = bucketName
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    galleryList.add(galleryData)
                }
            }
            it.close()
        }
        return galleryList
    }

    /**
     * Groups images by bucket id in first-seen order, then sorts the groups by name. For example,
     * two images in bucket 5 "Camera" and one in bucket 9 "Screenshots" give [all-photos(3),
     * Camera(2), Screenshots(1)].
     */
    private fun setFolderListFromImages() {
        val folderHashMap = LinkedHashMap<Long, Folder<GalleryDataInfo>>()
        for (gd in galleryList) {
            // Rows with an empty URI or bucket name are skipped here but still land in the
            // all-photos folder below.
            if (gd.contentUri.isNotEmpty()) {
                if (gd.bucketName.isNotEmpty()) {
                    val bucketId = gd.bucketId
                    val bucketName = gd.bucketName
                    var folder = folderHashMap[bucketId]
                    if (folder == null) {
                        folder = Folder(bucketId, bucketName)
                        folderHashMap[bucketId] = folder
                    }
                    folder.images.add(gd)
                }
            }
        }
        folderList.addAll(folderHashMap.values.sortedBy { it.name })
        val allPhotoFolderName = context.getString(R.string.multi_pick_gallery_all_photo)
        // Bucket id 0 marks this synthetic folder, and setFolderSelected matches on that value.
        val folder = Folder<GalleryDataInfo>(0, allPhotoFolderName)
        folder.images.addAll(galleryList)
        folderList.add(0, folder)
    }

    /**
     * Clears and refills each folder's selectData from selectedList, so repeated calls do not pile
     * up entries.
     */
    fun setFolderSelected() {
        for (folder in folderList) {
            folder.selectData.clear()
        }

        for (selectData in selectedList) {
            for (folder in folderList) {
                // An item joins its own bucket folder and also the id-0 folder. Selecting one
                // Camera image therefore gives both Camera and all-photos one selected entry.
                if (selectData.bucketId == folder.bucketId) {
                    folder.selectData.add(selectData)
                }
                if (folder.bucketId == 0L) { // All Photo
                    folder.selectData.add(selectData)
                }
            }
        }
    }

    /**
     * Parses the text with pattern dd.MM.yyyy in the default locale and time zone and returns
     * epoch milliseconds, falling back to 0 if parse yields null.
     */
    private fun dateToTimestamp(day: Int, month: Int, year: Int): Long {
        val date = SimpleDateFormat("dd.MM.yyyy").parse("$day.$month.$year")
        return date?.time ?: 0L
    }

    /**
     * With no selection, every external video row is read; as with loadGallery, results append to
     * the existing lists.
     */
    fun loadVideo() {
        val columns = arrayOf(
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.TITLE,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.RESOLUTION,
            MediaStore.Video.VideoColumns.BUCKET_ID,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
        )
        val orderBy = MediaStore.Video.VideoColumns.DATE_ADDED + " DESC"
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            columns, null, null, orderBy
        )
        // As with the image queries, this cursor is closed when the block ends.
        cursor?.use {
            // moveToFirst with do-while visits each row once and skips the body for an empty
            // cursor.
            if (it.moveToFirst()) {
                do {
                    val id = it.getLong(it.getColumnIndex(MediaStore.Video.VideoColumns._ID))
                    val size = it.getLong(it.getColumnIndex(MediaStore.Video.VideoColumns.SIZE))
                    val titleIndex = it.getColumnIndex(MediaStore.Video.VideoColumns.TITLE)
                    val durationIndex = it.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                    val contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                    val bucketId = it.getLong(it.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID))
                    val bucketName = it.getString(it.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME)) ?: ""
                    val duration = it.getLong(durationIndex)

                    // Rows with zero or negative duration are dropped entirely, including from the
                    // all-videos folder.
                    if (duration > 0) {
                        val videoData = VideoDataInfo()
                        videoData.id = id
                        videoData.size = size
                        videoData.title = it.getString(titleIndex)
                        videoData.contentUri = contentUri.toString()
                        videoData.bucketId = bucketId
                        videoData.bucketName = bucketName
                        // Converts to whole seconds by truncation, so 2500 ms becomes 2.
                        videoData.duration = TimeUnit.MILLISECONDS.toSeconds(duration)
                        videoDataList.add(videoData)
                    }
                } while (it.moveToNext())
            }
        }
        // Runs even when the query returned null, in which case folders are built from the
        // existing videoDataList.
        setVideoFolderListFromData()
    }

    private fun setVideoFolderListFromData() {
        val folderHashMap = LinkedHashMap<Long, Folder<VideoDataInfo>>()
        for (vd in videoDataList) {
            // Unlike the image grouping, empty bucket names are not filtered. Items with isCamera
            // set stay out of bucket folders but remain in the all-videos folder.
            if (!vd.isCamera) {
                val bucketId = vd.bucketId
                val bucketName = vd.bucketName
                var folder = folderHashMap[bucketId]
                if (folder == null) {
                    folder = Folder(bucketId, bucketName)
                    folderHashMap[bucketId] = folder
                }
                folder.images.add(vd)
            }
        }
        // Sorted by bucket name, while the all-videos folder is inserted ahead of them at index 0.
        videoFolderList.addAll(folderHashMap.values.sortedBy { it.name })
        val allVideoFolderName = context.getString(R.string.multi_pick_gallery_all_video)
        val folder = Folder<VideoDataInfo>(0, allVideoFolderName)
        folder.images.addAll(videoDataList)
        videoFolderList.add(0, folder)
    }
}
