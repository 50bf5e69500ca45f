/*
 * Builds the playback control layer over a video: it inflates the controller layout into the given
 * parent, wires its buttons to VideoPlayer calls, and, as a VideoPlayerListener, swaps which
 * buttons are visible when playback or mute state changes. Tapping the panel shows or hides the
 * container through FadeViewHelper. The isPlayControllerShow flag decides whether state changes
 * update the play and pause buttons.
 */
package net.sytador.common.views.video

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout

import net.sytador.common.R
import net.sytador.common.views.video.youtube.FadeViewHelper

class PlayerController(parent: ViewGroup, private val player: VideoPlayer): VideoPlayerListener() {

    /**
     * Set through setControllerClickable; when false, state changes leave the play and pause
     * buttons as they are, except that buffering still hides both.
     */
    private var isPlayControllerShow = true

    // controller ui
    private val panel: View
    private val container: ConstraintLayout
    private val playButton: ImageButton
    private val pauseButton: ImageButton
    private val muteButton: ImageButton
    private val unMuteButton: ImageButton
    private val cartButton: ImageButton

    val fadeViewHelper: FadeViewHelper

    init {
        // With a non-null root, View.inflate attaches the layout to parent and returns parent, so
        // the lookups below search the whole parent hierarchy.
        val view = View.inflate(parent.context, R.layout.view_youtube_controller, parent)
        panel = view.findViewById(R.id.controller_panel)
        container = view.findViewById(R.id.controller_container)
        playButton = view.findViewById(R.id.controller_play_button)
        pauseButton = view.findViewById(R.id.controller_pause_button)
        muteButton = view.findViewById(R.id.controller_mute)
        unMuteButton = view.findViewById(R.id.controller_unmute)
        cartButton = view.findViewById(R.id.controller_add_to_cart)

        // Fading acts on the container, while taps are taken on the panel.
        fadeViewHelper = FadeViewHelper(container)

        setupClickListener()
    }

    private fun setupClickListener() {
        playButton.setOnClickListener {
            player.play()
        }

        pauseButton.setOnClickListener {
            player.pause()
        }

        // muteButton is shown while muted (see updateMuteUI), so pressing it unmutes; unMuteButton
        // does the reverse.
        muteButton.setOnClickListener {
            player.unMute()
        }

        unMuteButton.setOnClickListener {
            player.mute()
        }

        panel.setOnClickListener {
            fadeViewHelper.toggleVisibility()
        }
    }

    /**
     * Reinstalls the same toggle listener as setupClickListener, for use after a caller has
     * replaced the panel's listener through screenPanel().
     */
    fun resetScreenPanelClickListener() {
        panel.setOnClickListener {
            fadeViewHelper.toggleVisibility()
        }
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

    fun setControllerClickable(clickable: Boolean) {
        isPlayControllerShow = clickable
    }

    fun hideController() {
        hidePlayPauseUI()
    }

    // Getter
    fun screenPanel(): View = panel

    fun playButton(): ImageButton = playButton

    fun pauseButton(): ImageButton = pauseButton

    fun cartButton(): ImageButton = cartButton

    // VideoPlayerListener
    override fun onPlayerStateChange(state: QooPlayerState) {
        if(isPlayControllerShow)
            updatePlayPauseUI(state == QooPlayerState.PLAYING)

        // Runs after the play and pause update, so buffering hides both buttons even when the flag
        // is true; PLAYING shows pause, then BUFFERING hides both until the next state arrives.
        when (state) {
            QooPlayerState.BUFFERING -> {
                hidePlayPauseUI()
            }
            else -> { }

        }
    }

    override fun onPlayerMuteChange(mute: Boolean) {
        updateMuteUI(mute)
    }

    private fun updateVisibility(button: ImageButton, isShow: Boolean) {
        // GONE rather than INVISIBLE, so hidden buttons take no layout space.
        button.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
