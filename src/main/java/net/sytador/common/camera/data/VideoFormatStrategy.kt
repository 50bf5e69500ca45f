/*
 * Decides the transcoder's output tracks. The companion turns a page's size text into the limit.
 * createVideoOutputFormat returns null to keep the track, or an H.264 format at 30 fps with 0.1
 * bits per pixel per frame. createAudioOutputFormat always keeps the audio.
 */
package net.sytador.common.camera.data

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.text.TextUtils
import android.util.Log
import net.ypresto.androidtranscoder.format.MediaFormatExtraConstants
import net.ypresto.androidtranscoder.format.MediaFormatStrategy

/**
 * Output formats for the video transcoder before an upload: the video is scaled down, keeping its
 * aspect ratio, until its shorter side is no longer than the requested size; smaller videos and the
 * audio track pass through unchanged.
 */
class VideoFormatStrategy(private val shorterLength: Int) : MediaFormatStrategy {

    companion object {
        private const val TAG = "VideoFormatStrategy"

        /** Shorter side used when the page asks for no size. */
        const val DEFAULT_SHORTER_LENGTH = 720
        private const val FRAME_RATE = 30
        private const val I_FRAME_INTERVAL = 3
        private const val BITS_PER_PIXEL = 0.1

        /**
         * The strategy for a page's "videoSize" value: a length such as "720", or a size such as
         * "1280x720" whose shorter side is taken. An empty or unreadable value gives 720.
         */
        @JvmStatic
        fun getVideoFormatStrategy(videoSize: String?): VideoFormatStrategy {
            return VideoFormatStrategy(parseShorterLength(videoSize))
        }

        private fun parseShorterLength(videoSize: String?): Int {
            if (TextUtils.isEmpty(videoSize)) {
                return DEFAULT_SHORTER_LENGTH
            }
            // Every run of digits counts and the smallest positive one wins: "1280x720" gives 720,
            // while "0" or text without digits falls back to 720, and a run too long for an Int is
            // dropped.
            val lengths = Regex("\\d+").findAll(videoSize!!).mapNotNull { it.value.toIntOrNull() }.filter { it > 0 }.toList()
            return lengths.minOrNull() ?: DEFAULT_SHORTER_LENGTH
        }
    }

    override fun createVideoOutputFormat(inputFormat: MediaFormat): MediaFormat? {
        val width = inputFormat.getInteger(MediaFormat.KEY_WIDTH)
        val height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT)
        val shorter = minOf(width, height)
        // A shorter side equal to the limit also passes through, e.g. 1280x720 under 720.
        if (shorter <= shorterLength) {
            Log.d(TAG, "${width}x$height is within $shorterLength, pass-through")
            return null
        }
        // Encoders want sides that are multiples of 16.
        val scale = shorterLength.toDouble() / shorter
        // Example with a 540 limit: 1920x1080 scales by 0.5 to 960x540, and the height rounds down
        // to 528; the bitrate is 960 * 528 * 30 * 0.1 = 1,520,640. The floor of 16 keeps a side
        // above 0 when the limit is tiny.
        val outWidth = maxOf(16, (width * scale / 16).toInt() * 16)
        val outHeight = maxOf(16, (height * scale / 16).toInt() * 16)

        val format = MediaFormat.createVideoFormat(MediaFormatExtraConstants.MIMETYPE_VIDEO_AVC, outWidth, outHeight)
        format.setInteger(MediaFormat.KEY_BIT_RATE, (outWidth.toDouble() * outHeight * FRAME_RATE * BITS_PER_PIXEL).toInt())
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL)
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        return format
    }

    override fun createAudioOutputFormat(inputFormat: MediaFormat): MediaFormat? {
        return null
    }
}
