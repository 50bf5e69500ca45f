/*
 * Fills a RecyclerView with live cast entries, one row per MainLiveCastResult. bind only swaps the
 * backing list and raises no change notification itself. Each row shows the owner title as a
 * tappable link to the owner's gallery URL, followed by how long ago the cast ended, plus a
 * shortened viewer count. Tapping the row hands the on-air URL to VideoPlayerManager.
 */
package net.sytador.common.adapter.home

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

import kotlin.math.pow

import net.sytador.common.R
import net.sytador.common.databinding.MainLiveCastItemBinding
import net.sytador.common.jsonentity.MainLiveCastResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.video.videoPlayerService.VideoPlayerManager

class MainLiveCastPagerAdapter : RecyclerView.Adapter<MainLiveCastPagerAdapter.MainLiveCastItemViewHolder>() {

    /**
     * Both getItemCount and onBindViewHolder read this list, so it stays empty until bind is
     * called.
     */
    private var itemList: List<MainLiveCastResult> = emptyList()

    fun bind(list: List<MainLiveCastResult>) {
        itemList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainLiveCastItemViewHolder {
        // Passing false for attachToParent leaves adding the row view to the RecyclerView itself.
        return MainLiveCastItemViewHolder(MainLiveCastItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MainLiveCastItemViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class MainLiveCastItemViewHolder(val binding: MainLiveCastItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MainLiveCastResult) {
            binding.item = item

            setOwnerTitleByTime(binding.livecastItemSeller, item.getOwnerTitle(), item.getEndDt(), item.getOwnerGalleryUrl())
            setViewCount(binding.livecastItemViewer, item.getViewerCnt())

            binding.livecastItemRootLayout.setOnClickListener {
                VideoPlayerManager.getInstance().nativeCheckAndStartLiveCast(binding.root.context, item.getOnAirUrl())
            }
        }

        /**
         * Holders are reused, so the text is cleared before the title and time are appended again.
         */
        private fun setOwnerTitleByTime(view: TextView, ownerTitle: String, endDt: String, ownerUrl: String) {
            view.text = ""
            val link = SpannableStringBuilder(ownerTitle)
            link.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppUtils.startActivityWithUrl(binding.root.context, ownerUrl)
                }

                // Keeps the owner title drawn without link styling
                override fun updateDrawState(ds: TextPaint) {
                }
            }, 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.append(link)
            view.setLinksClickable(true)
            // Without LinkMovementMethod, touches would never reach the ClickableSpan covering the
            // title.
            view.movementMethod = LinkMovementMethod.getInstance()

            // With no end date, the row shows only the title, with no separator.
            if (endDt.isEmpty()) return

            view.append(" · ")
            val endTimeCalendar = Calendar.getInstance()
            endTimeCalendar.timeInMillis = QDateUtil.getDateByDeviceDefaultTimeZone(endDt)
            // Setting hour, minute and second to zero makes the later division count calendar days
            // rather than elapsed 24-hour spans.
            endTimeCalendar[endTimeCalendar[Calendar.YEAR], endTimeCalendar[Calendar.MONTH], endTimeCalendar[Calendar.DATE], 0, 0] = 0

            val todayCalendar = Calendar.getInstance()
            todayCalendar[todayCalendar[Calendar.YEAR], todayCalendar[Calendar.MONTH], todayCalendar[Calendar.DATE], 0, 0] = 0

            // Integer division truncates. For example, a cast that ended three days before today
            // gives 3 and picks the days-ago text.
            val diffDays = (todayCalendar.timeInMillis - endTimeCalendar.timeInMillis) / DATE_MILLISECONDS
            val timeText = when {
                diffDays <= 0 -> view.context.resources.getText(R.string.main_livecast_live_today)

                diffDays <= 1 -> view.context.resources.getText(R.string.main_livecast_live_yesterday)

                diffDays < 7 -> String.format(view.context.resources.getText(R.string.main_livecast_live_days_ago).toString(), diffDays)

                // For example, 20 days gives 20 / 7 = 2, shown as weeks ago.
                diffDays <= 31 -> String.format(view.context.resources.getText(R.string.main_livecast_live_weeks_ago).toString(), diffDays / 7)

                diffDays <= 365 -> {
                    // Only the month fields are compared. With today in March (2) and the end in
                    // October (9), the result is 2 + 12 - 9 = 5. The same month within a year
                    // gives 12.
                    val diffMonth = if (todayCalendar.get(Calendar.MONTH) > endTimeCalendar.get(Calendar.MONTH)) {
                        todayCalendar.get(Calendar.MONTH) - endTimeCalendar.get(Calendar.MONTH)
                    } else {
                        todayCalendar.get(Calendar.MONTH) + 12 - endTimeCalendar.get(Calendar.MONTH)
                    }
                    String.format(view.context.resources.getText(R.string.main_livecast_live_months_ago).toString(), diffMonth)
                }

                else -> String.format(view.context.resources.getText(R.string.main_livecast_live_years_ago).toString(), todayCalendar.get(Calendar.YEAR) - endTimeCalendar.get(Calendar.YEAR))
            }
            view.append(timeText)
        }

        private fun setViewCount(view: TextView, viewerCnt: Int) {
            // A zero count hides the view instead of showing 0.
            if (viewerCnt == 0) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE

            val viewCountString = when {
                // Larger thresholds are tested first, so each count falls into the highest bracket
                // it reaches. For example, 1,250,000 reaches 10^6 and becomes 1.25, which
                // roundDigit turns into "1.2".
                viewerCnt >= 10.0.pow(9) -> String.format(view.context.resources.getText(R.string.main_livecast_viewer_count_trillions).toString(), roundDigit(viewerCnt / 10.0.pow(9)))

                viewerCnt >= 10.0.pow(6) -> String.format(view.context.resources.getText(R.string.main_livecast_viewer_count_billions).toString(), roundDigit(viewerCnt / 10.0.pow(6)))

                viewerCnt >= 10.0.pow(3) -> String.format(view.context.resources.getText(R.string.main_livecast_viewer_count_thousands).toString(), roundDigit(viewerCnt / 10.0.pow(3)))

                else -> viewerCnt.toString()
            }

            view.text = viewCountString
        }

        /**
         * Scales by ten, rounds with Math.rint (halves go to the even neighbour, so 12.5 becomes
         * 12), then scales back, keeping one decimal. Dropping a trailing ".0" makes 2.0 show as
         * "2".
         */
        private fun roundDigit(number: Double): String {
            return (Math.rint(number * 10.0.pow(1)) / 10.0.pow(1)).toString().removeSuffix(".0")
        }
    }

    companion object {
        /**
         * One day in milliseconds, 24 × 60 × 60 × 1000.
         */
        private const val DATE_MILLISECONDS = 86400000L
    }
}
