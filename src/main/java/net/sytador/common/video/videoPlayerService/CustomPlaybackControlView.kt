/*
 * Drives one ExoPlayer's play/pause button, seek bar, progress mirror and time labels, and around
 * them the live-cast overlay: chat list and input, goods strip, banner, pinned notice, live timer,
 * header counts and action buttons. Assigning player registers the inner ComponentListener, whose
 * player and seek-bar callbacks run updateNavigation, updateProgress and updatePlayPauseButton;
 * updateProgress then keeps reposting itself while the player is neither idle nor ended. Chat text
 * goes out through sendMessage to the live-cast API, while recorded casts pull stored messages by
 * playback position in checkMsgCurrentPos, on seeks and then every 60 seconds. The constructor
 * only finds views: init() must run afterwards to wire the click, touch and editor listeners and
 * attach the message adapter. Much of the shared state (live or recorded mode, cast info, mute,
 * recommended goods) is read from VideoPlayerManager.getInstance().
 */
package net.sytador.common.video.videoPlayerService

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.CustomPlaybackControlViewBinding
import net.sytador.common.qms.chat.message.MessageInfo
import net.sytador.common.qms.qmsmodel.CastMessageResponse
import net.sytador.common.qms.support.DateUtil
import net.sytador.common.qms.support.QMSSharedInstance
import net.sytador.common.utils.DoubleTouchReceiver
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.service.LiveCastApiService
import net.sytador.common.utils.network.service.LiveCastMsgResponse
import net.sytador.common.video.util.LiveCastUtil
import net.sytador.common.video.videoPlayerService.data.GoodsInfo
import net.sytador.common.video.videoPlayerService.data.LiveForumOnAirMemberInfo
import net.sytador.common.video.view.MessageEditText
import net.sytador.common.video.view.component.BasicIconView
import net.sytador.common.video.view.seekbar.RoundCornerProgressBar

