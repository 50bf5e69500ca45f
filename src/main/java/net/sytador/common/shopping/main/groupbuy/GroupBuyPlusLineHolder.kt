/*
 * A row holder whose bindData ignores its argument, so the row shows only its inflated layout.
 */
package net.sytador.common.shopping.main.groupbuy

import android.view.View

import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class GroupBuyPlusLineHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {

    override fun bindData(s: String?) {

    }
}
