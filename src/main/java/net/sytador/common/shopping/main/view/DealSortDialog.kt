/*
 * Shows a dialog with a list of three deal sort options. Picking one calls the supplied
 * onChangedSort and then closes the dialog.
 */
package net.sytador.common.shopping.main.view

import android.app.Dialog
import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.shopping.main.groupbuy.GroupBuySortType

class DealSortDialog(context: Context, theme: Int, onChangedSort: ((GroupBuySortType) -> Unit)) : Dialog(context, theme) {

    /**
     * The click callback passes the chosen type to the caller before dismiss runs, so the caller
     * receives the choice before the dialog closes.
     */
    private val adapter: DealSortAdapter = DealSortAdapter { sortType ->
        onChangedSort.invoke(sortType)
        dismiss()
    }

    private val recyclerView: RecyclerView

    init {
        // The content view must be set before findViewById runs, or the recycler view lookup
        // fails.
        setContentView(R.layout.view_deal_sort_dialog)
        setCanceledOnTouchOutside(true)

        recyclerView = findViewById(R.id.deal_sort_recycler_view)
        recyclerView.adapter = adapter

        setupSortList()
    }

    private fun setupSortList() {
        val list: List<DealSortItem> = listOf(
                DealSortItem(GroupBuySortType.POPULAR, context.resources.getString(GroupBuySortType.POPULAR.resourceId)),
                DealSortItem(GroupBuySortType.NEWLY_LISTED, context.resources.getString(GroupBuySortType.NEWLY_LISTED.resourceId)),
                DealSortItem(GroupBuySortType.LAST_MINUTE, context.resources.getString(GroupBuySortType.LAST_MINUTE.resourceId))
        )
        adapter.setData(list)
    }

    /**
     * This is forwarded to the adapter; call it before showing the dialog so that the first bind
     * marks the current sort.
     */
    fun setSelectedSortType(sortType: GroupBuySortType) {
        adapter.setSelectedSortType(sortType)
    }

}
