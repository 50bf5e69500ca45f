/*
 * Shows a horizontal product strip under a header image and title, with a four-tab selector. Data
 * comes from one of two sources. A relation item list is passed straight to the adapter.
 * Best-seller data is split into four lists, and the active selector tab picks which one the
 * adapter gets. initSelector picks the starting tab from the stored login info, and changeSelector
 * restyles the tabs and swaps the list. initBestSellerLayout switches between the two modes based
 * on whether the listener's apiParam type is "GOODS".
 */
package net.sytador.common.shopping.main.holders

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.adapter.QooboBestSellerAdapter
import net.sytador.common.databinding.ViewQooboBestSellerBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.LoginInfoData
import net.sytador.common.jsonentity.QooboApiParams
import net.sytador.common.jsonentity.QooboBestSellerItemList
import net.sytador.common.jsonentity.QooboRelationItemList
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.FlingRecyclerView
import net.sytador.common.views.QooboListener

/**
 * The listener is handed to the adapter, and its apiParam is read only once, when the holder is
 * built.
 */
class QooboBestSellerViewHolder(val binding: ViewQooboBestSellerBinding, private val mContext: Context, listener: QooboListener) : RecyclerView.ViewHolder(binding.root) {

    private val mBestSellerRecyclerView: FlingRecyclerView = binding.qooboBestRecyclerView
    private val mAdapter: QooboBestSellerAdapter = QooboBestSellerAdapter(mContext, listener)
    /**
     * Captured at construction, so later changes to listener.apiParam do not switch modes for this
     * holder.
     */
    private val mApiParams: QooboApiParams? = listener.apiParam

    private val mBestImageView: ImageView = binding.qooboBsimg
    private val mBestTitleView: TextView = binding.qooboBestsellerTitle
    private val mSelectorLayout: LinearLayout = binding.qooboSelectorLayout.root
    /**
     * These three lists run in parallel: index i in each refers to the same tab. changeSelector
     * indexes all three with one counter, so they must stay the same length.
     */
    private val mSelectorTextList = mutableListOf<TextView>()
    private val mSelectorImageList = mutableListOf<ImageView>()
    private val mSelectorUnderlineList = mutableListOf<View>()

    /**
     * Being non-null is the only thing that lets changeSelector replace the adapter's list.
     */
    private var mBestSellerData: QooboBestSellerItemList? = null
    private var mRelationData: QooboRelationItemList? = null

    private var mRelationItemList: List<SytadorSearchAPIResult>? = null
    /**
     * In order, these four lists are shown for selector positions 0 to 3.
     */
    private var mMaleUnderItemList: List<SytadorSearchAPIResult>? = null
    private var mMaleOverItemList: List<SytadorSearchAPIResult>? = null
    private var mFemaleUnderItemList: List<SytadorSearchAPIResult>? = null
    private var mFemaleOverItemList: List<SytadorSearchAPIResult>? = null

    private val mLeftArrow: ImageView = binding.iconLeft
    private val mRightArrow: ImageView = binding.iconRight

