/*
 * Shows a sale countdown that ticks once a second on the main thread, reading the milliseconds
 * left until endTime from QDateUtil and writing zero-padded hour, minute and second fields with
 * the digits enlarged. Callers set the end time with setEndTime and then call startTimer, which
 * calls CommApplication.setMainTimeSaleTimer(false) and queues the first tick. Each tick queues
 * the next one unless CommApplication.mainStopTime is true. At expiry the view calls
 * setMainTimeSaleTimer(true) and, one second later, the registered listener. Detaching removes the
 * queued tick and records whether one was pending, so attaching can queue it again.
 */
package net.sytador.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import net.sytador.common.CommApplication
import net.sytador.common.databinding.MainTimeSaleTimerViewBinding
import net.sytador.common.utils.QDateUtil

class MainTimeSaleTimerView : LinearLayout {

    /**
     * Called from requestAPI one second after a tick finds no time left; if it is null, expiry
     * only updates the shared flag.
     */
    private var mListener: requestTimeSaleApiListener? = null

    private lateinit var binding: MainTimeSaleTimerViewBinding

    private lateinit var liveText: TextView
    private lateinit var timeHour: TextView
    private lateinit var timeMin: TextView
    private lateinit var timeSec: TextView

    /**
     * Raw string passed to QDateUtil.getRemainingTimeMS; while it is null or empty, ticks leave
     * the text untouched but keep rescheduling.
     */
    private var endTime: String? = null
    /**
     * All ticks use message code 0, so hasMessages(0) and removeMessages(0) cover every pending
     * tick.
     */
    private var mTimerHandler: Handler? = null
    /**
     * True when a detach removed a pending tick; onAttachedToWindow reads it, and stopTimer clears
     * it so a stopped timer stays stopped.
     */
    private var mResumeOnAttach = false


