/*
 * Fills a horizontally paged RecyclerView with project cards, each showing a thumbnail, a
 * supporter flag, a title, a deadline badge, a reward rate and a progress gauge. The adapter keeps
 * a list that bind replaces, and onBindViewHolder hands each entry to the holder's own bind. That
 * bind fills the texts, calls resetProgress to undo gauge changes left by an earlier item, and
 * then branches on whether priority is "2". Cards with priority "2" measure earnedRate against
 * rewardRate; the others measure invested against target qcoin. The gauge width, the tint of the
 * goal circle and the goal icon's placement are then set through the three private helpers.
 */
package net.sytador.common.adapter.home

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemMainWisfarmBinding
import net.sytador.common.jsonentity.WisFarmProjectResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class MainWisfarmPagerAdapter : RecyclerView.Adapter<MainWisfarmPagerAdapter.WisfarmItemViewHolder>() {

    /**
     * Backing data for the pager; bind swaps in an empty list for null, so getItemCount returns 0
     * rather than failing.
     */
    private var itemList: List<WisFarmProjectResult>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WisfarmItemViewHolder {
        val binding = ItemMainWisfarmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WisfarmItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WisfarmItemViewHolder, position: Int) {
        // The position must lie inside itemList; get on an out-of-range index throws.
        itemList?.get(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    /**
     * Replaces the data only; the adapter sends no change notification here.
     */
    fun bind(list: List<WisFarmProjectResult>?) {
        itemList = list ?: ArrayList()
    }

    inner class WisfarmItemViewHolder(val binding: ItemMainWisfarmBinding) : RecyclerView.ViewHolder(binding.root) {

        private val imgView: AppCompatImageView = binding.wisfarmItemImg
        private val flagLayout: CardView = binding.flagLayout
        private val onlySupporterFlag: AppCompatTextView = binding.onlySupporterFlag
        private val titleTextView: AppCompatTextView = binding.wisfarmItemTitle
        private val descTextView: AppCompatTextView = binding.wisfarmItemDesc
        private val dDayTextView: AppCompatTextView = binding.wisfarmDdayBadgeText
        private val rewardRateTextView: AppCompatTextView = binding.wisfarmRewardRate
        private val goalTextView: AppCompatTextView = binding.wisfarmGoalAmount
        private val currentPercentTextView: AppCompatTextView = binding.wisfarmGoalPercent
        private val progressImgView: CardView = binding.wisfarmProgress
        private val goalCircleImgView: AppCompatImageView = binding.wisfarmGoalCircle

        /**
         * Link for the current item, rewritten on every bind; an empty value turns a tap into a
         * no-op.
         */
        private var url: String = ""

        init {
            // Clips the thumbnail to its view outline, so any rounded background shape also crops
            // the image.
            imgView.clipToOutline = true

            itemView.setOnClickListener {
                if (url.isNotEmpty())
                    AppUtils.startActivityWithUrl(itemView.context, url)
            }
        }

        fun bind(item: WisFarmProjectResult) {
            url = item.linkUrl ?: ""

            Qoo10GlideImageLoader.displayImage(itemView.context,
                item.thumbImgUrl, imgView, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_l))

            when {
                // Only the exact strings "Y" and "N" pick a label; both "N", null or any other
                // value falls to else and hides the flag.
                item.supporterOnlyYN == "Y" && item.supporterDiscountYN == "N" -> {
                    flagLayout.visibility = View.VISIBLE
                    onlySupporterFlag.setText(R.string.main_wisfarm_supporter_only)
                }
                item.supporterOnlyYN == "N" && item.supporterDiscountYN == "Y" -> {
                    flagLayout.visibility = View.VISIBLE
                    onlySupporterFlag.setText(R.string.main_wisfarm_supporter_discount)
                }
                item.supporterOnlyYN == "Y" && item.supporterDiscountYN == "Y" -> {
                    flagLayout.visibility = View.VISIBLE
                    onlySupporterFlag.setText(R.string.main_wisfarm_supporter_only_discount)
                }
                else -> {
                    flagLayout.visibility = View.GONE
                }
            }

            titleTextView.text = item.title
            descTextView.text = item.shortDescription

            // Priority "2" selects the on-sale layout for both the badge and the gauge section
            // below.
            val isOnSale = item.priority == "2"
            if (isOnSale) {
                dDayTextView.visibility = View.VISIBLE
                val string = itemView.context.getString(R.string.main_wisfarm_onsale_badge)
                dDayTextView.text = String.format(string)
            } else {
                // Non-positive remaining time (deadline passed or reached) hides the badge.
                val targetEndMillis = QDateUtil.getRemainingTimeMS(item.subscriptionEndDt)
                if (targetEndMillis > 0) {
                    val remainingTimeDay = QDateUtil.getRemainingTimeMaxDay(":", targetEndMillis)
                    // Whitespace is stripped and the string is split on ":"; with more than three
                    // parts the first is read as days, e.g. "3:05:10:20" gives "D-3" and
                    // "12:05:10:20" hides the badge. Three or fewer parts show "D-Day".
                    val remainingDays = remainingTimeDay.replace(Regex("\\s"), "").split(":")
                    if (remainingDays.size > 3) {
                        val days = remainingDays[0].toInt()
                        if (days < 10) {
                            dDayTextView.visibility = View.VISIBLE
                            dDayTextView.text = String.format("D-%d", days)
                        } else
                            dDayTextView.visibility = View.GONE
                    } else {
                        dDayTextView.visibility = View.VISIBLE
                        dDayTextView.text = "D-Day"
                    }
                } else
                    dDayTextView.visibility = View.GONE
            }

            // indexOf finds the formatted rate inside the localized sentence so only that part is
            // bolded; if the template does not contain it (-1), the text is shown unstyled.
            val rateStr = String.format("%S%%", item.rewardRate)
            val rewardRateStr = itemView.context.resources.getString(R.string.main_wisfarm_reward_rate)
            val rewardRateText = String.format(rewardRateStr, rateStr)
            val rewardRateSpan: Spannable = SpannableStringBuilder(rewardRateText)
            val targetRateFrom = rewardRateText.indexOf(rateStr)
            if (targetRateFrom != -1)
                rewardRateSpan.setSpan(StyleSpan(Typeface.BOLD), targetRateFrom, targetRateFrom + rateStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            rewardRateTextView.text = rewardRateSpan

            // Views are recycled, so gauge colours, constraints and the icon position changed by
            // setGoalIconPosition for an earlier item must be restored before this item's values
            // are applied.
            resetProgress()
            if (isOnSale) {
                val curRateStr = String.format("%s%%", item.earnedRate)
                val earnedStr = itemView.context.resources.getString(R.string.main_wisfarm_earned)
                val earnedText = String.format(earnedStr, curRateStr)
                val earnedFrom = earnedText.indexOf(curRateStr)
                val currentTextSpan: Spannable = SpannableStringBuilder(earnedText)
                if (earnedFrom != -1) {
                    currentTextSpan.setSpan(StyleSpan(Typeface.BOLD),
                        earnedFrom,
                        earnedFrom + curRateStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Size is given in dp (dip = true), so the percentage scales with screen
                    // density; the on-sale text also gets the theme colour, the in-progress text
                    // below does not.
                    currentTextSpan.setSpan(AbsoluteSizeSpan(16, true),
                        earnedFrom,
                        earnedFrom + curRateStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    currentTextSpan.setSpan(ForegroundColorSpan(itemView.resources.getColor(R.color.theme_color)),
                        earnedFrom,
                        earnedFrom + curRateStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                currentPercentTextView.text = currentTextSpan

                val goalText = itemView.context.resources.getString(R.string.main_wisfarm_target)
                goalTextView.text = String.format(goalText, String.format("%s%%", item.rewardRate))

                // Both rates must parse as numbers; toFloat throws NumberFormatException
                // otherwise.
                val fGoal = item.rewardRate.toFloat()
                val fPercent = item.earnedRate.toFloat()
                // Goal not reached: width is earned/goal, e.g. rewardRate "10" and earnedRate "4"
                // give 4 / 10 * 100 = 40, a 40% wide bar. When both values are zero or negative
                // neither branch runs and the bar keeps whatever width it already had.
                if (fGoal > fPercent && fGoal > 0) {
                    updateGoalIcon(false)
                    updateProgress((fPercent / fGoal * 100.toFloat()))

                } else if (fPercent >= fGoal && fPercent > 0) {
                    // Goal met or passed: the bar is capped at 66% and the goal icon moves to the
                    // same 0.66 bias, rather than filling the whole width.
                    updateGoalIcon(true)
                    setGoalIconPosition(0.66f)
                    updateProgress(66f)
                }

            } else { // 진행중인 프로젝트
                val curRateStr = String.format("%s%%", item.qcoinAchiveRate)
                val raisedStr = itemView.context.resources.getString(R.string.main_wisfarm_raised)
                val raisedText = String.format(raisedStr, curRateStr)
                val raisedFrom = raisedText.indexOf(curRateStr)
                val currentTextSpan: Spannable = SpannableStringBuilder(raisedText)
                if (raisedFrom != -1) {
                    currentTextSpan.setSpan(StyleSpan(Typeface.BOLD),
                        raisedFrom,
                        raisedFrom + curRateStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    currentTextSpan.setSpan(AbsoluteSizeSpan(16, true),
                        raisedFrom,
                        raisedFrom + curRateStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                currentPercentTextView.text = currentTextSpan

                // Target amount shown with grouping separators, e.g. 12345 becomes "12,345" after
                // the leading symbol.
                goalTextView.text = String.format("∯%,d", QMathUtils.parseInt(item.targetQcoin, true))
                // Comparing parsed amounts, not the rate string, decides whether the target is
                // reached; a reached target always draws a full bar even if qcoinAchiveRate says
                // otherwise.
                if (QMathUtils.parseInt(item.investedQcoin, true) >= QMathUtils.parseInt(item.targetQcoin, true)) {
                    updateGoalIcon(true)
                    updateProgress(100f)
                } else {
                    updateGoalIcon(false)
                    // The rate string is used directly as a percent, e.g. "40" becomes a width of
                    // 0.4; it must be numeric.
                    updateProgress(item.qcoinAchiveRate.toFloat())
                }
            }
        }

        private fun updateGoalIcon(achived: Boolean) {
            val colorId = if (achived) R.color.theme_color else R.color.theme_color_light
            // The background is wrapped so setTint works on older API levels as well, then set
            // back so the tinted wrapper is what is drawn.
            val drawable = DrawableCompat.wrap(goalCircleImgView.background)
            DrawableCompat.setTint(drawable, itemView.resources.getColor(colorId))
            goalCircleImgView.background = drawable
        }

        private fun updateProgress(rate: Float) {
            val params = progressImgView.layoutParams as ConstraintLayout.LayoutParams
            // Converts a 0–100 percent into the 0–1 fraction that matchConstraintPercentWidth
            // expects, e.g. 66 becomes 0.66.
            val widthPercentValue = rate * 0.01f
            if (widthPercentValue == 0f)
                // A rate of exactly 0 is stored as the smallest positive float, so the width is
                // never set to exactly zero.
                params.matchConstraintPercentWidth = Float.MIN_VALUE
            else
                params.matchConstraintPercentWidth = widthPercentValue
            progressImgView.layoutParams = params
        }

        private fun setGoalIconPosition(pos: Float) {
            val layout = itemView.findViewById<ConstraintLayout>(R.id.wisfarm_item_layout)

            // Below the end (bias 1) the gauge switches to its reached look: a full theme-coloured
            // track, visible gradient and a shadowed goal icon.
            if (pos < 1f) {
                // progress 컨테이너의 크기와 끝 여백을 다시 설정한다
                val param = ConstraintLayout.LayoutParams(DisplayUtils.dpToPixel(0f), DisplayUtils.dpToPixel(6f))
                param.marginEnd = 0
                binding.wisfarmProgressContainer.layoutParams = param
                binding.wisfarmProgressBg.setBackgroundColor(itemView.context.resources.getColor(R.color.theme_color))

                // 게이지 바의 그라데이션 효과를 켜고, 목표 아이콘에 그림자 배경을 넣는다
                binding.wisfarmProgressGradation.visibility = View.VISIBLE
                binding.wisfarmGoalIcon.background = itemView.context.resources.getDrawable(R.drawable.bg_circle_shadow_light)

                val set = ConstraintSet()
                set.clone(layout)
                set.connect(R.id.wisfarm_progress_container, ConstraintSet.BOTTOM, R.id.wisfarm_goal_percent, ConstraintSet.TOP, 0)
                set.connect(R.id.wisfarm_progress_container, ConstraintSet.START, R.id.wisfarm_item_layout, ConstraintSet.START, 0)
                set.connect(R.id.wisfarm_progress_container, ConstraintSet.END, R.id.wisfarm_item_layout, ConstraintSet.END, 0)
                // Same constraints as resetProgress except the end margin is 0 instead of 13, so
                // the container spans the full card width.
                set.connect(R.id.wisfarm_progress_container, ConstraintSet.TOP, R.id.wisfarm_title_area, ConstraintSet.BOTTOM, DisplayUtils.dpToPixel(29f))

                set.applyTo(layout)
            }

            // A second set is cloned after the first was applied, so the bias change keeps the new
            // container constraints.
            val set = ConstraintSet()
            set.clone(layout)
            set.setHorizontalBias(R.id.wisfarm_goal_icon, pos)

            set.applyTo(layout)
        }

        private fun resetProgress() {
            val layout = itemView.findViewById<ConstraintLayout>(R.id.wisfarm_item_layout)

            binding.wisfarmProgressBg.setBackgroundColor(itemView.context.resources.getColor(R.color.theme_color_light))
            binding.wisfarmProgressGradation.visibility = View.INVISIBLE
            // Resource 0 clears the shadow background that setGoalIconPosition may have set.
            binding.wisfarmGoalIcon.setBackgroundResource(0)

            val set = ConstraintSet()
            set.clone(layout)
            set.connect(R.id.wisfarm_progress_container, ConstraintSet.BOTTOM, R.id.wisfarm_goal_percent, ConstraintSet.TOP, 0)
            set.connect(R.id.wisfarm_progress_container, ConstraintSet.START, R.id.wisfarm_item_layout, ConstraintSet.START, 0)
            set.connect(R.id.wisfarm_progress_container, ConstraintSet.END, R.id.wisfarm_item_layout, ConstraintSet.END, 13)
            set.connect(R.id.wisfarm_progress_container, ConstraintSet.TOP, R.id.wisfarm_title_area, ConstraintSet.BOTTOM, DisplayUtils.dpToPixel(29f))

            // Bias 1 puts the goal icon back at the far end, the default for every card that does
            // not move it.
            set.setHorizontalBias(R.id.wisfarm_goal_icon, 1f)

            set.applyTo(layout)
        }
    }
}
