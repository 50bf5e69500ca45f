/*
 * Shows one block of search results as a header with an HTML title, a vertical list of items with
 * dividers, and an optional "more" link. The constructor sets up the click handlers and the list
 * adapter once. Each bind call replaces the stored page URL, gives the items to the adapter and
 * shows or hides the title row and the more link. The title views and the more link share one
 * handler that opens the stored URL, so clicks do nothing until bind has stored a non-empty URL.
 */
package net.sytador.common.shopping.search.searchholders

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SearchOtherInfoResult
import net.sytador.common.utils.AppUtils

class SearchShopCluesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleGroup = itemView.findViewById<Group>(R.id.search_shop_clues_title_group)
    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.search_shop_clues_list_view)
    private val moreButton = itemView.findViewById<TextView>(R.id.search_shop_clues_more)
    private val title = itemView.findViewById<TextView>(R.id.search_shop_clues_title)
    private val titleLayout = itemView.findViewById<ConstraintLayout>(R.id.search_shop_clues_title_layout)
    private val adapter = ShopCluesItemAdapter()
    /**
     * Stays empty until bind runs; onTitleClick ignores clicks while it is empty.
     */
    private var titleUrl: String = ""

    init {
        titleGroup.setAllClickListener { onTitleClick() }
        moreButton.setOnClickListener { onTitleClick() }
        recyclerView.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(
            itemView.context,
            DividerItemDecoration.VERTICAL
        ).apply {
            // If the drawable can't be loaded, the let block is skipped and the decoration keeps
            // its default divider.
            AppCompatResources.getDrawable(itemView.context, R.drawable.search_shop_clues_item_divider)?.let { setDrawable(it) }
        }
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    fun bind(info: SearchOtherInfoResult.INSearchResult) {
        titleUrl = info.searchPageUrl
        adapter.setData(info.searchItems)

        // Uses the total count, not the size of the list given to the adapter: a count of 19 hides
        // the more link and 20 shows it.
        if (info.searchCount >= 20) {
            moreButton.visibility = View.VISIBLE
        } else {
            moreButton.visibility = View.GONE
        }

        if (info.searchTitle.isNotEmpty()) {
            // On API 24 and newer, FROM_HTML_MODE_LEGACY parses the same way as the older
            // one-argument call, which is deprecated there.
            val htmlText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                info.searchTitle,
                Html.FROM_HTML_MODE_LEGACY
            ) else Html.fromHtml(info.searchTitle)
            title.text = htmlText
            titleLayout.visibility = View.VISIBLE
        } else {
            titleLayout.visibility = View.GONE
        }
    }

    private fun onTitleClick() {
        if (titleUrl.isNotEmpty()) {
            AppUtils.startActivityWithUrl(itemView.context, titleUrl)
        }
    }

    // A Group's own click listener isn't forwarded, so attach it to every referenced view
    fun Group.setAllClickListener(listener: (View) -> Unit) =
        referencedIds.forEach { id -> itemView.findViewById<View>(id).setOnClickListener(listener) }


}
