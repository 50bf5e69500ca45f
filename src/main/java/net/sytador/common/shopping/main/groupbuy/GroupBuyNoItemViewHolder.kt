/*
 * Shows a message in a row whose root view is itself the TextView; bindData replaces the text only
 * for a non-empty string and otherwise keeps the current text.
 */
package net.sytador.common.shopping.main.groupbuy

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class GroupBuyNoItemViewHolder(itemView: View): MainBaseRecyclerViewAdapter<String>(itemView) {
    private val noItemView: TextView = itemView as TextView

    override fun bindData(text: String?, currentCtg: String?) {
        if (!TextUtils.isEmpty(text)) {
            noItemView.text = text
        }
    }
}