    init {
        // Assumes the strip starts at its left edge: only the right arrow is visible until a
        // scroll state change updates them.
        initializeArrows()
        mSelectorTextList.add(binding.qooboSelectorLayout.qooboSelectorText1)
        mSelectorTextList.add(binding.qooboSelectorLayout.qooboSelectorText2)
        mSelectorTextList.add(binding.qooboSelectorLayout.qooboSelectorText3)
        mSelectorTextList.add(binding.qooboSelectorLayout.qooboSelectorText4)
        mSelectorImageList.add(binding.qooboSelectorLayout.qooboSelectorImg1)
        mSelectorImageList.add(binding.qooboSelectorLayout.qooboSelectorImg2)
        mSelectorImageList.add(binding.qooboSelectorLayout.qooboSelectorImg3)
        mSelectorImageList.add(binding.qooboSelectorLayout.qooboSelectorImg4)
        mSelectorUnderlineList.add(binding.qooboSelectorLayout.qooboSelectorUnderline1)
        mSelectorUnderlineList.add(binding.qooboSelectorLayout.qooboSelectorUnderline2)
        mSelectorUnderlineList.add(binding.qooboSelectorLayout.qooboSelectorUnderline3)
        mSelectorUnderlineList.add(binding.qooboSelectorLayout.qooboSelectorUnderline4)

        // The click indices follow the order in which the three parallel lists were filled above.
        binding.qooboSelectorLayout.qooboSelector1.setOnClickListener { changeSelector(0) }
        binding.qooboSelectorLayout.qooboSelector2.setOnClickListener { changeSelector(1) }
        binding.qooboSelectorLayout.qooboSelector3.setOnClickListener { changeSelector(2) }
        binding.qooboSelectorLayout.qooboSelector4.setOnClickListener { changeSelector(3) }

        mBestSellerRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBestSellerRecyclerView.setFlingSpeedX(1.0f)
        // On a move where the horizontal distance from the down point beats the vertical one (for
        // example 30 px across versus 10 px down), the grandparent is asked not to intercept. This
        // keeps an outer scrolling container from taking the swipe. Returning false leaves the
        // RecyclerView to handle every event itself.
        mBestSellerRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            var oldX: Float = 0.toFloat()
            var oldY: Float = 0.toFloat()
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        oldX = e.x
                        oldY = e.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (Math.abs(e.x - oldX) > Math.abs(e.y - oldY)) {
                            rv.parent.parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        // Each arrow shows only while content remains in its direction: canScrollHorizontally(-1)
        // checks the left side and (1) checks the right.
        mBestSellerRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (mBestSellerRecyclerView.canScrollHorizontally(-1)) {
                    mLeftArrow.visibility = View.VISIBLE
                } else {
                    mLeftArrow.visibility = View.GONE
                }

                if (mBestSellerRecyclerView.canScrollHorizontally(1)) {
                    mRightArrow.visibility = View.VISIBLE
                } else {
                    mRightArrow.visibility = View.GONE
                }
            }
        })
        mBestSellerRecyclerView.setAdapter(mAdapter)

        // At this point no best-seller data is bound yet, so initSelector only styles the tabs and
        // leaves the adapter untouched.
        if (mApiParams != null && "GOODS" == mApiParams.type) {
            initSelector()
        }
    }

    private fun initializeArrows() {
        mLeftArrow.visibility = View.GONE
        mRightArrow.visibility = View.VISIBLE
    }

    /**
     * Refreshes the adapter with the relation list right away. The header image and title change
     * only in initBestSellerLayout.
     */
    fun bindData(itemList: QooboRelationItemList) {
        mRelationData = itemList
        mRelationItemList = itemList.getRealtionItemList()

        if (mAdapter != null) {
            mAdapter.bindData(mRelationItemList)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Stores the four lists, then lets initSelector choose a tab. That tab's list is what reaches
     * the adapter.
     */
    fun bindData(itemList: QooboBestSellerItemList) {
        mBestSellerData = itemList

        mMaleUnderItemList = itemList.maleUnderAgeThirtyList
        mMaleOverItemList = itemList.maleOverAgeThirtyList
        mFemaleUnderItemList = itemList.femaleUnderAgeThirtyList
        mFemaleOverItemList = itemList.femaleOverAgeThirtyList

        initSelector()
    }

    /**
     * In GOODS mode the selector is hidden. The header switches to the related-items image and
     * title only when relationItemsYn is true, and the adapter is refreshed only for a non-empty
     * relation list, so an empty list leaves whatever it showed before. In any other mode the
     * selector is shown and the tab is re-chosen once best-seller data exists.
     */
    fun initBestSellerLayout() {
        if (mApiParams != null && "GOODS" == mApiParams.type) {
            mBestImageView.setImageResource(R.drawable.shopping_qbo_bsimg)
            mBestTitleView.text = mContext.getString(R.string.qoobo_bestseller)
            mSelectorLayout.visibility = View.GONE
            if (mRelationData != null) {
                // mRelationData is a var, so !! re-reads it after the null check on the line
                // above.
                var relationYn: Boolean = mRelationData!!.relationItemsYn
                if (relationYn) {
                    mBestImageView.setImageResource(R.drawable.shopping_qbo_rsimg)
                    mBestTitleView.text = mContext.getString(R.string.qoobo_related_items)
                }
            }
            if (mRelationItemList != null) {
                if (mRelationItemList!!.size > 0) {
                    if (mAdapter != null) {
                        mAdapter.bindData(mRelationItemList)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        } else {
            mBestImageView.setImageResource(R.drawable.shopping_qbo_bsimg)
            mBestTitleView.text = mContext.getString(R.string.qoobo_bestseller)
            mSelectorLayout.visibility = View.VISIBLE
            if (mBestSellerData != null) {
                initSelector()
            }
        }
    }

    /**
     * Maps login info to a tab. Gender "M" with age group "U30" gives 0, and "M" with any other
     * group gives 1. Any other gender gives 2 with "U30" and 3 otherwise. Without login info the
     * result is 3. The age group is compared ignoring case but the gender is not, and a null age
     * group counts as not "U30".
     */
    fun initSelector() {
        var loginInfo: LoginInfoData? = PreferenceLoginManager.getInstance(mContext).loginInfoValue
        if (loginInfo != null) {
            if ("M" == loginInfo.gender) {
                if ("U30".equals(loginInfo.memberAgeGroup, ignoreCase = true)) {
                    changeSelector(0)
                } else {
                    changeSelector(1)
                }
            } else {
                if ("U30".equals(loginInfo.memberAgeGroup, ignoreCase = true)) {
                    changeSelector(2)
                } else {
                    changeSelector(3)
                }
            }
        } else {
            changeSelector(3)
        }
    }

    /**
     * Scrolls to the start first, so the new list begins at its left edge. That matches the arrow
     * state set by initializeArrows below.
     */
    private fun changeSelector(position: Int) {
        mBestSellerRecyclerView.scrollToPosition(0)
        for (cnt in mSelectorTextList.indices) {
            if (cnt == position) {
                mSelectorUnderlineList[cnt].visibility = View.VISIBLE
                mSelectorTextList[cnt].setTextAppearance(mContext, R.style.qooboSelectorSelected)
                // Even-indexed tabs use the down icon and odd-indexed tabs the up icon. Each has a
                // selected (_s) and unselected (_n) drawable.
                if (cnt % 2 == 0) {
                    mSelectorImageList[cnt].setImageResource(R.drawable.qoobo_downicon_s)
                } else {
                    mSelectorImageList[cnt].setImageResource(R.drawable.qoobo_upicon_s)
                }
            } else {
                // INVISIBLE rather than GONE keeps the space under every tab, so the tab row does
                // not shift as the selection moves.
                mSelectorUnderlineList[cnt].visibility = View.INVISIBLE
                mSelectorTextList[cnt].setTextAppearance(mContext, R.style.qooboSelectorNonSelected)
                if (cnt % 2 == 0) {
                    mSelectorImageList[cnt].setImageResource(R.drawable.qoobo_downicon_n)
                } else {
                    mSelectorImageList[cnt].setImageResource(R.drawable.qoobo_upicon_n)
                }
            }
        }

        if (mBestSellerData != null) {
            if (mAdapter != null) {
                // The else branch covers position 3 and any other value.
                when (position) {
                    0 -> mAdapter.bindData(mMaleUnderItemList)
                    1 -> mAdapter.bindData(mMaleOverItemList)
                    2 -> mAdapter.bindData(mFemaleUnderItemList)
                    else -> mAdapter.bindData(mFemaleOverItemList)
                }
                // The arrows are reset here because swapping data does not trigger the scroll
                // listener, which reacts only to scroll state changes.
                initializeArrows()
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Makes the strip visible first, since changeViewVisible may have hidden it.
     */
    fun scrollToPosition(position: Int) {
        mBestSellerRecyclerView.visibility = View.VISIBLE
        mBestSellerRecyclerView.scrollToPosition(position)
    }

    /**
     * Uses INVISIBLE so the holder keeps its height while hidden. The header image and the
     * selector are left as they are.
     */
    fun changeViewVisible(visible: Boolean) {
        if (visible) {
            mBestTitleView.visibility = View.VISIBLE
            mBestSellerRecyclerView.visibility = View.VISIBLE
        } else {
            mBestTitleView.visibility = View.INVISIBLE
            mBestSellerRecyclerView.visibility = View.INVISIBLE
        }
    }
}
