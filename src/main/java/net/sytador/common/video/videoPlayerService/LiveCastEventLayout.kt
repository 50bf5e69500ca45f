/*
 * Shows one bottom-sheet dialog for each incoming live-cast event message: gift, goal gift, random
 * gift, coupon, quiz, quiz result, goods popup or notice. init stores the message and viewer
 * flags, then posts work to the UI thread that inflates the base layout, dismisses open dialogs
 * and picks a show method by message type. Each show method builds a CustomBottomSheetDialog whose
 * bindListener fills the view binding from the shared `data` field. Most also start a countdown
 * timer and wire buttons to Retrofit/RxJava calls whose results go to handler objects. isOwner
 * must be set through setIsOwner before init, because every dialog reads it when built and when
 * bound. ans_seq and sendQuizSeq persist across quiz messages on the same instance and link a
 * question to its later answer reveal.
 */
package net.sytador.common.video.videoPlayerService

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Locale
import java.util.regex.Pattern

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.CastDialogBannerBinding
import net.sytador.common.databinding.CastDialogGetCouponBinding
import net.sytador.common.databinding.CastDialogGetGiftBinding
import net.sytador.common.databinding.CastDialogQuizBinding
import net.sytador.common.databinding.CastDialogQuizFinishBinding
import net.sytador.common.qms.chat.message.MessageParser.MessageType
import net.sytador.common.qms.support.QMSSharedInstance.QMSUserInfo
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.video.util.LiveCastUtil
import net.sytador.common.video.util.ToastUtil
import net.sytador.common.video.videoPlayerService.data.SquareDynamicMessage
import net.sytador.common.video.view.CustomBottomSheetDialog
import net.sytador.common.video.view.component.BasicBottomSheetButtonView

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 라이브 캐스트 이벤트 알림 창
 * 선물 이벤트 또는 쿠폰 이벤트
 */
class LiveCastEventLayout : RelativeLayout {

    /**
     * Holds the view inflated in init; attachToRoot is true there, so it is added as a child of
     * this layout.
     */
    var root: View? = null
    /**
     * Set by initView, which every constructor calls, so the `!!` in init's posted block does not
     * fail.
     */
    var lf: LayoutInflater? = null

    /**
     * getCouponDialog, getGiftDialog, quizBottomSheetDialog, bannerDialog and quizFinishDialog are
     * checked by closeAllDialog. Each show method overwrites its own field, and its bind listener
     * reads that field back to reach the binding.
     */
    var getCouponDialog: CustomBottomSheetDialog? = null
    var getGiftDialog: CustomBottomSheetDialog? = null
    var quizBottomSheetDialog: CustomBottomSheetDialog? = null
    var rcvGiftDialog: CustomBottomSheetDialog? = null
    var bannerDialog: CustomBottomSheetDialog? = null
    var quizFinishDialog: CustomBottomSheetDialog? = null

    /**
     * Answer sequence the viewer last submitted. It is kept across messages so an answer-reveal
     * message can mark that choice, and so sendQuizApi can tell whether a survival-quiz player has
     * answered before.
     */
    var ans_seq = ""
    /**
     * quiz_seq of the last submission. sendQuizApi returns early when asked to submit the same
     * quiz again.
     */
    var sendQuizSeq = ""

    /**
     * Message currently being shown. Every bind listener reads it with `!!`, so init must pass
     * non-null data for any type that opens a dialog.
     */
    var data: SquareDynamicMessage? = null
    var type: MessageType? = null

    /**
     * Broadcast number sent with gift and coupon receive requests. The gift path uses `!!`, while
     * the coupon path falls back to an empty string.
     */
    var onairNo: String? = null
    /**
     * Chooses the gift button label, and whether follow() is called before a gift or coupon is
     * received.
     */
    var isFollow = false
    /**
     * For the owner, buttons only close the dialog and the quiz is disabled. Every dialog is also
     * built with `!isOwner` as its third argument.
     */
    var isOwner = false

