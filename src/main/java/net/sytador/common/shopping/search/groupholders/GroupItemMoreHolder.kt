/*
 * Holds a more button that forwards a click as onHeaderClick(1) to the listener set through
 * setOnClickListener, and ignores clicks while none is set.
 */
package net.sytador.common.shopping.search.groupholders

import android.view.View
import android.widget.TextView
import net.sytador.common.R

/**
 * A null itemView throws at construction because of the !! assertion.
 */
class GroupItemMoreHolder(itemView: View?) : BaseRecyclerViewHolder(itemView!!) {
    private val mMoreButton: TextView
    private var mListener: GroupBestTitleViewHolder.BestHeaderClickListener? = null

    init {
        this.mMoreButton = findViewById(R.id.more_btn) as TextView
        this.mMoreButton.setOnClickListener(View.OnClickListener { if (mListener != null) mListener!!.onHeaderClick(1) })
    }

    fun setOnClickListener(listener: GroupBestTitleViewHolder.BestHeaderClickListener?) {
        mListener = listener
    }
}
