/*
 * Shows a picked image in a crop view and saves the chosen region as a separate JPEG. The source
 * comes from the intent data, or from a fixed temp file when there is none. It is decoded with
 * subsampling, turned upright using its EXIF orientation, and written to that temp file. Then it
 * is centered in the view and given a highlight that covers the whole bitmap. On completion, the
 * highlighted rectangle is read back from the temp JPEG, written to a crop file named after the
 * tag, and registered with UpLoadImageDataHelper before the activity finishes. Work is split
 * between the main-thread handler and plain background threads.
 */
package net.sytador.common.crop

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
import android.widget.Button
import android.widget.TextView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CountDownLatch
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.camera.util.UpLoadImageDataHelper
import net.sytador.common.camera.view.CameraDetailView
import net.sytador.common.utils.ImageUtils
import net.sytador.common.views.CommLoadingDialog

class UpLoadImageCropActivity : EventBusActivity() {

    private lateinit var mBottomLayout: CameraDetailView

    private lateinit var mCropImage: CropImageView      //전체 이미지 뷰
    private lateinit var mCropView: HighlightView       //cropView

    private lateinit var mLoadingDialog: CommLoadingDialog

    /**
     * Starts as the intent data, but setPickedImage replaces it with the rotated temp file;
     * decodeRegionCrop reads from that file and finish deletes it.
     */
    private var mImageCaptureUri: Uri? = null   //take or Image
    /**
     * Crop output file; built lazily from mTag and cleared before each save attempt.
     */
    private var mImageCroppedUri: Uri? = null

