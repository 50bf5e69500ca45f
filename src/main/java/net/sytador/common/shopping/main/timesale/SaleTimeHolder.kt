/*
 * Parses the start and end strings of the slot twice each, once for the time and once for the
 * date. It then compares the two dates to decide whether the date goes in front of the range.
 */
package net.sytador.common.shopping.main.timesale

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import java.text.SimpleDateFormat
import java.util.TimeZone

import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

/**
 * Row that shows the time slot of the running (or upcoming) time sale as "start ~ end", with the
 * start date put in front when the slot crosses a calendar day.
 */
class SaleTimeHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {
    private val timeIcon: TextView = itemView.findViewById(R.id.time_icon)
    private val timeText: TextView = itemView.findViewById(R.id.time_text)

    override fun bindData(startDt: String?, endDt: String?, isUpcoming: Boolean) {
        timeIcon.text = context.getString(if (isUpcoming) R.string.main_time_sale_upcoming_time else R.string.menu_time_sale)
        // The label is set first so it stays correct even when either time is missing and the text
        // is blanked.
        if (TextUtils.isEmpty(startDt) || TextUtils.isEmpty(endDt)) {
            timeText.text = ""
            return
        }
        val startTime = convert(startDt, "HH:mm")
        val endTime = convert(endDt, "HH:mm")
        val startDate = convert(startDt, "MM/dd")
        val endDate = convert(endDt, "MM/dd")
        // A slot from 22:00 to 02:00 the next day has different dates and shows as "MM/dd 22:00 ~
        // 02:00" with the start date. A slot within one day shows only the times.
        timeText.text = if (startDate != endDate) "$startDate $startTime ~ $endTime" else "$startTime ~ $endTime"
    }

    /**
     * Same input pattern as UpComingTitleHolder (GMT, e.g. "2020-01-02T15:30:00.0000000Z"), printed
     * in the device zone; empty on a parse failure.
     */
    private fun convert(dateString: String?, pattern: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'")
        format.timeZone = TimeZone.getTimeZone("GMT")
        return try {
            SimpleDateFormat(pattern).format(format.parse(dateString)!!)
        } catch (e: Exception) {
            ""
        }
    }
}
