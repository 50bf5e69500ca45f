/*
 * Keeps one ExoPlayer and the state of the live cast being watched, for the whole process, and
 * moves that player between a full-screen view and a small view held by the bound
 * VideoPlayerService. Assigning liveCastInfo starts the server work: it joins a chat room or loads
 * recorded chat messages, switches between live and replay mode, and updates the URL and
 * orientation flags. Assigning a different onairNo wipes all of this through clearCastData.
 * Counts, profile, banner and pin message are cached here and pushed again to whichever view is
 * current when views change. initializePlayer builds the player before startPlayerService binds
 * the service, and stopPlayService releases the player when it unbinds.
 */
package net.sytador.common.video.videoPlayerService

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import com.google.gson.JsonObject

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Objects
import java.util.TimeZone

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.qms.chat.message.MessageInfo
import net.sytador.common.qms.support.DateUtil
import net.sytador.common.qms.support.QMSSharedInstance
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.video.util.LiveCastUtil
import net.sytador.common.video.util.ToastUtil
import net.sytador.common.video.videoPlayerService.data.BannerInfo
import net.sytador.common.video.videoPlayerService.data.GoodsInfo
import net.sytador.common.video.videoPlayerService.data.LiveCastInfo
import net.sytador.common.video.videoPlayerService.data.LiveForumOnAirMemberInfo
import net.sytador.common.views.CommLoadingDialog
import net.sytador.qlibrary.utils.UriHelper

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Only getInstance creates this class, so every screen and the service share one player, one set
 * of view references and one cast state.
 */
class VideoPlayerManager private constructor() {

    private val TAG = "VideoPlayerManager"

    /**
     * For a non-null value, the room counts as changed when its roomSeq is not empty and differs
     * from the stored one, or when nothing is stored yet. Otherwise the old room is kept and only
     * recorded messages are fetched. An exception in any step after the field is stored is
     * swallowed, so the steps after it are skipped without notice.
     */
    var liveCastInfo: LiveCastInfo? = null
        set(value) {

            value?.let {
                // Example: stored roomSeq "DEFAULT" and new "3" gives true and a join request; an
                // empty new roomSeq gives false and getPreMessage instead.
                val isChangeRoom = if (!TextUtils.isEmpty(it.roomSeq)) {
                    liveCastInfo?.let { original ->
                        !LiveCastUtil.safeEqual(original.roomSeq, it.roomSeq)
                    } ?: true
                } else false

                // The field is stored before the requests below, because both of them read
                // liveCastInfo with !!.
                field = value
                try {
                    if (isChangeRoom) {
                        requeareToserverSetLiveForumOnAirMember("Y")
                    } else {
                        getPreMessage(it.onair_yn, currentPosTime)
                    }

                    // onair_yn picks live or replay mode. Only replay mode passes playTime to the
                    // view as the total length.
                    if (LiveCastUtil.safeEqualYn(it.onair_yn)) {
                        setIsLiveMode(true)
                    } else {
                        setIsLiveMode(false)
                        videoPlayerView?.setTotalTime(it.playTime)
                    }

                    // The quiz layout is shown only when quiz_seq_no parses to a number above
                    // zero. Text that is not numeric is ignored, and nothing here ever hides the
                    // layout.
                    if (!TextUtils.isEmpty(it.quiz_seq_no)) {
                        try {
                            if (Integer.parseInt(it.quiz_seq_no) > 0) {
                                setQuizLayoutVisible(true)
                            }
                        } catch (e: Exception) {

                        }
                    }

                    videoUrl = it.videoUrl
                    // Only a screenDirection of "H" marks the video as landscape.
                    isLandVideo = LiveCastUtil.safeEqual(it.screenDirection, "H")


                } catch (e: Exception) {

                }
            } ?: run {
                // A null value only clears the field. No leave request is sent here; clearCastData
                // sends it before it assigns null.
                field = null
            }
        }
    /**
     * The banner goes to the current view only when imgPath is not empty. Assigning null leaves
     * the view as it is; setVideoPlayerFullView shows the cached value again later.
     */
    var bannerInfo: BannerInfo? = null
        set(value) {
            field = value
            videoPlayerView?.let {
                if (field != null && !TextUtils.isEmpty(field!!.imgPath))
                    videoPlayerView!!.showBannerLayout(field!!.imgPath, field!!.gdUrl)
            }
        }

    /**
     * Holds the player's volume from just before onServiceConnected mutes it for the small player.
     */
    var volume = 0f
    internal var playerManagerDelegate: VideoPlayerManagerDelegate? = null

