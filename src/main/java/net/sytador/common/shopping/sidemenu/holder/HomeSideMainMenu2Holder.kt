/*
 * Shows a side-drawer section as a vertical list of menu groups, each rendered by a
 * HomeSideMainSubMenuHolder. bindData keeps the group list in mOriginData for SideMenu2Adapter.
 * The adapter binds each group's subItemList and a localized title into its row, and forwards
 * drawerClose from the row to this holder's subclass.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.LanguageDataHelper

abstract class HomeSideMainMenu2Holder(itemView: View, private val viewType: Int) : MainBaseRecyclerViewAdapter<ArrayList<SecondDepthData>?>(itemView) {
    private val mContext: Context
    private val mRecyclerView: RecyclerView
    private var mAdapter: SideMenu2Adapter? = null
    private var mOriginData = arrayListOf<SecondDepthData>()
    private var contentsName: String

    init {
        mContext = itemView.context
        mRecyclerView = itemView.findViewById(R.id.side_main_menu2)

        // View type 15 selects the Update3 title key group; 10 and any other value use the default
        // group.
        contentsName = when (viewType) {
            10 -> "ContentsHomeSideMenuGroupUpdate"
            15 -> "ContentsHomeSideMenuGroupUpdate3"
            else -> "ContentsHomeSideMenuGroupUpdate"
        }
    }

    override fun bindData(data: ArrayList<SecondDepthData>?) {
        // The equality check compares list contents, so rebinding an equal list does nothing; an
        // empty list is also ignored and the previous groups stay on screen.
        if (data == null || mOriginData == data) return
        if (data.size > 0) {
            mOriginData = data
            if (mAdapter == null) {
                mAdapter = SideMenu2Adapter()
                mRecyclerView.adapter = mAdapter
                // Adapter and layout manager are set together only once; later binds rely on
                // notifyDataSetChanged reading the replaced mOriginData.
                mRecyclerView.layoutManager = LinearLayoutManager(mContext)
            } else {
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    private inner class SideMenu2Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : HomeSideMainSubMenuHolder(getInflatedView(R.layout.view_main_side_sub_menu)) {
                override fun drawerClose() {
                    this@HomeSideMainMenu2Holder.drawerClose()
                }
            }
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = mOriginData[position]
            val seqNo = data.seqNo
            val title = LanguageDataHelper.getInstance().getContentsMultiLangRes(contentsName, "" + seqNo, data.title)

            val menuHolder = holder as HomeSideMainSubMenuHolder
            // viewType here is the outer holder's constructor value, not a row type, so every row
            // gets the same type as its section.
            menuHolder.bindData(data.subItemList, viewType)
            menuHolder.setTitleText(title)
        }


        private fun getInflatedView(resId: Int): View {
            return LayoutInflater.from(mContext).inflate(resId, null)
        }

        override fun getItemCount(): Int {
            return mOriginData.size
        }
    }

    abstract fun drawerClose()
}
