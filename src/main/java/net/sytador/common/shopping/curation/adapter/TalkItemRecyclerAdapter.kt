/*
 * Drives a staggered-grid RecyclerView of talk items. Row 0 is always a category sub-menu. Later
 * rows are talk item cards, read from the data list one index lower, or a single empty placeholder
 * when there is no data. A sticky header shows the sort order, a formatted total count and any
 * search keyword. Menu and header actions (category change, sort, keyword search, keyboard) are
 * forwarded to the ContentsControllable given to setControllable, which must be set before those
 * callbacks fire because they dereference it with !!. bindData replaces the list, addData appends
 * a page, and needToLoadMore compares the loaded size with the reported total.
 */
package net.sytador.common.shopping.curation.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.curation.ContentsControllable
import net.sytador.common.shopping.curation.CurationTabItemClickListener
import net.sytador.common.shopping.curation.data.QstyleTalkItemInfo
import net.sytador.common.shopping.curation.holder.EmptyHolder
import net.sytador.common.shopping.curation.holder.ItemSearchViewHolder
import net.sytador.common.shopping.curation.holder.ScrollMenuHolder
import net.sytador.common.shopping.curation.holder.TalkItemViewHolder
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersAdapter
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersTouchListener
import net.sytador.common.shopping.curation.view.PostSubMenuView
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.QMathUtils

