/*
 * Shows a horizontal strip of group-buy products inside an outer list row, ending with a "more"
 * tile when there are at least five products. bindData stores the product list, hides the row when
 * that list is empty and rebuilds the inner adapter's view-type list. The inner adapter reads the
 * same sharePlusItems field, so setList must run after every list change. setSelectedState then
 * scrolls the strip to the item with a matching gdNo, or to a position from QMathUtils. A touch
 * listener keeps horizontal drags inside the strip, and subclasses supply changeSharePlusCtg for
 * the more tile.
 */
package net.sytador.common.shopping.main.groupbuy

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.FlingRecyclerView

abstract class GroupBuySharePlusViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<List<SytadorSearchAPIResult>>(itemView) {

    private val mRecyclerView = findViewById(R.id.gb_share_plus_recycler_view) as FlingRecyclerView
    /**
     * Starts empty, so the first non-empty bindData always passes the change check.
     */
    private var sharePlusItems: List<SytadorSearchAPIResult> = ArrayList()
    private var mAdapter: GroupBuySharePlusAdapter = GroupBuySharePlusAdapter()

    private val FLYING_SPEED = 0.7f

    init {
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Intercepts nothing, since it returns false, and only watches the gesture: ACTION_DOWN
        // saves the start point in oldX/oldY, and each ACTION_MOVE compares the distance moved on
        // each axis from that point.
        mRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        oldX = e.x
                        oldY = e.y
                    }
                    // horizontal drags keep the parent list from intercepting the touch
                    MotionEvent.ACTION_MOVE -> if (Math.abs(e.x - oldX) > Math.abs(e.y - oldY)) {
                        // Asks the RecyclerView's grandparent, not its direct parent, to stop
                        // intercepting. A move of dx=30, dy=10 triggers this and dx=10, dy=30 does
                        // not, so vertical drags still scroll the outer list.
                        rv.parent.parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }
        })
        mRecyclerView.setFlingSpeedX(FLYING_SPEED)
    }

    /**
     * Null input leaves everything unchanged. A list equal to the current one is skipped unless
     * the current list is empty, so binding the same items again does not reattach the adapter.
     */
    override fun bindData(groupBuyData: List<SytadorSearchAPIResult>?) {
        if (groupBuyData != null) {
            if (sharePlusItems.isEmpty() || sharePlusItems != groupBuyData) {
                sharePlusItems = groupBuyData
                if (sharePlusItems.isEmpty()) {
                    // GONE removes the row's space from the outer list; sharePlusItems is still
                    // replaced with the empty list.
                    itemView.visibility = View.GONE
                } else {
                    itemView.visibility = View.VISIBLE
                    // The adapter is attached here rather than in init, and setList rebuilds its
                    // row types from the new sharePlusItems.
                    mRecyclerView.adapter = mAdapter
                    mAdapter.setList()
                }
            }
        }
    }

    /**
     * With no selection, scrolls to the position from randomizeIndex. Otherwise scrolls to the
     * first item whose gdNo equals selectedGdNo, and leaves the position unchanged when none
     * matches.
     */
    fun setSelectedState(selectedGdNo: String?) {
        if (selectedGdNo == null || selectedGdNo.isEmpty()) {
            randomizeIndex()
        } else {
            for (i in sharePlusItems.indices) {
                if (!TextUtils.isEmpty(selectedGdNo) && selectedGdNo == sharePlusItems[i].gdNo) {
                    mRecyclerView.scrollToPosition(i)
                    break
                }
            }
        }
    }

    private fun randomizeIndex() {
        // With zero or one item nothing is scrolled.
        if (sharePlusItems.size > 1) {
            val randomInt = QMathUtils.getRandomInt(sharePlusItems.size)
            mRecyclerView.scrollToPosition(randomInt)
        }
    }

    /**
     * Called when the more tile is clicked; subclasses decide what it changes.
     */
    abstract fun changeSharePlusCtg()

    /**
     * Start point of the current touch, written on ACTION_DOWN and read on ACTION_MOVE by the
     * listener set up in init.
     */
    private var oldX = 0f
    private var oldY = 0f

    /**
     * 그룹바이 쉐어링 플러스 리스트
     */
    inner class GroupBuySharePlusAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Row types stored in mRecyclerItems and returned by getItemViewType; ITEMS positions
         * match indexes in sharePlusItems.
         */
        private var ITEMS = 0
        private val MORE = 1

        /**
         * Holds one view type per adapter position, so its size is the item count.
         */
        private val mRecyclerItems = ArrayList<Int>()

        /**
         * Adds one ITEMS entry per product, then a trailing MORE entry when there are five or
         * more. For 6 products this gives 7 positions with the more tile at position 6; for 4
         * products it gives just 4.
         */
        fun setList() {
            mRecyclerItems.clear()
            for (i in sharePlusItems.indices) {
                mRecyclerItems.add(ITEMS)
            }
            if (sharePlusItems.size >= 5) {
                mRecyclerItems.add(MORE)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == MORE) {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_group_buy_share_plus_more, parent, false)
                GroupBuySharePlusMoreViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_group_buy_share_plus, parent, false)
                GroupBuySharePlusItemViewHolder(view)
            }
        }

        override fun getItemCount(): Int {
            return mRecyclerItems.size
        }

        override fun getItemViewType(position: Int): Int {
            return mRecyclerItems[position]
        }

        /**
         * Only ITEMS rows bind data, and their position indexes sharePlusItems directly. This
         * works because MORE is only ever appended last; the more tile's click is wired in its own
         * holder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType == ITEMS) {
                val item: GroupBuySharePlusItemViewHolder = holder as GroupBuySharePlusItemViewHolder
                if (sharePlusItems[position] != null) {
                    Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context,
                            sharePlusItems[position].sImageUrl,
                            item.itemImage,
                            CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

                    item.itemTitle.text = sharePlusItems[position].gdNm

                    // Retail and sell prices both come from PriceUtils for the normal goods type,
                    // and the discount rate is derived from that pair.
                    val retailPrice: Double = PriceUtils.calculateRetailPriceInGroupBuy(itemView.context, sharePlusItems[position], PriceUtils.GoodsType.normal)
                    val sellPrice: Double = PriceUtils.calculateSellPrice(itemView.context, sharePlusItems[position], PriceUtils.GoodsType.normal)
                    item.mSellPrice.setSellPriceText(sellPrice, sharePlusItems[position].isSoldOut, false)
                    item.mRetailPrice.setRetailPriceText(retailPrice, sellPrice)

                    val discountRate: Int = PriceUtils.discountRateByNation(retailPrice, sellPrice)
                    // A rate of 25 shows as "25%↓". Zero or less hides the badge as INVISIBLE,
                    // which keeps its space.
                    if (discountRate > 0) {
                        item.mDiscountRate.visibility = View.VISIBLE
                        item.mDiscountRate.text = discountRate.toString()
                        item.mDiscountRate.append("%↓")
                    } else {
                        item.mDiscountRate.visibility = View.INVISIBLE
                    }

                    val linkUrl = sharePlusItems[position].linkUrl
                    // Each bind replaces the click listener, so a recycled holder opens the link
                    // of the product it now shows.
                    item.setOnClickListener(linkUrl)
                }
            }
        }
    }


    /**
     * Looks up the product cell's views once per holder. Each cast throws if the layout's view is
     * of another type.
     */
    inner class GroupBuySharePlusItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val itemImage = view.findViewById<View>(R.id.gb_share_plus_item_image) as ImageView
        val itemTitle = view.findViewById<View>(R.id.gb_share_plus_item_title) as TextView
        val mSellPrice = view.findViewById<View>(R.id.gb_share_plus_item_price) as CellItemTextView
        val mRetailPrice = view.findViewById<View>(R.id.gb_share_plus_item_retail_price) as CellItemTextView
        val mDiscountRate = view.findViewById<View>(R.id.gb_share_plus_discount_rate) as TextView

        /**
         * Uses the outer holder's context to start the shopping web activity for url.
         */
        fun setOnClickListener(url: String) {
            view.setOnClickListener { startShoppingWebActivity(context, url) }
        }

    }

    inner class GroupBuySharePlusMoreViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val moreLayout = view.findViewById<View>(R.id.share_plus_more_layout) as LinearLayout

        init {
            moreLayout.setOnClickListener { changeSharePlusCtg() }
        }

    }
}
