/*
 * Drives a two-row RecyclerView: row 0 is a recommendation panel and row 1 a best-seller panel, as
 * fixed by the inner AdapterMap. bindData stores each part of a QooboRecommendLayer only when that
 * part is present, and onBindViewHolder later hands the stored data to the matching holder. The
 * adapter keeps the last holder it created of each kind, so callers can forward scroll, selector,
 * layout, visibility and save calls to it. Until a holder exists, those forwarded calls do
 * nothing.
 */
package net.sytador.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.databinding.ViewQooboBestSellerBinding
import net.sytador.common.jsonentity.QooboBestSellerGoodsList
import net.sytador.common.jsonentity.QooboBestSellerItemList
import net.sytador.common.jsonentity.QooboRecommendLayer
import net.sytador.common.jsonentity.QooboRelationItemList
import net.sytador.common.shopping.main.holders.QooboBestSellerViewHolder
import net.sytador.common.shopping.main.holders.QooboRecommendViewHolder
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.views.QooboListener

class QooboRecyclerAdapter(private val mContext: Context, private val listener: QooboListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mRecommendData: QooboBestSellerGoodsList? = null
    private var mExpandData: QooboBestSellerGoodsList? = null
    private var mBestSellerData: QooboBestSellerItemList? = null
    private var mRelationData: QooboRelationItemList? = null
    /**
     * Set by bindData when new recommendation data arrives, or by setOpening; it is passed to the
     * recommend holder once and then cleared, so later rebinds see false.
     */
    private var isOpening = false
    private val mAdapterMap = AdapterMap()
    /**
     * Hold the most recently created holder of each kind; they stay null until onCreateViewHolder
     * builds one.
     */
    private var qooboBestSellerViewHolder: QooboBestSellerViewHolder? = null
    private var qooboRecommendViewHolder: QooboRecommendViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == mAdapterMap.VIEW_TYPE_RECOMMEND -> {
                qooboRecommendViewHolder = QooboRecommendViewHolder(getInflatedView(R.layout.view_qoobo_recommend, parent), mContext, listener)
                qooboRecommendViewHolder!!
            }
            viewType == mAdapterMap.VIEW_TYPE_BEST_SELLER -> {
                qooboBestSellerViewHolder = QooboBestSellerViewHolder(ViewQooboBestSellerBinding.inflate(LayoutInflater.from(mContext), parent, false), mContext, listener)
                qooboBestSellerViewHolder!!
            }
            else -> {
                // AdapterMap only yields types 0 and 1, so a blank View here serves only as a
                // fallback for any other type.
                EmptyViewHolder(View(mContext))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = holder.itemViewType
        if (itemViewType == mAdapterMap.VIEW_TYPE_RECOMMEND) {
            // Returns before binding when both recommendation lists are null or empty, leaving
            // isOpening untouched so it still applies to the next bind that has data.
            if ((mRecommendData == null || mRecommendData!!.size == 0) && (mExpandData == null || mExpandData!!.size == 0)) return
            (holder as QooboRecommendViewHolder).bindData(mRecommendData, mExpandData, isOpening)
            isOpening = false
        } else if (itemViewType == mAdapterMap.VIEW_TYPE_BEST_SELLER) {
            // When the listener's apiParam type is GOODS, the row shows related items and needs a
            // non-empty realtionItemList; any other case shows the best-seller lists instead.
            if (listener.apiParam != null && listener.apiParam!!.type == "GOODS") {
                if (mRelationData == null || mRelationData!!.realtionItemList == null || mRelationData!!.realtionItemList.size == 0) return
                (holder as QooboBestSellerViewHolder).bindData(mRelationData!!)
                // The layout reset runs only on the related-items path, right after its data is
                // bound.
                holder.initBestSellerLayout()
            } else {
                // Binds if at least one of the four age and gender lists is non-null and
                // non-empty; for example, a femaleOverAgeThirtyList with 2 entries is enough even
                // when the other three are null.
                if (mBestSellerData != null && (mBestSellerData!!.maleUnderAgeThirtyList != null && mBestSellerData!!.maleUnderAgeThirtyList.size != 0 || mBestSellerData!!.maleOverAgeThirtyList != null && mBestSellerData!!.maleOverAgeThirtyList.size != 0 || mBestSellerData!!.femaleUnderAgeThirtyList != null && mBestSellerData!!.femaleUnderAgeThirtyList.size != 0 || mBestSellerData!!.femaleOverAgeThirtyList != null && mBestSellerData!!.femaleOverAgeThirtyList.size != 0)) (holder as QooboBestSellerViewHolder).bindData(mBestSellerData!!)
            }
        }
    }

    fun bindData(data: QooboRecommendLayer) {
        // Recommend and expand lists are replaced together, and only when either one is non-empty;
        // a layer with both empty keeps the previous lists and does not raise isOpening.
        if (data.recommendItemList != null && data.recommendItemList!!.size > 0 || data.expandItemList != null && data.expandItemList!!.size > 0) {
            isOpening = true

            mRecommendData = data.recommendItemList
            mExpandData = data.expandItemList
        }

        // A null best-seller or relation list leaves the stored value as it was, so a partial
        // layer updates only the parts it carries. This method sends no notify call to the
        // RecyclerView.
        if (data.qooboBestSellerItemList != null)
            mBestSellerData = data.qooboBestSellerItemList

        if (data.qooboRelationItemList != null)
            mRelationData = data.qooboRelationItemList
    }

    fun setOpening(opening: Boolean) {
        isOpening = opening
    }

    override fun getItemId(position: Int): Long {
        // Ids equal the position, so with the two fixed rows they are 0 or 1.
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return mAdapterMap.getCount()
    }

    override fun getItemViewType(position: Int): Int {
        return mAdapterMap.getViewType(position)
    }

    private fun getInflatedView(@LayoutRes resId: Int, viewGroup: ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(resId, viewGroup, false)
    }

    /**
     * This and the following helpers forward to the cached holders and are silently ignored before
     * those holders exist.
     */
    fun scrollToPosition(position: Int) {
        if (qooboBestSellerViewHolder != null)
            qooboBestSellerViewHolder!!.scrollToPosition(position)
    }

    fun initSelector() {
        if (qooboBestSellerViewHolder != null)
            qooboBestSellerViewHolder!!.initSelector()
    }

    fun initBestSellerLayout() {
        if (qooboBestSellerViewHolder != null)
            qooboBestSellerViewHolder!!.initBestSellerLayout()
    }

    fun changeViewVisible(visible: Boolean) {
        if (qooboBestSellerViewHolder != null)
            qooboBestSellerViewHolder!!.changeViewVisible(visible)

        if (qooboRecommendViewHolder != null)
            qooboRecommendViewHolder!!.changeViewVisible(visible)
    }

    fun saveQooboRankData() {
        if (qooboRecommendViewHolder != null)
            qooboRecommendViewHolder!!.saveQooboRankData()
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Maps each adapter position to a view type. refreshIndex is only called from init, so the
     * list is always recommend then best-seller and the count is always 2.
     */
    private inner class AdapterMap {
        internal var VIEW_TYPE_RECOMMEND: Int = 0
        internal val VIEW_TYPE_BEST_SELLER: Int = 1

        private var indexMap = ArrayList<RecyclerItems<Any>>()

        init {
            refreshIndex()
        }

        /**
         * 맵 index 재설정
         */
        private fun refreshIndex() {
            indexMap.clear()
            indexMap.add(RecyclerItems.create(VIEW_TYPE_RECOMMEND))
            indexMap.add(RecyclerItems.create(VIEW_TYPE_BEST_SELLER))
        }

        internal fun getViewType(position: Int): Int {
            // Positions outside 0 and 1 throw IndexOutOfBoundsException from the ArrayList.
            return indexMap[position].itemViewType
        }

        fun getCount(): Int {
            return indexMap.size
        }

        operator fun get(position: Int): RecyclerItems<Any> {
            return indexMap[position]
        }
    }
}
