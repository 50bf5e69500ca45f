/*
 * Feeds the search screen's list, which holds either saved history or autocomplete suggestions but
 * never both. Each set call clears the rows, rebuilds them as ViewData tagged with a view type,
 * and refreshes the whole list. onCreateViewHolder then picks the holder class from that type, and
 * onBindViewHolder hands each holder its row.
 */
package net.sytador.common.shopping.main.section.search

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.utils.DisplayUtils

class SectionSearchAdapter(private val mContext: Context, private val mItemClickListener: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mViewList: ArrayList<ViewData> = ArrayList()

    /**
     * Typed-text length applied to every suggestion row when it is highlighted; only setResultData
     * updates it.
     */
    private var keywordLength:Int = 0

    companion object {
        const val HISTORY_TITLE = 0

        const val HISTORY_KEYWORD = 1

        const val AUTO_KEYWORD = 2
    }

    fun setHistoryData(historyList: List<String>?) {
        mViewList.clear()
        if (historyList != null && historyList.isNotEmpty()) {
            // The title row comes first and is added only when there is at least one keyword, so
            // an empty or null list shows nothing.
            mViewList.add(ViewData(HISTORY_TITLE, mContext.getString(R.string.search_history)))
            historyList.forEach { mViewList.add(ViewData(HISTORY_KEYWORD, it)) }

        }
        notifyDataSetChanged()
    }

    fun setResultData(objects: List<String>?, locList: List<Int>?, keywordLength: Int) {
        mViewList.clear()
        if (objects != null && objects.isNotEmpty() && locList != null && locList.isNotEmpty()) {
            // Each suggestion takes its match position from locList at the same index, so locList
            // needs at least as many entries as objects.
            objects.indices.forEach { mViewList.add(ViewData(AUTO_KEYWORD,locList[it], objects[it])) }
        }
        this.keywordLength = keywordLength
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = when {
        mViewList[position] != null -> mViewList[position].viewType
        else -> position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HISTORY_TITLE -> TitleHolder.newInstance(parent, viewType)
            HISTORY_KEYWORD -> HistoryHolder.newInstance(parent, viewType, mItemClickListener)
            AUTO_KEYWORD -> AutoKeywordHolder.newInstance(parent, viewType, mItemClickListener)
            else -> object : BaseViewHolder<String>(View(mContext)) {
                init {
                    itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(64f))
                }

                override fun bindData(`object`: String) {

                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Title and placeholder rows have nothing bound to them here.
        when (holder.itemViewType) {
            HISTORY_KEYWORD -> {
                (holder as HistoryHolder).bindData(mViewList[position])
            }
            AUTO_KEYWORD -> {
                (holder as AutoKeywordHolder).bindData(keywordLength,mViewList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return mViewList.size
    }

}
