/*
 * Launches the system camera for a photo or video and routes captured or picked media to a preview
 * activity. doCameraAction asks the camera app to write into a timestamped temp file and remembers
 * that location in mTempUri. setActivityResult later reads the same mTempUri, so both calls must
 * run on one instance with currentConfig already set. Gallery results arrive as a serialized list
 * and go, with the config, to SendMediaPagerActivity under request 19. Video goes to
 * VideoOverviewActivity under request 20, and mContext must be an Activity because every launch
 * casts it.
 */
package net.sytador.common.camera.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import kotlinx.parcelize.Parcelize
import net.sytador.common.R
import net.sytador.common.camera.activity.SendMediaPagerActivity
import net.sytador.common.camera.activity.VideoOverviewActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

class MediaPicker(val mContext: Context) {

    companion object {

        const val PREVIEW_SELECT_IMAGE_LIST = "preview_select_image_list"
        const val SELECT_MEDIA_LIST = "gallery_data_list"
        const val SELECT_MEDIA_DATA = "select_image_data"
        const val CURRENT_IMAGE_INDEX = "current_image_index"
        const val CURRENT_BUCKET_ID = "current_bucket_id"
        const val IS_SELECTED = "is_selected"
        private const val PICTURE_LINK_KEY = "link"
        const val MEDIA_CONFIG = "config"
        private const val ATTACHMENT_IMAGE_MAX = 1440
        private const val QUALITY = 95
        private const val MAX_FILE_SIZE = 15000000
    }

    var max_width_height = ATTACHMENT_IMAGE_MAX
    var quality = QUALITY
    /**
     * Holds the last temp file location, set by getTempImageUri or getTempVideoUri. The capture
     * branch of setActivityResult reads it back, so it must survive between launching the camera
     * and receiving the result.
     */
    var mTempUri: Uri? = null
    /**
     * Chooses photo or video in every branch; doCameraAction and the capture branch dereference it
     * with !!, so it must be set before they run.
     */
    var currentConfig: MediaConfig? = null

