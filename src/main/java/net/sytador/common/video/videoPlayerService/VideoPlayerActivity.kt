/*
 * Runs a live-cast video screen. onCreate reads a LiveCastInfo from the intent, copies it into the
 * VideoPlayerManager singleton with a delegate, builds the player layout and then registers a
 * callback on the shared QMessageManager. That callback parses each incoming message, drops it
 * unless its room matches the manager's roomSeq, and dispatches by message type; UI work is posted
 * through a lazily built ThreadHandler by sendPost. Bottom-sheet dialogs for menu, gift,
 * recommended goods and coupons are kept in fields, so closeBottomDialog can dismiss whichever is
 * open before an event overlay appears. Server calls go through QooRetrofitClient, subscribe on
 * the io scheduler and deliver results on the main thread. Leaving for login or a web page first
 * passes the overlay-permission check and then calls toggleWindowLayout.
 */
package net.sytador.common.video.videoPlayerService

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson

import java.util.ArrayList
import java.util.HashMap

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.CastDialogPresentMameqBinding
import net.sytador.common.databinding.CastDialogReceiveCouponBinding
import net.sytador.common.databinding.CastDialogRecommendItemBinding
import net.sytador.common.qms.chat.message.MessageParser
import net.sytador.common.qms.support.QMSSharedInstance
import net.sytador.common.qms.support.QMessageManager
import net.sytador.common.qms.support.ThreadHandler
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.video.util.HeightProvider
import net.sytador.common.video.util.LiveCastUtil
import net.sytador.common.video.util.ToastUtil
import net.sytador.common.video.videoPlayerService.data.BannerInfo
import net.sytador.common.video.videoPlayerService.data.CouponItemData
import net.sytador.common.video.videoPlayerService.data.GoodsInfo
import net.sytador.common.video.videoPlayerService.data.LiveCastInfo
import net.sytador.common.video.videoPlayerService.data.PresentItemData
import net.sytador.common.video.videoPlayerService.data.SquareActionMessage
import net.sytador.common.video.videoPlayerService.data.SquareDynamicMessage
import net.sytador.common.video.view.CustomBottomSheetDialog
import net.sytador.common.video.view.LiveCastDefaultDialog
import net.sytador.common.video.view.LiveCastNickNameDialog
import net.sytador.common.video.view.adapter.LiveCastReceiveCouponAdapter
import net.sytador.common.video.view.listener.KeyboardListener
import net.sytador.qlibrary.utils.UriHelper

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Activity for full-screen live-cast playback. Most playback state lives in
 * VideoPlayerManager.getInstance(); this class owns the views, the dialogs and the message
 * callback, and reads or writes manager state from each of them.
 */
class VideoPlayerActivity : EventBusActivity(), KeyboardListener {

  /**
   * Set from liveCastInfo in onCreate and empty before that. It is the key sent with tracking, the
   * coupon list and coupon claims, the share URL, the recommend adapter and every eventLayout.init
   * call.
   */
  private var onairNo = ""
  /**
   * Backing field for the handler property below. It stays null until the first sendPost builds
   * it.
   */
  private var mHander: ThreadHandler? = null

  var recommendItemAdapter: RecommendItemAdapter? = null
  /**
   * Each bottom-sheet field holds the last dialog created for that purpose and is never reset to
   * null. closeBottomDialog checks all four, and showPresentMameq and showCouponDialog return
   * early while their own dialog is still showing.
   */
  var menuBottomSheetDialog: CustomBottomSheetDialog? = null
  var giftMameqBottomSheetDialog: CustomBottomSheetDialog? = null
  var recommendBottomSheetDialog: CustomBottomSheetDialog? = null
  var couponReceiveBottomSheetDialog: CustomBottomSheetDialog? = null

  private var videoUrl = ""
  /**
   * Defaults to true. onCreate recomputes it from onair_yn and passes it to the manager through
   * setIsLiveMode in initLayout.
   */
  private var isLive = true

  var roomSeq: String? = null
  private var imm: InputMethodManager? = null
  var liveCastInfo: LiveCastInfo? = null
  /**
   * First entry of the gift list from getGiftList, or null when the list is absent or empty. A
   * null value makes showPresentMameq disable its send button.
   */
  var mameqData: PresentItemData? = null
  var eventLayout: LiveCastEventLayout? = null
  private var playerView: CustomExoPlayerView? = null
  private var myQid: String? = null
  /**
   * Counter exposed through getCnt and setCnt; onActivityResult resets it to 0 for every result.
   */
  private var cnt = 0
  /**
   * Popup created by checkKeyboardHeight. It is dismissed after its first height report, and
   * clearActivity dismisses it if it is still showing.
   */
  var heightProvider: PopupWindow? = null
  var rootView: RelativeLayout? = null

  /**
   * Last non-zero top safe inset from the display cutout. When a later report gives 0, the old
   * value is kept and sent to the player again.
   */
  var displayCutoutHeight = 0

  var activityHandler: Handler = object : Handler(Looper.getMainLooper()) {}

  /**
   * Read from QMSSharedInstance on every access, so registReceiver installs its callback on
   * whatever manager is shared at that moment.
   */
  val messageManager: QMessageManager
    get() = QMSSharedInstance.messageManager

  /**
   * Resolved through playerView on every access. It is null before initLayout has found the player
   * view, and after a configuration change it follows the rebuilt view.
   */
  private val msgAdapter: VideoPlayerMsgAdapter?
    get() = playerView?.getMsgAdapter()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Any exception from locking portrait orientation is swallowed, so creation continues in the
    // current orientation.
    try {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } catch (e: Exception) {
    }
    // Start of a timer. longTimeSave below is the elapsed milliseconds up to the tracking call,
    // sent as a string.
    val starttime = System.currentTimeMillis()

    // When the background play service is running, its cast data is cleared before this screen
    // takes over.
    if (VideoPlayerManager.getInstance().isPlayService) {
      VideoPlayerManager.getInstance().clearCastData()
    }

    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    // liveCastInfo is required. Without it the screen shows a toast and finishes before anything
    // else is set up, which is why later code can dereference liveCastInfo with !!.
    if (intent.hasExtra(LIVE_CAST_INFO)) {
      liveCastInfo = intent.getSerializableExtra(LIVE_CAST_INFO) as LiveCastInfo
    }

    if (liveCastInfo == null) {
      ToastUtil.showToastCenter(getString(R.string.fail))
      finish()
      return
    }

    // No seek time means a fresh start, so old manager data is cleared. With a seek time the data
    // is kept, and initLayout resumes playback at that position.
    if (!intent.hasExtra(VIDEO_SEEK_TIME)) {
      VideoPlayerManager.getInstance().clearCastData()
    }

    onairNo = liveCastInfo!!.onairNo
    VideoPlayerManager.getInstance().onairNo = liveCastInfo!!.onairNo

    val longTimeSave = System.currentTimeMillis() - starttime
    // PAGE_NO is passed as the page identifier, onairNo as the content key, and the elapsed time
    // as the last argument.
    WriteAccessLogger.requestTrackingAPI(this, PAGE_NO, onairNo, "", "", "" + longTimeSave)

