/*
 * Turns an upcoming time-sale's start and end timestamps into a label such as " (01:00 ~ 03:00)".
 * bindData converts both strings with convertTimeFormat and convertDateFormat and compares the
 * results with values cached from the previous bind. It rewrites the TextViews only when those
 * values differ. Unparseable input converts to an empty string, and an empty time keeps the label
 * from being written.
 */
package net.sytador.common.shopping.main.timesale

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import java.text.SimpleDateFormat
import java.util.TimeZone

import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class UpComingTitleHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {

    companion object {
        const val VIEW_TYPE = 7
        const val VIEW_TYPE2 = 9
    }

    private lateinit var comingTimeText: TextView
    private lateinit var upComingTimeText: TextView

    /**
     * These hold the values from the last accepted bind, which are compared against fresh
     * conversions to decide whether the label is rebuilt.
     */
    private var upComing1Time: String = ""
    private var upComingStartTime: String = ""
    private var upComingEndTime: String = ""
    private var upcomingStartDate: String = ""

    private var convertStartTime: String = ""
    private var convertEndTime: String = ""
    private var convertStartDate: String = ""
    private var convertEndDate: String = ""
    private var isChangedDate: Boolean = false

    init {
        init()
    }

    private fun init() {
        comingTimeText = findViewById(R.id.upcoming_text) as TextView
        upComingTimeText = findViewById(R.id.upcoming_time_text) as TextView
    }

    override fun bindData(startDt: String?, endDt: String?) {
        // If the start or end is null or empty, both TextViews keep their current text.
        if (TextUtils.isEmpty(startDt) == false && TextUtils.isEmpty(endDt) == false) {
            convertStartTime = convertTimeFormat(startDt)
            convertEndTime = convertTimeFormat(endDt)
            convertStartDate = convertDateFormat(startDt)
            convertEndDate = convertDateFormat(endDt)
            // This is true when the start and end fall on different MM/dd days, for example a sale
            // running from 23:00 to 01:00 the next day.
            isChangedDate = convertStartDate != convertEndDate

            // The label is rebuilt when any of the three values differs from the last bound ones;
            // if all match, it keeps its old text.
            if (upComingStartTime != convertStartTime ||
                            upComingEndTime != convertEndTime ||
                            upcomingStartDate != convertStartDate) {

                upComingStartTime = convertStartTime
                upComingEndTime = convertEndTime
                // The start date is cached only for multi-day sales, since the label shows the
                // date only in that case.
                if (isChangedDate) {
                    upcomingStartDate = convertStartDate
                }
                // A time is empty when its parse failed, and in that case nothing is written.
                if (!TextUtils.isEmpty(upComingStartTime) && !TextUtils.isEmpty(upComingEndTime)) {
                    comingTimeText.text = context.getString(R.string.main_time_sale_upcoming_time)
                    // Text is reset and then rebuilt, so each accepted rebind shows a single "(...)".
                    upComingTimeText.text = ""
                    upComingTimeText.append(" ")
                    upComingTimeText.append("(")
                    // For the 23:00 to 01:00 case, this yields " (MM/dd 23:00 ~ 01:00)" with the
                    // start day filled in.
                    if (isChangedDate) {
                        upComingTimeText.append(upcomingStartDate + " ")
                    }
                    upComingTimeText.append(upComingStartTime)
                    upComingTimeText.append(" ~ ")
                    upComingTimeText.append(upComingEndTime)
                    upComingTimeText.append(")")
                }
            }
        }
    }

    private fun convertTimeFormat(dateString: String?): String {
        // The input is read as GMT, but the output format keeps the default time zone, so the
        // returned HH:mm is in device-local time.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'")
        val format1 = SimpleDateFormat("HH:mm")
        format.timeZone = TimeZone.getTimeZone("GMT")

        var result: String = ""
        try {
            result = format1.format(format.parse(dateString))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    private fun convertDateFormat(dateString: String?): String {
        // This parses the same way as convertTimeFormat but returns the local MM/dd day, which is
        // used to detect sales that cross midnight.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'")
        val format1 = SimpleDateFormat("MM/dd")
        format.timeZone = TimeZone.getTimeZone("GMT")

        var result: String = ""
        try {
            result = format1.format(format.parse(dateString))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }
}