open class TalkItemRecyclerAdapter(private val mContext: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Total reported by the last bindData or addData call; it can exceed the loaded list size,
     * which is what needToLoadMore tests.
     */
    private var totalCount = 0
    private var datas: ArrayList<SytadorSearchAPIResult>? = ArrayList()
    private var mActivityControllable: ContentsControllable? = null
    private var touchListener: StickyRecyclerHeadersTouchListener? = null
    /**
     * Set to "P" when the most-popular option is chosen and "N" for most-recent; it is passed to
     * reloadByCondition and shown by each header bind.
     */
    private var orderType = "P"
    private var mSearchKeyword = ""
    /**
     * Kept as text, but getHeaderId parses it with toInt, so it must hold integer text whenever
     * rows after the menu are shown.
     */
    private var mCurrentCategory: String? = "0"
    /**
     * Handed to every header holder created in onCreateHeaderViewHolder.
     */
    private var fakeEdit: EditText? = null

    fun startWebPage(url: String?) {
        AppUtils.startActivityWithUrl(mContext, url)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type values come from getItemViewType; 22 and any other value fall to the blank
        // EmptyHolder.
        when (viewType) {
            3 -> {
                val navView = PostSubMenuView(mContext)
                navView.setCategory(mCurrentCategory)
                navView.setOnCurationItemClickListener(object : CurationTabItemClickListener {
                    override fun onClick(position: String) {
                        // Picking a category clears the keyword, so the next header bind shows the
                        // plain count line.
                        mSearchKeyword = ""
                        mCurrentCategory = position
                        mActivityControllable!!.changeCategory(QMathUtils.parseInt(position))
                        mActivityControllable!!.hideKeyboard()
                    }
                })
                return ScrollMenuHolder(navView)
            }
            4 -> {
                val view = getInflatedView(parent!!, R.layout.view_item_talk_item)
                // Anonymous subclass routes the card's next(url) to startWebPage.
                return object : TalkItemViewHolder(view) {
                    override fun next(url: String?) {
                        startWebPage(url)
                    }
                }
            }
            else -> return EmptyHolder(android.view.View(mContext))

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 3) {
            val vh = holder as ScrollMenuHolder
            vh.bindData(mCurrentCategory)

            setFullSpanView(holder)
        } else if (holder.itemViewType == 4) {
            val vh = holder as TalkItemViewHolder
            // Subtracts one because row 0 is the menu; adapter position 3 reads datas[2].
            vh.bindData(datas!![position - 1])
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getHeaderId(position: Int): Long {
        var headerId: Long = -1

        // Position 0 gets -1, and every later row shares one id taken from the category, so they
        // fall under a single header; category "12" gives id 12.
        if (position > 0) {
            headerId = mCurrentCategory!!.toInt().toLong()
        }
        return headerId
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = getInflatedView(parent, R.layout.view_theme_filter)
        val vh = object : ItemSearchViewHolder(mContext, view, touchListener) {
            override fun sortList(condition: String?) {
                // Matches the localized label text; any other condition keeps the previous
                // orderType but still triggers a reload.
                if(condition == mContext.resources.getString(R.string.most_popular)){
                    orderType = "P"
                }else if(condition == mContext.resources.getString(R.string.most_recent)){
                    orderType = "N"
                }
                mActivityControllable!!.reloadByCondition(orderType)
            }

            override fun keywordSearch(keyword: String?) {
                mSearchKeyword = keyword ?: ""
                mActivityControllable!!.searchKeyword(mSearchKeyword)
            }

            override fun showKeyboard(target: EditText?, listener: TextView.OnEditorActionListener?) {
                mActivityControllable!!.showKeyboard(target, listener)
            }

            override fun hideKeyboard() {
                mActivityControllable!!.hideKeyboard()
            }

        }
        vh.setFakeEditText(fakeEdit)
        return vh
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val vh = holder as ItemSearchViewHolder
        vh.itemView.visibility = View.VISIBLE
        vh.bindOrderType(orderType)
        // Formats with grouping separators, so a total of 12345 shows as "12,345" in an English
        // locale.
        val countStr = getDisplayCount(totalCount.toString())
        if (TextUtils.isEmpty(mSearchKeyword)) {

            vh.bindData("$countStr " + mContext.resources.getString(R.string.item_count))
        } else {
            // With keyword "shoes" this shows "shoes : 12,345 " followed by the item_count string,
            // and puts the keyword back into the header's text field.
            vh.bindData("$mSearchKeyword : $countStr " + mContext.resources.getString(R.string.item_count))
            vh.setEditTextKeyword(mSearchKeyword)
        }

        // Header spans all grid columns, like the menu row.
        setFullSpanView(holder)
    }

    private fun getDisplayCount(str: String): String {
        var data = 0
        try {
            data = str.toInt()
        } catch (e: Exception) {
            // unparsable input is shown as 0
        }
        return String.format("%,d", data)
    }


    override fun getItemCount(): Int {
        // Otherwise one extra row for the menu, so 10 items give 11 rows.
        return if (datas == null || datas!!.size == 0) 2 // 탑 피드 + Empty 뷰
        else datas!!.size + 1
    }

    // 3: sub menu, 4: talk item, 22: empty view
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            3
        } else {
            if (datas == null || datas!!.size == 0)
                22
            else
                4
        }
    }

    fun setCategory(category: String?) {
        try {
            mCurrentCategory = category
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getInflatedView(parent: ViewGroup, layoutId: Int): View {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false)
    }

    private fun setFullSpanView(viewHolder: RecyclerView.ViewHolder) {
        // Full span makes the row stretch across every staggered column instead of taking one
        // cell.
        val layoutParams = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.isFullSpan = true
        viewHolder.itemView.layoutParams = layoutParams
    }

    fun setControllable(postControllable: ContentsControllable?) {
        mActivityControllable = postControllable
    }

    fun setTouchListener(touchListener: StickyRecyclerHeadersTouchListener?) {
        this.touchListener = touchListener
    }

    fun bindData(data: QstyleTalkItemInfo) {
        totalCount = data.getTotalCount()
        // Replaces the list reference rather than copying it, and notifyDataSetChanged rebinds
        // every row.
        datas = data.dataList
        notifyDataSetChanged()
        mActivityControllable?.decorationViewUpdate() // 아이템 갯수가 바뀌었으니 스태거드 그리드 데코레이션도 업데이트 시켜줍니다
    }

    fun addData(data: QstyleTalkItemInfo?) {
        // A null page resets the total to 0.
        totalCount = data?.getTotalCount() ?: 0

        // Read before appending: with 10 items loaded it is 11, the adapter position of the first
        // new row, since row 0 is the menu.
        val startSize = itemCount
        data?.dataList?.let { datas!!.addAll(it) }

        val endSize = datas!!.size
        // The second argument is the number of newly appended items.
        notifyItemRangeInserted(startSize, data?.dataList?.size ?: 0)
    }

    fun setFakeEditText(editText: EditText?) {
        fakeEdit = editText
    }

    fun needToLoadMore(): Boolean {
        // A total of 50 with 20 loaded returns true.
        return totalCount > datas!!.size
    }
}
