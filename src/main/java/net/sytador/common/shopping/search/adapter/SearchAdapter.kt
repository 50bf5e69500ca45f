/*
 * Drives a search-suggestion list of up to three sections: image search history, saved keyword
 * history and popular keywords. setPopularData loads both histories from ImageSearchLogManager and
 * PreferenceManager and stores the popular list, then setViewTypeList rebuilds viewTypeList, which
 * alone decides the row count and each row's type. The anonymous holders made in
 * onCreateViewHolder write deletions back to those stores, trim the local lists and rebuild the
 * sections once a list is empty. Subclasses supply the type, the OSS data that scopes keyword
 * storage, history deletion and what happens when a keyword is sent.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication.Companion.sAppContext
import net.sytador.common.R
import net.sytador.common.jsonentity.KeywordData
import net.sytador.common.jsonentity.OssMallData
import net.sytador.common.shopping.main.holders.EmptyViewHolder
import net.sytador.common.shopping.main.section.search.SectionSearchActivity.Type
import net.sytador.common.shopping.search.viewholders.SearchHistoryViewHolder
import net.sytador.common.shopping.search.viewholders.SearchImageHistoryViewHolder
import net.sytador.common.shopping.search.viewholders.SearchPopularKeywordViewHolder
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.ImageSearchLogManager

abstract class SearchAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the most recently created keyword holder, so deletions and binding can rebind the
     * keyword section through it.
     */
    private var searchHistoryViewHolder: SearchHistoryViewHolder? = null

    abstract fun getType(): Type
    abstract fun getOssData(): OssMallData?
    abstract fun deleteHistory()

    /**
     * Scopes which saved keywords are read, removed and cleared, and image history is shown only
     * while it is ALL; set it before setPopularData, since loading reads it.
     */
    var mType: Type = Type.ALL

    /**
     * Row types; setViewTypeList adds each at most once, so the list has zero to three rows.
     */
    object ViewType {
        const val IMAGE_HISTORY = 0
        const val KEYWORD_HISTORY = 1
        const val POPULAR_KEYWORD = 2
    }

    /**
     * One entry per row, in the fixed order image history, keyword history, popular keywords;
     * getItemCount and getItemViewType read it directly.
     */
    private val viewTypeList = arrayListOf<Int>()
    private var imageHistoryData = arrayListOf<String>()
    private val historyData = arrayListOf<String>()
    private var popularData = arrayListOf<KeywordData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            ViewType.IMAGE_HISTORY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_image_history2, parent, false)
                view.tag = viewType

                return object : SearchImageHistoryViewHolder(view) {

                    /**
                     * Removes the entry from the log store and the local list, and when the holder
                     * reports nothing left the sections are rebuilt so the empty image row
                     * disappears.
                     */
                    override fun itemDeleted(data: String, remainCount: Int) {
                        if (!(TextUtils.isEmpty(data))) {
                            ImageSearchLogManager.getInstance(sAppContext).removeData(data)
                            imageHistoryData.remove(data)
                        }

                        if (remainCount == 0) setViewTypeList()
                    }

                    override fun clearHistory() {
                        ImageSearchLogManager.getInstance(sAppContext).clearHistory()
                        imageHistoryData.clear()
                        setViewTypeList()
                    }
                }
            }
            ViewType.KEYWORD_HISTORY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_keyword_history, parent, false)
                searchHistoryViewHolder = object : SearchHistoryViewHolder(view) {

                    override fun itemDeleted(keyword: String, remainItems: Int) {
                        // Keyword storage is keyed by mType plus the OSS number, with an empty
                        // string when there is no OSS data.
                        val ossNo = getOssData()?.ossNo ?: ""
                        PreferenceManager.getInstance(sAppContext).removeSearchKeyword(keyword, mType, ossNo)
                        historyData.remove(keyword)
                        // While items remain only this holder is rebound; at zero the whole list
                        // is rebuilt so the keyword row is dropped.
                        if (remainItems == 0) {
                            setViewTypeList()
                        } else {
                            searchHistoryViewHolder!!.bind(historyData)
                        }
                    }

                    override fun itemClicked(keyword: String) {
                        sendKeyword(keyword)
                    }

                    override fun clearHistory() {
                        val ossNo = getOssData()?.ossNo ?: ""
                        PreferenceManager.getInstance(sAppContext).clearSearchKeyword(mType, ossNo)
                        historyData.clear()
                        setViewTypeList()
                    }
                }
                return searchHistoryViewHolder!!
            }
            ViewType.POPULAR_KEYWORD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_popular_keyword, parent, false)
                return object : SearchPopularKeywordViewHolder(view) {
                    override fun onKeywordSearch(keyword: String) {
                        sendKeyword(keyword)
                    }
                }
            }
            else -> {
                // An unknown view type gets a blank placeholder view.
                return EmptyViewHolder(View(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ViewType.IMAGE_HISTORY ->
                (holder as SearchImageHistoryViewHolder).bind(imageHistoryData)
            ViewType.KEYWORD_HISTORY -> {
                searchHistoryViewHolder!!.bind(historyData)
            }
            ViewType.POPULAR_KEYWORD -> {
                val popularKeywordHolder = holder as SearchPopularKeywordViewHolder
                // With no history rows above it, popular keywords use a linear layout; otherwise a
                // grid.
                if (imageHistoryData.size == 0 && historyData.size == 0) {
                    popularKeywordHolder.setupLayoutManager(SearchPopularKeywordViewHolder.LayoutType.LINEAR)
                } else {
                    popularKeywordHolder.setupLayoutManager(SearchPopularKeywordViewHolder.LayoutType.GRID)
                }
                popularKeywordHolder.bind(popularData)
            }
        }
    }

    override fun getItemCount(): Int {
        return viewTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypeList[position]
    }

    fun setPopularData(data: ArrayList<KeywordData>?) {
        val imageSearchLogManager = ImageSearchLogManager.getInstance(sAppContext)
        // The image history list is replaced by the list the log manager returns, not cleared and
        // refilled.
        imageHistoryData = imageSearchLogManager.imageLogList

        historyData.clear()
        val ossNo = getOssData()?.ossNo ?: ""

        PreferenceManager.getInstance(sAppContext).let {
            // Saved keywords come back as one comma-separated string
            val keyword = it.getSearchKeyword(mType, ossNo)
            // For example, a stored "a,b,,c" splits to a, b, "", c; the empty part is dropped and
            // the rest reversed to c, b, a, so the last stored keyword is shown first.
            if (!TextUtils.isEmpty(keyword)) {
                val arrHistory = keyword.split(",").filter { keyword ->
                    !TextUtils.isEmpty(keyword)
                }.reversed()
                historyData.addAll(arrHistory)
            }
        }

        // A null argument keeps the previous popular list.
        data?.let {
            popularData = it
        }

        setViewTypeList()
    }

    /**
     * Rebuilds the rows from the current lists and redraws everything; for example, mType not ALL
     * with 2 image entries, 0 keywords and 5 popular keywords gives only POPULAR_KEYWORD.
     */
    fun setViewTypeList() {
        viewTypeList.clear()
        if (mType == Type.ALL && imageHistoryData.size > 0) viewTypeList.add(ViewType.IMAGE_HISTORY)
        if (historyData.size > 0) viewTypeList.add(ViewType.KEYWORD_HISTORY)
        if (popularData.size > 0) viewTypeList.add(ViewType.POPULAR_KEYWORD)
        notifyDataSetChanged()
    }

    /**
     * Called when a history keyword is clicked or a popular keyword is searched.
     */
    abstract fun sendKeyword(keyword: String)
}
