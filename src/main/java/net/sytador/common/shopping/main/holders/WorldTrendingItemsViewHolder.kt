/*
 * Binds one RecyclerView row that shows two search results side by side, each half with its own
 * set of views and its own link. A caller fills the row with bindLeft, which needs a non-null
 * item, and bindRight, which hides the right half when given null. Each bind loads the image and
 * title, prices the item by a goods type taken from its basis type, then sets the discount badge,
 * the shipping views, the quick-delivery tag and a recommend or sold-count line. The only state
 * shared between calls is leftUrl and rightUrl, which the binds write and the click listeners from
 * init read.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag

class WorldTrendingItemsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // LeftItem
    private val mLeftItemLayout: ConstraintLayout = itemView.findViewById(R.id.left_world_trending_item_layout)
    private val mLeftItemImageView: AppCompatImageView = itemView.findViewById(R.id.left_main_world_trending_item_image)
    private val mLeftDiscountView: AppCompatTextView = itemView.findViewById(R.id.left_main_world_trending_item_discount_rate)
    private val mLeftTitleView: AppCompatTextView = itemView.findViewById(R.id.left_main_world_trending_item_title)
    private val mLeftPriceView: CellItemTextView = itemView.findViewById(R.id.left_main_world_trending_item_price)
    private val mLeftShipFromView: TextView = itemView.findViewById(R.id.left_ship_nation)
    private val mLeftShipTag: ShippingPriceTag = itemView.findViewById(R.id.left_free_delivery)
    private val mLeftQuickTagDivider: View = itemView.findViewById(R.id.left_quick_divider)
    private val mLeftQuickTag: QuickTag = itemView.findViewById(R.id.left_quick_tag)
    private val mLeftRecommendView: AppCompatTextView = itemView.findViewById(R.id.left_main_world_trending_item_recommend_count)
    private val mLeftSoldCountView: AppCompatTextView = itemView.findViewById(R.id.left_main_world_trending_item_sold_count)
    /**
     * Starts empty, and the left click listener does nothing while it is empty, so clicks before a
     * bind with a link are ignored.
     */
    private var leftUrl = ""

    // RightItem
    private val mRightItemLayout: ConstraintLayout = itemView.findViewById(R.id.right_world_trending_item_layout)
    private val mRightItemImageView: AppCompatImageView = itemView.findViewById(R.id.right_main_world_trending_item_image)
    private val mRightDiscountView: AppCompatTextView = itemView.findViewById(R.id.right_main_world_trending_item_discount_rate)
    private val mRightTitleView: AppCompatTextView = itemView.findViewById(R.id.right_main_world_trending_item_title)
    private val mRightPriceView: CellItemTextView = itemView.findViewById(R.id.right_main_world_trending_item_price)
    private val mRightShipFromView: TextView = itemView.findViewById(R.id.right_ship_nation)
    private val mRightShipTag: ShippingPriceTag = itemView.findViewById(R.id.right_free_delivery)
    private val mRightQuickTagDivider: View = itemView.findViewById(R.id.right_quick_divider)
    private val mRightQuickTag: QuickTag = itemView.findViewById(R.id.right_quick_tag)
    private val mRightRecommendView: AppCompatTextView = itemView.findViewById(R.id.right_main_world_trending_item_recommend_count)
    private val mRightSoldCountView: AppCompatTextView = itemView.findViewById(R.id.right_main_world_trending_item_sold_count)
    private var rightUrl = ""


    /**
     * Listeners are set once per holder and read the url fields when a click happens, so a later
     * bind changes the target without registering them again.
     */
    init {
        mLeftItemLayout.setOnClickListener {
            if (!TextUtils.isEmpty(leftUrl)) {
                AppUtils.startActivityWithUrl(itemView.context, leftUrl)
            }
        }
        mRightItemLayout.setOnClickListener {
            if (!TextUtils.isEmpty(rightUrl)) {
                AppUtils.startActivityWithUrl(itemView.context, rightUrl)
            }
        }
    }


    /**
     * Calls item!! at once, so a null item throws before any view changes; unlike bindRight, it
     * has no hidden state for a missing item.
     */
    fun bindLeft(item: SytadorSearchAPIResult?) {
        Qoo10GlideImageLoader.displayImage(itemView.context, item!!.getM4SImageUrl(), mLeftItemImageView, ImageView.ScaleType.FIT_CENTER)
        mLeftTitleView.text = item.getGdNm()

        // A null basis type becomes "", which the when below maps to normal and the discount block
        // treats as having no basis type.
        val basisType: String = item.getBasisType() ?: ""
        // GD and TD map to timesale, DD and PD to dailydeal, and any other code, for example "XX"
        // or "", to normal.
        val goodsType: PriceUtils.GoodsType = when (basisType) {
            "GD" -> PriceUtils.GoodsType.timesale
            "TD" -> PriceUtils.GoodsType.timesale
            "DD" -> PriceUtils.GoodsType.dailydeal
            "PD" -> PriceUtils.GoodsType.dailydeal
            else -> PriceUtils.GoodsType.normal
        }
        // Both prices use the same goods type, so the discount below compares two prices of the
        // same kind.
        val sellPrice: Double = PriceUtils.calculateSellPrice(itemView.context, item, goodsType)
        val retailPrice: Double = PriceUtils.calculateRetailPrice(itemView.context, item, goodsType)

        mLeftPriceView.setSellPriceText(sellPrice, item.isSoldOut(), false)

        var discountRate = ""
        // Only a positive rate puts text in discountRate; zero or a negative value leaves it
        // empty, and the badge is then hidden.
        val mDiscountPercent = PriceUtils.discountRate(retailPrice, sellPrice)
        if (mDiscountPercent > 0) {
            discountRate = mDiscountPercent.toString()
            if (basisType.isEmpty()) {
                val addPercent = QMathUtils.parseInt(null, 0)
                if (addPercent > 0) {
                    discountRate += "+$addPercent"
                }
            }
        }
        // For a rate of 15 with nothing appended, the badge reads "15% OFF". INVISIBLE keeps the
        // badge's space, where GONE would collapse it.
        if (discountRate.isNotEmpty()) {
            mLeftDiscountView.visibility = View.VISIBLE
            mLeftDiscountView.text = "$discountRate% OFF"
        } else {
            mLeftDiscountView.visibility = View.INVISIBLE
        }

        mLeftShipFromView.text = item.getShipFromNation()
        QShipToFlagUtils.setShipToFlag(itemView.context, mLeftShipTag, item, true)

        // The tag shows only when the item has quick delivery and is not prime today; it is shown
        // without its text, and its divider follows the same visibility.
        if (!item.isPrimeToday() && item.isQuickDelivery()) {
            mLeftQuickTagDivider.visibility = View.VISIBLE
            mLeftQuickTag.visibility = View.VISIBLE
            mLeftQuickTag.setTextVisibility(false)
        } else {
            mLeftQuickTagDivider.visibility = View.GONE
            mLeftQuickTag.visibility = View.GONE
        }

        // With recommend 0 and sold 3, the recommend count is hidden and the sold view shows the
        // new-arrival string instead of a count.
        if (item.getRecommendCnt() <= 0 && item.getSoldCnt() < 10) {
            mLeftRecommendView.visibility = View.INVISIBLE
            mLeftSoldCountView.visibility = View.VISIBLE

            mLeftSoldCountView.setText(R.string.goods_new_arrival)
        } else {
            // Reached when recommend is above 0 or sold is 10 or more; each view is then decided
            // on its own.
            if (item.getRecommendCnt() <= 0) {
                mLeftRecommendView.visibility = View.INVISIBLE
            } else {
                mLeftRecommendView.visibility = View.VISIBLE
                // "%,d" groups digits by the default locale, so 1234 shows as "1,234" with a comma
                // separator.
                val youLoveItMessage = String.format("%,d", item.getRecommendCnt())
                mLeftRecommendView.text = youLoveItMessage
            }

            // With recommend 5 and sold 2, the count shows but the sold view still reads as a new
            // arrival.
            if (item.getSoldCnt() < 10) {
                mLeftSoldCountView.visibility = View.VISIBLE
                val newArrivalMessage = itemView.context.resources.getString(R.string.goods_new_arrival)
                mLeftSoldCountView.text = newArrivalMessage
            } else {
                // The grouped count is placed in front of the resource text; for sold 12345 the
                // line starts with "12,345".
                val soldCountMessage = String.format("%,d" + itemView.context.resources.getString(R.string.todays_sale_sold_count), item.getSoldCnt())
                val spannableStringBuilder = SpannableStringBuilder(soldCountMessage)
                // Formatting the count alone gives the length of that prefix, 6 for "12,345",
                // which bounds the colored span.
                val soldCountSubString = String.format("%,d", item.getSoldCnt())

                val orangeColor = Color.parseColor("#FF3F47")
                // Only the leading count is colored. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
                // later at either edge out of the span.
                spannableStringBuilder.setSpan(ForegroundColorSpan(orangeColor), 0, soldCountSubString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mLeftSoldCountView.text = spannableStringBuilder
            }
        }

        // The url is written only when the link is non-empty, and it is converted with toString
        // before it is stored.
        if (!TextUtils.isEmpty(item.getLinkUrl())) {
            leftUrl = item.getLinkUrl().toString()
        }
    }

    /**
     * A null item means there is no second result for this row. The right half is then made
     * INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    fun bindRight(item: SytadorSearchAPIResult?) {
        if (item != null) {
            mRightItemLayout.visibility = View.VISIBLE
            Qoo10GlideImageLoader.displayImage(itemView.context, item.getM4SImageUrl(), mRightItemImageView, ImageView.ScaleType.FIT_CENTER)
            mRightTitleView.text = item.getGdNm()

            val basisType: String = item.getBasisType() ?: ""
            // Repeats the mapping in bindLeft, so any change to the basis codes must be made in
            // both methods.
            val goodsType: PriceUtils.GoodsType = when (basisType) {
                "GD" -> PriceUtils.GoodsType.timesale
                "TD" -> PriceUtils.GoodsType.timesale
                "DD" -> PriceUtils.GoodsType.dailydeal
                "PD" -> PriceUtils.GoodsType.dailydeal
                else -> PriceUtils.GoodsType.normal
            }
            val sellPrice: Double = PriceUtils.calculateSellPrice(itemView.context, item, goodsType)
            val retailPrice: Double = PriceUtils.calculateRetailPrice(itemView.context, item, goodsType)
            mRightPriceView.setSellPriceText(sellPrice, item.isSoldOut(), false)

            var discountRate = ""
            val mDiscountPercent = PriceUtils.discountRate(retailPrice, sellPrice)
            // Same rule as the left half: only a positive rate is shown, and the append step runs
            // only when the basis type is empty.
            if (mDiscountPercent > 0) {
                discountRate = mDiscountPercent.toString()
                if (basisType.isEmpty()) {
                    val addPercent = QMathUtils.parseInt(null, 0)
                    if (addPercent > 0) {
                        discountRate += "+$addPercent"
                    }
                }
            }
            if (discountRate.isNotEmpty()) {
                mRightDiscountView.visibility = View.VISIBLE
                mRightDiscountView.text = "$discountRate% OFF"
            } else {
                mRightDiscountView.visibility = View.INVISIBLE
            }

            mRightShipFromView.text = item.getShipFromNation()
            QShipToFlagUtils.setShipToFlag(itemView.context, mRightShipTag, item, true)

            if (!item.isPrimeToday() && item.isQuickDelivery()) {
                mRightQuickTagDivider.visibility = View.VISIBLE
                mRightQuickTag.visibility = View.VISIBLE
                mRightQuickTag.setTextVisibility(false)
            } else {
                mRightQuickTagDivider.visibility = View.GONE
                mRightQuickTag.visibility = View.GONE
            }

            // Uses the same thresholds as the left half, recommend at or below 0 and sold under
            // 10, so both halves label items the same way.
            if (item.getRecommendCnt() <= 0 && item.getSoldCnt() < 10) {
                mRightRecommendView.visibility = View.INVISIBLE
                mRightSoldCountView.visibility = View.VISIBLE
                mRightSoldCountView.setText(R.string.goods_new_arrival)
            } else {
                if (item.getRecommendCnt() <= 0) {
                    mRightRecommendView.visibility = View.INVISIBLE
                } else {
                    mRightRecommendView.visibility = View.VISIBLE
                    val youLoveItMessage = String.format("%,d", item.getRecommendCnt())
                    mRightRecommendView.text = youLoveItMessage
                }
                if (item.getSoldCnt() < 10) {
                    mRightSoldCountView.visibility = View.VISIBLE
                    val newArrivalMessage = itemView.context.resources.getString(R.string.goods_new_arrival)
                    mRightSoldCountView.text = newArrivalMessage
                } else {
                    // For sold 12345 the text starts with "12,345"; the same formatting of the
                    // count alone then sets the length of the colored span.
                    val soldCountMessage = String.format("%,d" + itemView.context.resources.getString(R.string.todays_sale_sold_count), item.getSoldCnt())
                    val spannableStringBuilder = SpannableStringBuilder(soldCountMessage)
                    val soldCountSubString = String.format("%,d", item.getSoldCnt())
                    spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FF3F47")), 0, soldCountSubString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mRightSoldCountView.text = spannableStringBuilder
                }
            }

            // As on the left, rightUrl is written only when a non-empty link is present.
            if (!TextUtils.isEmpty(item.getLinkUrl())) {
                rightUrl = item.getLinkUrl().toString()
            }
        } else {
            // Hiding the layout also stops its listener from getting clicks, since an invisible
            // view receives no touches.
            mRightItemLayout.visibility = View.INVISIBLE
        }
    }
}
