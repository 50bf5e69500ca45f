/*
 * Fills the header row of a shop result with one seller's data. bind pushes the record into the
 * layout binding, loads the shop image, converts the credit points to a star rating, and then
 * shows or hides the coupon, address, distance and item count parts one by one. Each part sets its
 * views to VISIBLE or GONE on every call, so a reused holder keeps nothing from the seller it
 * showed before.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ViewDealsTabHeaderBinding
import net.sytador.common.jsonentity.SellerShopInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class ShopsTabHeaderViewHolder(private val binding: ViewDealsTabHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    private val mContext: Context = binding.root.context

    fun bind(data: SellerShopInfo) {
        binding.data = data

        Qoo10GlideImageLoader.displayImage(mContext, data.getDealerShopImageUrl(), binding.sellerIcon, ImageView.ScaleType.FIT_XY,
                CommApplication.getGlideDisplayImageOptions(R.drawable.qoo10_seller_img))

        // The credit points are converted to a star value before they reach the rating bar.
        binding.sellerRatingBar.rating = AppUtils.convertCreditToStarRating(data.getCreditPoint()).toFloat()

        // The coupon shows only when one of the two coupon flags is set and a cost unit exists; in
        // every other case it is hidden.
        if (data.isCouponYN || data.isShopCouponEventYn) {
            if (!TextUtils.isEmpty(data.getShopCostUnit())) {
                binding.sellerCoupon.visibility = VISIBLE
                binding.sellerCoupon.text = AppUtils.parseCouponCost(data)
            } else {
                binding.sellerCoupon.visibility = GONE
            }
        } else {
            binding.sellerCoupon.visibility = GONE
        }

        // With no short address the divider, nation and distance are hidden together, even when a
        // distance flag is present.
        if (!TextUtils.isEmpty(data.getSimpleAddr())) {
            binding.sellerDivider1.visibility = VISIBLE
            binding.sellerNation.visibility = VISIBLE
            binding.sellerNation.text = data.getSimpleAddr()

            if (data.getShopDisplayFlag() != null) {
                if (data.getShopDisplayFlag().isNotEmpty()) {
                    binding.sellerDistance.visibility = VISIBLE
                    // The flag is wrapped in brackets, so "X" is shown as "(X)".
                    binding.sellerDistance.text = "(" + data.getShopDisplayFlag() + ")"
                } else {
                    binding.sellerDistance.visibility = GONE
                }
            } else {
                binding.sellerDistance.visibility = GONE
            }

        } else {
            binding.sellerDivider1.visibility = GONE
            binding.sellerNation.visibility = GONE
            binding.sellerDistance.visibility = GONE
        }

        // The text is cleared first, so a zero count never leaves the previous seller's text
        // behind.
        binding.sellerItems.text = ""
        if (data.getSellingItemCount() > 0) {
            binding.sellerDivider2.visibility = VISIBLE
            binding.sellerItems.visibility = VISIBLE

            var itemCount = mContext.resources.getString(R.string.items_count)
            itemCount = String.format(itemCount, data.getSellingItemCount())
            val itemSpannableString = SpannableString(itemCount)
            val itemColor = itemView.context.resources.getColor(R.color.theme_color_q10_qb)
            val colorSpan = ForegroundColorSpan(itemColor)
            val numberSt = String.format("%,d", data.getSellingItemCount())
            // Colors as many leading characters as the grouped number has: 1234 gives "1,234",
            // which colors the first five characters. This matches the number only when the format
            // string starts with it.
            itemSpannableString.setSpan(colorSpan, 0, numberSt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.sellerItems.text = itemSpannableString

        } else {
            binding.sellerDivider2.visibility = GONE
            binding.sellerItems.visibility = GONE
        }

        // A tap opens the seller's brand store domain.
        binding.sellerRootLayout.setOnClickListener { view -> AppUtils.startActivityWithUrl(mContext, data.getBrandQstoreDomain()) }
    }
}
