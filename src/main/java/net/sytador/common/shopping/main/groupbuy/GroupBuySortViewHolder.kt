/*
 * Drives the group-buy header, which has a sort tab and a ship-to tab; each tab opens a dialog and
 * reports the choice through the optional SortListener. bind sets the shown sort, the ship-to
 * label and the ship-to list. The dialogs read mSelectedSort, mSelectedShipTo and mShipToList, so
 * they reflect the last bind or dialog choice. itemBinding.isExpanded turns true when the sort
 * dialog opens and false when either dialog is dismissed.
 */
package net.sytador.common.shopping.main.groupbuy

import android.view.Gravity
import android.view.View

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ViewGroupBuySortItemBinding
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.shopping.main.view.DealSortDialog
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.ChangeShipToDealDialog

class GroupBuySortViewHolder(private val itemBinding: ViewGroupBuySortItemBinding,
                             private val listener: SortListener? = null) : MainBaseRecyclerViewAdapter<SearchViewHolder.SearchData>(itemBinding.root) {

    /**
     * Defaults to the first ship-to nation until bind or the ship-to dialog changes it.
     */
    private var mSelectedShipTo = AppUtils.getFirstShipToNation(CommApplication.sAppContext)
    private var mSelectedSort = GroupBuySortType.POPULAR
    private var mShipToList: ArrayList<SideMenuDataList.SecondDepthData> = arrayListOf()

    init {
        // The ship-to tab is made INVISIBLE, keeping its space, for ID or MY targets and for
        // either package check. Otherwise it opens the ship-to dialog.
        if (ServiceNationType.containsTargetNation(ServiceNationType.ID, ServiceNationType.MY)
                || AppUtils.isQStyleInPackage(itemBinding.root.context)
                || AppUtils.isWeMakePriceWorldPackageAnd(itemBinding.root.context)) {
            itemBinding.groupBuySelectTabShipTo.visibility = View.INVISIBLE
        } else {
            itemBinding.groupBuySelectTabShipTo.visibility = View.VISIBLE
            itemBinding.groupBuySelectTabShipTo.setOnClickListener { showShipToDialog() }
        }

        itemBinding.isExpanded = false
        itemBinding.tabLeftFilterLayout.setOnClickListener {
            itemBinding.isExpanded = true
            // Window coordinates of the header's top-left corner, used to place the sort dialog.
            val location = IntArray(2)
            itemBinding.root.getLocationInWindow(location)
            showSortDialog(location)
        }
    }

    fun showOnlyShipTo(show: Boolean) {
        // Passing true hides the sort tab but keeps its space, so only the ship-to tab can be
        // used.
        itemBinding.tabLeftFilterLayout.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    fun bind(sortType: GroupBuySortType, shipTo: String, list: ArrayList<SideMenuDataList.SecondDepthData>?) {
        mSelectedSort = sortType
        mSelectedShipTo = shipTo

        // Any casing of "all" is stored and shown as "ALL".
        if ("all".equals(shipTo, ignoreCase = true)) mSelectedShipTo = "ALL"
        itemBinding.groupBuySelectTabShipTo.text = mSelectedShipTo
        itemBinding.tabLeftFilterText.setText(sortType.resourceId)

        // A null list keeps the ship-to list from the previous bind.
        if (list != null)
            mShipToList = list
    }

    private fun showSortDialog(position: IntArray) {
        val dialog = DealSortDialog(context, R.style.DealSortDialog) {
            listener?.onChangedSort(it)
            itemBinding.tabLeftFilterText.setText(it.resourceId)
        }.apply {
            setOnDismissListener {
                itemBinding.isExpanded = false
            }

            setSelectedSortType(mSelectedSort)
        }

        // Places the dialog 50 px right of and 50 px below the header's window position, so a
        // header at (0, 400) puts it at (50, 450).
        dialog.window?.apply {
            setGravity(Gravity.TOP or Gravity.START)
            val lp = attributes
            lp.x = position[0] + 50
            lp.y = position[1] + 50
            attributes = lp
        }

        dialog.show()
    }

    private fun showShipToDialog() {
        val dialog = ChangeShipToDealDialog(context, R.style.ChangeShipToDialog)
        dialog.setOnDismissListener {
            itemBinding.isExpanded = false
        }
        // A chosen nation updates mSelectedShipTo and notifies the listener; with no listener,
        // only the local value changes.
        dialog.setChangeListener(object : ChangeShipToDealDialog.ChangeShipToDealListener {
            override fun changedShipTo(shipTo: String) {
                mSelectedShipTo = shipTo
                listener?.onChangedShipTo(mSelectedShipTo)
            }

            override fun dismiss() {
                dialog.dismiss()
            }
        })
        dialog.setShipToList(mSelectedShipTo, mShipToList)
        dialog.show()
    }

    /**
     * Receives the user's ship-to and sort choices from the dialogs.
     */
    interface SortListener {
        fun onChangedShipTo(shipTo: String)
        fun onChangedSort(sort: GroupBuySortType)
    }
}
