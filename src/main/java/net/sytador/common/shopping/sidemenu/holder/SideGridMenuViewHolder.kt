/*
 * Side-menu row that holds a nested two-column grid of link cells. bind passes the list to an
 * inner adapter, which pads an odd count with one empty cell. Each cell shows a localized title.
 * When a cell with a non-empty link is tapped, it asks the registered DrawerCloseListener to close
 * and opens the link 250 ms later through AppUtils.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData
import net.sytador.common.shopping.sidemenu.HomeSideMenuAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.views.itemdecoration.GridDividerDecoration

class SideGridMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val VIEW_TYPE_MENU = 0
        const val VIEW_TYPE_EMPTY = 1
    }

    /**
     * Optional. Without a listener, taps still open links but nothing closes the drawer.
     */
    private var listener: HomeSideMenuAdapter.DrawerCloseListener? = null

    private val recyclerView: RecyclerView = itemView.findViewById(R.id.side_grid_menu_view)
    private val adapter: GridMenuAdapter

    init {
        adapter = GridMenuAdapter()
        recyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
        recyclerView.addItemDecoration(GridDividerDecoration(1, 1))
        recyclerView.adapter = adapter
    }

    fun bind(menuList: ArrayList<SecondDepthData>?) {
        // A null list is ignored and the grid keeps its current data.
        if (menuList != null) {
            adapter.setData(menuList)
        }
    }

    fun setDrawerCloseListener(listener: HomeSideMenuAdapter.DrawerCloseListener) {
        this.listener = listener
    }

    private inner class GridMenuAdapter : RecyclerView.Adapter<GridMenuViewHolder>() {

        private var menuList: ArrayList<SecondDepthData> = arrayListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridMenuViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_side_grid_menu_item, parent, false)
            return GridMenuViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: GridMenuViewHolder, position: Int) {
            // The padding cell at the end is never bound.
            if (getItemViewType(position) == VIEW_TYPE_MENU) {
                val menuData = menuList[position]
                holder.bind(menuData)
            }
        }

        // An odd item count is padded with one empty cell to fill the last grid row
        override fun getItemCount(): Int {
            // For example, 5 items give a count of 6, and 4 items stay 4.
            return if ((menuList.size % 2) != 0) menuList.size + 1 else menuList.size
        }

        override fun getItemViewType(position: Int): Int {
            // The position can equal the size only in the padded case, e.g. position 5 of 5 items.
            return if (position == menuList.size) {
                VIEW_TYPE_EMPTY
            } else {
                VIEW_TYPE_MENU
            }
        }

        fun setData(data: ArrayList<SecondDepthData>) {
            // Keeps the caller's list itself, not a copy, and redraws the whole grid.
            menuList = data
            notifyDataSetChanged()
        }

    }

    private inner class GridMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val title: TextView = itemView.findViewById(R.id.side_grid_menu_title)
        /**
         * Stays empty until bind, and an empty link makes taps do nothing.
         */
        private var link: String = ""

        init {
            itemView.setOnClickListener {
                if (!TextUtils.isEmpty(link)) {
                    listener?.close()
                    // The activity starts 250 ms after close is requested, on the handler's
                    // thread.
                    Handler().postDelayed({
                        AppUtils.startActivityWithUrl(itemView.context, link)
                    }, 250)
                }
            }
        }

        fun bind(data: SecondDepthData) {
            // The title comes from the "ContentsHomeSideMenuShare" key and the item's seqNo as a
            // string, with data.title also passed in.
            title.text = LanguageDataHelper.getInstance().getContentsMultiLangRes("ContentsHomeSideMenuShare", "" + data.seqNo, data.title)
            link = data.action
        }

    }

}