    Log.e(TAG, "video_url url  = " + liveCastInfo!!.videoUrl + " /  isLandVideo = " + liveCastInfo!!.screenDirection)
    videoUrl = liveCastInfo!!.videoUrl
    VideoPlayerManager.getInstance().liveCastInfo = liveCastInfo
    // Live when safeEqualYn accepts onair_yn or when onair_yn equals "T". Any other value puts the
    // manager in non-live mode.
    isLive = LiveCastUtil.safeEqualYn(liveCastInfo!!.onair_yn) || LiveCastUtil.safeEqual(liveCastInfo!!.onair_yn, "T")
    // Registered before initLayout, so duplicate-account, nickname and player-error callbacks from
    // the manager reach this activity from the first frame.
    VideoPlayerManager.getInstance().playerManagerDelegate = managerDelegate
    initLayout(false)

    // With isShowDialog false the prefetch only fills mameqData; no dialog opens.
    initPresentMameq(false)
    initRecommendLayout()
    roomSeq = liveCastInfo!!.roomSeq
    setDecorView()
    // The immersive flags are applied again on every system UI visibility change, so the bars are
    // hidden again after the user reveals them.
    window.decorView.setOnSystemUiVisibilityChangeListener { setDecorView() }

    imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The message callback is registered last, after playerView and eventLayout exist, because its
    // handlers dereference them with !!.
    registReceiver()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
  }

  /**
   * Lays the content out behind the status and navigation bars, hides both bars with sticky
   * immersive mode, and then recomputes the cutout offset.
   */
  fun setDecorView() {
    val decorView = window.decorView
    val uiOption = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_FULLSCREEN
        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)//Set the window fullscreen and fixed
    decorView.systemUiVisibility = uiOption
    setDisplayCutout(decorView)
  }

  /**
   * Acts only on API 28 and above, and only once playerView exists. When the decor view has no
   * root insets yet, or there is no cutout, nothing is updated. Example: a notch with safeInsetTop
   * 80 sets displayCutoutHeight to 80 and passes it to the player; a later report of 0 passes 80
   * again.
   */
  private fun setDisplayCutout(decorView: View) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && playerView != null) {
      decorView.rootWindowInsets?.displayCutout?.let {
        if (it.safeInsetTop != 0) {
          displayCutoutHeight = it.safeInsetTop
        }
        playerView?.setDisplayCutout(displayCutoutHeight)
      }
    }
  }

  /**
   * Installs the single dynamic-message callback. Every message is parsed to a type; messages with
   * no type are ignored. Work that touches views is posted with sendPost, and each branch catches
   * its own exceptions, so one bad message does not stop later ones.
   */
  fun registReceiver() {
    messageManager.setDynamicMessageCallBack { msg ->
      if (msg != null) {
        Log.d("livecast", "rcv message------------")
        Log.d("livecast", msg)
        try {
          val parser = MessageParser()
          val msgInfo = parser.message(msg)
          val messageType = msgInfo.getMessageType()
          if (messageType != null) {
            // Room filter: the message's roomSeq must contain the manager's roomSeq according to
            // safeContains. A null on either side throws on !!, the outer catch handles it, and
            // the message is dropped.
            val message = SquareDynamicMessage().get(msg)
            if (!LiveCastUtil.safeContains(message.roomSeq!!, VideoPlayerManager.getInstance().roomSeq!!)) {
              return@setDynamicMessageCallBack
            }
            when (messageType) {
              MessageParser.MessageType.CAST_OWNER_GIFT -> {
                // An owner gift is shown only when the site's nation matches the owner's nation
                // and the message carries a gift image URL. The URL is copied onto messageInfo
                // before the entry is added to the chat list.
                if (isSameNation()) {
                  val message = SquareDynamicMessage().get(msg)
                  if (!TextUtils.isEmpty(message.giftImgUrl)) {
                    sendPost {
                      val mi = message.messageInfo!!
                      mi.giftImgUrl = message.giftImgUrl ?: ""
                      if (msgAdapter != null) {
                        msgAdapter!!.addMsg(mi)
                      }
                      playerView!!.scrollPosition()
                    }
                  }
                }
              }
              MessageParser.MessageType.MESSAGE -> {
                try {
                  // A chat message is skipped when its messageNo is already in the manager's
                  // duplicate-check map. Only messages where isReceive() is true are added, and
                  // the chat then scrolls.
                  if (message.messageInfo != null && !messageManager.getDuplicateCheckMap().containsKey(message.messageNo)) {
                    val mi = message.messageInfo!!
                    sendPost {
                      try {
                        if (mi.isReceive()) {
                          if (msgAdapter != null) {
                            msgAdapter!!.addMsg(mi)
                            playerView!!.scrollPosition()
                          }
                        }
                      } catch (e: Exception) { }
                    }
                  }
                } catch (e: Exception) {
                  e.printStackTrace()
                }
              }
              MessageParser.MessageType.CAST_ACTION -> {
                try {
                  val actionMsg = SquareActionMessage().get(msg)
                  if (actionMsg != null) {
                    // A bstate of "0" is acted on after a delay of 3000 passed to onPost. The
                    // runnable checks the manager's player view again when it runs. Outside
                    // full-screen mode it stops the service and playback and finishes at once. In
                    // full-screen mode it shows an end-of-live sheet whose cancel action finishes
                    // the screen.
                    val bstate = actionMsg.bstate!!
                    sendPost(Runnable {
                      if (LiveCastUtil.safeEqual(bstate, "0") && VideoPlayerManager.getInstance().videoPlayerView != null) {
                        if (!VideoPlayerManager.getInstance().isFullScreen) {
                          VideoPlayerManager.getInstance().stopPlayService()
                          VideoPlayerManager.getInstance().stopPlay()
                          finish()
                        } else {
                          val endDialog = CustomBottomSheetDialog(R.layout.cast_dialog_end_live, getString(R.string.LiveCast_Viewer_Finished__title), true)
                          endDialog.setCancelListener {
                            finish()
                            hideKeyboard()
                          }
                          endDialog.bindListener = RegistReceiverBindListener(this)
                          endDialog.show(this)
                        }
                      }
                    }, 3000)
                  }
                } catch (e: Exception) {
                  e.printStackTrace()
                }
              }
              // Viewer and like counts are parsed on the handler, pushed to the manager with an
              // empty third argument, and the like animation is played.
              MessageParser.MessageType.CAST_CNT -> {
                sendPost {
                  try {
                    val cntMsg = SquareActionMessage().get(msg)
                    if (cntMsg != null) {
                      VideoPlayerManager.getInstance().setViewLikeCnt(cntMsg.viewer, cntMsg.like, "")
                      VideoPlayerManager.getInstance().showLikeAni()
                    }
                  } catch (e: Exception) {
                    e.printStackTrace()
                  }
                }
              }
              // The keyboard and any open sheet are closed first, so the event overlay is not
              // covered. Gift and coupon events also pass the nation match and the follow state to
              // eventLayout.
              MessageParser.MessageType.CAST_GIFT, MessageParser.MessageType.CAST_COUPON -> {
                Log.i(TAG, messageType.name)
                sendPost {
                  try {
                    hideKeyboard()
                    closeBottomDialog()
                    eventLayout!!.init(onairNo, message!!, messageType, isSameNation(), VideoPlayerManager.getInstance().isFollow)
                  } catch(e: Exception) { e.printStackTrace() }
                }
              }
              MessageParser.MessageType.CAST_GOODS_POPUP -> {
                Log.i(TAG, messageType.name)
                sendPost {
                  try {
                    hideKeyboard()
                    closeBottomDialog()
                    eventLayout!!.init(onairNo, message!!, messageType)
                  } catch(e: Exception) { e.printStackTrace() }
                }
              }
              // Opens the recommended-goods sheet, which shows only when the manager's
              // recommendList is not empty.
              MessageParser.MessageType.CAST_RECOM_GOODS_OPEN_POPUP -> {
                sendPost {
                  try {
                    closeBottomDialog()
                    showRecommendLayout()
                  } catch (e: Exception) {
                    e.printStackTrace()
                  }
                }
              }
              // Builds one GoodsInfo per message item, in order; three items give three entries.
              // Any null item field throws on !!, and the catch then skips the whole update. An
              // empty list is still stored in the manager, but the adapter is refreshed only when
              // at least one item was built.
              MessageParser.MessageType.CAST_GOODS -> {
                Log.i(TAG, "ACTION_NEW_LIVEFORUM_ONAIR_RECOMMEND_GOODS")
                sendPost {
                  try {
                    val message = SquareActionMessage().get(msg)
                    val data = ArrayList<GoodsInfo>()
                    message.items!!.forEach {
                      val goodsInfo = GoodsInfo()
                      it.let { mItem ->
                        goodsInfo.let { gItem ->
                          gItem.auctionNo = mItem.auctionNo!!
                          gItem.gdImg = mItem.imgPath!!
                          gItem.gdNm = mItem.getGdNm()!!
                          gItem.gdNo = mItem.gdNo!!
                          gItem.gdUrl = mItem.gdUrl!!
                          gItem.price = mItem.price!!
                        }
                      }
                      data.add(goodsInfo)
                    }
                    VideoPlayerManager.getInstance().setRecommendGoods(data)
                    if (recommendItemAdapter != null && data.size > 0) {
                      recommendItemAdapter!!.setList(data)
                    }
                  } catch (e: Exception) {
                    e.printStackTrace()
                  }
                }
              }
              MessageParser.MessageType.CAST_QUIZ -> {
                sendPost {
                  try {
                    hideKeyboard()
                    closeBottomDialog()
                    eventLayout!!.init(onairNo, message!!, messageType, isSameNation(), VideoPlayerManager.getInstance().isFollow)
                  } catch (e: Exception) { e.printStackTrace() }
                }
              }
              // Quiz close passes a null message, so eventLayout gets only the type.
              MessageParser.MessageType.CAST_QUIZ_CLOSE -> {
                sendPost {
                    try {
                      closeBottomDialog()
                      eventLayout!!.init(onairNo, null, messageType)
                    } catch (e: Exception) {
                      e.printStackTrace()
                    }
                }
              }
              MessageParser.MessageType.CAST_QUIZ_HTML -> {
                sendPost {
                  try {
                    hideKeyboard()
                    closeBottomDialog()
                    eventLayout!!.init(onairNo, message!!, messageType)
                  } catch (e: Exception) { e.printStackTrace() }
                }
              }
              // The banner image and button URL are stored in the manager's bannerInfo, which is
              // created if absent, and then the banner is shown on the player view.
              MessageParser.MessageType.CAST_ALERT -> {
                sendPost {
                  try {
                    hideKeyboard()
                    closeBottomDialog()
                    val message = SquareDynamicMessage().get(msg)
                    if (VideoPlayerManager.getInstance().bannerInfo == null) {
                      VideoPlayerManager.getInstance().bannerInfo = BannerInfo()
                    }
                    VideoPlayerManager.getInstance().bannerInfo?.let {
                      it.imgPath = message.img_path
                      it.gdUrl = message.btn_url
                    }
                    playerView?.showBannerLayout(message.img_path, message.btn_url)
                  } catch (e: Exception) { e.printStackTrace() }
                }
              }
              // Clears the stored banner as well as the visible one.
              MessageParser.MessageType.CAST_BANNER_CLOSE -> {
                sendPost {
                  VideoPlayerManager.getInstance().bannerInfo = null
                  playerView?.closeBanner()
                }
              }
              MessageParser.MessageType.CAST_LIKE_AGAIN -> {
                sendPost {
                  try {
                    VideoPlayerManager.getInstance().showLikeAni()
                  } catch (e: Exception) { e.printStackTrace() }
                }
              }
              // maxUserSeq defaults to "0" when null. A non-numeric value throws in toInt, the
              // empty catch swallows it, and none of the resets below run. maxSeq is only logged.
              // Otherwise the quiz seq is reset to "0", survival-correct is set true, the wallet
              // is refreshed, and the quiz layout is posted visible.
              MessageParser.MessageType.CAST_SEQ -> {
                try {
                  val seqMsg = message
                  val maxUserSeq = seqMsg.maxUserSeq ?: "0"
                  val maxSeq = maxUserSeq.toInt()

                  Log.i(TAG, "cast Quiz roomSeq " + VideoPlayerManager.getInstance().seqRoomNoInt + " / maxSeq " + maxSeq)
                  VideoPlayerManager.getInstance().setQuizSeq("0")
                  VideoPlayerManager.getInstance().isSurvivalCorrentAnswer = true
                  VideoPlayerManager.getInstance().setQCoinWallet()
                  LiveCastUtil.safeEqual(seqMsg.rewardGiftType.uppercase(), "QCOIN")
                  sendPost {
                    try {
                      VideoPlayerManager.getInstance().setQuizLayoutVisible(true)
                    } catch (e: Exception) { e.printStackTrace() }
                  }
                } catch (e: Exception) {
                }
              }
              MessageParser.MessageType.CAST_QUIZ_END, MessageParser.MessageType.CAST_RANDOM_GIFT -> {
                sendPost {
                  try {
                    closeBottomDialog()
                    eventLayout!!.init(onairNo, message!!, messageType)
                  } catch (e: Exception) {
                  }
                }
              }
              // coupon_cnt is parsed to an Int and written to both the manager and the player
              // view; "3" sets both to 3. An empty count or a missing player view changes nothing,
              // and a non-numeric count is caught silently.
              MessageParser.MessageType.CAST_RECEIVE_COUPON -> {
                sendPost {
                    try {
                      val couponData = SquareActionMessage().get(msg)
                      if (!TextUtils.isEmpty(couponData!!.coupon_cnt)
                          && VideoPlayerManager.getInstance().videoPlayerView != null) {
                        VideoPlayerManager.getInstance().activeCouponCnt = couponData.coupon_cnt!!.toInt()
                        VideoPlayerManager.getInstance().videoPlayerView!!.setCouponCount(couponData.coupon_cnt!!.toInt())
                      }
                    } catch (e: Exception) {
                    }
                }
              }
              // Builds the pinned text from the referenced message. When the sender matches the
              // owner qid the prefix is "HOST : "; otherwise the prefix is the sender name.
              // Example: sender_name "viewer1" with msg "hi" gives "viewer1 : hi".
              MessageParser.MessageType.CAST_PIN_ON_MESSAGE -> {
                sendPost {
                  try {
                    val pinMessage = message.getRefMessageInfo()
                    val ownerQid = VideoPlayerManager.getInstance().liveCastInfo!!.ownerQid
                    val startStr = if (LiveCastUtil.safeEqual(ownerQid, pinMessage.getMessage().sender_qid)) "HOST : "
                    else "${pinMessage.getMessage().sender_name} : "
                    VideoPlayerManager.getInstance().pinMsg = "$startStr${pinMessage.getMessage().msg}"
                  } catch (e: Exception) {
                    e.printStackTrace()
                  }
                }

              }
              MessageParser.MessageType.CAST_PIN_OFF_MESSAGE -> {
                sendPost {
                  try {
                    VideoPlayerManager.getInstance().pinMsg = null
                  } catch (e: Exception) {
                    e.printStackTrace()
                  }
                }
              }
              // Acts only when the message's customer number equals this login's custNo, its
              // device code differs from this device's UUID, and a player view exists. That is the
              // same account seen on a different device. Confirming stops the service and playback
              // when not in full-screen mode, and then finishes the screen.
              MessageParser.MessageType.CAST_DUPLICATED_OUT -> {
                val data = SquareActionMessage().get(msg)
                if (data != null && data.enc_cust_no == PreferenceLoginManager.getInstance(CommApplication.sAppContext).loginInfoValue.custNo
                    && data.device_code != AppUtils.getUUID(CommApplication.sAppContext)
                    && VideoPlayerManager.getInstance().videoPlayerView != null) {
                  sendPost {
                    val messageDialog = LiveCastDefaultDialog(this)
                    messageDialog.setDescription(getString(R.string.LiveCast_Viewer__duplicated_device_alert))
                    messageDialog.setConfirmBtnListener {
                      messageDialog.dismiss()
                      if (!VideoPlayerManager.getInstance().isFullScreen) {
                        VideoPlayerManager.getInstance().stopPlayService()
                        VideoPlayerManager.getInstance().stopPlay()
                      } else {
                        hideKeyboard()
                      }
                      finish()
                    }
                    messageDialog.show()
                  }
                }
              }
              else -> {
              }
            }
          }
        } catch (e: java.lang.Exception) {
          e.printStackTrace()
        }
      }
    }
  }

  /**
   * Dismisses each of the four sheets that is currently showing. The fields keep their dialogs, so
   * the show methods can still test isShowing() later.
   */
  fun closeBottomDialog() {
    if (menuBottomSheetDialog != null && menuBottomSheetDialog!!.isShowing()) {
      menuBottomSheetDialog!!.dismiss()
    }

    if (giftMameqBottomSheetDialog != null && giftMameqBottomSheetDialog!!.isShowing()) {
      giftMameqBottomSheetDialog!!.dismiss()
    }

    if (recommendBottomSheetDialog != null && recommendBottomSheetDialog!!.isShowing()) {
      recommendBottomSheetDialog!!.dismiss()
    }

    if (couponReceiveBottomSheetDialog != null && couponReceiveBottomSheetDialog!!.isShowing()) {
      couponReceiveBottomSheetDialog!!.dismiss()
    }
  }

  /**
   * Callbacks from the player view's controls. initLayout attaches this listener to every player
   * view it creates.
   */
  var controlListener: CustomControlListener = object : CustomControlListener {
    override fun sendGift() {
      showGiftLayout()
    }

    override fun receiveCoupon() {
      loadCouponInfo()
    }

    override fun goodsItemClick() {
      showRecommendLayout()
    }

    // The onairNo is stored in the manager before leaving. If overlay permission is missing, the
    // settings screen opens and login is not started here; permisssionUrl keeps the login URL.
    // Otherwise, after a 100 ms delay, the window is toggled, tracking data is cleared and the
    // login URL is opened.
    override fun gotoLogin() {
      VideoPlayerManager.getInstance().onairNoAfterLogin = onairNo
      val loginUrl = AppInitializer.sApplicationInfo.loginUrl
      if (checkOverLayPermission(LiveCastUtil.RequestCode.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal, loginUrl)) {
        Handler(Looper.getMainLooper()).postDelayed( {
          toggleWindowLayout()
          PreferenceManager.getInstance(this@VideoPlayerActivity).setTrackingData("", "")
          AppUtils.startUrlCheckActivityWithUrl(this@VideoPlayerActivity, loginUrl, "")
        }, 100)
      }
    }

    override fun showProfileDialog() {
      if (liveCastInfo != null) {
        showCastMenuDialog()
      }
    }

    override fun showLoginDialog() {
      if (liveCastInfo != null) {
        loginDialog()
      }
    }

    // If the current child activity is already a ShareActivity, its share data is replaced instead
    // of starting a second one. Any exception is printed and sharing is skipped.
    override fun shareVideo() {
      try {
        if (liveCastInfo != null) {
          val currActivity = CommApplication.getChildActivity()
          val changeText = getShareJsonStr()
          if (currActivity != null && currActivity is ShareActivity) {
            currActivity.setChangeShareData(changeText)

          } else {
            val intent = Intent(CommApplication.sAppContext, ShareActivity::class.java)
            intent.putExtra("type", 1) // 형제품 구분( 1 - LiveCast )
            intent.putExtra("data", changeText)
            startActivity(intent)
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    override fun exitPlayer() {
      finish()
    }
  }

  /**
   * Registered with the manager in onCreate. Each callback finishes this screen directly or offers
   * a dialog for the user to respond to.
   */
  val managerDelegate = object : VideoPlayerManagerDelegate {
    override fun showDuplicateAccountDialog() {
      val warningDialog = LiveCastDefaultDialog(this@VideoPlayerActivity)
      warningDialog.setDescription(getString(R.string.LiveCast_Viewer__duplicated_device_alert))
      warningDialog.setConfirmBtnListener {
        warningDialog.dismiss()
        finish()
      }
      warningDialog.show()
    }

    // A null name gives a single-button dialog filled with the manager's default nickname. A given
    // name gives a two-button dialog prefilled with that name.
    override fun showNickNameDialog(name: String?) {
      val nickNameDialog = LiveCastNickNameDialog(this@VideoPlayerActivity)
      if (name == null) {
        nickNameDialog.isTwoButton = false
        nickNameDialog.setName(VideoPlayerManager.getInstance().defaultNickName)
      } else {
        nickNameDialog.isTwoButton = true
        nickNameDialog.setName(name)
      }
      nickNameDialog.setConfirmAction(NickNameDialogCallback(nickNameDialog, this@VideoPlayerActivity))
      nickNameDialog.show()
    }

    override fun playerError() {
      finish()
    }
  }

  /**
   * Closes other sheets, then builds the booth menu. The peek height is set to the screen height,
   * so the sheet opens fully expanded.
   */
  fun showCastMenuDialog() {
    closeBottomDialog()
    menuBottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null, true)
    menuBottomSheetDialog!!.addContentsView(R.layout.cast_dialog_booth_menu)
    menuBottomSheetDialog!!.bindListener = CustomBottomSheetDialog.BindListener { dialog ->
      val rootView = dialog.findViewById<View>(R.id.root_view)!!
      val parent = rootView.parent
      val sheetBehavior = BottomSheetBehavior.from(parent as View)
      val boothImg = dialog.findViewById<ImageView>(R.id.booth_img)!!
      val boothName = dialog.findViewById<TextView>(R.id.booth_name)!!
      val setFollowing = dialog.findViewById<TextView>(R.id.set_booth_following_state)!!
      val inviteBooth = dialog.findViewById<TextView>(R.id.invite_booth)!!
      val eventBtn = dialog.findViewById<TextView>(R.id.cast_mamego_event_btn)!!
      sheetBehavior.peekHeight = getScreenSize().y
      if (!TextUtils.isEmpty(VideoPlayerManager.getInstance().castInfo()!!.store_profile_img)) {
        Glide.with(boothImg).load(LiveCastUtil.imageUrlCheck(VideoPlayerManager.getInstance().castInfo()!!.store_profile_img)).placeholder(R.drawable.icon_mame76).into(
          boothImg)
      }
      boothName.text = VideoPlayerManager.getInstance().castInfo()!!.store_name
      if (VideoPlayerManager.getInstance().isSeller) {
        inviteBooth.text = getString(R.string.LiveCast_Viewer_Profile__menu_visit_booth_when_seller)
      } else {
        inviteBooth.text = getString(R.string.LiveCast_Viewer_Profile__menu_visit_booth)
      }

      // For a different nation the three actions are greyed out, and the binder returns before any
      // click listener is attached, so they do nothing.
      if (!isSameNation()) {
        setFollowing.setTextColor(LiveCastUtil.colorStringCheck("#a6a6a6"))
        inviteBooth.setTextColor(LiveCastUtil.colorStringCheck("#a6a6a6"))
        eventBtn.setTextColor(LiveCastUtil.colorStringCheck("#a6a6a6"))
        return@BindListener
      }
      if (VideoPlayerManager.getInstance().isFollow) {
        setFollowing.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_follow_off_edit, 0, 0, 0)
        setFollowing.text = getString(R.string.cancel_follow_booth)
        setFollowing.setTextColor(LiveCastUtil.colorStringCheck("#303030"))
      } else {
        setFollowing.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_follow_edit, 0, 0, 0)
        setFollowing.text = getString(R.string.follow_booth)
        setFollowing.setTextColor(ContextCompat.getColor(CommApplication.sAppContext, R.color.theme_color))
      }

      setFollowing.setOnClickListener {
        // A user who is not logged in gets the login sheet. Otherwise the follow state is flipped:
        // "N" is sent while following and "Y" while not following, and the result handler updates
        // the button.
        if (!PreferenceLoginManager.getInstance(CommApplication.sAppContext).isLogin) {
          loginDialog()
          return@setOnClickListener
        }

        val contentsSiteCode = AppInitializer.sApplicationInfo.contentsSiteCode.uppercase()
        QooRetrofitClient.getInstance().livecastApiService
          .setMyFollower(QMSSharedInstance.QMSUserInfo.auth_key, VideoPlayerManager.getInstance().custNo,
            if (VideoPlayerManager.getInstance().isFollow) "N" else "Y",
            VideoPlayerManager.getInstance().castInfo()!!.store_room_no, contentsSiteCode)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread()).subscribe(CastMenuFollowResultHandler(setFollowing, this@VideoPlayerActivity)::invoke, { e -> e.printStackTrace() })
      }

      inviteBooth.setOnClickListener { goGallery() }
      // The event button appears only when the manager has a non-empty event URL, and it opens
      // that URL after the overlay check.
      val mUrl = VideoPlayerManager.getInstance().mameEventUrl
      if (!TextUtils.isEmpty(mUrl)) {
        eventBtn.visibility = View.VISIBLE
        eventBtn.setOnClickListener {
          if (checkOverLayPermission(LiveCastUtil.RequestCode.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal)) {
            Handler(Looper.getMainLooper()).postDelayed( {
              toggleWindowLayout()
              gotoWebPage(mUrl!!, "2")
            }, 100)
          }
        }
      }
    }
    menuBottomSheetDialog!!.show(this)
  }

  /**
   * Runs only when the owner has a customer number and overlay permission is granted. After 100 ms
   * it toggles the window and opens the gallery page with encrypt_cust_no added as a parameter.
   */
  private fun goGallery() {
    if (!TextUtils.isEmpty(VideoPlayerManager.getInstance().castInfo()!!.owner_cust_no)
        && checkOverLayPermission(LiveCastUtil.RequestCode.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal)) {
      Handler(Looper.getMainLooper()).postDelayed( {
        toggleWindowLayout()
        val galleryUrl = AppInitializer.sApplicationInfo.siteSSLUri + "/gmkt.inc/Mobile/Live/LiveStore/Gallery.aspx"
        val helper = UriHelper(galleryUrl)
        helper.addParameter("encrypt_cust_no", VideoPlayerManager.getInstance().castInfo()!!.owner_cust_no, true)
        gotoWebPage(helper.uri.toString(), "2")
      }, 100)
    }
  }

  /**
   * Sign-in confirmation sheet. Its sign-in button runs the same gotoLogin path as the player
   * control and then closes the sheet.
   */
  private fun loginDialog() {
    val loginDialog = CustomBottomSheetDialog(R.layout.cast_dialog_description_only, getString(R.string.LiveCast_Viewer_ConfirmSignIn__title))
    loginDialog.setCloseBtnTitle(getString(R.string.cancel_text))
    loginDialog.addButton(CustomBottomSheetDialog.ButtonView(
      getString(R.string.LiveCast_Viewer_ConfirmSignIn__btn_sign_in), ContextCompat.getColor(this, R.color.theme_color),
      View.OnClickListener {
        controlListener.gotoLogin()
        loginDialog.dismiss()
      }))
    loginDialog.bindListener = CustomBottomSheetDialog.BindListener { dialog -> (dialog.findViewById<View>(R.id.cast_popup_description_tv) as TextView).text = getString(R.string.LiveCast_Viewer_ConfirmSignIn__msg) }
    loginDialog.show(this)
  }

  /**
   * Builds the JSON payload for ShareActivity. Example: with onairNo "123" the url is webSiteUrl
   * followed by "/livecast/123". The title is the share text, the image is the event image and
   * open_page_type is "2".
   */
  private fun getShareJsonStr(): String {
    val liveInfo = liveCastInfo
    val shareThumbPath = liveInfo!!.eventImg
    val changeText = CommApplication.sAppContext.getString(R.string.share_live_contents)
    var openUrl = "/livecast"
    openUrl = "$openUrl/$onairNo"
    val qAppInfo = AppInitializer.sApplicationInfo
    val shareUrl = qAppInfo.webSiteUrl + openUrl
    val lms = HashMap<String, String?>()
    lms["url"] = shareUrl
    lms["title"] = changeText
    lms["image"] = shareThumbPath
    lms["open_page_type"] = "2"
    return Gson().toJson(lms)
  }

  /**
   * Runs on create and on every configuration change. setContentView rebuilds the views, so
   * playerView and eventLayout are looked up again and registered with the manager again.
   */
  private fun initLayout(onConfigurationChanged: Boolean) {
    setContentView(R.layout.video_player_activity)
    playerView = findViewById(R.id.player_view)
    eventLayout = findViewById(R.id.event_layout)
    VideoPlayerManager.getInstance().setVideoPlayerFullView(playerView)

    playerView!!.setControlListener(controlListener)
    VideoPlayerManager.getInstance().setIsLiveMode(isLive)
    VideoPlayerManager.getInstance().setBadgeVisible()
    if (!TextUtils.isEmpty(videoUrl)) {
      // After a configuration change the existing player is moved onto the new view. On first
      // creation it is initialized at the intent's seek time, or 0 when there is none.
      if (onConfigurationChanged) {
        VideoPlayerManager.getInstance().changePlayerView()
      } else {
        val currPos = if (intent.hasExtra(VIDEO_SEEK_TIME)) intent.getLongExtra(VIDEO_SEEK_TIME, 0L) else 0L
        VideoPlayerManager.getInstance().initializePlayer(videoUrl, currPos,true)
      }

      VideoPlayerManager.getInstance().setIsLiveMode(isLive)
      // RETURN_PLAY set to true moves the player into the full view.
      if (intent.hasExtra(RETURN_PLAY) && intent.getBooleanExtra(RETURN_PLAY, false)) {
        Log.i(TAG, "return full view Play = $videoUrl")
        VideoPlayerManager.getInstance().setPlayerInFullView()
      }
    }
    rootView = findViewById(R.id.player_root)
    VideoPlayerManager.getInstance().initViewHeaderCnt()
    // The live start time is set only when onair_yn passes safeEqualYn; a value of "T" does not
    // set it.
    if (LiveCastUtil.safeEqualYn(VideoPlayerManager.getInstance().liveCastInfo!!.onair_yn)) {
      VideoPlayerManager.getInstance().setLiveTime(VideoPlayerManager.getInstance().liveCastInfo!!.start_dt)
    }
  }

  /**
   * Measures the keyboard once, stores it for the current orientation, and then dismisses the
   * popup. In portrait the soft bar height is added only on API 29 and below; a keyboard of 700
   * with a bar of 120 stores 820. In landscape the landscape soft bar height is always added.
   */
  fun checkKeyboardHeight() {
    heightProvider = HeightProvider(this).init().setHeightListener {
      if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        val bottomHeight = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
          LiveCastUtil.getSoftbarHeight(this)
        } else 0
        VideoPlayerManager.getInstance().setPortKeyboardHeight(it + bottomHeight)
        heightProvider!!.dismiss()
      } else {
        VideoPlayerManager.getInstance().setLandKeyboardHeight(it + LiveCastUtil.getSoftbarHeightLandScape(this))
        heightProvider!!.dismiss()
      }
    }
  }

  /**
   * Rebuilds the layout, creates a new recommend adapter, and applies the immersive flags again.
   * The dialog fields are kept.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    Log.e(TAG, "onConfigurationChanged / getRequested - onConf $requestedOrientation")
    initLayout(true)
    initRecommendLayout()
    setDecorView()
  }

  /**
   * Fetches the coupon list and opens the coupon sheet. A response with null data, or a request
   * error, shows the server-failure toast instead.
   */
  fun loadCouponInfo() {
    QooRetrofitClient.getInstance().livecastApiService.getCouponList(QMSSharedInstance.QMSUserInfo.auth_key, onairNo)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread()).subscribe({
        if (it?.data != null) {
          showCouponDialog(it.data!!.itemList)
        } else {
          ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, getString(R.string.server_access_fail))
        }
      }, { ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, getString(R.string.server_access_fail)) })
  }

  /**
   * Does nothing while the coupon sheet is already showing. A new adapter is bound to the given
   * list, and the receive-all button starts disabled when every coupon is already received.
   */
  fun showCouponDialog(couponList: ArrayList<CouponItemData>) {
    if (couponReceiveBottomSheetDialog != null && couponReceiveBottomSheetDialog!!.isShowing()) return
    couponReceiveBottomSheetDialog = CustomBottomSheetDialog(R.layout.cast_dialog_receive_coupon, getString(R.string.LiveCast_Viewer_GetCoupons__title), true)
    couponReceiveBottomSheetDialog!!.bindListener = CustomBottomSheetDialog.BindListener { dialog ->
      val binding: CastDialogReceiveCouponBinding = couponReceiveBottomSheetDialog!!.binding as CastDialogReceiveCouponBinding
      val couponAdapter = LiveCastReceiveCouponAdapter(couponList, this)
      binding.couponList.adapter = couponAdapter

      if (couponAdapter.isReceiveAllCoupon()) {
        binding.receiveAllcouponBtn.isEnabled = false
      }

      couponAdapter.receiveEventListener = CouponReceiveListener(couponAdapter, binding)

      binding.getCouponDescTv.text = String.format(getString(R.string.LiveCast_Viewer_GetCoupons__desc_follow_and_get_cooupons), liveCastInfo!!.store_name)
      binding.receiveAllcouponBtn.setOnClickListener {
        // A user who is not following sends a follow "Y" request. The claim-all request below is
        // started at the same time and does not wait for the follow result.
        if (!VideoPlayerManager.getInstance().isFollow) {
          val contentsSiteCode = AppInitializer.sApplicationInfo.contentsSiteCode.uppercase()
          QooRetrofitClient.getInstance().livecastApiService
            .setMyFollower(QMSSharedInstance.QMSUserInfo.auth_key, VideoPlayerManager.getInstance().custNo,
              "Y", VideoPlayerManager.getInstance().castInfo()!!.store_room_no, contentsSiteCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(CouponFollowHandler::invoke, { e -> e.printStackTrace() })
        }

        QooRetrofitClient.getInstance().livecastApiService.receiveAllCoupon(QMSSharedInstance.QMSUserInfo.auth_key, onairNo)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread()).subscribe(CouponReceiveResultHandler(this, couponAdapter, binding)::invoke, { e -> e.printStackTrace() })
      }
    }
    couponReceiveBottomSheetDialog!!.show(this)
  }

  /**
   * Loads the gift list and resets mameqData to the first entry, or to null when the list is
   * empty. The dialog opens only after a response when isShowDialog is true. A null response or an
   * error leaves mameqData unchanged.
   */
  fun initPresentMameq(isShowDialog: Boolean) {
    QooRetrofitClient.getInstance().livecastApiService.getGiftList(QMSSharedInstance.QMSUserInfo.auth_key, "N")
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread()).subscribe({
        if (it != null && it.data != null) {
          val presentItemData = it.data
          mameqData = null
          if (presentItemData!!.itemList != null && presentItemData.itemList!!.size > 0) {
            mameqData = presentItemData.itemList!![0]
          }
          if (isShowDialog) {
            showPresentMameq()
          }
        }
      }, { e -> e.printStackTrace() })
  }

  /**
   * Hides the keyboard using the focused view's window token. With no focused view, a new View's
   * token is used. The manager's chat input focus is then cleared too.
   */
  fun hideKeyboard() {
    if (this.currentFocus != null && this.currentFocus!!.windowToken != null) {
      imm!!.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
    } else {
      imm!!.hideSoftInputFromWindow(View(this).windowToken, 0)
    }
    if (VideoPlayerManager.getInstance().editTextHasFocus()) {
      VideoPlayerManager.getInstance().clearFocus()
    }
  }

  /**
   * Size of the default display in pixels. Its y value is used as the peek height for expanded
   * sheets.
   */
  private fun getScreenSize(): Point {
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size
  }

  /**
   * Does nothing while the gift sheet is already showing. Otherwise it builds the sheet and sets
   * the allowed count range from the gift amount.
   */
  fun showPresentMameq() {
    if (giftMameqBottomSheetDialog != null && giftMameqBottomSheetDialog!!.isShowing()) return
    giftMameqBottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null, true)
    giftMameqBottomSheetDialog!!.addContentsView(R.layout.cast_dialog_present_mameq)
    giftMameqBottomSheetDialog!!.setTitle(getString(R.string.LiveCast_Viewer_SendMameQ__title_when_send_to_BJ))
    giftMameqBottomSheetDialog!!.bindListener = CustomBottomSheetDialog.BindListener { dialog ->
      val binding: CastDialogPresentMameqBinding = giftMameqBottomSheetDialog!!.binding as CastDialogPresentMameqBinding
      val rootView = dialog.findViewById<View>(R.id.root_view)!!
      val parent = rootView.parent
      val sheetBehavior = BottomSheetBehavior.from(parent as View)
      sheetBehavior.peekHeight = getScreenSize().y
      var amount: Int
      var maxCnt: Int
      var minCnt: Int
      // No gift data, or an amount that is not positive or not numeric, disables sending and sets
      // the range to 0..0. An amount of "5" enables sending with the range 1..5.
      if (mameqData == null) {
        binding.noMameqLayout.visibility = View.VISIBLE
        binding.sendBtn.isEnabled = false
        binding.sendBtn.setBackgroundResource(R.drawable.bt_gray_80)
        binding.sendBtn.setTextColor(LiveCastUtil.colorStringCheck("a7a7a7"))
        amount = 0
        minCnt = 0
        maxCnt = 0
      } else {
        try {
          amount = mameqData!!.amount!!.toInt()
        } catch (e: NumberFormatException) {
          e.printStackTrace()
          amount = 0
        }
        if (amount > 0) {
          binding.sendBtn.isEnabled = true
          maxCnt = amount
          minCnt = 1
        } else {
          binding.noMameqLayout.visibility = View.VISIBLE
          binding.sendBtn.isEnabled = false
          binding.sendBtn.setBackgroundResource(R.drawable.bt_gray_80)
          binding.sendBtn.setTextColor(LiveCastUtil.colorStringCheck("a7a7a7"))
          minCnt = 0
          maxCnt = 0
        }
      }

      // Both arrows start hidden. The layout listener below shows them once the count is known.
      binding.moveLeft.visibility = View.INVISIBLE
      binding.moveRight.visibility = View.INVISIBLE
      binding.mameqCountText.text = String.format(getString(R.string.mameq_cnt), amount)
      // The first check clamps whatever count the edit field holds into the range.
      checkEditMaxMinCnt(binding.itemCountEdit, minCnt, maxCnt)
      binding.sendBtn.setOnClickListener {
        if (VideoPlayerManager.getInstance().liveCastInfo != null) {
          if (LiveCastUtil.safeEqual("SG", "QB")) {
            ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, getString(R.string.cant_send_mameq_in_quube))
          } else {
            val contentsSiteCode = AppInitializer.sApplicationInfo.contentsSiteCode.uppercase()
            // Sending requires the site code to match the owner's nation and the count to be in
            // range. A count of "0" sends nothing. The result handler receives the dialog.
            if (LiveCastUtil.safeEqual(contentsSiteCode, VideoPlayerManager.getInstance().liveCastInfo!!.owner_svc_nation_cd)) {
              if (!checkEditMaxMinCnt(binding.itemCountEdit, minCnt, maxCnt)) return@setOnClickListener
              val castOnairNo = VideoPlayerManager.getInstance().onairNo!!
              val itemCnt = binding.itemCountEdit.text.toString()
              if (!LiveCastUtil.safeEqual(itemCnt, "0") && mameqData != null) {
                val roomNumber = VideoPlayerManager.getInstance().getLiveCastFullRoomNumber(true)!!
                val giftMsg = String.format(getString(R.string.LiveCast_Stream__desc_when_mameq_received),
                  QMSSharedInstance.QMSUserInfo.custNm, itemCnt)
                QooRetrofitClient.getInstance().livecastApiService
                  .presentOwnerGift(QMSSharedInstance.QMSUserInfo.auth_key, castOnairNo, mameqData!!.tid!!, itemCnt,
                    roomNumber, giftMsg)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread()).subscribe(PresentMameqResultHandler(this, dialog)::invoke, { e -> e.printStackTrace() })
              }
            } else {
              ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, getString(R.string.cant_send_mameq_to_admin))
            }
          }
        } else {
          ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, getString(R.string.canot_receive_gift))
        }
      }
      // Plus adds 1 only while below maxCnt. A non-numeric field is left unchanged.
      binding.itemPlusImage.setOnClickListener { view: View? ->
        try {
          if (Integer.parseInt(binding.itemCountEdit.text.toString()) < maxCnt)
            binding.itemCountEdit.setText(Integer.toString(Integer.parseInt(binding.itemCountEdit.text.toString()) + 1))
        } catch (e: NumberFormatException) {
          e.printStackTrace()
        }
      }
      // Minus subtracts 1 only while above minCnt.
      binding.itemMinusImage.setOnClickListener { view: View? ->
        try {
          if (minCnt < Integer.parseInt(binding.itemCountEdit.text.toString()))
            binding.itemCountEdit.setText(Integer.toString(Integer.parseInt(binding.itemCountEdit.text.toString()) - 1))
        } catch (e: NumberFormatException) {
          e.printStackTrace()
        }
      }
      // Runs on every layout pass of the edit field. An empty field falls back to prev_cnt for the
      // arrow logic. prev_cnt is updated only when the text is already in range.
      binding.itemCountEdit.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        var prev_cnt = "1"
        override fun onGlobalLayout() {
          try {
            var cnt = binding.itemCountEdit.text.toString()
            if (cnt.isEmpty()) {
              cnt = prev_cnt
            }
            if (checkEditMaxMinCnt(binding.itemCountEdit, minCnt, maxCnt)) {
              prev_cnt = cnt
            }
            val currCnt = Integer.parseInt(cnt)
            // Example with range 1..5: "3" shows both arrows and "1" hides the left one. "9" is
            // clamped to 5 in the field, but currCnt stays 9 for this pass, so the right arrow
            // hides.
            if ((maxCnt <= 0 || currCnt > maxCnt)) {
              if (binding.moveRight.visibility != View.INVISIBLE) binding.moveRight.visibility = View.INVISIBLE
            } else
              if (binding.moveRight.visibility != View.VISIBLE) binding.moveRight.visibility = View.VISIBLE
            if ((minCnt <= 0 || currCnt <= minCnt)) {
              if (binding.moveLeft.visibility != View.INVISIBLE) binding.moveLeft.visibility = View.INVISIBLE
            } else if (binding.moveLeft.visibility != View.VISIBLE) binding.moveLeft.visibility = View.VISIBLE
          } catch (e: NumberFormatException) {
            e.printStackTrace()
          }
        }
      })
    }
    giftMameqBottomSheetDialog!!.show(this)
  }

  /**
   * Clamps the edit text into minCnt..maxCnt in place, and returns true only if it was already in
   * range. With 1..5, "0" becomes "1" and returns false, and "7" becomes "5" and returns false.
   * Empty or non-numeric text stays as it is and returns false.
   */
  fun checkEditMaxMinCnt(editText: EditText, minCnt: Int, maxCnt: Int): Boolean {
    try {
      val cnt = Integer.parseInt(editText.text.toString())
      var isCheck = true
      if (cnt < minCnt) {
        editText.setText(Integer.toString(minCnt))
        isCheck = false
      }
      if (maxCnt < cnt) {
        editText.setText(Integer.toString(maxCnt))
        isCheck = false
      }
      return isCheck
    } catch (e: NumberFormatException) {
      e.printStackTrace()
    }
    return false
  }

  /**
   * Reloads the gift list before opening, so the sheet shows the amount from the latest response.
   */
  fun showGiftLayout() {
    initPresentMameq(true)
  }

  /**
   * The adapter is built over the manager's recommendList, and onCreate and onConfigurationChanged
   * each create a new one.
   */
  fun initRecommendLayout() {
    recommendItemAdapter = RecommendItemAdapter(this, VideoPlayerManager.getInstance().recommendList)
    recommendItemAdapter!!.setOnairNo(onairNo)
  }

  /**
   * Opens only when the manager's list is not empty. Each call creates a new sheet without
   * checking whether one is showing, and it binds the shared adapter after refreshing it from the
   * manager's list.
   */
  fun showRecommendLayout() {
    if (VideoPlayerManager.getInstance().recommendList.size > 0) {
        if (VideoPlayerManager.getInstance().editTextHasFocus()) {
          hideKeyboard()
        }
        recommendBottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null, true)
        recommendBottomSheetDialog!!.addContentsView(R.layout.cast_dialog_recommend_item)
        recommendBottomSheetDialog!!.setTitle(getString(R.string.recommended_items))
        recommendBottomSheetDialog!!.bindListener = CustomBottomSheetDialog.BindListener { dialog ->
          val binding: CastDialogRecommendItemBinding = recommendBottomSheetDialog!!.binding as CastDialogRecommendItemBinding
          val rootView = dialog.findViewById<View>(R.id.root_view)!!
          val parent = rootView.parent
          val sheetBehavior = BottomSheetBehavior.from(parent as View)
          sheetBehavior.peekHeight = getScreenSize().y

          recommendItemAdapter!!.setList(VideoPlayerManager.getInstance().recommendList)
          binding.recommendList.adapter = recommendItemAdapter
        }
        recommendBottomSheetDialog!!.show(this)
    }
  }

  /**
   * Only the site code is uppercased before the comparison; the owner nation code is used as it
   * is.
   */
  fun isSameNation(): Boolean {
    val nationCode = liveCastInfo!!.owner_svc_nation_cd
    val contentSiteCode = AppInitializer.sApplicationInfo.contentsSiteCode.uppercase()
    return LiveCastUtil.safeEqual(nationCode, contentSiteCode)
  }

  /**
   * While the chat input has focus, back clears that focus instead of leaving the screen.
   */
  override fun onBackPressed() {
    Log.e("getRequested - back", requestedOrientation.toString())
    if (VideoPlayerManager.getInstance().editTextHasFocus()) {
      VideoPlayerManager.getInstance().clearFocus()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * Each resume sets the full player's volume to 1 and clears the manager's loadingLivecast flag.
   */
  override fun onResume() {
    super.onResume()
    VideoPlayerManager.getInstance().setFullPlayerVolume(1f)
    VideoPlayerManager.getInstance().loadingLivecast = false
  }

  fun setLandScapeFullMode() {}

  /**
   * Chat focus is cleared whenever the screen pauses.
   */
  override fun onPause() {
    super.onPause()
    if (VideoPlayerManager.getInstance().editTextHasFocus()) {
      VideoPlayerManager.getInstance().clearFocus()
    }
  }

  /**
   * Cleanup is skipped when isGoMain is set, because goMainActivity has already stopped playback
   * and cleared the screen.
   */
  override fun onDestroy() {
    if (!VideoPlayerManager.getInstance().isGoMain) {
      clearActivity()
    }
    super.onDestroy()
  }

  override fun finish() {
    super.finish()
  }

  /**
   * Playback is stopped only when the play service is not running; with the service running, the
   * player is left as it is. The keyboard popup is dismissed if it is still showing.
   */
  private fun clearActivity() {
    if (!VideoPlayerManager.getInstance().isPlayService) {
      VideoPlayerManager.getInstance().stopPlay()
    }
    if (heightProvider != null && heightProvider!!.isShowing) {
      heightProvider!!.dismiss()
    }
  }

  override fun recodeReferer(setTrackingData: Boolean) {}

  fun getCnt(): Int {
    return cnt
  }

  fun setCnt(cnt: Int) {
    this.cnt = cnt
  }

  /**
   * Resets cnt to 0 for every request code and result, including the overlay-permission request.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    cnt = 0
  }

  /**
   * The backPress is posted to the view's queue, so it runs after the current layout pass.
   */
  fun closeEventLayout() {
    if (eventLayout != null) {
      eventLayout!!.post { eventLayout!!.backPress(null) }
    }
  }

  /**
   * URL stored by the last checkOverLayPermission call. It is "" when that call passed no URL.
   */
  private var permisssionUrl = ""
  fun setPermisssionUrl(permisssionUrl: String) {
    this.permisssionUrl = permisssionUrl
  }

  fun getPermisssionUrl(): String {
    return permisssionUrl
  }

  @JvmOverloads
  fun checkOverLayPermission(requsetCode: Int, url: String =""): Boolean {
    permisssionUrl = url
    var isPermission = true
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
      // 다른앱위에 그리기 권한이 없는 경우 권한 설정 화면으로 이동
      startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName)), requsetCode)
      isPermission = false
    }
    return isPermission
  }

  /**
   * From full-screen mode, the current position is handed to the manager, full-screen is switched
   * off, and this screen finishes; nothing happens when playerView is null. Otherwise full-screen
   * is switched on at position 0.
   */
  fun toggleWindowLayout() {
    if (VideoPlayerManager.getInstance().isFullScreen) {
      if (playerView != null) {
        VideoPlayerManager.getInstance().setIsFullScreen(false, playerView!!.getCurrentPos())
        finish()
      }
    } else {
      VideoPlayerManager.getInstance().setIsFullScreen(true, 0L)
    }
  }

  /**
   * A back key release while the chat input has focus hides the keyboard and returns false. Every
   * other key event returns true.
   */
  override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
      if (VideoPlayerManager.getInstance().editTextHasFocus()) {
        hideKeyboard()
        return false
      }
    }
    return true
  }

  /**
   * Adds onair=Y to the URL and opens it through AppUtils.
   */
  fun gotoWebPage(url: String, openPageType: String?) {
    val helper = UriHelper(url)
    helper.addParameter("onair", "Y", true)
    AppUtils.startActivityWithUrl(this, helper.uri.toString())
  }

  /**
   * isGoMain is set first, so the onDestroy that follows finish() does not run clearActivity a
   * second time.
   */
  private fun goMainActivity() {
    try {
      VideoPlayerManager.getInstance().isGoMain = true
      VideoPlayerManager.getInstance().stopPlayService()
      VideoPlayerManager.getInstance().stopPlay()
      clearActivity()
      finish()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * The ThreadHandler is created once, on first use, and named after this component's class. If
   * creation throws, it stays null and is tried again on the next access.
   */
  private val handler: ThreadHandler?
    get() {
      if (mHander == null) {
        try {
          val currComponentClassName = componentName.className
          mHander = object : ThreadHandler(currComponentClassName) {}
        } catch (e: Exception) {
        }
      }
      return mHander
    }

  /**
   * The message callback posts all its view work through this method. A null handler throws on !!.
   */
  fun sendPost(runnable: Runnable) {
    handler!!.onPost(runnable)
  }

  /**
   * The delay is passed straight to onPost; the end-of-live branch uses 3000.
   */
  fun sendPost(runnable: Runnable, delay: Int) {
    handler!!.onPost(runnable, delay)
  }

  fun gotoTerms() {}

  /**
   * Intent extra keys that callers use to start this activity, plus the tag and page number used
   * internally.
   */
  companion object {
    private const val TAG = "VideoPlayerActivity"

    const val LIVE_CAST_INFO = "live_cast_info"
    const val ONAIR_NO = "onair_no"
    const val VIDEO_URL = "video_url"
    const val VIDEO_SEEK_TIME = "seek_time"
    const val RETURN_PLAY = "return_play"
    private const val PAGE_NO = "4860"
  }
}