    // html ---------------------------------
    var isHTml = false
    /**
     * Opening tag with optional attributes whose values may be double-quoted, single-quoted or
     * bare, e.g. `<b>` or `<font color="red">`.
     */
    val tagStart = "\\<\\w+((\\s+\\w+(\\s*\\=\\s*(?:\".*?\"|'.*?'|[^'\"\\>\\s]+))?)+\\s*|\\s*)\\>"
    /**
     * Closing tag such as `</b>`.
     */
    val tagEnd = "\\</\\w+\\>"
    /**
     * Same attribute rules as tagStart, but the tag ends in "/>", e.g. `<br/>`.
     */
    val tagSelfClosing = "\\<\\w+((\\s+\\w+(\\s*\\=\\s*(?:\".*?\"|'.*?'|[^'\"\\>\\s]+))?)+\\s*|\\s*)/\\>"
    /**
     * Named entity only: "&amp;" matches, while a numeric form like "&#39;" or a bare "& " does
     * not.
     */
    val htmlEntity = "&[a-zA-Z][a-zA-Z0-9]+;"
    /**
     * DOTALL lets ".*" run across line breaks. Because it is greedy, a start tag anywhere followed
     * by an end tag anywhere later counts as HTML, even when the tags are unrelated. A lone
     * self-closing tag or a single named entity such as "&amp;" is also enough.
     */
    val htmlPattern: Pattern = Pattern.compile(
        "("
                + tagStart + ".*" + tagEnd
                + ")|(" + tagSelfClosing + ")|(" + htmlEntity + ")",
        Pattern.DOTALL
    )

    /**
     * Set to true only for CAST_QUIZ messages in init; it is cleared on every init.
     */
    var isQuiz = false

