/*
 * Title row holder whose bindData ignores its string, leaving the inflated layout unchanged.
 */
package net.sytador.common.shopping.main.groupbuy

import android.view.View

import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class GroupBuyTitleViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {
    override fun bindData(searchItem: String?) {}
}
