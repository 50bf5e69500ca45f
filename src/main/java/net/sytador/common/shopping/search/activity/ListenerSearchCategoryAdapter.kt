/*
 * Adapter subclass that routes the "more" button to one of four listener requests and starts video
 * through the activity's controller.
 */
package net.sytador.common.shopping.search.activity

import androidx.recyclerview.widget.GridLayoutManager

import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter

class ListenerSearchCategoryAdapter(
    private val activity: SearchCategoryActivity,
    private val listener: SearchListener,
    manager: GridLayoutManager,
    info: SearchInfo,
) : SearchCategoryAdapter(activity, manager, listener, info) {

    override fun drawMoreBtn() {
        showLoadingIconView()
        // After the loading icon shows, the branches are checked in order. Any non-default layout
        // loads more images. The BRANDS tab loads brand avenues while more remain, then category
        // shops. Every other case calls onMoreClick. Each check throws if the activity's mAdapter
        // is null.
        if (!activity.mAdapter!!.isListItemTypeDefault()) {
            listener.onMoreImageClick()
        } else if (activity.mAdapter!!.currentTab == SearchCategoryAdapter.CategoryTab.BRANDS &&
            activity.mAdapter!!.hasMoreItemBrandAvenue()
        ) {
            listener.onMoreBrandAvenueClick()
        } else if (activity.mAdapter!!.currentTab == SearchCategoryAdapter.CategoryTab.BRANDS) {
            listener.onMoreCategoryShopClick()
        } else {
            listener.onMoreClick()
        }
    }

    override fun onPlay() {
        // Throws if the activity has no videoPlayController.
        activity.videoPlayController!!.play()
    }
}
