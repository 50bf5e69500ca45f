/*
 * Shows a list of MobileAppContents as image cards, one SquareCardImageViewHolder per entry. Every
 * holder gets the same SearchListener, which may be null. The count stays 0 until setData supplies
 * a list.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.MobileAppContents
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.searchholders.SquareCardImageViewHolder

class RelatedImageAdapter(private val context: Context, private var listener: SearchListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mImageList: List<MobileAppContents>? = null

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_related_image, parent, false)
        return SquareCardImageViewHolder(view,listener)
    }

    override fun getItemCount(): Int {
        return mImageList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SquareCardImageViewHolder) {
            // Binds only when a list is present; the position indexes straight into it.
            mImageList?.let { holder.bind(it[position]) }
        }
    }

    /**
     * Replaces the list and redraws every row.
     */
    fun setData(list: List<MobileAppContents>) {
        this.mImageList = list
        notifyDataSetChanged()
    }
}
