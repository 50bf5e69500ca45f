/*
 * Links a WebView showing the YouTube iframe page to the YouTubePlayer interface. Commands become
 * JavaScript calls posted to the main thread, and the page answers through a JavaScript bridge
 * whose calls become listener events, also posted to the main thread. The controller is created
 * with the view and registered as the first listener, so it sees each event before listeners added
 * later. The page functions skip commands until the iframe player has its methods, so commands
 * take effect only after onReady.
 */
package net.sytador.common.views.video.youtube

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import net.sytador.common.views.video.youtube.constant.PlayerError
import net.sytador.common.views.video.youtube.constant.PlayerState

/**
 * Plays YouTube videos with the YouTube iframe player in a WebView, with YouTubeController's
 * controls on top. initialize loads the player page; listeners added here get onReady once the
 * page's player is ready and every later player event. With a wrap_content height the view keeps
 * 16:9.
 */
class YouTubePlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A property initialiser, so it exists before the init block adds it and hands it to the
     * controller.
     */
    private val webViewPlayer = WebViewYouTubePlayer(context)
    private val controller: YouTubeController
    private var isInitialized = false

    init {
        addView(webViewPlayer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        controller = YouTubeController(this, webViewPlayer)
        // Listeners are told in the order added, so the controller hears events before listeners
        // added later.
        webViewPlayer.addListener(controller)
    }

    /**
     * Loads the player page once; initListener receives the player at once, so a listener it adds
     * gets onReady when the page's player is ready.
     */
    fun initialize(initListener: (YouTubePlayer) -> Unit, playerOptions: IFramePlayerOptions = IFramePlayerOptions.default) {
        // Set before initListener runs, so a second call, even from inside initListener, loads
        // nothing.
        if (isInitialized) return
        isInitialized = true
        initListener(webViewPlayer)
        webViewPlayer.loadPlayer(playerOptions)
    }

    fun addListener(listener: YouTubePlayerListener): Boolean = webViewPlayer.addListener(listener)

    fun removeListener(listener: YouTubePlayerListener): Boolean = webViewPlayer.removeListener(listener)

    fun getController(): YouTubeController = controller

    /**
     * Stops the page and frees the WebView; the view cannot play afterwards.
     */
    fun release() {
        webViewPlayer.release()
        removeView(webViewPlayer)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only a wrap_content height is replaced: a width of 1080 gives an exact height of 1080 *
        // 9 / 16 = 607 after integer division. Any other height is measured as given.
        if (layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val sixteenByNine = MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, sixteenByNine)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * The player itself: commands become calls of the page's functions, and the page reports
     * player events through the bridge object, which hands them to the listeners on the main
     * thread.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private class WebViewYouTubePlayer(context: Context) : WebView(context), YouTubePlayer {

        /**
         * A LinkedHashSet keeps the order listeners were added and ignores duplicates, so
         * addListener returns false for one already present.
         */
        private val listeners = LinkedHashSet<YouTubePlayerListener>()
        private val mainHandler = Handler(Looper.getMainLooper())

        fun loadPlayer(playerOptions: IFramePlayerOptions) {
            // JavaScript must be on for the page, and playback may start without a user gesture,
            // so play() works from code.
            settings.javaScriptEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            webChromeClient = WebChromeClient()
            // The bridge is added before loading, because an injected object appears only on pages
            // loaded after it; the page reads it from window under BRIDGE_NAME.
            addJavascriptInterface(Bridge(), BRIDGE_NAME)

            val origin = try {
                playerOptions.origin
            } catch (e: Exception) {
                ""
            }
            // If reading the origin throws or yields an empty string, DEFAULT_BASE_URL is used;
            // the base URL becomes the page's origin.
            val baseUrl = if (TextUtils.isEmpty(origin)) DEFAULT_BASE_URL else origin
            // playerOptions.toString() is pasted in as the playerVars value, so it has to be a
            // JavaScript object literal.
            val page = PLAYER_PAGE.replace(OPTIONS_PLACEHOLDER, playerOptions.toString())
            loadDataWithBaseURL(baseUrl, page, "text/html", "utf-8", null)
        }

        fun release() {
            listeners.clear()
            // Drops commands and events still queued on the handler, which would otherwise run
            // against the destroyed WebView or reach listeners after release.
            mainHandler.removeCallbacksAndMessages(null)
            stopLoading()
            destroy()
        }

        private fun call(script: String) {
            // Posting lets commands come from any thread while the WebView is used only on the
            // main thread, and keeps them in call order.
            mainHandler.post { evaluateJavascript(script, null) }
        }

        /**
         * Each event is posted to the main thread and given to every listener present when it
         * runs.
         */
        private fun dispatch(event: (YouTubePlayerListener) -> Unit) {
            mainHandler.post {
                // A copy, so listeners may add or remove listeners while being told.
                for (listener in ArrayList(listeners)) event(listener)
            }
        }

        override fun play() = call("playVideo()")

        override fun pause() = call("pauseVideo()")

        override fun stop() = call("stopVideo()")

        /**
         * Picks playback up again after pause(), e.g. when the screen comes back.
         */
        override fun resume() = call("playVideo()")

        /**
         * The float is written into the script as text, e.g. seekTo(12.5), and the page function
         * forwards it to the player.
         */
        override fun seekTo(time: Float) = call("seekTo($time)")

        override fun mute() {
            call("mute()")
            // The page sends no mute event, so it comes from here, whether or not the page's
            // player was ready to mute.
            dispatch { it.onMuteChange(true) }
        }

        override fun unMute() {
            call("unMute()")
            dispatch { it.onMuteChange(false) }
        }

        override fun setVolume(volumePercent: Int) {
            // Values outside 0..100, such as 101, throw IllegalArgumentException before anything
            // reaches the page.
            require(volumePercent in 0..100) { "Volume must be between 0 and 100" }
            call("setVolume($volumePercent)")
        }

        override fun loadOrCueVideo(canLoad: Boolean, videoId: String, currentSecond: Float) {
            // Loading starts playback, while cueing only prepares the video to start at
            // currentSecond when played.
            if (canLoad) loadVideo(videoId, currentSecond) else cueVideo(videoId, currentSecond)
        }

        override fun loadVideo(videoId: String, startSeconds: Float) =
                call("loadVideo('${escape(videoId)}', $startSeconds)")

        override fun loadVideoByUrl(videoUrl: String, startSeconds: Float) =
                call("loadVideoByUrl('${escape(videoUrl)}', $startSeconds)")

        override fun cueVideo(videoId: String, startSeconds: Float) =
                call("cueVideo('${escape(videoId)}', $startSeconds)")

        override fun cueVideoByUrl(videoUrl: String, startSeconds: Float) =
                call("cueVideoByUrl('${escape(videoUrl)}', $startSeconds)")

        override fun addListener(listener: YouTubePlayerListener): Boolean = listeners.add(listener)

        override fun removeListener(listener: YouTubePlayerListener): Boolean = listeners.remove(listener)

        /**
         * Backslashes are doubled first, so the ones added before quotes stay single: a\b'c
         * becomes a\\b\'c inside the single-quoted script string.
         */
        private fun escape(value: String): String = value.replace("\\", "\\\\").replace("'", "\\'")

        /**
         * Called by the page (on a WebView thread) with the player's events.
         */
        private inner class Bridge {
            // Each bridge method only converts its string arguments and posts through dispatch, so
            // listeners never run on the WebView's thread.
            @JavascriptInterface
            fun sendReady() = dispatch { it.onReady(this@WebViewYouTubePlayer) }

            @JavascriptInterface
            fun sendStateChange(state: String) {
                // Codes other than those listed, such as 4, become UNKNOWN.
                val playerState = when (state) {
                    "-1" -> PlayerState.UNSTARTED
                    "0" -> PlayerState.ENDED
                    "1" -> PlayerState.PLAYING
                    "2" -> PlayerState.PAUSED
                    "3" -> PlayerState.BUFFERING
                    "5" -> PlayerState.VIDEO_CUED
                    else -> PlayerState.UNKNOWN
                }
                dispatch { it.onStateChange(this@WebViewYouTubePlayer, playerState) }
            }

            @JavascriptInterface
            fun sendError(error: String) {
                // 101 and 150 both map to VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER; unlisted codes
                // become UNKNOWN.
                val playerError = when (error) {
                    "2" -> PlayerError.INVALID_PARAMETER_IN_REQUEST
                    "5" -> PlayerError.HTML_5_PLAYER
                    "100" -> PlayerError.VIDEO_NOT_FOUND
                    "101", "150" -> PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER
                    else -> PlayerError.UNKNOWN
                }
                dispatch { it.onError(this@WebViewYouTubePlayer, playerError) }
            }

            @JavascriptInterface
            fun sendApiChange() = dispatch { it.onApiChange(this@WebViewYouTubePlayer) }

            @JavascriptInterface
            fun sendVideoCurrentTime(seconds: String) {
                // Values that do not parse as a number are dropped here and in
                // sendVideoLoadedFraction, while sendVideoDuration reports 0 instead.
                val second = seconds.toFloatOrNull() ?: return
                dispatch { it.onCurrentSecond(this@WebViewYouTubePlayer, second) }
            }

            @JavascriptInterface
            fun sendVideoDuration(seconds: String) {
                val duration = seconds.toFloatOrNull() ?: 0f
                dispatch { it.onVideoDuration(this@WebViewYouTubePlayer, duration) }
            }

            @JavascriptInterface
            fun sendVideoLoadedFraction(fraction: String) {
                val loadedFraction = fraction.toFloatOrNull() ?: return
                dispatch { it.onVideoLoadedFraction(this@WebViewYouTubePlayer, loadedFraction) }
            }

            @JavascriptInterface
            fun sendVideoId(videoId: String) = dispatch { it.onVideoId(this@WebViewYouTubePlayer, videoId) }

            @JavascriptInterface
            fun sendVideoUrl(videoUrl: String) = dispatch { it.onVideoUrl(this@WebViewYouTubePlayer, videoUrl) }
        }
    }

    companion object {
        /**
         * Used both for addJavascriptInterface and, through the string template, as the window
         * property the page reads, so the two names always match.
         */
        private const val BRIDGE_NAME = "YouTubePlayerBridge"
        private const val DEFAULT_BASE_URL = "https://www.youtube.com"
        /**
         * Interpolated into PLAYER_PAGE as literal text, then replaced by the options string in
         * loadPlayer.
         */
        private const val OPTIONS_PLACEHOLDER = "<<PLAYER_OPTIONS>>"

        /**
         * The player page: it loads the iframe API, builds one full-size player with the given
         * player options, reports its events to the bridge and offers the command functions.
         * While playing it reports position and loaded share ten times a second.
         */
        private val PLAYER_PAGE = """
            <!DOCTYPE html>
            <html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1">
            <style>
            html, body { margin: 0; padding: 0; width: 100%; height: 100%; background: #000; overflow: hidden; }
            #player { width: 100%; height: 100%; }
            </style>
            </head>
            <body>
            <div id="player"></div>
            <script src="https://www.youtube.com/iframe_api"></script>
            <script>
            var bridge = window.$BRIDGE_NAME;
            var player;
            var timer;
            function onYouTubeIframeAPIReady() {
                player = new YT.Player('player', {
                    width: '100%',
                    height: '100%',
                    playerVars: $OPTIONS_PLACEHOLDER,
                    events: {
                        onReady: function() { bridge.sendReady(); },
                        onStateChange: function(e) { onState(e.data); },
                        onError: function(e) { bridge.sendError(String(e.data)); },
                        onApiChange: function() { bridge.sendApiChange(); }
                    }
                });
            }
            function onState(state) {
                clearInterval(timer);
                bridge.sendStateChange(String(state));
                if (state == 1) {
                    bridge.sendVideoDuration(String(player.getDuration()));
                    var data = player.getVideoData();
                    if (data && data.video_id) bridge.sendVideoId(data.video_id);
                    bridge.sendVideoUrl(String(player.getVideoUrl()));
                    timer = setInterval(function() {
                        bridge.sendVideoCurrentTime(String(player.getCurrentTime()));
                        bridge.sendVideoLoadedFraction(String(player.getVideoLoadedFraction()));
                    }, 100);
                }
            }
            function ready() { return player && player.playVideo; }
            function playVideo() { if (ready()) player.playVideo(); }
            function pauseVideo() { if (ready()) player.pauseVideo(); }
            function stopVideo() { if (ready()) player.stopVideo(); }
            function seekTo(seconds) { if (ready()) player.seekTo(seconds, true); }
            function mute() { if (ready()) player.mute(); }
            function unMute() { if (ready()) player.unMute(); }
            function setVolume(percent) { if (ready()) player.setVolume(percent); }
            function loadVideo(videoId, start) { if (ready()) player.loadVideoById(videoId, start); }
            function cueVideo(videoId, start) { if (ready()) player.cueVideoById(videoId, start); }
            function loadVideoByUrl(url, start) { if (ready()) player.loadVideoByUrl(url, start); }
            function cueVideoByUrl(url, start) { if (ready()) player.cueVideoByUrl(url, start); }
            </script>
            </body>
            </html>
        """.trimIndent()
    }
}
