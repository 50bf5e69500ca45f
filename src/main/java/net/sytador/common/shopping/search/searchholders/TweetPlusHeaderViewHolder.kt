/*
 * Header row for the tweet section, with two buttons wired once in init. Help opens a dialog
 * through the hosting context, and share opens a fixed relative path with
 * AppUtils.startActivityWithUrl.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

import net.sytador.common.R
import net.sytador.common.jsonentity.TweetPlusInfo
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.shopping.search.SearchItemClickListener
import net.sytador.common.utils.AppUtils

class TweetPlusHeaderViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<TweetPlusInfo>(itemView) {
    private val mHelp: ImageButton = itemView.findViewById(R.id.search_tweet_help)
    private val mShare: LinearLayout = itemView.findViewById(R.id.share_tweet)

    init {
        mHelp.setOnClickListener {
            // The context property comes from the base class. The dialog appears only when that
            // context itself implements SearchItemClickListener; otherwise the tap does nothing.
            if (context is SearchItemClickListener) {
                (context as SearchItemClickListener).showTweetPlusHelpDialog()
            }
        }
        mShare.setOnClickListener {
            AppUtils.startActivityWithUrl(context, "/gmkt.inc/Mobile/Live/AdNet/Dashboard.aspx")
        }
    }
}
