/*
 * Binds one search result to a QplaySearchView cell and exposes the item's video URL, type,
 * container and link through VideoPlayerHolder, so a player can be attached to the cell. The play
 * button calls the onPlay callback given at construction. The getters return their defaults until
 * bindData stores values from an item.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.views.QplaySearchView
import net.sytador.common.views.video.QooPlayerDataUtil
import net.sytador.common.views.video.QooPlayerView
import net.sytador.common.views.video.VideoPlayerHolder
import net.sytador.common.views.video.VideoPlayerTag

class QplayHolder(itemView: View, viewType: Int, private val mListener: SearchListener, onPlay: () -> Unit) : ViewHolder(itemView), VideoPlayerHolder {

    private var videoViewContainer: FrameLayout? = null

    private var videoUrl: String = ""
    private var videoType: QooPlayerView.VideoType = QooPlayerView.VideoType.Qoo10
    private var itemGdNo: String? = null
    private var itemUrl: String? = ""

    init {
        itemView.tag = viewType

        itemView.findViewById<ImageView>(R.id.ad_live_item_play_button).setOnClickListener { onPlay() }
    }

    @JvmOverloads
    fun bindData(position: Int, item: SytadorSearchAPIResult?, lastNationCode: String?, globalYN: String?, shipTo: String?, showOption : Boolean = false) {
        // The item view must be a QplaySearchView, and globalYN must be non-null when an item is
        // given; a null item returns before anything is stored, so the previous item's video data
        // stays.
        val listView : QplaySearchView = itemView as QplaySearchView
        if (item == null) {
            return
        }
        listView.initCell(position, item, globalYN!!, mListener, shipTo, showOption)

        // Tapping the cell opens the item link only when the item has no video URL.
        itemView.setOnClickListener(View.OnClickListener {
            if (TextUtils.isEmpty(item.itemVideoPlayUrl)) {
                startWebActivity(item.linkUrl)
            }
        })

        videoViewContainer = listView.getVideoViewContainer()
        videoViewContainer!!.setTag(VideoPlayerTag.ITEM_VIEW_CLICK_LIKE_PLAYER_SCREEN)

        itemGdNo = item.gdNo
        videoType = QooPlayerDataUtil.getVideoType(item.itemVideoType)
        videoUrl = item.itemVideoPlayUrl
        itemUrl = item.linkUrl

        // Replaces the viewType tag set in init with this holder.
        itemView.setTag(this)
    }

    override fun getItemView(): View {
        return itemView
    }

    override fun getContainer(): ViewGroup? {
        return videoViewContainer
    }

    override fun getUrl(): String {
        return videoUrl
    }

    override fun getVideoType(): QooPlayerView.VideoType {
        return videoType
    }

    override fun getItemGdNo(): String? {
        return itemGdNo
    }

    /**
     * A null or empty link becomes an empty string.
     */
    override fun getLiveBannerPlusUrl(): String {
        return if (TextUtils.isEmpty(itemUrl)) "" else itemUrl!!
    }

    override fun getControllerSize(): Int {
        return 0
    }

    override fun getDirectOpen(): Boolean {
        return false
    }
}
