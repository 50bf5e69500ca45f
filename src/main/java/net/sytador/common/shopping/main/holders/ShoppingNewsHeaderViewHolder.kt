/*
 * Header row for a news list with a show-all button that toggles between view-all and close
 * images. isExpanded mirrors the image last set. A tap on the button calls bannerOpenClose() and
 * then flips the state. A tap elsewhere on the row opens a web page under the app's site URL.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.ImageView
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerDataItem
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

/**
 * Item -> Shopping News Header
 */

abstract class ShoppingNewsHeaderViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<BannerDataItem>(itemView) {
    private var isExpanded = false
    private val showAllButton: ImageView

    /**
     * The image and the stored flag always change together, so the next button tap flips from this
     * state.
     */
    fun bindFoldState(isExpanded: Boolean) {
        if (isExpanded) {
            showAllButton.setImageResource(R.drawable.btn_viewclose_red)
        } else {
            showAllButton.setImageResource(R.drawable.btn_viewall_red)
        }
        this.isExpanded = isExpanded
    }

    /**
     * The button shows only for more than three items. With 4 items it is visible; with 3, an
     * empty list or null it is gone.
     */
    fun bindData(newsData: List<ShoppingNewsData?>?) {
        if (newsData == null || newsData.isEmpty()) {
            showAllButton.visibility = View.GONE
        } else {
            if (newsData.size > 3) {
                showAllButton.visibility = View.VISIBLE
            } else {
                showAllButton.visibility = View.GONE
            }
        }
    }

    abstract fun bannerOpenClose()

    init {
        showAllButton = itemView.findViewById(R.id.btn_open)
        showAllButton.visibility = View.VISIBLE
        showAllButton.setOnClickListener {
            // bannerOpenClose() runs while isExpanded still holds the old state; the flip comes
            // after.
            bannerOpenClose()
            bindFoldState(!isExpanded)
        }

        itemView.setOnClickListener{
            // Plain concatenation, so webSiteUrl is expected to have no trailing slash.
            val weDeliverUrl: String = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/ShoppingTweet/timeLine.aspx"
            startWebActivity(context, weDeliverUrl)
        }
    }
}
