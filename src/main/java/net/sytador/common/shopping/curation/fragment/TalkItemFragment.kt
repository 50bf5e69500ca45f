/*
 * Shows a two-column staggered grid of talk items loaded page by page from the
 * GetShoppingTalkItemList open API, and lets the hosting ShoppingTalkActivity and the adapter
 * drive it through ContentsControllable. One ContentsState holds category, sort order, keyword and
 * page number. Every entry point (first attach, pull-to-refresh, error retry, endless scroll,
 * category, sort or keyword change) edits that state and then calls requestAPIForItems, which
 * replaces the list when pageNo is 1 and appends otherwise. A hidden EditText, fake, takes
 * keyboard input and mirrors it into an EditText the caller supplies, while tracking data is
 * written to PreferenceManager on each request and whenever the fragment becomes visible.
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.volley.VolleyError

import net.sytador.common.R
import net.sytador.common.shopping.activities.ShoppingTalkActivity
import net.sytador.common.shopping.curation.ContentsControllable
import net.sytador.common.shopping.curation.EndlessRecyclerOnScrollListener
import net.sytador.common.shopping.curation.adapter.TalkItemRecyclerAdapter
import net.sytador.common.shopping.curation.data.QstyleTalkItemInfo
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersAdapter
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersDecoration
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersTouchListener
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.views.NetworkErrorView
import net.sytador.common.views.SwipeLayoutView

class TalkItemFragment : Fragment(), ContentsControllable {

    /**
     * Created in onCreate and dereferenced with !! everywhere else, so onCreate must run before
     * any view, listener or controller call touches it.
     */
    private var contentsState: ContentsState? = null

    private var recyclerView: RecyclerView? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    private var loadMoreListener: EndlessRecyclerOnScrollListener? = null
    private var errorView: NetworkErrorView? = null
    private var refreshView: SwipeLayoutView? = null
    private var fake: EditText? = null

    private var adapter: TalkItemRecyclerAdapter? = null
    private var headersDecor: StickyRecyclerHeadersDecoration? = null

    /**
     * Running sum of every dy since the view was built. The negative scroll from scrollTop brings
     * it back down, so it roughly follows the distance from the top.
     */
    private var scrollPointer = 0

    /**
     * Filled from the first and second comma fields of the stored tracking data; an empty field
     * leaves the previous value in place.
     */
    private var beforePageNo: String = ""
    private var beforePageValue: String = ""

    companion object {
        const val CALL_SCHEME = "qoo10://shoppingtalk?tab=item"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentsState = ContentsState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_layout_recyclerview, container, false)

        fake = view.findViewById(R.id.fake)

        recyclerView = view.findViewById(R.id.recycler_view)

        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Lets the layout manager move items between the two spans to close gaps left when item
        // heights differ.
        layoutManager!!.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS

        errorView = view.findViewById(R.id.errorView)
        errorView?.let {
            // Retry hides the error view and restarts at page 1, so the response replaces the list
            // rather than appending to it.
            it.setRefreshButtonCLickListener { view ->
                view.visibility = View.GONE
                contentsState!!.pageNo = 1
                requestAPIForItems()
            }
        }

        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = layoutManager

        refreshView = view.findViewById(R.id.swipe_refresh_layout)
        refreshView?.setColorSchemeColors(resources.getColor(R.color.theme_color))

        // The page number is bumped before the request, and the response handler calls
        // readyToLoad, so another load cannot fire until data has arrived.
        loadMoreListener = object : EndlessRecyclerOnScrollListener(layoutManager!!) {
            override fun onLoadMore() {
                contentsState!!.pageNo += 1
                requestAPIForItems()
                if (!adapter!!.needToLoadMore())
                    (activity as ShoppingTalkActivity).hideTopButton()
            }
        }
        recyclerView?.addOnScrollListener(loadMoreListener as EndlessRecyclerOnScrollListener)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollPointer += dy
                this@TalkItemFragment.recyclerView?.let {
                    // At the very bottom, offset plus extent reaches range and the button is
                    // hidden. Otherwise it shows once scrollPointer reaches one list height: with
                    // a height of 1600 px, a pointer of 1700 shows it and 900 hides it.
                    if ((it.computeVerticalScrollOffset() + it.computeVerticalScrollExtent()) >= it.computeVerticalScrollRange()) {
                        (activity as ShoppingTalkActivity).hideTopButton()
                    } else {
                        //스크롤 시 화살표 표시
                        if (scrollPointer >= it.height) {
                            (activity as ShoppingTalkActivity).showTopButton()
                        } else if (scrollPointer < it.height) {
                            (activity as ShoppingTalkActivity).hideTopButton()
                        }
                    }
                }
            }
        })

        // The spinner is cleared after 500 ms here, while a successful response schedules its own
        // clear after 1000 ms.
        refreshView?.setOnRefreshListener {
            contentsState!!.pageNo = 1
            requestAPIForItems()

            refreshView?.postDelayed(Runnable {
                refreshView?.isRefreshing = false
            }, 500)
        }

        // Added before the sticky-header decoration in onActivityCreated, so the spacing offsets
        // are registered first.
        recyclerView?.addItemDecoration(GridSpacingItemDecoration())

        return view
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter needs the activity, so it is built here rather than in onCreateView. The
        // adapter and the RecyclerView share one touch listener so taps on sticky headers reach
        // both.
        adapter = TalkItemRecyclerAdapter(activity!!)
        adapter!!.setControllable(this)

        headersDecor = StickyRecyclerHeadersDecoration(adapter as StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>?)
        val touchLister = StickyRecyclerHeadersTouchListener(recyclerView, headersDecor)

        adapter!!.setTouchListener(touchLister)
        recyclerView!!.addOnItemTouchListener(touchLister)
        recyclerView!!.addItemDecoration(headersDecor!!)

        adapter!!.setFakeEditText(fake)

        recyclerView!!.adapter = adapter

        // Reads the stored tracking data before the first request, because writePV inside
        // requestAPIForItems overwrites it.
        setBeforeTrackingData()
        requestAPIForItems()
    }

    /**
     * On becoming visible, the previous tracking data is read first and then replaced with the
     * current category.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setBeforeTrackingData()
        }
        setTrackingData(hidden)
    }

    override fun onResume() {
        super.onResume()
        setTrackingData(isHidden)
    }

    private fun setTrackingData(hidden: Boolean) {
        // Writes only while visible and after onCreate has built the state.
        if (!hidden && contentsState != null) {
            val pref = PreferenceManager.getInstance(activity)
            pref.setTrackingData("2362", contentsState!!.category.toString())
        }
    }

    override fun scrollTop() {
        if (recyclerView != null) {
            recyclerView!!.stopScroll()
            // stopScroll first cancels any running fling so it cannot carry the list back down.
            // The huge negative scroll is clamped by the RecyclerView at the top.
            recyclerView!!.scrollBy(0, -Integer.MAX_VALUE)
        }
    }

    private fun requestAPIForItems() {
        hideKeyboard()
        // Posted to the view's queue instead of being set directly.
        refreshView!!.post { refreshView!!.isRefreshing = true }

        // This is the shared ContentsState object rather than a copy, so onResult checks pageNo as
        // it stands when the response arrives.
        val state = contentsState!!

        val categoryCode = state.category.toString()
        // Runs on every request, including load-more pages, logging the category and storing it as
        // tracking data.
        writePV(categoryCode)

        val requestHelper = VolleyRequestHelper.getInstance()
        val requestParams = VolleyRequestHelper.getOpenAPIFullUrl("GetShoppingTalkItemList")
        val jsonObject = CommJsonObject()
        jsonObject.insert("ctg", state.category)
        jsonObject.insert("keyword", state.keyword)
        jsonObject.insert("sort_by", state.arrange)
        jsonObject.insert("page_no", state.pageNo)
        jsonObject.insert("page_size", "20")

        val activity = activity
        val request = requestHelper.createGsonRequest(QstyleTalkItemInfo::class.java, requestParams, jsonObject, object : GsonResponseListener<QstyleTalkItemInfo>(activity) {
            override fun onResult(qstyleTalkItemInfo: QstyleTalkItemInfo?) {
                // A null body or a notice response ends handling here, so nothing is bound and
                // readyToLoad is not called.
                if (qstyleTalkItemInfo == null || qstyleTalkItemInfo.isExistNotice) return

                refreshView!!.postDelayed(Runnable { refreshView!!.isRefreshing = false }, 1000)

                val recyclerAdapter = adapter ?: return

                // Page 1 replaces the adapter's data, and any later page is appended.
                if (state.pageNo == 1) {
                    recyclerAdapter.bindData(qstyleTalkItemInfo)
                } else {
                    recyclerAdapter.addData(qstyleTalkItemInfo)
                }
                if (loadMoreListener != null)
                    loadMoreListener!!.readyToLoad()
            }
        }, object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) {
                // Stops the spinner and shows the error view, whose refresh button restarts from
                // page 1.
                refreshView?.isRefreshing = false
                errorView?.visibility = View.VISIBLE
            }
        })
        // Volley can cancel queued requests by tag, so tagging with the activity groups these
        // requests under it.
        request.tag = activity

        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }


    fun setBeforeTrackingData() {
        val pref = PreferenceManager.getInstance(activity)
        val tempData = pref.getTrackingData()
        // split always yields at least one element, so data[0] is safe. For "10,3" the fields
        // become "10" and "3"; for "10" only beforePageNo changes; for an empty string neither
        // changes.
        val data = tempData.split(",".toRegex()).toTypedArray()
        if (!TextUtils.isEmpty(data[0])) {
            beforePageNo = data[0]
        }
        if (data.size > 1 && !TextUtils.isEmpty(data[1])) {
            beforePageValue = data[1]
        }

    }

    private fun writePV(code: String) {
        // Sends an access log and stores the same code pair as tracking data.
        WriteAccessLogger.requestTrackingAPI(activity as Context?, "2362", code, "", "", "")
        val pref = PreferenceManager.getInstance(activity)
        pref.setTrackingData("2362", code)
    }

    override fun changeCategory(code: Int) {
        // scrollTop runs even when the category is unchanged, and the same code then returns
        // without reloading.
        scrollTop()
        if (contentsState!!.category == code) {
            return
        }
        setBeforeTrackingData()
        // If showKeyboard has attached its watcher, clearing fake also clears the mirrored target
        // and sets keyword to an empty string before the reload.
        fake!!.setText("")
        contentsState!!.category = code
        contentsState!!.pageNo = 1
        requestAPIForItems()
    }

    /**
     * Only the sort order changes; category and keyword are kept and the list restarts at page 1.
     */
    override fun reloadByCondition(code: String) {
        scrollTop()
        contentsState!!.arrange = code
        contentsState!!.pageNo = 1
        requestAPIForItems()
    }

    override fun showKeyboard(target: EditText?, listener: TextView.OnEditorActionListener?) {
        // Each keystroke in fake is copied into target with the cursor moved to its end, and the
        // keyword is updated after every change. The search itself runs only through the caller's
        // editor action listener, since the IME shows a search action.
        fake!!.requestFocus()
        fake!!.isFocusable = true
        fake!!.imeOptions = EditorInfo.IME_ACTION_SEARCH
        fake!!.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // target is dereferenced with !!, so a null target throws on the first text
                // change.
                target!!.setText(s)
                target.setSelection(target.length())
                recyclerView!!.invalidate()
            }

            override fun afterTextChanged(s: Editable) {
                contentsState!!.keyword = target!!.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
        })
        fake!!.setOnEditorActionListener(listener)

        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(fake, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun hideKeyboard() {
        if (fake != null) {
            val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses fake's window token, so the keyboard is dismissed whichever field opened it;
            // this runs at the start of every request.
            imm.hideSoftInputFromWindow(fake!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun searchKeyword(keyword: String) {
        // Sets the keyword and restarts at page 1; category and sort order stay as they were.
        contentsState!!.pageNo = 1
        contentsState!!.keyword = keyword

        requestAPIForItems()
    }

    override fun decorationViewUpdate() {
        if (headersDecor != null) {
            // Makes the sticky-header decoration rebuild its cached headers so changed header
            // content is drawn.
            headersDecor!!.invalidateHeaders()
        }
    }

    override fun requestSetShoppingBoardListRecommendCnt(itemPos: Int, isRecommend: Boolean, ctg: String?, boardNo: String?) {

    }


    /**
     * Defaults are category 0, page 1, sort "P" and an empty keyword, and reset restores exactly
     * these values.
     */
    inner class ContentsState {
        var category: Int = 0
        var pageNo: Int = 1
        var arrange = "P"
        var keyword = ""

        fun reset() {
            category = 0
            pageNo = 1
            arrange = "P"
            keyword = ""
        }
    }

    private inner class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Converted from 20 dp to pixels once per decoration instance.
         */
        private val spacing = DisplayUtils.dpToPixel(20f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)

            // Only LinearLayout item views get offsets. The left column gets a full outer margin
            // and a quarter inner one, mirrored for the right column: with 60 px spacing, that is
            // left 60 and right 15. The item at adapter position 2 also gets a 64 dp top offset.
            if (view is LinearLayout) {
                val layoutParams = view.getLayoutParams() as StaggeredGridLayoutManager.LayoutParams

                if (layoutParams.spanIndex == 0) {
                    outRect.left = spacing
                    outRect.right = spacing / 4
                } else {
                    outRect.left = spacing / 4
                    outRect.right = spacing
                }

                if (position == 2) {
                    outRect.top = DisplayUtils.dpToPixel(64f)
                }
                outRect.bottom = spacing
            }
        }
    }

}
