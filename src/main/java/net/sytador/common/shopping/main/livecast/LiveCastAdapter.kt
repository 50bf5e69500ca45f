/*
 * Feeds a list of LiveCastInfo records to a RecyclerView: bindData swaps in a new list and
 * refreshes every row, and each row is inflated from view_live_cast_item and handed its record
 * through LiveCastViewHolder.bind.
 */
package net.sytador.common.shopping.main.livecast

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R

class LiveCastAdapter : RecyclerView.Adapter<LiveCastViewHolder>() {

    private var liveCastList: ArrayList<LiveCastInfo> = arrayListOf()

    fun bindData(list: ArrayList<LiveCastInfo>) {
        // The caller's list is kept by reference, so later changes to it show on screen only after
        // another bindData or notify call.
        liveCastList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveCastViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_live_cast_item, parent, false)
        return LiveCastViewHolder(view)
    }

    override fun getItemCount(): Int = liveCastList.size

    override fun onBindViewHolder(holder: LiveCastViewHolder, position: Int) {
        holder.bind(liveCastList[position])
    }
}
