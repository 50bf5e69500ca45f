/*
 * Wraps a GroupDealPlusView item view, handing it the search and view listeners once at
 * construction and hiding it until data arrives.
 */
package net.sytador.common.shopping.search.groupholders

import android.view.View
import java.util.ArrayList
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.contentsview.GroupDealPlusView
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.ViewListener

class GroupDealPlusViewHolder(itemView: View, listener: SearchListener?, viewListeners: ArrayList<ViewListener>?) : BaseRecyclerViewHolder(itemView), DataBindable<List<SytadorSearchAPIResult>?> {

    private var datas: List<SytadorSearchAPIResult>? = null
    private val mDealPlusView: GroupDealPlusView
    init {
        this.mDealPlusView = itemView as GroupDealPlusView
        this.mDealPlusView.setSearchListener(listener)
        this.mDealPlusView.setViewListener(viewListeners)
        this.mDealPlusView.hide()
    }

    override fun bindData(list: List<SytadorSearchAPIResult>?) {
        // Skips null or empty lists and the very list instance already shown, so rebinding the
        // same list does not rebuild the view, while a new list with equal contents is still
        // rebuilt.
        if (!list.isNullOrEmpty() && datas !== list) {
            mDealPlusView.setDealPlusView(list)
            datas = list
        }
    }
}
