/*
 * Shows a horizontally scrolling strip of recommended goods inside one row of an enclosing list,
 * and only when the user is logged in and the list is non-empty. bind stores the list in a field
 * that the inner adapter reads directly. That is why each bind ends with notifyDataSetChanged on
 * an adapter that is created once and then reused. Each cell loads an image, shows a daily-deal
 * sell price and keeps the goods link; a tap opens that link, with a fixed banner_no parameter
 * added for the SG and US services. A touch listener stops the outer views from taking mostly
 * horizontal drags.
 */
package net.sytador.common.shopping.main.holders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerDataList
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.FlingRecyclerView
import net.sytador.qlibrary.utils.UriHelper

class RecommendQooboRecommendViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<BannerDataList>(itemView) {
    /**
     * Strip laid out horizontally in init; its adapter is attached lazily on the first bind that
     * has data.
     */
    private val recommendRecyclerView: FlingRecyclerView = itemView.findViewById(R.id.recommend_recycler_view)
    private var recommendAdapter: RecommendAdapter? = null
    /**
     * Shared with RecommendAdapter, which reads it for item count and binding; replaced on every
     * bind.
     */
    private var recommendList: List<SytadorSearchAPIResult?>? = null

    init {
        recommendRecyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // A mostly horizontal drag keeps the enclosing lists from taking over the gesture
        recommendRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Only observes: it records the down point, compares the move against it, and returns
            // false, so the strip still scrolls normally.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        oldX = e.x
                        oldY = e.y
                    }
                    // For example, a move of 30px sideways and 10px down counts as horizontal;
                    // 10px sideways and 30px down does not, so the outer list may still scroll
                    // vertically.
                    MotionEvent.ACTION_MOVE -> if (Math.abs(e.x - oldX) > Math.abs(e.y - oldY)) {
                        // Goes two levels up, past the direct parent, to the container that would
                        // otherwise take the drag.
                        rv.parent.parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    /**
     * Written on ACTION_DOWN and read on ACTION_MOVE. The initializers run after the init block,
     * but no touch can arrive before construction ends.
     */
    private var oldX = 0f
    private var oldY = 0f


    fun bind(data: List<SytadorSearchAPIResult?>?) {
        recommendList = data

        // Hidden when logged out, or when data is null or empty.
        if (PreferenceLoginManager.getInstance(context).isLogin
                && recommendList != null && !recommendList!!.isEmpty()) {
            recommendRecyclerView.visibility = View.VISIBLE
            if (recommendAdapter == null) {
                recommendAdapter = RecommendAdapter()
                recommendRecyclerView.adapter = recommendAdapter
            }
            // Needed even when the adapter is reused, because it reads the replaced recommendList
            // field rather than holding its own copy.
            recommendAdapter!!.notifyDataSetChanged()
        } else {
            recommendRecyclerView.visibility = View.GONE
        }
    }

    private inner class RecommendItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemImage: ImageView = itemView.findViewById(R.id.recommend_img)
        var itemPrice: TextView = itemView.findViewById(R.id.recommend_price)
        /**
         * Set in onBindViewHolder; while it is null or empty, a tap does nothing.
         */
        var mLinkUrl: String? = null

        init {
            itemView.setOnClickListener {
                if (!TextUtils.isEmpty(mLinkUrl)) {
                    var link = mLinkUrl
                    // Banner number attached to the link for the SG and US services
                    var bannerNO: String? = null
                    // SG is checked first, so it wins if both nations are targets; with neither,
                    // the link opens unchanged.
                    if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                        bannerNO = "1845690"
                    } else if (ServiceNationType.containsTargetNation(ServiceNationType.US)) {
                        bannerNO = "192565"
                    }

                    if (!TextUtils.isEmpty(bannerNO)) {
                        val uriHelper = UriHelper(mLinkUrl)
                        uriHelper.addParameter("banner_no", bannerNO, true)
                        link = uriHelper.uri.toString()
                    }
                    AppUtils.startActivityWithUrl(itemView.context, link)

                }
            }
        }
    }

    private inner class RecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(itemView.context).inflate(R.layout.item_main_qoobo_recommend, viewGroup, false)
            return RecommendItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val recommendViewHolder = holder as RecommendItemViewHolder
            // The first cell gets a 13dp left inset and the last a 13dp right inset. A single-item
            // list takes only the left one, since position 0 matches first. The else branch clears
            // margins that a recycled view may carry from an edge position.
            if (position == 0) {
                val params = recommendViewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(DisplayUtils.dpToPixel(13f), 0, 0, 0)
            } else if (position == recommendList!!.size - 1) {
                val params = recommendViewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, DisplayUtils.dpToPixel(13f), 0)
            } else {
                val params = recommendViewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 0)
            }

            // A null entry leaves the cell's image, price and link untouched.
            if (recommendList!![position] != null) {
                Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, recommendList!![position]!!.m4SImageUrl,
                        recommendViewHolder.itemImage,
                        CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

                // Priced as a daily deal, then formatted with the currency.
                val price = PriceUtils.calculateSellPrice(itemView.context, recommendList!![position], PriceUtils.GoodsType.dailydeal)
                recommendViewHolder.itemPrice.text = PriceUtils.getCurrencyPrice(itemView.context, price)
                recommendViewHolder.mLinkUrl = recommendList!![position]!!.linkUrl
            }

        }

        override fun getItemCount(): Int {
            // Zero before the first bind, so an attached adapter shows nothing.
            return if (recommendList != null) recommendList!!.size else 0
        }
    }
}
