/*
 * Shows the images of one tab of an ImageClassfication list and tracks which image is selected.
 * The caller hands over the tabs with setItemList and stores a remembered tab and item with
 * setListItemMap. It then picks a tab with setCurrentTab, which derives selectPosition from that
 * stored pair, redraws and tells the scroll listener where to go. Clicks go to the
 * ItemListChangeListener, and clicking the selected image again clears both the pair and the
 * selection.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.ImageCalssficationInfo
import net.sytador.common.jsonentity.ImageClassfication
import net.sytador.common.shopping.search.searchholders.ImageClassficationViewHolder

class ImageClassRecyclerAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index into mList of the tab whose imageList is displayed; binding and the item count both
     * read from this tab.
     */
    private var shownTab = 0
    /**
     * Position of the selected image within the shown tab, or -1 for none; it changes only through
     * setCurrentTab or a repeated click.
     */
    var selectPosition = -1
        private set
    private var mListener: GetViewHolderListener? = null
    private var mItemChangeListener: ItemListChangeListener? = null
    private var scrollListener: SelectTabScrollListener? = null
    /**
     * Remembered selection as two entries keyed by LISTING_ITEM_TAB and LISTING_ITEM_POSITION;
     * both setListItemMap overloads write the pair together, so a position exists whenever a tab
     * does.
     */
    private val listingItemMap: MutableMap<String, Int> = HashMap()
    private var mList: List<ImageClassfication>? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.category_image_class_view, null)
        return ImageClassficationViewHolder(view, object : ImageClassficationViewHolder.ItemImageClick {
            override fun clickItemPosition(position: Int, itemInfo: ImageCalssficationInfo?) {
                if (mItemChangeListener != null) {
                    // The previous selection is reported before any clearing below, so the
                    // listener sees both the old and the clicked position.
                    mItemChangeListener!!.setItemListChange(selectPosition, itemInfo, position, shownTab)
                    // Clicking the already selected item clears the selection
                    if (selectPosition == position) {
                        setListItemMap()
                        selectPosition = -1
                        notifyDataSetChanged()
                    }
                }
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ImageClassficationViewHolder
        val imageClassfication = mList!![shownTab].imageList[position]
        viewHolder.setImage(imageClassfication)
        viewHolder.setPosition(position)
        viewHolder.setCheckImage(selectPosition)
    }

    override fun getItemCount(): Int {
        // Yields 0 when no list is set or shownTab is past its end, so onBindViewHolder, which
        // reads mList without checks, is not called in those cases.
        return if (mList != null && shownTab < mList!!.size && mList!![shownTab] != null && mList!![shownTab].imageList != null) mList!![shownTab].imageList.size else 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Does not notify; the new list is drawn on the next setCurrentTab or other refresh.
     */
    fun setItemList(mList: List<ImageClassfication>?) {
        this.mList = mList
    }

    fun setListItemMap() {
        listingItemMap[LISTING_ITEM_TAB] = -1
        listingItemMap[LISTING_ITEM_POSITION] = -1
    }

    fun setListItemMap(tabPosition: Int, itemPosition: Int) {
        listingItemMap[LISTING_ITEM_TAB] = tabPosition
        listingItemMap[LISTING_ITEM_POSITION] = itemPosition
    }


    fun setCurrentTab(tabPosition: Int) {
        // A tab of -1 falls back to the first tab.
        shownTab = if (tabPosition == -1) 0 else tabPosition
        val tab = listingItemMap[LISTING_ITEM_TAB]
        selectPosition = if (tab != null && tab == shownTab) listingItemMap[LISTING_ITEM_POSITION]!! else -1


        notifyDataSetChanged()
        // Example: with the pair stored as tab 2, item 5, setCurrentTab(2) sets selectPosition to
        // 5 and scrolls to 5, while setCurrentTab(1) sets -1 and scrolls to 0.
        if (scrollListener != null) {
            val tab2 = listingItemMap[LISTING_ITEM_TAB]
            if (tab2 != null && tab2 == shownTab) {
                scrollListener!!.onScroll(selectPosition)
            } else {
                scrollListener!!.onScroll(0)
            }
        }
    }

    fun setViewHolderListener(listener: GetViewHolderListener?) {
        mListener = listener
    }

    fun setItemChangeListener(listener: ItemListChangeListener?) {
        mItemChangeListener = listener
    }

    fun setSelectTabScrollListener(listener: SelectTabScrollListener?) {
        scrollListener = listener
    }

    interface ItemListChangeListener {
        fun setItemListChange(currentPosition: Int, info: ImageCalssficationInfo?, selectedPosition: Int, selectedTab: Int)
    }

    interface GetViewHolderListener {
        fun getViewHolder(prePosition: Int)
    }

    interface SelectTabScrollListener {
        fun onScroll(selectedPosition: Int)
    }

    companion object {
        const val LISTING_ITEM_TAB = "tab"
        const val LISTING_ITEM_POSITION = "position"
    }
}
