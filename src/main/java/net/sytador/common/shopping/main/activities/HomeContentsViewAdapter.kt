/*
 * Connects the home list adapter's requests to its HomeContentsView. Scroll requests go to the
 * view's layout manager, playback to its video controller, and the banner list to a bottom sheet.
 * The adapter holds no state besides the view.
 */
package net.sytador.common.shopping.main.activities

import android.content.Context

import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.shopping.main.BannerBottomSheetDialog
import net.sytador.common.shopping.main.HomeRecyclerAdapter

/**
 * The home feed's adapter: HomeRecyclerAdapter with scrolling, inline video playback and the
 * banner sheet done on its HomeContentsView.
 */
internal class HomeContentsViewAdapter(private val view: HomeContentsView, context: Context) : HomeRecyclerAdapter(context) {

    /**
     * Puts the row at the top of the list (the expanded banner header).
     */
    override fun scrollToPosition(pos: Int) {
        view.mLayoutManager.scrollToPositionWithOffset(pos, 0)
    }

    override fun scrollToPositionWithOffset(pos: Int, offset: Int) {
        view.mLayoutManager.scrollToPositionWithOffset(pos, offset)
    }

    override fun scrollToPositionWithOffset(pos: Int) {
        // The same as scrollToPosition: both put the row flush at the top.
        view.mLayoutManager.scrollToPositionWithOffset(pos, 0)
    }

    /**
     * Scrolls only as far as needed to bring the row into view, so the end of the keyword area
     * shows after "more".
     */
    override fun keywordScrollToPosition(pos: Int) {
        view.mLayoutManager.scrollToPosition(pos)
    }

    override fun onPlay(idx: Int) {
        // idx is passed unchanged to the view's play controller.
        view.videoPlayController.playVedeo(idx)
    }

    override fun bannerOpen(bannerInfoList: List<BannerInfo>) {
        // A new sheet is made for each call and shown on the main activity's fragment manager
        // under a fixed tag.
        BannerBottomSheetDialog(bannerInfoList).show(view.main.supportFragmentManager, "BannerBottomSheetDialog")
    }
}
