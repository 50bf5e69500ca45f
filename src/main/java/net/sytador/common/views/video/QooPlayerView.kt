/*
 * Hosts an ExoPlayer-backed PlayerView and a YouTube player view in one layout, and shows only the
 * one that matches the current VideoType. Callers pass in an ExoPlayer through
 * initializeExoPlayer, pick a type with setVideoType, attach the player with setPlayer, and then
 * call prepare with a url. After that, play, pause, mute and reset go to whichever backend the
 * type selects. Both backends report to a single QooPlayerStateListener as READY, BUFFERING or
 * ENDED, and PlayerController listens to both so its controls follow playback.
 */
package net.sytador.common.views.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes

import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.views.video.youtube.SimpleYouTubePlayerListener
import net.sytador.common.views.video.youtube.YouTubePlayer
import net.sytador.common.views.video.youtube.YouTubePlayerListener
import net.sytador.common.views.video.youtube.YouTubePlayerView
import net.sytador.common.views.video.youtube.constant.PlayerState

import org.apache.commons.io.FilenameUtils

class QooPlayerView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs),
    LifecycleObserver, VideoPlayer {

    enum class VideoType {
        Qoo10,
        Youtube;

        companion object {
            fun getVideoType(type: String?) : VideoType {
                // Only a case-insensitive "YouTube" selects Youtube; any other string, including
                // empty or missing (null), falls back to Qoo10.
                return if ("YouTube".equals(type, ignoreCase = true)) Youtube else Qoo10
            }
        }
    }

    /**
     * Set by prepare for YouTube content and read again by onReady and reset, so an id stored
     * before the YouTube player is ready is still loaded once it becomes ready.
     */
    var youtubeVideoId = ""

    var viewEndStatePosition = -1

    private val exoPlayerView: PlayerView
    private val youTubePlayerView: YouTubePlayerView
    private val playerController: PlayerController

    private var exoPlayer: ExoPlayer? = null

    private var videoType = VideoType.Qoo10
    private var videoUrl = ""

    private var directOpen: Boolean = false
    var playerStateListener: QooPlayerStateListener? = null
    /**
     * Becomes true only when the YouTube player reports ready; nothing in this class sets it for
     * ExoPlayer.
     */
    var canPlay = false

    /**
     * Null until onReady delivers the player, so YouTube calls made before then are skipped
     * through the safe calls.
     */
    var youTubePlayer: YouTubePlayer? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_qoo_player, this, true)
        exoPlayerView = findViewById(R.id.exo_player_view)
        youTubePlayerView = findViewById(R.id.youtube_player_view)
        // PlayerController gets this view both as its parent and as its VideoPlayer; it and its
        // fadeViewHelper are added as YouTube listeners here and as ExoPlayer listeners in
        // initializeExoPlayer.
        playerController = PlayerController(this, this)

        youTubePlayerView.addListener(playerController)
        youTubePlayerView.addListener(playerController.fadeViewHelper)

        setupPlayerView()
        setupYoutubePlayerView()
    }

    fun addListener(listener: VideoPlayerListener) {
        youTubePlayerView.addListener(listener)
        // ExoPlayer only receives the listener if initializeExoPlayer has already run; a listener
        // added before that reaches the YouTube view alone.
        exoPlayer?.addListener(listener)
    }

    private fun setupPlayerView() {
        exoPlayerView.controllerAutoShow = false
        exoPlayerView.useController = false
    }

    private fun setupYoutubePlayerView() {
        youTubePlayerView.initialize({ youTubePlayer ->
            youTubePlayer.addListener(object : SimpleYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    canPlay = true
                    this@QooPlayerView.youTubePlayer = youTubePlayer
                    // Starts muted, in line with the zero volume that initializeExoPlayer gives
                    // ExoPlayer.
                    youTubePlayer.mute()

                    if (youtubeVideoId.isNotEmpty()) {
                        youTubePlayer.loadVideo(youtubeVideoId, 0f)
                    }
                    playerStateListener?.onStateChange(QooPlayerState.READY)
                }

                override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                    when (state) {
                        PlayerState.BUFFERING -> playerStateListener?.onStateChange(QooPlayerState.BUFFERING)
                        PlayerState.ENDED -> playerStateListener?.onStateChange(QooPlayerState.ENDED)
                        else -> {}
                    }
                }
            })
        })
    }

    private fun updatePlayerViewUI() {
        if (videoType == VideoType.Youtube) {
            exoPlayerView.visibility = View.GONE
            youTubePlayerView.visibility = View.VISIBLE
        } else {
            exoPlayerView.visibility = View.VISIBLE
            youTubePlayerView.visibility = View.GONE
        }
    }

    fun getPlayButton() = playerController.playButton()

    fun getPauseButton() = playerController.pauseButton()

    fun getCartButton() = playerController.cartButton()

    fun addPlayerListener(listener: QooPlayerStateListener) {
        // Replaces any earlier listener, so only one state listener is held at a time.
        playerStateListener = listener
    }

    fun initializeExoPlayer(player: ExoPlayer) {
        player.addListener(exoPlayerListener)
        player.addListener(playerController)
        player.addListener(playerController.fadeViewHelper)
        player.volume = 0f
        exoPlayer = player
    }

    fun addExoPlayerListener(playerListener: Player.Listener) {
        exoPlayer?.addListener(playerListener)
    }

    fun addYouTubePlayerListener(youTubePlayerListener: YouTubePlayerListener) {
        youTubePlayerView.addListener(youTubePlayerListener)
    }

    fun releaseExoPlayer() {
        exoPlayer?.release()
        // Clearing the field turns later play, pause, prepare and reset calls on the ExoPlayer
        // path into no-ops until initializeExoPlayer runs again.
        exoPlayer = null
    }

    fun releaseYouTubePlayer() {
        youTubePlayerView.release()
    }

    private val exoPlayerListener = object: Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> playerStateListener?.onStateChange(QooPlayerState.READY)
                Player.STATE_ENDED -> playerStateListener?.onStateChange(QooPlayerState.ENDED)
            }
        }
    }

    fun setDirectOpen(open: Boolean, container: View) {
        directOpen = open
        playerController.setControllerClickable(!directOpen)
    }

    fun setVideoType(type: VideoType) {
        videoType = type
        updatePlayerViewUI()
    }

    fun isYoutubeType(): Boolean = videoType == VideoType.Youtube

    fun setPlayer() {
        // Attaches only for non-YouTube types; mute and unMute reach ExoPlayer through this
        // attached player, so before this runs they leave its volume unchanged.
        if (videoType != VideoType.Youtube) exoPlayerView.player = exoPlayer
    }

    fun prepare(url: String) {
        // An empty url leaves the current video and the mute state untouched.
        if (url.isEmpty()) return

        mute()
        if (videoType == VideoType.Youtube) {
            // The id is stored even while youTubePlayer is still null, so onReady can load it
            // later.
            youtubeVideoId = AppUtils.getYouTubeVideoId(url)
            youTubePlayer?.loadVideo(youtubeVideoId, 0f)
        } else {
            exoPlayer?.let { exoplayer ->
                val mediaItem = buildMediaItem(url)
                exoPlayer?.setMediaItem(mediaItem)
                exoPlayer?.prepare()
                exoPlayer?.play()
                // videoUrl is kept only when a player exists, and reset rebuilds the media item
                // from it.
                videoUrl = url
            }
        }
    }

    private fun buildMediaItem(url: String): MediaItem {
        // Only an exact lowercase "m3u8" extension gets the HLS MIME type set explicitly; other
        // urls, such as "clip.mp4", go through fromUri and leave the format to ExoPlayer.
        return if ("m3u8" == FilenameUtils.getExtension(url))
            MediaItem.Builder()
                .setUri(Uri.parse(url))
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .build()
        else
            MediaItem.fromUri(url)
    }

    fun hideController() {
        if (videoType == VideoType.Youtube) {
            youTubePlayerView.getController().hideController()
        }
    }

    fun releasePlayer() {
        // Detaches ExoPlayer from the view without releasing it; releaseExoPlayer does the
        // release.
        exoPlayerView.player = null
    }

    override fun play() {
        if (videoType == VideoType.Youtube) {
            youTubePlayer?.play()
        } else {
            exoPlayer?.play()
        }
    }

    override fun pause() {
        if (videoType == VideoType.Youtube) {
            youTubePlayer?.pause()
        } else {
            exoPlayer?.pause()
        }
    }

    override fun mute() {
        youTubePlayer?.mute()

        exoPlayerView.player?.volume = 0f
    }

    override fun unMute() {
        youTubePlayer?.unMute()

        exoPlayerView.player?.volume = 1f
    }

    /**
     * Restarts the current video from the beginning: YouTube reloads at 0 seconds, and ExoPlayer
     * re-prepares the stored videoUrl.
     */
    fun reset() {
        if (videoType == VideoType.Youtube) {
            youTubePlayer?.loadVideo(youtubeVideoId, 0f)
        } else {
            exoPlayer?.let { exoplayer ->
                val mediaItem = buildMediaItem(videoUrl)
                exoPlayer?.setMediaItem(mediaItem)
                exoPlayer?.prepare()
                exoPlayer?.play()
            }
        }
    }

    /**
     * Converts ExoPlayer's position from milliseconds to seconds, so 2500 becomes 2.5; with no
     * player the result is 0.
     */
    fun getExoPlayerCurrentTime(): Float {
        val time = (exoPlayer?.currentPosition ?: 0L).toFloat()
        return if (time > 0) time * 0.001f else time
    }

    fun getPlayerScreenPanel() = playerController.screenPanel()

    fun resetScreenPanelClickListener() {
        playerController.resetScreenPanelClickListener()
    }

    fun setLifecycle(lifecycle: Lifecycle) {
        // Registration is required before the ON_RESUME, ON_STOP and ON_DESTROY handlers below
        // will run.
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        youTubePlayer?.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        // Both players are paused whatever the current type, since only one of them is active.
        youTubePlayer?.pause()
        exoPlayer?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // After this, ExoPlayer playback needs a new initializeExoPlayer call before it works
        // again.
        releaseExoPlayer()
        releaseYouTubePlayer()
    }

}
