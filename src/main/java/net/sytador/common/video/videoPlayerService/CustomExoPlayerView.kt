/*
 * Hosts an ExoPlayer video surface inside an aspect-ratio frame, with a shutter, subtitles, a
 * thumbnail and a playback control overlay, and passes most chat, banner and live-event calls
 * straight to that overlay. The init block inflates the layout, finds the child views and inserts
 * a SurfaceView into the frame. setPlayer then binds a player to that surface and registers the
 * inner listener. The listener handles size, state, error, cue and first-frame events, and
 * switches between portrait and landscape layouts using orientation and full-screen flags shared
 * through VideoPlayerManager's singleton. Whether the controls show depends on useController, the
 * player's state and controllerShowTimeoutMs.
 */
package net.sytador.common.video.videoPlayerService

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.video.VideoSize

import java.text.ParseException

import net.sytador.common.R
import net.sytador.common.qms.chat.message.MessageInfo
import net.sytador.common.video.videoPlayerService.data.GoodsInfo
import net.sytador.common.video.videoPlayerService.data.LiveForumOnAirMemberInfo

class CustomExoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "PlayerView"
    }

    /**
     * One listener instance, so setPlayer can remove from the previous player exactly the listener
     * it added.
     */
    private val componentListener: ComponentListener
    private val layout: AspectRatioFrameLayout
    /**
     * Covers the surface: shown when no player is set, hidden once the first frame is rendered.
     */
    private val shutterView: View
    private val subtitleLayout: SubtitleView

    /**
     * Always created as a SurfaceView in init, so setPlayer takes its setVideoSurfaceView branch.
     */
    val videoSurfaceView: View
    private var player: ExoPlayer? = null
    private val backView: CustomPlaybackControlView
    private val thumbImage: ImageView
    /**
     * INVISIBLE keeps its space for landscape video in full screen or with the keyboard hidden;
     * GONE removes it for portrait video or while the keyboard shows.
     */
    private val landViewDummy: View
    /**
     * Auto-hide delay given to the control view by maybeShowController while playback is active;
     * init sets it to the control view's default.
     */
    var controllerShowTimeoutMs = 0
    var useController = true
        /**
         * When enabled the control view is attached to the current player; when disabled it is
         * hidden and detached from the player.
         */
        set(value) {
            // Setting the same value returns early, so the control view is not bound again or
            // hidden again.
            if (field == value) {
                return
            }
            field = value
            if (value) {
                backView.player = player
            } else {
                backView.hide()
                backView.player = null
            }
        }

    /**
     * Its top padding equals the cutout height passed to setDisplayCutout.
     */
    private val displayCutoutArea: FrameLayout

    private var gestureDetector: GestureDetector? = null

    private inner class ComponentListener : Player.Listener {
        // Player.Listener implementation
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Width times pixel ratio over height: 1920x1080 with square pixels gives about 1.78.
            // A zero height falls back to 1 instead of dividing by zero.
            layout!!.setAspectRatio(if (videoSize.height == 0) 1f else videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height)
            // The layout changes only when the reported size contradicts the shared flag. For
            // example, a 720x1280 frame while isLandVideo is true flips to portrait. A square
            // frame changes nothing in either branch.
            if (VideoPlayerManager.getInstance().isLandVideo) {
                if (videoSize.width < videoSize.height) {
                    VideoPlayerManager.getInstance().isLandVideo = false
                    // Portrait layout: the frame fills the parent, centred, in FIT mode. The
                    // thumbnail takes the same params so it lines up with the video.
                    val params = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                    )
                    params.gravity = Gravity.CENTER
                    layout.layoutParams = params
                    layout.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    thumbImage.layoutParams = params
                    landViewDummy.visibility = GONE
                }
            } else {
                if (videoSize.width > videoSize.height) {
                    VideoPlayerManager.getInstance().isLandVideo = true
                    // Landscape layout: full width with the height from content. FIXED_WIDTH makes
                    // the frame's height follow the aspect ratio set above.
                    val params = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                    )
                    // Outside full screen the dummy view's visibility is left unchanged.
                    if (VideoPlayerManager.getInstance().isFullScreen) {
                        landViewDummy.visibility = INVISIBLE
                    }
                    layout.layoutParams = params
                    layout.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                    thumbImage.layoutParams = params
                }
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
            // The thumbnail is hidden and isGoMain cleared only when playback is both requested
            // and ready. Buffering or paused states leave the thumbnail shown.
            if (playWhenReady && state == Player.STATE_READY) {
                //view state change.
                VideoPlayerManager.getInstance().isGoMain = false
                thumbImage.visibility = GONE
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Log.e(TAG, "onPlayerError " + error.errorCode)
            // A PlaybackException that is not an ExoPlaybackException gives a null type and
            // matches no branch, so only source errors get a retry. All other errors are just
            // logged.
            when ((error as? ExoPlaybackException)?.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    Log.e(TAG, "TYPE_SOURCE: " + error.errorCodeName)
                    // retry the current video shortly after the failure
                    postDelayed({
                        try {
                            val videoUrl: String = VideoPlayerManager.getInstance().videoUrl
                            VideoPlayerManager.getInstance().initializePlayer(videoUrl, 0, false)
                            Log.e(TAG, "onPlayerError posts 200 ms play again  / $videoUrl")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 200)
                }
            }
        }

        /**
         * Has no override modifier, so the player does not call it through the listener interface.
         */
        fun onVideoTracksDisabled() {
            shutterView.visibility = VISIBLE
        }

        /**
         * Loading, discontinuity, repeat, shuffle, parameter and track callbacks are empty and
         * change no view.
         */
        @Deprecated("Deprecated in Java")
        override fun onLoadingChanged(isLoading: Boolean) {}

        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(reason: Int) {}

        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

        override fun onTracksChanged(tracks: Tracks) {}

        override fun onCues(cues: List<Cue>) {
            subtitleLayout.setCues(cues)
        }

        /**
         * The shutter stays over the surface until a frame has actually been drawn.
         */
        override fun onRenderedFirstFrame() {
            shutterView.visibility = GONE
        }
    }

    fun getPlayer(): ExoPlayer? {
        return player
    }

    /**
     * Passing the same instance returns early. The old player loses the listener and the surface
     * before the new one is bound, so its events and frames stop reaching this view. A null player
     * shows the shutter and hides the controls.
     */
    fun setPlayer(player: ExoPlayer?) {
        if (this.player === player) {
            return
        }
        if (this.player != null) {
            this.player!!.removeListener(componentListener)
            this.player!!.setVideoSurface(null)
        }
        this.player = player
        // The control view gets the player only when controls are enabled; otherwise its player is
        // left as is.
        if (useController) {
            backView.player = player
        }
        if (player != null) {
            if (videoSurfaceView is TextureView) {
                player.setVideoTextureView(videoSurfaceView)
            } else if (videoSurfaceView is SurfaceView) {
                player.setVideoSurfaceView(videoSurfaceView)
            }
            player.addListener(componentListener)
            // Not forced: the controls appear only if playback is idle, ended or paused, or if
            // they are already open with no timeout.
            maybeShowController(false)
        } else {
            shutterView.visibility = VISIBLE
            backView.hide()
        }
    }

    /**
     * Clears the control view's messages before releasing the player.
     */
    fun stopPlay() {
        backView.removeAllMessage()
        releasePlayer()
    }

    /**
     * Release, then null, so later calls such as getCurrentPos see no player and return 0.
     */
    private fun releasePlayer() {
        if (player != null) {
            player!!.release()
            player = null
        }
    }

    fun getCurrentPos(): Long {
        return if (player != null) {
             this.player!!.getCurrentPosition()
        } else {
            0
        }
    }

    fun setControllerForSmall(isSmall: Boolean) {
        backView?.setControllerForSmall(isSmall)
    }

    /**
     * Sets the listener first, then initialises the control view.
     */
    fun setControlListener(controlListener: CustomControlListener?) {
        backView?.setManagerListener(controlListener)
        backView?.init()
    }

    fun showControlView() { backView?.show() }
    fun editTextHasFocus(): Boolean {
        return if (backView != null) {
            backView?.editTextHasFocus()!!
        } else false
    }

    fun getMsgAdapter(): VideoPlayerMsgAdapter? {
        return if (backView != null) {
            backView?.getMsgAdapter()
        } else null
    }

    /**
     * The thumbnail stays visible until the player reports ready with playWhenReady set.
     */
    fun showThumbImage(url: String?) {
        thumbImage.visibility = VISIBLE
        Glide.with(context).load(url).into(thumbImage)
    }

    fun setIsLiveVideo(isLiveVideo: Boolean) {
        backView?.setIsLiveMode(isLiveVideo)
    }

    fun setMameEventUrl(url: String?) {
        backView?.setMameEventUrl(url)
    }

    fun setQuizLayoutVisible(isVisible: Boolean) {
        backView?.setQuizLayoutVisible(isVisible)
    }

    fun setRecommendLists(recommendGoodsList: ArrayList<GoodsInfo>) {
        backView?.setRecommendLists(recommendGoodsList)
    }

    fun setCouponCount(count: Int) {
        backView?.setCouponCount(count)
    }

    fun scrollDown() {
        backView?.scrollDown()
    }

    fun scrollPosition() {
        backView?.scrollPosition()
    }

    fun setPortKeyboardHeight(height: Int) {
        backView?.setPortKeyboardHeight(height)
    }
    fun setLandKeyboardHeight(height: Int) {
        backView?.setLandKeyboardHeight(height)
    }

    fun setTotalTime(time: String?) {
        backView?.setTotalTime(time)
    }

    fun setLiveTime(liveStartTime: String?) {
        backView?.setLiveTime(liveStartTime)
    }

    fun setViewLikeCnt(viewCnt: String?, likeCnt: String?, likeYn: String?) {
        backView?.setViewLikeCnt(viewCnt, likeCnt, likeYn)
    }

    fun setPinMsg(message: String?) {
        backView?.setPinMsg(message)
    }

    @Throws(ParseException::class)
    fun setProfile(info: LiveForumOnAirMemberInfo?) {
        backView?.setProfile(info)
    }

    fun setSellerYn(seller: Boolean) {
        backView?.setSellerYn(seller)
    }

    fun isShowKeyboardLayout(isShow: Boolean) {
        backView?.isShowKeyboardLayout(isShow)
    }

    fun getAnimationLayout(): View? {
        return backView?.getAnimationLayout()
    }

    fun getLikeView(): View? {
        return backView?.let { it.getLikeView() }
    }

    fun giftBoxEnable(enable: Boolean) {
        backView?.giftBoxEnable(enable)
    }

    /**
     * Assigns the recorded messages, then loads them, in that order.
     */
    fun setRecodedMsgList(messageInfos: ArrayList<MessageInfo>) {
        if (backView != null) {
            backView?.recodedMsgList = messageInfos
            backView?.loadMsgData()
        }
    }

    fun removeMsgData() {
        backView?.removeMsgData()
    }

    /**
     * A cutout of 80 px tells the control view about it and moves the cutout area's content down
     * 80 px.
     */
    fun setDisplayCutout(height: Int) {
        backView?.setDisplayCutout(height)
        displayCutoutArea.setPadding(0, height, 0, 0)
    }

    fun showBannerLayout(image: String, btnUrl: String? = null) {
        backView?.showBannerLayer(image, btnUrl)
    }

    fun closeBanner() {
        backView?.closeBanner()
    }

    /**
     * Acts only for landscape video. Requires the context to be a VideoPlayerActivity, because the
     * cast is unchecked. A shown keyboard locks portrait and removes the dummy view; a hidden
     * keyboard returns orientation to the sensor and restores the dummy as INVISIBLE.
     */
    fun isShowKeyboard(isShow: Boolean) {
        if (VideoPlayerManager.getInstance().isLandVideo) {
            if (isShow) {
                // 가로 영상 일때
                ((getContext()) as VideoPlayerActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                landViewDummy.visibility = GONE
            } else {
                // 가로 영상 일때
                ((getContext()) as VideoPlayerActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                landViewDummy.visibility = INVISIBLE
            }
        }
    }

    fun closeVideoActivity() {
        // as? yields null for any other context, so nothing is finished.
        val context = getContext() as? VideoPlayerActivity
        context?.finish()
    }

    /**
     * onVideoSizeChanged replaces this mode the next time the video's orientation flips.
     */
    fun setResizeMode(resizeMode: Int) {
        layout.resizeMode = resizeMode
    }

    fun setControllerVisibilityListener(listener: CustomPlaybackControlView.VisibilityListener?) {
        backView.setVisibilityListener(listener)
    }

    fun setRewindIncrementMs(rewindMs: Int) {
        backView.setRewindIncrementMs(rewindMs)
    }

    fun setFastForwardIncrementMs(fastForwardMs: Int) {
        backView.setFastForwardIncrementMs(fastForwardMs)
    }

    /**
     * Every event goes to the gesture detector. The view claims only ACTION_DOWN, and only when
     * controls are enabled and a player is bound, so it then receives the rest of that gesture.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(ev)
        return useController && player != null && ev.actionMasked == MotionEvent.ACTION_DOWN
    }

    /**
     * Trackball input forces the controls open whenever they are in use.
     */
    override fun onTrackballEvent(ev: MotionEvent): Boolean {
        if (!useController || player == null) {
            return false
        }
        maybeShowController(true)
        return true
    }

    /**
     * Hides the controls when hideView is false; otherwise it forces them to show.
     */
    fun hidePlayUI() {
        if (!backView.hideView) {
            backView.hide()
        } else {
            maybeShowController(true)
        }
    }

    /**
     * Example: a paused player (playWhenReady false) counts as closed, so the timeout becomes 0
     * and the controls show without auto-hiding. While playing, the timeout is
     * controllerShowTimeoutMs, and the controls show only if forced or already open with a
     * non-positive timeout.
     */
    private fun maybeShowController(isForced: Boolean) {
        if (!useController || player == null) {
            return
        }
        val isOpened = backView!!.isVisible && backView!!.showTimeoutMs <= 0
        val isClosed = player!!.getPlaybackState() == Player.STATE_IDLE || player!!.getPlaybackState() == Player.STATE_ENDED ||
                (!player!!.getPlayWhenReady())
        backView!!.showTimeoutMs = if (isClosed) 0 else controllerShowTimeoutMs
        if (isForced || isClosed || isOpened) {
            backView!!.show()
        }
    }

    private class SingleTapConfirm : GestureDetector.SimpleOnGestureListener() {
        /**
         * Reports every single tap-up as handled.
         */
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Inflation must come before every findViewById. The control view is shown and given default
     * rewind, fast-forward and timeout values before any player is set.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.custom_player_view, this)
        componentListener = ComponentListener()
        layout = findViewById(R.id.video_frame)
        shutterView = findViewById(R.id.shutter)
        subtitleLayout = findViewById(R.id.subtitles)
        subtitleLayout.setUserDefaultStyle()
        subtitleLayout.setUserDefaultTextSize()
        backView = findViewById(R.id.control)
        backView.show()
        backView.setRewindIncrementMs(CustomPlaybackControlView.DEFAULT_REWIND_MS)
        backView.setFastForwardIncrementMs(CustomPlaybackControlView.DEFAULT_FAST_FORWARD_MS)
        controllerShowTimeoutMs = CustomPlaybackControlView.DEFAULT_SHOW_TIMEOUT_MS

        videoSurfaceView = SurfaceView(context)
        videoSurfaceView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        thumbImage = findViewById(R.id.thumbnail_image)
        landViewDummy = findViewById(R.id.land_view_dummy)
        displayCutoutArea = findViewById(R.id.display_cutout_area)

        gestureDetector = GestureDetector(context, SingleTapConfirm())
        // The starting layout follows the shared isLandVideo flag, matching onVideoSizeChanged,
        // and is applied only when the host is VideoPlayerActivity. Other contexts keep the
        // inflated layout params.
        if (context is VideoPlayerActivity) {
            // 가로 영상일때 비율처리를 위함
            if (VideoPlayerManager.getInstance().isLandVideo) {
                val params = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT)
                if (VideoPlayerManager.getInstance().isFullScreen) {
                    landViewDummy.visibility = INVISIBLE
                }
                layout.layoutParams = params
                layout.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                thumbImage.layoutParams = params
            } else {
                val params = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT)
                params.gravity = Gravity.CENTER
                layout.layoutParams = params
                layout.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                thumbImage.layoutParams = params
            }
        }
        // Index 0 places the surface beneath the frame's other children, so shutter and subtitles
        // draw over the video.
        layout.addView(videoSurfaceView, 0)
    }
}
