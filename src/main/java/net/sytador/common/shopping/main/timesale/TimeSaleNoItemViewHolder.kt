/*
 * Shows the message passed at bind time in its one text view. Because an empty message leaves the
 * text alone, a recycled row can still show the message it was last given.
 */
package net.sytador.common.shopping.main.timesale

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

/**
 * Row with a single message, shown when a deal list has no items or the sale is not running.
 */
class TimeSaleNoItemViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {
    private val noItemText: TextView = itemView.findViewById(R.id.daily_deal_no_item)

    override fun bindData(item: String?) {
        // An empty message keeps the current text.
        if (!TextUtils.isEmpty(item)) {
            noItemText.text = item
        }
    }
}
