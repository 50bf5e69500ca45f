/*
 * Shows a RecyclerView list of curated themes for one category, fetched page by page over Volley,
 * with a sticky search and sort header. The constructor reads the saved tracking data and requests
 * page 1. Each request logs a page view and posts category, page, page size, order type and
 * keyword. A page-1 response replaces all data through setData, and later pages append themes.
 * Rows run as sub menu, up to five banners, optional hot topics, curator lounge and popular
 * curator rows, themes, then a load-more footer, so getItemCount, getItemViewType and
 * onBindViewHolder must agree on these offsets.
 */
package net.sytador.common.shopping.curation.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError

import net.sytador.common.R
import net.sytador.common.shopping.curation.CurationTabItemClickListener
import net.sytador.common.shopping.curation.data.QstyleData
import net.sytador.common.shopping.curation.data.QstyleThemeListData
import net.sytador.common.shopping.curation.holder.CategoryAllListHorHolder
import net.sytador.common.shopping.curation.holder.CategoryAllListVerHolder
import net.sytador.common.shopping.curation.holder.CategoryPopularCuratorHolder
import net.sytador.common.shopping.curation.holder.CuratorRoungeHolder
import net.sytador.common.shopping.curation.holder.EmptyHolder
import net.sytador.common.shopping.curation.holder.HotTopicsHolder
import net.sytador.common.shopping.curation.holder.LoadingHolder
import net.sytador.common.shopping.curation.holder.ReloadHolder
import net.sytador.common.shopping.curation.holder.ScrollMenuHolder
import net.sytador.common.shopping.curation.holder.ThemeSearchViewHolder
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersAdapter
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersDecoration
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersTouchListener
import net.sytador.common.shopping.curation.view.ThemeItemView
import net.sytador.common.shopping.curation.view.ThemeSubMenuView
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.views.SwipeLayoutView

/**
 * Subclasses supply keyboard handling, scrolling and network error reporting through the abstract
 * hooks. mRefreshLayout may be null, and then no refresh spinner is driven. The host must call
 * setFakeEditText before the first successful response, because onResult dereferences fakeEdit
 * with !!.
 */
