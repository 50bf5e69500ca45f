/*
 * Draws the search box row: it shows the current keyword or a hint, a reset button, and a brand
 * list button. Clicks on the box and on the search icon open the search dialog, reset clears the
 * keyword, and the brand button opens the brand list page. Each click is forwarded only when the
 * hosting context implements SearchFilter; otherwise it does nothing. The brand button's
 * visibility is set in init from gdscCode and then set again on every bind.
 */
package net.sytador.common.shopping.search.searchholders

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.utils.AppUtils

class SearchBoxViewHolder(itemView: View, gdscCode: String) : RecyclerView.ViewHolder(itemView) {
    private val searchBox: TextView = itemView.findViewById(R.id.search_box_search)
    private val searchBoxBtn: ImageView = itemView.findViewById(R.id.search_box_search_image)
    private val resetBtn: TextView = itemView.findViewById(R.id.search_box_reset)
    private val brandListButton: TextView

    init {
        brandListButton = itemView.findViewById(R.id.search_box_brand_list)

        // gdscCode가 있으면 브랜드 리스트 버튼 숨김
        if (!TextUtils.isEmpty(gdscCode)) {
            brandListButton.visibility = View.GONE
        }

        searchBox.setOnClickListener {
            // The context is checked on every click, so a host that does not implement
            // SearchFilter simply ignores the tap.
            if (itemView.context is SearchFilter) {
                (itemView.context as SearchFilter).showSearchDialog()
            }
        }
        searchBoxBtn.setOnClickListener {
            if (itemView.context is SearchFilter) {
                (itemView.context as SearchFilter).showSearchDialog()
            }
        }
        resetBtn.setOnClickListener {
            if (itemView.context is SearchFilter) {
                (itemView.context as SearchFilter).resetSearchBoxKeyword()
            }
        }
        brandListButton.setOnClickListener {
            if (itemView.context is SearchFilter) {
                (itemView.context as SearchFilter).showBrandListPage()
            }
        }
    }

    fun bind(gdscCode: String, brandListCount: Int, keyword: String?) {
        // This overrides the hiding done in init: the button is visible whenever a small category
        // is not displayed and the brand count is non-zero. For example, a count of 3 shows it
        // even if the constructor's gdscCode was non-empty.
        if (AppUtils.isDisplaySmallCategory(gdscCode) || brandListCount == 0) { // 소분류 표시 중이거나 브랜드가 없으면 숨김
            brandListButton.visibility = View.GONE
        } else {
            brandListButton.visibility = View.VISIBLE
        }

        // Each branch sets text, colour and reset visibility together, so a reused holder keeps
        // nothing from the previous keyword. A null or empty keyword shows the hint in grey.
        if (keyword != null && keyword.isNotEmpty()) {
            searchBox.text = keyword
            searchBox.setTextColor(itemView.context.resources.getColor(R.color.theme_color_q10_qb))
            resetBtn.visibility = View.VISIBLE
        } else {
            searchBox.text = itemView.context.getText(R.string.category_search_box_hint)
            searchBox.setTextColor(Color.parseColor("#aaaaaa"))
            resetBtn.visibility = View.GONE
        }
    }

}
