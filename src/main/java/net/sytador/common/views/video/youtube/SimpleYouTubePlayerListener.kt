/*
 * Implements every callback with an empty body, so a subclass overrides only the events it
 * handles, and the rest are ignored when the player dispatches to it.
 */
package net.sytador.common.views.video.youtube

import net.sytador.common.views.video.youtube.constant.PlayerError
import net.sytador.common.views.video.youtube.constant.PlayerState

/**
 * YouTubePlayerListener whose callbacks do nothing, for listeners that need only a few of them.
 */
abstract class SimpleYouTubePlayerListener : YouTubePlayerListener {
    override fun onReady(youTubePlayer: YouTubePlayer) {}

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {}

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}

    override fun onApiChange(youTubePlayer: YouTubePlayer) {}

    override fun onVideoUrl(youTubePlayer: YouTubePlayer, videoUrl: String) {}

    /**
     * Has no player argument, as in the interface, because the player sends it from its own mute
     * and unMute calls.
     */
    override fun onMuteChange(mute: Boolean) {}
}
