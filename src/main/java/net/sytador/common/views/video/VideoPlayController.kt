/*
 * Keeps one shared player view on the visible RecyclerView row whose centre is closest to the
 * screen centre, and moves it to another row as the list scrolls. A scroll listener calls
 * playVideo when scrolling goes idle and checkPlayerVisible on every scroll step. A child-detach
 * listener and the player's ENDED state call resetVideoView to take the view out of its row. Rows
 * are recognised by their itemView tag: VideoPlayerParentHolder rows run playback themselves,
 * while VideoPlayerHolder rows get the shared view added to their container. playingPosition (-1
 * when nothing plays), isVideoViewAdded and the current row's item view, container and parent
 * holder are shared across all these paths.
 */
package net.sytador.common.views.video

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.gson.Gson
import net.sytador.common.jsonentity.TodayAddToCartResult
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.video.youtube.YouTubePlayer
import net.sytador.common.views.video.youtube.YouTubePlayerListener
import net.sytador.common.views.video.youtube.constant.PlayerError
import net.sytador.common.views.video.youtube.constant.PlayerState
import net.sytador.qlibrary.utils.UriHelper
import kotlin.math.abs

/**
 * The constructor is private, so instances come from Builder, which always passes a non-null
 * ExoPlayer. lifecycle and exoPlayer are only used in init to set up playerView, and
 * firstBindAutoPlay turns on the delayed first play scheduled from onScrolled.
 */
