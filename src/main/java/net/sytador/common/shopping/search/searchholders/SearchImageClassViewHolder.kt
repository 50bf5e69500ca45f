/*
 * Shows a horizontal strip of image classification entries and hands the list, plus the remembered
 * tab and item selection, to ImageClassRecyclerAdapter. The adapter is attached only once a
 * non-empty list arrives. setSelectedPosition and setItemListChangeListener must be called before
 * bindData, because their values reach the adapter only there. The adapter calls back into
 * scrollListener to bring the selected item into view, and into itemClickListener to clear the
 * check mark on the previously selected item. setChangeImage forwards a new tab to the adapter at
 * any time.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.ImageClassfication
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.search.adapter.ImageClassRecyclerAdapter
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder

class SearchImageClassViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView), DataBindable<List<ImageClassfication>?> {
    private var mRecyclerView: RecyclerView
    private var mAdapter: ImageClassRecyclerAdapter
    private var mList: List<ImageClassfication>? = null
    /**
     * Tab index passed to the adapter; set by setChangeImage and setSelectedPosition.
     */
    private var currentTab = 0 // main / aroundme / all product
    private var currentItemPosition = 0 //get selected position
    private var layoutManager: LinearLayoutManager
    private var listChangeListener: ImageClassRecyclerAdapter.ItemListChangeListener? = null

    init {
        mRecyclerView = findViewById(R.id.category_image_recyclerView) as RecyclerView
        mAdapter = ImageClassRecyclerAdapter(context)

        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mRecyclerView.layoutManager = layoutManager
    }

    /**
     * 현재 선택된 Tab을 scroll listener를 통해 알려 준다.
     * 보여지는 position값을 기준으로 상세한 처리를 해준다
     */
    private val scrollListener: ImageClassRecyclerAdapter.SelectTabScrollListener =
            object : ImageClassRecyclerAdapter.SelectTabScrollListener {

        // Called by the adapter with the selected index. For any index after the first, it scrolls
        // up to two items past it so the following items show as well; with 10 items, 5 scrolls to
        // 7, 8 to 9, and 9 stays at 9.
        override fun onScroll(selectedPosition: Int) {
            // -1 means no selection, and indexes past the end are ignored, so nothing is scrolled
            // for an invalid index.
            if (selectedPosition == -1 || selectedPosition >= mRecyclerView.adapter!!.itemCount) {
                return
            }

            if (selectedPosition == 0) {
                mRecyclerView.scrollToPosition(0)
            } else {
                if (selectedPosition + 2 < mRecyclerView.adapter!!.itemCount) {
                    mRecyclerView.scrollToPosition(selectedPosition + 2)
                } else if (selectedPosition + 1 < mRecyclerView.adapter!!.itemCount) {
                    mRecyclerView.scrollToPosition(selectedPosition + 1)
                } else {
                    mRecyclerView.scrollToPosition(selectedPosition)
                }
            }
        }
    }

    private val itemClickListener: ImageClassRecyclerAdapter.GetViewHolderListener =
            object : ImageClassRecyclerAdapter.GetViewHolderListener {

        // item click 시에 변경된 image로 체크 표시해줌.
        override fun getViewHolder(prePosition: Int) {
            val holder: ImageClassficationViewHolder? = mRecyclerView.findViewHolderForPosition(prePosition) as ImageClassficationViewHolder?
            if (holder != null) {// 현재 화면에 보이는 항목
                holder.setNoCheckImage()
            } else { // 스크롤로 화면에 보이지 않는항목.
                mAdapter.notifyItemChanged(prePosition)
            }
        }
    }

    override fun bindData(imageClassficationList: List<ImageClassfication>?) {
        // The same list instance is skipped by reference, so rebinding an unchanged list does not
        // reset the adapter or the scroll.
        if (mList === imageClassficationList) {
            return
        }

        mList = imageClassficationList
        // A null or empty list is remembered but the adapter is left untouched, so whatever was
        // shown before stays.
        if (imageClassficationList == null || imageClassficationList.isEmpty()) {
            return
        }

        with(mAdapter) {
            setItemList(mList)
            setListItemMap(currentTab, currentItemPosition)
            setCurrentTab(currentTab)
            setViewHolderListener(itemClickListener)
            setItemChangeListener(listChangeListener)
            setSelectTabScrollListener(scrollListener)
        }

        mRecyclerView.adapter = mAdapter
        // A selectPosition of -1 means nothing is selected; otherwise the strip opens scrolled to
        // the selected item.
        if (mAdapter.selectPosition != -1) {
            mRecyclerView.scrollToPosition(mAdapter.selectPosition)
        }
    }

    /**
     * Updates the tab without rebinding the list.
     */
    fun setChangeImage(position: Int) {
        currentTab = position
        mAdapter.setCurrentTab(currentTab)
    }

    fun setItemListChangeListener(listChangeListener: ImageClassRecyclerAdapter.ItemListChangeListener?) {
        this.listChangeListener = listChangeListener
    }

    /**
     * Only stored here; it takes effect on the next bindData with a different list.
     */
    fun setSelectedPosition(imageSelectedTab: Int, imageSelectedPosition: Int) {
        currentTab = imageSelectedTab
        currentItemPosition = imageSelectedPosition
    }
}
