/*
 * Renders a side-drawer section as a two-column grid of deal labels and routes taps on them.
 * bindData stores the incoming list in dataList, which the inner SideAdapter reads for its count
 * and labels. The adapter is created on first use and only notified on later binds. A tap with one
 * of four fixed actions closes the drawer through the subclass's drawerClose and launches a native
 * screen after a 250 ms delay. Any other non-empty action also closes the drawer, then opens the
 * action as a web page through startWebActivity after the same delay.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData
import net.sytador.common.shopping.activities.TodaysSaleActivity
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.shopping.main.activities.DailyDealActivity
import net.sytador.common.shopping.main.activities.GroupBuyActivity
import net.sytador.common.shopping.main.activities.TimeSaleActivity
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.itemdecoration.GridItemDecoration

abstract class HomeSideMainDealQuubeHolder(itemView: View, private val mCurrentUrl: String, viewType: Int) : MainBaseRecyclerViewAdapter<ArrayList<SecondDepthData>?>(itemView) {
    private val mRecyclerView: RecyclerView
    private val mRootLayout: RelativeLayout
    private var mAdapter: SideAdapter? = null

    /**
     * Shared with SideAdapter, which reads it on every count and bind; replacing it in bindData is
     * what notifyDataSetChanged later picks up.
     */
    private var dataList = arrayListOf<SecondDepthData>()
    private var contentsName: String

    init {
        mRecyclerView = itemView.findViewById(R.id.side_deal_grid)
        mRootLayout = itemView.findViewById(R.id.side_deal_root)

        // Chooses the localization key group used for every label: view type 16 uses the Button3
        // group, while 2 and any other value use Button2.
        contentsName = when (viewType) {
            2 -> "ContentsHomeSideMenuButton2"
            16 -> "ContentsHomeSideMenuButton3"
            else -> "ContentsHomeSideMenuButton2"
        }

        mRecyclerView.layoutManager = GridLayoutManager(context, 2)
    }

    override fun bindData(data: ArrayList<SecondDepthData>?) {
        if (data == null) return

        dataList = data
        if (data.size > 0) {
            if (mAdapter == null) {
                mAdapter = SideAdapter()
                // The spacing decoration is added only alongside the first adapter, so repeated
                // binds do not stack extra gaps between cells.
                mRecyclerView.addItemDecoration(GridItemDecoration(DisplayUtils.dpToPixel(1f)))
                mRecyclerView.adapter = mAdapter
            } else {
                mAdapter!!.notifyDataSetChanged()
            }
        } else {
            // An empty list hides the whole section and drops its padding so it takes no space in
            // the drawer.
            mRootLayout.setPadding(0, 0, 0, 0)
            mRootLayout.visibility = View.GONE
        }
    }

    private inner class SideAdapter : RecyclerView.Adapter<ViewHolder?>() {
        override fun getItemViewType(position: Int): Int {
            // Only the padding cell can land here: with 3 deals getItemCount is 4, so position 3
            // is ITEM_EMPTY.
            return if (position >= dataList.size) ITEM_EMPTY else ITEM_NORMAL
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            // The view type is ignored, so empty and normal cells share one layout;
            // onBindViewHolder leaves an empty cell unbound.
            val view: View = LayoutInflater.from(context).inflate(R.layout.side_deal_viewholder, viewGroup, false)
            return DealViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (getItemViewType(position) == ITEM_NORMAL) {
                val dealViewHolder: DealViewHolder = holder as DealViewHolder
                // The label is looked up by contentsName plus the entry's seqNo as a string, with
                // the raw title passed alongside; a null action is stored as empty so the click
                // handler ignores it.
                dealViewHolder.textView.text = LanguageDataHelper.getInstance().getContentsMultiLangRes(contentsName, "" + dataList.get(position).seqNo, dataList.get(position).title)
                dealViewHolder.action = dataList.get(position).action ?: ""
            }
        }

        // An odd count gets one empty cell so the two-column grid fills its last row
        override fun getItemCount(): Int {
            return if (dataList.size % 2 == 0) dataList.size else dataList.size + 1
        }
    }

    private inner class DealViewHolder(itemView: View) : ViewHolder(itemView) {
        var textView: TextView
        var action: String = ""

        init {
            textView = itemView.findViewById(R.id.side_deal_title)
            textView.setOnClickListener(OnClickListener {
                if (TextUtils.isEmpty(action)) {
                    return@OnClickListener
                }
                // Known actions return after startActivity, which already closes the drawer and
                // delays the launch; only unmatched actions fall through to the web path below.
                when (action) {
                    "qoo10://todaysale" -> {
                        startActivity(TodaysSaleActivity::class.java, mCurrentUrl)
                        return@OnClickListener
                    }
                    "qoo10://timesale" -> {
                        startActivity(TimeSaleActivity::class.java, mCurrentUrl)
                        return@OnClickListener
                    }
                    "qoo10://dailydeal" -> {
                        startActivity(DailyDealActivity::class.java, mCurrentUrl)
                        return@OnClickListener
                    }
                    "qoo10://groupbuy" -> {
                        startActivity(GroupBuyActivity::class.java, mCurrentUrl)
                        return@OnClickListener
                    }
                    else -> {
                    }
                }

                drawerClose()
                itemView.postDelayed({
                    startWebActivity(action, mCurrentUrl, true)
                }, 250)
            })
        }
    }

    private fun startActivity(activity: Class<*>, currentUrl: String?) {
        drawerClose()
        // The drawer closes even when the launch is skipped: nothing starts if currentUrl equals
        // the target Activity's fully qualified class name.
        if (currentUrl != null && activity.name == currentUrl) {
            return
        }

        itemView.postDelayed({
            // Tracking data is reset to empty strings inside the delayed block, right before the
            // native screen starts, so it happens only when a launch actually occurs.
            PreferenceManager.getInstance(context).setTrackingData("", "")
            val intent = Intent(itemView.context, activity)
            itemView.context.startActivity(intent)
        }, 250)
    }

    abstract fun drawerClose()

    companion object {
        private val ITEM_EMPTY = 0
        private val ITEM_NORMAL = 1
    }
}