    fun setActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are dropped and leave mTempUri untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // 갤러리에서 선택한 결과
            200 -> {
                // A null config falls into the empty branch here, unlike the capture branch below.
                when (currentConfig?.type) {
                    MediaType.GALLERY -> {
                        // The list may be null if the extra is missing, and a null list is
                        // forwarded as is.
                        val imageList = data?.getSerializableExtra(SELECT_MEDIA_LIST) as ArrayList<GalleryDataInfo>?
                        data?.removeExtra(SELECT_MEDIA_LIST)
                        val intent = Intent(mContext, SendMediaPagerActivity::class.java)
                        intent.putExtra(SELECT_MEDIA_LIST, imageList)
                        intent.putExtra(MEDIA_CONFIG, currentConfig)

                        (mContext as Activity).startActivityForResult(intent, 19)
                    }
                    MediaType.VIDEO -> {
                        // Only the picked URI is passed on, and a null intent starts nothing.
                        data?.let { it ->
                            val videoIntent = Intent(mContext, VideoOverviewActivity::class.java)
                            videoIntent.data = it.data

                            (mContext as Activity).startActivityForResult(videoIntent, 20)
                        }
                    }
                    null -> {}
                }
            }
            // 카메라 촬영 결과
            10 -> {
                // Reads mTempUri instead of the returned intent, because EXTRA_OUTPUT made the
                // camera write into the file chosen in doCameraAction.
                when (currentConfig!!.type) {
                    MediaType.GALLERY -> {
                        val gallery = GalleryDataInfo()
                        gallery.orgUri = mTempUri.toString()
                        val imageList = ArrayList<GalleryDataInfo>()
                        imageList.add(gallery)

                        val intent = Intent(mContext, SendMediaPagerActivity::class.java)
                        intent.putExtra(SELECT_MEDIA_LIST, imageList)
                        intent.putExtra(MEDIA_CONFIG, currentConfig)

                        (mContext as Activity).startActivityForResult(intent, 19)
                    }
                    MediaType.VIDEO -> {
                        val videoIntent = Intent(mContext, VideoOverviewActivity::class.java)
                        // For video on N and later, mTempUri is the FileProvider content URI
                        // itself.
                        videoIntent.data = mTempUri

                        (mContext as Activity).startActivityForResult(videoIntent, 20)
                    }
                }
            }
        }
    }

    fun doCameraAction() {
        try {
            // Both media types share request code 10, so setActivityResult tells them apart only
            // through currentConfig.type.
            when (currentConfig!!.type) {
                MediaType.GALLERY -> {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // getTempImageUri also stores the new location in mTempUri as a side effect.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempImageUri(null))
                    // Grants the camera app read access to the output URI; assigning flags
                    // replaces any set earlier.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    (mContext as Activity).startActivityForResult(intent, 10)
                }
                MediaType.VIDEO -> {
                    val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, getTempVideoUri())
                    videoIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    (mContext as Activity).startActivityForResult(videoIntent, 10)
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a null config or no matching camera app, is only logged.
            e.printStackTrace()
        }
    }

    fun getUploadFileUri(): Uri? {
        // Lazily creates a location matching the config type, and returns null when there is no
        // config. On older versions the temp helpers set mTempUri before calling back here, so
        // this branch is skipped on re-entry.
        if (mTempUri == null) {
            currentConfig?.let { currentConfig ->
                if (currentConfig.type == MediaType.GALLERY) {
                    getTempImageUri(null)
                } else {
                    getTempVideoUri()
                }
            }
        }
        return mTempUri
    }

    fun getTempUri(uri: Uri?, extention: String): Uri {
        var tempExtention = extention
        // Files live under the app's folder in external storage and are named by the current
        // millisecond, e.g. 1234567890123.jpg.
        val rootPath = Environment.getExternalStorageDirectory().absolutePath + "/Android/data/" + mContext.packageName
        val fileName = Date().time.toString()

        // A source path containing a dot supplies the extension from its last segment, so
        // /a/photo.png gives .png. A path ending in a dot yields an empty segment and keeps the
        // default.
        if (null != uri && uri.path!!.contains(".")) {
            val fileNames = uri.path!!.split("\\.".toRegex())
            val tmp = fileNames[fileNames.size - 1]
            if (!TextUtils.isEmpty(tmp)) {
                tempExtention = ".$tmp"
            }
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri.parse("$rootPath/$fileName$tempExtention")
        } else {
            val dir = File(rootPath)
            Uri.fromFile(File(dir, "$fileName$tempExtention"))
        }
    }

    fun getTempImageUri(uri: Uri?): Uri? {
        var tempUri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val dest = getTempUri(uri, ".jpg")
            val realFile = File(dest.path)
            mTempUri = Uri.fromFile(realFile)
            tempUri = FileProvider.getUriForFile(mContext, mContext.getString(R.string.provider_authorities), realFile)
        } else {
            mTempUri = getTempUri(uri, ".jpg")
            // Older versions hand out mTempUri itself.
            tempUri = getUploadFileUri()
        }
        return tempUri
    }

    private fun getTempVideoUri(): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val dest = getTempUri(null, ".mp4")
            val realFile = File(dest.path)
            mTempUri = FileProvider.getUriForFile(mContext, mContext.getString(R.string.provider_authorities), realFile)
            mTempUri
        } else {
            mTempUri = getTempUri(null, ".mp4")
            getUploadFileUri()
        }
    }

    // 이미지 uri 가 있으면 false, 나머지 경우는 true
    private fun checkImageUri(data: Intent?): Boolean {
        // Falls back to mTempUri when the intent has no URI. It copies only while mTempUri is
        // still null, and returns true only when neither source gives a URI.
        var imageUri = data?.data

        if (imageUri == null) {
            if (mTempUri != null) {
                imageUri = mTempUri
            }
        }

        if (imageUri != null) {
            if (mTempUri == null) {
                saveAlbumPickImage(imageUri)
            }
        } else {
            return true
        }

        return false
    }

    // 앨범을 통해 들어온 이미지를 통일성을 위해 업로드용 uri 위치로 copy
    private fun saveAlbumPickImage(imageUri: Uri) {
        // Copies the whole file through NIO channels into the upload location, which
        // getUploadFileUri creates if needed.
        try {
            val inFile = FileInputStream(File(imageUri.path))
            val outFile = FileOutputStream(File(getUploadFileUri()!!.path))
            val inChannel = inFile.channel
            val outChannel = outFile.channel
            inChannel.transferTo(0, inChannel.size(), outChannel)
            outChannel.close()
            inChannel.close()
            outFile.close()
            inFile.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    enum class MediaType {
        GALLERY,
        VIDEO
    }

    enum class EditMode {
        NONE,
        CROP
    }

    enum class DeviceConnect {
        CAMERA,
        ALBUM
    }

    /**
     * Parcelable so it can travel as the MEDIA_CONFIG extra to the preview activities.
     */
    @Parcelize
    data class MediaConfig(
            var maxSelectCount: Int = 1,

            var outputX: Int = 0,
            var outputY: Int = 0,

            var isCameraAble: Boolean = true,
            var uploadParam: Boolean = true,
            var type: MediaType = MediaType.GALLERY,
            var mode: EditMode = EditMode.NONE,
            var deviceConnect: DeviceConnect? = null,
            var addPicture: Boolean = false,
            var isDirectgetPhoto: Boolean = false // 선택창을 띄우지 않고 바로 사진을 가져올 것인지
    ) : Parcelable
}
