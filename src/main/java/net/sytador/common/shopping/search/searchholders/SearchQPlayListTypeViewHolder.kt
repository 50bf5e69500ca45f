/*
 * Binds one SytadorSearchAPIResult into a QplaySearchView cell and exposes its video data to a
 * player through VideoPlayerHolder. bindData with a position stores the container, video type,
 * play URL, item link and gdNo that the getters return, and tags itemView with this holder; a null
 * item hides the cell. The play button only runs the onPlay callback given at creation, so
 * whatever plays the video must read these getters.
 */
package net.sytador.common.shopping.search.searchholders

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.views.QplaySearchView
import net.sytador.common.views.video.QooPlayerDataUtil
import net.sytador.common.views.video.QooPlayerView
import net.sytador.common.views.video.VideoPlayerHolder

class SearchQPlayListTypeViewHolder(view: View, viewType: Int, listener: SearchListener, onPlay: () -> Unit) : BaseRecyclerViewHolder(view), DataBindable<SytadorSearchAPIResult>, VideoPlayerHolder {
    private val cellView = view as QplaySearchView
    private val mListener = listener
    private var videoUrl = ""
    private var videoViewContainer: FrameLayout? = null
    private var videoType = QooPlayerView.VideoType.Qoo10
    private var itemUrl: String? = ""
    private var itemGdNo: String? = null

    init {
        // The tag starts as the view type and is replaced by the holder itself once a non-null
        // item is bound.
        itemView.setTag(viewType)

        itemView.findViewById<View>(R.id.ad_live_item_play_button).setOnClickListener {
            onPlay.invoke()
        }
    }

    fun bindData(position: Int, qPlayItem: SytadorSearchAPIResult?, shipTo: String, showOption: Boolean) {
        qPlayItem?.let { item ->
            cellView.visibility = View.VISIBLE
            cellView.initCell(position, item, "", mListener, shipTo, showOption)
            // Tapping the cell opens the item's link through startWebActivity.
            cellView.setOnClickListener {
                startWebActivity(item.linkUrl)
            }

            videoViewContainer = cellView.getVideoViewContainer()
            itemGdNo = item.gdNo
            // QooPlayerDataUtil maps the item's video type value to a QooPlayerView.VideoType.
            videoType = QooPlayerDataUtil.getVideoType(item.itemVideoType)
            videoUrl = item.itemVideoPlayUrl
            itemUrl = item.linkUrl

            itemView.setTag(this)
        } ?: run {
            // When the item is null, the fields and tag keep their values from the previous bind.
            cellView.visibility = View.GONE
        }
    }

    override fun bindData(data: SytadorSearchAPIResult) {
    }

    override fun getItemView(): View {
        return itemView
    }

    override fun getContainer(): ViewGroup? {
        return videoViewContainer
    }

    override fun getControllerSize(): Int {
        return 0
    }

    override fun getUrl(): String {
        // Returns "" until a non-null item has been bound.
        return videoUrl
    }

    override fun getVideoType(): QooPlayerView.VideoType {
        return videoType
    }

    override fun getDirectOpen(): Boolean {
        return false
    }

    override fun getItemGdNo(): String? {
        return itemGdNo
    }

    override fun getLiveBannerPlusUrl(): String {
        // A null or empty link becomes "", so callers never receive null.
        return if (TextUtils.isEmpty(itemUrl)) "" else itemUrl!!
    }
}
