/*
 * Shows the country-of-origin filter row. bindData keeps the latest non-null result list and
 * matches shipTo against it to choose the label text and colour. A tap on the label goes to
 * goShippingSelect, which a subclass supplies. A null list reuses the one from an earlier call.
 */
package net.sytador.common.shopping.search.filterholders

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.utils.NationHashMap

/**
 * Country Of Origin holder
 */
abstract class CountryOfOriginViewHolder(itemView: View) : FilterViewHolder(itemView) {
    private var mList: List<CategorySearchResult>? = null
    private val mSelectTextView: TextView = findViewById(R.id.contents_text_view) as TextView
    private var mSelectedPosition = 0

    init {
        val title = findViewById(R.id.title_text) as TextView
        title.text = context.resources.getString(R.string.country_of_origin)
        mSelectTextView.setOnClickListener { goShippingSelect() }
    }

    /**
     * A non-empty name is shown in the theme colour. Otherwise the row shows the "All" text from
     * NationHashMap in a fixed colour, or "All Nations" when that text is empty.
     */
    fun bindData(item: List<CategorySearchResult>?, shipTo: String, isPartialSearch: Boolean) {
        if (item != null) mList = item

        val selectedNation = getSelectedNation(shipTo, isPartialSearch)
        if (!TextUtils.isEmpty(selectedNation)) {
            mSelectTextView.text = selectedNation
            mSelectTextView.setTextColor(context.resources.getColor(R.color.theme_color))
        } else {
            val allNation = if (!TextUtils.isEmpty(NationHashMap.getInstance()["All"]))
                NationHashMap.getInstance()["All"]
            else
                "All Nations"
            mSelectTextView.text = allNation
            mSelectTextView.setTextColor(Color.parseColor("#9e9e9e"))
        }
    }

    /**
     * Returns "" for a null or empty list, an empty shipTo, or shipTo "ALL" in any case. Otherwise
     * the first entry whose code equals shipTo ignoring case wins, so "ab" matches "AB". With no
     * match, a partial search gives the select_nation prompt and a full search gives "".
     */
    private fun getSelectedNation(shipTo: String, isPartialSearch: Boolean): String? {
        var selectNation: String? = ""
        if (mList != null && mList!!.isNotEmpty() && !TextUtils.isEmpty(shipTo)) {
            if (!"ALL".equals(shipTo, ignoreCase = true)) {
                for (item in mList!!) {
                    var code = item.categoryCode
                    if ("ALL".equals(item.categoryName, ignoreCase = true) && TextUtils.isEmpty(code)) code = "ALL"
                    if (shipTo.equals(code, ignoreCase = true)) {
                        mSelectedPosition = mList!!.indexOf(item)
                        return getNationName(item)
                    }
                }

                if (isPartialSearch) {
                    selectNation = itemView.context.resources.getString(R.string.select_nation)
                }
            }
        }

        return selectNation
    }

    /**
     * An empty code is looked up as "all". When the map has no text for the code, categoryName is
     * shown instead.
     */
    private fun getNationName(item: CategorySearchResult): String? {
        var code = item.categoryCode
        if (TextUtils.isEmpty(code)) code = "all"
        val nation = NationHashMap.getInstance()[code]

        return if (TextUtils.isEmpty(nation)) item.categoryName else nation
    }

    abstract fun goShippingSelect()
}
