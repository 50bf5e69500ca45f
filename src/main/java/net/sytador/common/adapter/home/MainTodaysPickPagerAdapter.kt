/*
 * Builds the pages of a pager of featured product cards: each page inflates a card, loads its
 * image, labels its deal kind from the item's basisType code, and fills in prices plus one
 * secondary line. instantiateItem maps basisType to a PriceUtils.GoodsType and a label, wires the
 * click, then calls discountValue or sellCountValue, followed by one of afterTimeValue,
 * afterSoldCnt or afterRemainCntValue. Every helper writes through the shared binding field, so it
 * must run inside the instantiateItem call that just set that field. Subclasses supply navigation
 * by implementing startWebDetailActivity and startDealActivity.
 */
package net.sytador.common.adapter.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemMainTodaysPickBinding
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.ViewPagerAdapter

/**
 * localContentsFilePath is handed unchanged to Qoo10GlideImageLoader.displayContentImage for every
 * page's image.
 */
abstract class MainTodaysPickPagerAdapter(context: Context, objects: List<AppMainApiResultItem>?, private val localContentsFilePath: String? = "") :
    ViewPagerAdapter<AppMainApiResultItem?>(context, objects) {
    /**
     * Reassigned on every instantiateItem, so it always points at the most recently inflated page;
     * the helpers find their views through it, not through their view parameter.
     */
    private lateinit var binding: ItemMainTodaysPickBinding

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast holds because instantiateItem returns binding.root as the page object.
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        binding = ItemMainTodaysPickBinding.inflate(LayoutInflater.from(container.context), container, false)
        val view = binding.root
        val item = getItem(position)
        // If getItem yields null, the freshly inflated card is still added and returned, with its
        // layout defaults left in place.
        item?.let {
            binding.todaysPickItemImg.setBackgroundColor(Color.parseColor("#ffffff"))
            // QB services get the loading_l placeholder; all others get loading_m.
            var loadingID: Int = R.drawable.loading_m
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                loadingID = R.drawable.loading_l
            }
            Qoo10GlideImageLoader.displayContentImage(context, localContentsFilePath,
                it.imageUrl, binding.todaysPickItemImg, ImageView.ScaleType.FIT_XY,
                CommApplication.getGlideDisplayImageOptions(loadingID))

            // A null basisType becomes "", which falls to the else branches: normal goods type,
            // the recommended label, and the sellCountValue path.
            val basisType = it.basisType ?: ""
            //1. 딜 타입 얻음
            val goodsType: PriceUtils.GoodsType?
            goodsType = when (basisType) {
                "DD" -> PriceUtils.GoodsType.dailydeal
                "PD" -> PriceUtils.GoodsType.dailydeal
                "TD" -> PriceUtils.GoodsType.timesale
                "GD" -> PriceUtils.GoodsType.timesale
                "TP" -> PriceUtils.GoodsType.timesale
                else -> PriceUtils.GoodsType.normal
            }
            //2. 상품 타입 명칭 변경
            binding.todaysPickItemDealType.text = when (basisType) {
                "DD" -> context.getString(R.string.menu_daily_deal)
                "PD" -> context.getString(R.string.menu_daily_deal)
                "TD" -> context.getString(R.string.menu_time_sale)
                "GD" -> context.getString(R.string.menu_time_sale)
                "TP" -> context.getString(R.string.menu_time_sale)
                "GB" -> context.getString(R.string.all_groupbuy_title)
                else -> context.getString(R.string.menu_recommended)
            }
            //3. 상세 화면 이동
            itemClickLaunchWeb(it, view, basisType)
            //4. 상품명 변경
            binding.todaysPickItemTitle.text = it.gdNm
            //5. 상품 가격 설정
            when (basisType) {
                "TD" -> {
                    // TD, GD and TP show a discount and a time-left line; DD and PD show a sold
                    // count; GB shows the remaining stock.
                    discountValue(it, view, basisType, goodsType)
                    afterTimeValue(it, view)
                }
                "GD" -> {
                    discountValue(it, view, basisType, goodsType)
                    afterTimeValue(it, view)
                }
                "TP" -> {
                    discountValue(it, view, basisType, goodsType)
                    afterTimeValue(it, view)
                }
                "DD" -> {
                    discountValue(it, view, basisType, goodsType)
                    afterSoldCnt(it, view)
                }
                "PD" -> {
                    discountValue(it, view, basisType, goodsType)
                    afterSoldCnt(it, view)
                }
                "GB" -> {
                    discountValue(it, view, basisType, goodsType)
                    afterRemainCntValue(it, view)
                }
                else -> {
                    // Unlisted types put a sold-count text in the discount slot and hide the
                    // secondary line.
                    sellCountValue(it, view, basisType, goodsType)
                    binding.todaysPickRemain.visibility = View.INVISIBLE
                }
            }
        }

        // The view is added before it is returned; destroyItem and isViewFromObject rely on that
        // same object.
        container.addView(view)

        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // With no items the pager still reports one page, so instantiateItem runs for position 0.
        var count = super.getCount()
        if (count == 0) {
            count = 1
        }
        return count
    }

    /**
     * Writes a sold-count text into the discount view instead of a percentage: soldCount 12 gives
     * "12" followed by goods_sold_count, while 9 or fewer gives the new-arrival string.
     */
    private fun sellCountValue(item: AppMainApiResultItem, view: View, itemType: String, goodsType: PriceUtils.GoodsType) {
        val sellPrice = PriceUtils.calculateSellPrice(context, item, goodsType)
        val retailPrice = if ("GB".equals(itemType, ignoreCase = true)) {
            PriceUtils.calculateRetailPriceInGroupBuy(context, item, goodsType)
        } else {
            PriceUtils.calculateRetailPrice(context, item, goodsType)
        }
        val soldCount = item.soldCount
        val countString: String = if (soldCount > 9) soldCount.toString() + context.getString(R.string.goods_sold_count) else context.getString(R.string.goods_new_arrival)
        binding.todaysPickDiscount.text = countString
        // For wholesale display type "P", the sell price is drawn with the display-type variant
        // and the retail price is cleared.
        if ("P".equals(item.wholesaleDisplayType, ignoreCase = true)) {
            binding.todaysPickSellPrice.setSellPriceTextByDispType(sellPrice, false, item.isAuction, item.wholesaleDisplayType)
            binding.todaysPickRetailPrice.text = ""
        } else {
            binding.todaysPickSellPrice.setSellPriceText(sellPrice, false, item.isAuction)
            binding.todaysPickRetailPrice.setRetailPriceText(retailPrice, sellPrice)
        }
    }

    /**
     * 할인율 형태
     * // 단품 할인 + 대량 구매 할인
     * Ex1) 만약 "itemType"이 일반 상품인 경우 40+35%
     * Ex2) 만약 "itemType"이 그룹바이 상품인 경우 40%
     * Ex3) "itemType"이 딜/타임세일 상품인 경우 QB의 경우에만 대량수량할인율 표시로직 적용
     */

    private fun discountValue(item: AppMainApiResultItem, view: View, itemType: String, goodsType: PriceUtils.GoodsType) {
        // Sell and retail prices depend on goodsType; group-buy items use the group-buy retail
        // calculation.
        val sellPrice = PriceUtils.calculateSellPrice(context, item, goodsType)
        val retailPrice = if ("GB".equals(itemType, ignoreCase = true)) {
            PriceUtils.calculateRetailPriceInGroupBuy(context, item, goodsType)
        } else {
            PriceUtils.calculateRetailPrice(context, item, goodsType)
        }
        val discountRate = PriceUtils.discountRate(retailPrice, sellPrice)
        val discountString: String
        discountString = if (discountRate > 0) {
            // On QB with a bulk rate, for example discountRate 40 and bulk 35: GB, PD and TP build
            // "40%+35", which becomes "40%+35% OFF"; other types show only "35", which becomes
            // "35% OFF".
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                val qbBulkItemRate = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                if (qbBulkItemRate > 0) {
                    when (itemType) {
                        "GB", "PD", "TP" -> {
                            "$discountRate%+$qbBulkItemRate"
                        }
                        else -> {
                            qbBulkItemRate.toString()
                        }
                    }
                } else {
                    discountRate.toString()
                }
            } else {
                // Outside QB the bulk rate is appended as "40+35" only when itemType is empty;
                // otherwise only the plain rate is shown.
                var sub = discountRate.toString()
                if (itemType.isEmpty()) {
                    val bulkItemRate = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                    if (bulkItemRate > 0) {
                        sub += "+$bulkItemRate"
                    }
                }
                sub
            }
        } else {
            // With no positive discount, only QB with a bulk rate above 0 gets a string; every
            // other case yields "".
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                val bulkItemRate = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                if (bulkItemRate > 0) bulkItemRate.toString() else ""
            } else ""
        }
        // An empty string leaves the discount view showing whatever the layout inflated with.
        if (discountString.isNotEmpty()) {
            binding.todaysPickDiscount.text = "$discountString% OFF"
        }

        // Display type "P" clears the discount text even if it was just set above.
        if ("P".equals(item.wholesaleDisplayType, ignoreCase = true)) {
            binding.todaysPickDiscount.text = ""
            binding.todaysPickSellPrice.setSellPriceTextByDispType(sellPrice, false, item.isAuction, item.wholesaleDisplayType)
            binding.todaysPickRetailPrice.setText("")
        } else {
            binding.todaysPickSellPrice.setSellPriceText(sellPrice, false, item.isAuction)
            binding.todaysPickRetailPrice.setRetailPriceText(retailPrice, sellPrice)
        }
    }

    /**
     * Shows the time left until displayEndDate, read in the device time zone, or hides the line
     * once that moment has passed.
     */
    private fun afterTimeValue(item: AppMainApiResultItem, view: View) {
        var timeValue: String
        val timeTextView = binding.todaysPickRemain
        val endTime = QDateUtil.getDateByDeviceDefaultTimeZone(item.displayEndDate)
        val currentTime = System.currentTimeMillis()
        val time = endTime - currentTime
        if (time > 0) {
            // The split below expects more than three ":"-separated fields when the first field is
            // days, and otherwise hours then minutes; whitespace is stripped first so that toInt
            // can parse each field.
            var remainTime = QDateUtil.getRemainingTimeMaxDay(":", time)
            //공백 제거
            remainTime = remainTime.replace("\\s".toRegex(), "")

            timeValue = ""
            val timeArr = remainTime.split(":")
            // Ten or more days leave timeValue empty. For example, fields "2" and "15" give the
            // hour text, a space, then the minute text.
            if (timeArr.size > 3) {
                val day = timeArr[0].toInt()
                if (day < 10) {
                    timeValue = String.format(context.getString(R.string.days_format), day)
                }
            } else {
                val hours = timeArr[0].toInt()
                val min = timeArr[1].toInt()
                // Zero hours and zero minutes also leave timeValue empty, so the template is shown
                // with nothing bold.
                if (hours > 0) {
                    timeValue += String.format(context.getString(R.string.hour), hours)
                }
                if (min > 0) {
                    timeValue += if (hours > 0) " " else ""
                    timeValue += String.format(context.getString(R.string.minute), min).replace("\\s".toRegex(), "")
                }
            }
            // The bold span covers the first match of timeValue within the formatted template.
            val timeText = String.format(context.getString(R.string.menu_lucky_price_time_left), timeValue)
            val spannableText = SpannableStringBuilder(timeText)
            if (timeValue.isNotEmpty()) {
                val timeIndex = timeText.indexOf(timeValue)
                if (timeIndex != -1) {
                    spannableText.setSpan(StyleSpan(Typeface.BOLD), timeIndex, timeIndex + timeValue.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            timeTextView.visibility = View.VISIBLE
            timeTextView.text = spannableText
        } else {
            timeTextView.visibility = View.INVISIBLE
        }
    }

    private fun afterRemainCntValue(item: AppMainApiResultItem, view: View) {
        // A null remainCnt counts as 0, which hides the line.
        val remainCnt = item.remainCnt?.toInt() ?: 0
        val timeTextView = binding.todaysPickRemain
        // Clears any compound drawables so that only the text is shown.
        timeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        if (remainCnt > 0) {
            val remainText = String.format(context.getString(R.string.items_count), remainCnt)
            if (remainText.isNotEmpty()) {
                val spannableText = SpannableStringBuilder(remainText)
                // Bolds the first match of the count's digits; if the formatted string renders the
                // number differently, indexOf returns -1 and no bold is applied.
                val timeIndex = remainText.indexOf(remainCnt.toString())
                if (timeIndex != -1) {
                    spannableText.setSpan(StyleSpan(Typeface.BOLD), timeIndex, timeIndex + remainCnt.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                timeTextView.visibility = View.VISIBLE
                timeTextView.text = spannableText
            } else {
                timeTextView.visibility = View.INVISIBLE
            }
        } else {
            timeTextView.visibility = View.INVISIBLE
        }
    }

    /**
     * Uses the same threshold of 10 as sellCountValue: below it the new-arrival text is shown,
     * otherwise the sold-count format with the number in bold.
     */
    private fun afterSoldCnt(item: AppMainApiResultItem, view: View) {
        val soldCount = item.soldCount
        val timeTextView = binding.todaysPickRemain
        timeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        if (soldCount < 10) {
            val msg = context.getString(R.string.goods_new_arrival)
            timeTextView.text = msg
        } else {
            val remainText = String.format(context.getString(R.string.list_goods_sold_count), soldCount)
            if (remainText.isNotEmpty()) {
                val soldIndex = remainText.indexOf(soldCount.toString())
                val spannableText = SpannableStringBuilder(remainText)
                if (soldIndex != -1) {
                    spannableText.setSpan(StyleSpan(Typeface.BOLD), soldIndex, soldIndex + soldCount.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                timeTextView.text = spannableText
            }
        }
        // The line is made visible in both branches, unlike the time and stock helpers.
        timeTextView.visibility = View.VISIBLE
    }

    /**
     * A click listener is set only when linkUrl is non-null; otherwise tapping the card does
     * nothing.
     */
    private fun itemClickLaunchWeb(item: AppMainApiResultItem, view: View, itemType: String) {
        item.linkUrl?.let { itemLinkUrl ->
            view.setOnClickListener {
                startWebDetailActivity(itemType, itemLinkUrl)
            }
        }
    }

    /**
     * Implemented by subclasses; it receives the raw basisType, which may be "", together with the
     * item's link.
     */
    abstract fun startWebDetailActivity(itemType: String, url: String?)

    abstract fun startDealActivity(itemType: String, itemNo: String?)
    /**
     * Sets a listener that opens the deal screen by gdNo; when gdNo is null, no listener is set.
     */
    private fun itemClickDealActivity(item: AppMainApiResultItem, view: View, itemType: String) {
        item.gdNo?.let { itemNo ->
            view.setOnClickListener { startDealActivity(itemType, itemNo) }
        }
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes the pager destroy and re-instantiate every page on
        // notifyDataSetChanged, so changed data is always rebound.
        return POSITION_NONE
    }

    /**
     * These constants hold the same codes that instantiateItem matches as string literals.
     */
    companion object {
        const val BASIS_TYPE_PD = "PD"
        const val BASIS_TYPE_DD = "DD"
        const val BASIS_TYPE_GB = "GB"
        const val BASIS_TYPE_TD = "TD"
        const val BASIS_TYPE_TP = "TP"
        const val BASIS_TYPE_GD = "GD"
    }
}