import oupson.apng.decoder.ApngDecoder

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CustomPlaybackControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "PlayControlView"

        const val DEFAULT_REWIND_MS = 5000
        const val DEFAULT_FAST_FORWARD_MS = 15000

        const val DEFAULT_SHOW_TIMEOUT_MS = 5000

        /** The maximum value of the progress bar.  */
        private const val PROGRESS_BAR_MAX = 10000
        private const val MAX_POSITION_FOR_SEEK_TO_PREVIOUS: Long = 3000
        /**
         * Message `what` code for the live recording timer; the handler built in setLiveTime acts
         * only on messages with this code, and playerHandlerSendMessage and
         * playerHandlerRemoveMessage schedule and cancel by it.
         */
        private const val PLAY_TIME = 0x90
    }

    /**
     * Receives the user actions this view cannot handle itself (exit, gift, coupon, profile,
     * share, goods, login prompt). Every call site either uses a safe call or checks for null
     * first, so until setManagerListener runs those buttons do nothing, and the send button does
     * not even clear the input.
     */
    private var managerListener: CustomControlListener? = null

    /**
     * Set true by showKeyboard and false by hideKeyboard; the chat-list tap toggles the keyboard
     * based on it, and setRecommendLists reads it so the goods strip stays hidden while typing.
     */
    var isShowKeyBoard = false
    /**
     * isTouchDown and touchMoveCnt turn the chat list's raw touch stream into a tap: ACTION_DOWN
     * arms it, more than seven other events cancel it, and ACTION_UP resets both.
     */
    var isTouchDown = false
    var touchMoveCnt = 0

    private lateinit var binding: CustomPlaybackControlViewBinding

    private var rewindMs = DEFAULT_REWIND_MS
    private var fastForwardMs = DEFAULT_FAST_FORWARD_MS
    var showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS


    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, updateProgress leaves
     * the current-time label and both progress views alone so a timed refresh cannot pull the
     * thumb back from under the finger.
     */
    private var dragging = false
    /**
     * Mirrors onAttachedToWindow and onDetachedFromWindow; the three update methods return early
     * while it is false, so UI updates before attachment are deferred to the updateAll call made
     * on attach.
     */
    private var isAttachedToWindows = false
    /**
     * True after hide() and false after show(); forwardPlaying and backwardPlaying ask
     * VideoPlayerManager to hide the player UI only while it is false.
     */
    var hideView: Boolean = false
        get() = field
        set(value) {field = value}

    /**
     * Set by setControllerForSmall; when true, init() skips the initial scroll and message-list
     * check, and editTextHasFocus always returns false.
     */
    private var isSmallView = false

    /**
     * Setting the same player again returns at once, so the listener is never registered twice;
     * otherwise the listener moves from the old player to the new one and the whole UI is
     * refreshed for it. Assigning null just detaches the old player.
     */
    var player: ExoPlayer? = null
        set(value) {
            if (field == value) {
                return
            }
            field?.removeListener(componentListener)
            field = value
            value?.addListener(componentListener)
            updateAll()
        }

    /**
     * Reposted by updateProgress itself with a delay it computes, and removed on detach, so
     * progress refreshes only run while attached and playing or buffering.
     */
    private val updateProgressAction = Runnable { updateProgress() }
    private val hideAction = Runnable { hide() }
    /**
     * Starts at 0 and is set to C.TIME_UNSET by hide(). onAttachedToWindow compares it with the
     * uptime clock, so on an attach before any hide() the computed delay is negative and show()
     * runs.
     */
    private var hideAtMs: Long = 0

    private var visibilityListener: VisibilityListener? = null

    private var msgAdapter: VideoPlayerMsgAdapter? = null

    /**
     * Delay between recorded-message refreshes, 60000 ms, i.e. one minute; used by loadMsgData and
     * checkMsgCurrentPos when they schedule reloadMsgAction.
     */
    private val msgReloadDelay = 60000L
    /**
     * Seek step of the forward and backward buttons, 10 × 1000 = 10000 ms, i.e. ten seconds per
     * press.
     */
    private val moveSeekTime = 1000*10

    /**
     * True while the chat list sits at its newest message. Scrolling up by more than one pixel
     * clears it, settling at the bottom sets it, and scrollPosition only auto-scrolls while it is
     * true, otherwise showing the jump-to-latest alert instead.
     */
    var isLastMsgVisible: Boolean = true

    /**
     * Whole seconds elapsed since the live broadcast started; set by liveTimeText, advanced once
     * per second by the live timer, and copied to VideoPlayerManager on each advance.
     */
    var afterTime: Long = 0

    /**
     * Only a permanent focus loss pauses playback; transient losses are ignored, and nothing here
     * resumes playback when focus returns.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange: Int ->
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            player?.playWhenReady = false
        }
    }

    //exoplayer value
    private val currentWindow: Timeline.Window
    /**
     * formatter writes into formatBuilder, so each stringForTime call must empty the builder first
     * or its text would be appended to the previous result.
     */
    private val formatBuilder: StringBuilder
    private val formatter: Formatter
    /**
     * Null whenever no live timer is running; setLiveTime creates it and removeAllMessage drops
     * it, and the send and remove helpers do nothing while it is null.
     */
    private var playerHandler: Handler? = null
    /**
     * One object serves as player listener, seek-bar listener and play-button click listener; it
     * is an inner class, so it reads this view's player and progress fields directly.
     */
    private val componentListener: ComponentListener

    var contrainer: View? = null

    private val timeCurrent: TextView
    private val progressBar: SeekBar
    /**
     * Decorative progress view kept equal to progressBar's value by updateProgress and
     * onProgressChanged; it has no listener of its own.
     */
    private val progressUi: RoundCornerProgressBar
    private val playButton: ImageView
    private val totalTime: TextView
    internal val fullControlLayout: RelativeLayout
    /**
     * Dimming layer shown while the keyboard is up. Tapping it hides the keyboard, and while it is
     * visible hide() returns without hiding the controls.
     */
    private val alphaView: ImageView

    // top_container
    private val btn_live: TextView
    private val goodsViewContainer: FrameLayout
    private val goodsItemContainer: ConstraintLayout
    private val goodsImage: ImageView
    private val goodsName: TextView
    private val goodsPrice: TextView
    private val goodsMoreCount: TextView
    private var headerProfileStatus: TextView
    var recHeaderContainer: LinearLayout
    var liveHeaderContainer: LinearLayout
    var castInfoContainer: ConstraintLayout
    var castInfoBtn: ImageView
    private var castTitle: TextView
    private var castName: TextView
    private var castTime: TextView
    private var mamegoCount: TextView
    private var quizCount: TextView
    private var couponCount: TextView
    private val btn_share: ImageView
    private val btn_pip: ImageView
    private val btn_mute: ImageView
    private val btn_profile: ImageView
    private val view_text: TextView
    private val like_text: TextView
    private val mamegoImage: ImageView
    private val quizImage: ImageView
    private val timeTextView: TextView
    private var mameBtn: ImageView// send gift
    private var couponBtn: ImageView
    var likeBtn: ImageView? = null
    private val menuItem: FrameLayout
    private val menuItemCount: TextView

    private val smallToFullLayout: RelativeLayout?
    private val progressLayout: RelativeLayout

    // bottom container
    private val chatBtn: ImageView
    private val imm: InputMethodManager

    /**
     * Nullable and looked up again by the keyboard-height setters when it is null; every other use
     * unwraps it with !!.
     */
    private var editMsgLayout: FrameLayout? = null
    private val msgEdit: MessageEditText?
    private val nameSettingBtn: ImageButton?

    var keyboardHeightPort = 0
    var keyboardHeightLand = 0

    // msgLayout
    var header_view: ConstraintLayout
    var msg_layout: LinearLayout
    var msg_recycler_container: RelativeLayout
    var msg_recycler_view: RecyclerView
    var msg_alert_layout: CardView

    // banner layer
    var bannerLayer: View
    var bannerImage: ImageView

    // pin msg
    private val pinMsgLayout: FrameLayout
    private val pinMsg: TextView
    private val pinMsgDeleteBtn: BasicIconView

    var linearManager: LinearLayoutManager

    /**
     * True while checkMsgCurrentPos is deciding on or waiting for a recorded-message fetch;
     * cleared when the reply with data arrives or when no fetch is needed.
     */
    var checkPos = false

    private val forward_playing: ConstraintLayout
    private val backward_playing: ConstraintLayout
    private val forward_img: ImageView
    private val backward_img: ImageView

    var animatnionZone: View? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToParent true puts the layout inside this FrameLayout, which is why
        // the findViewById calls below can resolve its children directly.
        binding = CustomPlaybackControlViewBinding.inflate(inflater, this, true)

        currentWindow = Timeline.Window()
        formatBuilder = StringBuilder()
        formatter = Formatter(formatBuilder, Locale.getDefault())
        // componentListener must be created before the seek bar and play button register it a few
        // lines below; Kotlin runs property initializers and init blocks in declaration order.
        componentListener = ComponentListener()

        contrainer = this
        timeCurrent = findViewById<View>(R.id.time_current) as TextView
        progressBar = findViewById<View>(R.id.mediacontroller_progress) as SeekBar
        progressUi = findViewById<View>(R.id.progress_ui) as RoundCornerProgressBar
        playButton = findViewById<View>(R.id.play) as ImageView
        totalTime = findViewById<View>(R.id.total_time) as TextView

        progressBar.setOnSeekBarChangeListener(componentListener)
        // With a maximum of 10000 the bar maps playback position in steps of a ten-thousandth of
        // the duration; progressBarValue and positionValue convert between the two.
        progressBar.max = PROGRESS_BAR_MAX

        playButton.setOnClickListener(componentListener)

        fullControlLayout = findViewById(R.id.full_control_layout)
        alphaView = findViewById(R.id.alpha_view)
        // Starts hidden; showKeyboard makes it visible and hideKeyboard or the input losing focus
        // hide it again.
        alphaView.visibility = View.GONE
        alphaView.setOnClickListener {
            hideKeyboard()

        }

        btn_live = findViewById(R.id.btn_live)
        goodsViewContainer = findViewById(R.id.cast_goods_container)
        goodsItemContainer = findViewById(R.id.goods_item_container)
        goodsImage = findViewById(R.id.goods_image)
        goodsName = findViewById(R.id.goods_name)
        goodsPrice = findViewById(R.id.goods_price)
        goodsMoreCount = findViewById(R.id.goods_more_count)
        headerProfileStatus = findViewById(R.id.header_profile_status)
        recHeaderContainer = findViewById(R.id.rec_header_container)
        liveHeaderContainer = findViewById(R.id.live_header_container)
        castInfoContainer = findViewById(R.id.cast_info_container)
        castInfoBtn = findViewById(R.id.cast_info_btn)
        castTitle = findViewById(R.id.cast_title)
        castName = findViewById(R.id.cast_name)
        castTime = findViewById(R.id.cast_time)
        mamegoCount = findViewById(R.id.header_mamego_count)
        quizCount = findViewById(R.id.header_quiz_count)
        couponCount = findViewById(R.id.header_coupon_count)
        btn_share = findViewById(R.id.btn_action1)
        btn_pip = findViewById(R.id.btn_pip)
        btn_mute = findViewById(R.id.btn_mute)
        btn_profile = findViewById(R.id.btn_profile)
        view_text = findViewById(R.id.view_text)
        like_text = findViewById(R.id.like_text)
        mamegoImage = findViewById(R.id.header_btn_mamego)
        quizImage = findViewById(R.id.header_btn_quiz)
        timeTextView = findViewById(R.id.time_text_view)
        mameBtn = findViewById(R.id.cast_smenu_mame)
        couponBtn = findViewById(R.id.cast_smenu_coupon)
        likeBtn = findViewById(R.id.cast_smenu_like)
        menuItem = findViewById(R.id.cast_smenu_item_container)
        menuItemCount = findViewById(R.id.cast_smenu_item_count)

        smallToFullLayout = findViewById(R.id.small_to_full)
        progressLayout = findViewById(R.id.progress_layout)

        chatBtn = findViewById(R.id.cast_smenu_chat)
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        editMsgLayout = findViewById(R.id.cast_message_input)
        msgEdit = findViewById(R.id.edit_msg)
        nameSettingBtn = findViewById(R.id.name_setting_btn)

        // Live-only buttons, counters and the recorded-cast progress row start hidden until
        // setIsLiveMode or the count setters decide what to show.
        mamegoCount.visibility = View.GONE
        quizCount.visibility = View.GONE
        couponCount.visibility = View.GONE
        couponBtn.visibility = View.GONE
        mameBtn.visibility = View.GONE
        chatBtn.visibility = View.GONE
        progressLayout.visibility = View.GONE

        header_view = findViewById(R.id.header_view)

        msg_layout = findViewById(R.id.msg_layout)
        msg_recycler_container = findViewById(R.id.msg_recycler_container)
        msg_recycler_view = findViewById(R.id.msg_recycler_view)
        msg_alert_layout = findViewById(R.id.msg_alert_layout)
        bannerLayer = findViewById(R.id.banner_layer)
        bannerImage = findViewById(R.id.banner_image)
        pinMsgLayout = findViewById(R.id.pin_msg_layout)
        pinMsg = findViewById(R.id.pin_msg)
        pinMsgDeleteBtn = findViewById(R.id.pin_msg_delete)


        forward_playing = findViewById(R.id.forward_playing)
        backward_playing = findViewById(R.id.backward_playing)
        forward_img = findViewById(R.id.forward_img)
        backward_img = findViewById(R.id.backward_img)



        // Keeps isLastMsgVisible and the jump-to-latest alert in step with the user's scrolling.
        msg_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) false means the list cannot move further toward newer
                // items, i.e. the bottom is reached; it counts only once scrolling has come to
                // rest.
                if (!recyclerView.canScrollVertically(1)) {
                    // 최하단으로 스크롤했을때 호출 됨.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isLastMsgVisible = true
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A small threshold of more than one pixel upward keeps tiny jitters from
                // unpinning the list from its newest message.
                if (dy < -1) {
                    isLastMsgVisible = false
                }
                val visibleItemCount = recyclerView.childCount
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                // Example: 50 items with 8 rows on screen gives 42; a first visible position of 42
                // or more counts as the bottom and hides the alert, while 40 shows it.
                if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() >= totalItemCount - visibleItemCount) {
                    // 최하단
                    msg_alert_layout.visibility = View.GONE
                } else {
                    msg_alert_layout.visibility = View.VISIBLE
                }

            }


        })
        val tvMoreChat = findViewById<TextView>(R.id.msg_alert_layout_msg)
        tvMoreChat.text = context.getString(R.string.LiveCast_Stream__btn_go_to_latest_chat)
        val tvPinHostMsg = findViewById<TextView>(R.id.pin_msg_host)
        tvPinHostMsg.text = context.getString(R.string.LiveCast_Viewer__label_pinned_by_host)


    }

    init {
        // Tapping the alert jumps to the newest message and, through scrollDown, re-enables
        // auto-scrolling.
        msg_alert_layout.setOnClickListener {
            scrollDown()
        }
        // Created here but attached to the recycler only in init(), which must run after
        // construction.
        linearManager = LinearLayoutManager(context)
        linearManager.orientation = LinearLayoutManager.VERTICAL

    }

    /**
     * Wires every click, touch, focus and editor listener and attaches the message adapter; none
     * of this happens in the constructor, so the owner must call it once after the view is built.
     */
    fun init() {
        var exitPlayer = findViewById<View>(R.id.exitPlayer)
        exitPlayer.setOnClickListener {
            Log.i(TAG, "exitPlayer onclick")
            hideKeyboard()

            managerListener?.exitPlayer()
        }


        // Gift and coupon actions first check the login state and show the login prompt instead of
        // acting when the user is logged out.
        mameBtn.setOnClickListener {
            if (!PreferenceLoginManager.getInstance(context).isLogin()) {
                managerListener?.showLoginDialog()
                return@setOnClickListener
            }
            managerListener?.sendGift()
        }

        couponBtn.setOnClickListener {
            if (!PreferenceLoginManager.getInstance(context).isLogin()) {
                managerListener?.showLoginDialog()
                return@setOnClickListener
            }
            managerListener?.receiveCoupon()
        }
        castInfoBtn.setOnClickListener {
            managerListener?.showProfileDialog()
        }
        btn_share.setOnClickListener {
            managerListener?.shareVideo()
        }
        menuItem.setOnClickListener {
            Log.i(TAG, "item_goods_btn onclick")

            // Acts only when VideoPlayerManager holds at least one recommended item; the same
            // check guards the goods card's click in setRecommendLists.
            if (managerListener != null && (VideoPlayerManager.getInstance().recommendList.size > 0)) {
                managerListener!!.goodsItemClick()
            }
        }
        animatnionZone = findViewById(R.id.animation_layout)
        // Reports the like to VideoPlayerManager, then plays SwayAnimation in the parent of the
        // animation area; animatnionZone is looked up just above, so it must exist in the layout.
        likeBtn!!.setOnClickListener {
            Log.i(TAG, "like btn onclick")
            VideoPlayerManager.getInstance().likeBtnOnClick()

            SwayAnimation.onClicked(animatnionZone!!.parent as ViewGroup, likeBtn!!, CommApplication.sAppContext)
        }

        // Losing focus is the single place that restores the normal overlay after typing: the dim
        // layer and input bar go away, goods and banner return, and the header and buttons come
        // back. hideKeyboard reaches this path through clearFocus.
        msgEdit!!.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // edittext lost focus. hide keyboard and make others visible again

                alphaView.visibility = View.GONE
                editMsgLayout!!.visibility = GONE
                setMsgLayoutHeight(false)
                setLandVideoPortView(false)


            }
        }
        // Handles the keyboard's send action. The key event may be null for soft keyboards, so
        // both a null event and an ACTION_UP event count; returning true consumes the action, any
        // other action returns false.
        msgEdit.setOnEditorActionListener { textView, actionId, keyEvent ->
            if ((keyEvent?.action == KeyEvent.ACTION_UP || keyEvent == null) && actionId == EditorInfo.IME_ACTION_SEND) {
                // Sending after 300 ms rather than at once; any exception thrown while sending is
                // swallowed, and in that case the input text is left as it was.
                msgEdit.postDelayed(
                    {
                        val msg = msgEdit.text.toString()
                        if (LiveCastUtil.isSafeEmptyCheck(msg)) {
                            try {
                                Log.i(TAG, "send Msg $msg")
                                sendMessage(msg)
                                msgEdit.setText("")
                            } catch (e: Exception) {
                            }
                        }

                    }, 300L
                )
                true
            } else {
                false
            }
        }
        chatBtn.setOnClickListener {
            showKeyboard()
        }

        // The send button waits 250 ms before sending and, unlike the keyboard action, does
        // nothing at all when no manager listener is set.
        findViewById<View>(R.id.send_btn).setOnClickListener {
            val msg = msgEdit.text.toString()
            if (LiveCastUtil.isSafeEmptyCheck(msg)) {
                try {
                    Log.i(TAG, "send Msg $msg")
                    if (managerListener != null) {
                        msg_recycler_view.postDelayed(
                            {
                                sendMessage(msg)
                                msgEdit.setText("")
                            }, 250L
                        )

                    }

                } catch (e: Exception) {
                }
            }
        }

        // The adapter bound here is whatever getMsgAdapter returns now; a later setMsgAdapter call
        // changes the field but not the recycler's adapter.
        msg_recycler_view.layoutManager = linearManager
        msg_recycler_view.adapter = getMsgAdapter()
        if (!isSmallView) {
            scrollDown()
            getMsgAdapter()!!.checkMsgList()
        }
        // Forwards each event to this view's own onTouchEvent and returns false, so the
        // RecyclerView still scrolls normally; this listener only adds tap detection on top.
        msg_recycler_view.setOnTouchListener { view, event ->

            super@CustomPlaybackControlView.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_DOWN) {
                isTouchDown = true
            }

            // 손을뗏을때
            else if (event.action == MotionEvent.ACTION_UP) {
                // A tap is an ACTION_UP that still has isTouchDown set, i.e. no more than seven
                // intermediate events since ACTION_DOWN.
                if (isTouchDown) {
                    // In live mode a tap on the chat toggles the keyboard; on recorded casts the
                    // tap goes to DoubleTouchReceiver.onClick with an empty first action and, as
                    // the second, a lookup of the row under the finger.
                    if (VideoPlayerManager.getInstance().isLive) {
                        if (isShowKeyBoard) {
                            hideKeyboard()
                        } else {
                            showKeyboard()
                        }
                    } else {
                        DoubleTouchReceiver.onClick(
                            {},
                            { msg_recycler_view.findChildViewUnder(event.x, event.y) }
                        )
                    }
                }

                isTouchDown = false
                touchMoveCnt = 0
            } else {
                // Every event that is neither DOWN nor UP counts as movement; the eighth one
                // cancels the tap.
                touchMoveCnt++
                if (touchMoveCnt > 7) // 조금만 움직여도 ACTION_MOVE 발생
                    isTouchDown = false
            }
            return@setOnTouchListener false
        }

        nameSettingBtn!!.setOnClickListener {
            VideoPlayerManager.getInstance().editNickName()
        }

        // The forward button passes forwardPlaying as both DoubleTouchReceiver callbacks, while
        // the backward button passes an empty first callback, so the two buttons respond
        // differently to the same kind of press.
        forward_playing.setOnClickListener {

            DoubleTouchReceiver.onClick({ forwardPlaying() }, { forwardPlaying() })
        }

        backward_playing.setOnClickListener {
            DoubleTouchReceiver.onClick({}, { backwardPlaying() })
        }


        // Acts only when the context is a VideoPlayerActivity and its overlay-permission check
        // returns true; the window-layout toggle then runs 100 ms later.
        btn_pip.setOnClickListener(
            fun(it: View?) {
                val activity = context
                if (activity !is VideoPlayerActivity) return
                if (activity.checkOverLayPermission(LiveCastUtil.RequestCode.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal))
                    postDelayed({ activity.toggleWindowLayout() }, 100)
            }
        )

        // Flips the manager's mute state, then reads it back to pick the icon, so the icon shows
        // the state the manager actually ended up in.
        btn_mute.setOnClickListener {
            VideoPlayerManager.getInstance().mutePlayer(!VideoPlayerManager.getInstance().isMute)
            if (VideoPlayerManager.getInstance().isMute) {
                btn_mute.setImageResource(R.drawable.icon_audio_off)

            } else {
                btn_mute.setImageResource(R.drawable.icon_audio_on)

            }
        }
    }


    /**
     * On recorded casts only, seeks ten seconds past the position the progress bar shows, asks for
     * chat messages at the current position, and flashes the forward animation and label. In live
     * mode the method does nothing.
     */
    internal fun forwardPlaying() {
        if (!VideoPlayerManager.getInstance().isLive) {
            if (!hideView) {
                VideoPlayerManager.getInstance().hidePlayerUI()
            }
            // The base is the bar's value, not the player position. Example: progress 2500 of a
            // 120000 ms video gives 30000 ms, so the seek goes to 40000 ms. player must be set, or
            // !! throws.
            player!!.seekTo(positionValue(progressBar.progress) + moveSeekTime)
            checkMsgCurrentPos()
            binding.forwardText.visibility = View.VISIBLE


            // The APNG is decoded asynchronously into forward_img; both callbacks are empty, so a
            // decode failure only leaves the image blank.
            ApngDecoder.decodeApngAsyncInto(context, R.raw.icon_10s_right, forward_img, 1.5f, object : ApngDecoder.Callback {
                override fun onSuccess(drawable: Drawable) {
                }

                override fun onError(error: Exception) {
                }
            })

            // After 500 ms the image and label are cleared no matter whether decoding has
            // finished.
            Handler().postDelayed({
                forward_img.setImageResource(0)
                binding.forwardText.visibility = View.INVISIBLE
            }, 500L)
        }
    }

    /**
     * Mirror of forwardPlaying, stepping back ten seconds from the bar's position, but it does not
     * call checkMsgCurrentPos.
     */
    internal fun backwardPlaying() {
        if (!VideoPlayerManager.getInstance().isLive) {
            if (!hideView) {
                VideoPlayerManager.getInstance().hidePlayerUI()
            }
            player!!.seekTo(positionValue(progressBar.progress) - moveSeekTime)
            binding.backwardText.visibility = View.VISIBLE

            ApngDecoder.decodeApngAsyncInto(context, R.raw.icon_10s_left, backward_img, 1.5f, object : ApngDecoder.Callback {
                override fun onSuccess(drawable: Drawable) {
                }

                override fun onError(error: Exception) {
                }
            })

            Handler().postDelayed({
                backward_img.setImageResource(0)
                binding.backwardText.visibility = View.INVISIBLE
            }, 500L)
        }
    }

    /**
     * Logged-out users get the login prompt and no keyboard. The context must be a
     * VideoPlayerActivity here, since it is cast without a check.
     */
    fun showKeyboard() {
        if (!PreferenceLoginManager.getInstance(context).isLogin()) {
            managerListener?.showLoginDialog()
            return
        }

        isShowKeyBoard = true
        // Showing the dim layer also blocks hide(), so the controls stay on screen while typing.
        alphaView.visibility = View.VISIBLE
        (context as VideoPlayerActivity).checkKeyboardHeight()

        msgEdit?.setHorizontallyScrolling(false)
        msgEdit?.maxLines = 3
        msgEdit?.requestFocus()
        // The 30 ms delay lets requestFocus settle before the soft input is forced open and the
        // player view is told the keyboard is showing.
        msgEdit?.postDelayed({
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

            VideoPlayerManager.getInstance().videoPlayerView?.isShowKeyboard(true)
        }, 30)
    }

    /**
     * Empty text is dropped. The message is built from the profile's livecast name, falling back
     * to the manager's default nickname, and is added to the adapter and scrolled into view right
     * away, before the server replies; the reply later triggers a full adapter refresh.
     * profileInfo must be non-null.
     */
    fun sendMessage(msg: String) {
        if (TextUtils.isEmpty(msg)) return
        val messageInfo = MessageInfo()
        messageInfo.msg = msg
        val mProfileInfo = VideoPlayerManager.getInstance().profileInfo!!
        val castName = mProfileInfo.livecastName
        messageInfo.sender_name = castName ?: VideoPlayerManager.getInstance().defaultNickName
        messageInfo.sender_qid = QMSSharedInstance.QMSUserInfo.qid

        sendMessage(messageInfo, Runnable { getMsgAdapter()!!.notifyDataSetChanged() })
        getMsgAdapter()?.addMsg(messageInfo)
        scrollDown()
    }

    /**
     * Builds the chat key from the current cast, stamps the message as sent with a fresh random
     * message number, records that number in the message manager's duplicate-check map, then posts
     * it to the live-cast chat API on the io scheduler, with results delivered on the main thread.
     */
    fun sendMessage(messageInfo: MessageInfo, runnable: Runnable? = null) {
        val castInfo = VideoPlayerManager.getInstance().castInfo()
        var chatKey = ""
        if (castInfo != null) {
            val enc_owner_cust_no = castInfo.enc_owner_cust_no

            val encryptID = LiveCastUtil.sytadorUrlEncode(enc_owner_cust_no)
            // The key has the form livechat|<owner nation code>|<URL-encoded owner id>, with
            // |<roomSeq> appended below for any room other than the default one.
            chatKey = "livechat|" + castInfo.owner_svc_nation_cd + "|" + encryptID

            val upperRoomSeq = castInfo.roomSeq!!.uppercase(Locale.getDefault())
            // The comparison is made on the upper-cased value, so default, Default and DEFAULT all
            // omit the room suffix; roomSeq must be non-null or !! throws.
            if (!LiveCastUtil.safeEqual(upperRoomSeq, "DEFAULT")) {
                chatKey += "|" + castInfo.roomSeq
            }
        }
        // Without cast info the key stays empty and nothing is sent or registered.
        if (TextUtils.isEmpty(chatKey)) return
        messageInfo.setMsg_type(MessageInfo.FLAG.SEND.str)
        messageInfo.msg_no = UUID.randomUUID().toString()
        val qpsToken = QMSSharedInstance.QMSUserInfo.qpsToken
        val loginKey = PreferenceLoginManager.getInstance(CommApplication.sAppContext).getLoginKeyValue()

        // The number is registered before the request goes out, keyed and valued by itself.
        QMSSharedInstance.messageManager.getDuplicateCheckMap()[messageInfo.msg_no!!] = messageInfo.msg_no!!


        val liveCastApiService: LiveCastApiService = QooRetrofitClient.getInstance().livecastApiService
        val observable: Observable<CastMessageResponse> = liveCastApiService.sendLiveCastChat(loginKey, qpsToken, chatKey, messageInfo.msg_no!!, messageInfo.msg)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The handler keeps the server's message number or shows its error, then runs runnable.
        observable.subscribe(SendMessageResponseHandler(messageInfo, runnable)::invoke, { e: Throwable -> Log.e(TAG, "sendMessage error", e) })

    }

    /**
     * Fills the header's title, room name, circular profile image and start date. A null info
     * leaves the header unchanged; castInfo() must be non-null, and a start time that does not
     * parse throws ParseException to the caller.
     */
    @Throws(ParseException::class)
    fun setProfile(info: LiveForumOnAirMemberInfo?) {
        if (info != null) {
            castTitle.text = info.onairTitle
            castName.text = info.refRoomNm
            Glide.with(btn_profile.context).load(LiveCastUtil.imageUrlCheck(info.refProfileImg ?: "")).apply(RequestOptions.circleCropTransform()).into(btn_profile)

            var start_dt = VideoPlayerManager.getInstance().castInfo()!!.start_dt ?: ""

            // The converted start time is parsed with the pattern yyMMddHHmmssSSS in the default
            // time zone.
            val date = SimpleDateFormat("yyMMddHHmmssSSS").parse("" + DateUtil.convertUtcTolocalString(start_dt))
            var formatter: DateFormat = SimpleDateFormat("yyMMddHHmmssSSS")
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"))


            // The instant is written out in GMT and read back by toGMTDateString in GMT, then
            // shown as yyyy.MM.dd; if that read fails it returns null and the !! throws.
            start_dt = SimpleDateFormat("yyyy.MM.dd").format(toGMTDateString(formatter.format(date.time))!!.time)
            castTime.text = start_dt
        }
    }

    // for app bar notch
    fun setDisplayCutout(height: Int) {
        // Top padding only, so the controls start below the cutout while the other edges stay
        // flush.
        fullControlLayout.setPadding(0, height, 0, 0)
    }

    /**
     * Disabling also removes the click listener; enabling only sets isEnabled, since the listener
     * itself is installed by init().
     */
    fun giftBoxEnable(enable: Boolean) {
        if (enable) {
            mameBtn.isEnabled = true
        } else {
            mameBtn.isEnabled = false
            mameBtn.setOnClickListener(null)
        }
    }

    /**
     * Affects the list only if called before init(), which binds the recycler to the adapter
     * present at that moment.
     */
    fun setMsgAdapter(mMsgAdapter: VideoPlayerMsgAdapter?) {
        msgAdapter = mMsgAdapter
    }

    /**
     * Created lazily, so this never returns null once called; many callers still unwrap it with
     * !!.
     */
    fun getMsgAdapter(): VideoPlayerMsgAdapter? {
        if (null == msgAdapter) {
            msgAdapter = VideoPlayerMsgAdapter()
        }
        return msgAdapter
    }


    /**
     * Runs on the recycler's queue after pending layout: pinned to the bottom it jumps to the last
     * item, otherwise it keeps the user's place and shows the jump-to-latest alert.
     */
    fun scrollPosition() {
        msg_recycler_view.post {
            if (isLastMsgVisible) {
                msg_recycler_view.scrollToPosition(getMsgAdapter()!!.itemCount - 1)
                isLastMsgVisible = true
            } else {
                msg_alert_layout.visibility = VISIBLE
            }
        }
    }

    /**
     * Unconditionally jumps to the newest item and re-pins the list to the bottom.
     */
    fun scrollDown() {
        msg_recycler_view.post {
            msg_recycler_view.scrollToPosition(getMsgAdapter()!!.itemCount - 1)
            isLastMsgVisible = true
        }
    }

    /**
     * The coupon button is shown for any count above zero and hidden for zero or negative counts.
     */
    fun setCouponCount(couponCnt: Int) {
        if (couponCnt > 0) {
            couponBtn.visibility = View.VISIBLE
        } else {
            couponBtn.visibility = View.GONE
        }
    }

    /**
     * Runs on the UI queue. The first item fills the goods card; the container's tag records
     * whether goods exist so setMsgLayoutHeight can bring the strip back after the keyboard
     * closes.
     */
    fun setRecommendLists(recommendGoodsList: ArrayList<GoodsInfo>) {
        menuItem.post {
            if (recommendGoodsList.size > 0) {
                goodsViewContainer.tag = true
                if (!isShowKeyBoard) { // 키보드 open시 표시 방지
                    goodsViewContainer.visibility = VISIBLE
                }
                val item = recommendGoodsList[0]
                // goodsImage's tag holds the gdNo already shown, so a repeated list with the same
                // first item does not reload or re-animate the card.
                if (goodsImage.getTag() == null || goodsImage.getTag() != item.gdNo) {
                    val duration: Long
                    // A visible strip animates the swap over 300 ms with a layout transition; a
                    // hidden one updates immediately without animation.
                    if (goodsViewContainer.visibility == View.VISIBLE) {
                        goodsViewContainer.layoutTransition = LayoutTransition()
                        duration = 300L
                    } else {
                        goodsViewContainer.layoutTransition = null
                        duration = 0L
                    }
                    goodsItemContainer.visibility = View.GONE
                    goodsItemContainer.postDelayed(
                        {
                            goodsItemContainer.visibility = View.VISIBLE
                            Glide.with(context).load(item.gdImg).into(goodsImage)
                            goodsImage.setTag(item.gdNo)
                            if (!TextUtils.isEmpty(item.gdNm)) {
                                goodsName.text = item.gdNm
                                goodsName.visibility = VISIBLE
                            } else {
                                goodsName.visibility = GONE
                            }
                            if (!TextUtils.isEmpty(item.price)) {
                                goodsPrice.text = item.price
                                goodsPrice.visibility = VISIBLE
                            } else {
                                goodsPrice.visibility = GONE
                            }
                            goodsItemContainer.setOnClickListener {
                                if (managerListener != null && (VideoPlayerManager.getInstance().recommendList.size > 0)) {
                                    managerListener!!.goodsItemClick()
                                }
                            }
                        }, duration
                    )
                }
                // Example: four items show the text "3" and "More" on two lines; with a single
                // item the more marker and the menu item with its count are hidden.
                if (recommendGoodsList.size > 1) {
                    goodsMoreCount.text = (recommendGoodsList.size - 1).toString() + "\nMore"

                    binding.castGoodsContainer.moreBtnLine.visibility = VISIBLE
                    goodsMoreCount.visibility = View.VISIBLE
                } else {
                    binding.castGoodsContainer.moreBtnLine.visibility = GONE
                    goodsMoreCount.visibility = View.GONE

                    menuItem.visibility = GONE
                    menuItemCount.visibility = View.GONE
                }
            } else {
                // With no goods the tag becomes false, so closing the keyboard will not bring the
                // strip back.
                goodsViewContainer.tag = false
                goodsViewContainer.visibility = GONE
                menuItem.visibility = GONE
                menuItemCount.visibility = View.GONE
            }
        }
    }


    /**
     * Hides the soft input through the input field's window token when it is attached, otherwise
     * through toggleSoftInput. After 50 ms the dim layer goes, focus is cleared (which runs the
     * input's focus-loss restore), and the player view is told the keyboard is closed.
     */
    fun hideKeyboard() {
        isShowKeyBoard = false

        if (msgEdit != null && msgEdit.windowToken != null) {
            imm.hideSoftInputFromWindow(msgEdit.windowToken, 0)
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }

        postDelayed({
            alphaView.visibility = View.GONE
            clearFocus()
            if (VideoPlayerManager.getInstance().videoPlayerView != null) {
                VideoPlayerManager.getInstance().videoPlayerView!!.isShowKeyboard(false)
            }
        }, 50)
    }


    /**
     * Always false for the small view; otherwise reports whether the message input holds focus.
     */
    fun editTextHasFocus(): Boolean {
        if (!isSmallView) {
            if (msgEdit!!.hasFocus()) {

                return true
            }
        }
        return false
    }

    /**
     * Overridden to clear the message input rather than the whole view, which fires its focus
     * listener and restores the layout.
     */
    override fun clearFocus() {
        msgEdit!!.clearFocus()
    }

    /**
     * @param isShow: show landscape port view
     */
    private fun setLandVideoPortView(isShow: Boolean) {
        // True hides the header, the action buttons and the landscape dummy frame while typing;
        // false shows all three again, with the button container still subject to
        // setButtonContainer's nation check.
        if (isShow) {
            header_view.visibility = GONE
            setButtonContainer(false)

            findViewById<View>(R.id.land_frame_dummy).visibility = GONE
        } else {
            header_view.visibility = View.VISIBLE
            setButtonContainer(true)

            findViewById<View>(R.id.land_frame_dummy).visibility = View.VISIBLE
        }
    }

    /**
     * Lifts the input bar above the keyboard by using the keyboard height as its bottom margin,
     * then switches to the typing layout. The bar's parent must be a RelativeLayout, since its
     * params are cast to that type.
     */
    fun setPortKeyboardHeight(keyboardHeightPort: Int) {
        if (editMsgLayout == null) {
            editMsgLayout = findViewById(R.id.cast_message_input)
        }
        val params = editMsgLayout!!.layoutParams as RelativeLayout.LayoutParams
        this.keyboardHeightPort = keyboardHeightPort
        params.bottomMargin = keyboardHeightPort
        editMsgLayout!!.layoutParams = params

        //키보드가 보임
        editMsgLayout!!.visibility = View.VISIBLE
        setMsgLayoutHeight(true)
        setLandVideoPortView(true)
    }

    /**
     * Same as the portrait version but leaves the header and buttons alone, calling only
     * setMsgLayoutHeight.
     */
    fun setLandKeyboardHeight(keyboardHeightLand: Int) {
        if (editMsgLayout == null) {
            editMsgLayout = findViewById(R.id.cast_message_input)
        }
        val params = editMsgLayout!!.layoutParams as RelativeLayout.LayoutParams
        this.keyboardHeightLand = keyboardHeightLand
        params.bottomMargin = keyboardHeightLand
        editMsgLayout!!.layoutParams = params
        //키보드가 보임
        editMsgLayout!!.visibility = View.VISIBLE

        setMsgLayoutHeight(true)
    }

    /**
     * @param keyboard true is open keyboard
     */
    private fun setMsgLayoutHeight(keyboard: Boolean) {
        // Opening drops the chat layout's transition and hides goods and banner. Closing restores
        // the transition and brings goods and banner back only if their tags hold true, as set by
        // setRecommendLists and showBannerLayer.
        if (keyboard) { // open keyboard
            msg_layout.layoutTransition = null

            goodsViewContainer.visibility = GONE
            bannerLayer.visibility = GONE
        } else {
            msg_layout.layoutTransition = LayoutTransition()

            if (goodsViewContainer.tag != null && goodsViewContainer.tag is Boolean && goodsViewContainer.tag as Boolean) {
                goodsViewContainer.visibility = VISIBLE
            }
            if (bannerLayer.tag != null && bannerLayer.tag is Boolean && bannerLayer.tag as Boolean) {
                bannerLayer.visibility = VISIBLE
            }
            if (VideoPlayerManager.getInstance().videoPlayerView != null) {
                VideoPlayerManager.getInstance().videoPlayerView!!.isShowKeyboard(false)
            }
        }

        // After either change, a list pinned to the bottom is scrolled to the newest item 300 ms
        // later, once the resize has settled.
        if (isLastMsgVisible) {
            msg_recycler_view.postDelayed(
                {
                    msg_recycler_view.scrollToPosition(getMsgAdapter()!!.itemCount - 1)
                    isLastMsgVisible = true
                }, 300L
            )
        }
    }

    fun setVisibilityListener(listener: VisibilityListener?) {
        visibilityListener = listener
    }

    fun setRewindIncrementMs(rewindMs: Int) {
        this.rewindMs = rewindMs
        updateNavigation()
    }

    fun setFastForwardIncrementMs(fastForwardMs: Int) {
        this.fastForwardMs = fastForwardMs
        updateNavigation()
    }

    /** Shows the playback controls.  */
    fun show() {
        // Shows the chat layout and action buttons, hides the recorded header and refreshes the
        // player UI; the listener receives this view's own visibility, which show() does not
        // change.
        hideView = false
        visibilityListener?.onVisibilityChange(visibility)

        msg_layout.visibility = View.VISIBLE
        recHeaderContainer.visibility = GONE
        setButtonContainer(true)
        updateAll()
    }

    /** Hides the controller.  */
    fun hide() {
        // While the dim layer is visible the keyboard is in use and hide() does nothing. Otherwise
        // it hides chat and buttons, shows the recorded header only on recorded casts, cancels any
        // pending hide and marks hideAtMs as unset.
        if (alphaView.visibility == View.VISIBLE) {
            return
        }

        hideView = true
        visibilityListener?.onVisibilityChange(visibility)
        msg_layout.visibility = GONE
        if (!VideoPlayerManager.getInstance().isLive) {
            recHeaderContainer.visibility = VISIBLE
        }

        setButtonContainer(false)
        removeCallbacks(hideAction)
        hideAtMs = C.TIME_UNSET
    }

    /**
     * live or rec ui change
     */
    fun setIsLiveMode(isLive: Boolean) {
        // Live mode shows the live badge, timer, chat and gift buttons and the live header;
        // recorded mode shows the progress row, recorded header and start date. Each mode hides
        // the other's views.
        if (isLive) { // live
            btn_live.visibility = View.VISIBLE
            timeTextView.visibility = VISIBLE
            chatBtn.visibility = VISIBLE
            mameBtn.visibility = VISIBLE
            progressLayout.visibility = View.GONE

            recHeaderContainer.visibility = View.GONE
            liveHeaderContainer.visibility = VISIBLE
            headerProfileStatus.visibility = View.VISIBLE
            castTime.visibility = View.GONE

        } else {
            btn_live.visibility = View.GONE
            timeTextView.visibility = View.INVISIBLE
            mameBtn.visibility = View.GONE
            chatBtn.visibility = View.GONE
            likeBtn!!.visibility = View.GONE
            progressLayout.visibility = View.VISIBLE

            recHeaderContainer.visibility = VISIBLE
            liveHeaderContainer.visibility = GONE
            headerProfileStatus.visibility = View.GONE

            quizImage.visibility = View.GONE

            castTime.visibility = View.VISIBLE
        }
    }

    /**
     * live time ui change
     */
    fun setLiveTime(liveTime: String?) {
        // Cancels any previous timer before building a new handler on the calling thread's looper,
        // so only one timer chain runs at a time.
        removeAllMessage()
        // Each tick reschedules itself 500 ms ahead and flips the live badge between its two
        // icons; the elapsed count advances only on the flip to the on icon, i.e. once per second.
        playerHandler = Handler { message: Message ->
            if (message.what == PLAY_TIME) {
                playerHandlerRemoveMessage(PLAY_TIME)
                playerHandlerSendMessage(PLAY_TIME, 500L)
                // The badge's tag holds the blink phase; it is set to true below before the first
                // tick, and a missing or non-Boolean tag skips the update while ticks continue.
                if (btn_live.getTag() != null && btn_live.getTag() is Boolean) {
                    if (btn_live.getTag() as Boolean) {
                        btn_live.setTag(false)
                        btn_live.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_rec_none_edit, 0, 0, 0)
                    } else {
                        btn_live.setTag(true)
                        btn_live.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_rec_on_edit, 0, 0, 0)
                        afterTime++
                        VideoPlayerManager.getInstance().afterTime = afterTime
                        liveTimeText(afterTime)
                    }
                }
            }
            false
        }
        try {
            timeTextView.visibility = View.VISIBLE

            // liveTime must be non-null; a null value or a string that fails to parse leaves the
            // timer unscheduled but still visible, because the catch returns.
            val date = SimpleDateFormat("yyMMddHHmmssSSS").parse("" + DateUtil.convertUtcTolocalString(liveTime!!))
            val mAfterTime = date.time / 1000
            // Both times are truncated to whole seconds before subtracting, giving the seconds
            // elapsed since the broadcast started.
            liveTimeText(System.currentTimeMillis() / 1000 - mAfterTime)

            btn_live.setTag(true)
            btn_live.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_rec_on_edit, 0, 0, 0)

            playerHandlerRemoveMessage(PLAY_TIME)
            playerHandlerSendMessage(PLAY_TIME, 500L)
        } catch (e: Exception) {
            return
        }
    }

    /**
     * Stores the elapsed seconds, clamped to zero for negative input, and shows them as mm:ss
     * below an hour or hh:mm:ss from an hour on. Example: 125 gives 02:05 and 3725 gives 01:02:05.
     */
    private fun liveTimeText(diffTime: Long) {
        var hms = ""
        try {
            afterTime = diffTime
            if (diffTime < 0) {
                afterTime = 0
            }
            // Each field is the total in that unit minus what the next larger unit already covers;
            // the hours field also drops whole days.
            hms = if (diffTime < 3600) {
                String.format(
                    "%02d:%02d", TimeUnit.SECONDS.toMinutes(diffTime) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(diffTime)),
                    TimeUnit.SECONDS.toSeconds(diffTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(diffTime))
                )
            } else {
                String.format(
                    "%02d:%02d:%02d", TimeUnit.SECONDS.toHours(diffTime) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(diffTime)),
                    TimeUnit.SECONDS.toMinutes(diffTime) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(diffTime)),
                    TimeUnit.SECONDS.toSeconds(diffTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(diffTime))
                )
            }
        } catch (e: Exception) {
            return
        }
        try {
            timeTextView.text = hms
            // Even seconds show a transparent badge icon and odd seconds the on icon.
            if (diffTime % 2 == 0L) {
                btn_live.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rounded_rect_transparent_rad_7, 0, 0, 0)
            } else {
                btn_live.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_rec_on_edit, 0, 0, 0)
            }
        } catch (e: Exception) {
            return
        }
    }

    fun setMameEventUrl(callbackUrl: String?) {
        // A non-empty URL shows the icon; its click goes through the activity's overlay-permission
        // check and then toggles the window layout and opens the page 100 ms later. An empty or
        // null URL hides the icon.
        if (!TextUtils.isEmpty(callbackUrl)) {
            mamegoImage.visibility = VISIBLE
            mamegoImage.setOnClickListener(
                fun(it: View?) {
                    val activity = context
                    if (activity !is VideoPlayerActivity) return
                    if (activity.checkOverLayPermission(LiveCastUtil.RequestCode.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal, callbackUrl!!))
                        postDelayed(
                            {
                                activity.toggleWindowLayout()
                                activity.gotoWebPage(callbackUrl, "2")
                            }, 100
                        )

                }
            )
        } else {
            mamegoImage.visibility = GONE
        }
    }

    fun setQuizLayoutVisible(isVisible: Boolean) {
        // Has no effect on recorded casts. In live mode the quiz icon and QUIZ label need both
        // isVisible and a login; otherwise the label reads LIVE.
        if (VideoPlayerManager.getInstance().isLive) { // live
            if (isVisible && PreferenceLoginManager.getInstance(context).isLogin()) {
                quizImage.setVisibility(View.VISIBLE)
                headerProfileStatus.text = "QUIZ"
            } else {
                quizImage.setVisibility(GONE)
                headerProfileStatus.text = "LIVE"
            }
        }
    }

    private fun playerHandlerSendMessage(message: Int, time: Long) {
        if (playerHandler == null) return;
        playerHandler?.sendEmptyMessageDelayed(message, time)
    }

    private fun playerHandlerRemoveMessage(message: Int) {
        if (playerHandler == null) return;
        playerHandler?.removeMessages(message)
    }

    /**
     * Besides stopping the live timer and dropping its handler, this also hides the pinned-message
     * bar.
     */
    fun removeAllMessage() {
        playerHandlerRemoveMessage(PLAY_TIME)
        playerHandler = null
        pinMsgLayout.visibility = GONE
    }

    /**
     * total time ui change
     */
    fun setTotalTime(tTime: String?) {
        // tTime is a count of seconds. Example: 125 gives 02:05, written to both the total and the
        // timer label. A non-numeric string is caught and only logged.
        try {
            if (!TextUtils.isEmpty(tTime)) {
                val totalSecond = tTime!!.toInt()
                // Hours are discarded by the % 3600, so the label shows minutes and seconds within
                // the hour.
                val minute = totalSecond % 3600 / 60 // mm
                val second = totalSecond % 60
                val totalTimeStr = String.format("%02d:%02d", minute, second)
                totalTime.text = totalTimeStr
                val timeTextStr = String.format("%02d:%02d", minute, second)
                timeTextView.text = timeTextStr
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each count is updated only when its string is non-empty. A like count of zero or less makes
     * the label invisible while keeping its space, and a non-numeric count stops the method at
     * that point.
     */
    fun setViewLikeCnt(viewCnt: String?, likeCnt: String?, likeYn: String?) {
        try {
            if (!TextUtils.isEmpty(viewCnt)) {
                val countViewCnt = viewCnt!!.toInt()
                view_text.post { view_text.text = LiveCastUtil.numberToKilo(countViewCnt) }
            }
            if (!TextUtils.isEmpty(likeCnt)) {
                val countLikeCnt = likeCnt!!.toInt()
                if (countLikeCnt > 0) {
                    like_text.visibility = View.VISIBLE
                    like_text.post { like_text.text = LiveCastUtil.numberToKilo(countLikeCnt) }
                } else {
                    like_text.visibility = View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @param message live notice
     */
    fun setPinMsg(message: String?) {
        // A non-empty message shows the pin bar with its delete button and turns off the chat
        // list's fading edge; the delete button only hides the bar. An empty message hides the bar
        // and turns the fading edge back on.
        try {
            if (!TextUtils.isEmpty(message)) {
                pinMsgLayout.post {
                    pinMsg.text = message
                    pinMsgLayout.visibility = VISIBLE
                    pinMsgDeleteBtn.visibility = VISIBLE
                    msg_recycler_view.isVerticalFadingEdgeEnabled = false
                    pinMsgDeleteBtn.setOnClickListener { pinMsgLayout.visibility = GONE }
                }
                // The adapter is flagged only when VideoPlayerManager also holds a pin message,
                // and is then fully refreshed.
                if (!TextUtils.isEmpty(VideoPlayerManager.getInstance().pinMsg) && getMsgAdapter() != null) {
                    getMsgAdapter()!!.setExistPinMsg(true)
                    getMsgAdapter()!!.notifyDataSetChanged()
                }
            } else {
                pinMsgLayout.post {
                    pinMsgLayout.visibility = GONE
                    msg_recycler_view.isVerticalFadingEdgeEnabled = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reflects this view's own visibility, not the hideView state set by show() and hide().
     */
    val isVisible: Boolean
        get() = visibility == View.VISIBLE

    /**
     * Shows or hides the input bar together with the header and button layout, without touching
     * focus or the soft keyboard.
     */
    fun isShowKeyboardLayout(isShow: Boolean) {
        if (isShow) {
            editMsgLayout!!.visibility = VISIBLE
            setLandVideoPortView(true)
        } else {
            editMsgLayout!!.visibility = View.GONE
            setLandVideoPortView(false)

        }
    }

    fun getAnimationLayout(): View? {
        if (animatnionZone == null) {
            animatnionZone = findViewById(R.id.animation_layout)
        }
        return animatnionZone
    }

    fun getLikeView(): View? {
        if (likeBtn == null) {
            likeBtn = findViewById(R.id.cast_smenu_like)
        }
        return likeBtn
    }

    /**
     * Each of the three steps returns early unless this view is visible and attached.
     */
    private fun updateAll() {
        updatePlayPauseButton()
        updateNavigation()
        updateProgress()
    }

    private fun updatePlayPauseButton() {
        if (!isVisible || !isAttachedToWindows) {
            return
        }
        val playing = player != null && player!!.playWhenReady

        // The button reuses this view's own content description; the icon shows the pause image
        // while playWhenReady is true and the play image otherwise.
        playButton.contentDescription = contentDescription
        playButton.setImageResource(
            if (playing) R.drawable.icon_stop
            else R.drawable.icon_live_play_edit
        )

    }

    /**
     * The seek bar is enabled only when the player has a non-empty timeline whose current window
     * is seekable; with no player, an empty timeline or any exception it is disabled.
     */
    private fun updateNavigation() {
        if (!isVisible || !isAttachedToWindows) {
            return
        }
        val timeline = player?.getCurrentTimeline()

        var enableSeeking = false

        if (timeline != null) {
            try {
                if (!timeline.isEmpty()) {
                    val windowIndex = player!!.currentWindowIndex
                    timeline.getWindow(windowIndex, currentWindow)
                    enableSeeking = currentWindow.isSeekable
                    val enablePrevious = (windowIndex > 0 || enableSeeking || !currentWindow.isDynamic)
                    val enableNext = ((windowIndex < timeline.windowCount - 1) || currentWindow.isDynamic)
                }
            }
            catch (e: Exception) {
            }

        }
        progressBar.isEnabled = enableSeeking
    }

    /**
     * Refreshes the time labels and progress bars from the player, then schedules the next refresh
     * while the player is neither idle nor ended. Without a player, position and duration count as
     * 0.
     */
    private fun updateProgress() {
        if (!isVisible || !isAttachedToWindows) {
            return
        }

        val duration = if (player == null) 0L else player!!.duration
        val position = if (player == null) 0L else player!!.currentPosition
        if (!dragging) {
            timeCurrent.text = stringForTime(position)
        }
        // The total-time label is filled but kept hidden; this branch runs only for recorded casts
        // with a known positive duration.
        if (!VideoPlayerManager.getInstance().isLive && 0 < duration) {
            totalTime.text = stringForTime(duration)
            totalTime.visibility = View.GONE
            timeCurrent.visibility = View.VISIBLE
        }

        if (!dragging) {
            // Example: position 30000 ms of 120000 ms gives 2500 of the bar's 10000.
            val progress = progressBarValue(position)
            progressUi.progress = progress
            progressBar.progress = progress
        }
        val bufferedPosition = if (player == null) 0L else player!!.bufferedPosition
        // Buffered content is shown as the seek bar's secondary progress, updated even while
        // dragging.
        progressBar.setSecondaryProgress(progressBarValue(bufferedPosition))
        // Remove scheduled updates.
        removeCallbacks(updateProgressAction)
        // Schedule an update if necessary.
        val playbackState = if (player == null) Player.STATE_IDLE else player!!.playbackState

        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            val delayMs: Long
            if (player!!.playWhenReady && playbackState == Player.STATE_READY) {
                // While playing, the next refresh lands just after the next whole second. Example:
                // at 12150 ms the delay is 850 ms; at 12900 ms it would be 100 ms, under 200, so
                // it becomes 1100 ms. Paused or buffering refreshes once a second.
                var delay = 1000 - position % 1000
                if (delay < 200) {
                    delay += 1000
                }
                delayMs = delay
            } else {
                delayMs = 1000
            }
            postDelayed(updateProgressAction, delayMs)
        }
    }

    private fun setButtonEnabled(enabled: Boolean, view: View) {
        view.isEnabled = enabled
        setViewAlphaV11(view, if (enabled) 1f else 0.3f)
        view.visibility = View.VISIBLE
    }

    private fun setViewAlphaV11(v: View, alpha: Float) {
        v.alpha = alpha
    }


    /**
     * An unset time shows as zero. Below an hour the result is mm:ss, from an hour on h:mm:ss.
     * Example: 3725400 ms gives 1:02:05.
     */
    private fun stringForTime(timeMs: Long): String {
        var timeMs = timeMs
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0
        }
        // Adding 500 rounds to the nearest second: 65400 ms becomes 65 s, shown as 01:05.
        val totalSeconds = (timeMs + 500) / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        formatBuilder.setLength(0)
        return if (hours > 0)
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        else
            formatter.format("%02d:%02d", minutes, seconds).toString()
    }

    /**
     * Scales a position onto 0..10000 of the duration; an unset or zero duration yields 0,
     * avoiding a division by zero.
     */
    private fun progressBarValue(position: Long): Int {
        val duration = if (player == null) C.TIME_UNSET else player!!.duration

        return if (duration == C.TIME_UNSET || duration == 0L)
            0
        else
            (position * PROGRESS_BAR_MAX / duration).toInt()
    }

    /**
     * Inverse of progressBarValue. Example: progress 2500 of a 120000 ms duration gives 30000 ms;
     * with an unset duration the result is 0.
     */
    private fun positionValue(progress: Int): Long {
        val duration = if (player == null) C.TIME_UNSET else player!!.duration
        return if (duration == C.TIME_UNSET) 0 else duration * progress / PROGRESS_BAR_MAX
    }

    private fun next() {
        val timeline = player!!.currentTimeline
        if (timeline == null) {
            return
        }
        val windowIndex = player!!.currentWindowIndex
        if (windowIndex < timeline.windowCount - 1) {
            player!!.seekToDefaultPosition(windowIndex + 1)
        } else if (timeline.getWindow(windowIndex, currentWindow, 0)!!.isDynamic) {
            player!!.seekToDefaultPosition()
        }
    }

    private fun previous() {
        val timeline = player!!.currentTimeline
        if (timeline == null) {
            return
        }
        val windowIndex = player!!.currentWindowIndex
        timeline.getWindow(windowIndex, currentWindow)
        if (windowIndex > 0
                && (player!!.currentPosition <= MAX_POSITION_FOR_SEEK_TO_PREVIOUS || currentWindow.isDynamic && !currentWindow.isSeekable)) {
            player!!.seekToDefaultPosition(windowIndex - 1)
        } else {
            player!!.seekTo(0)
        }
    }

    private fun rewind() {
        if (rewindMs <= 0) {
            return
        }
        player!!.seekTo(Math.max(player!!.currentPosition - rewindMs, 0))
    }

    private fun fastForward() {
        if (fastForwardMs <= 0) {
            return
        }
        player!!.seekTo(Math.min(player!!.currentPosition + fastForwardMs, player!!.duration))
    }

    /**
     * A pending hide time is honoured after reattachment: if it has already passed the controls
     * are shown instead, otherwise the hide is reposted for the remaining time. Exceptions from
     * updateAll are only logged.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttachedToWindows = true
        if (hideAtMs != C.TIME_UNSET) {
            val delayMs = hideAtMs - SystemClock.uptimeMillis()
            if (delayMs <= 0) {
                if (!isInEditMode) {
                    show()
                }
            } else {
                postDelayed(hideAction, delayMs)
            }
        }
        try {
            updateAll()
        } catch (e: Exception) {
            Log.d("TAG", "Exception:" + e.localizedMessage)
        }
    }

    /**
     * Pending progress refreshes and hides are removed so no callback runs against a detached
     * view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttachedToWindows = false
        removeCallbacks(updateProgressAction)
        removeCallbacks(hideAction)

    }

    /**
     * Small mode hides the full control layout; passing false does not show it again. show() runs
     * in both cases.
     */
    fun setControllerForSmall(isSmall: Boolean) {
        this.isSmallView = isSmall
        if (isSmall) {
            fullControlLayout.visibility = GONE
        }
        show()
    }

    fun setManagerListener(managerListener: CustomControlListener?) {
        this.managerListener = managerListener
    }

    /**
     * Replays every stored recorded message into the adapter, positions the list, and schedules a
     * message-position check one minute later.
     */
    fun loadMsgData() {
        for (messageInfo in recodedMsgList) {
            getMsgAdapter()!!.addMsg(messageInfo)
        }
        scrollPosition()
        if (scroll) {
            scroll = false
            scrollDown()
        }
        postDelayed(reloadMsgAction, msgReloadDelay)
    }

    fun removeMsgData() {
        recodedMsgList.clear()
    }

    /**
     * Recorded-cast messages already received, kept so later fetches can skip duplicates by
     * msg_no.
     */
    var recodedMsgList = ArrayList<MessageInfo>()
    /**
     * Runs checkMsgCurrentPos, which on the fetch path posts this same action again after another
     * minute.
     */
    private val reloadMsgAction = Runnable { checkMsgCurrentPos() }

    /**
     * Only messages whose msg_no is not already stored are appended to the list and the adapter,
     * so overlapping fetch windows add each message once.
     */
    private fun addRecodedMsgList(msgList: ArrayList<MessageInfo>) {
        for (addMsg in msgList) {
            if (!checkExistMsgNo(addMsg)) {
                recodedMsgList.add(addMsg)
                getMsgAdapter()!!.addMsg(addMsg)
            }
        }
    }

    /**
     * Scans from the newest stored message back to the oldest and returns true on the first equal
     * msg_no; messages with null numbers also match one another.
     */
    private fun checkExistMsgNo(addMsg: MessageInfo): Boolean {
        for (i in recodedMsgList.indices.reversed()) {
            val messageInfo = recodedMsgList[i]
            if (messageInfo.msg_no == addMsg.msg_no) {
                return true
            }
        }
        return false
    }


    var pos = 0

    var scroll = false;

    /**
     * Reads the message at index pos, which must be in range, and returns it only when its
     * localCreate_dt is earlier than the given time; otherwise it logs the gap and returns null.
     */
    fun getMsgInTime(castStartDtLong: Long): MessageInfo? {
        val number = recodedMsgList[pos].localCreate_dt!!.toLong()
        if (castStartDtLong > number) {
            return recodedMsgList[pos]
        } else {
            Log.e(TAG, "castStartDtLong " + castStartDtLong + " <<<< locat dt = " + number + " Diff " + stringForTime(castStartDtLong - number))
            return null
        }
    }

    /**
     * Reads a yyMMddHHmmssSSS string as GMT time; a null input or a string that does not parse
     * returns null instead of throwing.
     */
    fun toGMTDateString(utcTimeStamp: String?): Date? {
        try {
            val date = SimpleDateFormat("yyMMddHHmmssSSS")
            date.timeZone = TimeZone.getTimeZone("GMT")
            return date.parse(utcTimeStamp!!)
        } catch (e: Exception) {
            return null
        }
    }


    /**
     * For recorded casts, fetches the chat messages for the stretch of playback since the last
     * fetch. The position comes from the seek bar, so callers must update the bar before calling.
     * Any exception, including missing live-cast info, is swallowed.
     */
    fun checkMsgCurrentPos() {
        if (VideoPlayerManager.getInstance().isLive) {
            return
        }
        checkPos = true
        try {
            val position = positionValue(progressBar.progress)
            val duration = if (player == null) 0L else player!!.duration

            var livecastInfo = VideoPlayerManager.getInstance().liveCastInfo;
            // The absolute time of the current frame is the cast's start time plus the playback
            // position, written below in GMT with a four-digit year.
            val date = SimpleDateFormat("yyMMddHHmmssSSS").parse("" + DateUtil.convertUtcTolocalString(livecastInfo!!.start_dt ?: ""))
            val date1 = Date(date.getTime() + position)
            var formatter: DateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS")
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"))
            var lastGetMsgTime = formatter.format(date1.time)

            var rangeFlag = "B"
            val callServerTime = VideoPlayerManager.getInstance().callServerMsgTime
            // beforeTime is how far playback has moved past the last fetched position, in
            // milliseconds; callServerMsgTime is kept in VideoPlayerManager so the value survives
            // between calls.
            var beforeTime = position - callServerTime
            Log.d("mklxsa", "changePos : $position, duration : $duration")
            Log.d("mklxsa", "callServerTime : $callServerTime")
            // Only forward movement fetches. Example: position 95000 ms after a fetch at 30000 ms
            // gives 65000 ms, i.e. 65 + 1 = 66 seconds requested before the current time; the
            // saved position then becomes 95000.
            if (beforeTime > 0) {
                beforeTime = beforeTime / 1000 + 1
                VideoPlayerManager.getInstance().callServerMsgTime = position
                Log.d("mklxsa", "callServerTime save -> : ${VideoPlayerManager.getInstance().callServerMsgTime}")
                val fullRoomNumber = VideoPlayerManager.getInstance().getLiveCastFullRoomNumber(true);
                Log.d("mklxsa", "checkMsgCurrentPos   = " + lastGetMsgTime + ",$rangeFlag," + beforeTime.toInt())

                val liveCastApiService: LiveCastApiService = QooRetrofitClient.getInstance().livecastApiService;
                val observable: Observable<LiveCastMsgResponse> = liveCastApiService.getLiveCastRecodedMsg(fullRoomNumber!!, lastGetMsgTime, rangeFlag, "" + beforeTime.toInt())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                // A successful reply is reduced to its non-null message entries, which are
                // deduplicated into the list before it is scrolled.
                observable.subscribe({ response ->
                    if (response != null && response.successYN() && response.data != null) {
                        val msgList = ArrayList<MessageInfo>()
                        response.data!!.forEach { recodedMsgDataElement ->

                            if (recodedMsgDataElement.messageInfo != null) {
                                val messageInfo = recodedMsgDataElement.messageInfo!!
                                msgList.add(messageInfo)
                            }
                        }
                        checkPos = false
                        try {
                            synchronized("RECODED_MESSAGE") {
                                // scroll is set true just before being tested, so every successful
                                // reply ends with a jump to the newest message.
                                scroll = true
                                addRecodedMsgList(msgList)
                                scrollPosition()
                                if (scroll) {
                                    scroll = false
                                    scrollDown()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }, { e: Throwable -> Log.e(TAG, "getLiveCastRecodedMsg error", e) })
                // The next check runs a minute later on this branch only; a seek backwards takes
                // the else path and schedules nothing.
                postDelayed(reloadMsgAction, msgReloadDelay)
            } else {
                checkPos = false
            }
        } catch (e: Exception) {
        }
    }

    /**
     * In layout preview only isShow decides. At runtime the buttons may appear only when the app's
     * site code, upper-cased, equals the cast owner's nation code; example: site kr becomes KR and
     * matches owner KR. On any mismatch they stay hidden whatever isShow says.
     */
    fun setButtonContainer(isShow: Boolean) {
        if (isInEditMode) {
            if (isShow)
                findViewById<View>(R.id.button_container).visibility = VISIBLE
            else
                findViewById<View>(R.id.button_container).visibility = GONE
            return
        }

        // The site code must be non-null, since !! throws otherwise.
        val mCurrentSiteCode: String? = AppInitializer.sApplicationInfo.getContentsSiteCode()
        val nationCode = mCurrentSiteCode!!.uppercase(Locale.getDefault())

        val ownerNationCode = (VideoPlayerManager.getInstance().liveCastInfo?.owner_svc_nation_cd ?: "")
        if (!LiveCastUtil.safeEqual(nationCode, ownerNationCode)) {
            findViewById<View>(R.id.button_container).visibility = GONE
        } else {
            if (isShow)
                findViewById<View>(R.id.button_container).visibility = VISIBLE
            else
                findViewById<View>(R.id.button_container).visibility = GONE
        }
    }

    /**
     * Only live casts show a banner; the tag set to true lets setMsgLayoutHeight restore it after
     * the keyboard closes. A click with an empty URL, or outside a VideoPlayerActivity, does
     * nothing; otherwise it goes through the overlay-permission check and opens the page 100 ms
     * later.
     */
    fun showBannerLayer(image: String, url: String? = null) {
        if (VideoPlayerManager.getInstance().isLive) {
            bannerLayer.tag = true
            bannerLayer.visibility = VISIBLE
            Glide.with(bannerImage).load(LiveCastUtil.imageUrlCheck(image)).into(bannerImage)
            bannerImage.setOnClickListener(
                fun(it: View?) {
                    val activity = context
                    if (TextUtils.isEmpty(url) || activity !is VideoPlayerActivity) return
                    if (activity.checkOverLayPermission(LiveCastUtil.RequestCode.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal, url!!))
                        postDelayed(
                            {
                                activity.toggleWindowLayout()
                                activity.gotoWebPage(url, "2")
                            }, 100
                        )
                }
            )
        }
    }

    /**
     * Clearing the tag keeps setMsgLayoutHeight from showing the banner again after the keyboard
     * closes.
     */
    fun closeBanner() {
        bannerLayer.tag = false
        bannerLayer.visibility = GONE
    }

    fun setSellerYn(sellerYn: Boolean) {

    }


    /**
     * ExoPlayer event listener
     */
    private inner class ComponentListener : Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

        /**
         * Timeline changes and position jumps both refresh seekability and progress, because
         * either can change whether seeking is allowed and where the bar should sit.
         */
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            updateNavigation()
            updateProgress()
        }


        @Deprecated("Deprecated in Java")
        override fun onLoadingChanged(isLoading: Boolean) {

        }

        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(reason: Int) {
            updateNavigation()
            updateProgress()
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

        }

        /**
         * Starting a drag cancels any pending hide and stops updateProgress from overwriting the
         * bar.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            removeCallbacks(hideAction)
            dragging = true
        }

        /**
         * Only user moves update the time label and the decorative bar, so the label previews the
         * target position during the drag.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                timeCurrent.text = stringForTime(positionValue(progress))
                progressUi.progress = progress
            }
        }

        /**
         * The message check runs before seekTo but reads the bar, which already holds the dropped
         * position. player must be set, or !! throws.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            dragging = false
            val progressValue = positionValue(seekBar.progress)
            if (!VideoPlayerManager.getInstance().isLive) {
                checkMsgCurrentPos()
            }
            player!!.seekTo(progressValue)
        }

        @Deprecated("Deprecated in Java")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // At the end, playWhenReady is cleared so the button shows the play icon; a later
            // click then takes onClick's restart branch.
            if (playbackState == Player.STATE_ENDED) {
                Log.e(TAG, "ExoPlayer.STATE_ENDED")
                player!!.playWhenReady = false
            }
            updatePlayPauseButton()
            updateProgress()
        }

        /**
         * Clicks are ignored without a player; the playButton check is needed because this
         * listener may serve more than one view.
         */
        override fun onClick(view: View) {
            if (player == null) {
                return
            }
            if (playButton == view) {
                // An ended stream restarts from zero and resumes 500 ms after the seek.
                if (player!!.playbackState == Player.STATE_ENDED) {
                    player!!.seekTo(0)
                    postDelayed({ player!!.playWhenReady = true }, 500)
                } else {
                    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Otherwise audio focus is requested for music with full gain, and playback
                    // toggles only when the request is granted; a denied request leaves the state
                    // unchanged.
                    val focusingSuccess = AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                            @Suppress("DEPRECATION") audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)

                    if (focusingSuccess)
                        player!!.playWhenReady = !player!!.playWhenReady


                }
            }
        }

        override fun onTracksChanged(tracks: Tracks) {

        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

        }

        override fun onRepeatModeChanged(repeatMode: Int) {

        }

        override fun onPlayerError(playbackException: PlaybackException) {

        }

    }

    /**
     * show() and hide() pass this view's visibility as read at the time of the call; they change
     * only inner layouts, so the value does not tell the two calls apart.
     */
    interface VisibilityListener {
        /**
         * Called when the visibility changes.
         * @param visibility The new visibility. Either [android.view.View.VISIBLE] or
         * [android.view.View.GONE].
         */
        fun onVisibilityChange(visibility: Int)
    }
}
