/*
 * Feeds a staggered grid with a full-width category menu at position 0, then one card per post, or
 * a blank placeholder when no posts are held. A sticky header above the posts shows the sort
 * order, the total count and any search keyword. It routes sort, search and keyboard actions to
 * the ContentsControllable given by setPostControllable. bindData replaces the list and addData
 * appends a page; adapter positions stay one ahead of list indexes because of the menu row. The
 * category, keyword, order type and total count are changed by click handlers and read back when
 * the header binds.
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
import net.sytador.common.shopping.curation.ContentsControllable
import net.sytador.common.shopping.curation.CurationTabItemClickListener
import net.sytador.common.shopping.curation.data.QstyleSearchPostInfo
import net.sytador.common.shopping.curation.fragment.PostFragment
import net.sytador.common.shopping.curation.holder.EmptyHolder
import net.sytador.common.shopping.curation.holder.PostItemViewHolder
import net.sytador.common.shopping.curation.holder.PostSearchViewHolder
import net.sytador.common.shopping.curation.holder.ScrollMenuHolder
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersAdapter
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersTouchListener
import net.sytador.common.shopping.curation.view.PostItemView
import net.sytador.common.shopping.curation.view.PostSubMenuView
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.QMathUtils

class PostRecyclerAdapter(mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder?> {

    private val mContext: Context = mContext
    /**
     * Menu and post callbacks skip it while null, but header callbacks use !!, so it must be set
     * before any header action.
     */
    private var mActivityControllable: ContentsControllable? = null
    /**
     * Holds the category tag as text; getHeaderId parses it with toInt, so it has to stay numeric.
     */
    private var mCurrentCategory: String = "0"
    private var totalCount = 0

    private var datas: ArrayList<QstyleSearchPostInfo.QstyleSearchPost>? = ArrayList()
    /**
     * Sort code sent to reloadByCondition: it starts as P and becomes L for most popular or N for
     * most recent.
     */
    private var orderType = "P"

    private var mSearchKeyword: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_SCROLL_MENU -> {
                val scrollMenuView = PostSubMenuView(mContext!!)
                scrollMenuView.setCategory(mCurrentCategory)
                scrollMenuView.setOnCurationItemClickListener(object : CurationTabItemClickListener {
                    override fun onClick(tagName: String) {
                        mActivityControllable?.let {
                            // Clears the keyword and stores the tag before asking the host to
                            // switch, so the next header bind shows no keyword.
                            mSearchKeyword = ""; mCurrentCategory = tagName; it.changeCategory(QMathUtils.parseInt(tagName)); it.hideKeyboard()
                        }
                    }
                })
                return ScrollMenuHolder(scrollMenuView);
            }
            TYPE_DATA -> {
                val dataView = object : PostItemView(mContext!!) {
                    override fun requestAPIForRecommend(pos: Int, isAdd: Boolean, postNo: String?, centerId: String?) {
                        mActivityControllable?.requestSetShoppingBoardListRecommendCnt(pos, isAdd, postNo, centerId)
                    }

                    override fun next(url: String) {
                        startWebPage(url)
                    }
                }

                return PostItemViewHolder(dataView);
            }
            TYPE_NON_SEARCH_FOR_DATA -> {
                // Placeholder row shown when the list is empty.
                return EmptyHolder(View(mContext!!));
            }
        }

        return EmptyHolder(View(mContext!!));
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_SCROLL_MENU -> {
                (holder as ScrollMenuHolder).bindData(mCurrentCategory)
                // The menu row spans every column of the staggered grid.
                setFullSpanView(holder)
            }
            TYPE_DATA -> {
                // Position 0 is the menu, so adapter position 3 binds list index 2, and that index
                // is handed to the holder too.
                val data = datas!!.get(position - 1)
                (holder as PostItemViewHolder).bindData(position - 1, data)
            }
        }
    }

    override fun getItemCount(): Int {
        // One row for the menu plus one per post; with no posts this is 2, the menu and the
        // placeholder.
        return if (datas == null || datas!!.size == 0) 2 else datas!!.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0)
            return TYPE_SCROLL_MENU

        return if (datas == null || datas!!.size == 0) TYPE_NON_SEARCH_FOR_DATA else TYPE_DATA
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private fun getInflatedView(parent: ViewGroup, resId: Int): View {
        return LayoutInflater.from(mContext).inflate(resId, parent, false)
    }

    private fun setFullSpanView(holder: RecyclerView.ViewHolder) {
        val layoutParams = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.isFullSpan = true
        holder.itemView.layoutParams = layoutParams
    }

    /*
        StickyRecyclerHeadersAdapter
     */
    private var touchListener: StickyRecyclerHeadersTouchListener? = null
    override fun getHeaderId(position: Int): Long {
        // Every row after the menu shares one id, the category number, so one header covers all
        // posts; e.g. category "12" gives 12, and position 0 gets -1.
        return if (position > 0) mCurrentCategory.toInt().toLong() else -1
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = getInflatedView(parent, R.layout.view_theme_filter)
        val header = object : PostSearchViewHolder(mContext!!, itemView, touchListener) {
            override fun sortList(condition: String?) {
                // Any other condition leaves orderType as it was, and the reload is requested
                // either way.
                if (condition == mContext!!.resources.getString(R.string.most_popular)) orderType = "L" else if (condition == mContext!!.resources.getString(R.string.most_recent)) orderType = "N"
                mActivityControllable!!.reloadByCondition(orderType)
            }

            override fun keywordSearch(keyword: String?) {
                mSearchKeyword = keyword ?: ""
                mActivityControllable!!.searchKeyword(mSearchKeyword)
            }

            override fun showKeyboard(keywordEdit: EditText?, imeListener: TextView.OnEditorActionListener?) {
                mActivityControllable!!.showKeyboard(keywordEdit, imeListener)
            }

            override fun hideKeyboard() {
                mActivityControllable!!.hideKeyboard()
            }
        }
        // fakeEdit is read only here, so setFakeEditText must run before the header is created to
        // take effect.
        header.setFakeEditText(fakeEdit)
        return header
    }

    /**
     * Formats with grouping separators, e.g. "12345" becomes 12,345; null or unparsable text gives
     * 0.
     */
    private fun getDisplayCount(count: String?): String {
        var data = 0
        try {
            data = count?.toInt() ?: 0
        } catch (e: Exception) {
        }

        return String.format("%,d", data);
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val header = holder as PostSearchViewHolder
        header.itemView?.visibility = View.VISIBLE
        header.bindOrderType(orderType)
        val postCnt = getDisplayCount(totalCount.toString())
        // Without a keyword only the count is shown; with one, the keyword prefixes the count and
        // is put back into the search field.
        if (TextUtils.isEmpty(mSearchKeyword)) {
            header.bindData(postCnt + " " + mContext?.resources!!.getString(R.string.post_count))
        } else {
            header.bindData(mSearchKeyword + " : " + postCnt + " " + mContext?.resources!!.getString(R.string.post_count))
            header.setEditTextKeyword(mSearchKeyword)
        }
        setFullSpanView(holder!!)
    }

    fun bindData(data: QstyleSearchPostInfo) {
        // totalCount is updated even when dataList is null and the rows stay unchanged.
        totalCount = data.getTotalCount()
        if (data.dataList != null) {
            datas = data.dataList
            notifyDataSetChanged();

            mActivityControllable?.decorationViewUpdate()
        }
    }

    fun addData(data: QstyleSearchPostInfo) {
        totalCount = data.getTotalCount()
        if (data.dataList != null) {
            // With posts already held, itemCount (menu plus posts) is the position the first new
            // post takes, e.g. 20 posts give 21.
            val curCount = itemCount
            datas!!.addAll(data.dataList!!)

            notifyItemRangeInserted(curCount, data.dataList!!.size)
        }
    }

    fun setPostControllable(postFragment: PostFragment) {
        // The fragment is cast, so it must implement ContentsControllable.
        mActivityControllable = postFragment as ContentsControllable
    }

    fun setTouchListener(touchListener: StickyRecyclerHeadersTouchListener?) {
        this.touchListener = touchListener
    }

    private var fakeEdit: EditText? = null
    fun setFakeEditText(editText: EditText?) {
        fakeEdit = editText
    }

    // 추천 데이터 변경.
    fun editDataValueForRecomm(pos: Int, cnt: Int, isAdd: Boolean) {
        // pos is a list index rather than an adapter position, and the whole list is redrawn
        // afterwards.
        datas!!.get(pos)!!.setRecommCnt(cnt, isAdd)
        this.notifyDataSetChanged()
    }

    fun needToLoadMore(): Boolean {
        // True while the reported total exceeds the posts held, e.g. 45 total against 40 held.
        return totalCount > datas!!.size
    }

    fun startWebPage(url: String) {
        AppUtils.startActivityWithUrl(mContext, url);
    }

    companion object {
        /**
         * View type codes compared in onCreateViewHolder and onBindViewHolder.
         */
        const val TYPE_DATA = 4
        const val TYPE_SCROLL_MENU = 3
        const val TYPE_NON_SEARCH_FOR_DATA = 22
    }
}
