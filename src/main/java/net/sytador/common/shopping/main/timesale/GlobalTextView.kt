/*
 * Binds a time string into a formatted resource text, or hides the whole row when the string is
 * empty or null.
 */
package net.sytador.common.shopping.main.timesale

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

/**
 * Row above the time sale items that tells the time of the global time sale while it runs.
 */
class GlobalTextView(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.text_view)

    /**
     * item is the time part of TimeSaleInfo.globalTimeSaleTime; an empty value hides the row.
     */
    override fun bindData(item: String?) {
        if (TextUtils.isEmpty(item)) {
            itemViewGone()
        } else {
            // itemViewShow comes before the text so a row hidden by an earlier empty bind appears
            // again.
            itemViewShow()
            textView.text = context.getString(R.string.time_sale_global_time, item)
        }
    }
}
