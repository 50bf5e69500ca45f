/*
 * Lets the user crop an image and then either hands the crop back to the caller (EDIT) or uploads
 * it and opens a search (SEARCH). onCreate reads the intent extras and resolves the source image.
 * The source is either a remote image that Glide saves to a temp file, or the URI in the intent
 * data. setPickedImage decodes it, rotates it by its EXIF angle, writes it to originTemp.jpg and
 * passes it to startCrop, which shows it and installs a default crop rectangle through Cropper. On
 * save, decodeRegionCrop reads the selected region back from originTemp.jpg, so setPickedImage
 * must have written that file first. saveOutput then writes the crop on a background thread and
 * either returns it or uploads it. finish removes the temp source files.
 */
package net.sytador.common.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.RequestParams

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.managers.ImageHistoryManager
import net.sytador.common.views.CommLoadingDialog
import net.sytador.qlibrary.crypto.CryptDES
import net.sytador.qlibrary.utils.UriHelper

class ImageCropActivity : EventBusActivity(), View.OnClickListener {

    companion object {

        /**
         * Intent extra keys, the request code for SelectCategoryActivity, and the upload timeout
         * in milliseconds (20000 ms is 20 seconds).
         */
        const val CROP_TYPE = "cropType"
        const val CROP_IMG_TAG = "cropTag"
        const val SELECT_CATEGORY = 33

        const val TIME_OUT_MS = 20000
    }

    /**
     * EDIT returns the crop file through setResult; SEARCH uploads it. SEARCH is used when the
     * extra is missing.
     */
    enum class Type {
        EDIT, SEARCH
    }

    private lateinit var mCropImage: CropImageView
    private lateinit var mCropView: HighlightView
    private lateinit var mBtnCancel: Button
    private lateinit var mBtnSearch: Button

    /**
     * Temp originTemp.jpg holding the decoded, rotated source; decodeRegionCrop reads the crop
     * region from this file.
     */
    private var mImageCaptureUri: Uri? = null
    /**
     * Output crop file; while null, the next save picks a new file name.
     */
    private var mImageCroppedUri: Uri? = null
    private var mRemoteImageUri: Uri? = null
    private var bitmapUri: Uri? = null
    private var mCurrentSearch: SearchInfo? = null
    private var type: Type = Type.SEARCH

    private lateinit var mLoadingDialog: CommLoadingDialog
    /**
     * Set from the upload response, and reset to "" before each save and when the category pick is
     * cancelled; isSavedImageFile reads it.
     */
    private var savedFilePath: String? = ""          // API로 업로드한 후의 저장된 이미지 경로.
    private var mImageCroppedFileName: String? = ""
    private var searchFromPV = ""   // 유입 경로 페이지 매핑 값
    /**
     * -1 means no tag; with tag 3, multiCropFileName yields "3cropTemp.jpg", so the same tag
     * always overwrites the same file.
     */
    private var cropImgTag: Int = -1 // 해당 값으로 생성된 이미지는 항상 같은 이름으로 생성됨

