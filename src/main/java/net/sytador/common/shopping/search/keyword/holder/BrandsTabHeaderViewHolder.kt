/*
 * Fills the brands tab header from a BrandAvenueInfo. The binding gets the data object, the logo
 * loads with a default brand drawable, the official badge and its divider show or hide together,
 * and the item count is shown with its number tinted. Every view is set again on each bind, so a
 * recycled holder keeps nothing from its last brand.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ViewBrandsTabHeaderBinding
import net.sytador.common.jsonentity.BrandAvenueInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class BrandsTabHeaderViewHolder(private val binding: ViewBrandsTabHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    private val mContext: Context = binding.root.context

    fun bind(data: BrandAvenueInfo) {
        binding.data = data

        // 이미지 처리.
        Qoo10GlideImageLoader.displayImageDefaultScale(mContext, data.brandLogoImg, binding.brandIcon,
                CommApplication.getGlideDisplayImageOptions(R.drawable.search_branddefault))

        // 공식 브랜드 처리.
        if (data.isOfficialBrand) {
            binding.apply {
                brandOfficialLayout.visibility = View.VISIBLE
                brandDivider.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                brandOfficialLayout.visibility = View.GONE
                brandDivider.visibility = View.GONE
            }
        }

        // 브랜드 아이템.
        binding.brandItems.text = ""
        // A count of zero or below leaves the label at the empty text set just above.
        if (data.brandItemCount > 0) {
            val itemsCntStr = mContext.resources.getString(R.string.items_count)
            val itemsCnt = String.format(itemsCntStr, data.brandItemCount)
            val stringBuilder = SpannableString(itemsCnt)
            val colorSpan = ForegroundColorSpan(itemView.context.resources.getColor(R.color.theme_color_q10_qb))
            // The span covers as many characters as the grouped count has. For example, 1234
            // formats to "1,234" and tints the first 5 characters, so the items_count string has
            // to begin with the number.
            stringBuilder.setSpan(colorSpan, 0, String.format("%,d", data.brandItemCount).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.brandItems.text = stringBuilder
        }

        // 브랜드 클릭.
        binding.sellerRootLayout.setOnClickListener {
            AppUtils.startActivityWithUrl(mContext, data.brandUrl)
        }
    }
}
