/*
 * onBind builds the player window on the first bind and returns a binder through which the binding
 * side reaches this service; onUnbind and onDestroy both tear the window down. The view binding is
 * the only per-window state. isAttached records whether its root was actually added to the window
 * manager, since without the overlay permission it is built but not shown. The drag listener moves
 * the same layout params object that was used to add the view, and tells drags from taps.
 */
package net.sytador.common.video.videoPlayerService

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.appcompat.view.ContextThemeWrapper
import net.sytador.common.R
import net.sytador.common.databinding.VideoServiceBinding
import kotlin.math.abs

/**
 * The floating mini player of a live cast, bound by VideoPlayerManager when the player leaves full
 * screen. It shows its own player view over other apps (when the overlay permission is granted),
 * hands that view to the manager as the small player, can be dragged around, opens the full player
 * when tapped and stops the cast from its close area.
 */
class VideoPlayerService : Service() {

    companion object {
        /** Boolean extra: place the mini player at the bottom of the screen instead of the top. */
        const val POSITION = "POSITION"
        /** String extra: the cast's current quiz number; a positive one shows the quiz badge. */
        const val QUIZ_SEQ = "QUIZ_SEQ"

        private const val WIDTH_RATIO = 0.4f
    }

    inner class VideoPlayerBinder : Binder() {
        /**
         * Returns the service itself, so the bound side can call getPlayerView.
         */
        fun getService(): VideoPlayerService = this@VideoPlayerService
    }

    private val binder = VideoPlayerBinder()
    private var binding: VideoServiceBinding? = null
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * True only between a successful addView and the next removePlayerWindow; removeView and
     * updateViewLayout run only while it holds.
     */
    private var isAttached = false

    fun getPlayerView(): CustomExoPlayerView? = binding?.playerView

    override fun onBind(intent: Intent?): IBinder {
        // A bind while the window exists reuses it rather than adding a second overlay.
        if (binding == null) {
            createPlayerWindow(intent)
        }
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        removePlayerWindow()
        // Returning false asks for no onRebind call.
        return false
    }

    override fun onDestroy() {
        removePlayerWindow()
        super.onDestroy()
    }

    private fun createPlayerWindow(intent: Intent?) {
        // The service context carries no activity theme, so the layout is inflated through one
        // that applies AppTheme.
        val themed = ContextThemeWrapper(this, R.style.AppTheme)
        val viewBinding = VideoServiceBinding.inflate(LayoutInflater.from(themed))
        binding = viewBinding

        val manager = VideoPlayerManager.getInstance()
        // The manager gets the view before it is shown, and the view plays even if it is never
        // attached.
        manager.setVideoPlayerSmallView(viewBinding.playerView)

        // Badges: live while the cast is on air, quiz while a quiz is running.
        viewBinding.liveImage.visibility = if (manager.isLive) View.VISIBLE else View.GONE
        // A missing or non-numeric extra counts as 0, which hides the quiz badge.
        val quizSeq = intent?.getStringExtra(QUIZ_SEQ)?.toIntOrNull() ?: 0
        viewBinding.quizImage.visibility = if (quizSeq > 0) View.VISIBLE else View.GONE
        // The badge container is hidden when neither badge shows.
        viewBinding.badgeLayout.visibility =
            if (viewBinding.liveImage.visibility == View.VISIBLE || viewBinding.quizImage.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        viewBinding.btnLayout.setOnClickListener {
            // Closing the mini player ends the cast; stopPlay also unbinds this service.
            VideoPlayerManager.getInstance().stopPlay()
        }

        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        val width = (screenWidth * WIDTH_RATIO).toInt()
        // With a 1080 by 1920 screen the width is 432; a landscape video gets 243 high, a portrait
        // one min(768, 960) = 768.
        val height = if (manager.isLandVideo) width * 9 / 16 else minOf(width * 16 / 9, screenHeight / 2)
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(width, height, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT)
        // Top-start gravity makes x and y plain offsets from the screen's top-left corner.
        params.gravity = Gravity.TOP or Gravity.START
        val margin = (16 * resources.displayMetrics.density).toInt()
        // At density 3 the margin is 48, so x is 1080 - 432 - 48 = 600 on a 1080-wide screen.
        params.x = screenWidth - width - margin
        // The y offset is margin times 5 from the top, or the same distance above the bottom: with
        // height 768 on a 1920 screen and margin 48, top gives 240 and bottom gives 912.
        params.y = if (intent?.getBooleanExtra(POSITION, false) == true) screenHeight - height - margin * 5 else margin * 5
        layoutParams = params

        viewBinding.root.setOnTouchListener(DragTouchListener())

        // Without the overlay permission the player still runs in the background, unseen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            val wm = getSystemService(WINDOW_SERVICE) as WindowManager
            windowManager = wm
            wm.addView(viewBinding.root, params)
            isAttached = true
        }
    }

    private fun removePlayerWindow() {
        val root = binding?.root
        if (isAttached && root != null) {
            // removeView runs only for a view that was added.
            windowManager?.removeView(root)
        }
        isAttached = false
        // Clearing binding lets the next onBind build a new window.
        binding = null
    }

    /**
     * Moves the window with the finger; a touch that does not move opens the full player.
     */
    private inner class DragTouchListener : View.OnTouchListener {
        private val touchSlop = ViewConfiguration.get(this@VideoPlayerService).scaledTouchSlop
        /**
         * Window position and raw finger position at ACTION_DOWN; each move is applied as an
         * offset from them.
         */
        private var startX = 0
        private var startY = 0
        private var touchX = 0f
        private var touchY = 0f
        private var moved = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            val params = layoutParams ?: return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = params.x
                    startY = params.y
                    touchX = event.rawX
                    touchY = event.rawY
                    moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Raw screen coordinates are used because the view moves with the window, so
                    // view-relative coordinates would shift under the finger.
                    val dx = event.rawX - touchX
                    val dy = event.rawY - touchY
                    // Once the finger passes the slop on either axis, moved stays true: later
                    // small moves still drag, and the release is not a tap.
                    if (moved || abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        moved = true
                        params.x = startX + dx.toInt()
                        params.y = startY + dy.toInt()
                        if (isAttached) {
                            windowManager?.updateViewLayout(view, params)
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (!moved) {
                        // Going full screen unbinds this service and reopens the player screen.
                        VideoPlayerManager.getInstance().setIsFullScreen(true, 0L)
                    }
                }
            }
            // Consuming every event, ACTION_DOWN included, is what makes the view receive the
            // following moves and the release.
            return true
        }
    }
}
