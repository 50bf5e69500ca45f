/*
 * Shows a section title in a list of today's sales. Unless the list is for omni goods, tapping the
 * title opens the screen that matches its view type. Daily deal and group buy titles start their
 * activities, and roulette chance and special titles open a page path appended to the configured
 * web site URL. Any other type does nothing on tap. setTitle sets the text and shows the arrow
 * next to it, except for bulk deal titles and omni-goods lists.
 */
package net.sytador.common.views

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.shopping.main.activities.DailyDealActivity
import net.sytador.common.shopping.main.activities.GroupBuyActivity
import net.sytador.common.shopping.todaysmenu.TodaysSaleRecyclerAdapter.TodaysSaleViewType
import net.sytador.common.utils.AppUtils

class TodaysTitleViewHolder(itemView: View, val  type: Int, private val isOmniGoods : Boolean) : RecyclerView.ViewHolder(itemView) {

    /**
     * The click listener is attached once when the holder is created, so type and isOmniGoods are
     * fixed for its whole lifetime.
     */
    private val mTextView = itemView.findViewById<TextView>(R.id.todays_sale_title).apply {
        setOnClickListener {
            if (!isOmniGoods) {
                when (type) {
                    TodaysSaleViewType.DAILY_DEAL_TITLE -> {
                        val intent = Intent(itemView.context, DailyDealActivity::class.java)
                        itemView.context.startActivity(intent)
                    }
                    TodaysSaleViewType.ROULETTE_CHANCE_TITLE -> {
                        val linkUrl = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/MameGo/MameGoList.aspx"
                        AppUtils.startActivityWithUrl(itemView.context, linkUrl)
                    }
                    TodaysSaleViewType.Q_SPECIAL_TITLE -> {
                        val linkUrl = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Special/Showroom.aspx"
                        AppUtils.startActivityWithUrl(itemView.context, linkUrl)
                    }
                    TodaysSaleViewType.GROUP_BUY_TITLE -> {
                        val intent = Intent(itemView.context, GroupBuyActivity::class.java)
                        itemView.context.startActivity(intent)
                    }
                }
            }
        }
    }

    fun setTitle(title: String) {
        mTextView.text = title

        if (!isOmniGoods) {
            // Bulk deal titles have no tap target in the listener above, so their arrow is hidden
            // while the other types show it.
            itemView.findViewById<AppCompatImageView>(R.id.main_view_type_arrow).visibility = if (type == TodaysSaleViewType.BULK_DEAL_TITLE) View.INVISIBLE else View.VISIBLE
        } else {
            itemView.findViewById<AppCompatImageView>(R.id.main_view_type_arrow).visibility = View.INVISIBLE
        }
    }
}
