package net.sytador.common.views.video

import android.view.View
import android.view.ViewGroup

/**
 * Supplies the per-item data a list cell needs to set up a QooPlayerView. Item view, container,
 * url and type may be missing (null) while a pager cell is not laid out yet.
 */
interface VideoPlayerHolder {
    fun getItemView() : View?
    fun getItemGdNo() : String?
    fun getVideoType(): QooPlayerView.VideoType?
    fun getUrl(): String?
    fun getDirectOpen(): Boolean
    fun getContainer() : ViewGroup?
    fun getLiveBannerPlusUrl(): String

    fun getControllerSize(): Int
}
