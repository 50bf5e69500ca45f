/*
 * Hosts a picker screen for photos, videos and links. It reads a JSON module configuration from
 * the launching Intent, builds a tab menu that swaps fragments, and returns a JSON result to the
 * caller through setResult and finish. Images chosen in the fragments come back through
 * onActivityResult and are uploaded together by uploadImages. A video is first copied to a temp
 * file, then transcoded, then uploaded by uploadVideo, which falls back to the original file if
 * transcoding fails. Size limits and the selection cap are static companion fields that onCreate
 * overwrites before initViews runs.
 */
package net.sytador.common.camera.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.loopj.android.http.AsyncHttpResponseHandler

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Future

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.camera.data.CameraIntentData
import net.sytador.common.camera.data.CameraModuleData
import net.sytador.common.camera.data.Constants
import net.sytador.common.camera.data.LinkThumbData
import net.sytador.common.camera.data.VideoFormatStrategy
import net.sytador.common.camera.fragment.CameraFragment
import net.sytador.common.camera.fragment.PhotoGalleryFragment
import net.sytador.common.camera.fragment.VideoGalleryFragment
import net.sytador.common.camera.util.UpLoadImageDataHelper
import net.sytador.common.camera.view.TabMenuView
import net.sytador.common.camera.view.UploadProgressDialog
import net.sytador.common.camera.view.VideoProgressDialog
import net.sytador.common.jsonentity.FileUploadResult
import net.sytador.common.jsonentity.FileUploadResultListData
import net.sytador.common.jsonentity.LinkUploadResultData
import net.sytador.common.utils.FileCopyTask
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.FileUploadTaskManager
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.qlibrary.utils.FileUploadResultMap
import net.ypresto.androidtranscoder.MediaTranscoder

import org.apache.http.Header

/**
 * 사진, 영상 리스트 화면을 보여 주는 액티비티.(영상, 동영상 업로드를 담당한다.)
 *
 */
class CameraActivity : FragmentActivity() {
    /**
     * Holds the Intent extra keys and the static settings. Because of JvmField these mutable
     * values are shared across instances and outlive any one activity.
     */
    companion object {
        /**
         * Holds the same string as JSON_DATA_KEY. This class reads and writes only JSON_DATA_KEY.
         */
        const val JSON_DATA = "jsonData"
        /**
         * This boolean extra chooses how the JSON is read. When true, it is parsed as
         * CameraIntentData and wrapped in CameraModuleData. When false or absent, it is parsed
         * directly as CameraModuleData.
         */
        const val FUNCTION_TYPE_KEY = "function"
        /**
         * This result extra carries the callback function name from the matching callback data. It
         * is null when that callback data is absent.
         */
        const val CALL_BACK_KEY = "callBack"
        const val JSON_DATA_KEY = "jsonData"

        /**
         * Serves as the fallback in onActivityResult when the video result has no data Uri. It is
         * set back to null right after being read, so a later result cannot reuse it.
         */
        @JvmField
        var VIDEO_CONTENTS_URI: Uri? = null //현재 촬영된 비디오 파일 Uri.
        /**
         * Set in onCreate from the image callback data, or 0 when that data is missing. The same
         * value is also pushed into UpLoadImageDataHelper.
         */
        @JvmField
        var IMAGE_FILE_SIZE_LIMIT = 0L //업로드 가능한 이미지 파일 사이즈.
        /**
         * Compared directly with File.length() in uploadVideo, so it is a byte count. A value of 0
         * turns the check off.
         */
        @JvmField
        var VIDEO_FILE_SIZE_LIMIT = 0L //업로드 가능한 동영상 파일 사이즈.
        /**
         * Replaced in onCreate by maxSelectCnt. A value of 0 or less falls back to 5.
         */
        @JvmField
        var MAX_SELECT_COUNT = 5 //최대로 선택가능한 이미지, 혹은 동영상 갯수 설정
    }

    /**
     * Receives tab clicks and forwards the chosen fragment to showFragment.
     */
    private lateinit var mTabMenuView: TabMenuView //모듈별로 Tab 표시 View.
    private lateinit var mTitleTextView: TextView //Header Title 표시 TextView.

