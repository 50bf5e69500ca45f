/*
 * Renders one main-page deal section (time sale, group buy, daily deal or today's sale) as a
 * looping pager whose pages each hold a small grid of product cells that does not scroll. bind()
 * sets the title and countdown visibility, shows the tab indicator only when there is more than
 * one page, and passes the page lists to DealPagerAdapter. Each DealPagerViewHolder hands its list
 * to a DealAdapter, which inflates big or regular cells and fills them through DealItemHolder. The
 * section type, fixed at construction, decides the layout, the title, the column count and which
 * activity a tap opens. The time-sale countdown is driven on its own path, through bindTimeData,
 * startTimer and stopTimer.
 */
package net.sytador.common.shopping.main.holders

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

import java.text.DecimalFormat

import net.sytador.common.R
import net.sytador.common.databinding.ViewDealPagerItemBinding
import net.sytador.common.databinding.ViewMainDealBinding
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.shopping.activities.TodaysSaleActivity
import net.sytador.common.shopping.main.LoopPagerAdapter
import net.sytador.common.shopping.main.activities.DailyDealActivity
import net.sytador.common.shopping.main.activities.GroupBuyActivity
import net.sytador.common.shopping.main.activities.TimeSaleActivity
import net.sytador.common.shopping.main.holders.MainDealType.DAILYDEAL
import net.sytador.common.shopping.main.holders.MainDealType.GROUPBY
import net.sytador.common.shopping.main.holders.MainDealType.TIMESALE
import net.sytador.common.shopping.main.holders.MainDealType.TODAYSALE
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ItemSpaceDecoration
import net.sytador.common.utils.LoopTabLayoutMediator
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.MainTimeSaleCountDownView
import net.sytador.common.views.NestedScrollHost