    private var savedFilePath = ""
    private var mTag = ""

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_image_crop)

        mImageCaptureUri = intent?.data
        mTag = intent?.getStringExtra("Tag") ?: ""

        mBottomLayout = findViewById(R.id.bottom_layout)
        mBottomLayout.initUpLoadImageCrop()
        mBottomLayout.setCameraDetailBottomListener(object : CameraDetailView.CameraDetailBottomViewListener {
            override fun onClickView(type: String) {
                // The isShowing check stops a second save from starting while one is in progress.
                // The previous crop file is deleted and the uri is nulled, so decodeRegionCrop
                // rebuilds it from mTag.
                if (type == "COMPLETION") {
                    if (!mLoadingDialog.isShowing) {
                        if (mImageCroppedUri != null) {
                            ImageUtils.deleteTempImageFile(mImageCroppedUri)
                        }

                        mImageCroppedUri = null
                        onSaveClicked()
                    }
                } else if (type == "CANCEl") {
                    onBackPressed()
                }
            }
        })

        val btnClose = findViewById<Button>(R.id.cancel_button)
        btnClose.setOnClickListener { finish() }

        val headerView = findViewById<TextView>(R.id.title_text)
        headerView.text = UpLoadImageDataHelper.getInstance().headerViewTitle

        mCropImage = findViewById(R.id.crop_image)
        // Bitmaps the crop view releases are recycled at once, followed by a garbage collection
        // request.
        mCropImage.setRecycler(object : ImageViewTouchBase.Recycler {
            override fun recycle(b: Bitmap) {
                b.recycle()
                System.gc()
            }
        })

        mLoadingDialog = CommLoadingDialog(this)

        setPickedImage()

        changeStatusBarColor(Color.BLACK)
    }

    private fun setPickedImage() {
        val imageCaptureUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(applicationContext, "originTemp.jpg"))
        mImageCaptureUri = imageCaptureUri

        val newImageFile = File(imageCaptureUri.path)

        var outputStream: OutputStream? = null
        try {
            // The intent is read again here because mImageCaptureUri was overwritten just above.
            val selectedImageUri = intent?.data ?: imageCaptureUri

            val options = BitmapFactory.Options()
            // A sample size of 2, for example, decodes a 4000x3000 image as 2000x1500, which keeps
            // the bitmap small enough to show and rotate.
            options.inSampleSize = ImageUtils.calculateBitmapSampleSize(this@UpLoadImageCropActivity, selectedImageUri)
            options.inJustDecodeBounds = false
            // If decoding yields null, the method returns without finishing, so the activity stays
            // open with no image.
            val tempBitmap: Bitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(selectedImageUri), null, options) ?: return

            //이미지 경로 획득 후. 파일 가져오기.
            val path = ImageUtils.getRealPathFromURI(applicationContext, selectedImageUri)
            // The EXIF data is read from the resolved file path, not from the uri stream. A path
            // that cannot be read throws, and the catch below finishes the activity.
            val ei = ExifInterface(path)
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            // 이미지 회전.
            val rotatedBitmap = ImageUtils.rotate(tempBitmap, ImageUtils.exifOrientationToDegrees(orientation))

            outputStream = FileOutputStream(newImageFile)
            // The temp JPEG has the same pixel size as the bitmap given to startCrop. A rectangle
            // in that bitmap's coordinates can therefore be region-decoded from this file.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()

            startCrop(rotatedBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            // finish also deletes the temp file that may have been written.
            finish()
        }

    }

    /**
     * True only when savedFilePath is non-empty; onSaveClicked resets it to empty.
     */
    fun isSavedImageFile(): Boolean {
        return !TextUtils.isEmpty(savedFilePath)
    }

    /**
     * Adds a crop highlight covering the whole bitmap to the crop image view.
     */
    private inner class Cropper {
        private fun makeDefault(bitmap: Bitmap?) {
            if (bitmap == null) {
                return
            }
            val hv = HighlightView(mCropImage)
            val width = bitmap.width
            val height = bitmap.height

            val imageRect = Rect(0, 0, width, height)

            val cropRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            // imageRect and cropRect both span the full bitmap, so the first highlight selects the
            // entire image.
            hv.setup(mCropImage.unrotatedMatrix, imageRect, cropRect, false, 255)
            mCropImage.add(hv)
        }

        /**
         * Sets up the crop highlight for the given bitmap on the UI thread.
         *
         * @param bitmap Bitmap you want to crop.
         */
        fun crop(bitmap: Bitmap) {
            // crop is called from the background thread in startCrop, so view changes are posted
            // to the main looper.
            handler.post {
                makeDefault(bitmap)
                mCropImage.invalidate()
                // The highlight is taken only when exactly one exists. mCropView is lateinit, so
                // pressing completion before this point is ignored by onSaveClicked.
                if (mCropImage.getHighlightViews().size == 1) {
                    mCropView = mCropImage.getHighlightViews().get(0)
                    mCropView.setFocus(true)
                    mCropView.setBitmapScale(mCropImage.getBitmapScale())
                }
            }
        }
    }

    /**
     * Shows the bitmap, centers it and then adds the crop highlight.
     *
     * @param bitmap source bitmap
     */
    private fun startCrop(bitmap: Bitmap) {
        if (isFinishing) {
            return
        }

        // Runs on the main thread because startCrop is reached from onCreate. The bitmap must be
        // set before center runs.
        mCropImage.setImageRotateBitmapResetBase(bitmap, true)
        startBackgroundJob(object : Runnable {
            override fun run() {
                // The background thread blocks until center has run on the main thread. Only then
                // is the highlight added, so it is laid out against the centered image.
                val latch = CountDownLatch(1)

                // Center the image on the UI thread before adding the crop highlight.
                handler.post {
                    mCropImage.center()

                    latch.countDown()
                }

                try {
                    latch.await()
                } catch (e: InterruptedException) {
                    // On interrupt the thread ends with this exception and no highlight is added,
                    // so completion stays ignored.
                    throw RuntimeException(e)
                }

                Cropper().crop(bitmap)
            }
        })
    }

    /**
     * When you touched the 'save' button, it saves the image to the file and finishes this activity.
     */
    private fun onSaveClicked() {
        if (!::mCropView.isInitialized) {
            return
        }
        // Blocks further bottom-bar taps while the save runs.
        mBottomLayout.isClickable = false
        mLoadingDialog.show()

        val r = mCropView.getCropRect()

        val width = r.width()
        val height = r.height()

        val croppedImage: Bitmap?
        try {
            // The region decode runs on the main thread. A rectangle outside the image ends the
            // activity without a result.
            croppedImage = decodeRegionCrop(r, width, height)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            finish()
            return
        }

        savedFilePath = ""
        saveImage(croppedImage)
    }

    /**
     * A null crop, caused by a failed decoder, an IOException or an OutOfMemoryError, finishes the
     * activity without registering anything.
     */
    private fun saveImage(croppedImage: Bitmap?) {
        if (croppedImage != null) {
            startBackgroundJob(object : Runnable {
                override fun run() {
                    saveOutput(croppedImage)
                }
            })
        } else {
            finish()
        }
    }

    private fun decodeRegionCrop(rect: Rect, outWidth: Int, outHeight: Int): Bitmap? {
        var croppedImage: Bitmap? = null

        var `in`: InputStream? = null
        try {
            if (mImageCroppedUri == null) {
                // With a tag of "front", for example, the file is named "frontcropTemp.jpg". Each
                // tag therefore keeps its own crop file.
                mImageCroppedUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(applicationContext, mTag + "cropTemp.jpg"))
            }
            // Decodes from the rotated temp file, not from the original picked uri.
            `in` = if (mImageCaptureUri != null) contentResolver.openInputStream(mImageCaptureUri!!) else null
            val decoder = if (`in` != null) BitmapRegionDecoder.newInstance(`in`, false) else null
            var width = 0
            var height = 0
            if (decoder != null) {
                width = decoder.width
                height = decoder.height
            }

            // With no stream or decoder, croppedImage stays null and the caller finishes.
            if (decoder != null) {
                try {
                    croppedImage = decoder.decodeRegion(rect, BitmapFactory.Options())
                } catch (e: IllegalArgumentException) {
                    // Rethrow with some extra information
                    throw IllegalArgumentException("Rectangle " + rect + " is outside of the image ("
                            + width + "," + height + ")", e);
                }
            }

            if (croppedImage != null) {
                // onSaveClicked passes the rect's own size, which gives a scale of 1. A 1000x800
                // rect with outWidth 500 and outHeight 400 would be scaled by 0.5 on both axes.
                if (rect.width() > outWidth || rect.height() > outHeight) {
                    val matrix = Matrix()
                    matrix.postScale(outWidth / rect.width().toFloat(), outHeight.toFloat() / rect.height())
                    croppedImage = Bitmap.createBitmap(croppedImage!!, 0, 0, croppedImage.width, croppedImage.height, matrix, true)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } finally {
            ImageUtils.closeSilently(`in`)
        }
        return croppedImage
    }

    private fun saveOutput(croppedImage: Bitmap) {
        // Same naming rule as in decodeRegionCrop, in case the uri was not set there.
        val croppedUri = mImageCroppedUri
                ?: Uri.fromFile(ImageUtils.getReviewTempImageFile(applicationContext, mTag + "cropTemp.jpg"))
        mImageCroppedUri = croppedUri

        var outputStream: OutputStream? = null
        try {
            val croppedFile = File(croppedUri.path) //output file

            outputStream = FileOutputStream(croppedFile)
            val resizeBitmap = ImageUtils.resize(croppedImage, 1440f)

            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()

            // The result is registered under mTag only after the file is confirmed on disk.
            // Finishing is posted to the main thread.
            if (croppedFile.exists()) {
                UpLoadImageDataHelper.getInstance().putCropImageMap(mTag, croppedUri)
                mLoadingDialog.dismiss()

                handler.post {
                    finish()
                }
            }

            // Posted after the finish post, so recycling runs on the main thread once finish has
            // been handled.
            handler.post {
                resizeBitmap.recycle()
            }

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun finish() {
        super.finish()

        // Only the rotated source temp file is deleted; the crop file stays for the helper's map.
        if (mImageCaptureUri != null) {
            ImageUtils.deleteTempImageFile(mImageCaptureUri)
        }
        mCropImage.clear()
    }

    /**
     * Records no tracking data for this screen.
     */
    override fun recodeReferer(setTrackingData: Boolean) {

    }

    companion object {

        fun startBackgroundJob(job: Runnable) {
            // Each call starts a new unpooled thread that runs the job once.
            Thread(job).start()
        }
    }
}