    /**
     * Main-thread handler that background threads use to post view work.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_crop)
        window.setWindowAnimations(0)

        mCurrentSearch = intent?.extras?.getParcelable("searchHistory")
        searchFromPV = intent?.getStringExtra("imagePV") ?: ""
        // A missing or null extra falls back to SEARCH, and the tag falls back to -1.
        type = intent?.extras?.get(CROP_TYPE) as Type? ?: Type.SEARCH
        cropImgTag = intent?.extras?.get(CROP_IMG_TAG) as Int? ?: -1

        mBtnCancel = findViewById(R.id.cancel_btn)
        mBtnSearch = findViewById(R.id.search_btn)
        mCropImage = findViewById(R.id.crop_image)
        // For every other PV value the view gets a recycler that frees bitmaps it drops; for
        // "2367" no recycler is set.
        if (searchFromPV != "2367") { // 해당 유입 경로인 경우 이미지 리소스 해제안함.
            mCropImage.setRecycler(object : ImageViewTouchBase.Recycler {
                override fun recycle(b: Bitmap) {
                    b.recycle()
                    System.gc()
                }
            })
        }

        mBtnCancel.setOnClickListener(this)
        mBtnSearch.setOnClickListener(this)

        mLoadingDialog = CommLoadingDialog(this)

        mBtnSearch.text = when (type) {
            Type.EDIT -> getString(R.string.button_done)
            else -> getString(R.string.search)
        }

        // 해당 유입경로인 경우 원격 이미지를 임시 파일로 저장한 후 사용.
        if ("2367" == searchFromPV) {
            intent?.data?.let {
                // Glide loads the remote image. onResourceReady saves it at JPEG quality 100 as
                // remoteTemp.jpg and crops from that local file. Returning false leaves Glide's
                // normal handling in place. On a failed load nothing is shown and the save button
                // stays inert.
                Qoo10GlideImageLoader.loadBitmapImage(this@ImageCropActivity, it.toString(), object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap?>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any, target: Target<Bitmap?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        mRemoteImageUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(applicationContext, "remoteTemp.jpg"))
                        val f = File(mRemoteImageUri?.path)
                        try {
                            val out = FileOutputStream(f)
                            resource?.compress(Bitmap.CompressFormat.JPEG, 100, out)
                            out.flush()
                            out.close()
                            setPickedImage(mRemoteImageUri)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        return false
                    }
                })
            }
        } else {
            intent?.data?.let {
                bitmapUri = it
            }
            // With no intent data this passes null, and setPickedImage then reads its own
            // originTemp.jpg.
            setPickedImage(bitmapUri)
        }

        changeStatusBarColor(Color.BLACK)
    }

    override fun onClick(v: View) {
        if (v == mBtnCancel) {
            when (type) {
                Type.SEARCH -> {
                    val intent = Intent(this, ImageSearchActivity::class.java)
                    intent.putExtra("imagePV", "2364")
                    startActivity(intent)
                    finish()
                }
                Type.EDIT -> {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        } else if (v == mBtnSearch) {
            // Ignores taps while a save is running (dialog showing) or before Cropper has set
            // mCropView. Clearing mImageCroppedUri makes the next save choose its output name
            // again.
            if (!mLoadingDialog.isShowing && ::mCropView.isInitialized) {
                mImageCroppedUri?.let { ImageUtils.deleteTempImageFile(it) }
                mRemoteImageUri?.let { ImageUtils.deleteTempImageFile(it) }
                mImageCroppedUri = null
                onSaveClicked()
            }
        }
    }

    /**
     * Turns the source into an upright JPEG at originTemp.jpg and starts cropping. Any exception
     * closes the activity. A null imageUri falls back to the originTemp.jpg URI itself.
     */
    private fun setPickedImage(imageUri: Uri?) {

        mImageCaptureUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(applicationContext, "originTemp.jpg"))
        val f = File(mImageCaptureUri!!.path)

        var sd = imageUri ?: mImageCaptureUri
        try {

            // 구글 포토로 들어온 사진 확인후 절대경로 생성
            if (sd.toString().startsWith("content://com.google.android.apps.photos.content")) {
                val tempFile = ImageUtils.getGooglePhotoPathFromURI(applicationContext, sd!!)
                if (tempFile != null) {
                    sd = Uri.fromFile(File(tempFile.toURI()))
                }
            }

            val opts = BitmapFactory.Options().apply {
                // Downsampled decode: a sample size of 4, for example, gives a bitmap with a
                // quarter of the width and height.
                inSampleSize = ImageUtils.calculateBitmapSampleSize(this@ImageCropActivity, sd!!)
                inJustDecodeBounds = false
            }

            var bitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(sd!!), null, opts)
            // If decoding fails the method returns silently, so no crop rectangle is created and
            // the save button does nothing.
            if (bitmap == null) {
                return
            }

