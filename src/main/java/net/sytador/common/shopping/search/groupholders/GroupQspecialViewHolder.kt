/*
 * Row holder that shows a special-banner view and passes banner lists and a title link on to it.
 * The holder's item view is the banner's own contentsView.
 */
package net.sytador.common.shopping.search.groupholders

import android.text.TextUtils
import android.view.View
import net.sytador.common.jsonentity.BannerDataItem
import net.sytador.common.shopping.contentsview.CategoryQSpecialBanner
import net.sytador.common.shopping.main.DataBindable

class GroupQspecialViewHolder(private val qSpecialBanner: CategoryQSpecialBanner) : BaseRecyclerViewHolder(qSpecialBanner.contentsView), DataBindable<List<BannerDataItem>?> {
    private var datas: List<BannerDataItem>? = null

    override fun bindData(bannerDataItems: List<BannerDataItem>?) {
        bannerDataItems?.let {
            // Null and empty lists are ignored, and the list instance already shown (checked by
            // reference) is not sent again, so rebinding the same data does no work.
            if (it.isNotEmpty() && datas !== it) {
                qSpecialBanner.contentsView.visibility = View.VISIBLE
                qSpecialBanner.setContentsData(it)
                datas = it
            }
        }
    }

    fun setTitleLink(link: String?) {
        if (!TextUtils.isEmpty(link)) {
            // Empty or null links are skipped, so the banner keeps any earlier link.
            qSpecialBanner.setTitleLink(link!!)
        }
    }

}
