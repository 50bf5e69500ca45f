/*
 * Shows a list of search results below a fixed header row. Position 0 always maps to the header
 * view type. Every later position maps to the list entry one index earlier. bindData replaces the
 * list and redraws every row. Item holders receive the context and listener that were passed to
 * the adapter.
 */
package net.sytador.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.databinding.ViewQooboBestItemBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.holders.QooboBestSellerItemViewHolder
import net.sytador.common.views.QooboListener

class QooboBestSellerAdapter(private val mContext: Context, private val listener: QooboListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mList: List<SytadorSearchAPIResult>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == QOOBO_BESTSELLER_HEADER) {
            QooboBestSellerHeaderViewHolder(getInflatedView(R.layout.view_qoobo_best_item_header, parent))
        } else QooboBestSellerItemViewHolder(ViewQooboBestItemBinding.inflate(LayoutInflater.from(mContext), parent, false), mContext, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header holders get no binding; only item rows read mList, and those rows exist only when
        // getItemCount has found the list non-null and non-empty.
        if (holder.itemViewType != QOOBO_BESTSELLER_HEADER) {
            // position 0 is the header, so items are shifted by one
            val item = mList!![position - 1]
            (holder as QooboBestSellerItemViewHolder).bindData(item)
        }
    }

    override fun getItemCount(): Int {
        // With a null or empty list the count is 1, so only the header shows; with three results
        // it is 4, the header plus positions 1 to 3.
        return if (mList != null && !mList!!.isEmpty()) mList!!.size + 1 else 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (isPositionHeader(position)) QOOBO_BESTSELLER_HEADER else QOOBO_BESTSELLER_ITEM
    }

    fun bindData(itemList: List<SytadorSearchAPIResult>?) {
        // notifyDataSetChanged redraws all rows, header included, because the count can jump
        // between 1 and size plus one.
        mList = itemList
        notifyDataSetChanged()
    }

    private fun getInflatedView(resId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(resId, parent, false)
    }

    private fun isPositionHeader(position: Int): Boolean {
        return position == 0
    }

    inner class QooboBestSellerHeaderViewHolder(v: View) : RecyclerView.ViewHolder(v)

    companion object {
        /**
         * onCreateViewHolder and getItemViewType both compare against these two values, so they
         * must stay distinct.
         */
        var QOOBO_BESTSELLER_HEADER = 0
        var QOOBO_BESTSELLER_ITEM = 1
    }
}
