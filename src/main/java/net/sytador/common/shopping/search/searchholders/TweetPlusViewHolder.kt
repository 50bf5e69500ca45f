/*
 * Binds one tweet item into its row. bindData wraps the row view in a new TweetPlusItemView on
 * every call and hands it the item. Separately, it shows the video icon only for items whose vcNo
 * is above zero.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import net.sytador.common.R
import net.sytador.common.jsonentity.TweetPlusInfo
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.shopping.search.view.TweetPlusItemView

class TweetPlusViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<TweetPlusInfo>(itemView) {
    private val itemVideoIcon: AppCompatImageView = itemView.findViewById(R.id.tweet_image_video_icon)

    override fun bindData(item: TweetPlusInfo?) {
        val tweetPlusItemView = TweetPlusItemView(itemView.context, itemView)
        // A null item skips the video-icon step, so the icon keeps whatever visibility the
        // recycled row last had. The null item is still passed to setView.
        item?.let {
            setVideoInfo(item)
        }
        tweetPlusItemView.setView(item)
    }

    private fun setVideoInfo(item: TweetPlusInfo) {
        // The icon is hidden first because rows are recycled; for example, vcNo 0 leaves it hidden
        // and vcNo 5 shows it.
        itemVideoIcon.visibility = View.GONE
        if (item.vcNo > 0) {
            itemVideoIcon.visibility = View.VISIBLE
        }
    }
}
