/*
 * Shows a searchable, paged, two-column staggered feed of shopping posts loaded over Volley, and
 * sends page-view tracking and recommend requests. ContentsState holds the query: category, page,
 * sort and keyword. The refresh, retry, load-more and ContentsControllable callbacks change that
 * state and call requestAPIForItems, whose response replaces the adapter data on page 1 and
 * appends it on later pages. onCreate must create mContentsState, and onCreateView must build the
 * views and layout manager, before onActivityCreated wires the adapter and fires the first
 * request. A hidden EditText takes soft-keyboard input and mirrors it into the target field passed
 * to showKeyboard.
 */
package net.sytador.common.shopping.curation.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.volley.VolleyError
import net.sytador.common.R
import net.sytador.common.shopping.activities.ShoppingTalkActivity
import net.sytador.common.shopping.curation.ContentsControllable
import net.sytador.common.shopping.curation.EndlessRecyclerOnScrollListener
import net.sytador.common.shopping.curation.adapter.PostRecyclerAdapter
import net.sytador.common.shopping.curation.data.QstyleSearchPostInfo
import net.sytador.common.shopping.curation.data.StdResult
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersAdapter
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersDecoration
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersTouchListener
import net.sytador.common.shopping.curation.view.PostItemView
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.views.NetworkErrorView
import net.sytador.common.views.SwipeLayoutView

class PostFragment : Fragment(), ContentsControllable {
    /**
     * Hidden input field from the layout; it is handed to the adapter, takes focus in
     * showKeyboard, and is cleared on a category change.
     */
    private var fake: EditText? = null
    var mRecyclerView: RecyclerView? = null
    var mAdapter: PostRecyclerAdapter? = null
    var mLayoutManager: StaggeredGridLayoutManager? = null
    private var mRefreshView: SwipeLayoutView? = null
    private var mLoadMoreListener: EndlessRecyclerOnScrollListener? = null
    private var mErrorView: NetworkErrorView? = null
    private var headersDecor: StickyRecyclerHeadersDecoration? = null

    /**
     * Query parameters read by requestAPIForItems; pageNo is 1-based, and page 1 means the
     * response replaces the list instead of extending it.
     */
    inner class ContentsState {
        var category = 0
        /**
         * Only load-more increments this; every other trigger (refresh, retry, category, sort,
         * search) sets it back to 1.
         */
        var pageNo = 1

        //정렬순서 (sort_by)
        var arrange = "P"
        var keyword = ""
        /**
         * Restores the same defaults the fields are declared with.
         */
        fun reset() {
            category = 0
            pageNo = 1
            arrange = "P"
            keyword = ""
        }
    }

