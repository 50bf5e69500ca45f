/*
 * Stand-in for the APNG decoder of Kapng-Android (oupson.apng), which no registry here serves.
 * It reads an animated PNG from a raw resource itself: each frame is cut out of the file as a
 * plain PNG, decoded with BitmapFactory and drawn onto the canvas as the frame's blend and dispose
 * operations say; the frames become an AnimationDrawable shown in the ImageView. A PNG without
 * animation control becomes a single BitmapDrawable.
 */
package oupson.apng.decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.zip.CRC32

object ApngDecoder {

    /** Told on the main thread when a decode into a view has finished or failed. */
    interface Callback {
        fun onSuccess(drawable: Drawable)
        fun onError(error: Exception)
    }

    private val PNG_SIGNATURE = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Decodes the raw resource res off the main thread and shows it in imageView, the animation
     * running speed times as fast as the file says; then tells callback.
     */
    fun decodeApngAsyncInto(context: Context, res: Int, imageView: ImageView, speed: Float, callback: Callback) {
        // Only raw resources are read here; Kapng's decoder also takes files, URIs, URLs and
        // strings.
        val appContext = context.applicationContext ?: context
        Thread {
            try {
                val bytes = appContext.resources.openRawResource(res).use { it.readBytes() }
                val drawable = decode(appContext, bytes, speed)
                mainHandler.post {
                    imageView.setImageDrawable(drawable)
                    (drawable as? AnimationDrawable)?.start()
                    callback.onSuccess(drawable)
                }
            } catch (e: Exception) {
                mainHandler.post { callback.onError(e) }
            }
        }.start()
    }

    private class Chunk(val type: String, val data: ByteArray)

    private class FrameControl(
        val width: Int, val height: Int, val xOffset: Int, val yOffset: Int,
        val delayNum: Int, val delayDen: Int, val disposeOp: Int, val blendOp: Int
    )

    @Throws(IOException::class)
    private fun decode(context: Context, bytes: ByteArray, speed: Float): Drawable {
        val chunks = readChunks(bytes)
        val ihdr = chunks.firstOrNull { it.type == "IHDR" } ?: throw IOException("Not a PNG: no IHDR")
        val actl = chunks.firstOrNull { it.type == "acTL" }
        if (actl == null) {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("Cannot decode PNG")
            return BitmapDrawable(context.resources, bitmap)
        }
        val canvasWidth = ByteBuffer.wrap(ihdr.data, 0, 4).int
        val canvasHeight = ByteBuffer.wrap(ihdr.data, 4, 4).int
        val numPlays = ByteBuffer.wrap(actl.data, 4, 4).int
        // Chunks every frame's PNG needs besides its image data.
        val shared = chunks.filter { it.type == "PLTE" || it.type == "tRNS" || it.type == "gAMA" || it.type == "sRGB" || it.type == "iCCP" }

        val canvasBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(canvasBitmap)
        val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        val sourcePaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC) }
        val animation = AnimationDrawable()

        var control: FrameControl? = null
        val frameData = ByteArrayOutputStream()

        fun flushFrame() {
            val fc = control ?: return
            if (frameData.size() == 0) return
            val png = buildPng(ihdr.data, fc.width, fc.height, shared, frameData.toByteArray())
            val frame = BitmapFactory.decodeByteArray(png, 0, png.size) ?: throw IOException("Cannot decode an APNG frame")
            val previous = if (fc.disposeOp == 2) canvasBitmap.copy(Bitmap.Config.ARGB_8888, false) else null
            canvas.drawBitmap(frame, fc.xOffset.toFloat(), fc.yOffset.toFloat(), if (fc.blendOp == 0) sourcePaint else null)
            val shown = canvasBitmap.copy(Bitmap.Config.ARGB_8888, false)
            val den = if (fc.delayDen == 0) 100 else fc.delayDen
            val delayMs = (1000f * fc.delayNum / den / (if (speed > 0f) speed else 1f)).toInt().coerceAtLeast(1)
            animation.addFrame(BitmapDrawable(context.resources, shown), delayMs)
            when (fc.disposeOp) {
                1 -> canvas.drawRect(fc.xOffset.toFloat(), fc.yOffset.toFloat(), (fc.xOffset + fc.width).toFloat(), (fc.yOffset + fc.height).toFloat(), clearPaint)
                2 -> if (previous != null) canvas.drawBitmap(previous, 0f, 0f, sourcePaint)
            }
            frameData.reset()
        }

        for (chunk in chunks) {
            when (chunk.type) {
                "fcTL" -> {
                    flushFrame()
                    val b = ByteBuffer.wrap(chunk.data)
                    b.int // sequence number
                    control = FrameControl(b.int, b.int, b.int, b.int, b.short.toInt() and 0xFFFF, b.short.toInt() and 0xFFFF,
                        b.get().toInt(), b.get().toInt())
                }
                // The default image is a frame only when an fcTL came before it.
                "IDAT" -> if (control != null) frameData.write(chunk.data)
                "fdAT" -> frameData.write(chunk.data, 4, chunk.data.size - 4)
            }
        }
        flushFrame()
        if (animation.numberOfFrames == 0) {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("Cannot decode PNG")
            return BitmapDrawable(context.resources, bitmap)
        }
        // AnimationDrawable loops for ever or plays once; a count of plays above one plays once.
        animation.isOneShot = numPlays != 0
        return animation
    }

    @Throws(IOException::class)
    private fun readChunks(bytes: ByteArray): List<Chunk> {
        if (bytes.size < 8 || !bytes.copyOfRange(0, 8).contentEquals(PNG_SIGNATURE)) {
            throw IOException("Not a PNG")
        }
        val chunks = ArrayList<Chunk>()
        var offset = 8
        while (offset + 8 <= bytes.size) {
            val length = ByteBuffer.wrap(bytes, offset, 4).int
            val type = String(bytes, offset + 4, 4, Charsets.US_ASCII)
            if (length < 0 || offset + 12 + length > bytes.size) {
                throw IOException("Broken PNG chunk $type")
            }
            chunks.add(Chunk(type, bytes.copyOfRange(offset + 8, offset + 8 + length)))
            offset += 12 + length
            if (type == "IEND") break
        }
        return chunks
    }

    /** A PNG of one frame: the file's header with the frame's size, the shared chunks and its data. */
    private fun buildPng(ihdr: ByteArray, width: Int, height: Int, shared: List<Chunk>, data: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(PNG_SIGNATURE)
        val header = ihdr.copyOf()
        ByteBuffer.wrap(header).putInt(0, width).putInt(4, height)
        writeChunk(out, "IHDR", header)
        shared.forEach { writeChunk(out, it.type, it.data) }
        writeChunk(out, "IDAT", data)
        writeChunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun writeChunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val dos = DataOutputStream(out)
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        dos.writeInt(data.size)
        dos.write(typeBytes)
        dos.write(data)
        val crc = CRC32()
        crc.update(typeBytes)
        crc.update(data)
        dos.writeInt(crc.value.toInt())
    }
}
