/*
 * Shows a dismissible, two-row horizontally scrolling list of recommended goods inside a
 * RecyclerView row, and opens each tapped item's URL. bindData merges the recommend and expand
 * lists into mResultData, and for the "PERSONAL" type it re-orders them using rank points stored
 * in preferences. Creating each new ContentsAdapter counts a "show" for the first
 * FIRST_VISIBLE_ITEM_COUNT items, and item clicks stamp a first-click time. Those counts live in
 * mQooboRankData until saveQooboRankData writes them back as JSON. The saved list is dropped on
 * the first read after 07:00 (GMT+8) if it was saved before that time.
 */
package net.sytador.common.shopping.main.holders

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.QooboApiParams
import net.sytador.common.jsonentity.QooboBestSellerGoodsList
import net.sytador.common.jsonentity.QooboRankPoint
import net.sytador.common.jsonentity.QooboRankPointList
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.QooboListener
import net.sytador.common.views.QooboRecommendView
import net.sytador.qlibrary.utils.UriHelper

/**
 * Holds the recommendation panel, its item adapter and the per-goods rank counters, which persist
 * across binds through PreferenceManager.
 */
class QooboRecommendViewHolder(itemView: View, context: Context, private val listener: QooboListener)
    : RecyclerView.ViewHolder(itemView) {
    private val mContext: Context = context
    private val mTopDescriptionView: RelativeLayout = itemView.findViewById(R.id.qoobo_top_description)
    private val mCloseButton: ImageView = itemView.findViewById(R.id.qoobo_close)
    private val mRecommendView: RecyclerView = itemView.findViewById(R.id.qoobo_recommend)
    private val mQooboTalkView: ConstraintLayout = itemView.findViewById(R.id.qoobo_talk)
    /**
     * Reused list that the adapter reads directly: recommend items first, then expand items,
     * possibly re-sorted.
     */
    private var mResultData: MutableList<SytadorSearchAPIResult>? = ArrayList()
    private var mAdapter: ContentsAdapter = ContentsAdapter()

    /**
     * Two rows scrolling horizontally, so adapter positions 0 and 1 share the first column;
     * ItemSpaceDecoration relies on this.
     */
    private val mGridLayoutManager: StaggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
    /**
     * Captured at construction; bindData refreshes it only when isOpening is true.
     */
    private var mApiParams: QooboApiParams? = listener.apiParam
    private var mBannerNo = ""
    /**
     * Null until the first PERSONAL bind; the show and click counters update this list in place.
     */
    private var mQooboRankData: MutableList<QooboRankPoint>? = null
    private var mRecommendData: QooboBestSellerGoodsList? = null
    private var mExpandData: QooboBestSellerGoodsList? = null
    private var trackingItemNo1: String = ""
    private var trackingItemNo2: String = ""
    private val mLeftArrow: ImageView = itemView.findViewById(R.id.icon_left)
    private val mRightArrow: ImageView = itemView.findViewById(R.id.icon_right)

    init {
        // Falls back to an empty string so the later banner_no parameter is never null.
        mBannerNo = if (listener.bannerNo != null) listener.bannerNo!! else ""

        mCloseButton.setOnClickListener {
            listener.onDismiss()
        }
        // Hidden from the start because an unscrolled list cannot move left; checkSideArrow
        // toggles it afterwards.
        mLeftArrow.visibility = View.GONE
        mGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        mRecommendView.addItemDecoration(ItemSpaceDecoration())
        mRecommendView.adapter = mAdapter
        mRecommendView.layoutManager = mGridLayoutManager
        // Arrow visibility is re-checked only when the scroll state changes, not on every scrolled
        // pixel.
        mRecommendView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                checkSideArrow()
            }
        })

        mQooboTalkView.setOnClickListener {
            val url = "${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/cscenter/qoobolivechatting.aspx?__app_navigation_type=P"
            AppUtils.startActivityWithUrl(mContext, url)
        }
    }

    /**
     * Rebuilds the displayed list from both inputs on every call, clearing the previous contents
     * first; either input may be null and is then skipped.
     */
    fun bindData(recommendData: QooboBestSellerGoodsList?, expandData: QooboBestSellerGoodsList?, isOpening: Boolean) {
        if (mResultData == null) mResultData = ArrayList<SytadorSearchAPIResult>()
        mRecommendData = recommendData
        mExpandData = expandData
        mResultData!!.clear()
        mRecommendData?.let { mResultData!!.addAll(it) }
        mExpandData?.let { mResultData!!.addAll(it) }
        // Only the "PERSONAL" type loads stored rank data and re-orders items; other types keep
        // the incoming order.
        if (mApiParams?.type != null) {
            if (mApiParams?.type == "PERSONAL") {
                mQooboRankData = qooboRankData
                // Rank fields are copied onto the result items before sorting, because the
                // comparator reads them from SytadorSearchAPIResult.
                applySortData(mResultData, mQooboRankData)
                sortList(mResultData!!)
            }
        }


        // A fresh adapter is built on each bind so that its init counts a new "show" for the
        // leading items. It is built before the isOpening branch refreshes mApiParams, so it reads
        // the earlier value.
        mAdapter = ContentsAdapter()
        mRecommendView.adapter = mAdapter

        // Run after the adapter swap so the arrows reflect the new item count.
        checkSideArrow()

        if (isOpening) {
            mApiParams = listener.apiParam
            trackingItemNo1 = if (mResultData!!.size > 0) mResultData!![0].gdNo else "" //상품번호1 (진열된 상품 0)
            trackingItemNo2 = if (mResultData!!.size > 1) mResultData!![1].gdNo else "" //상품번호2 (진열된 상품 1)
            // Logs the first two displayed goods numbers; each is an empty string when the list
            // holds fewer items.
            WriteAccessLogger.requestTrackingAPI(mContext, "2757", mApiParams?.gdNo,
                    mApiParams?.refererPageNo, mApiParams?.refererValue, "",
                    trackingItemNo1, trackingItemNo2)
        }

    }

    /**
     * Direction -1 tests for content to the left and 1 for content to the right, so a list that
     * fits entirely hides both arrows.
     */
    private fun checkSideArrow() {
        if (mRecommendView.canScrollHorizontally(-1)) {
            mLeftArrow.visibility = View.VISIBLE
        } else {
            mLeftArrow.visibility = View.GONE
        }
        if (mRecommendView.canScrollHorizontally(1)) {
            mRightArrow.visibility = View.VISIBLE
        } else {
            mRightArrow.visibility = View.GONE
        }
    }

    fun changeViewVisible(visible: Boolean) {
        if (visible) {
            mTopDescriptionView.visibility = View.VISIBLE
            mRecommendView.visibility = View.VISIBLE
            // The talk entry is shown only for the SG or QB service nations; otherwise it stays
            // INVISIBLE and keeps its space.
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.QB)) {
                mQooboTalkView.visibility = View.VISIBLE
            } else {
                mQooboTalkView.visibility = View.INVISIBLE
            }
        } else {
            // The description and list stay INVISIBLE and keep their layout space, while the talk
            // view collapses with GONE.
            mTopDescriptionView.visibility = View.INVISIBLE
            mRecommendView.visibility = View.INVISIBLE
            mQooboTalkView.visibility = View.GONE
        }
    }

    /**
     * Writes the current counters with the current time as savedTime; that timestamp decides
     * whether qooboRankData later discards the list.
     */
    fun saveQooboRankData() {
        try {
            val gson = Gson()
            val list = QooboRankPointList()
            list.qooboList = mQooboRankData
            list.savedTime = System.currentTimeMillis()
            val temp = gson.toJson(list)
            PreferenceManager.getInstance(mContext).putString("qoobo_rank_point", temp)
        } catch (e: JsonIOException) {
            e.printStackTrace()
        }
    }

    /**
     * Counts a show for at most FIRST_VISIBLE_ITEM_COUNT leading items. With 4 items, only indexes
     * 0 to 3 are updated.
     */
    private fun applyFirstVisibleItem(clickedTime: Long) {
        val temp = mResultData ?: return
        if (temp.size > 0) {
            for (i in 0 until FIRST_VISIBLE_ITEM_COUNT) {
                if (temp.size > i) {
                    setQooboRankShowData(temp[i], i, clickedTime)
                }
            }
        }
    }

    /**
     * Adds one rank point to every stored entry with the same non-empty gdNo. It sets showedTime
     * to clickedTime plus the index, so items counted in one pass keep their order (e.g. index 2
     * gets t+2). If no entry matches, a new one with one point is appended.
     */
    private fun setQooboRankShowData(item: SytadorSearchAPIResult, count: Int, clickedTime: Long) {
        var isExist = false
        if (mQooboRankData != null) {
            if (mQooboRankData!!.size > 0) {
                for (qooboRankPoint in mQooboRankData!!) {
                    if (!TextUtils.isEmpty(item.gdNo) && !TextUtils.isEmpty(qooboRankPoint.gdNo) && item.gdNo == qooboRankPoint.gdNo) {
                        qooboRankPoint.qooboRankPoint += 1
                        qooboRankPoint.qooboShowedTime = (count + clickedTime)
                        isExist = true
                    }
                }
            }
        }
        if (!isExist) {
            val qooboRankPoint = QooboRankPoint()
            qooboRankPoint.gdNo = item.gdNo
            qooboRankPoint.qooboRankPoint += 1
            qooboRankPoint.qooboShowedTime = (count + clickedTime)
            mQooboRankData!!.add(qooboRankPoint)
        }
    }

    /**
     * Records only the first click. An entry whose clickTime still equals Long.MAX_VALUE takes
     * clickedTime, and later clicks leave it unchanged.
     */
    private fun setQooboRankClickData(item: SytadorSearchAPIResult, clickedTime: Long) {
        if (mQooboRankData != null) {
            if (mQooboRankData!!.size > 0) {
                for (qooboRankPoint in mQooboRankData!!) {
                    if (!TextUtils.isEmpty(item.gdNo) && !TextUtils.isEmpty(qooboRankPoint.gdNo) && item.gdNo == qooboRankPoint.gdNo) {
                        if (qooboRankPoint.qooboClickTime == Long.MAX_VALUE) {
                            qooboRankPoint.qooboClickTime = clickedTime
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the saved JSON and returns the stored list, or a new empty list when nothing is saved,
     * parsing fails, or the data is stale.
     */
    private val qooboRankData: MutableList<QooboRankPoint>?
        get() {
            val temp = PreferenceManager.getInstance(mContext).getString("qoobo_rank_point")
            if (!TextUtils.isEmpty(temp)) {
                try {
                    val gson = Gson()
                    val list: QooboRankPointList? = gson.fromJson(temp, QooboRankPointList::class.java)
                    // Stale means saved before today's 07:00 while now is past it. Saved 06:30 and
                    // read 08:00 gives an empty list. Saved yesterday and read today at 06:00
                    // keeps the data, because now is not yet past 07:00.
                    if (System.currentTimeMillis() > todayAM7Time) {
                        if (list!!.savedTime < todayAM7Time) {
                            return ArrayList()
                        }
                    }
                    if (list?.qooboList != null) {
                        return list.qooboList as MutableList<QooboRankPoint>
                    }
                    return ArrayList()
                } catch (e: JsonSyntaxException) {
                    return ArrayList()
                }
            } else {
                return ArrayList()
            }
        }

    /**
     * Today's 07:00 on the GMT+8 calendar. Seconds and milliseconds are not reset, so they carry
     * over from the current time.
     */
    private val todayAM7Time: Long
        get() {
            val c = Calendar.getInstance()
            // The zone is set before the date fields are read, so YEAR, MONTH and DATE are taken
            // as they stand in GMT+8.
            c.timeZone = TimeZone.getTimeZone("GMT+08:00")
            c.set(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DATE], 7, 0)
            return c.timeInMillis
        }

    /**
     * Copies click time, rank point and showed time onto each result whose non-empty gdNo matches.
     * Results with no match keep their existing values. Nothing happens if either list is null or
     * empty.
     */
    private fun applySortData(list: List<SytadorSearchAPIResult>?, qooboRankData: List<QooboRankPoint>?) {
        if (list == null || list.isEmpty()) return
        if (qooboRankData == null || qooboRankData.isEmpty()) return
        for (sytadorSearchAPIResult in list) {
            for (qooboRankPoint in qooboRankData) {
                if (!TextUtils.isEmpty(sytadorSearchAPIResult.gdNo) && !TextUtils.isEmpty(qooboRankPoint.gdNo) && sytadorSearchAPIResult.gdNo == qooboRankPoint.gdNo) {
                    sytadorSearchAPIResult.qooboClickTime = qooboRankPoint.qooboClickTime
                    sytadorSearchAPIResult.qooboRankPoint = qooboRankPoint.qooboRankPoint
                    sytadorSearchAPIResult.qooboShowedTime = qooboRankPoint.qooboShowedTime
                }
            }
        }
    }

    /**
     * Sorts in place in ascending order: earlier clickTime first, then fewer rank points, then
     * earlier showedTime. An equal result leaves the pair's order unchanged.
     */
    private fun sortList(temp: MutableList<SytadorSearchAPIResult>) {
        Collections.sort(temp, object : Comparator<SytadorSearchAPIResult> {
            override fun compare(o1: SytadorSearchAPIResult, o2: SytadorSearchAPIResult): Int {
                if (o1.qooboClickTime < o2.qooboClickTime) {
                    return -1
                } else if (o1.qooboClickTime > o2.qooboClickTime) {
                    return 1
                }

                if (o1.qooboRankPoint < o2.qooboRankPoint) {
                    return -1
                } else if (o1.qooboRankPoint > o2.qooboRankPoint) {
                    return 1
                }

                if (o1.qooboShowedTime < o2.qooboShowedTime) {
                    return -1
                } else if (o1.qooboShowedTime > o2.qooboShowedTime) {
                    return 1
                }
                return 0
            }
        })
    }

    private inner class ContentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Runs once per adapter instance, which is once per bindData call, so every bind adds one
         * show point to each leading item.
         */
        init {
            if (mApiParams?.type != null) {
                if (mApiParams?.type == "PERSONAL") {
                    applyFirstVisibleItem(System.currentTimeMillis())
                }
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = QooboRecommendView(mContext)
            return QooboItemViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val qooboViewHolder = viewHolder as QooboItemViewHolder
            // Reads mResultData at bind time, so it reflects the merged and sorted list.
            qooboViewHolder.bindData(mResultData!![position], position)
        }

        override fun getItemCount(): Int {
            return mResultData?.size ?: 0
        }

        private inner class QooboItemViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val view: QooboRecommendView = itemView as QooboRecommendView
            private var pageNo: String? = null
            private var pageValue: String? = null

            /**
             * Chooses the tracking page number and value once per holder. A referer page of "585"
             * takes precedence over the "GOODS" type check.
             */
            init {
                if (mApiParams?.refererPageNo == "585") {
                    pageNo = mApiParams?.refererPageNo
                    pageValue = mApiParams?.keyword
                } else {
                    if (!TextUtils.isEmpty(mApiParams?.type) && mApiParams?.type == "GOODS") {
                        pageNo = "356"
                        pageValue = mApiParams?.gdNo
                    } else {
                        pageNo = "2757"
                        pageValue = mApiParams?.gdNo
                    }
                }
            }

            fun bindData(item: SytadorSearchAPIResult, position: Int) {
                view.bind(item)
                // The click stores tracking data, opens the view's tag as a URL with banner_no
                // added, and then dismisses the panel through the listener.
                view.setOnClickListener { view ->
                    PreferenceManager.getInstance(mContext).setTrackingData(pageNo, pageValue)
                    val tag = view.tag as String
                    if (!TextUtils.isEmpty(tag)) {
                        val uriHelper = UriHelper(tag)
                        // Passes the holder's banner number; when the listener supplied none, the
                        // value is an empty string.
                        uriHelper.addParameter("banner_no", mBannerNo, true)
                        val url = uriHelper.uri.toString()
                        AppUtils.startActivityWithUrl(mContext, url)
                    }
                    // Click times are recorded only for positions 0 through
                    // FIRST_VISIBLE_ITEM_COUNT. They reach preferences only when saveQooboRankData
                    // is called.
                    if (position <= FIRST_VISIBLE_ITEM_COUNT) {
                        setQooboRankClickData(item, System.currentTimeMillis())
                    }
                    listener.onDismiss()
                }
            }
        }
    }

    /**
     * Gives the outer columns a 20dp edge and inner columns 10dp per side, so adjacent columns are
     * 20dp apart.
     */
    inner class ItemSpaceDecoration : RecyclerView.ItemDecoration() {
        private val spaceBoundary = DisplayUtils.dpToPixel(20f)
        private val space = spaceBoundary / 2

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // Positions 0 and 1 form the first column in the two-row grid, and the last two
            // positions form the final column.
            if (itemPosition == 0 || itemPosition == 1) {
                outRect.right = space
                outRect.left = spaceBoundary
            } else if (itemPosition == mAdapter.itemCount - 1 || itemPosition == mAdapter.itemCount - 2) {
                outRect.right = spaceBoundary
                outRect.left = space
            } else {
                outRect.right = space
                outRect.left = space
            }
        }
    }

    companion object {
        /**
         * Number of leading items that receive show points when the adapter is created, and the
         * position limit for recording clicks.
         */
        const val FIRST_VISIBLE_ITEM_COUNT = 6
    }

}
