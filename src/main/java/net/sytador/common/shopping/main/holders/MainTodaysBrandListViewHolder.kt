/*
 * Rebuilds one LinearLayout of brand groups from a list of TodaysBrand. Each group gets a freshly
 * inflated title view and its own horizontal RecyclerView, backed by a new BrandItemAdapter over
 * that group's items. BrandItemHolder fills each item cell and owns its wish button. It reads the
 * wish state from WishDataHelper both when it binds and when it is tapped, and switches the icon
 * only when WishItemApiUtils calls back. The outer bind can run on every bind of the row, because
 * it decides itself whether anything needs rebuilding.
 */
package net.sytador.common.shopping.main.holders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemMainTodaysBrandBinding
import net.sytador.common.databinding.ViewMainTodaysBrandBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.TodaysBrand
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.utils.WishItemApiUtils

/**
 * Home row of today's brands: for each brand group a title (opening the group's page) and a
 * horizontal list of its items with price and wish button. The rows are rebuilt when reload is
 * asked or another list is bound.
 */
class MainTodaysBrandListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val listLayout: LinearLayout = itemView.findViewById(R.id.todays_brand_list_layout)
    /**
     * The list last built, compared by reference in bind; null until the first bind.
     */
    private var boundList: List<TodaysBrand>? = null

    fun bind(list: List<TodaysBrand>?, reload: Boolean) {
        // === is reference identity, so the same list instance is skipped. A new list with equal
        // contents is still rebuilt, and reload forces a rebuild either way.
        if (!reload && boundList === list) return
        boundList = list
        // Old group views are dropped first; without this every rebind would append a second copy
        // of each group.
        listLayout.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        list?.forEach { brand ->
            val brandBinding = ViewMainTodaysBrandBinding.inflate(inflater, listLayout, false)
            brandBinding.todaysBrandTitle.text = brand.groupTitle
            brandBinding.todaysBrandLayout.setOnClickListener {
                // An empty or null groupURL makes the tap do nothing.
                if (!TextUtils.isEmpty(brand.groupURL)) AppUtils.startActivityWithUrl(itemView.context, brand.groupURL)
            }
            brandBinding.todaysBrandRecyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // A group without items still gets its title and an empty horizontal list.
            brandBinding.todaysBrandRecyclerView.adapter = BrandItemAdapter(brand.itemList ?: emptyList<SytadorSearchAPIResult>())
            listLayout.addView(brandBinding.root)
        }
    }

    private class BrandItemAdapter(private val items: List<SytadorSearchAPIResult>) : RecyclerView.Adapter<BrandItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandItemHolder =
                BrandItemHolder(ItemMainTodaysBrandBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BrandItemHolder, position: Int) = holder.bind(items[position])

        override fun getItemCount(): Int = items.size
    }

    private class BrandItemHolder(private val binding: ItemMainTodaysBrandBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SytadorSearchAPIResult) {
            val context = itemView.context
            // The items carry no brand logo, only the brand name.
            binding.mainBrandLogoImg.visibility = View.GONE
            binding.mainBrandNameTextview.text = item.brandName
            Qoo10GlideImageLoader.displayImage(context, item.m4SImageUrl, binding.mainStImg,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))
            binding.mainStItemTitle.text = item.gdNm
            binding.mainStItemPrice.setSellPriceText(PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.normal), item.isSoldOut, false)
            itemView.setOnClickListener {
                if (!TextUtils.isEmpty(item.linkUrl)) AppUtils.startActivityWithUrl(context, item.linkUrl)
            }
            // The icon is set on every bind from the stored wish state, so a recycled cell does
            // not keep the icon of the item it showed before.
            setWishIcon(WishDataHelper.getInstance(context).isWishItem(item.gdNo, item.auctionNo.toString()))
            binding.mainStWish.setOnClickListener {
                // The state is read again at tap time rather than taken from bind, so the current
                // state is what goes into the request.
                val isWish = WishDataHelper.getInstance(context).isWishItem(item.gdNo, item.auctionNo.toString())
                object : WishItemApiUtils() {
                    // The icon changes only when a callback reports the result, not on the tap
                    // itself.
                    override fun onAddWishItem() = setWishIcon(true)
                    override fun onRemoveWishItem() = setWishIcon(false)
                }.requestAddOrRemoveWishItem(context, isWish, item)
            }
        }

        private fun setWishIcon(isWish: Boolean) {
            binding.mainStWish.background = itemView.context.getDrawable(if (isWish) R.drawable.wishicon_s else R.drawable.wishicon_h)
        }
    }
}
