/*
 * Previews a video given as the launching intent's data URI and returns the user's choice to the
 * caller. The confirm button sends the URI back with RESULT_OK, cancel returns RESULT_CANCELED,
 * and play hands the URI to another app for viewing.
 */
package net.sytador.common.camera.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.Qoo10GlideImageLoader

class VideoOverviewActivity : AppCompatActivity(), View.OnClickListener {
    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped before the activity uses it, so resources loaded here resolve
        // through the wrapped context.
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    private var mImageView: AppCompatImageView? = null
    private var mBtnCancel: AppCompatImageView? = null
    private var mBtnOkay: AppCompatTextView? = null
    private var mBtnPlay: AppCompatImageView? = null
    private var mVideoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_overview)
        mImageView = findViewById(R.id.image_view)
        mBtnCancel = findViewById(R.id.btn_cancel)
        mBtnOkay = findViewById(R.id.btn_okay)
        mBtnPlay = findViewById(R.id.btn_play)
        mBtnPlay?.setOnClickListener(this)
        mBtnCancel?.setOnClickListener(this)
        mBtnOkay?.setOnClickListener(this)
        mVideoUri = intent.data
        // The preview is loaded through the image loader from the URI's string form, with the
        // loading drawable given in its display options.
        Qoo10GlideImageLoader.displayImage(
                this@VideoOverviewActivity,
                mVideoUri.toString(),
                mImageView!!,
                ImageView.ScaleType.FIT_CENTER,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m)
        )
    }

    /**
     * Reports a bad URL; its only button closes the dialog and the activity together.
     */
    private fun showErrorDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(getString(android.R.string.httpErrorBadUrl))
        builder.setPositiveButton(R.string.ok_text) { dialog, which ->
            dialog.dismiss()
            finish()
        }
        builder.show()
    }

    override fun onClick(v: View) {
        // Clicked views are matched by identity against the stored references.
        if (v === mBtnCancel) {
            setResult(RESULT_CANCELED)
            finish()
        } else if (v === mBtnOkay) {
            val resultIntent = Intent()
            resultIntent.data = mVideoUri
            setResult(RESULT_OK, resultIntent)
            finish()
        } else if (v === mBtnPlay) {
            val i = Intent(Intent.ACTION_VIEW)
            i.setDataAndType(mVideoUri, "video/*")
            // Lets the receiving viewer read the URI, which it needs when the URI points into a
            // content provider it has no access to.
            i.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivity(i)
        }
    }
}
