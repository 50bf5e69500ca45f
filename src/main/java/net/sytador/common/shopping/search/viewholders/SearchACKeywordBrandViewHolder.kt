/*
 * Binds one brand row of the keyword autocomplete list: a logo, a title and an official-brand
 * icon. The row keeps the brand's connect URL, and a click passes it to moveToBrandShop, which
 * subclasses implement. Clicks do nothing until bind has stored a non-empty URL.
 */
package net.sytador.common.shopping.search.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.ACKeywordBrandResult
import net.sytador.common.utils.Qoo10GlideImageLoader

abstract class SearchACKeywordBrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val brandLogo: ImageView = itemView.findViewById(R.id.search_ackeyword_brand_image)
    private val brandTittle: TextView = itemView.findViewById(R.id.search_ackeyword_title)
    /**
     * Starts empty, and bind replaces it with the brand's connect URL.
     */
    private var url: String = ""

    init {
        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(url)) {
                moveToBrandShop(url)
            }
        }
    }

    abstract fun moveToBrandShop(url: String)


    fun bind(brandData: ACKeywordBrandResult?) {
        // A null result returns early, leaving the previous logo, title and URL unchanged.
        if (brandData == null) return

        // An empty image URL skips loading, so the logo view is left as it was.
        if (!TextUtils.isEmpty(brandData.imageUrl)) {
            Qoo10GlideImageLoader.displayImage(itemView.context, brandData.imageUrl, brandLogo)
        }

        // The brand name is used when it is present; otherwise the row falls back to the result's
        // title.
        brandTittle.text =
            if (!TextUtils.isEmpty(brandData.brandName)) brandData.brandName else brandData.title

        setOfficialIcon(brandData.isOfficialBrand())

        url = brandData.connectUrl
    }


    private fun setOfficialIcon(isOfficial: Boolean) {
        if (isOfficial) {
            // The icon is drawn on the left side of the title; passing zeros clears any icon left
            // from an earlier bind.
            brandTittle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_official, 0, 0, 0)
        } else {
            brandTittle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
}
