/*
 * Shows a header and a sideways row of deal items inside a search result list. The holder builds
 * its inner adapter once and attaches it to the row in init; bind only hands a new list to that
 * adapter. Each item holder loads the image and title, picks a price mode from the item's
 * basisType, and derives a discount label from the retail and sell prices. Tapping the header
 * opens TodaysSaleActivity, and tapping an item opens its linkUrl when that is not empty.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemCategorySearchTodaysDealBinding
import net.sytador.common.databinding.ViewCategorySearchTodaysDealBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.activities.TodaysSaleActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType

class SearchTodaysDealViewHolder(val binding: ViewCategorySearchTodaysDealBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created lazily from the holder's context. Its first access is the adapter assignment in
     * init, so the row and bind share this one instance.
     */
    private val adapter: SearchTimeSaleAdapter by lazy { SearchTimeSaleAdapter(itemView.context) }

    init {
        // The header image depends on whether ServiceNationType.QB is a target nation, and it is
        // chosen once per holder rather than on each bind.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            binding.searchTimesaleImage.setImageResource(R.drawable.ic_title_deal)
        } else {
            binding.searchTimesaleImage.setImageResource(R.drawable.ic_todaysdeal)
        }
        binding.searchTimesaleLayout.setOnClickListener {
            val intent = Intent(itemView.context, TodaysSaleActivity::class.java)
            itemView.context.startActivity(intent)
        }
        // Items scroll sideways in a single row, in list order.
        binding.searchTimesaleRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.searchTimesaleRecyclerView.adapter = adapter
    }

    fun bind(list: List<SytadorSearchAPIResult>) {
        adapter.setData(list)
    }

    private inner class SearchTimeSaleAdapter(val context: Context) : RecyclerView.Adapter<SearchTimeSaleAdapter.SearchTimeSaleItemViewHolder>() {
        /**
         * Null until setData runs, so getItemCount reports 0 and no item is bound before the first
         * list arrives.
         */
        private var timeSaleItems: List<SytadorSearchAPIResult>? = null

        fun setData(list: List<SytadorSearchAPIResult>) {
            timeSaleItems = list
            // The whole list is replaced, so every visible item is rebound rather than compared
            // with the old list.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, position: Int): SearchTimeSaleItemViewHolder {
            val binding = ItemCategorySearchTodaysDealBinding.inflate(LayoutInflater.from(context), parent, false)
            // The container and the image are both sized through AppUtils with the same 0.38 width
            // fraction, once per created view rather than on each bind.
            AppUtils.setViewSizeByWidthPercent(context, 0.38f, binding.searchTsContainer, false)
            AppUtils.setViewSizeByWidthPercent(context, 0.38f, binding.searchTsItemImage, true)
            return SearchTimeSaleItemViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return timeSaleItems?.size ?: 0
        }

        override fun onBindViewHolder(holder: SearchTimeSaleItemViewHolder, position: Int) {
            holder.bind(timeSaleItems!![position])
        }

        inner class SearchTimeSaleItemViewHolder(val binding: ItemCategorySearchTodaysDealBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: SytadorSearchAPIResult) {
                Qoo10GlideImageLoader.displayImage(context, item.m4SImageUrl, binding.searchTsItemImage, CommApplication.getGlideDisplayImageOptions(0))
                binding.searchTsItemTitle.text = item.gdNm

                val wholesaleDispType = item.getWholesaleDispType()
                var price: Double = 0.0
                var retailPrice: Double = 0.0
                // basisType is compared ignoring case. "PD" uses the daily deal prices, "TD" the
                // time sale prices, and any other value the normal sell price with the group buy
                // retail price.
                if ("PD".equals(item.basisType, ignoreCase = true)) {
                    price = PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.dailydeal)
                    retailPrice = PriceUtils.calculateRetailPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
                } else if ("TD".equals(item.basisType, ignoreCase = true)) {
                    price = PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.timesale)
                    retailPrice = PriceUtils.calculateRetailPrice(itemView.context, item, PriceUtils.GoodsType.timesale)
                } else {
                    price = PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.normal)
                    retailPrice = PriceUtils.calculateRetailPriceInGroupBuy(itemView.context, item, PriceUtils.GoodsType.normal)
                }
                binding.searchTsItemPrice.setSellPriceTextByDispType(price, item.isSoldOut, false, wholesaleDispType)
                // A wholesale display type of "P" never shows a discount. INVISIBLE rather than
                // GONE keeps the label's space, so the item layout does not shift.
                if ("P".equals(wholesaleDispType, ignoreCase = true)) {
                    binding.searchTsDiscountRate.visibility = View.INVISIBLE
                } else {
                    val discount = PriceUtils.discountRate(retailPrice, price)
                    // For a discount of 30 the label reads "30%↓", and a discount of 0 or below
                    // hides the label.
                    if (discount > 0) {
                        binding.searchTsDiscountRate.visibility = View.VISIBLE
                        binding.searchTsDiscountRate.text = discount.toString()
                        binding.searchTsDiscountRate.append("%\u2193")
                    } else {
                        binding.searchTsDiscountRate.visibility = View.INVISIBLE
                    }
                }
                // The listener is set on every bind, so a recycled view opens the current item's
                // link. An empty linkUrl makes the tap do nothing.
                binding.rootLayout.setOnClickListener {
                    if (!TextUtils.isEmpty(item.linkUrl)) {
                        AppUtils.startActivityWithUrl(itemView.context, item.linkUrl)
                    }
                }
            }
        }
    }
}
