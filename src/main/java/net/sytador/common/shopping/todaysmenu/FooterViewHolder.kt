/*
 * Makes the whole footer row a link. A tap builds a web address from the application's site URL
 * plus a path picked by the list type, then hands it to the listener to open. Without a listener
 * the tap does nothing.
 */
package net.sytador.common.shopping.todaysmenu

import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.shopping.todaysmenu.adapter.TodayViewPagerAdapter

class FooterViewHolder(itemView: View,
                       private val mListener: TodayViewPagerAdapter.TodayViewListener?,
                       private val mType: TodayListView.Type)
    : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private var deleteLayout: LinearLayout? = null
    private var selectLayout: LinearLayout? = null
    private var btnSelectAll: Button? = null
    private var btnDelete: Button? = null
    private var btnCancel: Button? = null
    private var btnSelect: Button? = null

    init {
        // Registered once at construction; the type and listener stay fixed for the holder's life.
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (mListener != null) {
            // The when is used as an expression, so it must cover every type and any new type
            // needs a branch here; WISH and BRAND share the same page.
            val wUrl = when(mType) {
                TodayListView.Type.GOODS -> AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/My/ViewToday.aspx"
                TodayListView.Type.THEME -> AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/My/ViewToday.aspx?type=specials"
                TodayListView.Type.WISH -> AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/My/WishList.aspx"
                TodayListView.Type.BRAND -> AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/My/WishList.aspx"
            }

            mListener.onStartWebActivity(wUrl)
        }
    }

}
