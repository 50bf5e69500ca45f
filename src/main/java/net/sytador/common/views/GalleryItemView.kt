/*
 * Shows one search result as a gallery cell. init inflates the layout and caches its child views.
 * initCell then binds a SytadorSearchAPIResult: image, title, rating, recommend count, prices,
 * shipping tags and the sold-count line. The two initCell overloads run the same steps and differ
 * only in whether currentShipTo is passed to QShipToFlagUtils. isVerticalAling is read only while
 * prices are bound, and initCell resets some visibilities that the helper methods change, so the
 * order of calls matters.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.ServiceNationType

class GalleryItemView : ConstraintLayout {
    private lateinit var mItemImage: QplayImageView
    private lateinit var mTitle: ImageTextView
    private lateinit var mNumber: TextView
    private lateinit var mRetailPrice: CellItemTextView
    private lateinit var mSellPrice: CellItemTextView
    private lateinit var mRatingImage: ImageView
    private lateinit var mRecommendCount: TextView
    private lateinit var mUnitItem: UnitItemView
    private lateinit var mShipFrom: TextView
    private lateinit var mShipTag: ShippingPriceTag
    private lateinit var mQuickTag: QuickTag
    private lateinit var mFlagLayout: LinearLayout
    private lateinit var mSoldCountView: TextView
    private lateinit var divider: View
    private lateinit var shipDivider: View
    /**
     * Read only inside setPriceSetting, so setVerticalAlign must run before initCell for the value
     * to affect the retail price text.
     */
    private var isVerticalAling = false

    /**
     * The !! makes a null context throw NullPointerException before super or init can run.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    override fun setTag(tag: Any) {
        super.setTag(tag)
    }

    /**
     * Every lateinit field is assigned here from the inflated children. A method that reads a
     * field before this runs throws UninitializedPropertyAccessException, which is why both
     * constructors call it.
     */
    private fun init() {
        var inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout to this view, so the findViewById calls below
        // can find its children.
        inflater.inflate(R.layout.comm_item_gallery, this, true)

        mItemImage = findViewById(R.id.item_image_imageButton)
        mTitle = findViewById(R.id.gdname_textview)
        mRetailPrice = findViewById(R.id.retailprice_textview)
        mSellPrice = findViewById(R.id.sellprice_textview)
        mNumber = findViewById(R.id.item_numbering_textview)
        mRatingImage = findViewById(R.id.rating_view)
        mRecommendCount = findViewById(R.id.recommend_count_view)
        divider = findViewById(R.id.divider)

        mUnitItem = findViewById(R.id.unit_text)
        mShipFrom = findViewById(R.id.ship_nation)
        shipDivider = findViewById(R.id.nation_divider)

        mShipTag = findViewById(R.id.free_delivery)
        mQuickTag = findViewById(R.id.flag_quick)
        mQuickTag.setTextVisibility(false)
        mFlagLayout = findViewById(R.id.flag_layout)

        mSoldCountView = findViewById(R.id.sold_count_view)
    }

    fun getDivider(): View {
        return this.divider
    }

    fun getmNumber(): TextView {
        return this.mNumber
    }

    fun getShipDivider(): View {
        return this.shipDivider
    }

    /**
     * Hides the flag, rating, recommend and numbering views. A later initCell sets the quick tag
     * and a non-zero recommend count visible again, but leaves the flag layout, divider, rating
     * image and number hidden.
     */
    fun goneFlagReviewLayout() {
        mFlagLayout.setVisibility(GONE)
        mQuickTag.setVisibility(GONE)
        divider.visibility = View.GONE
        mRatingImage.visibility = View.GONE
        mRecommendCount.visibility = View.GONE
        mNumber.visibility = View.GONE
    }

    /**
     * initCell sets the recommend count VISIBLE whenever the count is non-zero, so call this after
     * binding if the recommend count should stay hidden.
     */
    fun showSoldCountView() {
        mSoldCountView.setVisibility(VISIBLE)
        mRecommendCount.setVisibility(GONE)
    }

    fun goneSoldCountView() {
        mSoldCountView.setVisibility(GONE)
    }

    /**
     * Binds one search result to the cell. The item must be a SytadorSearchAPIResult, or the cast
     * throws ClassCastException.
     */
    fun <T> initCell(item: T) {
        val result = item as SytadorSearchAPIResult
        mItemImage.setImage(result.getM4SImageUrl())
        mItemImage.initTag(result.isGlobal)
        // Under the QB nation the title comes from name, and everywhere else from gdNm.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mTitle.text = result.name
        } else {
            mTitle.text = result.gdNm
        }
        setShipAndRecommendCount(result)
        setPriceSetting(result)
        QShipToFlagUtils.setShipToFlag(context, mShipTag, result, true)

        // The quick tag appears only when isPrimeToday equals false and isQuickDelivery is true.
        // Every other combination hides it, so a reused cell never keeps a stale tag.
        if (result.isPrimeToday == false && result.isQuickDelivery) {
            mQuickTag.setVisibility(View.VISIBLE)
        } else {
            mQuickTag.setVisibility(View.GONE)
        }
        // The origin code and its divider are shown together, and only when a code exists and the
        // delivery flag is not "FR". An empty code hides both.
        if (!TextUtils.isEmpty(result.shipFromNationCode) &&
            !isFoodExpressDelivery(result.deliveryFlag)) {
            shipDivider.setVisibility(View.VISIBLE)
            mShipFrom.setVisibility(View.VISIBLE)
            mShipFrom.setText(result.shipFromNationCode)
        } else {
            shipDivider.setVisibility(View.GONE)
            mShipFrom.setVisibility(View.GONE)
        }

        // The text is cleared first because the branches below append to it. Without this, a
        // recycled cell would add its new text after the old.
        mSoldCountView.text = ""
        val soldCnt = result.soldCnt
        // Counts below 10 show the new-arrival string instead of a number. For example, 9 gives
        // the new-arrival text, while 10 gives "10" followed by the sold-count string.
        if (soldCnt < 10) {
            val countMsg = SpannableString(
                mSoldCountView.context.resources
                    .getString(R.string.goods_new_arrival)
            )
            val countMsgFontcolor = Color.parseColor("#585858")
            countMsg.setSpan(
                ForegroundColorSpan(countMsgFontcolor), 0, countMsg.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mSoldCountView.append(countMsg)
        } else {
            // %,d groups digits using the default locale, so 1234 becomes "1,234" where the locale
            // uses commas. The 12 is in scale-independent pixels because the second argument is
            // true.
            val soldCntSpan = SpannableString(String.format("%,d", soldCnt))
            soldCntSpan.setSpan(
                AbsoluteSizeSpan(12, true), 0, soldCntSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val commaFontcolor = mSoldCountView.context.resources.getColor(R.color.main_color)
            soldCntSpan.setSpan(
                ForegroundColorSpan(commaFontcolor),
                0,
                soldCntSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mSoldCountView.append(soldCntSpan)
            mSoldCountView.append(mSoldCountView.context.getString(R.string.goods_sold_count))
        }
    }

    /**
     * Same binding steps as initCell(item). The only difference is that currentShipTo is forwarded
     * to setShipToFlag, which lets the caller supply the ship-to nation.
     */
    fun <T> initCell(item: T, currentShipTo: String?) {
        val result = item as SytadorSearchAPIResult
        mItemImage.setImage(result.getM4SImageUrl())
        mItemImage.initTag(result.isGlobal)
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mTitle.text = result.name
        } else {
            mTitle.text = result.gdNm
        }
        setShipAndRecommendCount(result)
        setPriceSetting(result)
        QShipToFlagUtils.setShipToFlag(context, mShipTag, result, currentShipTo, true)

        if (result.isPrimeToday == false && result.isQuickDelivery) {
            mQuickTag.setVisibility(View.VISIBLE)
        } else {
            mQuickTag.setVisibility(View.GONE)
        }
        if (!TextUtils.isEmpty(result.shipFromNationCode) &&
            !isFoodExpressDelivery(result.deliveryFlag)) {
            shipDivider.setVisibility(View.VISIBLE)
            mShipFrom.setVisibility(View.VISIBLE)
            mShipFrom.setText(result.shipFromNationCode)
        } else {
            shipDivider.setVisibility(View.GONE)
            mShipFrom.setVisibility(View.GONE)
        }

        mSoldCountView.text = ""
        val soldCnt = result.soldCnt
        if (soldCnt < 10) {
            val countMsg = SpannableString(
                mSoldCountView.context.resources
                    .getString(R.string.goods_new_arrival)
            )
            val countMsgFontcolor = Color.parseColor("#585858")
            countMsg.setSpan(
                ForegroundColorSpan(countMsgFontcolor), 0, countMsg.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mSoldCountView.append(countMsg)
        } else {
            val soldCntSpan = SpannableString(String.format("%,d", soldCnt))
            soldCntSpan.setSpan(
                AbsoluteSizeSpan(12, true), 0, soldCntSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val commaFontcolor = mSoldCountView.context.resources.getColor(R.color.main_color)
            soldCntSpan.setSpan(
                ForegroundColorSpan(commaFontcolor),
                0,
                soldCntSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mSoldCountView.append(soldCntSpan)
            mSoldCountView.append(mSoldCountView.context.getString(R.string.goods_sold_count))
        }
    }

    fun setVerticalAlign(enable: Boolean) {
        isVerticalAling = enable
    }

    private fun setPriceSetting(item: SytadorSearchAPIResult) {
        val sellPrice = PriceUtils.calculateSellPrice(
            context,
            item,
            PriceUtils.GoodsType.normal
        )
        val wholesaleDispType = item.wholesaleDispType

        // Retail price is made visible before the QB check. This ordering lets the unit text below
        // hide it again. It also undoes any GONE left on a recycled cell.
        mRetailPrice.visibility = View.VISIBLE
        mRetailPrice.setRetailPriceText(PriceUtils.calculateRetailPrice(context, item, PriceUtils.GoodsType.normal), sellPrice, isVerticalAling)
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mUnitItem.setUnitTextForQuuBe(item, sellPrice)
            // Under QB, a visible unit text replaces the retail price, so the two are never shown
            // together.
            if (mUnitItem.visibility == View.VISIBLE) {
                mRetailPrice.visibility = View.GONE
            }
        }
        // Sell price is set last and always runs, whatever the nation or unit text.
        mSellPrice.setSellPriceTextByDispType(sellPrice, item.isSoldOut,
            PriceUtils.isAuction(item), wholesaleDispType)
    }

    private fun setShipAndRecommendCount(item: SytadorSearchAPIResult) {
        val firstShipTo = AppUtils.getFirstShipToNation(context)
        // The comparison ignores case, so "all" and "All" also match, and a null first ship-to
        // nation does not match.
        if ("ALL".equals(firstShipTo, ignoreCase = true)) {
            AppUtils.getShippingFromNation(context, item.shipFromNationCode, "")
        }

        val recommendCnt = item.recommendCnt
        // A zero count uses INVISIBLE rather than GONE. The view keeps its space, so the cell
        // layout does not shift between items with and without recommends.
        if (recommendCnt == 0) {
            mRecommendCount.visibility = View.INVISIBLE
        } else {
            val formatter = String.format("%,d", recommendCnt)
            mRecommendCount.text = formatter
            mRecommendCount.visibility = View.VISIBLE
        }
        // star drawables are consecutive resources starting at this id
        mRatingImage.setImageResource(AppUtils.getGoodsAvgPointToStarCount(item.goodsAvgPoint) + R.drawable.star0)
    }

    /**
     * Rewrites the title through initTagText using result.name with empty strings and false flags,
     * whatever the service nation. This differs from initCell, which uses gdNm outside QB. Like
     * initCell, a non-SytadorSearchAPIResult item throws ClassCastException.
     */
    fun <T> setTextFlag(item: T) {
        val result = item as SytadorSearchAPIResult
        mTitle.initTagText("", "", result.name, false, false, result.wholesaleDispType)
    }

    /**
     * A null flag returns false. Any other value returns true only if it equals "FR" exactly, with
     * case sensitivity.
     */
    private fun isFoodExpressDelivery(flag: String?): Boolean {
        var isFoodExpress = false
        if (flag != null) {
            isFoodExpress = flag == "FR"
        }
        return isFoodExpress
    }

}
