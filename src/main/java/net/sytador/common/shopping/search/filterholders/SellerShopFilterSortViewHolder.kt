/*
 * Shows a header row with two sort choices, rank and name. sortType holds the active choice.
 * Tapping the other button restyles both buttons, updates sortType and then calls the subclass's
 * sortRank or sortName, while tapping the active button does nothing. A one-shot layout listener
 * picks a stacked or single-row arrangement once widths are known.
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

abstract class SellerShopFilterSortViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun sortRank()
    abstract fun sortName()

    private val sellerShopSortFilterLayout = itemView.findViewById<LinearLayout>(R.id.seller_shop_sort_filter_layout)
    private val sellerShopSortLayout = itemView.findViewById<ConstraintLayout>(R.id.seller_shop_sort_layout)

    private val sellerShopSortTitle = itemView.findViewById<TextView>(R.id.seller_shop_sort_title)
    private val sortRankButton = itemView.findViewById<TextView>(R.id.seller_shop_filter_sort_rank)
    private val sortNameButton = itemView.findViewById<TextView>(R.id.seller_shop_filter_sort_name)

    /**
     * changeSortType ignores any value other than the two constants, leaving both the colors and
     * this field unchanged.
     */
    private var sortType = SORT_RANK

    /**
     * Colors the chosen button in the theme color and the other in grey, then records the choice.
     */
    private fun changeSortType(type: Int) {
        when (type) {
            SORT_RANK -> {
                sortRankButton.setTextColor(itemView.context.resources.getColor(R.color.theme_color))
                sortNameButton.setTextColor(Color.parseColor("#525252"))
                sortType = SORT_RANK
            }
            SORT_NAME -> {
                sortRankButton.setTextColor(Color.parseColor("#525252"))
                sortNameButton.setTextColor(itemView.context.resources.getColor(R.color.theme_color))
                sortType = SORT_NAME
            }
        }
    }

    companion object {
        const val SORT_RANK = 0
        const val SORT_NAME = 1
    }

    /**
     * Applies rank styling at construction without calling sortRank, so the subclass gets no
     * callback for the default choice.
     */
    init {
        sortType = SORT_RANK
        changeSortType(SORT_RANK)

        // The guard stops repeated taps on the active button from starting the sort again.
        sortRankButton.setOnClickListener {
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

        // Stack the title above the sort buttons when there is not enough width for one row
        sellerShopSortFilterLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The layout stacks vertically when the container is narrower than the sort group
                // plus the title plus 200 px. For example, a 900 px container with a 500 px group
                // and a 250 px title needs 950 px, so the row stacks and the title gets pixel
                // margins of 3, 26, 0, 8.
                if (sellerShopSortFilterLayout.width < sellerShopSortLayout.width + sellerShopSortTitle.width + 200) {
                    sellerShopSortFilterLayout.orientation = LinearLayout.VERTICAL
                    val lp = sellerShopSortTitle.layoutParams as LinearLayout.LayoutParams
                    lp.setMargins(3, 26, 0, 8)
                    sellerShopSortTitle.layoutParams = lp
                } else {
                    sellerShopSortFilterLayout.orientation = LinearLayout.HORIZONTAL
                }
                // The listener removes itself after the first layout pass, so the chosen
                // orientation stays fixed for this holder even if widths change later.
                sellerShopSortFilterLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
