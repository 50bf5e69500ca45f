/*
 * Shows a horizontal strip of time-sale deals inside the search results, with a header that opens
 * TodaysSaleActivity. bind passes the deal list to an inner adapter. Each of the adapter's item
 * holders loads the image and picks a selling price and a previous price from the deal's basis
 * type and bulk discount rate. The holder then draws the price and a discount badge. Tapping an
 * item opens its link URL when one is present.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemSearchTimesaleBinding
import net.sytador.common.databinding.ViewSearchTimesaleBinding
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.shopping.activities.TodaysSaleActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType

class SearchTimeSaleViewHolder(val binding: ViewSearchTimesaleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The adapter is declared lazy, but the init block reads it, so it is built while the holder
     * is constructed and uses the holder's context.
     */
    private val adapter: SearchTimeSaleAdapter by lazy {
        SearchTimeSaleAdapter(itemView.context)
    }

    init {
        binding.searchTimesaleLayout.setOnClickListener {
            itemView.context.startActivity(Intent(itemView.context, TodaysSaleActivity::class.java))
        }
        binding.searchTimesaleRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.searchTimesaleRecyclerView.adapter = adapter
    }

    /**
     * Can be called again and again; each call replaces the adapter's whole list.
     */
    fun bind(list: List<MobileAppDealItem>) {
        adapter.setData(list)
    }


    private inner class SearchTimeSaleAdapter(private val context: Context) :
        RecyclerView.Adapter<SearchTimeSaleAdapter.SearchTimeSaleItemViewHolder>() {

        /**
         * Stays null until setData runs, and getItemCount reports 0 while it is null.
         */
        private var timeSaleItems: List<MobileAppDealItem>? = null

        fun setData(list: List<MobileAppDealItem>) {
            this.timeSaleItems = list

            // Every setData call redraws all items; there is no diffing.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTimeSaleItemViewHolder {
            val searchTimeSaleItemViewHolder = SearchTimeSaleItemViewHolder(
                ItemSearchTimesaleBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
            // Both views are sized with the same 0.38 factor; the last flag is false for the
            // container and true for the image.
            AppUtils.setViewSizeByWidthPercent(context, 0.38f, searchTimeSaleItemViewHolder.binding.searchTsContainer, false)
            AppUtils.setViewSizeByWidthPercent(context, 0.38f, searchTimeSaleItemViewHolder.binding.searchTsItemImage, true)
            return searchTimeSaleItemViewHolder
        }

        override fun getItemCount(): Int {
            return timeSaleItems?.size ?: 0
        }

        override fun onBindViewHolder(holder: SearchTimeSaleItemViewHolder, position: Int) {
            // The non-null assertion holds because getItemCount returns 0 until setData stores a
            // list.
            holder.bind(timeSaleItems!![position])
        }

        inner class SearchTimeSaleItemViewHolder(val binding: ItemSearchTimesaleBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: MobileAppDealItem) {
                Qoo10GlideImageLoader.displayImage(
                    context,
                    item.m4ImageUrl, binding.searchTsItemImage,
                    ImageView.ScaleType.FIT_CENTER,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s)
                )

                binding.searchTsItemTitle.text = item.gdNm

                val wholeSaleDispType = item.wholesaleDispType
                var sellPrice: Double
                val bulkSaleDiscountRate = item.bulkSaleDiscountRate
                // Chooses the selling price type. GB items and items with a positive bulk rate use
                // normal. Other TD items use timesale, and everything else uses dailydeal. For
                // example, basisType "td" with rate "0" gives timesale, because the comparison
                // ignores case.
                sellPrice = if (!"GB".equals(item.basisType, ignoreCase = true)) {
                    if (!TextUtils.isEmpty(bulkSaleDiscountRate)
                        && bulkSaleDiscountRate!!.toInt() > 0
                    ) {
                        PriceUtils.calculateSellPrice(
                            context,
                            item,
                            PriceUtils.GoodsType.normal
                        )
                    } else {
                        if ("TD".equals(item.basisType, ignoreCase = true)) {
                            PriceUtils.calculateSellPrice(
                                context,
                                item,
                                PriceUtils.GoodsType.timesale
                            )
                        } else {
                            PriceUtils.calculateSellPrice(
                                context,
                                item,
                                PriceUtils.GoodsType.dailydeal
                            )
                        }
                    }
                } else {
                    PriceUtils.calculateSellPrice(
                        context,
                        item,
                        PriceUtils.GoodsType.normal
                    )
                }

                var prevPrice: Double
                // Checks the bulk rate first, then GB, then TD, then everything else. So a GB item
                // with a positive bulk rate gets the bundle-sale retail price as its previous
                // price, while its selling price came from the normal branch.
                prevPrice = if (!TextUtils.isEmpty(bulkSaleDiscountRate) && bulkSaleDiscountRate!!.toInt() > 0) {
                    PriceUtils.calculateRetailPriceInBundleSale(
                        itemView.context,
                        item,
                        PriceUtils.GoodsType.normal
                    )
                } else if ("GB".equals(item.basisType, ignoreCase = true)) {
                    PriceUtils.calculateRetailPriceInGroupBuy(
                        itemView.context,
                        item,
                        PriceUtils.GoodsType.normal
                    )
                } else if ("TD".equals(item.basisType, ignoreCase = true)) {
                    PriceUtils.calculateRetailPrice(
                        itemView.context,
                        item,
                        PriceUtils.GoodsType.timesale
                    )
                } else {
                    PriceUtils.calculateRetailPrice(
                        itemView.context,
                        item,
                        PriceUtils.GoodsType.dailydeal
                    )
                }

                // For the QB nation, the wholesale display type also controls how the selling
                // price is drawn.
                if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    binding.searchTsItemPrice.setSellPriceTextByDispType(
                        sellPrice,
                        item.isSoldOut,
                        false,
                        wholeSaleDispType
                    )
                } else {
                    binding.searchTsItemPrice.setSellPriceText(
                        sellPrice,
                        item.isSoldOut,
                        false
                    )
                }

                // For QB with display type P, the badge is always hidden. INVISIBLE, unlike GONE,
                // keeps the space the badge takes up.
                if (ServiceNationType.containsTargetNation(ServiceNationType.QB) && "P".equals(wholeSaleDispType, ignoreCase = true)) {
                    binding.searchTsDiscountRate.visibility = View.INVISIBLE
                } else {
                    // Example badge text: a discount of 30 with bulk rate "5" reads "30% + 5%↓";
                    // with no positive bulk rate it reads "30%↓".
                    val discountRate = PriceUtils.discountRate(prevPrice, sellPrice)
                    if (discountRate > 0) {
                        binding.searchTsDiscountRate.visibility = View.VISIBLE
                        val strPercent = StringBuilder()
                        strPercent.append(discountRate)
                        if (!TextUtils.isEmpty(bulkSaleDiscountRate)) {
                            if (bulkSaleDiscountRate!!.toInt() > 0) {
                                strPercent.append("% + ").append(bulkSaleDiscountRate)
                            }
                        }
                        strPercent.append("%↓")
                        binding.searchTsDiscountRate.text = strPercent
                    } else {
                        // With no price discount, only a positive bulk rate is shown, so "10"
                        // gives "10%↓"; otherwise the badge is hidden.
                        if (!TextUtils.isEmpty(bulkSaleDiscountRate)) {
                            if (bulkSaleDiscountRate!!.toInt() > 0) {
                                binding.searchTsDiscountRate.visibility = View.VISIBLE
                                binding.searchTsDiscountRate.text = bulkSaleDiscountRate
                                binding.searchTsDiscountRate.append("%↓")
                            } else {
                                binding.searchTsDiscountRate.visibility = View.INVISIBLE
                            }
                        } else {
                            binding.searchTsDiscountRate.visibility = View.INVISIBLE
                        }
                    }
                }

                // A new listener is set on every bind and replaces the old one, so a recycled
                // holder opens the current item's link.
                binding.rootLayout.setOnClickListener {
                    if (!TextUtils.isEmpty(item.linkUrl)) {
                        AppUtils.startActivityWithUrl(itemView.context, item.linkUrl)
                    }
                }
            }
        }

    }

}