class VideoPlayController private constructor(private val recyclerView: RecyclerView,
                                              lifecycle: Lifecycle,
                                              exoPlayer: ExoPlayer,
                                              private var autoPlay: Boolean = true,
                                              private var firstBindAutoPlay: Boolean = false) {

    /**
     * Collects optional settings; autoPlay defaults to true and firstBindAutoPlay to false,
     * matching the constructor defaults.
     */
    class Builder(private val recyclerView: RecyclerView, private val lifecycle: Lifecycle) {
        private var exoPlayer: ExoPlayer? = null
        private var autoPlay: Boolean = true
        private var firstBindAutoPlay: Boolean = false

        fun exoPlayer(exoPlayer: ExoPlayer) = apply { this.exoPlayer = exoPlayer }
        fun autoPlay(autoPlay: Boolean) = apply { this.autoPlay = autoPlay }
        fun firstBindAutoPlay(fbAutoPlay: Boolean) = apply { firstBindAutoPlay = fbAutoPlay }

        fun build(): VideoPlayController {
            var exoplayer = exoPlayer
            // Without an explicit player, build creates a new ExoPlayer from the RecyclerView's
            // context.
            if (exoplayer == null) {
                exoplayer = ExoPlayer.Builder(recyclerView.context).build()
            }
            return VideoPlayController(recyclerView, lifecycle, exoplayer, autoPlay, firstBindAutoPlay)
        }
    }

    /**
     * A single view reused for every row: addVideoView and removeVideoView move it between row
     * containers instead of creating one per row.
     */
    val playerView: QooPlayerView

    /**
     * Item view, container and parent holder of the row that currently holds playback;
     * removeVideoView clears all three once the view has left its parent.
     */
    private var viewHolderItemView: View? = null
    private var viewHolderParent: VideoPlayerParentHolder? = null
    private var viewHolderContainer: ViewGroup? = null
    /**
     * Last playback second reported by the YouTube listener. It is zeroed on PLAYING and ENDED,
     * and is sent as the pt parameter when the screen panel is clicked.
     */
    private var youtubePlayerCurrentTime: Float = 0F

    private var isVideoViewAdded = false
    /**
     * Becomes true on the first scroll-state change while firstBindAutoPlay is set, and nothing
     * resets it.
     */
    private var scrollStateChanged = false
    /**
     * Adapter position of the row that currently shows playback, or -1 when none does.
     */
    private var playingPosition = -1
    private val fadeAnimator: FadeAnimator

    /**
     * Milliseconds that runPlayVideo waits after a zero-delta onScrolled call.
     */
    private val autoPlayDelay = 1000
    /**
     * Goes through play(), so the delayed start is dropped if the list is still scrolling when it
     * fires.
     */
    private val runPlayVideo = Runnable { play() }

    private var screenWidth = 0
    private var screenHeight = 0

    init {
        playerView = QooPlayerView(recyclerView.context)
        fadeAnimator = FadeAnimator(playerView)

        // The screen size is read once, at construction; getDistanceFromCenter compares window
        // coordinates against half of these values.
        val displaySize = AppUtils.getDisplaySize(recyclerView.context)
        screenWidth = displaySize[0]
        screenHeight = displaySize[1]

        playerView.initializeExoPlayer(exoPlayer)
        playerView.setLifecycle(lifecycle)

        // Default ENDED handling removes the view from its row; setRestartBtn adds a second
        // listener for the same state.
        playerView.addPlayerListener(object : QooPlayerStateListener {
            override fun onStateChange(playerState: QooPlayerState) {
                if (playerState == QooPlayerState.ENDED) {
                    resetVideoView()
                }
            }
        })

        playerView.addYouTubePlayerListener(object : YouTubePlayerListener {
            override fun onReady(youTubePlayer: YouTubePlayer) {

            }

            // Zeroing here keeps the previous video's time from being sent; onCurrentSecond
            // refills the value while the video plays.
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                if (state == PlayerState.PLAYING || state == PlayerState.ENDED) {
                    youtubePlayerCurrentTime = 0F
                }
            }

            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                youtubePlayerCurrentTime = second
            }

            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {

            }

            override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {

            }

            override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {

            }

            override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {

            }

            override fun onApiChange(youTubePlayer: YouTubePlayer) {

            }

            override fun onVideoUrl(youTubePlayer: YouTubePlayer, videoUrl: String) {

            }

            override fun onMuteChange(mute: Boolean) {

            }

        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Only the first scroll-state change cancels a delayed play queued by onScrolled,
                // because the flag then stays true.
                if (!scrollStateChanged && firstBindAutoPlay) {
                    recyclerView.removeCallbacks(runPlayVideo)
                    scrollStateChanged = true
                }

                when (newState) {
                    // The row is chosen only when scrolling settles, not on each intermediate
                    // frame.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        playVideo()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Runs on every scroll step, so playback stops as soon as the playing row moves
                // above the first fully visible item.
                checkPlayerVisible()

                // RecyclerView reports zero deltas after a layout pass rather than a user scroll.
                // With firstBindAutoPlay, this reschedules play after autoPlayDelay, and removing
                // the callback first keeps only one run pending.
                if (firstBindAutoPlay && dx == 0 && dy == 0) {
                    recyclerView.removeCallbacks(runPlayVideo)
                    recyclerView.postDelayed(runPlayVideo, autoPlayDelay.toLong())
                }
            }
        })

        recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            // Only the row holding playback matters here. A parent-holder row resets itself; for
            // any other row, the shared view is pulled out of the detached row.
            override fun onChildViewDetachedFromWindow(view: View) {
                if (view == viewHolderItemView) {
                    val tag = view.tag
                    if (tag is VideoPlayerParentHolder) {
                        tag.reset()
                    } else {
                        resetVideoView()
                    }
                }
            }
        })
    }

    /**
     * Public entry point; ignored while the list is dragging or settling.
     */
    fun play() {
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo()
        }
    }

    fun pause() {
        playerView.pause()
    }

    /**
     * Picks the visible row whose centre is nearest the screen centre. For example, visible rows
     * 3..5 at distances 120, 40 and 300 give target 4, and nothing changes if 4 is already
     * playingPosition. A parent-holder row runs its own playback after the shared player is
     * released. A VideoPlayerHolder row gets the shared view in its container. Any other tag
     * returns before anything is reset.
     */
    private fun playVideo() {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val startPosition = layoutManager.findFirstVisibleItemPosition()
        val endPosition = layoutManager.findLastVisibleItemPosition()
        if (startPosition < 0 || endPosition < 0) {
            return
        }

        var targetPosition = 0

        if (startPosition <= endPosition) {
            var distance = -1
            for (i in startPosition..endPosition) {
                val nextItemDistance = getDistanceFromCenter(i)
                if (distance < 0 || nextItemDistance < distance) {
                    targetPosition = i
                    distance = nextItemDistance
                }
            }
        }

        // getChildAt takes a child index, not an adapter position, so the first visible position
        // is subtracted.
        val index = targetPosition - layoutManager.findFirstVisibleItemPosition()
        if (targetPosition == playingPosition) {
            return
        }

        val targetView = recyclerView.getChildAt(index) ?: return
        val viewHolder = targetView.tag

        // Earlier playback is torn down before the parent holder plays. playingPosition is
        // recorded even though the shared view is not added.
        if (viewHolder is VideoPlayerParentHolder) {
            resetVideoView()
            playerView.pause()
            playerView.releasePlayer()

            playingPosition = targetPosition
            viewHolderItemView = viewHolder.getItemView()
            viewHolderParent = viewHolder

            viewHolder.play()
            return
        }

        val videoViewHolder = viewHolder as? VideoPlayerHolder ?: return
        // A parent-holder row that was playing is released before the shared view moves to this
        // row.
        viewHolderParent?.release()

        resetVideoView()
        playerView.pause()

        // A null container returns with the old playback already reset and playingPosition not
        // updated.
        viewHolderContainer = videoViewHolder.getContainer() ?: return
        viewHolderItemView = videoViewHolder.getItemView()

        // An empty URL likewise adds nothing and leaves playingPosition different from this row,
        // so the next idle scroll tries the row again.
        if (TextUtils.isEmpty(videoViewHolder.getUrl())) return

        addVideoView()
        setPlayerView(videoViewHolder)

        // Set last, so any early return above never marks the row as playing.
        playingPosition = targetPosition
    }

    /**
     * Plays a given adapter position directly, without the centre search. Unlike playVideo, it
     * sets playingPosition before the container and URL checks, so a row that fails them still
     * counts as playing and repeat calls for it are ignored.
     */
    fun playVedeo(targetPosition: Int) {
        if (targetPosition == playingPosition) return //현재 플레이 중인 포지션일 때 무시
        if (targetPosition < 0) return

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val startPosition = layoutManager.findFirstVisibleItemPosition()
        val endPosition = layoutManager.findLastVisibleItemPosition()
        if (startPosition < 0 || endPosition < 0) {
            return
        }

        //포지션이 현재 보여지고 있지 않다면 실행 취소
        if (targetPosition < startPosition || targetPosition > endPosition) {
            return
        }

        val index = targetPosition - layoutManager.findFirstVisibleItemPosition()
        val targetView = recyclerView.getChildAt(index) ?: return
        // Only VideoPlayerHolder rows are accepted; parent-holder rows are not handled here.
        val videoViewHolder = targetView.tag as? VideoPlayerHolder ?: return

        resetVideoView()
        playerView.pause()
        playerView.hideController()

        playingPosition = targetPosition

        viewHolderContainer = videoViewHolder.getContainer() ?: return
        viewHolderItemView = videoViewHolder.getItemView()

        if (TextUtils.isEmpty(videoViewHolder.getUrl())) return

        addVideoView()
        setPlayerView(videoViewHolder)
    }


    /**
     * Configures the shared view for one holder: type (with a default when null), source URL,
     * direct-open target, button sizes, screen-panel click, item click forwarding and cart button.
     * Callers run it after addVideoView, once viewHolderContainer and viewHolderItemView are set,
     * because later steps dereference them with !!.
     */
    private fun setPlayerView(playerHolder: VideoPlayerHolder) {
        playerView.setVideoType(playerHolder.getVideoType() ?: QooPlayerView.VideoType.Qoo10)
        playerView.setPlayer()
        playerView.prepare(playerHolder.getUrl() ?: "")
        playerView.setDirectOpen(playerHolder.getDirectOpen(), playerHolder.getItemView() ?: playerView)


        // A size of 0 or below keeps the existing layout params; otherwise both buttons become
        // squares of that size.
        if (playerHolder.getControllerSize() > 0) {
            val playLayoutParams = playerView.getPlayButton().layoutParams
            playLayoutParams.width = playerHolder.getControllerSize()
            playLayoutParams.height = playerHolder.getControllerSize()
            playerView.getPlayButton().layoutParams = playLayoutParams

            val pauseLayoutParams = playerView.getPauseButton().layoutParams
            pauseLayoutParams.width = playerHolder.getControllerSize()
            pauseLayoutParams.height = playerHolder.getControllerSize()
            playerView.getPauseButton().layoutParams = pauseLayoutParams
        }

        // Captured as a var: each click reads the current playback time and, when it is positive,
        // adds it as pt before opening the URL.
        var liveBannerPlusUrl = playerHolder.getLiveBannerPlusUrl()
        if (liveBannerPlusUrl.isNotEmpty() && playerView.getPlayerScreenPanel() != null) {
            playerView.getPlayerScreenPanel()?.setOnClickListener {
                // YouTube time comes from the listener field, while ExoPlayer time is read at
                // click time.
                var currentTime = if (playerView.isYoutubeType()) {
                    youtubePlayerCurrentTime
                } else {
                    playerView.getExoPlayerCurrentTime()
                }

                if (currentTime > 0F) {
                    val urlHelper = UriHelper(liveBannerPlusUrl);
                    urlHelper.addParameter("pt", currentTime.toString(), true);
                    liveBannerPlusUrl = urlHelper.uri.toString()
                }

                AppUtils.startActivityWithUrl(it.context, liveBannerPlusUrl)

                // The player is removed 500 ms after the page is started.
                playerView.postDelayed({ resetVideoView() }, 500)
            }
        } else {
            // Because the view is reused, this clears a panel click listener left from an earlier
            // row.
            playerView.resetScreenPanelClickListener()
        }

        // Containers tagged ITEM_VIEW_CLICK_LIKE_PLAYER_SCREEN make a tap anywhere on the row act
        // like a tap on the player screen panel.
        if (viewHolderContainer!!.tag != null && VideoPlayerTag.ITEM_VIEW_CLICK_LIKE_PLAYER_SCREEN == viewHolderContainer!!.tag as VideoPlayerTag) {
            viewHolderItemView!!.setOnClickListener { playerView.getPlayerScreenPanel()?.callOnClick() }
        }

        // The cart button shows only for rows with an item number; its listener is set on each
        // bind because the button belongs to the reused view.
        if (!TextUtils.isEmpty(playerHolder.getItemGdNo())) {
            playerView.getCartButton().visibility = View.VISIBLE
            playerView.getCartButton().setOnClickListener {
                CommWebViewHolder.addToCart(playerHolder.getItemGdNo()) { result ->
                    if (!TextUtils.isEmpty(result)) {
                        val cartResult = Gson().fromJson(result, TodayAddToCartResult::class.java)
                        // Items with options open the returned URL after 200 ms. Otherwise an
                        // add-to-cart animation event is posted, and the stored cart count rises
                        // by one after 1500 ms.
                        if (cartResult.hasOption()) {
                            it.postDelayed(
                                { AppUtils.startActivityWithUrl(it.context, cartResult.url) },
                                200)
                        } else {
                            EventBusPostHelper.postEvent("action_add_cart_animation", null)
                            it.postDelayed({
                                PreferenceManager.getInstance(it.context).addCartCount(1)
                            }, 1500)
                        }
                    }
                }
            }
        } else {
            playerView.getCartButton().visibility = View.GONE
        }
    }


    /**
     * The flag is set here so that resetVideoView knows there is a view to remove.
     */
    private fun addVideoView() {
        isVideoViewAdded = true

        viewHolderContainer?.addView(playerView)
        fadeAnimator.fadeIn()
    }

    /**
     * Returns quietly when the view has no parent. The row references are cleared only when the
     * view is actually found in its parent.
     */
    private fun removeVideoView() {
        val parent = playerView.parent as? ViewGroup ?: return

        val index = parent.indexOfChild(playerView)
        if (index >= 0) {
            parent.removeViewAt(index)
            isVideoViewAdded = false

            viewHolderItemView = null
            viewHolderContainer = null
            viewHolderParent = null
        }
    }

    /**
     * Does work only when the view was added, and then also clears playingPosition. Because
     * removeVideoView nulls viewHolderParent, the parent reset at the end runs only when no shared
     * view was removed.
     */
    fun resetVideoView() {
        if (isVideoViewAdded) {
            removeVideoView()
            playerView.pause()
            playingPosition = -1
        }

        viewHolderParent?.reset()
    }

    /**
     * Public counterpart to the release that playVideo does before handing playback to a parent
     * holder.
     */
    fun releaseExoPlayer() {
        playerView.releasePlayer()
    }

    /**
     * Stops playback once the playing row is before the first completely visible item, for example
     * playing 4 while the first full row is 5. Only this direction is checked here; rows leaving
     * at the other end are handled by the detach listener or the next idle scroll.
     */
    private fun checkPlayerVisible() {
        if (playingPosition == -1) {
            return
        }

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        if (playingPosition < layoutManager.findFirstCompletelyVisibleItemPosition()) {
            val index = playingPosition - layoutManager.findFirstVisibleItemPosition()
            val targetView = recyclerView.getChildAt(index) ?: return
            val viewHolder = targetView.tag ?: return

            // A parent holder is muted and reset, and the shared view is left untouched.
            if (viewHolder is VideoPlayerParentHolder) {
                viewHolder.getPlayerView().mute()
                viewHolder.reset()
                playingPosition = -1
                return
            }

            playerView.pause()
            resetVideoView()
        }
    }

    /**
     * Returns the absolute pixel gap between the row centre and the screen centre along the list's
     * orientation. For example, a vertical list with screenHeight 2000 and a row at top 700 and
     * height 400 gives |1000 − 900| = 100. Without a LinearLayoutManager it returns screenHeight.
     */
    private fun getDistanceFromCenter(position: Int): Int {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return screenHeight

        val targetIndex = position - layoutManager.findFirstVisibleItemPosition()
        val targetView: View = recyclerView.getChildAt(targetIndex)!!
        val location = IntArray(2)
        targetView.getLocationInWindow(location)

        return if (layoutManager.orientation == RecyclerView.VERTICAL) {
            abs(screenHeight / 2 - (location[1] + targetView.height / 2))
        } else {
            abs(screenWidth / 2 - (location[0] + targetView.width / 2))
        }
    }

    /**
     * Adds a second ENDED listener alongside the one from init; each call adds one more.
     */
    fun setRestartBtn() {
        playerView.addPlayerListener(object : QooPlayerStateListener {
            override fun onStateChange(playerState: QooPlayerState) {
                if (playerState == QooPlayerState.ENDED) {
                    playerView.viewEndStatePosition = playingPosition
                    // Must run before resetVideoView, because removeVideoView nulls
                    // viewHolderContainer.
                    setRestartBtnListener()

                    resetVideoView()
                }
            }
        })
    }

    /**
     * A tap on the finished row's container replays there if that row is still nearest the centre;
     * the player is re-added and reset. Otherwise the tap is forwarded to the row's item view.
     */
    private fun setRestartBtnListener() {
        if (viewHolderContainer != null) {
            viewHolderContainer?.setOnClickListener {
                if (playerView.viewEndStatePosition == getTargetPosition()) {
                    playingPosition = playerView.viewEndStatePosition
                    addVideoView()
                    playerView.reset()
                } else {
                    viewHolderItemView!!.callOnClick()
                }
            }
        }
    }

    /**
     * Same centre search as playVideo, without starting playback; returns 0 when nothing is
     * visible or the layout manager is not linear.
     */
    private fun getTargetPosition(): Int {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return 0

        val startPosition = layoutManager.findFirstVisibleItemPosition()
        val endPosition = layoutManager.findLastVisibleItemPosition()
        if (startPosition < 0 || endPosition < 0) return 0

        var targetPosition = 0
        if (startPosition <= endPosition) {
            var distance = -1
            for (i in startPosition..endPosition) {
                val nextItemDistance = getDistanceFromCenter(i)
                if (distance < 0 || nextItemDistance < distance) {
                    targetPosition = i
                    distance = nextItemDistance
                }
            }
        }

        return targetPosition
    }
}
