/*
 * Builds a preview from a file that ImageUtils.getVideoFile produces from the intent's data URI,
 * shows its thumbnail, then deletes that file whether or not the thumbnail worked. If the file
 * does not exist, an error dialog appears and closes the activity. The play button passes the
 * original URI to another app. Okay returns that URI with RESULT_OK, and cancel returns
 * RESULT_CANCELED.
 */
package net.sytador.common.activitys

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

import net.sytador.common.R
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.LanguageContextWrapper

/**
 * Shows a thumbnail of the given video and lets the user play, accept or cancel it.
 */
class VideoInfoActivity : Activity(), View.OnClickListener {

    /**
     * Nullable views are set in onCreate, and onClick tells the buttons apart by reference.
     */
    private var mImageView: ImageView? = null
    private var mBtnPlay: ImageButton? = null
    private var mBtnCancel: Button? = null
    private var mBtnOkay: Button? = null

    /**
     * Holds the launch URI so that play and okay both use it; it is null if the intent had no
     * data.
     */
    private var mVideoUri: Uri? = null

    /**
     * Resources and strings this activity loads are resolved through the context that
     * LanguageContextWrapper.wrap returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_info)

        mImageView = findViewById(R.id.image_view)
        mBtnCancel = findViewById(R.id.btn_cancel)
        mBtnOkay = findViewById(R.id.btn_okay)

        mBtnPlay = findViewById(R.id.btn_play)

        mBtnPlay?.setOnClickListener(this)
        mBtnCancel?.setOnClickListener(this)
        mBtnOkay?.setOnClickListener(this)

        val data = intent.data
        mVideoUri = data

        val videoFile = ImageUtils.getVideoFile(this, data)
        if (videoFile.exists()) {
            try {
                var bitmap: Bitmap? = null
                // Before Q the path-based call with MINI_KIND is used. From Q on, the File
                // overload is asked for a screen-sized thumbnail, for example 1080×2340.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    bitmap = ThumbnailUtils.createVideoThumbnail(videoFile.path, MediaStore.Video.Thumbnails.MINI_KIND)
                } else {
                    val displayMetrics = resources.displayMetrics
                    val size = Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
                    bitmap = ThumbnailUtils.createVideoThumbnail(videoFile, size, CancellationSignal())
                }
                // onCreate already runs on the main thread, so this block runs at once. A null
                // bitmap leaves the image view empty.
                runOnUiThread {
                    bitmap?.let { mImageView?.setImageBitmap(it) }
                }
            } catch (e: Exception) {
                // A failure is only logged. No dialog appears and the buttons still work.
                e.printStackTrace()
            } finally {
                // The file is removed even when making the thumbnail failed.
                videoFile.delete()
            }

        } else {
            showErrorDialog()
        }
    }

    /**
     * Finishing without setResult means the caller receives the default RESULT_CANCELED.
     */
    private fun showErrorDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(getString(android.R.string.httpErrorBadUrl))

        builder.setPositiveButton(R.string.ok_text) { dialog, _ ->
            dialog.dismiss()
            finish()
        }
        builder.show()
    }

    override fun onClick(v: View) {
        if (v === mBtnCancel) {
            //cancel button click
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else if (v === mBtnOkay) {
            //Okay button click
            val intent = Intent()
            // The result carries only the URI the activity was launched with.
            intent.data = mVideoUri
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (v === mBtnPlay) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(mVideoUri, "video/*")
            startActivity(intent)
        }
    }
}
