/*
 * Shows a horizontally scrolling strip of best-seller category buttons that fills itself from
 * contents requested through ContentsManager when the view is built. The loaded menu list goes to
 * the adapter, which renders it and keeps the selection, and the strip then scrolls to the
 * selected group. Callers can select a group by code and listen for category changes through the
 * adapter. They can also keep this strip aligned with another RecyclerView through setScrollX and
 * scrollBy, and scrollBy relies on the listener registered by addOnScrollListener.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.databinding.ItemBestsellerHeaderBinding
import net.sytador.common.jsonentity.ContentsBestSellerSideMenuDataList
import net.sytador.common.shopping.bestseller.BestSellerCategoryViewAdapter
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener

class BestSellerCategoryView : RelativeLayout {
    private lateinit var binding: ItemBestsellerHeaderBinding

    /**
     * Kept so scrollBy can detach and reattach it. It is set only by addOnScrollListener, and
     * scrollBy throws a null-pointer exception until then.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    private var mMeasureListener: MeasureCompleteListener? = null
    private var mMenuList: ContentsBestSellerSideMenuDataList? = null
    private var mAdapter: BestSellerCategoryViewAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null

    /**
     * Version of the contents last bound, compared with each load callback so that the same
     * version is not bound twice.
     */
    private var categoryVersion = ""
    private var mFilePath: String? = null

    interface MeasureCompleteListener {
        fun onCompletedHeight(height: Int)
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Inflates the header layout straight into this view, so its children become children of
        // this RelativeLayout.
        binding = ItemBestsellerHeaderBinding.inflate(LayoutInflater.from(context), this, true)

        mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.categoryBtnScrollLayout.layoutManager = mLayoutManager

        mAdapter = BestSellerCategoryViewAdapter(context)
        mAdapter!!.setHasStableIds(true)
        binding.categoryBtnScrollLayout.adapter = mAdapter

        // Returning false consumes no touch, so the strip still handles drags and taps in the
        // normal way.
        binding.categoryBtnScrollLayout.setOnTouchListener { _, _ -> false }

        // Loading is requested from each constructor, before any caller can set a group or a
        // listener.
        loadCategoryListForBestSellers()
    }

    private fun loadCategoryListForBestSellers() {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(this, "ContentsBestSellerSideMenu2", "Contents.json", ContentsBestSellerSideMenuDataList::class.java, object : OnContentsManagerListener {
                override fun <T> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData, parsingObject: T) {
                    // A callback is applied only when it brings a version not yet bound and a
                    // non-null object. An empty list is ignored, and the previous list stays
                    // shown.
                    if (loadedData.contentsVersion != categoryVersion && parsingObject != null) {
                        val contentsBestSellerSideMenu: ContentsBestSellerSideMenuDataList = parsingObject as ContentsBestSellerSideMenuDataList
                        if (contentsBestSellerSideMenu.size > 0) {
                            mMenuList = contentsBestSellerSideMenu
                            mFilePath = loadedData.contentsDir
                            setCategoryList(mMenuList!!, mFilePath)
                            // The version is recorded only after a bind, so an empty list with a
                            // new version does not block a later non-empty delivery of that
                            // version.
                            categoryVersion = loadedData.contentsVersion
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setCategoryList(menuList: ContentsBestSellerSideMenuDataList, localFilePath: String?) {
        mAdapter!!.bind(menuList, localFilePath)
        // Brings the adapter's selected group into view after each rebind.
        binding.categoryBtnScrollLayout.scrollToPosition(mAdapter!!.selectedGroupPosition)
    }

    fun setGdGroup(groupCode: String?) {
        // groupCode must not be null; the adapter applies the selection.
        mAdapter!!.selectGroupItem(groupCode!!)
    }

    override fun setScrollX(x: Int) {
        // Turns an absolute target offset into a relative scroll. For x = 300 and a current offset
        // of 120 it scrolls by 180, and equal values cause no scroll.
        val offset = binding.categoryBtnScrollLayout.computeHorizontalScrollOffset()
        if (x != offset) {
            binding.categoryBtnScrollLayout.scrollBy(x - offset, 0)
        }
    }

    fun scrollBy(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Mirrors another list's scroll. The listener is detached around the scroll so this
        // strip's own movement is not reported back, which would otherwise echo scrolls between
        // the two lists. A call passing this strip itself is ignored.
        if (recyclerView != binding.categoryBtnScrollLayout) {
            binding.categoryBtnScrollLayout.removeOnScrollListener(mScrollListener!!)
            binding.categoryBtnScrollLayout.scrollBy(dx, dy)
            binding.categoryBtnScrollLayout.addOnScrollListener(mScrollListener!!)
        }
    }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener?) {
        mScrollListener = listener
        binding.categoryBtnScrollLayout.addOnScrollListener(mScrollListener!!)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Reports the new height only when the bounds changed, not on every layout pass.
        if (changed) mMeasureListener?.onCompletedHeight(height)
    }

    interface CategoryChangedListener {
        fun onChanged(groupNo: String?, force: Boolean)
    }

    fun setCategoryChangedListener(listener: CategoryChangedListener?) {
        mAdapter?.setCategoryChangeListener(listener)
    }
}
