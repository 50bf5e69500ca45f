/*
 * Holds the world trending section heading and sets its text once from a string resource in init,
 * so there is no bind step.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

class MainWorldTrendingTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val title: AppCompatTextView = itemView.findViewById(R.id.main_world_trending_title)

    init {
        setTitle()
    }

    private fun setTitle() {
        title.setText(R.string.main_world_trending)
    }
}