    constructor(context: Context) : super(context) {
        binding = MainTimeSaleTimerViewBinding.inflate(LayoutInflater.from(context), this, true)

        liveText = binding.liveText
        timeHour = binding.timeHour
        timeMin = binding.timeMin
        timeSec = binding.timeSec

        // Both constructors build the same tick handler, so any change to the tick logic has to be
        // made in both.
        mTimerHandler = @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (!TextUtils.isEmpty(endTime)) {
                    val time = QDateUtil.getRemainingTimeMS(endTime)
                    if (time > 0) {
                        // Expects at least three parts, hours, minutes and seconds, split on " :
                        // "; fewer parts would make arr[1] or arr[2] throw.
                        val arr = QDateUtil.getRemainingTimeMaxHour(time).split(" : ").toTypedArray()

                        // Resetting to "00" first means a part that is zero or does not parse
                        // shows "00" instead of the previous tick's digits.
                        timeHour.text = "00"
                        arr[0].toIntOrNull()?.let {
                            if (it > 0) {
                                val sTime = it.toString()
                                val hours = String.format("%02d", it)
                                val builder = SpannableStringBuilder(hours)
                                // Example: it = 5 gives hours "05" and sTime "5", so indexOf is 1
                                // and only the "5" at index 1..2 gets the 28dp span, while the
                                // padding zero keeps the layout's size; for it = 12 the whole "12"
                                // is enlarged.
                                val indexHours = hours.indexOf(sTime)
                                if (indexHours != -1) {
                                    builder.setSpan(AbsoluteSizeSpan(28, true), indexHours, indexHours + sTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                timeHour.text = builder
                                // Visibility is only ever raised to VISIBLE here; a field hidden
                                // in the layout appears once its value is positive and is never
                                // hidden again by this code.
                                timeHour.visibility = VISIBLE
                            }
                        }

                        timeMin.text = "00"
                        arr[1].toIntOrNull()?.let {
                            if (it > 0) {
                                val sTime = it.toString()
                                val min = String.format("%02d", it)
                                val builder = SpannableStringBuilder(min)
                                val indexMin = min.indexOf(sTime)
                                if (indexMin != -1) {
                                    builder.setSpan(AbsoluteSizeSpan(28, true), indexMin, indexMin + sTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                timeMin.text = builder
                                timeMin.visibility = VISIBLE
                            }
                        }

                        timeSec.text = "00"
                        arr[2].toIntOrNull()?.let {
                            if (it > 0) {
                                val sTime = it.toString()
                                val sec = String.format("%02d", it)
                                val builder = SpannableStringBuilder(sec)
                                val indexSec = sec.indexOf(sTime)
                                if (indexSec != -1) {
                                    builder.setSpan(AbsoluteSizeSpan(28, true), indexSec, indexSec + sTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                timeSec.text = builder
                                timeSec.visibility = VISIBLE
                            }
                        }
                    } else {
                        // Only seconds are reset at expiry; hours and minutes keep whatever the
                        // last positive tick wrote.
                        timeSec.text = "00"
                        CommApplication.setMainTimeSaleTimer(true)
                        requestAPI()
                    }
                }

                // Rescheduling runs after both branches, so expiry and an empty endTime still
                // queue another tick unless mainStopTime is true at this point.
                if (!CommApplication.mainStopTime)
                    sendEmptyMessageDelayed(0, 1000)
            }
        }
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MainTimeSaleTimerViewBinding.inflate(LayoutInflater.from(context), this, true)

        liveText = binding.liveText
        timeHour = binding.timeHour
        timeMin = binding.timeMin
        timeSec = binding.timeSec
        mTimerHandler = @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (!TextUtils.isEmpty(endTime)) {
                    val time = QDateUtil.getRemainingTimeMS(endTime)
                    if (time > 0) {
                        val arr = QDateUtil.getRemainingTimeMaxHour(time).split(" : ").toTypedArray()

                        timeHour.text = "00"
                        arr[0].toIntOrNull()?.let {
                            if (it > 0) {
                                val sTime = it.toString()
                                val hours = String.format("%02d", it)
                                val builder = SpannableStringBuilder(hours)
                                val indexHours = hours.indexOf(sTime)
                                if (indexHours != -1) {
                                    builder.setSpan(AbsoluteSizeSpan(28, true), indexHours, indexHours + sTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                timeHour.text = builder
                                timeHour.visibility = VISIBLE
                            }
                        }

                        timeMin.text = "00"
                        arr[1].toIntOrNull()?.let {
                            if (it > 0) {
                                val sTime = it.toString()
                                val min = String.format("%02d", it)
                                val builder = SpannableStringBuilder(min)
                                val indexMin = min.indexOf(sTime)
                                if (indexMin != -1) {
                                    builder.setSpan(AbsoluteSizeSpan(28, true), indexMin, indexMin + sTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                timeMin.text = builder
                                timeMin.visibility = VISIBLE
                            }
                        }

                        timeSec.text = "00"
                        arr[2].toIntOrNull()?.let {
                            if (it > 0) {
                                val sTime = it.toString()
                                val sec = String.format("%02d", it)
                                val builder = SpannableStringBuilder(sec)
                                val indexSec = sec.indexOf(sTime)
                                if (indexSec != -1) {
                                    builder.setSpan(AbsoluteSizeSpan(28, true), indexSec, indexSec + sTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                timeSec.text = builder
                                timeSec.visibility = VISIBLE
                            }
                        }
                    } else {
                        timeSec.text = "00"
                        CommApplication.setMainTimeSaleTimer(true)
                        requestAPI()
                    }
                }

                if (!CommApplication.mainStopTime)
                    sendEmptyMessageDelayed(0, 1000)
            }
        }
    }

    fun setRequestTimeSaleApiListener(reListener: requestTimeSaleApiListener?) {
        mListener = reListener
    }

    fun initUpcoming(isUpcoming: Boolean) {
        if (isUpcoming)
            liveText.visibility = GONE
        else
            liveText.visibility = VISIBLE
    }

    fun setEndTime(endTime: String?) {
        this.endTime = endTime
    }

    /**
     * sendEmptyMessage runs the first tick on the next main-looper pass instead of waiting a
     * second.
     */
    fun startTimer() {
        if (mTimerHandler != null) {
            CommApplication.setMainTimeSaleTimer(false)
            mTimerHandler?.sendEmptyMessage(0)
        }
    }

    /**
     * Only removes the queued tick; a listener call already posted by requestAPI sits on a
     * separate handler and still runs.
     */
    fun stopTimer() {
        mResumeOnAttach = false
        mTimerHandler?.removeMessages(0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A rebind before attach may already have queued a tick; a second one would tick twice.
        if (mResumeOnAttach && mTimerHandler?.hasMessages(0) == false) {
            mTimerHandler?.sendEmptyMessage(0)
        }
        mResumeOnAttach = false
    }

    override fun onDetachedFromWindow() {
        // Keeps an earlier true so that two detaches in a row without an attach do not lose the
        // resume request.
        mResumeOnAttach = mResumeOnAttach || (mTimerHandler?.hasMessages(0) ?: false)
        mTimerHandler?.removeMessages(0)
        super.onDetachedFromWindow()
    }

    private fun requestAPI() {
        // A new handler each time, so these delayed calls are not removed by stopTimer or
        // onDetachedFromWindow.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (mListener != null)
                mListener?.request()
        }, 1000)
    }

    interface requestTimeSaleApiListener {
        fun request()
    }

    /**
     * True only while a tick is waiting in the queue; during a tick's own run, before it
     * reschedules, it reads false.
     */
    val executeHandler: Boolean
        get() = if (mTimerHandler != null) mTimerHandler!!.hasMessages(0) else false
}
