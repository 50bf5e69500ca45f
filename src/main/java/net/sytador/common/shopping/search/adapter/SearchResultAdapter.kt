/*
 * Feeds a RecyclerView of search suggestions for the typed keyword, in three blocks: an optional
 * brand row, then stored history entries that contain the keyword, then autocomplete results not
 * already shown as history. setResultData stores the results and keyword, then rebuilds
 * viewTypeList, a flat list of row types. The rebuild also records where the history and result
 * blocks start, so onBindViewHolder can map an adapter position to an index in matchedHistoryData
 * or searchResultListExceptDupl. Parallel lists hold the keyword's index in each row so the
 * matching span is tinted. Subclasses supply the tap handlers and the mall data that keys the
 * stored history.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.ACKeywordBrandResult
import net.sytador.common.jsonentity.OssMallData
import net.sytador.common.shopping.main.holders.EmptyViewHolder
import net.sytador.common.shopping.main.section.search.SectionSearchActivity
import net.sytador.common.shopping.search.viewholders.SearchACKeywordBrandViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.PreferenceManager
import java.util.ArrayList
import java.util.Locale
import kotlin.text.Regex

abstract class SearchResultAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    private val historyData: ArrayList<String>
    private val matchedHistoryData: ArrayList<String>
    /**
     * Keyword index for each entry of matchedHistoryData, kept in the same order; -1 marks a word
     * with no match.
     */
    private var matchedHistorylocList: ArrayList<Int>

    private var searchResultList: List<String>? = null
    private val searchResultListExceptDupl: ArrayList<String>
    /**
     * Keyword index for each entry of searchResultListExceptDupl, kept in the same order as that
     * list.
     */
    private var searchResultLocList: ArrayList<Int>

    private var keyword: String
    private var keywordLength: Int

    /**
     * One entry per adapter row holding a ViewType constant; its size is the item count.
     */
    private val viewTypeList: ArrayList<Int>

    private var brandDataList: ArrayList<ACKeywordBrandResult>
    private var brandData: ACKeywordBrandResult? = null
    private var acKeywordList: List<String>

    /**
     * Adapter positions of the first history row and the first result row, set during each rebuild
     * of viewTypeList.
     */
    private var historyStartPosition = 0
    private var keywordStartPosition = 0

    private var mListType = 0
    /**
     * Chooses which stored history is read and, only for ALL, whether a brand row is looked up;
     * set it before the next rebuild.
     */
    var mType = SectionSearchActivity.Type.ALL


    init {
        historyData = ArrayList()
        matchedHistoryData = ArrayList()
        matchedHistorylocList = ArrayList()
        searchResultListExceptDupl = ArrayList()
        searchResultLocList = ArrayList()
        keyword = ""
        keywordLength = 0
        viewTypeList = ArrayList()

        brandDataList = ArrayList()
        acKeywordList = emptyList()
    }

    /**
     * Replaces the brand list only for non-null input and does not rebuild the rows, so call it
     * before setResultData.
     */
    fun setBrandData(data: ArrayList<ACKeywordBrandResult>?) {
        if (data != null) {
            brandDataList = data
        }
    }

    /**
     * A null list keeps the previous autocomplete results while the keyword and rows are still
     * updated.
     */
    fun setResultData(objects: List<String>?, keyword: String) {
        if (objects != null) acKeywordList = objects
        this.keyword = keyword
        keywordLength = keyword.length
        setViewTypeList()
    }

    fun setViewTypeList() {
        viewTypeList.clear()

        if (mType == SectionSearchActivity.Type.ALL) {
            // The brand row is found by equality with a probe built from the keyword, so the hit
            // depends on how ACKeywordBrandResult compares; brandData is reassigned only on a hit.
            val position: Int = (brandDataList.indexOf(ACKeywordBrandResult("", keyword, "", "", keyword, "")))
            if (position > -1) {
                viewTypeList.add(ViewType.SEARCH_KEYWORD_BRAND)
                brandData = brandDataList[position]
            }
        }

        // Read after the brand step, so it is 1 with a brand row and 0 without.
        historyStartPosition = viewTypeList.size
        historyData.clear()

        // Stored history is comma separated, oldest first
        var history = PreferenceManager.getInstance(CommApplication.sAppContext).getSearchKeyword(mType, getOssData()?.ossNo ?: "")
        if (!TextUtils.isEmpty(history)) {
            // Empty pieces from repeated or trailing commas are dropped, and reversing puts the
            // newest entry first. Example: stored "a,,b,c" yields c, b, a.
            history.split(",").filter { !TextUtils.isEmpty(it) }.reversed().let { list -> historyData.addAll(list) }
        }
        matchedHistoryData.clear()

        historyData.forEach {
            // Case-insensitive containment under English rules; an empty keyword matches every
            // history entry.
            if (it.toLowerCase(Locale.ENGLISH).contains(keyword.toLowerCase(Locale.ENGLISH))) {
                matchedHistoryData.add(it)
                viewTypeList.add(ViewType.SEARCH_HISTORY_KEYWORD)
            }
        }
        matchedHistorylocList.clear()
        matchedHistorylocList.addAll(getSearchHistoryResultPositionList(keyword, matchedHistoryData))

        // Read after the history rows are added, so result rows always follow the brand and
        // history blocks.
        keywordStartPosition = viewTypeList.size

        if (acKeywordList != null) {
            searchResultListExceptDupl.clear()
            for (result in acKeywordList) {
                // Drops a result equal, ignoring case, to a shown history entry. Example: history
                // "Shoes" hides the result "shoes", so the phrase appears once, as history.
                if (!matchedHistoryData.map { it.toLowerCase(Locale.ENGLISH) }.contains(result.toLowerCase(Locale.ENGLISH))) {
                    searchResultListExceptDupl.add(result)
                    viewTypeList.add(ViewType.SEARCH_KEYWORD_RESULT)
                }
            }
            searchResultLocList.clear()
            searchResultLocList.addAll(getSearchHistoryResultPositionList(keyword, searchResultListExceptDupl))
        }

        notifyDataSetChanged()
    }

    /**
     * Only the row types are cleared, so the item count drops to 0 while the stored lists stay
     * until the next rebuild.
     */
    fun setNoSearchResultData() {
        viewTypeList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return viewTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (viewTypeList.isNotEmpty()) {
            viewTypeList[position]
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == ViewType.SEARCH_KEYWORD_BRAND) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.view_search_ackeyword_brand, parent, false)
            // Anonymous subclass forwards a brand shop tap to the adapter's moveToUrl.
            holder = object : SearchACKeywordBrandViewHolder(view) {
                override fun moveToBrandShop(url: String) {
                    moveToUrl(url)
                }
            }
        } else if (viewType == ViewType.SEARCH_HISTORY_KEYWORD || viewType == ViewType.SEARCH_KEYWORD_RESULT) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.shopping_item_search, parent, false)
            // History and result rows share one layout; the row type is kept on the view as its
            // tag.
            view.tag = viewType
            holder = SearchResultViewHolder(view)
        } else {
            // Any other type gets a bare View that shows nothing.
            holder = EmptyViewHolder(View(parent.context))
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {

            ViewType.SEARCH_KEYWORD_BRAND -> {
                (holder as SearchACKeywordBrandViewHolder).bind(brandData)
            }
            ViewType.SEARCH_HISTORY_KEYWORD -> {
                val viewHolder = holder as SearchResultViewHolder
                // Example: with a brand row, two matched history entries and three results,
                // viewTypeList is [0,1,1,2,2,2], historyStartPosition is 1 and
                // keywordStartPosition is 3, so position 2 reads matchedHistoryData[1] and
                // position 4 reads searchResultListExceptDupl[1].
                val keyword = matchedHistoryData[position - historyStartPosition]
                val locItem = matchedHistorylocList[position - historyStartPosition]
                viewHolder.bind(keyword, locItem, keywordLength)
                viewHolder.searchHistoryImage.visibility = View.VISIBLE
            }
            ViewType.SEARCH_KEYWORD_RESULT -> {
                val viewHolder = holder as SearchResultViewHolder
                val keyword = searchResultListExceptDupl[position - keywordStartPosition]
                val locItem = searchResultLocList[position - keywordStartPosition]
                viewHolder.bind(keyword, locItem, keywordLength)
                // INVISIBLE hides the history icon but keeps its space, so result text lines up
                // with history text.
                viewHolder.searchHistoryImage.visibility = View.INVISIBLE
            }
        }
    }

    // Index of the keyword in each non-empty word, or -1 when it does not occur
    private fun getSearchHistoryResultPositionList(k: String, wordList: ArrayList<String>): ArrayList<Int> {
        var searchResultLocList = ArrayList<Int>()
        var keyword = k
        // The keyword is lowercased and then passed through AppUtils.escapeKeyword, and that one
        // string is used both in the regex and in indexOf.
        keyword = keyword.toLowerCase(Locale.ENGLISH)
        keyword = AppUtils.escapeKeyword(keyword)

        for (result in wordList) {
            if (!TextUtils.isEmpty(result)) {
                // Each word is lowercased before the regex test, so its index is measured in the
                // lowercased text; a word that fails the test gets -1.
                result.toLowerCase(Locale.ENGLISH).let {
                    if (it.matches(Regex(".*$keyword.*"))) {
                        searchResultLocList.add(it.indexOf(keyword, 0, false))
                    } else {
                        searchResultLocList.add(-1)
                    }
                }
            }
        }
        return searchResultLocList
    }

    inner class SearchResultViewHolder constructor(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {

        var searchResultText: TextView = itemView.findViewById(R.id.search_result_text)
        var searchHistoryImage: ImageView = itemView.findViewById(R.id.search_result_history_image)

        init {
            // The text is read at tap time, so the word the row currently displays is sent.
            searchResultText.setOnClickListener { sendKeyword(searchResultText.text.toString()) }
        }

        /**
         * keyword here is the displayed word, position its match index from the location lists,
         * and length the typed keyword's length.
         */
        fun bind(keyword: String, position: Int, length: Int) {
            // With an empty keyword the word is bound without any highlight.
            if (position < -1) {
                return
            }

            val spannableStringBuilder = SpannableStringBuilder(keyword)
            val color = mContext.resources.getColor(R.color.theme_color)
            val foregroundColorSpan = ForegroundColorSpan(color)
            if (position != -1 && length > 0) {
                // Example: word "running shoes" with position 8 and length 4 tints indices 8 to
                // 12, the "shoe" part; -1 or a zero length leaves plain text.
                spannableStringBuilder.setSpan(foregroundColorSpan, position, position + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            searchResultText.setText("")
            // After clearing, the text is empty, so any non-empty word is set; an empty word
            // leaves the row blank.
            if (searchResultText.text.toString().length < keyword.length) {
                searchResultText.setText(spannableStringBuilder)
            }
        }

        fun bindData(position: Int) {
            if (keywordLength == 0) {
                return
            } else if (searchResultLocList[position] < -1) {
                return
            }

            val spannableStringBuilder = SpannableStringBuilder(searchResultList!![position])
            val color = mContext.resources.getColor(R.color.theme_color)
            val foregroundColorSpan = ForegroundColorSpan(color)
            if (searchResultLocList[position] != null && searchResultLocList[position] != -1) {
                spannableStringBuilder.setSpan(foregroundColorSpan, searchResultLocList[position], searchResultLocList[position] + keywordLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            searchResultText.setText("")
            if (searchResultText.text.toString().length < searchResultList!![position].length) {
                searchResultText.setText(spannableStringBuilder)
            }
        }
    }

    inner class SearchTitleViewHolder constructor(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.searchTitle)

        fun bindData(title: String) {
            textView.text = title
        }

    }

    inner class ImageHistoryViewHolder constructor(itemView: android.view.View) : RecyclerView.ViewHolder(itemView)

    object ViewType {
        /**
         * These values are the viewType integers passed to onCreateViewHolder, and 0 is also what
         * getItemViewType returns for an empty list.
         */
        const val SEARCH_KEYWORD_BRAND = 0
        const val SEARCH_HISTORY_KEYWORD = 1
        const val SEARCH_KEYWORD_RESULT = 2
    }

    /**
     * Called with the text of a tapped history or result row.
     */
    abstract fun sendKeyword(searchInput: String)

    /**
     * Receives the brand shop URL when the brand row is tapped.
     */
    open abstract fun moveToUrl(url: String)

    /**
     * Its ossNo, together with mType, selects which stored search history is read.
     */
    open abstract fun getOssData(): OssMallData?

}