    /**
     * Like the other constructors, this one only prepares the inflater. init supplies the message
     * and shows the dialog.
     */
    constructor(context: Context, data: SquareDynamicMessage?, type: MessageType?) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context,
        attrs,
        defStyleAttr,
        defStyleRes) {
        initView()
    }


    /**
     * Caches the inflater from this view's context for use in init.
     */
    fun initView() {
        this.lf = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    @JvmOverloads
    fun init(onairNo: String?, data: SquareDynamicMessage?, type: MessageType, isSameNation: Boolean = true, isfollow: Boolean = true) {
        this.onairNo = onairNo
        this.data = data
        this.type = type
        this.isFollow = isfollow
        // Cleared on every call so flags from the previous message do not carry into this one.
        this.isHTml = false
        this.isQuiz = false

        // post queues the work on the UI thread's message queue, so inflation and dialog creation
        // run on the main thread after the current frame's work.
        post {
            this.root = this.lf!!.inflate(R.layout.livecast_event_main_layout, this@LiveCastEventLayout, true)

            // Dismisses whatever event dialog is still open, so only the new event's sheet remains
            // visible.
            closeAllDialog()

            // CAST_GOODS_POPUP and CAST_ALERT share the banner dialog, and CAST_GOAL_MSG reuses
            // the gift dialog in goal mode. Any other type inflates the layout but shows nothing.
            when (type) {
                // 선물
                MessageType.CAST_GIFT -> this.showGiftDialog(isSameNation)
                // 쿠폰
                MessageType.CAST_COUPON -> this.showCouponDialog(isSameNation)
                // 퀴즈
                MessageType.CAST_QUIZ -> {
                    isQuiz = true
                    this.showQuizDialog(isSameNation)
                }

                MessageType.CAST_GOODS_POPUP -> this.showBannerDialog()
                // 공지사항
                MessageType.CAST_ALERT -> this.showBannerDialog()
                // 선물 이벤트
                MessageType.CAST_GOAL_MSG -> this.showGiftDialog(isSameNation, true)
                //퀴즈 결과
                MessageType.CAST_QUIZ_END -> {
                    // Hides the player's quiz layout before the result sheet appears.
                    VideoPlayerManager.getInstance().setQuizLayoutVisible(false)
                    this@LiveCastEventLayout.showQuizFinishDialog()
                }
                //랜덤 선물
                MessageType.CAST_RANDOM_GIFT -> this.showRandomRcvGiftDialog(isSameNation)
                else -> {}
            }
        }
    }

    /**
     * Shows the quiz result to logged-in users only. A resultType of "0" marks a winner and
     * reveals the winner section. The reward line reads like "Reward : QCOIN * 100" for
     * rewardGiftType "QCOIN" and rewardPer "100", and is hidden when the type is null or empty.
     */
    private fun showQuizFinishDialog() {
        // 로그인하지 않은 상태라면 리턴.
        if (!PreferenceLoginManager.getInstance(context).isLogin) {
            return
        }

        this.quizFinishDialog = CustomBottomSheetDialog(R.layout.cast_dialog_quiz_finish,
            context.getString(R.string.LiveCast_Viewer_QuizResult__title),
            !this.isOwner).also {
            it.bindListener = object : CustomBottomSheetDialog.BindListener {

                override fun bind(dialog: BottomSheetDialog) {
                    // The field is read instead of `it` because bind runs after show, by which
                    // time the `.also` block has returned and the field is assigned.
                    val quizFinishDialog = this@LiveCastEventLayout.quizFinishDialog!!
                    val vb = quizFinishDialog.binding as CastDialogQuizFinishBinding

                    // The result type is compared as the string "0", not as a number.
                    val isWinner = data!!.resultType == "0"
                    if (isWinner) {
                        vb.winnerLayout.visibility = View.VISIBLE
                        vb.quizFinishLastText.text =
                            context.getString(R.string.LiveCast_Viewer_QuizResult__desc_thank_you_when_winner)
                        vb.quizFinishLastText.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
                    }

                    //정답
                    val answer = if (isWinner) context.getString(R.string.error_cd_0) else
                        context.getString(R.string.fail)
                    // 전체 참여자
                    vb.answerTotalNumText.text =
                        "${context.getString(R.string.LiveCast_Viewer_QuizResult__label_total_participants)} : ${data!!.totalAnswerCnt}"
                    // 우승자
                    vb.answerWinnerNumText.text =
                        "${context.getString(R.string.LiveCast_Viewer_QuizResult__label_winners)} : ${data!!.totalWinnerCnt}"
                    // 우승여부
                    vb.winnerYnText.text =
                        "${context.getString(R.string.LiveCast_Viewer_QuizResult__label_whether_you_are_winner)} : $answer"

                    // 보상
                    if (data!!.rewardGiftType != null && data!!.rewardGiftType.isNotEmpty()) {
                        vb.rewardNumText.text =
                            "${context.getString(R.string.LiveCast_Viewer_QuizResult__label_reward) } : ${String.format("%s * %s",
                                data!!.rewardGiftType,
                                data!!.rewardPer)}"
                    } else {
                        vb.rewardNumText.visibility = View.GONE
                    }
                }
            }

            // Closing the result sheet restores sensor rotation for landscape video.
            it.dismissRunnable = Runnable { resetOrientation() }
        }
        this.quizFinishDialog!!.show(context)
    }

    fun setIsOwner(isOwner: Boolean) {
        this.isOwner = isOwner
    }

    /**
     * Full display size in pixels of the hosting Activity, which the context must be. The y value
     * becomes the sheet's peekHeight, so the sheet opens at full height instead of part way.
     */
    private val screenSize: Point
        get() {
            val windowManager = (context as Activity).windowManager
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            return size
        }

    /**
     * Random gifts are received automatically, so the get button is hidden and no timer or request
     * is set up. For a viewer from another nation the field stays null and nothing is shown.
     */
    private fun showRandomRcvGiftDialog(isSameNation: Boolean) {
        rcvGiftDialog = null

        if (isSameNation) {
            rcvGiftDialog = CustomBottomSheetDialog(R.layout.cast_dialog_get_gift,
                context.getString(R.string.LiveCast_Viewer_GetBrandmon__title),
                !this.isOwner).also {
                it.bindListener = object : CustomBottomSheetDialog.BindListener {
                    override fun bind(dialog: BottomSheetDialog) {
                        val rcvGiftDialog = this@LiveCastEventLayout.rcvGiftDialog!!
                        val vb = rcvGiftDialog.binding as CastDialogGetGiftBinding

                        vb.getGiftExplanation.text =
                            context.getString(R.string.LiveCast_Viewer_GetBrandmon__desc_when_auto_receive)
                        vb.giftGetBtn!!.visibility = View.GONE

                        Glide.with(context)
                            .load(LiveCastUtil.imageUrlCheck(data!!.img_path))
                            .into(vb.giftCntImg)

                        // Text that isHtml detects as markup is rendered through Html.fromHtml;
                        // otherwise it is shown as-is.
                        if (isHtml(data!!.contents_desc)) {
                            vb.giftCntText.text = Html.fromHtml(data!!.contents_desc)
                        } else {
                            vb.giftCntText.text = data!!.contents_desc
                        }
                    }
                }

                it.dismissRunnable = Runnable { this@LiveCastEventLayout.resetOrientation() }
            }
            rcvGiftDialog!!.show(context)
        }
    }

    /**
     * Gift claim sheet. When isGoalGift is true, the title and explanation switch to the
     * event-winning strings.
     */
    private fun showGiftDialog(isSameNation: Boolean, isGoalGift: Boolean = false) {
        getGiftDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC,
            null,
            !this.isOwner).also {
            it.addContentsView(R.layout.cast_dialog_get_gift)
            it.setTitle(context.getString(R.string.take_gift))

            it.bindListener = object : CustomBottomSheetDialog.BindListener {
                override fun bind(dialog: BottomSheetDialog) {
                    val getGiftDialog = this@LiveCastEventLayout.getGiftDialog!!
                    val vb = getGiftDialog.binding as CastDialogGetGiftBinding

                    // BottomSheetBehavior is attached to the sheet container, which is the parent
                    // of the content's root_view, so the behavior is looked up there.
                    val contentsLayout = dialog.findViewById<View>(R.id.root_view)!!
                    val parent = contentsLayout.parent as View
                    val behavior = BottomSheetBehavior.from(parent)
                    behavior.peekHeight = this@LiveCastEventLayout.screenSize.y

                    // An empty or null target count becomes "0", so the explanation reads e.g.
                    // "first 0" instead of holding a blank.
                    var target_cnt = data!!.target_cnt
                    if (TextUtils.isEmpty(target_cnt)) {
                        target_cnt = "0"
                    }
                    vb.getGiftExplanation.text =
                        String.format(context.getString(R.string.LiveCast_Viewer_GetBrandmon__desc_when_first_come),
                            target_cnt)

                    Glide.with(context)
                        .load(LiveCastUtil.imageUrlCheck(data!!.img_path))
                        .into(vb.giftCntImg)

                    val btnClose = dialog.findViewById<View>(R.id.close_btn)!! as BasicBottomSheetButtonView

                    // The timer only starts when timerSec is positive, and seconds are turned into
                    // milliseconds: 30 becomes 30000.
                    var timer: CountDownTimer? = null
                    if (data!!.timerSec > 0) {
                        timer = GiftCountDownTimer(dialog, btnClose, this@LiveCastEventLayout, (data!!.timerSec * 1000).toLong())
                        timer.start()
                    }

                    if (isHtml(data!!.contents_desc)) {
                        vb.giftCntText.text = Html.fromHtml(data!!.contents_desc)
                    } else {
                        vb.giftCntText.text = data!!.contents_desc
                    }

                    // Labels are set in order: the follow label first, then goal-mode text. In
                    // non-goal mode an owner's label is replaced with "close". An owner in goal
                    // mode keeps the receive label, but a tap still only dismisses.
                    if (this@LiveCastEventLayout.isFollow) {
                        vb.giftGetBtn.setText(R.string.receive)
                    } else {
                        vb.giftGetBtn.setText(R.string.follow_and_receive)
                    }

                    if (isGoalGift) {
                        dialog.setTitle(context.getString(R.string.event_winning))
                        vb.getGiftExplanation.setText(R.string.event_winning_explanation)
                    } else {
                        if (this@LiveCastEventLayout.isOwner) {
                            vb.giftGetBtn.setText(R.string.close)
                        }
                    }

                    vb.giftGetBtn.setOnClickListener {
                        if (this@LiveCastEventLayout.isOwner) {
                            dialog.dismiss()
                        } else {
                            // A same-nation viewer who does not follow is followed first. The
                            // follow and receive requests are separate and not chained, so
                            // receiving does not wait for the follow result.
                            if (isSameNation) {
                                if (!this@LiveCastEventLayout.isFollow) {
                                    this@LiveCastEventLayout.follow()
                                }

                                // The request runs on the IO scheduler and its result is delivered
                                // on the main thread to GiftResponseHandler. Errors are only
                                // printed.
                                QooRetrofitClient.getInstance().livecastApiService.run {
                                    receiveGift(QMSUserInfo.auth_key,
                                        onairNo!!,
                                        data!!.tid,
                                        data!!.seq_no,
                                        data!!.code)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                }
                                    .subscribe(GiftResponseHandler(dialog, this@LiveCastEventLayout)::invoke, { e: Throwable -> e.printStackTrace() })
                            } else {
                                ToastUtil.showToastCenter(this@LiveCastEventLayout.context.getString(R.string.canot_receive_gift))
                                dialog.dismiss()
                            }
                        }
                    }

                    // Cancelling the timer on dismiss stops it from firing after the sheet is
                    // gone.
                    dialog.setOnDismissListener {
                        this@LiveCastEventLayout.resetOrientation()
                        timer?.cancel()
                    }

                }
            }
        }
        getGiftDialog!!.show(context)
    }

    /**
     * Converts dp to pixels and truncates. For example, 16 dp at density 2.0 gives 32.
     */
    private fun dpToPixel(dp: Int): Int {
        val displayMetrics = resources.displayMetrics
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics)
        return px.toInt()
    }


    /**
     * Coupon claim sheet. Tapping the coupon area receives the coupon for a same-nation viewer,
     * dismisses the sheet for the owner, or shows a toast and dismisses for other viewers.
     */
    private fun showCouponDialog(isSameNation: Boolean) {
        getCouponDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC,
            null,
            !this.isOwner).also {
            it.addContentsView(R.layout.cast_dialog_get_coupon)
            it.setTitle(context.getString(R.string.take_gift))

            it.bindListener = object : CustomBottomSheetDialog.BindListener {
                override fun bind(dialog: BottomSheetDialog) {
                    val getCouponDialog = this@LiveCastEventLayout.getCouponDialog!!
                    val vb = getCouponDialog.binding as CastDialogGetCouponBinding

                    val contentsLayout = dialog.findViewById<View>(R.id.root_view)!!
                    val parent = contentsLayout.parent as View
                    val behavior = BottomSheetBehavior.from(parent)
                    behavior.peekHeight = this@LiveCastEventLayout.screenSize.y
                    val btnClose = dialog.findViewById<View>(R.id.close_btn)!! as BasicBottomSheetButtonView

                    vb.couponTitleText.text = data!!.coupon_nm
                    vb.couponText.text = data!!.cost

                    // The format string gets possible_price, and the end date follows after "~ ".
                    val date = String.format(context.getString(R.string.coupon_until_date),
                        data!!.possible_price)
                    vb.couponDesText.text = "$date~ ${data!!.usable_period_end_dt}"

                    if (this@LiveCastEventLayout.isOwner) {
                        vb.couponDetailLayout.setOnClickListener { dialog.dismiss() }
                    } else {
                        vb.couponDetailLayout.setOnClickListener {
                            if (isSameNation) {
                                val eid = data!!.eid

                                if (!this@LiveCastEventLayout.isFollow) {
                                    this@LiveCastEventLayout.follow()
                                }

                                QooRetrofitClient.getInstance().livecastApiService.run {
                                    // The coupon is identified by the message's eid.
                                    receiveCoupon(QMSUserInfo.auth_key, onairNo ?: "", eid)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                }
                                    .subscribe(CouponResponseHandler(this@LiveCastEventLayout)::invoke, { e: Throwable -> e.printStackTrace() })
                            } else {
                                ToastUtil.showToastCenter(this@LiveCastEventLayout.context.getString(R.string.canot_receive_gift))
                                dialog.dismiss()
                            }
                        }
                    }

                    // This dialog gets a dismiss listener only inside this branch, when a timer
                    // exists; that listener cancels the timer and restores orientation.
                    var timer: CountDownTimer? = null
                    if (data!!.timerSec > 0) {
                        timer = CouponCountDownTimer(dialog, btnClose, this@LiveCastEventLayout, (data!!.timerSec * 1000).toLong())
                        timer.start()

                        dialog.setOnDismissListener {
                            this@LiveCastEventLayout.resetOrientation()
                            timer?.cancel()
                        }
                    }
                }


            }
        }
        getCouponDialog!!.show(context)
    }


    /**
     * Same as closeAllDialog; the view argument is not read.
     */
    fun backPress(v: View?) {
        closeAllDialog()
    }

    /**
     * Each dialog is dismissed only when it exists and is showing, so calling this with no dialogs
     * open does nothing.
     */
    fun closeAllDialog() {
        if (getGiftDialog != null && getGiftDialog!!.isShowing()) {
            getGiftDialog!!.dismiss()
        }
        if (getCouponDialog != null && getCouponDialog!!.isShowing()) {
            getCouponDialog!!.dismiss()
        }
        if (quizBottomSheetDialog != null && quizBottomSheetDialog!!.isShowing()) {
            quizBottomSheetDialog!!.dismiss()
        }
        if (bannerDialog != null && bannerDialog!!.isShowing()) {
            bannerDialog!!.dismiss()
        }
        if (quizFinishDialog != null && quizFinishDialog!!.isShowing()) {
            quizFinishDialog!!.dismiss()
        }
    }

    /**
     * Quiz sheet for logged-in users. It is used both for a question (answer can be submitted) and
     * for its answer reveal (ans_yn yes, result shown).
     */
    private fun showQuizDialog(isSameNation: Boolean) {

        // 로그인하지 않은 상태라면 리턴.
        if (!PreferenceLoginManager.getInstance(context).isLogin) {
            return
        }

        //퀴즈다이얼로그
        quizBottomSheetDialog = CustomBottomSheetDialog(R.layout.cast_dialog_quiz,
            "Quiz",
            !this@LiveCastEventLayout.isOwner)
        // quizPriority is parsed as Int for the numbered title. A non-numeric value throws, is
        // caught, and leaves the "Quiz" title in place.
        try {
            val priority = data!!.quizPriority?.toInt()
            quizBottomSheetDialog!!.setTitle((String.format(context.getString(R.string.quiz_number_title), priority)))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        quizBottomSheetDialog!!.bindListener = object : CustomBottomSheetDialog.BindListener {
            override fun bind(dialog: BottomSheetDialog) {
                val quizBottomSheetDialog = this@LiveCastEventLayout.quizBottomSheetDialog!!
                val vb = quizBottomSheetDialog.binding as CastDialogQuizBinding

                // isEnable and msg decide whether the viewer may take part, and which reason is
                // shown when they may not.
                var isEnable = true
                var msg = ""

                // The choice list is built from ans_contents, which must be non-null.
                val castChoiceListAdapter = CastQuizItemAdapter(data!!.ans_contents!!)

                vb.run {
                    this.quizQuestion.text = data!!.contents_desc

                    val closeBtn = dialog.findViewById<View>(R.id.close_btn)!! as BasicBottomSheetButtonView

                    // 시간 타이머
                    var timer: CountDownTimer? = null
                    // The quiz timer also receives the adapter and the close button, unlike the
                    // gift and coupon timers.
                    if (data!!.timerSec > 0) {
                        timer = QuizCountDownTimer(this@LiveCastEventLayout,
                            castChoiceListAdapter,
                            dialog,
                            closeBtn,
                            (data!!.timerSec * 1000).toLong())
                        timer.start()
                    }

                    val rewardType = data!!.rewardGiftType.uppercase(Locale.getDefault())
                    LiveCastUtil.safeEqual(rewardType, "QCOIN")


                    // Stays true when quizPriority is not numeric. A null priority becomes -1.
                    // With quizSeq 3, a reveal message matches only priority 2, and a question
                    // matches only priority 3.
                    var matchCurrentQuiz = true
                    try {
                        var priority: Int = data!!.quizPriority?.toInt() ?: -1

                        matchCurrentQuiz = if (LiveCastUtil.safeEqualYn(data!!.ans_yn)) {
                            priority == VideoPlayerManager.getInstance().quizSeq - 1
                        } else {
                            priority == VideoPlayerManager.getInstance().quizSeq
                        }
                    } catch (e: Exception) {
                        // quiz priority is not a number
                        // ignore
                    }

                    val type = data!!.quizType

                    // Checks run in order and the first failing one sets the message: owner, other
                    // nation, no QCoin wallet, then, for survival type "S", a wrong earlier answer
                    // or an out-of-sequence quiz.
                    if (this@LiveCastEventLayout.isOwner) {
                        isEnable = false
                        msg = context.getString(R.string.owner_cannot_join_quiz)
                    } else if (!isSameNation) {
                        isEnable = false
                        msg = context.getString(R.string.need_same_nation_for_quiz)
                    } else if (VideoPlayerManager.getInstance().isNoQCoinWallet) {
                        isEnable = false
                        msg = context.getString(R.string.no_qcoin_wallet)
                    } else if (LiveCastUtil.safeEqual(type, "S") && !VideoPlayerManager.getInstance().isSurvivalCorrentAnswer) {
                        isEnable = false
                        msg = context.getString(R.string.pre_quiz_incorrect)
                    } else if (LiveCastUtil.safeEqual(type, "S") && !matchCurrentQuiz) {
                        isEnable = false
                        msg = context.getString(R.string.pre_quiz_incorrect)
                    }

                    // On a reveal, the stored ans_seq is marked in the list. Whether it was
                    // correct becomes the survival flag checked for the next quiz. This runs even
                    // when participation is disabled.
                    if (LiveCastUtil.safeEqualYn(data!!.ans_yn)) {
                        val correctResult: Boolean = castChoiceListAdapter.setSelectedAnsSeq(ans_seq)
                        VideoPlayerManager.getInstance().isSurvivalCorrentAnswer = correctResult
                    }

                    // quiz ready
                    if (isEnable) {
                        // Reveal: the list shows correct answers, a correct or incorrect label
                        // appears, and submit is hidden. Question: submit is shown and wired.
                        if (LiveCastUtil.safeEqualYn(data!!.ans_yn)) {
                            castChoiceListAdapter.isAnswerCheck = true

                            quizStateText.visibility = View.VISIBLE
                            if (castChoiceListAdapter.isCorrectAnswer) {
                                quizStateText.setText(R.string.correct_answer_in_quiz)
                                quizStateText.setTextColor(ContextCompat.getColor(CommApplication.sAppContext!!,
                                    R.color.theme_color))
                            } else {
                                quizStateText.setText(R.string.incorrect_answer_in_quiz)
                                quizStateText.setTextColor(LiveCastUtil.colorStringCheck("#303030"))
                            }
                            submissionBtn.visibility = View.INVISIBLE
                        } else {
                            // quiz phase: start
                            quizStateText.visibility = View.GONE
                            submissionBtn.visibility = View.VISIBLE
                            // Sends the selected choice, or an empty string if none is selected,
                            // and stops the countdown so it does not act on an answered quiz.
                            submissionBtn.setOnClickListener {
                                this@LiveCastEventLayout.sendQuizApi(
                                    castChoiceListAdapter.getCurrentAnswerSeq().orEmpty(),
                                    data!!.quiz_seq, dialog)
                                timer?.cancel()
                            }
                            castChoiceListAdapter.eventListener = QuizAdapterListener(vb)
                        }
                    } else {
                        // Disabled: choices are locked, the reason replaces the state text without
                        // its icon, and the close button gets the close label.
                        castChoiceListAdapter.isAbleQuiz = isEnable
                        // quiz phase: ended
                        quizStateText.visibility = View.VISIBLE
                        quizStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        quizStateText.text = msg
                        quizStateText.setTextColor(LiveCastUtil.colorStringCheck("#303030"))
                        submissionBtn.visibility = View.INVISIBLE

                        closeBtn.setText(context.getString(R.string.button_close))
                    }

                    // Cancels the timer and restores orientation however the sheet is closed.
                    dialog.setOnDismissListener {
                        this@LiveCastEventLayout.resetOrientation()
                        timer?.cancel()
                    }

                    // bind quiz choice list
                    quizChoiceList.adapter = castChoiceListAdapter

                }
            }
        }

        quizBottomSheetDialog!!.show(context)
    }

    /**
     * Submits a quiz answer at most once per quiz_seq. The seq is recorded before the eligibility
     * check, so a rejected attempt also blocks retries for that quiz.
     */
    internal fun sendQuizApi(ansSeq: String, quizSeq: String, dialog: BottomSheetDialog) {

        if (LiveCastUtil.safeEqual(sendQuizSeq, quizSeq)) {
            return
        } else {
            sendQuizSeq = quizSeq
        }

        val type = data!!.quizType

        // Survival quizzes ("S") accept an answer only from a viewer who answered before, or on
        // the first quiz (priority "1"). Open quizzes ("O") always accept one, and any other type
        // never submits.
        var isEnable =
            LiveCastUtil.safeEqual(type, "S") && (!TextUtils.isEmpty(ans_seq) || LiveCastUtil.safeEqual(data!!.quizPriority,
                "1"))
        isEnable = isEnable || LiveCastUtil.safeEqual(type, "O")

        if (isEnable) {
            // The quiz priority goes to the player manager and ans_seq is updated before the
            // request, so the later reveal can mark this choice even if the request fails.
            VideoPlayerManager.getInstance().setQuizSeq(data!!.quizPriority)
            ans_seq = ansSeq
            QooRetrofitClient.getInstance().livecastApiService.run {
                quizSubmitAnswer(QMSUserInfo.auth_key, quizSeq, ans_seq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
                .subscribe(QuizSendHandler(dialog, this@LiveCastEventLayout)::invoke, { e: Throwable -> e.printStackTrace() })
        }
    }

    /**
     * Banner sheet for goods popups and notices. `null as Int?` chooses the constructor overload
     * that takes a resource-id title.
     */
    private fun showBannerDialog() {
        bannerDialog = CustomBottomSheetDialog(R.layout.cast_dialog_banner,
            null as Int?,
            !this.isOwner).also {
            it.bindListener = object : CustomBottomSheetDialog.BindListener {
                override fun bind(dialog: BottomSheetDialog) {
                    val bannerDialog = this@LiveCastEventLayout.bannerDialog!!
                    val vb = bannerDialog.binding as CastDialogBannerBinding

                    // Here the container is found through the binding root rather than
                    // findViewById.
                    val contentsLayout = vb.root
                    val parent = contentsLayout.parent as View
                    val behavior = BottomSheetBehavior.from(parent)
                    behavior.peekHeight = this@LiveCastEventLayout.screenSize.y


                    // Both the close button and the empty area outside the content dismiss the
                    // sheet.
                    vb.btnClose.setOnClickListener { dialog.dismiss() }
                    vb.dialogEmptyView.setOnClickListener { dialog.dismiss() }

                    vb.bannerTitle.text = data!!.title

                    Glide.with(this@LiveCastEventLayout.context)
                        .load(LiveCastUtil.imageUrlCheck(data!!.img_path))
                        .into(vb.bannerImage)

                    // Rendering errors are caught and printed, leaving the comment text unchanged.
                    try {
                        if (this@LiveCastEventLayout.isHtml(data!!.contents_desc)) {
                            vb.bannerComment.text = Html.fromHtml(data!!.contents_desc)
                        } else {
                            vb.bannerComment.text = data!!.contents_desc
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // btn_flag "Y" enables the button and "N" greys it out and disables it. Any
                    // other value, including null, hides it.
                    if (TextUtils.equals(data!!.btn_flag, "Y")) {
                        vb.bannerShowBtn.isEnabled = true
                    } else if (TextUtils.equals(data!!.btn_flag, "N")) {
                        vb.bannerShowBtn.setTextColor(LiveCastUtil.colorStringCheck("#a7a7a7"))
                        vb.bannerShowBtn.isEnabled = false
                    } else {
                        vb.bannerShowBtn.visibility = View.GONE
                    }


                    if (this@LiveCastEventLayout.isOwner) {
                        vb.bannerShowBtn.setText(R.string.close)
                    }
                    // Tap order: the owner just dismisses. A URL dismisses and, when the
                    // overlay-permission check passes, toggles the window layout after 100 ms and
                    // opens the page. Otherwise a non-empty state is reported to the server, and
                    // BannerDismissHandler receives the dialog.
                    vb.bannerShowBtn.setOnClickListener {
                        if (this@LiveCastEventLayout.isOwner) {
                            dialog.dismiss()
                        } else if (!TextUtils.isEmpty(data!!.btn_url)) {
                            dialog.dismiss()
                            if (context is VideoPlayerActivity) {
                                if ((context as VideoPlayerActivity).checkOverLayPermission(LiveCastUtil.RequestCode.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal,
                                        data!!.btn_url)) {
                                    this@LiveCastEventLayout.postDelayed({
                                        dialog.dismiss()
                                        (this@LiveCastEventLayout.context as VideoPlayerActivity).toggleWindowLayout()

                                        (this@LiveCastEventLayout.context as VideoPlayerActivity).gotoWebPage(data!!.btn_url, "2")
                                    }, 100)
                                }

                            }
                        } else if (!TextUtils.isEmpty(data!!.state)) {

                            QooRetrofitClient.getInstance().livecastApiService.run {
                                notificationPopupCallback(data!!.state!!)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                            }
                                .subscribe(BannerDismissHandler(dialog)::invoke, { e: Throwable -> e.printStackTrace() })
                        }
                    }

                    // Only with a timer is a dismiss listener set, which cancels the timer and
                    // restores orientation.
                    if (data!!.timerSec > 0) {
                        val timer = BannerCountDownTimer(dialog, vb, this@LiveCastEventLayout, (data!!.timerSec * 1000).toLong())
                        timer.start()

                        dialog.setOnDismissListener {
                            this@LiveCastEventLayout.resetOrientation()
                            timer.cancel()
                        }
                    }
                }
            }
        }
        bannerDialog!!.show(context)
    }

    /**
     * Restores sensor rotation only for landscape video, and only while the activity is not
     * finishing. The context must be a VideoPlayerActivity.
     */
    private fun resetOrientation() {
        if (!(context as VideoPlayerActivity).isFinishing &&
            VideoPlayerManager.getInstance().isLandVideo) {
            (context as VideoPlayerActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    /**
     * follow
     */
    private fun follow() {
        // The follow flag is "N" when the manager already reports following, and "Y" otherwise.
        // The store room number must be non-null, and the site code is sent uppercased.
        QooRetrofitClient.getInstance().livecastApiService.run {
            setMyFollower(
                QMSUserInfo.auth_key,
                VideoPlayerManager.getInstance().custNo,
                if (VideoPlayerManager.getInstance().isFollow) "N" else "Y",
                VideoPlayerManager.getInstance().castInfo()!!.store_room_no!!,
                AppInitializer.sApplicationInfo.contentsSiteCode.uppercase(Locale.getDefault()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
            .subscribe(FollowHandler::invoke, { e: Throwable -> e.printStackTrace() })
    }

    /**
     * Null returns false. find() searches anywhere in the text: "Win <b>big</b> now" and "a<br/>"
     * return true, while "Tom & Jerry" returns false.
     */
    fun isHtml(text: String?): Boolean {
        return if (text != null) htmlPattern.matcher(text).find() else false
    }
}
