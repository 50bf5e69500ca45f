/*
 * Places on-screen play, pause, and mute controls over a YouTubePlayerView and connects them to a
 * YouTubePlayer. The init block inflates the layout into the player view and hands the container
 * to a FadeViewHelper, which it registers as a player listener. Button clicks call player
 * commands, and the listener callbacks decide which buttons are visible. Init registers only the
 * fade helper, so this controller reacts to state and mute events only once it is itself added as
 * a listener.
 */
package net.sytador.common.views.video.youtube

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import net.sytador.common.R
import net.sytador.common.views.video.youtube.constant.PlayerError
import net.sytador.common.views.video.youtube.constant.PlayerState

@SuppressLint("ClickableViewAccessibility")
class YouTubeController(
        youtubePlayerView: YouTubePlayerView,
        private val youtubePlayer: YouTubePlayer) : YouTubePlayerListener {

    private val panel: View
    private val container: ConstraintLayout
    private val playButton: ImageButton
    private val pauseButton: ImageButton
    private val muteButton: ImageButton
    private val unMuteButton: ImageButton
    /**
     * Once setUnClickAbleController sets this to false, onStateChange stops swapping play and
     * pause. Nothing in this class sets it back to true.
     */
    private var isPlayControllerShow: Boolean = true

    private val fadeViewHelper: FadeViewHelper

    init {
        // When given a parent, View.inflate attaches the layout to youtubePlayerView and returns
        // that parent. The lookups below therefore search the whole player view.
        val view: View = View.inflate(youtubePlayerView.context, R.layout.view_youtube_controller, youtubePlayerView)

        panel = view.findViewById(R.id.controller_panel)
        container = view.findViewById(R.id.controller_container)
        playButton = view.findViewById(R.id.controller_play_button)
        pauseButton = view.findViewById(R.id.controller_pause_button)
        muteButton = view.findViewById(R.id.controller_mute)
        unMuteButton = view.findViewById(R.id.controller_unmute)

        fadeViewHelper = FadeViewHelper(container)

        youtubePlayer.addListener(fadeViewHelper)

        setupClickListener()
    }

    private fun setupClickListener() {
        playButton.setOnClickListener { youtubePlayer.play() }
        pauseButton.setOnClickListener { youtubePlayer.pause() }
        // updateMuteUI shows muteButton while muted, so tapping it unmutes. unMuteButton is the
        // reverse case.
        muteButton.setOnClickListener { youtubePlayer.unMute() }
        unMuteButton.setOnClickListener { youtubePlayer.mute() }
        panel.setOnClickListener { fadeViewHelper.toggleVisibility() }
    }

    private fun updatePlayPauseUI(isPlaying: Boolean) {
        updateVisibility(playButton, !isPlaying)
        updateVisibility(pauseButton, isPlaying)
    }

    private fun hidePlayPauseUI() {
        updateVisibility(playButton, false)
        updateVisibility(pauseButton, false)
    }

    private fun updateMuteUI(isMute: Boolean) {
        updateVisibility(muteButton, isMute)
        updateVisibility(unMuteButton, !isMute)
    }

    private fun updateVisibility(button: ImageButton, isShow: Boolean) {
        // GONE rather than INVISIBLE, so hidden buttons take no layout space.
        button.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun getPanel(): View {
        return panel
    }

    /**
     * The next onStateChange shows one of the buttons again unless setUnClickAbleController was
     * called.
     */
    fun hideController() {
        hidePlayPauseUI()
    }

    fun setUnClickAbleController() {
        isPlayControllerShow = false
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {}

    /**
     * PLAYING shows pause and hides play, and every other state shows play. For BUFFERING, the
     * first branch shows play, then the when block hides both, so the order of these two steps
     * matters.
     */
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        if (isPlayControllerShow) {
            updatePlayPauseUI(state == PlayerState.PLAYING)
        }

        // While buffering neither play nor pause is offered
        when (state) {
            PlayerState.BUFFERING -> {
                hidePlayPauseUI()
            }
            else -> {}
        }
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}

    /**
     * If muted is true, muteButton is shown and unMuteButton is hidden.
     */
    override fun onMuteChange(mute: Boolean) {
        updateMuteUI(mute)
    }

    override fun onVideoUrl(youTubePlayer: YouTubePlayer, videoUrl: String) {
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
    }

}
