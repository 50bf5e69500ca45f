/*
 * Declares the commands a video player accepts (playback, seeking, volume, loading or cueing by id
 * or URL) and the registration of YouTubePlayerListener callbacks, which controllers such as
 * YouTubeController depend on.
 */
package net.sytador.common.views.video.youtube

interface YouTubePlayer {
    fun play()

    fun pause()

    fun stop()

    fun resume()

    fun seekTo(time: Float)

    fun mute()

    fun unMute()

    fun setVolume(volumePercent: Int)

    fun loadOrCueVideo(canLoad: Boolean, videoId: String, currentSecond: Float)

    fun loadVideo(videoId: String, startSeconds: Float)

    fun loadVideoByUrl(videoUrl: String, startSeconds: Float)

    fun cueVideo(videoId: String, startSeconds: Float)

    fun cueVideoByUrl(videoUrl: String, startSeconds: Float)

    fun addListener(listener: YouTubePlayerListener): Boolean

    fun removeListener(listener: YouTubePlayerListener): Boolean
}
