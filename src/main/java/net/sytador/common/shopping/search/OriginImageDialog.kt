/*
 * Shows one image in a title-less dialog with a transparent background and a close button.
 * setImageUrl loads the bitmap through Glide, then sizes the bordered image view to the bitmap
 * scaled by the screen's scaledDensity. If that is larger than 90% of the screen, it is shrunk to
 * fit. A failed load dismisses the dialog if it is showing. The image view is bound in init, so
 * setImageUrl can be used as soon as the dialog is constructed.
 */
package net.sytador.common.shopping.search

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.min
import net.sytador.common.R
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.BorderImageView

class OriginImageDialog(private val mContext: Context) : Dialog(mContext) {
    private lateinit var originImageView: BorderImageView

    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_origin_image, null, false)

        originImageView = view.findViewById<BorderImageView>(R.id.origin_image)
        originImageView.setBorderVisible(true)

        val closeBtn = view.findViewById<ImageButton>(R.id.close_btn)
        closeBtn.setOnClickListener {
            dismiss()
        }
        // With a transparent window background, the inflated layout alone defines what is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature has to run before setContentView, or Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
    }

    fun setImageUrl(imageUrl: String?) {
        Qoo10GlideImageLoader.loadBitmapImage(mContext, imageUrl,
                object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        if (isShowing) {
                            dismiss()
                        }
                        // Returning false leaves Glide's normal failure handling for the target in
                        // place.
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        resource?.let {
                            val displayMetrics = mContext.resources.displayMetrics
                            val scaledDensity = displayMetrics.scaledDensity
                            // Bitmap pixels are multiplied by scaledDensity; for example, a
                            // 400x200 bitmap at scaledDensity 3.0 becomes 1200x600 before fitting.
                            val bitmapWidth = it.width * scaledDensity
                            val bitmapHeight = it.height * scaledDensity
                            val bitmapAspectRatio = bitmapWidth / bitmapHeight
                            // These are the fitting limits; on a 1080x1920 screen they are 972 by
                            // 1728.
                            val maxWidth = displayMetrics.widthPixels * 0.9
                            val maxHeight = displayMetrics.heightPixels * 0.9

                            var scaledWidth = bitmapWidth.toDouble()
                            var scaledHeight = bitmapHeight.toDouble()

                            // Fit the image within 90% of the screen, keeping its aspect ratio
                            if (scaledWidth > maxWidth || scaledHeight > maxHeight) {
                                // Images relatively wider than the fitting area are bound by width,
                                // the others by height. E.g. ratio 2.0 with maxWidth 972 gives
                                // 972x486, so neither side exceeds its limit.
                                if (bitmapAspectRatio >= maxWidth / maxHeight) {
                                    scaledWidth = maxWidth
                                    scaledHeight = scaledWidth / bitmapAspectRatio
                                } else {
                                    scaledHeight = maxHeight
                                    scaledWidth = scaledHeight * bitmapAspectRatio
                                }
                            }

                            // Fitting only ever shrinks, so the minimum equals the fitted size,
                            // truncated to whole pixels; for example, 1200x600 becomes 972x486,
                            // and a 300x300 image that already fits stays 300x300.
                            val layoutWidth = min(bitmapWidth.toDouble(), scaledWidth).toInt()
                            val layoutHeight = min(bitmapHeight.toDouble(), scaledHeight).toInt()
                            originImageView.layoutParams = RelativeLayout.LayoutParams(layoutWidth, layoutHeight)
                            originImageView.setImageBitmap(it)
                        }
                        // Returning false lets Glide still deliver the bitmap to its own target
                        // after the view has been sized.
                        return false
                    }
                })
    }
}