    /**
     * Assigned only when the Intent JSON parses to a non-null object. Every method that reads it
     * assumes onCreate got that far.
     */
    lateinit var mModuleData: CameraModuleData //모듈별로 노출될 값들을 가진 데이터 객체.
    /**
     * A new dialog is created on each uploadImages call. The field is nullable so the upload
     * listener callbacks can reach the current dialog.
     */
    var mImageProgressDialog: UploadProgressDialog? = null //이미지 업로드 로딩 효과.
    /**
     * Created on first use, so it picks up the VIDEO_FILE_SIZE_LIMIT that onCreate has already
     * set. One instance serves both the transcoding stage (show(0)) and the upload stage
     * (show(1)).
     */
    private val mVideoProgressDialog: VideoProgressDialog by lazy {
        VideoProgressDialog(this).also { it.setUploadLimitSize(VIDEO_FILE_SIZE_LIMIT) }
    } //비디오 업로드 로딩 효과.

    /**
     * Holds the handle of the running transcode. The transcode-stage cancel listener uses it to
     * cancel with interruption.
     */
    var mFuture: Future<Void>? = null

    override fun attachBaseContext(newBase: Context) {
        // Resources are resolved through the wrapped context from the moment the activity is
        // attached.
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        writePV() //페이지 접속 기록.

        // Gson returns null for a missing or empty string, and that case is caught by the null
        // check below.
        val jsonStr = intent.getStringExtra(JSON_DATA_KEY) //Intent data 가로채기 해 모듈별로 필요한 데이터 정보를 가져온다.
        // Only malformed JSON is caught here. In that case, and when parsing yields null, the
        // layout stays without listeners or a title.
        try {
            val gson = Gson()
            val moduleData = when (intent.getBooleanExtra(FUNCTION_TYPE_KEY, false)) {
                true -> CameraModuleData(gson.fromJson(jsonStr, CameraIntentData::class.java))
                else -> gson.fromJson(jsonStr, CameraModuleData::class.java)
            }
            if (moduleData != null) {
                mModuleData = moduleData

                // Worked example: a maxSelectCnt of 0 or -1 becomes 5, while 10 is kept as is.
                MAX_SELECT_COUNT = mModuleData.maxSelectCnt
                if (MAX_SELECT_COUNT <= 0) {
                    MAX_SELECT_COUNT = 5
                }

                // Missing callback data gives 0. For video, uploadVideo treats 0 as no limit.
                IMAGE_FILE_SIZE_LIMIT = mModuleData.imageCallbackData?.getFileSize() ?: 0
                VIDEO_FILE_SIZE_LIMIT = mModuleData.videoCallbackData?.getFileSize() ?: 0
                UpLoadImageDataHelper.getInstance().setImageFileSizeLimit(IMAGE_FILE_SIZE_LIMIT)
                // Runs last because initViews reads mModuleData.
                initViews()
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a page-view tracking call. It uses the first two comma-separated fields of the stored
     * tracking string, and each defaults to empty.
     */
    private fun writePV() {
        val preferenceManager = PreferenceManager.getInstance(applicationContext)
        val trackingData = preferenceManager.trackingData
        // split always returns at least one element, so reading tokens[0] cannot go out of range.
        // For example, "A,B,C" gives gc=A and lc=B with C ignored, while "A" leaves lc empty.
        val tokens = trackingData.split(",").toTypedArray()

        var gc = ""
        var lc = ""
        if (!TextUtils.isEmpty(tokens[0])) {
            gc = tokens[0]
        }
        if (tokens.size > 1 && !TextUtils.isEmpty(tokens[1])) {
            lc = tokens[1]
        }

        WriteAccessLogger.requestTrackingAPI(this, "2380", "", gc, lc, "")
    }

    //각 뷰 초기화.
    private fun initViews() {
        // Cancelling goes through the overridden finish, so the helper's image maps are cleared
        // here too.
        findViewById<Button>(R.id.cancel_button).setOnClickListener { finish() }
        mTitleTextView = findViewById(R.id.title_text)

        //header title.
        var pageTitle = mModuleData.getPageTitle()
        // The string resource is used when the module data supplies no title.
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = getString(R.string.sell_your_item_title)
        }
        // The title is stored in the shared helper as well as shown in the header.
        UpLoadImageDataHelper.getInstance().headerViewTitle = pageTitle
        mTitleTextView.text = pageTitle

        //Tab Layout
        mTabMenuView = findViewById(R.id.bottom_layout)
        mTabMenuView.setTabMenuClickListener(object : TabMenuView.TabMenuClickListener {
            override fun onClick(f: Fragment) {
                showFragment(f)
            }
        })
        // Tabs are initialised from the module data first, and only then is the starting tab given
        // by tabType selected.
        mTabMenuView.init(mModuleData)
        setCurrentTab(mModuleData.tabType)

        //status bar color.
        changeStatusBarColor()
    }

    //현재 활성화 되는 Tab 선택.
    fun setCurrentTab(type: String) = mTabMenuView.setCurrentTab(type)

    //Fragment 활성화 및 화면에 보여주기.
    fun showFragment(f: Fragment) {
        // Returns early when f is already added and visible, so selecting the current tab again
        // does nothing.
        if (!f.isHidden && f.isAdded && f.isVisible) return

        // The camera fragment gets its own container, and every other fragment shares
        // fragment_container.
        val layoutId = when (f) {
            is CameraFragment -> R.id.fragment_container_camera // 카메라는 별도 레이아웃 사용
            else -> R.id.fragment_container
        }

        val transaction = supportFragmentManager.beginTransaction()

        // Every added fragment, including f itself, is hidden first. f is then added or re-shown
        // in the same transaction, so only f is left shown.
        if (supportFragmentManager.fragments.isNotEmpty()) {
            supportFragmentManager.fragments.forEach {
                transaction.hide(it)
            }

            if (!supportFragmentManager.fragments.contains(f)) {
                transaction.add(layoutId, f)
            } else {
                transaction.show(f)
            }

            // commitAllowingStateLoss does not throw after onSaveInstanceState. The trade-off is
            // that the change can be lost if the state is later restored.
            transaction.commitAllowingStateLoss()
        } else {
            transaction.add(layoutId, f)

            transaction.commitAllowingStateLoss()
        }
    }

    //PhotoGallery Fragment 화면에 보여주도록.
    fun showGalleryFragment(pos: Int) {
        // Delegates to the tab view, which owns the fragment instances and selects the gallery tab
        // at pos.
        mTabMenuView.showGalleryFragment(pos)
    }

    /**
     * 다른 버전을 위한 아이템 (M 이상, 이하 구분) 을 위해 SystemBar 색상을 변경한다.
     */
    private fun changeStatusBarColor() {
        val window = window

        // SystemBar 배경을 직접 그리도록 함.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // On M and above, a light status bar flag gives dark icons over the status_bar color.
        // Below M that flag does not exist, so a black bar is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = resources!!.getColor(R.color.status_bar, null)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.statusBarColor = resources!!.getColor(R.color.qstl_status_bar_black)
        }
    }

    /**
     * FragmnetActivity onActivityResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Dispatches on the request code. Codes not listed here do nothing beyond the default
        // handling.
        when (requestCode) {
            Constants.REQUEST_CODE_CAMERA_PHOTO -> {
                when (resultCode) {
                    // Position defaults to 0 when data or the extra is missing.
                    Constants.RESULT_CODE_FINISH_PHOTO_GALLERY -> showGalleryFragment(data?.getIntExtra("Position", 0) ?: 0) //CameraFragment 에서 PhotoGalleryFragment 로 넘어가는 처리.
                    // A null or empty list is ignored inside uploadImages.
                    Constants.RESULT_CODE_IMAGE_FILE_UPLOAD -> uploadImages(data?.getStringArrayListExtra("uploadList")) //시작하기 버튼 클릭해 사진 업로드.
                    Constants.RESULT_CODE_FINISH_MODULE -> finish()  //Finish
                    else -> Unit
                }
            }
            Constants.REQUEST_CODE_VIDEO_SELECT -> {
                //Camera 실행후 data 확인해 촬영된 비디오 파일을 가져옴.
                var videoFile: File? = null
                // Only RESULT_OK is handled. If the videoUri extra is non-empty, videoFile stays
                // null and nothing is encoded here.
                if (resultCode == RESULT_OK) {
                    if (TextUtils.isEmpty(data?.getStringExtra("videoUri"))) {
                        val uri = data?.data
                        // Prefers the returned data Uri. Without one, it falls back to
                        // VIDEO_CONTENTS_URI and clears that field.
                        videoFile = when (uri) {
                            null -> {
                                val file = ImageUtils.getVideoFile(applicationContext, VIDEO_CONTENTS_URI)
                                VIDEO_CONTENTS_URI = null
                                file
                            }
                            else -> ImageUtils.getVideoFile(applicationContext, uri)
                        }
                    }
                    // Only a file that actually exists is passed on to encoding.
                    if (videoFile != null && videoFile.exists()) {
                        encodingVideoFile(videoFile)
                    }
                }
            }
            135 -> {
                // Above S_V2 the check is for READ_MEDIA_IMAGES; otherwise it is for
                // WRITE_EXTERNAL_STORAGE. When the permission is granted, whichever gallery
                // fragment is visible reloads its data.
                if (PermissionUtils.permissionCheck(applicationContext, if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    when (val fragment = visibleFragment) {
                        is PhotoGalleryFragment -> fragment.loadData()
                        is VideoGalleryFragment -> fragment.loadData()
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Returns the first fragment reporting isVisible, in FragmentManager order, or null when none
     * is visible.
     */
    private val visibleFragment: Fragment?
        get() {
            val fragments = supportFragmentManager.fragments
            fragments.forEach { if (it.isVisible) return it }
            return null
        }

    /**
     * 원본 영상을 인코딩하고 리사이징 하는 작업.
     * 파일을 복사한 후 복사본을 인코딩 한다.
     *
     * @param file 업로드할 비디오 파일.
     */
    fun encodingVideoFile(file: File) {
        // Unsupported files only get an alert dialog. No temp files are touched and no dialog
        // stage starts.
        if (!FileUploadTaskManager.isSupportVideoFile(file)) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(R.string.upload_file_unsupported)
            builder.setNegativeButton(getString(R.string.ok_text), null)
            builder.create().show()
            return
        }

        // Both temp files have fixed names, so each run reuses and overwrites the files from the
        // previous run.
        val copyFile = ImageUtils.getReviewTempImageFile(applicationContext, "videoTemp.mp4")
        val encodingFile = ImageUtils.getReviewTempImageFile(applicationContext, "videoEncodingTemp.mp4")

        // Any stale copy from an earlier run is removed before copying starts.
        if (copyFile.exists()) {
            copyFile.delete()
        }
        if (encodingFile.delete()) {
            encodingFile.delete()
        }

        //로딩효과 추가.
        mVideoProgressDialog.show(0)
        mVideoProgressDialog.setCancelListener(object : VideoProgressDialog.OnCancelListener {
            override fun onCancel() {
                mVideoProgressDialog.dismiss()
                if (mFuture != null) {
                    mFuture!!.cancel(true)
                    showToastAtCenter(R.string.cancel_video_upload)
                }
            }
        })

        val listener: MediaTranscoder.Listener = object : MediaTranscoder.Listener {
            override fun onTranscodeProgress(progress: Double) {
                // The transcoder reports progress from 0 to 1. For example, 0.423 becomes
                // ceil(42.3), which is 43 percent.
                mVideoProgressDialog.setProgress(Math.ceil(progress * 100).toInt())
            }

            // The encoded file is uploaded with isEncoded=true, so uploadVideo deletes it later.
            // The copy is no longer needed.
            override fun onTranscodeCompleted() {
                uploadVideo(encodingFile, true)
                if (copyFile.exists()) {
                    copyFile.delete()
                }
            }

            // Cancelling removes both temp files and closes the dialog without uploading anything.
            override fun onTranscodeCanceled() {
                mVideoProgressDialog.dismiss()
                if (copyFile.exists()) {
                    copyFile.delete()
                }
                if (encodingFile.exists()) {
                    encodingFile.delete()
                }
            }

            // Falls back to uploading the untouched original with isEncoded=false. The temp files
            // are cleared either way.
            override fun onTranscodeFailed(exception: Exception) {
                uploadVideo(file, false)
                if (copyFile.exists()) {
                    copyFile.delete()
                }
                if (encodingFile.exists()) {
                    encodingFile.delete()
                }
            }
        }

        // The source is copied first and only the copy is transcoded, which leaves the original
        // file unchanged. Transcoding starts only after the copy finishes.
        object : FileCopyTask(file, copyFile) {
            override fun onFinished() {
                // Picks the output format from the configured videoSize, which is null when there
                // is no video callback data.
                val videoFormatStrategy = VideoFormatStrategy.getVideoFormatStrategy(mModuleData.videoCallbackData?.videoSize)
                try {
                    // The returned Future is stored so it can be cancelled. An IOException here is
                    // only logged.
                    mFuture = MediaTranscoder.getInstance().transcodeVideo(copyFile.absolutePath, encodingFile.absolutePath, videoFormatStrategy, listener)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun onFailed() {
                showToastAtCenter(R.string.encode_fail)
            }
        }.start()
    }

    /**
     * 비디오 파일 업로드.
     *
     * @param file 업로드할 파일.
     */
    private fun uploadVideo(file: File?, isEncoded: Boolean) {
        if (file == null) {
            return
        }

        if (!file.exists()) {
            return
        }

        // Worked example: with a limit of 50000000 and a 60000000-byte file, the upload is refused
        // and an encoded temp file is deleted. A limit of 0 skips this check.
        if (VIDEO_FILE_SIZE_LIMIT != 0L && VIDEO_FILE_SIZE_LIMIT < file.length()) {
            mVideoProgressDialog.dismiss()
            showToastAtCenter(R.string.can_not_upload_file_size_limit)

            if (isEncoded) { //인코딩 성공한 임시파일 삭제.
                file.delete()
            }
            return
        }

        // apply sets isVideoEncoded directly on the shared callback data object before it is sent.
        // The returned client is kept so the upload can be cancelled.
        val client = FileUploadTaskManager.getInstance(application).requestUploadVideoFileFixedParams(mModuleData.videoCallbackData?.apply { isVideoEncoded = isEncoded }, file, object : AsyncHttpResponseHandler() {
            // Progress is reported as bytes written out of the total size.
            override fun onProgress(bytesWritten: Int, totalSize: Int) = mVideoProgressDialog.setProgress(bytesWritten, totalSize)

            override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
                // Only a 200 response with a non-empty body is parsed.
                if (statusCode == 200 && responseBody != null && responseBody.isNotEmpty()) {
                    val r = String(responseBody)
                    val response = FileUploadResultMap(r)
                    // The comparison is case-sensitive, unlike the image path, which ignores case.
                    if ("OK".equals(response["result"], ignoreCase = false)) {

                        //비디오 파일 업로드 후 결과 백.json데이터 파싱해 FileUploadResultData 객체로 생성.
                        val result = FileUploadResult().apply {
                            setConvFileSize(response["conv_file_size"])
                            setConvHeight(response["conv_height"])
                            setConvWidth(response["conv_width"])
                            setId(response["id"])
                            setLogNo(response["log_no"])
                            setPath(response["path"])
                            setResult(response["result"])
                            setSrcFileFullPath(response["src_file_full_path"])
                            setSrcFileName(response["src_file_name"])
                            setThumbnailPath(response["thumbnail_path"])
                            setVideoDuration(response["video_duration"])
                            setVc_no(response["vc_no"])
                        }
                        // Builds a one-element list with request and success counts of 1. This is
                        // the same JSON shape that uploadImages returns.
                        val resultList = ArrayList<FileUploadResult>().apply {
                            add(result)
                        }
                        val data = FileUploadResultListData().apply {
                            setUpload_request_count("1")
                            setUpload_success_count("1")
                            setUpload_result_list(resultList)
                        }

                        //로딩 삭제하고 업로드 성공한 업로드 비디오 결과값 전달.
                        val handler = Handler(Looper.getMainLooper())
                        // After 1.5 seconds, it closes the dialog, removes the encoded temp file,
                        // and returns the JSON result with the video callback name.
                        handler.postDelayed({
                            mVideoProgressDialog.dismiss()
                            if (isEncoded && file.exists()) file.delete()
                            val returnStrValue = Gson().toJson(data)
                            val intent = Intent()
                            intent.putExtra(CALL_BACK_KEY, mModuleData.videoCallbackData?.function)
                            intent.putExtra(JSON_DATA_KEY, returnStrValue)
                            setResult(RESULT_OK, intent)
                            finish()
                        }, 1500)

                    } else {
                        mVideoProgressDialog.dismiss()
                    }
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable) {
                super.onFailure(statusCode, headers, responseBody, error)
                // On failure the dialog closes and a toast is shown, but the activity stays open.
                mVideoProgressDialog.dismiss()
                showToastAtCenter(R.string.upload_fail_msg)
            }
        })

        // Stage 1 is shown after the request has started. Its listener replaces the
        // transcode-stage listener and cancels this HTTP request through the returned client.
        mVideoProgressDialog.show(1)
        mVideoProgressDialog.setCancelListener(object : VideoProgressDialog.OnCancelListener {
            override fun onCancel() {
                mVideoProgressDialog.dismiss()
                if (file.exists()) {
                    file.delete()
                }

                if (client != null) {
                    client.cancelRequests(applicationContext, true)
                    showToastAtCenter(R.string.cancel_video_upload)
                }
            }
        })
    }

    /**
     * 이미지 파일들 업로드 하는 함수.
     *
     * @param uriList 선택된 이미지 uri 리스트
     */
    fun uploadImages(uriList: ArrayList<String>?) {
        // A null or empty list returns at once, without creating a dialog.
        if (uriList == null || uriList.isEmpty()) { //업로드 이미지가 없는 경우.
            return
        }

        val instance = FileUploadTaskManager.getInstance(application)
        // Cancelling from the dialog cancels every task in the shared upload manager.
        mImageProgressDialog = UploadProgressDialog(this, object : UploadProgressDialog.ClickListener {
            override fun cancelUpload() = instance.cancelAll()
        })
        mImageProgressDialog!!.show()
        // Progress starts at 0 of the number of selected files.
        mImageProgressDialog!!.update(uriList.size, 0)

        val resultList = ArrayList<FileUploadResult>()

        instance.requestUploadImagesFixedParams(mModuleData.imageCallbackData, uriList, object : FileUploadTaskManager.FilesUploadListener {
            // Called once per file. A null response shows a toast, while a non-OK result is
            // dropped without notice. In both cases the progress shows index of total.
            override fun onResult(total: Int, index: Int, response: HashMap<*, *>?) {

                if (response != null) {
                    if ("OK".equals(response["result"] as String, ignoreCase = true)) {
                        val result = FileUploadResult().apply {
                            setConvFileSize(response["conv_file_size"] as String)
                            setConvHeight(response["conv_height"] as String)
                            setConvWidth(response["conv_width"] as String)
                            setId(response["id"] as String)
                            setLogNo(response["log_no"] as String)
                            setPath(response["path"] as String)
                            setResult(response["result"] as String)
                            setSrcFileFullPath(response["src_file_full_path"] as String)
                            setSrcFileName(response["src_file_name"] as String)
                        }
                        // Only successful files reach this list, so its size becomes the success
                        // count.
                        resultList.add(result)
                    }
                } else {
                    showToastAtCenter(R.string.failed_to_upload_image)
                }
                mImageProgressDialog?.update(total, index)
            }

            override fun onComplete() {
                // The dismiss call is posted to the main thread's looper.
                Handler(Looper.getMainLooper()).post { mImageProgressDialog?.dismiss() }

                // Worked example: 5 URIs with 4 OK responses give a request count of 5 and a
                // success count of 4.
                val data = FileUploadResultListData().apply {
                    setUpload_request_count(uriList.size.toString())
                    setUpload_success_count(resultList.size.toString())
                    setUpload_result_list(resultList)
                }

                val returnStrValue = Gson().toJson(data)
                val intent = Intent().apply {
                    putExtra(CALL_BACK_KEY, mModuleData.imageCallbackData?.function)
                    putExtra(JSON_DATA_KEY, returnStrValue)
                }

                setResult(RESULT_OK, intent)
                finish()
            }

            // Cancelling only closes the dialog. The activity stays open and no result is set.
            override fun onCancel() {
                mImageProgressDialog?.dismiss()
            }
        })
    }

    /**
     * Returns the link's URL, thumbnail, title and domain as JSON along with the link callback
     * name. No upload is performed.
     */
    fun upLoadLinkData(mLinkData: LinkThumbData) {
        val data = LinkUploadResultData().apply {
            setLink_url(mLinkData.getThumbUrl())
            setLink_thumb(mLinkData.getThumbImageUrl())
            setLink_title(mLinkData.getThumbTitle())
            setLink_domain(mLinkData.getThumbDomain())
        }

        val returnStrValue = Gson().toJson(data)
        val intent = Intent().apply {
            putExtra(CALL_BACK_KEY, mModuleData.linkCallbackData?.function)
            putExtra(JSON_DATA_KEY, returnStrValue)
        }

        setResult(RESULT_OK, intent)
        finish()
    }

    //android 기기 Base 백버튼 처리.
    override fun onBackPressed() {
        // finish is called explicitly after the default back handling, so the activity closes
        // through the overridden finish.
        super.onBackPressed()
        finish()
    }

    private fun showToastAtCenter(res: Int) {
        // Uses the application context, so the toast can still be shown after this activity has
        // finished.
        val toast = Toast.makeText(CommApplication.sAppContext, res, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    private fun showToastAtCenter(msg: String) {
        val toast = Toast.makeText(CommApplication.sAppContext, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    override fun finish() {
        // Every result and cancel path ends here. It clears the shared crop and check image maps
        // before the activity closes.
        UpLoadImageDataHelper.getInstance().clearCropImageMap(this)
        UpLoadImageDataHelper.getInstance().clearCheckImageMap()
        super.finish()
    }

    override fun onDestroy() {
        // Clears the static list held by PhotoGalleryFragment so it does not outlive this
        // activity.
        PhotoGalleryFragment.sContentsList = null
        super.onDestroy()
    }
}
