package net.sytador.common.shopping.search.activity

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.exoplayer2.ExoPlayer
import com.nineoldandroids.view.ViewHelper
import java.util.Observer
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchCategoryBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.ImageCalssficationInfo
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.search.SearchCategoryDataPresenter
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByBrands
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.ShipToToolTipView
import net.sytador.common.views.video.VideoPlayController

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class SearchCategoryActivity : EventBusActivity(), PageWritable, Searches, SearchFilter, Observer, SearchSideMenuListener {

    private var mDataPresenter: SearchCategoryDataPresenter? = null

    internal lateinit var binding: ActivitySearchCategoryBinding

    private var mGridLayoutManager: GridLayoutManager? = null
    private var mCurrentSearchByBrands = SearchInfoByBrands()
    internal var mCurrentSearchByItems: SearchInfo? = null

    internal var mAdapter: SearchCategoryAdapter? = null
    internal var mScrollPointer: Float = 0.toFloat()
    internal var isBottom = false
    internal var videoPlayController: VideoPlayController? = null
    private var canScrollVertically: Int = 0
    private var isLoadItem = false

    private var imageSelectedPosition: Int = -1
    private var imageSelectedTab = -1

    private var imageItemInfo: ImageCalssficationInfo? = null

    private fun initAdapter() {
        val searchListener = object : SearchListener {
            override fun onMoreClick() {
                // The flag blocks a second "more" request while it is set, so repeated taps start
                // only one load.
                if (!isLoadItem) {
                    isLoadItem = true
                    requestSearchItems9ContentsMore()
                }
            }

            override fun onMoreImageClick() {
                requestCategoryImageSearchAll(imageItemInfo, 0, true)
            }

            override fun onMoreCategoryShopClick() {
                if (mAdapter != null) {
                    // The page number goes up before the request is sent, so the request asks for
                    // the next page. If there is no adapter page size, 10 is used.
                    mCurrentSearchByBrands.categoryShopPageNo++
                    mDataPresenter!!.requestCategoryShop(mCurrentSearchByItems!!, mCurrentSearchByBrands, mAdapter?.categoryShopPageSize ?: 10)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Action1<Any> { newCategoryShopHandler(it) }, Action1<Throwable> { it?.printStackTrace() })
                }
            }

            override fun onMoreBrandAvenueClick() {
                requestBrandAvenueMore()
            }

            override fun onSearchKeyword(keyword: String) {
                requestSearchItems9Contents(true)
            }

            override fun onAddedWishItem(position: Int, isAddWish: Boolean, item: SytadorSearchAPIResult?) {
                newWishItemUtils(this@SearchCategoryActivity).requestAddOrRemoveWishItem(this@SearchCategoryActivity, isAddWish, item)
            }
        }

        // An empty SearchInfo is used when no item search is set yet, so the adapter always gets a
        // value.
        mAdapter = newCategoryAdapter(this, searchListener, mGridLayoutManager!!, mCurrentSearchByItems ?: SearchInfo())
        mAdapter?.setItemChangeListener(listChangeListener)
        // Reapplies the saved image tab and position. Both are -1 when nothing is selected.
        mAdapter?.setSelectedPosition(imageSelectedTab, imageSelectedPosition)
        // The initial ship-to nation is set only when QB is not a target nation.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mAdapter?.setInitiallyShipTo(AppUtils.getFirstShipToNation(applicationContext))
        }
        mAdapter?.setViewListener(object : ShipToToolTipView.ViewListener {
            override fun onAttached(view: View?) {
                binding.apply {
                    shipToTooltipView.setTargetView(view)
                    shipToTooltipView.setViewPosition()
                    shipToTooltipView.setTimer(this@SearchCategoryActivity)
                }
            }

            override fun onUpdate() {
                binding.apply {
                    // The tooltip is only repositioned and its timer restarted while it is
                    // visible.
                    if (shipToTooltipView.isVisibility()) {
                        shipToTooltipView.setViewPosition()
                        shipToTooltipView.setTimer(this@SearchCategoryActivity)
                    }
                }
            }
        })

        binding.apply {
            contentsLayout.recyclerView.adapter = mAdapter

            // The player is handed to the video controller along with the lifecycle. The first
            // bound video plays by itself.
            val player = ExoPlayer.Builder(this@SearchCategoryActivity).build()
            videoPlayController = VideoPlayController.Builder(contentsLayout.recyclerView, lifecycle)
                    .exoPlayer(player)
                    .firstBindAutoPlay(true)
                    .build()

            contentsLayout.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (isBottom) {
                        // Offset plus extent reaching the range means the last pixel is on screen.
                        // Once at the end, the scroll-to-top button is hidden so it does not cover
                        // the bottom of the list.
                        if (contentsLayout.recyclerView.computeVerticalScrollOffset() + contentsLayout.recyclerView.computeVerticalScrollExtent() >= contentsLayout.recyclerView.computeVerticalScrollRange()) {
                            contentsLayout.scrollTopButton.visibility = View.GONE
                        } else {
                            contentsLayout.scrollTopButton.visibility = View.VISIBLE
                        }
                    }

                    if (!recyclerView.canScrollVertically(1)) {
                        // Each scroll-state change at the bottom, where the list cannot scroll
                        // down further, adds one to the count. The third such change draws the
                        // more button and resets the count. The button is drawn only when it is
                        // visible and the Items tab is showing.
                        if (canScrollVertically > 1) {
                            if (mAdapter != null && mAdapter?.isMoreVisible!! && mAdapter?.currentTab == SearchCategoryAdapter.CategoryTab.ITEMS) {
                                mAdapter?.drawMoreBtn()
                            }
                            canScrollVertically = 0
                        } else {
                            canScrollVertically++
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The filter view follows the header's current vertical translation on every
                    // scroll step.
                    setFilterViewVisible(ViewHelper.getTranslationY(contentsLayout.headerLayout))

                    // The distance is measured from the top of the list. It resets whenever the
                    // first item is visible, so small errors in the summed dy do not build up.
                    if (mGridLayoutManager != null && mGridLayoutManager?.findFirstVisibleItemPosition() == 0) {
                        mScrollPointer = 0f
                    }
                    mScrollPointer += dy

                    // The scroll-to-top button appears after scrolling one list height. For
                    // example, with a height of 1000 px, it shows once the summed dy reaches 1000.
                    // Below that height it is always hidden.
                    if (mScrollPointer >= contentsLayout.recyclerView.height && !isBottom) {
                        contentsLayout.scrollTopButton.visibility = View.VISIBLE
                    } else if (mScrollPointer < contentsLayout.recyclerView.height) {
                        contentsLayout.scrollTopButton.visibility = View.GONE
                    }

                    // The tooltip is repositioned on every scroll so it stays beside its target
                    // view.
                    shipToTooltipView.setViewPosition()
                }
            })

            // This second listener runs alongside the one above. Both receive every scroll event.
            contentsLayout.recyclerView.addOnScrollListener(newCategoryScrollListener(this@SearchCategoryActivity, mGridLayoutManager!!))

            // Cells of view type 19 alternate between left and right padding
            contentsLayout.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // A gap of 6 dp is turned into pixels once and reused for every cell.
                var space = DisplayUtils.dpToPixel(6f)
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    if (parent.getChildViewHolder(view).itemViewType == 19) {
                        mAdapter?.let { adapter ->
                            if ((parent.getChildAdapterPosition(view) - adapter.getIndexOfType(19)) % 2 == 0) {
                                outRect.left = space
                            } else {
                                outRect.right = space
                            }
                        }
                    }
                }
            })

            // Turning off change animations lets changed items rebind in place without a
            // cross-fade.
            if (contentsLayout.recyclerView.itemAnimator != null) {
                (contentsLayout.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
    }
}
