/*
 * A Glide transformation that scales a bitmap to the screen width while keeping its aspect ratio,
 * and draws it from the top into a screen-sized bitmap, cutting off whatever falls below.
 */
package net.sytador.common.shopping.main.guidebanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class TopCropBitmapTransformation(private var context: Context) : BitmapTransformation() {
    override fun transform(bitmapPool: BitmapPool, original: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val width = original.width
        val height = original.height
        // On a 1080x1920 screen a 540x1200 image scales by 2 to 1080x2400, so its bottom 480
        // pixels are cut; outWidth and outHeight are not used.
        val scaleRatio = screenWidth.toFloat() / width
        val rect = RectF(0f, 0f, screenWidth.toFloat(), height * scaleRatio)
        val resultBitmap = bitmapPool[screenWidth, screenHeight, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(resultBitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        canvas.drawBitmap(original, null, rect, paint)
        return resultBitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }
}
