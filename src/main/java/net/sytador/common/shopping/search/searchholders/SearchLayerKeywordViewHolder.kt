/*
 * Base holder for a numbered keyword row. bind writes the number and the ACKeywordResult keyword,
 * with numbers up to 3 drawn in a theme color and the rest in a default color. A tap on the row
 * passes the shown keyword text to the subclass through onItemSelected.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.ACKeywordResult
import net.sytador.common.utils.ServiceNationType

abstract class SearchLayerKeywordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var numberText: TextView = itemView.findViewById(R.id.keyword_number)
    private var title: TextView = itemView.findViewById(R.id.keyword_title)
    private var themeColor: Int
    private var defaultColor: Int

    init {
        // The theme color comes from the resource. If that resource is missing, the fallback
        // depends on whether ServiceNationType reports QB as a target nation.
        themeColor = try {
            itemView.context.resources.getColor(R.color.search_category_search_box)
        } catch (e: Resources.NotFoundException) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) Color.parseColor("#7240d5")
            else Color.parseColor("#fd3948")
        }
        defaultColor = Color.parseColor("#525252")

        // The whole row is clickable, and the keyword is read from the title view, so a null
        // keyword (bound as "") never triggers onItemSelected.
        itemView.setOnClickListener {
            val targetString = title.text.toString()

            if (!TextUtils.isEmpty(targetString)) {
                onItemSelected(targetString)
            }
        }
    }

    abstract fun onItemSelected(keyword: String)

    fun bind(number: Int, keyword: ACKeywordResult?) {
        setColorForNumbers(number)
        numberText.text = number.toString()
        title.text = keyword?.keyword ?: ""
    }

    private fun setColorForNumbers(number: Int) {
        // Any number up to 3, including 0 or negatives, gets the theme color, and 4 and above get
        // the default: 3 is themed, 4 is not.
        if (number <= 3) {
            numberText.setTextColor(themeColor)
        } else {
            numberText.setTextColor(defaultColor)
        }
    }
}
