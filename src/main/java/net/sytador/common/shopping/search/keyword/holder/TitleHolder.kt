/*
 * Binds a section title row in the search list. The layout is inflated through newInstance, and
 * bindData sets the text from a string resource. It also sets the colour and size on every bind,
 * overriding what the layout gives.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.sytador.common.R

class TitleHolder private constructor(itemView: View) : ViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.title)

    fun bindData(titleId: Int) {
        title.setTextColor(Color.parseColor("#202020"))
        // The size is in dip, so it scales with screen density.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f)
        title.setText(titleId)
    }

    companion object {
        fun newInstance(parent: ViewGroup, viewType: Int): TitleHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_total_title, parent, false)
            view.tag = viewType

            return TitleHolder(view)
        }
    }
}