    @JvmField
    var mContentsState: ContentsState? = null
    /**
     * Running sum of vertical scroll deltas, compared with the list height to decide whether the
     * top button shows.
     */
    private var mScrollPointer = 0
    /**
     * First and second comma-separated fields of the stored tracking string, each assigned only
     * when non-empty.
     */
    private var mBeforePageNo: String? = null
    private var mBeforePageValue: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentsState = ContentsState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_layout_recyclerview, container, false)
        fake = view.findViewById(R.id.fake)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items between
        // spans to close gaps.
        mLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mLayoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        mErrorView = view.findViewById(R.id.errorView)
        if (mErrorView != null) {
            // Retry hides the error view and reloads from page 1.
            mErrorView!!.setRefreshButtonCLickListener(View.OnClickListener { v ->
                v.visibility = View.GONE
                mContentsState!!.pageNo = 1
                requestAPIForItems()
            })
        }
        if (mRecyclerView != null) {
            mRecyclerView!!.layoutManager = mLayoutManager
        }
        mRefreshView = view.findViewById(R.id.swipe_refresh_layout)
        if (mRefreshView != null) {
            mRefreshView!!.setColorSchemeColors(resources.getColor(R.color.theme_color))
        }
        // Pull-to-refresh restarts at page 1; the spinner is cleared after 500 ms, and the
        // response clears it again after 1000 ms.
        mRefreshView?.setOnRefreshListener {
            mContentsState!!.pageNo = 1
            requestAPIForItems()
            mRefreshView?.postDelayed(Runnable { mRefreshView?.setRefreshing(false) }, 500)
        }
        return view
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter needs the host activity, so it is built here rather than in onCreateView.
        mAdapter = PostRecyclerAdapter(activity!!)
        mAdapter!!.setPostControllable(this)
        // One sticky-header decoration is shared by the touch listener and the item decorations,
        // and decorationViewUpdate invalidates its cached headers.
        headersDecor = StickyRecyclerHeadersDecoration(mAdapter as StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>?)
        mAdapter!!.setFakeEditText(fake)
        val touch = StickyRecyclerHeadersTouchListener(mRecyclerView, headersDecor!!)
        mAdapter!!.setTouchListener(touch)
        mRecyclerView!!.addOnItemTouchListener(touch)
        mRecyclerView!!.addItemDecoration(headersDecor!!)
        mRecyclerView!!.addItemDecoration(GridSpacingItemDecoration())
        // A new page is requested only when the adapter reports more data; readyToLoad in the list
        // response re-arms this listener.
        mLoadMoreListener = object : EndlessRecyclerOnScrollListener(mLayoutManager!!) {
            override fun onLoadMore() {
                if (mAdapter != null && mAdapter!!.needToLoadMore()) {
                    mContentsState!!.pageNo = mContentsState!!.pageNo + 1
                    requestAPIForItems()
                }
            }
        }
        mRecyclerView!!.addOnScrollListener(mLoadMoreListener!!)
        mRecyclerView!!.adapter = mAdapter
        // Hides the top button at the end of the scroll range, otherwise shows it once the summed
        // scroll reaches one list height; e.g. height 1000 and pointer 1200 shows it, pointer 800
        // hides it.
        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mScrollPointer += dy
                if (mRecyclerView!!.computeVerticalScrollOffset() + mRecyclerView!!.computeVerticalScrollExtent() >= mRecyclerView!!.computeVerticalScrollRange()) {
                    (activity as ShoppingTalkActivity?)!!.hideTopButton()
                } else if (mScrollPointer >= mRecyclerView!!.height) {
                    (activity as ShoppingTalkActivity?)!!.showTopButton()
                } else if (mScrollPointer < mRecyclerView!!.height) {
                    (activity as ShoppingTalkActivity?)!!.hideTopButton()
                }
            }
        })
        // Stored tracking is read before the first request, because writePV inside
        // requestAPIForItems overwrites it.
        setBeforeTrackingData()
        requestAPIForItems()
    }

    private fun requestAPIForItems() {
        hideKeyboard()
        // Posting queues the spinner start on the view's message queue instead of setting it
        // mid-call.
        mRefreshView!!.post { mRefreshView!!.setRefreshing(true) }
        // The numeric category, as a string, is the page-view code.
        val stringBuilder = StringBuilder()
        stringBuilder.append(mContentsState!!.category)
        writePV(stringBuilder.toString())
        val loginKey = PreferenceLoginManager.getInstance(activity).loginKeyValue
        val requestUrl = VolleyRequestHelper.getOpenAPIFullUrl("GetSearchShoppingTalkPostList")
        val params = CommJsonObject()
        params.insert("page_no", mContentsState!!.pageNo.toString())
        // Fixed page size of 20 items.
        params.insert("page_size", "20")
        params.insert("sort_by", mContentsState!!.arrange)
        params.insert("keyword", mContentsState!!.keyword)
        params.insert("ctg", mContentsState!!.category)
        params.insert("enc_cust_no", loginKey)
        val request = VolleyRequestHelper.getInstance().createGsonRequest(QstyleSearchPostInfo::class.java, requestUrl, params,
                object : GsonResponseListener<QstyleSearchPostInfo?>(activity) {
                    override fun onResult(result: QstyleSearchPostInfo?) {
                        // The spinner is cleared one second later, whether or not the result is
                        // used.
                        mRefreshView!!.postDelayed(Runnable { mRefreshView!!.setRefreshing(false) }, 1000)
                        if (result != null) {
                            // A notice response ends handling here: the list is unchanged and
                            // load-more is not re-armed.
                            if (result.isExistNotice) {
                                return
                            }
                            if (mAdapter != null) {
                                // After two load-mores pageNo is 3, so addData appends; any reset
                                // to 1 makes bindData replace everything.
                                if (mContentsState!!.pageNo == 1) {
                                    mAdapter!!.bindData(result)
                                } else {
                                    mAdapter!!.addData(result)
                                }
                                if (mLoadMoreListener != null) {
                                    mLoadMoreListener!!.readyToLoad()
                                }
                            }
                        }
                    }
                },
                object : CommNetWorkErrorListener() {
                    override fun onNetworkError(error: VolleyError) {
                        // On failure the spinner stops and the error view appears; its retry
                        // button reloads page 1.
                        if (mRefreshView != null) {
                            mRefreshView!!.setRefreshing(false)
                        }
                        if (mErrorView != null) {
                            mErrorView!!.visibility = View.VISIBLE
                        }
                    }
                }
        )
        // The activity is the tag, so the queue can cancel this request by that tag.
        request.tag = activity
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    /**
     * split always yields at least one element, so pref[0] is always present; "a,b" sets both
     * fields, while "a" sets only mBeforePageNo.
     */
    fun setBeforeTrackingData() {
        val trackingData = PreferenceManager.getInstance(activity).trackingData
        val pref = trackingData.split(",").toTypedArray()
        if (!TextUtils.isEmpty(pref[0])) mBeforePageNo = pref[0]
        if (pref.size > 1 && !TextUtils.isEmpty(pref[1])) mBeforePageValue = pref[1]
    }

    /**
     * Logs the page view, then stores the same code as the current tracking data.
     */
    private fun writePV(categoryCode: String) {
        WriteAccessLogger.requestTrackingAPI(activity, "2363", categoryCode, "", "", "")
        PreferenceManager.getInstance(activity).setTrackingData("2363", categoryCode)
    }

    /**
     * Sends the post number parsed to an int and a Y/N flag; the response's result code is passed
     * to the adapter for the item at itemPos.
     */
    private fun requestAPIForRecommend(itemPos: Int, isRecommended: Boolean, id: String?, no: String?) {
        mRefreshView!!.post { mRefreshView!!.setRefreshing(true) }
        val loginKey = PreferenceLoginManager.getInstance(activity).loginKeyValue
        val requestUrl = VolleyRequestHelper.getOpenAPIFullUrl("SetShoppingBoardListRecommendCnt")
        val params = CommJsonObject()
        params.insert("enc_cust_no", loginKey)
        params.insert("reg_id", id)
        params.insert("post_no", QMathUtils.parseInt(no))
        params.insert("flag", if (isRecommended) "Y" else "N")
        val request = VolleyRequestHelper.getInstance().createGsonRequest(StdResult::class.java, requestUrl, params,
                object : GsonResponseListener<StdResult?>(activity) {
                    override fun onResult(result: StdResult?) {
                        if (result != null) {
                            mRefreshView!!.postDelayed(Runnable { mRefreshView!!.setRefreshing(false) }, 1000)
                            if (result.isExistNotice) {
                                return
                            }
                            mAdapter!!.editDataValueForRecomm(itemPos, result.resultcode, isRecommended)
                        }
                    }
                },
                object : CommNetWorkErrorListener() {
                    override fun onNetworkError(error: VolleyError) {
                        mRefreshView!!.postDelayed(Runnable { mRefreshView!!.setRefreshing(false) }, 1000)
                    }
                }
        )
        // Tagged with the fragment, unlike the list request, which is tagged with the activity.
        request.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    /**
     * When shown again, the previous tracking is read before setTrackingData rewrites it with this
     * category.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) //show 였을때
            setBeforeTrackingData()
        setTrackingData(hidden)
    }

    override fun onResume() {
        super.onResume()
        setTrackingData(isHidden)
    }

    /**
     * Writes only when visible and state exists; onResume passes isHidden, so a hidden fragment
     * does not overwrite tracking when it resumes.
     */
    private fun setTrackingData(hidden: Boolean) {
        if (!hidden && mContentsState != null) {
            PreferenceManager.getInstance(activity).setTrackingData("2363", mContentsState!!.category.toString())
        }
    }

    /**
     * Picking the current category does nothing. If showKeyboard has attached its watcher,
     * clearing the hidden field also empties the target and the stored keyword.
     */
    override fun changeCategory(category: Int) {
        if (mContentsState!!.category == category) return
        setBeforeTrackingData()
        fake!!.setText("")
        mContentsState!!.category = category
        mContentsState!!.pageNo = 1
        requestAPIForItems()
    }

    /**
     * Jumps to the top before reloading page 1 in the new sort order.
     */
    override fun reloadByCondition(arrange: String) {
        scrollTop()
        mContentsState!!.arrange = arrange
        mContentsState!!.pageNo = 1
        requestAPIForItems()
    }

    override fun scrollTop() {
        if (mRecyclerView != null) {
            mRecyclerView!!.stopScroll()
            // The delta is negative Int.MAX_VALUE; scrolling stops at the first item, so this
            // scrolls all the way up.
            mRecyclerView!!.scrollBy(0, -2147483647)
        }
    }

    /**
     * Text typed into the hidden field is copied to target with the cursor at its end, the keyword
     * is updated after each change, and the search action goes to listener.
     */
    override fun showKeyboard(target: EditText?, listener: TextView.OnEditorActionListener?) {
        fake!!.requestFocus()
        fake!!.isFocusable = true
        fake!!.imeOptions = EditorInfo.IME_ACTION_SEARCH
        fake!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                target!!.setText(s)
                target.setSelection(target.length())
                mRecyclerView!!.invalidate()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                mContentsState!!.keyword = target!!.text.toString()
            }
        })
        fake!!.setOnEditorActionListener(listener)
        (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(fake, InputMethodManager.SHOW_IMPLICIT)
        mLayoutManager!!.requestLayout()
    }

    /**
     * Hides the keyboard only when the hidden field exists, using its window token.
     */
    override fun hideKeyboard() {
        if (fake != null)
            (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(fake!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * A new keyword starts again from page 1.
     */
    override fun searchKeyword(keyword: String) {
        mContentsState!!.pageNo = 1
        mContentsState!!.keyword = keyword
        requestAPIForItems()
    }

    override fun decorationViewUpdate() {
        if (headersDecor != null)
            headersDecor!!.invalidateHeaders()
    }

    override fun requestSetShoppingBoardListRecommendCnt(itemPos: Int, isRecommended: Boolean, id: String?, no: String?) {
        requestAPIForRecommend(itemPos, isRecommended, id, no)
    }

    /**
     * With spacing s = 20dp, the left column gets s outside and s/4 inside, the right column the
     * mirror, so the columns sit s/2 apart; only PostItemView children get offsets.
     */
    private inner class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
        private val spacing: Int

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (view is PostItemView) {
                if ((view.getLayoutParams() as StaggeredGridLayoutManager.LayoutParams).spanIndex == 0) {
                    outRect.left = spacing
                    outRect.right = spacing / 4
                } else {
                    outRect.left = spacing / 4
                    outRect.right = spacing
                }
                // The item at adapter position 2 also gets a 64dp top offset.
                if (position == 2) {
                    outRect.top = DisplayUtils.dpToPixel(64f)
                }
            }
        }

        init {
            spacing = DisplayUtils.dpToPixel(20f)
        }
    }

    companion object {
        const val CALL_SCHEME = "qoo10://shoppingtalk?tab=post"
    }
}
