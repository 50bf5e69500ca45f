/*
 * Turns both YouTube and ExoPlayer callbacks into two hooks, onPlayerStateChange and
 * onPlayerMuteChange, so one subclass can follow either backend. QooPlayerView.addListener
 * registers the same instance with both players. The other YouTube callbacks either do nothing or
 * only write a debug log.
 */
package net.sytador.common.views.video

import com.google.android.exoplayer2.Player

import net.sytador.common.utils.DevLog
import net.sytador.common.views.video.youtube.YouTubePlayer
import net.sytador.common.views.video.youtube.YouTubePlayerListener
import net.sytador.common.views.video.youtube.constant.PlayerError
import net.sytador.common.views.video.youtube.constant.PlayerState

abstract class VideoPlayerListener : YouTubePlayerListener, Player.Listener {

    override fun onReady(youTubePlayer: YouTubePlayer) {

    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // YouTube states other than these four produce no callback.
        when (state) {
            PlayerState.BUFFERING -> onPlayerStateChange(QooPlayerState.BUFFERING)
            PlayerState.PLAYING -> onPlayerStateChange(QooPlayerState.PLAYING)
            PlayerState.PAUSED -> onPlayerStateChange(QooPlayerState.PAUSED)
            PlayerState.ENDED -> onPlayerStateChange(QooPlayerState.ENDED)
            else -> {}
        }
    }

    override fun onMuteChange(mute: Boolean) {
        onPlayerMuteChange(mute)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // ExoPlayer READY and IDLE are not forwarded here; PLAYING and PAUSED come from the two
        // callbacks below instead.
        when (playbackState) {
            Player.STATE_BUFFERING -> onPlayerStateChange(QooPlayerState.BUFFERING)
            Player.STATE_ENDED -> onPlayerStateChange(QooPlayerState.ENDED)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // A change to not playing sends nothing here; pauses are reported through playWhenReady
        // instead.
        if (isPlaying) onPlayerStateChange(QooPlayerState.PLAYING)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Every reason for clearing playWhenReady is treated the same and reported as PAUSED.
        if (!playWhenReady) onPlayerStateChange(QooPlayerState.PAUSED)
    }

    override fun onVolumeChanged(volume: Float) {
        // Only a volume of exactly zero counts as muted; a volume of 0.5 is reported as unmuted.
        onPlayerMuteChange(volume == 0f)
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        DevLog.devLog("chul", "[YouTubePlayerListener] onError : $error")
    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {
        DevLog.devLog("chul", "[YouTubePlayerListener] onApiChange")
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {

    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {

    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {

    }

    override fun onVideoUrl(youTubePlayer: YouTubePlayer, videoUrl: String) {

    }

    abstract fun onPlayerStateChange(state: QooPlayerState)

    abstract fun onPlayerMuteChange(mute: Boolean)
}