            // ExifInterface is given a file path; when ImageUtils finds none, the URI's own path
            // is used.
            var absPath = ImageUtils.getRealPathFromURI(applicationContext, sd!!)
            if (TextUtils.isEmpty(absPath)) {
                absPath = sd!!.path
            }

            val exifInterface = ExifInterface(absPath!!)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val angle = ImageUtils.exifOrientationToDegrees(orientation)

            // The pixels are rotated before being written, so originTemp.jpg and the displayed
            // bitmap share one coordinate space, and the crop rectangle maps directly onto the
            // file in decodeRegionCrop.
            bitmap = ImageUtils.rotate(bitmap, angle)

            val out = FileOutputStream(f)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()

            startCrop(bitmap)

        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    private fun startCrop(bitmap: Bitmap) {
        if (isFinishing) {
            return
        }

        // The bitmap is shown first; the background job then waits for center() on the main thread
        // before Cropper posts the highlight, so the highlight is built after centering.
        mCropImage.setImageRotateBitmapResetBase(bitmap, true)
        startBackgroundJob { // 오래걸리는 작업을 대기한다.
            val crop = CountDownLatch(1)
            // GUI Job을 대기한다.
            val guiJob = Runnable {
                mCropImage.center()
                crop.countDown()
            }
            handler.post(guiJob) // bg가 수행되어야하기 때문에, GUI를 post한다.

            try { // UI작업을 기다린다.
                crop.await()
            } catch (e: InterruptedException) {
                // An interrupt while waiting is rethrown unchecked, which ends that worker thread.
                throw RuntimeException(e)
            }
            Cropper().crop(bitmap)
        }
    }

    /**
     * Starts a plain new thread for each call, with no pool and no cancellation.
     */
    fun startBackgroundJob(job: Runnable) { // bg로 작업을 수행한다.
        Thread(job).start()
    }

    /**
     * Runs on the main thread: the button is disabled and the dialog shown before the region is
     * decoded synchronously. A rectangle outside the image closes the activity.
     */
    private fun onSaveClicked() {
        mBtnSearch.isClickable = false
        mLoadingDialog.show()
        // The rectangle is in bitmap pixels; because its own size is passed as the output size,
        // the scaling branch in decodeRegionCrop does not fire for this call.
        val r = mCropView.cropRect
        val width = r.width()
        val height = r.height()
        var croppedImage: Bitmap? = null
        try {
            croppedImage = decodeRegionCrop(r, width, height)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            finish()
            return
        }
        // Cleared so that isSavedImageFile stays false until a new upload succeeds.
        savedFilePath = ""
        saveImage(croppedImage)
    }

    private fun saveImage(croppedImage: Bitmap?) {
        if (croppedImage != null) {
            startBackgroundJob { saveOutput(croppedImage) }
        } else {
            finish()
        }
    }

    /**
     * Reads the region from originTemp.jpg, not from the original URI. Returns null if the stream
     * cannot be opened or on an IOException or OutOfMemoryError, and saveImage then finishes the
     * activity.
     */
    private fun decodeRegionCrop(rect: Rect, outWidth: Int, outHeight: Int): Bitmap? {
        var croppedImage: Bitmap? = null
        var `is`: InputStream? = null
        try {
            // The output name is a timestamped cropFileName when isQStylePackage is true,
            // otherwise multiCropFileName.
            if (mImageCroppedUri == null) { // 이미 생성된 파일이 있는 경우 해당파일에 덮어쓴다.
                if (AppUtils.isQStylePackage(applicationContext)) {  // 큐스타일일경우 생성된 파일이름을 사용한다.
                    mImageCroppedFileName = cropFileName // 크롭파일 이름 세팅한다.
                    mImageCroppedUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(applicationContext, mImageCroppedFileName))
                } else {
                    mImageCroppedUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(applicationContext, multiCropFileName))
                }
            }

            `is` = if (mImageCaptureUri != null) contentResolver.openInputStream(mImageCaptureUri!!) else null
            if (`is` == null) {
                return null
            }

