/*
 * Forwards to MainTimeSaleTimerView. setTimeSaleListener passes on the reload listener, bindData
 * picks the mode and the target time, and startTimer is a call of its own, separate from bindData.
 */
package net.sytador.common.shopping.main.timesale

import android.view.View

import net.sytador.common.R
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.views.MainTimeSaleTimerView

/**
 * Countdown row of the time sale list: counts down to the end of the running sale, or to the start
 * of the upcoming one, and asks the listener to reload the list when it reaches zero.
 */
class TimerViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {
    private val timerView: MainTimeSaleTimerView = itemView.findViewById(R.id.time_sale_timer_view)

    /**
     * A null listener is passed on as it is.
     */
    fun setTimeSaleListener(listener: MainTimeSaleTimerView.requestTimeSaleApiListener?) {
        timerView.setRequestTimeSaleApiListener(listener)
    }

    /**
     * An upcoming item counts down to its start, a running one to its end.
     */
    fun bindData(item: MobileAppDealItem?, isUpcoming: Boolean) {
        timerView.initUpcoming(isUpcoming)
        // A null item passes a null time to the timer view.
        timerView.setEndTime(if (isUpcoming) item?.timeSaleStartDate else item?.timeSaleEndDate)
    }

    fun startTimer() {
        timerView.startTimer()
    }

}
