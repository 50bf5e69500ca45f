/*
 * Shows a countdown to an end time as hour, minute and second fields, ticking once per second on a
 * main-looper Handler. The owner supplies the target with setEndTime and starts it with
 * startTimer, which posts the first tick. Each tick redraws the fields and queues the next one
 * while CommApplication.mainStopTime is false. When the remaining time reaches zero, the tick
 * passes true to CommApplication.setMainTimeSaleTimer and, one second later, calls the registered
 * listener. Detaching drops any queued tick and remembers it, and attaching queues it again.
 */
package net.sytador.common.views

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
import android.view.View
import android.widget.LinearLayout
import net.sytador.common.CommApplication
import net.sytador.common.databinding.MainTimeSaleCountDownViewBinding
import net.sytador.common.utils.QDateUtil

class MainTimeSaleCountDownView @JvmOverloads constructor(context:Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Called by requestAPI one second after the countdown reaches zero.
     */
    interface requestTimeSaleApiListener {
        fun request()
    }

    private var mListener: requestTimeSaleApiListener? = null

    fun setRequestTimeSaleApiListener(listener: requestTimeSaleApiListener?) {
        mListener = listener
    }

    private val binding = MainTimeSaleCountDownViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var liveText = binding.liveText
    private var mTimerHandler: Handler? = null
    private var timeHour = binding.timeHour
    private var timeMin = binding.timeMin
    private var timeSec = binding.timeSec
    private var endTime: String? = null
    /**
     * Set on detach when a tick was queued, so attach can restart the loop. stopTimer clears it,
     * so a deliberate stop stays stopped after reattach.
     */
    private var mResumeOnAttach = false

    init {
        // Every tick uses message code 0, so hasMessages and removeMessages with 0 cover the whole
        // loop.
        mTimerHandler = object: Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // UI 업데이트
                if (!TextUtils.isEmpty(endTime)) {
                    // With an empty or null endTime, nothing is drawn, but the loop still
                    // reschedules below.
                    val remainingTimeMS = QDateUtil.getRemainingTimeMS(endTime)

                    if (remainingTimeMS > 0) {
                        val remainingTime = QDateUtil.getRemainingTimeMaxHour(remainingTimeMS)
                        // The split expects at least three parts, read in the order hour, minute,
                        // second.
                        val split = remainingTime.split(" : ").toTypedArray()

                        // Resetting to "00" first means a zero or unparsable part shows "00"
                        // instead of the value from the previous tick.
                        timeHour.text = "00"
                        var intValue = split[0].toIntOrNull() ?: null
                        intValue?.let {
                            if (it > 0) {
                                val toCountStr = it.toString()
                                val toStr = String.format("%02d", it)
                                val span = SpannableStringBuilder(toStr)
                                // For 7, toStr is "07" and "7" is found at index 1, so only the
                                // last digit gets the 14dp span. For 12, the index is 0 and the
                                // span covers both digits.
                                val fStartPos = toStr.indexOf(toCountStr)
                                if (fStartPos != -1) {
                                    span.setSpan(AbsoluteSizeSpan(14, true), fStartPos, fStartPos + toCountStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                timeHour.text = span
                                timeHour.visibility = View.VISIBLE
                            }
                        }

                        timeMin.text = "00"
                        intValue = split[1].toIntOrNull() ?: null
                        intValue?.let {
                            if (it > 0) {
                                val toCountStr = it.toString()
                                val toStr = String.format("%02d", it)
                                val span = SpannableStringBuilder(toStr)
                                val fStartPos = toStr.indexOf(toCountStr)
                                if (fStartPos != -1) {
                                    span.setSpan(AbsoluteSizeSpan(14, true), fStartPos, fStartPos + toCountStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                timeMin.text = span
                                timeMin.visibility = View.VISIBLE
                            }
                        }

                        timeSec.text = "00"
                        intValue = split[2].toIntOrNull() ?: null
                        intValue?.let {
                            if (it > 0) {
                                val toCountStr = it.toString()
                                val toStr = String.format("%02d", it)
                                val span = SpannableStringBuilder(toStr)
                                val fStartPos = toStr.indexOf(toCountStr)
                                if (fStartPos != -1) {
                                    span.setSpan(AbsoluteSizeSpan(14, true), fStartPos, fStartPos + toCountStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                timeSec.text = span
                                timeSec.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // Only the seconds field is reset here. Hour and minute keep whatever the
                        // last positive tick drew.
                        timeSec.text = "00"
                        CommApplication.setMainTimeSaleTimer(true)
                        requestAPI()
                    }
                }

                // The loop continues until the shared flag is set, including after requestAPI has
                // fired.
                if(!CommApplication.mainStopTime)
                    this.sendEmptyMessageDelayed(0, 1000)
            }
        }

    }

    fun initUpcoming(showUpcoming: Boolean) {
        if (showUpcoming)
            liveText.visibility = View.GONE
        else
            liveText.visibility = View.VISIBLE
    }

    fun setEndTime(endTime: String?) {
        this.endTime = endTime
    }

    /**
     * The first tick runs at once rather than after a one-second delay. Before it runs, false is
     * passed to the shared timer flag.
     */
    fun startTimer() {
        if (mTimerHandler != null) {
            CommApplication.setMainTimeSaleTimer(false)
            mTimerHandler?.sendEmptyMessage(0)
        }
    }

    /**
     * Clearing mResumeOnAttach keeps a later onAttachedToWindow from restarting the loop.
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
        // OR-ing keeps an earlier resume request if the view is detached again before it is
        // reattached.
        mResumeOnAttach = mResumeOnAttach || (mTimerHandler?.hasMessages(0) ?: false)
        mTimerHandler?.removeMessages(0)
        super.onDetachedFromWindow()
    }

    private fun requestAPI() {
        // This uses a separate Handler, so stopTimer and onDetachedFromWindow do not cancel this
        // delayed callback.
        Handler(Looper.getMainLooper()).postDelayed({
            mListener?.request()
        }, 1000)
    }

    /**
     * True only while a tick is queued; a tick that is currently running has already left the
     * queue.
     */
    fun getExecuteHandler(): Boolean {
        return mTimerHandler?.hasMessages(0) ?: false
    }
}
