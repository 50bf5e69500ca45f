/*
 * Header view holder that offers two sort modes, by rank and by name, for a brand filter list. It
 * starts in rank mode, shows the active button in the theme colour, and calls the subclass's
 * sortRank or sortName only when the user switches to the other mode. After its first layout pass
 * it arranges the title and sort buttons horizontally or vertically, depending on the width
 * available.
 */
package net.sytador.common.shopping.search.filterholders

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

abstract class BrandFilterSortViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val brandSortFilterLayout: LinearLayout = itemView.findViewById(R.id.brand_sort_filter_layout)
    private val brandSortLayout: ConstraintLayout = itemView.findViewById(R.id.brand_sort_layout)
    private val brandSortTitle: TextView = itemView.findViewById(R.id.brand_sort_title)
    private val sortRankButton: TextView = itemView.findViewById(R.id.brand_filter_sort_rank)
    private val sortNameButton: TextView = itemView.findViewById(R.id.brand_filter_sort_name)

    /**
     * Mirrors the highlighted button; only changeSortType writes it.
     */
    private var sortType = SORT_RANK

    companion object {
        const val SORT_RANK = 0
        const val SORT_NAME = 1
    }

    init {
        // Only restyles the buttons, so creating the holder triggers no sort callback.
        changeSortType(SORT_RANK)

        sortRankButton.setOnClickListener {
            // A tap on the already active mode is ignored, so repeated taps do not sort again.
            if (sortType != SORT_RANK) {
                changeSortType(SORT_RANK)
                sortRank()
            }
        }

        sortNameButton.setOnClickListener {
            if (sortType != SORT_NAME) {
                changeSortType(SORT_NAME)
                sortName()
            }
        }

        brandSortFilterLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The layout stacks vertically when the container is narrower than the sort
                // buttons plus the title plus 200; with widths of 600, 300 and 150, 600 is less
                // than 650, so it goes vertical.
                if (brandSortFilterLayout.width < brandSortLayout.width + brandSortTitle.width + 200) {
                    brandSortFilterLayout.orientation = LinearLayout.VERTICAL
                    val params = brandSortTitle.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(3, 26, 0, 8)
                    brandSortTitle.layoutParams = params
                } else {
                    brandSortFilterLayout.orientation = LinearLayout.HORIZONTAL
                }
                // The listener removes itself, so the choice is made once per holder and later
                // width changes are not re-checked.
                brandSortFilterLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun changeSortType(sortType: Int) {
        // Any other value leaves both colours and sortType unchanged.
        when(sortType) {
            SORT_RANK -> {
                sortRankButton.setTextColor(itemView.context.resources.getColor(R.color.theme_color))
                sortNameButton.setTextColor(Color.parseColor("#525252"))
                this.sortType = SORT_RANK
            }
            SORT_NAME -> {
                sortRankButton.setTextColor(Color.parseColor("#525252"))
                sortNameButton.setTextColor(itemView.context.resources.getColor(R.color.theme_color))
                this.sortType = SORT_NAME
            }
        }
    }

    abstract fun sortName()

    abstract fun sortRank()
}