    var castRoomNo: String? = null
    var roomSeq: String? = null
    var videoUrl: String = ""
    /**
     * Any change, including to or from null, runs clearCastData before the new number is stored.
     * Assigning the same number keeps all cast data.
     */
    var onairNo: String? = null
        set(value) {
            if (!TextUtils.equals(field, value)) {
                clearCastData()
            }
            field = value
        }
    /**
     * playLiveCastAfterLogin reads this and then empties it.
     */
    var onairNoAfterLogin: String = ""
    /**
     * The playback position: onServiceConnected seeks to it, and the liveCastInfo setter passes it
     * to getPreMessage.
     */
    var currentPosTime = 0L
    var isLive = false
    var liveStartTime: String = ""
    var isLike = false
    var isKeepPIP = false
    private var mediaSource: MediaSource? = null
    var afterTime: Long = 0
    var profileInfo: LiveForumOnAirMemberInfo? = null
    var viewCnt: String? = ""
    var likeCnt: String? = ""
    var activeCouponCnt = 0
    var isMute = false
    var isSeller = false
    /**
     * Pauses only on a permanent focus loss; transient losses are ignored. initializePlayer
     * registers it only when the player is not muted.
     */
    private val focusChangeListener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            try {
                player?.let {
                    it.setPlayWhenReady(false)
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The setter forwards the value to the current view and caches it, so initViewHeaderCnt and
     * changePlayerView can show it again on another view.
     */
    var mameEventUrl: String? = null
        set(value) {
            field = value
            if (videoPlayerView != null) {
                videoPlayerView!!.setMameEventUrl(value)
            }
        }
    var pinMsg: String? = null
        set(value) {
            field = value
            if (videoPlayerView != null) {
                videoPlayerView!!.setPinMsg(value)
            }
        }

    /**
     * getPreMessage sets this to the replay position, in ms, of its last request; in live mode it
     * stays 0.
     */
    var callServerMsgTime = 0L
    /**
     * Counts like presses. The first five send "Y" and later ones "R"; only clearCastData resets
     * it.
     */
    private var likeClickCount = 0
    var isFollow = false

    var recommendList = ArrayList<GoodsInfo>()
    var isGoMain = false
    var seqRoomNo = ""
    /**
     * initializePlayer resets this and quizSeq when it is called with showThumb.
     */
    var isSurvivalCorrentAnswer = true
    var quizSeq = 1
    var isShowingLoginToast = false
    var isDoLogin = false
    var isShareing = false
    var isDuplicatedUser = false
    var isLandVideo = false
    var isNoQCoinWallet = false

    /**
     * Stops startLiveCastViewer from sending a second request while one is still pending.
     */
    var loadingLivecast = false

    /**
     * Created on the thread that builds the singleton. buildMediaSource uses it to deliver HLS
     * source events.
     */
    var mainHandler: Handler? = Handler()

    /**
     * The only callback that acts is onPlayerError; all the others are empty.
     */
    var eventListener: Player.Listener = object : Player.Listener {
        override fun onTracksChanged(tracks: Tracks) {
        }

        @Deprecated("Deprecated in Java")
        override fun onLoadingChanged(isLoading: Boolean) {
            // Do nothing.
        }

        @Deprecated("Deprecated in Java")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            // Do nothing.
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            // Do nothing.
        }

        // On any playback error, closes the player screen, unbinds the service, then stops
        // playback and clears all cast data. stopPlay also runs clearCastData, which disconnects
        // the chat server.
        override fun onPlayerError(error: PlaybackException) {
            try {
                Log.e(TAG, "ExoPlayer: Player Error.", error)
                ToastUtil.showToastCenter("onPlayerError : " + error.errorCodeName)

                videoPlayerView?.let {
                    it.closeVideoActivity()
                }
                stopPlayService()
                stopPlay()
            } catch (e: Exception) {

            }
        }

        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(reason: Int) {
            // Do nothing.
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            // Do nothing.
        }
    }

    /**
     * Chooses the view by isFullScreen and can be null. Many methods below call it with !! inside
     * try, so they do nothing while no view is attached.
     */
    val videoPlayerView: CustomExoPlayerView?
        get() = if (isFullScreen) fullPlayerView else smallPlayerView

    fun setQuizLayoutVisible(isShow: Boolean) {
        videoPlayerView?.let {
            it.setQuizLayoutVisible(isShow)
        }
    }

    /**
     * Only in live mode: the quiz layout is shown unless quiz_seq_no is empty or "0".
     */
    fun setBadgeVisible() {
        try {
            if (isLive) {
                if (!TextUtils.isEmpty(liveCastInfo!!.quiz_seq_no) && !LiveCastUtil.safeEqual(liveCastInfo!!.quiz_seq_no, "0")) {
                    videoPlayerView!!.setQuizLayoutVisible(true)
                } else {
                    videoPlayerView!!.setQuizLayoutVisible(false)
                }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Resets the cast state when the user leaves or changes broadcasts. The "N" leave request must
     * run while liveCastInfo is still set, because it builds the room number from it; the null
     * assignment then goes through the setter's null branch. Assigning null to mameEventUrl,
     * pinMsg and bannerInfo also goes through their setters, so the first two are pushed to the
     * current view.
     */
    fun clearCastData() {
        setLiveCastRoomNo("", "")
        liveStartTime = ""
        afterTime = 0
        requeareToserverSetLiveForumOnAirMember("N")
        liveCastInfo = null
        isLike = false
        isKeepPIP = false
        likeClickCount = 0
        profileInfo = null
        activeCouponCnt = 0
        viewCnt = ""
        likeCnt = ""

        isMute = false
        isSeller = false
        mameEventUrl = null
        pinMsg = null
        callServerMsgTime = 0L
        recommendList.clear()
        bannerInfo = null
        isFullScreen = true
        isNoQCoinWallet = false

        // Unbinds only when the service is bound; stopPlayService also releases the player.
        if (isPlayService)
            stopPlayService()

        if (isDoLogin)
            isDoLogin = false

        playerManagerDelegate = null
        onairNoAfterLogin = ""


    }

    /**
     * Sends a join ("Y") or leave ("N") request for the chat room of liveCastInfo. The room number
     * is "livechat|<owner nation>|<URL-encoded owner>", with "|<roomSeq>" added unless roomSeq is
     * "DEFAULT". Example: nation "KR", encoded owner "abc" and roomSeq "2" give
     * "livechat|KR|abc|2". It also stores the room numbers. The reply goes to
     * LiveForumOnAirMemberHandler together with onOff, and a failure is only printed.
     */
    private fun requeareToserverSetLiveForumOnAirMember(onOff: String) {
        try {
            if (liveCastInfo != null) {
                // When isDuplicatedUser is set, the flag is cleared and this one request is
                // skipped.
                if (isDuplicatedUser) {
                    isDuplicatedUser = false
                    return
                }

                // A leave request drops the chat server connection before the server is told.
                if (onOff == "N")
                    QMSSharedInstance.messageManager.disconnectQMSServer()

                val encOwnerCustNo = LiveCastUtil.sytadorUrlEncode(liveCastInfo!!.enc_owner_cust_no)

                val roomNumber = "livechat" + "|" + liveCastInfo!!.owner_svc_nation_cd + "|" + encOwnerCustNo

                this.roomSeq = if (LiveCastUtil.safeEqual(liveCastInfo!!.roomSeq, "DEFAULT")) {
                    roomNumber
                } else {
                    roomNumber + "|" + liveCastInfo!!.roomSeq
                }

                val vcNo = liveCastInfo!!.vc_no
                setLiveCastRoomNo(roomNumber, this.roomSeq)
                val params = JsonObject()
                params.addProperty("auth_key", PreferenceLoginManager.getInstance(CommApplication.sAppContext).loginKeyValue)
                params.addProperty("room_number", this@VideoPlayerManager.roomSeq)
                params.addProperty("onair_no", liveCastInfo!!.onairNo)
                params.addProperty("flag", onOff)
                params.addProperty("vc_no", vcNo)
                params.addProperty("device_code", AppUtils.getUUID(CommApplication.sAppContext))

                // The auth key is left out of the log
                Log.d("livecast", params.deepCopy().apply { remove("auth_key") }.toString())

                // The request runs on an IO thread and the reply is handled on the main thread.
                QooRetrofitClient.getInstance().livecastApiService.setLiveForumOnAirMember(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LiveForumOnAirMemberHandler(onOff, this)::invoke, { e: Throwable -> e.printStackTrace() })

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setPlayerManagerDelegate(mInterface: VideoPlayerManagerDelegate?) {
        playerManagerDelegate = mInterface
    }

    /**
     * Returns the part of the login email before "@". If that part is longer than 20 characters,
     * only its first 19 are kept, so a 25-character name gives 19 characters.
     */
    val defaultNickName: String
        get() {
            val email = PreferenceLoginManager.getInstance(CommApplication.sAppContext).loginInfoValue.userEmail
            val data = email.split("@").toTypedArray()
            return if (data.size > 0)
                if (data[0].length > 20) data[0].substring(0, 19) else data[0]
            else ""
        }

    fun editNickName() {
        // Expects setProfile to have stored profileInfo. A null livecastName is sent as an empty
        // string.
        playerManagerDelegate?.showNickNameDialog(profileInfo!!.livecastName ?: "")
    }

    /**
     * Asks the server for recorded chat messages around a point in the broadcast. start_dt is
     * converted to local time and parsed as yyMMddHHmmssSSS. Live mode sends the current GMT time
     * with range "B" and 60 seconds. Replay at a position sends start plus position with "B".
     * Replay at 0 sends the start time with "A". Any parse or null failure drops the whole
     * request.
     */
    internal fun getPreMessage(liveYn: String?, playingTime: Long) {
        try {
            val beforeSDF = SimpleDateFormat("yyMMddHHmmssSSS")
            val startDt = beforeSDF.parse(DateUtil.convertUtcTolocalString(liveCastInfo!!.start_dt))
            var dateString: String? = null
            var seconds: String = "60"
            callServerMsgTime = 0L
            var rangeFlag = "B"
            if (LiveCastUtil.safeEqualYn(liveYn)) {
                val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS")
                sdf.timeZone = TimeZone.getTimeZone("GMT")
                dateString = sdf.format(System.currentTimeMillis())
            } else {
                if (playingTime != 0L) {
                    val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS")
                    sdf.timeZone = TimeZone.getTimeZone("GMT")
                    dateString = sdf.format(startDt.time + playingTime)

                    callServerMsgTime = playingTime
                    // Example: playingTime 125000 ms gives 125 + 1 = "126" seconds.
                    seconds = (callServerMsgTime / 1000 + 1).toInt().toString()
                } else {
                    val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS")
                    sdf.timeZone = TimeZone.getTimeZone("GMT")
                    dateString = sdf.format(startDt.time)
                    rangeFlag = "A"
                }
                Log.d("mklxsa","getPreMessage callServerTime : " +callServerMsgTime)
            }
            // rangeFlag is always "A" or "B", so only dateString actually gates this request.
            if (!TextUtils.isEmpty(dateString) && !TextUtils.isEmpty(rangeFlag)) {
                Log.d("mklxsa", "getPreMessage = $dateString,$rangeFlag,$seconds")
                // The reply goes to PreMessageHandler with the parsed start date, so message times
                // can be placed against the broadcast start.
                QooRetrofitClient.getInstance().livecastApiService.getLiveCastRecodedMsg(this.roomSeq!!, dateString!!, rangeFlag, seconds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PreMessageHandler(startDt, this)::invoke, { e: Throwable -> e.printStackTrace() })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Parses a yyMMddHHmmssSSS timestamp as GMT and returns null when it can't be parsed.
     */
    fun toGMTDateString(utcTimeStamp: String): Date? {

        try {
            val beforeSDF = SimpleDateFormat("yyMMddHHmmssSSS")
            beforeSDF.timeZone = TimeZone.getTimeZone("GMT")
            return beforeSDF.parse(utcTimeStamp)
        } catch (e: Exception) {

        }

        return null
    }

    /**
     * Messages are dropped when no view is attached.
     */
    fun setRecodedMsgList(messageInfos: ArrayList<MessageInfo>) {
        try {
            videoPlayerView!!.setRecodedMsgList(messageInfos)
        } catch (e: Exception) {

        }

    }

    fun setLiveCastRoomNo(castRoomNo: String?, roomSeq: String?) {
        this.castRoomNo = castRoomNo
        this.roomSeq = roomSeq
    }

    /**
     * True only when owner_cust_no equals the text "CUST_NO"; false when liveCastInfo is null.
     */
    private fun isMyCast(): Boolean {
        try {
            return LiveCastUtil.safeEqual(liveCastInfo!!.owner_cust_no, "CUST_NO")
        } catch (e: Exception) {

        }

        return false
    }

    /**
     * Builds the same room number as the join request, adding "|<roomSeq>" only when addSeqNo is
     * true and roomSeq is not "DEFAULT". Returns null when no cast is set.
     */
    fun getLiveCastFullRoomNumber(addSeqNo: Boolean): String? {
        try {
            if (liveCastInfo != null) {
                var encOwnerCustNo = LiveCastUtil.sytadorUrlEncode(liveCastInfo!!.enc_owner_cust_no)
                var roomNum = "livechat" + "|" + liveCastInfo!!.owner_svc_nation_cd + "|" + encOwnerCustNo
                if (addSeqNo)
                    if (!LiveCastUtil.safeEqual(liveCastInfo!!.roomSeq, "DEFAULT")) {
                        roomNum = "$roomNum|${liveCastInfo!!.roomSeq}"
                    }
                return roomNum
            }
        } catch (e: Exception) {

        }

        return null
    }

    fun setLiveTime(liveStartTime: String) {
        try {
            Log.e(TAG, "Video START DT = $liveStartTime")
            // Stored before the view call, so changePlayerView can show it again even when no view
            // is attached now.
            this.liveStartTime = liveStartTime;
            videoPlayerView!!.setLiveTime(liveStartTime)
        } catch (e: Exception) {

        }

    }

    internal fun isSetLike(likeYn: String?) {
        isLike = LiveCastUtil.safeEqualYn(likeYn)
    }

    internal fun isSetFollow(follow: String?) {
        // Only the exact text "F" counts as following.
        isFollow = TextUtils.equals("F", follow)
    }

    /**
     * Keeps positive counts and maps the rest to 0: "3" gives 3, "-2" gives 0, and null or empty
     * gives 0.
     */
    fun isSetCoupon(couponCnt: String?) {
        activeCouponCnt = if (!TextUtils.isEmpty(couponCnt)) {
            if (Integer.parseInt(couponCnt!!) > 0)
                Integer.parseInt(couponCnt)
            else 0
        } else 0

        if (videoPlayerView != null) {
            videoPlayerView!!.setCouponCount(activeCouponCnt)
        }
    }

    fun giftBoxEnable(enalbe: Boolean) {
        try {
            videoPlayerView!!.giftBoxEnable(enalbe)
        } catch (e: Exception) {

        }

    }

    fun setViewLikeCnt(viewCnt: String?, likeCnt: String?, likeYn: String?) {
        try {
            // Counts are cached before the view call, so initViewHeaderCnt can show them again
            // when the view changes.
            this@VideoPlayerManager.viewCnt = viewCnt
            this@VideoPlayerManager.likeCnt = likeCnt

            videoPlayerView!!.setViewLikeCnt(viewCnt, likeCnt, likeYn)
        } catch (e: Exception) {

        }

    }

    fun setProfile(info: LiveForumOnAirMemberInfo?) {
        try {
            profileInfo = info
            videoPlayerView!!.setProfile(info)
        } catch (e: Exception) {

        }

    }

    fun setSellerYn(isSeller: Boolean) {
        try {
            this@VideoPlayerManager.isSeller = isSeller
            videoPlayerView!!.setSellerYn(isSeller)
        } catch (e: Exception) {

        }

    }

    /**
     * Pushes all cached header state to the current view after it changes. The like flag is sent
     * again as "Y" or "N" from isLike.
     */
    fun initViewHeaderCnt() {
        try {
            videoPlayerView!!.setViewLikeCnt(viewCnt, likeCnt, (if (isLike) "Y" else "N"))
            videoPlayerView!!.setCouponCount(activeCouponCnt)
            videoPlayerView!!.setProfile(profileInfo)
            videoPlayerView!!.setSellerYn(isSeller)
            videoPlayerView!!.setMameEventUrl(mameEventUrl)
            videoPlayerView!!.setPinMsg(pinMsg)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Chooses the view videoPlayerView returns; clearCastData and initializePlayer set it back to
     * true.
     */
    var isFullScreen = true

    /**
     * Going full screen takes the small view's position when none is given, detaches and unbinds
     * the small player, and opens VideoPlayerActivity with the cast and seek time. Leaving full
     * screen binds the service. The flag and position are stored last, after the activity has been
     * started.
     */
    fun setIsFullScreen(isFullScreen: Boolean, timeValue: Long) {
        var timeValue = timeValue
        if (isFullScreen) {
            isShareing = false
            if (timeValue == 0L && smallPlayerView != null) {
                // Example: timeValue 0 while the small view is at 42000 ms sends seek_time 42000.
                timeValue = smallPlayerView!!.getCurrentPos()
            }

            if (smallPlayerView != null) {
                smallPlayerView!!.setPlayer(null)
            }

            stopPlayService()

            val intent = Intent(CommApplication.sAppContext, VideoPlayerActivity::class.java)
            intent.putExtra("return_play", true)
            intent.putExtra("onair_no", onairNo)
            intent.putExtra("live_cast_info", liveCastInfo as Serializable?)
            intent.putExtra("seek_time", timeValue)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            CommApplication.sAppContext.startActivity(intent)

        } else {
            startPlayerService(false)
        }

        currentPosTime = timeValue
        this.isFullScreen = isFullScreen
    }

    /**
     * Setting isMute first makes onServiceConnected mute the player once it attaches to the small
     * view.
     */
    fun playSmallPlayWithMute() {
        isMute = true
        isFullScreen = false
        startPlayerService(true)
    }

    fun muteSmallPlayer(muteYn: Boolean) {
        // The flag is stored even when no small player is attached; 0 mutes and 1 restores full
        // volume.
        isMute = muteYn
        if (smallPlayerView != null) {
            if (smallPlayerView!!.getPlayer() != null) {
                try {
                    if (muteYn)
                        Objects.requireNonNull<ExoPlayer>(smallPlayerView!!.getPlayer()).setVolume(0f)
                    else
                        Objects.requireNonNull<ExoPlayer>(smallPlayerView!!.getPlayer()).setVolume(1f)
                } catch (e: Exception) {

                }

            }
        }
    }

    fun mutePlayer(muteYn: Boolean) {
        // Same as muteSmallPlayer but for the full-screen view's player.
        isMute = muteYn
        if (fullPlayerView != null) {
            if (fullPlayerView!!.getPlayer() != null) {
                try {
                    if (muteYn)
                        Objects.requireNonNull<ExoPlayer>(fullPlayerView!!.getPlayer()).setVolume(0f)
                    else
                        Objects.requireNonNull<ExoPlayer>(fullPlayerView!!.getPlayer()).setVolume(1f)
                } catch (e: Exception) {

                }

            }
        }
    }

    /**
     * Binds VideoPlayerService, creating it when needed. position adds the POSITION extra, and the
     * quiz sequence is always sent. isPlayService holds the bindService result. Without
     * liveCastInfo the exception is swallowed and nothing is bound.
     */
    private fun startPlayerService(position: Boolean) {

        try {
            val intent = Intent(CommApplication.sAppContext, VideoPlayerService::class.java)
            if (position)
                intent.putExtra(VideoPlayerService.POSITION, true)
            intent.putExtra(VideoPlayerService.QUIZ_SEQ, liveCastInfo!!.quiz_seq_no)
            isPlayService = CommApplication.sAppContext.bindService(intent, mConnection!!, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {

        }

    }

    fun castInfo(): LiveCastInfo? {
        return liveCastInfo
    }

    /**
     * Acts only while the service is bound. It drops the small view, releases the shared player,
     * unbinds, and clears videoUrl. The player field still points to the released player until
     * initializePlayer replaces it.
     */
    fun stopPlayService() {
        try {
            if (isPlayService) {
                if (smallPlayerView != null) {
                    smallPlayerView = null
                }


                player!!.release()
                CommApplication.sAppContext.unbindService(mConnection!!)


                isPlayService = false

                videoUrl = ""

            }
        } catch (e: Exception) {

        }

    }

    fun setFullPlayerVolume(volume: Float) {
        if (fullPlayerView != null) {
            if (fullPlayerView!!.getPlayer() != null) {
                fullPlayerView!!.getPlayer()!!.volume = volume
            }
        }
    }

    /**
     * Stores the full view, then shows the cached recommendations and banner on videoPlayerView,
     * which is this view only while isFullScreen is true.
     */
    fun setVideoPlayerFullView(playerView: CustomExoPlayerView?) {
        fullPlayerView = playerView

        if (videoPlayerView != null && recommendList.size > 0) {
            videoPlayerView!!.setRecommendLists(recommendList)
        }

        if (videoPlayerView != null && bannerInfo != null && !TextUtils.isEmpty(bannerInfo!!.imgPath)) {
            videoPlayerView!!.showBannerLayout(bannerInfo!!.imgPath, bannerInfo!!.gdUrl)
        }
    }

    /**
     * The mini player's view while VideoPlayerService shows it; the shared player moves to it when
     * the service is connected.
     */
    fun setVideoPlayerSmallView(playerView: CustomExoPlayerView?) {
        smallPlayerView = playerView
    }

    /**
     * The flag is stored even when no view is attached.
     */
    fun setIsLiveMode(isLiveVideo: Boolean) {
        isLive = isLiveVideo
        videoPlayerView?.let {
            it.setIsLiveVideo(isLiveVideo)
        }
    }

    fun isKeepPIP(isKeepPIP: Boolean) {
        this.isKeepPIP = isKeepPIP
    }

    private var fullPlayerView: CustomExoPlayerView? = null
    private var smallPlayerView: CustomExoPlayerView? = null

    fun setPlayerInFullView() {
        // Expects the full view to be set; it attaches the shared player and shows its controls.
        fullPlayerView!!.setPlayer(player)
        fullPlayerView!!.showControlView()
    }

    fun hidePlayerUI() {
        videoPlayerView!!.hidePlayUI()
    }

    fun editTextHasFocus(): Boolean {
        return if (videoPlayerView != null) {
            videoPlayerView!!.editTextHasFocus()
        } else false

    }

    fun clearFocus() {
        try {
            // Deferred to the view's UI queue; videoPlayerView is read again when the runnable
            // runs.
            videoPlayerView!!.post(Runnable {
                videoPlayerView!!.isShowKeyboardLayout(false)
                videoPlayerView!!.clearFocus()
            })
        } catch (e: Exception) {

        }

    }

    /**
     * Set once in init, with a "videoPlayer" user agent and the shared bandwidth meter. It serves
     * HLS and plain progressive URLs.
     */
    private val mediaDataSourceFactory: DataSource.Factory

    /**
     * Picks the source type by substring. "rtmp" is checked first and uses the RTMP extension,
     * then "m3u8" gives HLS, and anything else is progressive over the default factory. Every
     * source retries failed loads up to a minimum of 6 times. Example: a URL ending in .m3u8
     * becomes an HlsMediaSource.
     */
    private fun buildMediaSource(url: String): MediaSource {

        val mediaSource: MediaSource
        if (url.contains("rtmp")) {
            val rtmpDataSourceFactory = RtmpDataSourceFactory()
            mediaSource = ProgressiveMediaSource.Factory(rtmpDataSourceFactory).setLoadErrorHandlingPolicy(
                    DefaultLoadErrorHandlingPolicy(6))
                    .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
        } else if (url.contains("m3u8")) {
            mediaSource = HlsMediaSource.Factory(mediaDataSourceFactory).setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(6)).createMediaSource(MediaItem.fromUri(Uri.parse(url)))
            // The handler is recreated if it was cleared; the attached listener keeps all default
            // no-op callbacks.
            if (mainHandler == null)
                mainHandler = Handler()
            mainHandler!!.let { mediaSource.addEventListener(it, object : MediaSourceEventListener {}) }
        } else {
            mediaSource = ProgressiveMediaSource.Factory(mediaDataSourceFactory).setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(6)).createMediaSource(MediaItem.fromUri(Uri.parse(url)))
        }

        return mediaSource
    }

    /**
     * The single player moved between the full and small views; initializePlayer replaces it.
     */
    private var player: ExoPlayer? = null

    /**
     * True only after bindService reported success; stopPlayService sets it back.
     */
    var isPlayService = false
    private var mConnection: ServiceConnection? = null

    /**
     * The connection is created once per singleton, so the same object can be passed to
     * bindService and unbindService.
     */
    init {
        if (mConnection == null) {
            // Hands the shared player to the small player view of the bound service
            mConnection = object : ServiceConnection {
                // Attaches the existing player to the service's view in small-controller mode. It
                // seeks to currentPosTime when that is non-zero. If a muted start was requested,
                // it saves the volume, sets it to 0 and clears isMute.
                override fun onServiceConnected(className: ComponentName, service: IBinder) {
                    val playerService = (service as VideoPlayerService.VideoPlayerBinder).getService()
                    if (player != null) {
                        val playerView = playerService.getPlayerView()
                        playerView?.setControllerForSmall(true)
                        playerView?.setPlayer(player)
                        if (currentPosTime != 0L) {
                            player!!.seekTo(currentPosTime)
                        }
                        if (isMute) {
                            isMute = false
                            volume = player!!.volume
                            player!!.volume = 0f
                        }
                    }
                }

                override fun onServiceDisconnected(className: ComponentName) {
                }
            }
        }
        mediaDataSourceFactory = DefaultDataSourceFactory(CommApplication.sAppContext,
                Util.getUserAgent(CommApplication.sAppContext, "videoPlayer"),
                DefaultBandwidthMeter.getSingletonInstance(CommApplication.sAppContext))
    }

    /**
     * Starts a new URL from scratch, and does so only when LiveCastUtil.isSafeEmptyCheck(url) is
     * true. It detaches both views, releases the old player, and builds a new one that prefers
     * extension renderers and starts when ready. That player is attached to the current view, and
     * a thumbnail is shown when asked. The source is prepared only after audio focus is granted.
     */
    fun initializePlayer(url: String, time: Long, showThumb: Boolean) {
        if (LiveCastUtil.isSafeEmptyCheck(url)) {

            videoUrl = url
            if (showThumb) {
                quizSeq = 1
                isSurvivalCorrentAnswer = true
            }

            fullPlayerView?.let {
                it.setPlayer(null)
            }

            smallPlayerView?.let {
                it.setPlayer(null)
            }

            // After this line player is null in every case, so the block below always builds a new
            // player.
            player?.release()?.also { player = null }

            if (player == null) {
                isFullScreen = true
                // isFullScreen is reset first, so videoPlayerView below gives the full-screen
                // view.
                player = ExoPlayer.Builder(CommApplication.sAppContext,DefaultRenderersFactory(CommApplication.sAppContext).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)).build().apply {
                    addListener(eventListener) //플레이어 이벤트 리스너 등록
                    setPlayWhenReady(true) //플레이어 실행
                }

                try {

                    videoPlayerView?.let {
                        it.setPlayer(player)
                    }
                } catch (e: Exception) {
                }

            }

            if (showThumb) {
                try {
                    fullPlayerView?.let { it.showThumbImage(liveCastInfo!!.eventImg) }
                } catch (e: Exception) {

                }

            }

            mediaSource = buildMediaSource(url)

            // A muted player asks for no audio focus and goes on as if focus were granted. If
            // focus is denied, the player exists but is never prepared.
            val result = if (!isMute) {
                (CommApplication.sAppContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN)
            } else {
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            }
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                player!!.let {player ->
                    var haveResum = false
                    if (time != 0L) {
                        player!!.seekTo(time)
                        haveResum = true
                    }
                    // When a seek was made, resetPosition is false so the seek is kept. Example:
                    // time 30000 seeks to 30 s and prepares with (false, false).
                    player.prepare(mediaSource!!, !haveResum, false)
                }
            }
        }
    }

    fun setRecommendGoods(recommendGoodsList: ArrayList<GoodsInfo>) {
        // The list reference is cached before the view update, so setVideoPlayerFullView can show
        // it again.
        recommendList = recommendGoodsList
        try {
            if(videoPlayerView == null) return
            videoPlayerView!!.setRecommendLists(recommendGoodsList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gives 0 when seqRoomNo is empty or not numeric.
     */
    val seqRoomNoInt: Int
        get() {
            var value = 0
            try {
                if (!TextUtils.isEmpty(seqRoomNo)) {
                    value = Integer.parseInt(seqRoomNo)
                }
            } catch (e: Exception) {

            }

            return value
        }

    fun checkLogin() {
        // Sets the login flag and sends a new join request for the current cast.
        isDoLogin = true
        requeareToserverSetLiveForumOnAirMember("Y")
    }

    fun setNoQCoinWallet() {
        isNoQCoinWallet = true
    }

    fun setQCoinWallet() {
        isNoQCoinWallet = false
    }

    fun setQuizSeq(seq: String) {
        try {
            // Stores the next quiz number: "4" gives 5. Text that is not numeric leaves quizSeq
            // unchanged.
            quizSeq = Integer.parseInt(seq) + 1
        } catch (e: Exception) {

        }
    }

    /**
     * Attaches the player to the now-current view and shows the cached header state again. Unlike
     * initViewHeaderCnt it sends an empty like flag, and it shows the live start time only in live
     * mode with a stored time.
     */
    fun changePlayerView() {
        try {
            videoPlayerView!!.setPlayer(player)
            videoPlayerView!!.setViewLikeCnt(viewCnt, likeCnt, "")
            videoPlayerView!!.setCouponCount(activeCouponCnt)
            videoPlayerView!!.setProfile(profileInfo)
            videoPlayerView!!.setSellerYn(isSeller)
            videoPlayerView!!.setMameEventUrl(mameEventUrl)
            videoPlayerView!!.setPinMsg(pinMsg)

            if (isLive && !TextUtils.isEmpty(liveStartTime)) {
                videoPlayerView!!.setLiveTime(liveStartTime)
            }
        } catch (e: Exception) {

        }

    }

    fun clearMsgData() {
        try {
            // Only the full-screen view holds chat messages to clear.
            fullPlayerView?.let {
                it.removeMsgData()
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Adds the URL-encoded owner as seller_cust_no when owner_cust_no is not empty. Returns null
     * on any failure, such as no cast being set.
     */
    fun getQpayUrl(): String? {

        try {
            val uriHelper = UriHelper(liveCastInfo!!.qpay_url)
            val encOwnerCustNo = LiveCastUtil.sytadorUrlEncode(liveCastInfo!!.enc_owner_cust_no)
            if (!TextUtils.isEmpty(liveCastInfo!!.owner_cust_no)) {
                uriHelper.addParameter("seller_cust_no", encOwnerCustNo, true)
            }

            return uriHelper.getUri().toString()
        } catch (e: Exception) {

        }

        return null
    }

    /**
     * Each step is in its own try, so a failure stops the player without skipping the teardown
     * after it. The player is stopped, not released, and both views are stopped and dropped before
     * all cast data is cleared.
     */
    fun stopPlay() {

        try {
            player?.let {
                it.stop()
            }
        } catch (e: Exception) {

        }

        try {
            fullPlayerView?.let {
                it.stopPlay()
            }

            fullPlayerView = null
        } catch (e: Exception) {

        }

        try {
            smallPlayerView?.let {
                it.stopPlay()
            }

            smallPlayerView = null
        } catch (e: Exception) {

        }

        try {
            clearCastData()
        } catch (e: Exception) {

        }

        playerManagerDelegate?.let { it.playerError() }
        QMSSharedInstance.messageManager.disconnectQMSServer()
    }


    fun setPortKeyboardHeight(height: Int) {
        try {
            videoPlayerView!!.setPortKeyboardHeight(height)
        } catch (e: Exception) {

        }

    }

    fun setLandKeyboardHeight(height: Int) {
        try {
            videoPlayerView!!.setLandKeyboardHeight(height)
        } catch (e: Exception) {

        }

    }

    fun showLikeAni() {
        try {
            // The like animation is posted to the view's UI queue and anchored to the parent of
            // its animation layout and to the like view.
            videoPlayerView!!.post(Runnable {
                try {
                    SwayAnimation.onClicked((videoPlayerView!!.getAnimationLayout()!!.parent as ViewGroup), videoPlayerView!!.getLikeView()!!, CommApplication.sAppContext)
                } catch (e: Exception) {

                }
            })
        } catch (e: Exception) {

        }

    }

    fun likeBtnOnClick() {
        if (liveCastInfo != null) {
            isLike = true
            // Presses 1 to 5 (count 0 to 4) send "Y"; the sixth press and later send "R".
            var likeValue = if (likeClickCount < 5) "Y" else "R"
            likeClickCount++

            var roomNum = getLiveCastFullRoomNumber(true)
            val vcNo = liveCastInfo!!.vc_no
            // Needs onairNo and a room number. The first entry of the reply updates the view and
            // like counts shown.
            QooRetrofitClient.getInstance().livecastApiService.setLiveForumOnAirLike(QMSSharedInstance.QMSUserInfo.auth_key, roomNum!!, onairNo!!, likeValue, vcNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ info ->
                        if (info != null && info.data != null) {
                            if (info.data!!.size > 0) {
                                val memberInfo = info.data!![0]
                                setViewLikeCnt(memberInfo.currMemberCnt, memberInfo.likeCnt, "")
                            }
                        }
                    }, { e: Throwable -> e.printStackTrace() })


        }
    }

    /**
     * With the native player enabled, it takes the broadcast number from the URL and opens the
     * native viewer; an empty number does nothing. Otherwise it opens the URL as a page, in a new
     * task when given the application context.
     */
    fun nativeCheckAndStartLiveCast(context: Context, url: String) {
        if (AppInitializer.sApplicationInfo.isEnableNativeLivecast == true) {
            val onairNo = getLiveCastOnairNoByUrl(url)
            if (!TextUtils.isEmpty(onairNo)) {
                startLiveCastViewer(onairNo)
            }
        } else {
            if (context == CommApplication.sAppContext) {
                AppUtils.startNewTaskActivityWithUrl(context, url)
            } else {
                AppUtils.startActivityWithUrl(context, url)
            }
        }
    }

    fun playLiveCastAfterLogin() {
        if (!TextUtils.isEmpty(onairNoAfterLogin)) {
            // The number is copied before stopPlayService and is emptied only after the viewer
            // request starts.
            val onairNo = onairNoAfterLogin
            stopPlayService()
            startLiveCastViewer(onairNo)
            onairNoAfterLogin = ""
        }
    }

    /**
     * Uses the onair_no query parameter when present, otherwise the last path segment, otherwise
     * "". Example: a path ending in /12345 gives "12345".
     */
    private fun getLiveCastOnairNoByUrl(url: String): String {
        val uriHelper = UriHelper(url)
        return if (uriHelper.getParametersMap().containsKey("onair_no"))
            uriHelper.getParamterValue("onair_no", "")
        else {
            uriHelper.getUri().getLastPathSegment() ?: ""
        }
    }

    /**
     * loadingLivecast blocks repeated requests until LiveCastViewerStarter reports a failed reply,
     * the request itself fails, or the player screen resumes.
     */
    fun startLiveCastViewer(onairNo: String) {
        if (loadingLivecast)
            return

        var loadingDialog: CommLoadingDialog? = null
        // The loading dialog is shown only while the main shopping activity's context exists.
        if (ShoppingMainActivity.mainContext != null) {
            loadingDialog = CommLoadingDialog(ShoppingMainActivity.mainContext!!)
        }

        loadingLivecast = true

        val params = JsonObject()
        params.addProperty("onair_no", onairNo)

        loadingDialog?.show()

        // LiveCastViewerStarter handles the reply. On a request error the dialog is dismissed and
        // the guard is released here.
        QooRetrofitClient.getInstance().livecastApiService.getLiveCastInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LiveCastViewerStarter(loadingDialog, onairNo, this)::invoke, { e: Throwable ->
                    e.printStackTrace()
                    try {
                        loadingDialog?.dismiss()
                    } catch (ex: Exception) {
                    }
                    loadingLivecast = false
                })
    }

    internal fun openVideoPlayer(info: LiveCastInfo?) {
        val intent = Intent(CommApplication.sAppContext, VideoPlayerActivity::class.java)
        intent.putExtra("live_cast_info", info as Serializable?)
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CommApplication.sAppContext.startActivity(intent)
    }


    fun isPlayVideoFullMode(): Boolean {
        // Reports playWhenReady only in full-screen mode and false otherwise.
        return if (player != null && isFullScreen) {
            player!!.playWhenReady
        } else false

    }

    val custNo: String
        get() = LiveCastUtil.sytadorUrlEncode(instance!!.liveCastInfo!!.enc_owner_cust_no)


    companion object {
        private var instance: VideoPlayerManager? = null

        // Creates the instance on first use under the class lock, so concurrent callers get the
        // same object.
        fun getInstance(): VideoPlayerManager {
            synchronized(VideoPlayerManager::class.java) {
                if (instance == null) {
                    instance = VideoPlayerManager()
                }
                return instance!!
            }
        }
    }

}