abstract class ThemeRecyclerAdapter(private val mContext: Context, private val mRefreshLayout: SwipeLayoutView?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder?> {
    /**
     * Holds the last page-1 response. themeList is that response's own list, so later pages are
     * appended straight into it.
     */
    private var data: QstyleThemeListData? = null
    private var themeList: ArrayList<QstyleData>? = null
    private var bannerList: ArrayList<QstyleData>? = null
    /**
     * While true, getItemCount returns 3 and getItemViewType maps position 0 to the sub menu, 1 to
     * the reload row and 2 to an empty view. The next successful response clears it.
     */
    private var isNetWorkErrorState = false
    private val MAX_SIZE_BANNER_FIX = 5
    private val SIZE_MENU_FIX = 1
    private var decorationView: StickyRecyclerHeadersDecoration? = null
    private var touchListener: StickyRecyclerHeadersTouchListener? = null
    private var fakeEdit: EditText? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * First position that carries the sticky header, set in setData as banners shown plus optional
     * rows plus the menu row. For example, 7 banners and two optional lists give min(7,5)+2+1 = 8.
     */
    private var FILTER_VIEW_POS = -1
    private var mSearchKeyword = ""
    /**
     * 1-based. A value of 1 makes the response replace the list, and a larger value makes it
     * append.
     */
    private var pageNo = 1
    /**
     * Compared against the loaded theme count to decide whether the load-more footer is still
     * shown.
     */
    private var TOTAL_THEME_COUNT = 0
    /**
     * getHeaderId parses this with toInt, so it must hold a numeric string. It is updated in
     * onResult only after a successful response, except in setCategory, which sets it at once.
     */
    private var mCurrentCategory: String? = "1"
    private val qstyleListPageSize = 30
    /**
     * One of "P", "R" or "V", chosen in sortList. refreshThemeList and category changes keep it.
     */
    private var orderType = "P"

    /**
     * Filled by setBeforeTrackingData from the stored tracking string, before writePV overwrites
     * that string.
     */
    private var mBeforePageNo: String = ""
    private var mBeforePageValue: String = ""

    init {
        // Runs before the first request because requestThemeListData calls writePV, which replaces
        // the stored tracking data this reads.
        setBeforeTrackingData()
        // Exceptions thrown while building the request are printed and not rethrown, so the
        // adapter is still built.
        try {
            requestThemeListData(mCurrentCategory)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only called for page-1 responses. It replaces every list and the total count, then
     * recomputes the header start.
     */
    private fun setData(list: QstyleThemeListData?) {
        data = list
        themeList = data?.themeList
        bannerList = data?.getBannerList()
        data?.let {
            TOTAL_THEME_COUNT = it.getThemeTotalCount()
        }
        FILTER_VIEW_POS = Math.min(bannerList?.size ?: 0, MAX_SIZE_BANNER_FIX) + (getCategoryMoreContentsSize() + SIZE_MENU_FIX)
        notifyDataSetChanged()
        // The header shows the total count, so it must be redrawn when the data changes.
        decorationView?.invalidateHeaders()
    }


    /**
     * Shared target for every holder's link callback.
     */
    fun startWebActivity(url: String?) {
        AppUtils.startActivityWithUrl(mContext, url)
    }

    // view types: 1 hot topics, 3 sub menu, 10 curator lounge, 16/17 horizontal/vertical theme item,
    // 19 load more, 20 network error state, 22 popular curators
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = getInflatedView(R.layout.view_layout_hot_topic)
                object : HotTopicsHolder(view) {
                    override fun startWebActivity(url: String?) {
                        this@ThemeRecyclerAdapter.startWebActivity(url)
                    }

                    override fun startSearchActivity(keyword: String?) {
                        val intent = Intent(context, SearchTotalActivity::class.java)
                        intent.putExtra("keyword", keyword)
                        context.startActivity(intent)
                    }
                }
            }
            // A sub menu tap resets the page and keyword and requests the tapped category.
            // mCurrentCategory changes only once that request succeeds.
            3 -> {
                val myView: ThemeSubMenuView = ThemeSubMenuView(mContext)
                myView.setCategory(mCurrentCategory)
                myView.setOnCurationItemClickListener(object : CurationTabItemClickListener {
                    override fun onClick(str: String) {
                        try {
                            pageNo = 1
                            mSearchKeyword = ""
                            requestThemeListData(str)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                ScrollMenuHolder(myView)
            }
            22 -> {
                val view = getInflatedView(R.layout.view_layout_popular_curator)
                object : CategoryPopularCuratorHolder(view) {
                    override fun nextPage(url: String?) {
                        this@ThemeRecyclerAdapter.startWebActivity(url)
                    }
                }
            }
            10 -> {
                val inflateView = getInflatedView(R.layout.view_layout_curator_lounge)
                object : CuratorRoungeHolder(inflateView) {
                    override fun nextPage(url: String?) {
                        this@ThemeRecyclerAdapter.startWebActivity(url)
                    }
                }
            }
            16 -> {
                CategoryAllListHorHolder(object : ThemeItemView(mContext) {
                    override fun nextPage(url: String?) {
                        this@ThemeRecyclerAdapter.startWebActivity(url)
                    }
                })
            }
            17 -> {
                CategoryAllListVerHolder(object : ThemeItemView(mContext) {
                    override fun nextPage(url: String?) {
                        this@ThemeRecyclerAdapter.startWebActivity(url)
                    }
                })
            }
            // pageNo is raised before the request so the params carry the next page. It is lowered
            // again only if building the request throws, and a later network error leaves it
            // raised.
            19 -> {
                val inflatedView = getInflatedView(R.layout.view_layout_load_more)
                object : LoadingHolder(inflatedView) {
                    override fun onClickLoadMore() {
                        try {
                            pageNo++
                            requestThemeListData(mCurrentCategory)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            --pageNo
                        }
                    }
                }
            }
            // Retries the current category at the current page number.
            20 -> {
                val inflatedViewLoad = getInflatedView(R.layout.view_layout_nosignal)
                object : ReloadHolder(inflatedViewLoad) {
                    override fun reloadData() {
                        try {
                            requestThemeListData(mCurrentCategory)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                // Covers type 0, which is the third row in the error state, and any unknown type.
                EmptyHolder(View(mContext))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 16) {
            val contentHolder = holder as CategoryAllListHorHolder
            // Maps position to data. Banners take positions 1 to start, and themes follow the
            // optional rows. With 3 banners and 1 optional row, position 2 gives bannerList[1],
            // and position 5 gives themeList[5-1-3-1] = themeList[0].
            val starDataPositionIndex = Math.min(bannerList!!.size, MAX_SIZE_BANNER_FIX)
            val data: QstyleData = if (position < SIZE_MENU_FIX + starDataPositionIndex) {
                bannerList!![position - SIZE_MENU_FIX]
            } else {
                themeList!![position - SIZE_MENU_FIX - starDataPositionIndex - getCategoryMoreContentsSize()]
            }
            // Stamps the current category onto the item before binding.
            data.categoryIndex = (mCurrentCategory)
            contentHolder.bindData(data)
        } else if (holder.itemViewType == 17) {
            val contentHolder = holder as CategoryAllListVerHolder
            val starDataPositionIndex = Math.min(bannerList!!.size, MAX_SIZE_BANNER_FIX)
            val data: QstyleData = if (position < SIZE_MENU_FIX + starDataPositionIndex) {
                bannerList!![position - SIZE_MENU_FIX]
            } else {
                themeList!![position - SIZE_MENU_FIX - starDataPositionIndex - getCategoryMoreContentsSize()]
            }
            data.categoryIndex = (mCurrentCategory)
            contentHolder.bindData(data)
        } else if (holder.getItemViewType() == 19) {
            val footerHolder = holder as LoadingHolder
            // Hides the footer once every theme the server counted has been loaded.
            if (themeList!!.size == TOTAL_THEME_COUNT) {
                footerHolder.itemViewGone()
            } else {
                footerHolder.itemViewShow()
                footerHolder.bindData(null)
            }
        } else if (holder.itemViewType == 1) {
            val hotTopicsHolder = holder as HotTopicsHolder
            hotTopicsHolder.itemViewShow()
            // The hot topics row is always made visible, and it is bound only when its list
            // exists.
            if (data!!.hotTopicsList != null) {
                hotTopicsHolder.bindData(data!!.hotTopicsList)
            }
        } else if (holder.itemViewType == 10) {
            val curatorRoungeHolder = holder as CuratorRoungeHolder
            if (data!!.sellerAffiliateItemList != null) {
                curatorRoungeHolder.itemViewShow()
                curatorRoungeHolder.bindData(data!!.sellerAffiliateItemList)
            } else {
                curatorRoungeHolder.itemViewGone()
            }
        } else if (holder.itemViewType == 22) {
            val categoryPopularCuratorHolder = holder as CategoryPopularCuratorHolder
            if (data!!.popularCuratorList != null) {
                categoryPopularCuratorHolder.itemViewShow()
                categoryPopularCuratorHolder.bindData(data!!.popularCuratorList)
            } else {
                categoryPopularCuratorHolder.itemViewGone()
            }
        } else if (holder.getItemViewType() == 3) {
            val subMenuHolder = holder as ScrollMenuHolder
            subMenuHolder.bindData(mCurrentCategory)
        } else if (holder.itemViewType == 20) {
            getStateViewHeight()
            val reloadHolder = holder as ReloadHolder
            reloadHolder.bindData(Any())
            // Stretches the reload row over the space left below the second visible child.
            reloadHolder.setHeight(getStateViewHeight())
        }
    }

    /**
     * Returns the RecyclerView height minus the bottom of the layout's child at index 1, which is
     * a visible-child index and not an adapter position. For example, a 1800px list and a child
     * bottom of 600 give 1200. It returns 0 without a layout manager or with fewer than two
     * children.
     */
    private fun getStateViewHeight(): Int {
        var h = 0
        layoutManager?.let {
            val view: View? = it.getChildAt(1)
            h = view?.run {
                val recyclerViewSize: Int = it.height
                recyclerViewSize - bottom
            } ?: 0
        }
        return h
    }

    override fun getHeaderId(position: Int): Long {
        // Every row from FILTER_VIEW_POS on shares one id, the numeric category, so a single
        // header sticks over them. Earlier rows, and every row before data arrives, get -1.
        return if (data != null && position >= FILTER_VIEW_POS) {
            mCurrentCategory!!.toInt().toLong()
        } else -1
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflateLayoutView = getInflatedView(R.layout.view_theme_filter)
        // touchListener is captured here, so setTouchListener must run before the header is
        // created.
        val holder = object : ThemeSearchViewHolder(mContext, inflateLayoutView, touchListener) {
            override fun keywordSearch(keyword: String?) {
                // A new keyword restarts at page 1 and scrolls the header into place. If building
                // the request throws, the keyword is cleared again. The keyboard is hidden either
                // way.
                mSearchKeyword = keyword ?: ""
                pageNo = 1
                try {
                    requestThemeListData(mCurrentCategory)
                    scrollToPosition(FILTER_VIEW_POS)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mSearchKeyword = ""
                }
                hideKeyboard()
            }

            override fun sortList(condition: String?) {
                // Maps the localized sort labels to order codes. An unmatched label keeps the
                // previous code but still reloads page 1.
                if (condition == mContext.resources.getString(R.string.most_popular)) {
                    orderType = "P"
                } else if (condition == mContext.resources.getString(R.string.most_recent)) {
                    orderType = "R"
                } else if (condition == mContext.resources.getString(R.string.most_viewed)) {
                    orderType = "V"
                }
                pageNo = 1
                try {
                    requestThemeListData(mCurrentCategory)
                    scrollToPosition(FILTER_VIEW_POS)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun showKeyboard(target: EditText?, listener: TextView.OnEditorActionListener?) {
                this@ThemeRecyclerAdapter.showKeyboard(target, listener)
            }

            override fun hideKeyboard() {
                this@ThemeRecyclerAdapter.hideKeyboard()
            }
        }
        holder.setFakeEditText(fakeEdit)
        return holder
    }

    /**
     * data!! is reached only after data is loaded, because getHeaderId gives no header while data
     * is null.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val vh = holder as ThemeSearchViewHolder
        vh.itemView.visibility = View.VISIBLE
        vh.bindOrderType(orderType)
        // Without a keyword the header shows the bare total. With one it shows "keyword : count
        // theme" and restores the keyword in the edit text.
        if (TextUtils.isEmpty(mSearchKeyword)) {
            vh.bindData(data!!.getThemeTotalCount())
        } else {
            vh.bindData("$mSearchKeyword : ${data!!.getThemeTotalCount()} ${mContext.resources.getString(R.string.theme)}")
            vh.setEditTextKeyword(mSearchKeyword)
        }
    }


    /**
     * Before any data arrives only the menu row is counted. Otherwise the count is menu + shown
     * banners + optional rows + themes (at least 1) + footer. For example, 3 banners, 2 optional
     * rows and 30 themes give 1+3+2+30+1 = 37.
     */
    override fun getItemCount(): Int {
        var size = 0
        if (isNetWorkErrorState) {
            size = 3
        } else {
            size += SIZE_MENU_FIX
            if (data != null && data != null) {
                size += Math.min(bannerList!!.size, MAX_SIZE_BANNER_FIX) + getCategoryMoreContentsSize()
                size += if (themeList!!.size > 0) themeList!!.size else 1
                size += 1
            }
        }
        return size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (isNetWorkErrorState) {
            when (position) {
                0 -> 3
                1 -> 20
                else -> 0
            }
        } else {
            // Null lists count as empty here, because this runs before data arrives.
            val starDataPositionIndex = Math.min(bannerList?.size ?: 0, MAX_SIZE_BANNER_FIX)
            val endDataPostionIndex = themeList?.size ?: 0
            when {
                position == 0 -> 3
                // Positions between the menu and this bound are banners and fall to the final
                // branch, which returns 16.
                position >= SIZE_MENU_FIX + starDataPositionIndex -> {
                    if (position < SIZE_MENU_FIX + starDataPositionIndex + getCategoryMoreContentsSize()) {
                        // Each optional row is placed by its index among the lists that are
                        // present.
                        val hot_pos: Int = getCategoryContentsPosition(data!!.hotTopicsList)
                        val curator_pos: Int = getCategoryContentsPosition(data!!.sellerAffiliateItemList)
                        val contents_pos: Int = getCategoryContentsPosition(data!!.popularCuratorList)
                        if (position == hot_pos + SIZE_MENU_FIX + starDataPositionIndex && hot_pos > -1) {
                            1
                        } else if (position == curator_pos + SIZE_MENU_FIX + starDataPositionIndex && curator_pos > -1) {
                            10
                        } else if (position == contents_pos + SIZE_MENU_FIX + starDataPositionIndex && contents_pos > -1) {
                            22
                        } else 20
                    } else if (position < SIZE_MENU_FIX + starDataPositionIndex + getCategoryMoreContentsSize() + endDataPostionIndex) {
                        // Portrait items use the vertical layout (17), and the others use the
                        // horizontal layout (16).
                        val data = themeList!![position - SIZE_MENU_FIX - starDataPositionIndex - getCategoryMoreContentsSize()]
                        if (data.isPortrait) {
                            17
                        } else {
                            16
                        }
                    } else {
                        // Any position after the last theme is the load-more footer.
                        19
                    }
                }
                else -> 16
            }
        }
    }

    private fun getInflatedView(resId: Int): View {
        // With a null root, the layout_* attributes of the inflated root are not applied.
        return LayoutInflater.from(mContext).inflate(resId, null)
    }

    abstract fun onNetworkError(error: VolleyError)
    abstract fun showKeyboard(target: EditText?, listener: TextView.OnEditorActionListener?)
    abstract fun hideKeyboard()
    abstract fun scrollToPosition(position: Int)


    fun setTouchListener(touchListener: StickyRecyclerHeadersTouchListener?) {
        this.touchListener = touchListener
    }

    /**
     * Clears the keyword and restarts at page 1, but keeps the sort order.
     */
    @Throws(Exception::class)
    fun refreshThemeList(category: String?) {
        mSearchKeyword = ""
        pageNo = 1
        requestThemeListData(category)
    }


    @Throws(Exception::class)
    private fun requestThemeListData(category: String?) {
        // The spinner is shown only for first-page loads, and it is posted to the view's queue.
        if (mRefreshLayout != null && pageNo == 1) mRefreshLayout.post { mRefreshLayout.setRefreshing(true) }
        // On a category change the previous tracking data is captured before writePV overwrites
        // it.
        if (mCurrentCategory != category) {
            setBeforeTrackingData()
        }

        // The page view is logged for every request, whether it later succeeds or fails.
        writePV(category)
        val url = VolleyRequestHelper.getOpenAPIFullUrl("GetQStyleCategoryList2")
        val params = CommJsonObject()
        params.insert("category_cd", category)
        params.insert("page_no", pageNo.toString())
        params.insert("page_size", qstyleListPageSize.toString())
        params.insert("order_type", orderType)
        params.insert("keyword", mSearchKeyword)
        val request = VolleyRequestHelper.getInstance().createGsonRequest(QstyleThemeListData::class.java, url, params, object : GsonResponseListener<QstyleThemeListData?>(mContext) {
            override fun onResult(data: QstyleThemeListData?) {
                // A null response, or one with a notice, stops the spinner at once and leaves the
                // list unchanged.
                if (data == null || data.isExistNotice) mRefreshLayout?.setRefreshing(false)
                if (data != null && !data.isExistNotice) {
                    isNetWorkErrorState = false
                    // The category is committed only here, so failed or noticed requests keep the
                    // old one.
                    mCurrentCategory = category
                    // A successful load keeps the spinner showing for one more second.
                    if (mRefreshLayout != null) mRefreshLayout.postDelayed(Runnable { mRefreshLayout.setRefreshing(false) }, 1000)
                    if (!data.isExistNotice) {
                        // add contents
                        if (pageNo > 1) {
                            // Appends into the first page's list, so TOTAL_THEME_COUNT and banners
                            // stay as page 1 set them.
                            data.themeList?.let { themeList!!.addAll(it) }
                            notifyDataSetChanged()
                        } else {
                            setData(data)
                        }
                    }
                    // Requires setFakeEditText to have been called, or this throws.
                    fakeEdit!!.setText("")
                }
            }
        }, object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) {
                // Switches the list to its three-row error layout and passes the error to the
                // subclass.
                isNetWorkErrorState = true
                mRefreshLayout?.setRefreshing(false)
                notifyDataSetChanged()
                this@ThemeRecyclerAdapter.onNetworkError(error)

            }
        })
        // Tagging with the context lets Volley's tag cancellation drop this context's requests.
        request.tag = mContext
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    /**
     * The stored string is split at commas into a page code and a value. An empty part leaves its
     * field unchanged. For example, "A,B" sets both fields, while "A" sets only mBeforePageNo.
     * split always returns at least one element, so index 0 exists.
     */
    fun setBeforeTrackingData() {
        val beforePageData: String = PreferenceManager.getInstance(mContext).trackingData
        val pageData = beforePageData.split(",").toTypedArray()
        if (!TextUtils.isEmpty(pageData[0])) {
            mBeforePageNo = pageData[0]
        }
        if (pageData.size > 1 && !TextUtils.isEmpty(pageData[1])) {
            mBeforePageValue = pageData[1]
        }
    }

    /**
     * Logs the page view and stores the same page code and category, which the next
     * setBeforeTrackingData reads.
     */
    private fun writePV(categoryCode: String?) {
        WriteAccessLogger.requestTrackingAPI(mContext, "2361", categoryCode, "", "", "")
        PreferenceManager.getInstance(mContext).setTrackingData("2361", categoryCode)
    }


    /**
     * Counts the optional rows (0 to 3). Each list counts only when it is non-null and non-empty.
     * Requires data to be loaded.
     */
    private fun getCategoryMoreContentsSize(): Int {
        var contentsMoreSize = 0
        contentsMoreSize += if (isCategoryMoreContents(data!!.hotTopicsList)) 1 else 0
        contentsMoreSize += if (isCategoryMoreContents(data!!.sellerAffiliateItemList)) 1 else 0
        contentsMoreSize += if (isCategoryMoreContents(data!!.popularCuratorList)) 1 else 0
        return contentsMoreSize
    }

    private fun isCategoryMoreContents(contents: ArrayList<*>?): Boolean {
        return contents != null && contents.size > 0
    }


    /**
     * Returns the list's index among the present optional lists, in the order hot topics, curator
     * lounge, popular curators, matched by identity. For example, with hot topics empty, the
     * lounge is 0 and popular curators are 1. It returns -1 for a null, empty or unrelated list.
     */
    private fun getCategoryContentsPosition(list: ArrayList<*>?): Int {
        var position = 0
        if (list != null) {
            if (isCategoryMoreContents(data!!.hotTopicsList)) {
                if (list === data!!.hotTopicsList) {
                    return 0
                }
                position = 1
            }
            if (isCategoryMoreContents(data!!.sellerAffiliateItemList)) {
                if (list === data!!.sellerAffiliateItemList) {
                    return position
                }
                position += 1
            }
            if (isCategoryMoreContents(data!!.popularCuratorList)) {
                if (list === data!!.popularCuratorList) {
                    return position
                }
            }
        }
        return -1
    }


    fun setDecorationView(decorationView: StickyRecyclerHeadersDecoration?) {
        this.decorationView = decorationView
    }

    fun setFakeEditText(editText: EditText?) {
        fakeEdit = editText
    }

    fun getmCurrentCategory(): String? {
        return mCurrentCategory
    }

    /**
     * Unlike the sub-menu path, this sets the category before the response arrives, and it
     * swallows request-building exceptions.
     */
    fun setCategory(category: String?) {
        try {
            mCurrentCategory = category
            pageNo = 1
            mSearchKeyword = ""
            requestThemeListData(category)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used only to size the reload row.
     */
    fun setLayoutManager(layoutManager: LinearLayoutManager?) {
        this.layoutManager = layoutManager
    }
}
