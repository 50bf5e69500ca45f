/*
 * Shows a countdown in hours, minutes and seconds for a time sale inside a list row. It counts to
 * the sale start while that is still ahead, and to the sale end otherwise. bindData stores the
 * sale times, refreshTimeStamp picks the mode and title, and startTimer runs a one-second interval
 * whose ticks call timer on the main thread. When the target moment passes, timer zeroes the
 * digits and raises the process-wide CommApplication.stopTimer flag, so the next tick tears the
 * subscription down through stopTimer; it also asks the listener to reload after one second. Every
 * tick reads that flag first, so code elsewhere can halt this timer too.
 */
package net.sytador.common.views

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.TimeStamper
import net.sytador.common.shopping.main.activities.TimeSaleActivity
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.QDateUtil

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import java.util.concurrent.TimeUnit

/**
 * mListener is asked to fetch fresh sale data once a countdown reaches zero; when isOnmiGoods is
 * true the row gets no click handler and its arrow is hidden.
 */
class TodaysTimerViewHolder(itemView: View, private var mListener: RequestTimeSaleApiListener?, private val isOnmiGoods: Boolean) : BaseRecyclerViewHolder(itemView), TimeStamper {

    private val timerContentsArea: LinearLayout = itemView.findViewById(R.id.time_sale_timer_contents_area)

    private val mContext: Context = itemView.context
    private val mTitleView: TextView = itemView.findViewById(R.id.todays_sale_time_sale_title)

    private val timeHour: TextView = itemView.findViewById(R.id.time_hour)
    private val timeMin: TextView = itemView.findViewById(R.id.time_min)
    private val timeSec: TextView = itemView.findViewById(R.id.time_sec)

    private val rightArrow : AppCompatImageView = itemView.findViewById(R.id.main_view_type_arrow)

    private var data: SytadorSearchAPIResult? = null

    /**
     * Non-null only while an interval is running; startTimer checks it so that binding the row
     * again does not start a second interval.
     */
    private var comSubscription: CompositeSubscription? = null
    private var subscription: Subscription? = null

    /**
     * Set by refreshTimeStamp; when true, timer counts down to startTime instead of endTime.
     */
    private var mIsUpcoming = false

    private var endTime = ""
    private var startTime = ""
    private var toStartTime: Long = 0

    private var mTimeZone = 0

    private var sameItem = true

    fun bindData(item: SytadorSearchAPIResult) {
        data = item
        if (!isOnmiGoods) {
            timerContentsArea.setOnClickListener {
                val intent = Intent(itemView.context, TimeSaleActivity::class.java)
                itemView.context.startActivity(intent)
            }
            rightArrow.visibility = View.VISIBLE
        } else {
            rightArrow.visibility = View.INVISIBLE
        }

        sameItem = endTime == (item.timeSaleEndDt)

        endTime = item.timeSaleEndDt
        startTime = item.timeSaleStartDt
        toStartTime = QDateUtil.getRemainingTimeMS(item.timeSaleStartDt)

        // A null or empty zone leaves the previous value in place; any other value must parse as
        // an Int, or toInt throws.
        if (item.timeSaleZone != null && item.timeSaleZone != "") mTimeZone = item.timeSaleZone.toInt()

        // The mode must be set before startTimer, because the interval emits its first tick with
        // no initial delay.
        refreshTimeStamp()
        startTimer()
    }

    fun startTimer() {
        // The shared stop flag is cleared first; a flag left set by an earlier expiry or by
        // another holder would otherwise end the new interval on its first tick.
        CommApplication.stopTimer = false
        if (comSubscription == null) {
            comSubscription = CompositeSubscription()
            subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onNext(t: Long) {
                        if (CommApplication.stopTimer) {
                            // Unsubscribing from inside onNext ends the interval, and onError
                            // routes here as well, so a failure stops the timer the same way.
                            onCompleted()
                        } else {
                            timer()
                        }
                    }

                    override fun onCompleted() {
                        stopTimer()
                    }

                    override fun onError(e: Throwable) {
                        onCompleted()
                        e.printStackTrace()
                    }
                })
            comSubscription?.add(subscription!!)
        }
    }

    fun stopTimer() {
        // Any other holder instance with a running interval reads this same flag, so it also stops
        // at its next tick.
        CommApplication.stopTimer = true
        if (comSubscription != null) {
            comSubscription!!.unsubscribe()
            comSubscription = null
        }
    }

    fun timer() {
        if (!mIsUpcoming && !TextUtils.isEmpty(endTime)) {
            val diffMS = QDateUtil.getRemainingTimeMS(endTime)
            if (diffMS > 0) {
                // The remaining-time text is split at the boundaries between characters. Pieces
                // 0–1, 5–6 and 10–11 are then joined as the hour, minute and second digits. A pair
                // that is not a number sets the field to null instead of a zero-padded value.
                val timeFormat = QDateUtil.getRemainingTimeMaxHour(diffMS).split(Regex("(?!^)\\b|\\B")).dropLastWhile { it.isEmpty() }.toTypedArray()
                timeHour.text = timeFormat[0].plus(timeFormat[1]).toIntOrNull()?.let { "%02d".format(it) }
                timeMin.text = timeFormat[5].plus(timeFormat[6]).toIntOrNull()?.let { "%02d".format(it) }
                timeSec.text = timeFormat[10].plus(timeFormat[11]).toIntOrNull()?.let { "%02d".format(it) }
            } else {
                // On expiry the display is zeroed and the stop flag is raised so the next tick
                // unsubscribes, then a reload is triggered.
                timeHour.text = "0"
                timeMin.text = "0"
                timeSec.text = "0"
                CommApplication.stopTimer = true
                requestAPI()
            }
        } else if (mIsUpcoming.and(!TextUtils.isEmpty(startTime))) {
            val diffMS = QDateUtil.getRemainingTimeMS(startTime)
            if (diffMS > 0) {
                val timeFormat = QDateUtil.getRemainingTimeMaxHour(diffMS).split(Regex("(?!^)\\b|\\B")).dropLastWhile { it.isEmpty() }.toTypedArray()
                timeHour.text = timeFormat[0].plus(timeFormat[1]).toIntOrNull()?.let { "%02d".format(it) }
                timeMin.text = timeFormat[5].plus(timeFormat[6]).toIntOrNull()?.let { "%02d".format(it) }
                timeSec.text = timeFormat[10].plus(timeFormat[11]).toIntOrNull()?.let { "%02d".format(it) }
            } else {
                timeHour.text = "0"
                timeMin.text = "0"
                timeSec.text = "0"
                CommApplication.stopTimer = true
                requestAPI()
            }
        }
    }

    private fun requestAPI() {
        // The Handler binds to the calling thread's looper, which is the main thread when this is
        // reached from the interval observer; the reload runs one second later.
        Handler().postDelayed({ mListener?.request() }, 1000)
    }

    /**
     * Implemented by the owner of this holder to fetch new time-sale data after a countdown ends.
     */
    interface RequestTimeSaleApiListener {
        fun request()
    }

    /**
     * Puts the holder into upcoming mode with the coming-up title while the sale start is still
     * ahead, otherwise into running-sale mode with the time-sale title.
     */
    override fun refreshTimeStamp() {
        mIsUpcoming = !TextUtils.isEmpty(startTime) && QDateUtil.getRemainingTimeMS(startTime) > 0
        mTitleView.text = mContext.resources.getString(if (mIsUpcoming) R.string.main_time_sale_upcoming_time else R.string.menu_time_sale)
    }
}