class DealViewHolder(
    val binding: ViewMainDealBinding,
    val type: MainDealType
) : RecyclerView.ViewHolder(binding.root) {

    private val dealContainer: ConstraintLayout = binding.mainDealContainer
    private val dealTitle: AppCompatTextView = binding.mainDealTitle
    private val viewPager: ViewPager2 = binding.mainDealViewPager
    private val indicator: TabLayout = binding.mainDealPagerIndicator


    private val pagerAdapter: DealPagerAdapter = DealPagerAdapter()
    private val mainDealArea: NestedScrollHost = binding.mainDealNestedScrollHost
    /**
     * Last end time accepted by bindTimeData. It starts empty, so the first real end time always
     * compares as different.
     */
    private var endTime: String = ""
    /**
     * True when the latest bindTimeData call repeated the previous end time. It starts true and is
     * written only by setSameItem.
     */
    private var isSameItem: Boolean = true
    /**
     * Computed once from the constructor type. It is not re-read if the holder is reused.
     */
    private var isTodaySale = type == MainDealType.TODAYSALE

    /**
     * Resolved once per holder: the QB nation gets the box-sale title, and every other nation gets
     * the regular today's-deal title.
     */
    private val todaySaleTitle: Int =
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            R.string.todays_box_sale
        } else {
            R.string.todays_deal_title
        }

    init {
        viewPager.adapter = pagerAdapter

        // Links the indicator tabs to the looping pager. The tab callback is empty, so nothing is
        // set on each tab here.
        LoopTabLayoutMediator(indicator, viewPager) { _, _ -> }.attach()

        // Tapping the section container opens the full-list activity for this section type, with
        // no item number attached.
        dealContainer.setOnClickListener {
            val intent = when (type) {
                TIMESALE -> Intent(itemView.context, TimeSaleActivity::class.java)
                GROUPBY -> Intent(itemView.context, GroupBuyActivity::class.java)
                DAILYDEAL -> Intent(itemView.context, DailyDealActivity::class.java)
                TODAYSALE -> Intent(itemView.context, TodaysSaleActivity::class.java)
            }
            itemView.context.startActivity(intent)
        }
    }

    /**
     * Acts only when both times are non-blank; the start time is checked but not passed on.
     * setSameItem must run before endTime is overwritten so it compares against the previous
     * value. For example, a first call with "X" gives false (because endTime is ""), and a second
     * call with "X" gives true.
     */
    fun bindTimeData(timeSaleStartDt: String?, timeSaleEndDt: String?) {
        if (!timeSaleStartDt.isNullOrBlank() && !timeSaleEndDt.isNullOrBlank()) {
            setSameItem(timeSaleEndDt)

            binding.timeSaleCountDownView.setEndTime(timeSaleEndDt)
            endTime = timeSaleEndDt
        }
    }

    private fun setSameItem(time: String) {
        isSameItem = endTime == time
    }

    /**
     * Starts the countdown only while getExecuteHandler() reports false, so a call made while it
     * reports true does nothing.
     */
    fun startTimer() {
        if (isExecuteHandler().not()) {
            binding.timeSaleCountDownView.startTimer()
        }
    }

    fun stopTimer() {
        binding.timeSaleCountDownView.stopTimer()
    }

    fun setTimeSaleListener(mTimeSaleListener: MainTimeSaleCountDownView.requestTimeSaleApiListener) {
        binding.timeSaleCountDownView.setRequestTimeSaleApiListener(mTimeSaleListener)
    }

    private fun isExecuteHandler(): Boolean {
        return binding.timeSaleCountDownView.getExecuteHandler()
    }

    /**
     * Each inner list is one pager page. With 0 or 1 pages the indicator is GONE, so it takes no
     * space.
     */
    fun bind(list: List<List<AppMainApiResultItem>>) {
        setupTitle()

        indicator.visibility = if (list.size > 1) View.VISIBLE else View.GONE
        pagerAdapter.setData(list)
    }

    /**
     * Runs on every bind because the title depends only on type. The countdown view is shown only
     * for TIMESALE.
     */
    private fun setupTitle() {
        val titleStringId: Int = when (type) {
            TIMESALE -> R.string.menu_time_sale
            GROUPBY -> R.string.all_groupbuy_title
            DAILYDEAL -> R.string.menu_daily_deal
            TODAYSALE -> todaySaleTitle
        }

        dealTitle.setText(titleStringId)

        if (type == MainDealType.TIMESALE) {
            binding.timeSaleCountDownView.visibility = View.VISIBLE
        } else {
            binding.timeSaleCountDownView.visibility = View.GONE
        }
    }

    /**
     * Adapter for the product cells of a single pager page.
     */
    inner class DealAdapter : RecyclerView.Adapter<DealItemHolder>() {
        private var dealList: List<AppMainApiResultItem> = emptyList()

        fun setData(list: List<AppMainApiResultItem>) {
            // Kotlin == compares the lists element by element, so binding an equal list skips the
            // full refresh.
            if (dealList != list) {
                this.dealList = list
                notifyDataSetChanged() //TODO diffUtil 적용 고려하기
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealItemHolder {
            // The layout is picked from the first item's basis type, which exists because views
            // are created only when getItemCount() > 0. Sections other than TODAYSALE get the big
            // cell for "TD" or "GB" items, and TIMESALE always gets it. For example, a DAILYDEAL
            // page whose first item is "TD" uses the big cell, while a TODAYSALE page with "GB"
            // items uses the regular one.
            val view = if (type != TODAYSALE && (itemType == "TD" || itemType == "GB")) {
                LayoutInflater.from(parent.context).inflate(R.layout.view_main_deal_item_big, parent, false)
            } else if (type == TIMESALE) {
                LayoutInflater.from(parent.context).inflate(R.layout.view_main_deal_item_big, parent, false)
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.view_main_deal_item, parent, false)
            }
            return DealItemHolder(view)
        }

        override fun onBindViewHolder(holder: DealItemHolder, position: Int) {
            holder.bind(dealList[position])
        }

        override fun getItemCount(): Int {
            return dealList.size
        }

        /**
         * first { true } returns the first element and throws on an empty list. A null basisType
         * becomes "".
         */
        private val itemType get() = dealList.first { true }.basisType ?: ""
    }

    inner class DealItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: AppCompatImageView = itemView.findViewById(R.id.main_deal_item_image)
        private val discountRateView: TextView = itemView.findViewById(R.id.main_deal_item_discount_rate)
        private val title: TextView = itemView.findViewById(R.id.main_deal_item_title)
        private val priceView: CellItemTextView = itemView.findViewById(R.id.main_deal_item_price)

        /**
         * Filled in bind(); while it is empty, clicks are ignored.
         */
        private var itemNo: String = ""
        private var itemType: String = ""

        init {
            // Both branches attach the item number under "no_key". A today's-sale section always
            // opens TodaysSaleActivity; other sections choose by type.
            itemView.setOnClickListener {
                if (!TextUtils.isEmpty(itemNo)) {
                    if (isTodaySale) {
                        val intent = Intent(itemView.context, TodaysSaleActivity::class.java)
                        intent.putExtra("no_key", itemNo)
                        itemView.context.startActivity(intent)
                    } else {
                        val intent = when (type) {
                            TIMESALE -> Intent(itemView.context, TimeSaleActivity::class.java)
                            GROUPBY -> Intent(itemView.context, GroupBuyActivity::class.java)
                            DAILYDEAL -> Intent(itemView.context, DailyDealActivity::class.java)
                            else -> Intent(itemView.context, TodaysSaleActivity::class.java)
                        }
                        intent.putExtra("no_key", itemNo)
                        itemView.context.startActivity(intent)
                    }
                }

            }
        }

        /**
         * Maps the basis type to a price category: "DD" and "PD" become dailydeal, "TD" becomes
         * timesale, and anything else is normal. That category feeds both the sell-price and
         * retail-price calculations.
         */
        fun bind(item: AppMainApiResultItem) {
            Qoo10GlideImageLoader.displayImage(itemView.context, item.imageUrl, imageView,
                ImageView.ScaleType.FIT_CENTER)
            title.text = item.gdNm

            itemNo = item.gdNo ?: ""
            itemType = item.basisType ?: ""
            val dealGoodsType: PriceUtils.GoodsType = when (itemType) {
                "DD", "PD" -> PriceUtils.GoodsType.dailydeal
                "TD" -> PriceUtils.GoodsType.timesale
                else -> PriceUtils.GoodsType.normal
            }
            val sellPrice: Double = PriceUtils.calculateSellPrice(itemView.context, item, dealGoodsType)

            // Group-buy items take their retail price from the group-buy calculation. The label
            // branch below uses the same case-insensitive check.
            val orgPrice = if ("GB".equals(itemType, ignoreCase = true)) {
                PriceUtils.calculateRetailPriceInGroupBuy(itemView.context, item, dealGoodsType)
            } else {
                PriceUtils.calculateRetailPrice(itemView.context, item, dealGoodsType)
            }


            // Group-buy cells show sales instead of a discount. Counts above 9 are formatted with
            // grouping, so 1234 becomes "1,234 " followed by the sold-count text; counts of 0 to 9
            // show the new-arrival text.
            if ("GB".equals(itemType, ignoreCase = true)) {
                if (item.soldCount > 9) {
                    discountRateView.text = DecimalFormat("###,###").format(
                        item.soldCount) +
                        " " + itemView.context.getString(R.string.main_group_by_sold_count)
                } else {
                    discountRateView.text = itemView.context.getString(R.string.main_group_by_new_arrival)
                }
            } else {
                //할인율, 대량구매할인율 표시 영역
                val discountRate = PriceUtils.discountRate(orgPrice, sellPrice)

                //Global QB일때는 베이스 타입이 있으면(타임세일, 프라임, 데일리딜, 오늘의 상품 - 할인율 + 대량구매할인율로 표시)
                if (discountRate > 0) {
                    // For the QB nation with a bulk rate above 0, "TD", "PD", "DD" and "GB" items
                    // show both rates, so 20 and 5 give "20%+5% OFF". Other types show only the
                    // bulk rate, as "5% OFF". With no bulk rate the label is "20% OFF". The text
                    // is cleared before each append because the cell is reused.
                    discountRateView.visibility = View.VISIBLE
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        val bulkSaleDiscountRate = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                        if (bulkSaleDiscountRate > 0) {
                            if (itemType == "TD" || itemType == "PD" || itemType == "DD" || itemType == "GB") {
                                discountRateView.text = ""
                                discountRateView.append("$discountRate%+$bulkSaleDiscountRate% OFF")
                            } else {
                                discountRateView.text = ""
                                discountRateView.append("$bulkSaleDiscountRate% OFF")
                            }
                        } else {
                            discountRateView.text = ""
                            discountRateView.append("$discountRate% OFF")
                        }
                    } else {
                        // Outside QB the bulk rate is added only when the basis type is empty. For
                        // example, 20 and 5 give "20%+5% OFF", while a typed item gives "20% OFF".
                        discountRateView.text = ""
                        discountRateView.append("$discountRate%")
                        if (itemType.isEmpty()) {
                            val bulkSaleDiscountRate = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                            if (bulkSaleDiscountRate > 0) {
                                discountRateView.append("+")
                                discountRateView.append("$bulkSaleDiscountRate%")
                            }
                        }
                        discountRateView.append(" ")
                        discountRateView.append("OFF")
                    }
                } else if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    // With no positive discount, QB still shows a bulk-only label such as "5%
                    // OFF". Otherwise the label is INVISIBLE, so it keeps its space in the layout.
                    val bulkSaleDiscountRate = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                    if (bulkSaleDiscountRate > 0) {
                        discountRateView.visibility = View.VISIBLE
                        discountRateView.text = ""
                        discountRateView.append("$bulkSaleDiscountRate% OFF")
                    } else {
                        discountRateView.visibility = View.INVISIBLE
                    }
                } else {
                    discountRateView.visibility = View.INVISIBLE
                }
            }

            // Wholesale display type "P" uses the display-type price text and hides the discount
            // label, whatever the branches above set.
            if ("P".equals(item.wholesaleDisplayType, ignoreCase = true)) {
                priceView.setSellPriceTextByDispType(sellPrice, false, item.isAuction, item.wholesaleDisplayType)
                discountRateView.visibility = View.INVISIBLE
            } else {
                priceView.setSellPriceText(sellPrice, false, item.isAuction)
            }
        }
    }

    /**
     * Bridges the Any-typed loop-adapter callbacks to the typed methods below through unchecked
     * casts. Every page item must therefore be a List<AppMainApiResultItem>.
     */
    inner class DealPagerAdapter : LoopPagerAdapter<Any, RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, o: Any) {
            onBindViewHolder(holder as DealPagerViewHolder, o as List<AppMainApiResultItem>)
        }

        override fun onPagerBindViewHolder(holder: RecyclerView.ViewHolder, o: Any, i: Int) {
            onPagerBindViewHolder(holder as DealPagerViewHolder, o as List<AppMainApiResultItem>, i)
        }

        override fun onCreateLoopViewHolder(parent: ViewGroup, viewType: Int): DealPagerViewHolder {
            val binding = ViewDealPagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            // Passes the outer section type, so every page grid is laid out for this section.
            return DealPagerViewHolder(binding, type)
        }

        fun onBindViewHolder(holder: DealPagerViewHolder, item: List<AppMainApiResultItem>) {
            holder.bind(item)
        }

        fun onPagerBindViewHolder(holder: DealPagerViewHolder, item: List<AppMainApiResultItem>, position: Int) {
            //empty
        }
    }

    /**
     * One pager page. Its grid shape is fixed at creation from type and is not changed on
     * rebinding.
     */
    inner class DealPagerViewHolder(
        binding: ViewDealPagerItemBinding,
        type: MainDealType
    ) : RecyclerView.ViewHolder(binding.root) {
        private val adapter: DealAdapter = DealAdapter()

        init {
            if (type == TIMESALE || type == GROUPBY) {
                // TIMESALE and GROUPBY use a 2-by-2 grid. checkLayoutParams resizes every child to
                // half the grid height minus 15dp and half its width minus 5dp, then returns true
                // to accept the params. For example, a 400px-wide grid where 5dp is 10px gives
                // 190px-wide cells. Scrolling is disabled in both directions.
                binding.dealPagerItemListView.layoutManager = object : GridLayoutManager(itemView.context, 2, RecyclerView.VERTICAL, false) {
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                        lp?.apply { height = (getHeight() / 2 - DisplayUtils.dpToPixel(15f)) }
                        lp?.apply { width = (getWidth() / 2 - DisplayUtils.dpToPixel(5f)) }
                        return true
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                binding.dealPagerItemListView.addItemDecoration(ItemSpaceDecoration(DisplayUtils.dpToPixel(5f), 2, 2))
            } else {
                // Other sections use 3 columns, each a third of the grid width minus 6dp. The
                // child height is left as inflated, and scrolling is disabled in both directions.
                binding.dealPagerItemListView.layoutManager = object : GridLayoutManager(itemView.context, 3, RecyclerView.VERTICAL, false) {
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                        lp?.apply { width = (getWidth() / 3 - DisplayUtils.dpToPixel(6f)) }
                        return true
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                binding.dealPagerItemListView.addItemDecoration(ItemSpaceDecoration(DisplayUtils.dpToPixel(3f), 3, 3))
            }

            binding.dealPagerItemListView.adapter = adapter
        }

        /**
         * Delegates to DealAdapter.setData, which skips the refresh when the list is equal.
         */
        fun bind(list: List<AppMainApiResultItem>) {
            adapter.setData(list)
        }
    }
}
