/*
 * Footer row whose more button calls onMore on each tap, leaving subclasses to decide what loading
 * more does.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R

abstract class TweetPlusMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val moreButton = itemView.findViewById<LinearLayout>(R.id.search_more_button)

    init {
        moreButton.setOnClickListener {
            onMore()
        }
    }

    /**
     * Runs on the main thread from the click listener set in init.
     */
    abstract fun onMore()
}
