/*
 * Each callback is fed by a bridge call from the player page, except onMuteChange, which the
 * player sends itself when muted or unmuted from code.
 */
package net.sytador.common.views.video.youtube

import net.sytador.common.views.video.youtube.constant.PlayerError
import net.sytador.common.views.video.youtube.constant.PlayerState

/**
 * Events of the YouTube player, delivered on the main thread to every listener added to it.
 */
interface YouTubePlayerListener {
    /**
     * The player is ready for commands.
     */
    fun onReady(youTubePlayer: YouTubePlayer)

    /**
     * Page state codes outside the player's mapping arrive as PlayerState.UNKNOWN.
     */
    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState)

    /**
     * Playback position in seconds, reported repeatedly while playing.
     */
    fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)

    fun onError(youTubePlayer: YouTubePlayer, error: PlayerError)

    /**
     * Sent with the video id and URL each time playback starts. A duration that does not parse as
     * a number arrives as 0.
     */
    fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float)

    /**
     * Share of the video loaded so far, from 0 to 1.
     */
    fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float)

    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)

    fun onApiChange(youTubePlayer: YouTubePlayer)

    fun onVideoUrl(youTubePlayer: YouTubePlayer, videoUrl: String)

    /**
     * Sent when mute() or unMute() is called on the player.
     */
    fun onMuteChange(mute: Boolean)
}
