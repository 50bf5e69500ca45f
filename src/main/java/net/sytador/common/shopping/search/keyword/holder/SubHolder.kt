/*
 * Shows up to two category search results as tappable rows in a search list. sortCategoryResult
 * turns the server entries into display items, then setList fills the two fixed TextViews in
 * order. setOneCategoryText shows or hides each row and wires its press highlight and its click.
 * The click hands the chosen category to the hosting Searches screen.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.utils.LanguageDataHelper

class SubHolder private constructor(itemView: View, private val mListener: SearchListener) : ViewHolder(itemView) {

    private val category1: TextView = itemView.findViewById(R.id.category1)
    private val category2: TextView = itemView.findViewById(R.id.category2)

    /**
     * Stops at the first entry whose code splits into exactly two parts, so later entries are
     * dropped; otherwise keeps the first comma segment as the item's code.
     */
    fun sortCategoryResult(categorySearchResult: List<CategorySearchResult>, gdscCode: String?) {
        val tempArray = ArrayList<CategorySearchResult>()

        for (serverItem in categorySearchResult) {
            val item = CategorySearchResult()

            val categoryCodes = serverItem.categoryCode.split(",")
            if (categoryCodes.size == 2) {
                break
            } else {
                item.categoryCode = categoryCodes[0]
            }

            // An entry with an empty code or name is skipped.
            if (TextUtils.isEmpty(serverItem.categoryCode) || TextUtils.isEmpty(serverItem.categoryName)) {
                continue
            }

            // The localised name is looked up with the full server code, with the server name as
            // the fallback.
            item.categoryName = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", serverItem.categoryCode, serverItem.categoryName)
            item.resultCount = serverItem.resultCount
            tempArray.add(item)
        }

        setList(tempArray)
    }

    /**
     * Only the first two items are shown; a missing slot gets null so its row is hidden, which
     * also clears what a recycled holder showed before.
     */
    private fun setList(list: ArrayList<CategorySearchResult>) {
        if (list.size >= 1) {
            setOneCategoryText(category1, list[0])
        } else {
            setOneCategoryText(category1, null)
        }

        if (list.size >= 2) {
            setOneCategoryText(category2, list[1])
        } else {
            setOneCategoryText(category2, null)
        }
    }

    private fun setOneCategoryText(category: TextView, data: CategorySearchResult?) {
        if (data != null) {
            category.visibility = View.VISIBLE

            // Bold only while the finger is down; any other action, including a move, restores
            // normal weight. Returning false lets the click still fire.
            category.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    category.setTypeface(null, Typeface.BOLD)
                } else {
                    category.setTypeface(null, Typeface.NORMAL)
                }

                false
            }
            category.text = data.categoryName
            // Appends the count with grouping, e.g. 12345 gives " (12,345)" in a locale that
            // groups with commas.
            category.append(String.format(" (%,d)", data.resultCount))
            // Assumes the view's context is a Searches instance; any other host would fail the
            // cast on click.
            category.setOnClickListener { (itemView.context as Searches).moveDownCategory(data.categoryCode, data.categoryName, data.originalCategoryName) }
        } else {
            category.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(parent: ViewGroup, viewType: Int, listener: SearchListener): SubHolder {
            // Not attached to the parent, because the RecyclerView attaches the row itself; the
            // view type is kept in the tag.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_image_search_category, parent, false)
            view.tag = viewType

            return SubHolder(view, listener)
        }
    }
}