            val decoder = BitmapRegionDecoder.newInstance(`is`, false)
            // These sizes are only used in the rethrown error message.
            val w = decoder?.width ?: 0
            val h = decoder?.height ?: 0
            try {
                croppedImage = decoder?.decodeRegion(rect, BitmapFactory.Options())
            } catch (e: IllegalArgumentException) {
                // Rethrow with some extra information
                throw IllegalArgumentException("Rectangle " + rect + " is outside of the image ("
                        + w + "," + h + ")", e)
            }
            // Scales down only when the region is larger than requested: a 800x600 region with
            // output 400x300 gets postScale(0.5, 0.5) and becomes 400x300.
            if (croppedImage != null && (rect.width() > outWidth || rect.height() > outHeight)) {
                val matrix = Matrix()
                matrix.postScale(outWidth.toFloat() / rect.width(), outHeight.toFloat() / rect.height())
                croppedImage = Bitmap.createBitmap(croppedImage, 0, 0, croppedImage.width, croppedImage.height, matrix, true)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (ee: OutOfMemoryError) {
            ee.printStackTrace()
        } finally {
            ImageUtils.closeSilently(`is`)
        }
        return croppedImage
    }

    /**
     * Runs on a background thread. It writes the crop, then in SEARCH starts the upload, or in
     * EDIT sets the result and finishes.
     */
    private fun saveOutput(_croppedImage: Bitmap) {
        var croppedImage = _croppedImage

        Log.d("mklxsa", "cropimg : " + croppedImage.width + ", " + croppedImage.height)

        // Applies the same naming rule as decodeRegionCrop, but only when no output file has been
        // chosen yet.
        if (mImageCroppedUri == null) { // 이미 생성된 파일이 있는 경우 해당파일에 덮어쓴다.
            if (AppUtils.isQStylePackage(applicationContext)) {  // 큐스타일일경우 생성된 파일이름을 사용한다.
                mImageCroppedFileName = cropFileName // 크롭파일 이름 세팅한다.
                mImageCroppedUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(applicationContext, mImageCroppedFileName))
            } else {
                mImageCroppedUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(applicationContext, multiCropFileName))
            }
        }
        try {
            // Any earlier file with this name is deleted first, so it is replaced rather than
            // appended to.
            ImageUtils.deleteTempImageFile(mImageCroppedUri)
            val f = File(mImageCroppedUri?.path)
            val out = FileOutputStream(f)

            // 최대 가로 길이를 1440px로 limit
            croppedImage = ImageUtils.resize(croppedImage, 1440f)
            croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()

            when (type) {
                Type.SEARCH -> {
                    // The upload starts only if the file was written. The bitmap is recycled later
                    // on the main thread, because the upload sends the file and not the bitmap.
                    if (f.exists()) requestMobileAPIForImageUpload(f)
                    handler.post { croppedImage.recycle() }
                }
                Type.EDIT -> {
                    // The dialog and view are touched on the UI thread. The result is set and
                    // finish is called from this worker thread; finish also posts its own UI work.
                    runOnUiThread {
                        mLoadingDialog.dismiss()
                        mCropImage.clear()
                    }
                    val intent = Intent()
                    if (f.exists()) {
                        intent.data = mImageCroppedUri
                        setResult(Activity.RESULT_OK, intent)
                    } else {
                        setResult(Activity.RESULT_CANCELED, intent)
                    }
                    finish()
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the default crop rectangle on the main thread and makes it the active mCropView.
     */
    private inner class Cropper {

        private fun makeDefault(bitmap: Bitmap?) {
            if (bitmap == null) return
            val hv = HighlightView(mCropImage)
            val width = bitmap.width
            val height = bitmap.height
            val imageRect = Rect(0, 0, width, height)

            // 기본 크롭 영역은 이미지 가로/세로의 70% 크기로 가운데 배치한다.
            val cropWidth = width * 0.7f
            val cropHeight = height * 0.7f

            val x = (width - cropWidth) / 2f
            val y = (height - cropHeight) / 2f

            val cropRect = RectF(x, y, x + cropWidth, y + cropHeight)
            hv.setup(mCropImage.unrotatedMatrix, imageRect, cropRect, false, 50)
            mCropImage.add(hv)
        }

        fun crop(bitmap: Bitmap) {
            handler.post {
                makeDefault(bitmap)
                mCropImage.invalidate()
                // mCropView is set only when exactly one highlight exists; otherwise it stays
                // uninitialized and onClick ignores the save button.
                if (mCropImage.highlightViews.size == 1) {
                    mCropView = mCropImage.highlightViews[0]
                    mCropView.setFocus(true)
                    mCropView.setBitmapScale(mCropImage.bitmapScale)
                }
            }
        }
    }

    val isSavedImageFile: Boolean
        get() = !TextUtils.isEmpty(savedFilePath)

    /**
     * Sends the file as the multipart field "attachFile" using the custom user agent and
     * TIME_OUT_MS. A non-null success result is parsed into savedFilePath. Then, on the main
     * thread, isQStylePackage leads to the web search, a missing mCurrentSearch first asks for a
     * category, and otherwise the result screen opens. A failure shows an alert and re-enables the
     * button.
     */
    private fun requestMobileAPIForImageUpload(imageFile: File) {
        val url = "https://encoding.image-upload.example/FileUpload/Upload.aspx?" + getImageUploadParams()
        val httpClient = AsyncHttpClient()
        httpClient.setUserAgent(AppUtils.getCustomUserAgent(applicationContext))
        httpClient.setTimeout(TIME_OUT_MS)

        val params = RequestParams()
        try {
            params.put("attachFile", imageFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        httpClient.post(url, params, object : AsyncHttpResponseHandler() {
            @Deprecated("Deprecated in Java")
            override fun onSuccess(result: String?) {
                if (result != null) {
                    val uploadFilePath = getImageUrlPath(result)

                    savedFilePath = uploadFilePath

                    handler.post {
                        mBtnSearch.isClickable = true
                        mLoadingDialog.dismiss()

                        if (AppUtils.isQStylePackage(applicationContext)) {
                            startQStyleSearchActivity(null)
                        } else {
                            if (mCurrentSearch == null) {
                                startActivityForResult(Intent(applicationContext, SelectCategoryActivity::class.java), SELECT_CATEGORY)
                            } else {
                                startNewSearchActivity(null)
                            }
                        }
                    }
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onFailure(error: Throwable, errorMessage: String) {
                handler.post {
                    mLoadingDialog.dismiss()
                    AppUtils.showAlertStyle1(this@ImageCropActivity, applicationContext.getString(R.string.upload_fail_msg))
                    mBtnSearch.isClickable = true
                }
            }
        })
    }

    /**
     * Builds the fixed upload query. The key comes from imageParamKey, and the upper-cased
     * contentsSiteCode is appended last as svc_nation_cd.
     */
    private fun getImageUploadParams(): String {
        val random_key = imageParamKey
        var country = AppInitializer.sApplicationInfo.contentsSiteCode
        country = country.toUpperCase()
        country = "&svc_nation_cd="+country
        return "?size=4194304&ext=image&folder=image_search_temp&date=daily&basepath=dpthumbnail&callback=&width=500&height=500&quality=80&stillimage=&multiImage=&allsizeResize=N&remainSrcImage=N&extent=N&key=" + random_key + "&id=nQoo10ImgSearchUpload&result_flag=STRING&commitYn=N&regId=&upload_channel=MB&effect=&support_image_format="+country
    }

    /**
     * Computed again on each access: the current local time is formatted, embedded in a string and
     * encrypted with CryptDES.encryptByKey. Any exception yields "".
     */
    private val imageParamKey: String
        get() {
            var generatedKey = ""
            try {
                //system timestamp
                val timestamp = System.currentTimeMillis()
                val date = Date(timestamp)
                val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                val encryptInfo = String.format("Qoo10:%s", format.format(date))

                generatedKey = CryptDES.encryptByKey(encryptInfo, "CHANGEME")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return generatedKey
        }

    /**
     * Splits the response on commas (dropping trailing empty pieces) and takes the first piece
     * containing "path:". It removes every "path:" from that piece and prefixes the fixed host.
     * For "name:a.jpg,path:/x/y.jpg" the result is the host plus "/x/y.jpg". It returns "" when
     * nothing matches.
     */
    private fun getImageUrlPath(bonfile: String): String {
        if (!TextUtils.isEmpty(bonfile)) {
            val imgInfos =
                bonfile.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (imgInfos != null && imgInfos.isNotEmpty()) {
                for (img in imgInfos) {
                    if (!TextUtils.isEmpty(img)) {
                        if (img.contains("path:")) {
                            return "http://dp.image-cdn.example" + img.replace("path:","")
                        }
                    }
                }
            }
        }
        return ""
    }


    /**
     * @param selectedSearch [SearchInfo]
     * @see ImageCropActivity.SELECT_CATEGORY
     */
    private fun startNewSearchActivity(selectedSearch: SearchInfo?) {
        mCropImage.clear()
        val intent = Intent(applicationContext, ImageSearchResultActivity::class.java)
        var search = mCurrentSearch
        if (search == null) {
            search = selectedSearch
        }
        search?.setImageUrl(savedFilePath)
        intent.putExtra("searchHistory", search)
        if (!TextUtils.isEmpty(searchFromPV)) {
            intent.putExtra("imagePV", searchFromPV)
        }

        startActivity(intent)
        finish()
    }

    /**
     * Qstyle der new web으로 이동후 해당화면 바로 종료
     */
    private fun startQStyleSearchActivity(selectedSearch: SearchInfo?) {
        mCropImage.clear()
        ImageHistoryManager.getInstance().setHistory(mImageCroppedFileName!!) //이미지 히스토리 정보저장
        val uriHelper = UriHelper(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Qstyle/QstyleImageSearch.aspx")
        uriHelper.addParameter("si", savedFilePath, true)


        val intent = Intent(this, ShoppingWebActivity::class.java)
        intent.putExtra("url", uriHelper.uri.toString())
        startActivity(intent)

        finish()
    }

    /**
     * Second-resolution timestamp, so two accesses within the same second return the same name.
     */
    private val cropFileName: String
        get() = "crop_" + QDateUtil.getCurrentTimeWithFormat("yyyyMMddHHmmss") + ".jpg"

    private val multiCropFileName : String
        get() {
            if (cropImgTag != -1) {
                return cropImgTag.toString() + "cropTemp.jpg"
            } else {
                return "cropTemp.jpg"
            }
        }


    /**
     * A non-OK result, or one without data, clears savedFilePath in those cases and stops. Only
     * SELECT_CATEGORY is routed onward, to the web or native search.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK || data == null) {
            if (resultCode == Activity.RESULT_CANCELED || data == null) {
                savedFilePath = ""
            }
            return
        }

        when (requestCode) {
            SELECT_CATEGORY -> {
                val search = data.extras?.getParcelable<SearchInfo>("searchHistory")
                if (AppUtils.isQStylePackage(applicationContext)) {  // qstyle일 경우 WebView로
                    startQStyleSearchActivity(search)
                } else {
                    startNewSearchActivity(search)
                }
            }
        }
    }


    override fun recodeReferer(setTrackingData: Boolean) {

    }

    /**
     * Deletes the temp source files but not the crop file, which an EDIT caller receives. clear()
     * is posted to the UI thread because finish is also called from the worker thread in
     * saveOutput.
     */
    override fun finish() {
        // 임시로 생성된 파일 삭제
        mImageCaptureUri?.let { ImageUtils.deleteTempImageFile(it) }
        mRemoteImageUri?.let { ImageUtils.deleteTempImageFile(it) }

        runOnUiThread {
            mCropImage.clear()
        }
        super.finish()
        overridePendingTransition(0, 0)
    }
}
