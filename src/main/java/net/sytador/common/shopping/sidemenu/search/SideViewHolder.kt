/*
 * Base RecyclerView holder that gives subclasses two launch helpers. Both clear the tracking data
 * in PreferenceManager before starting: one opens a URL through AppUtils, the other starts an
 * activity class.
 */
package net.sytador.common.shopping.sidemenu.search

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.PreferenceManager

open class SideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mContext: Context = itemView.context

    protected fun startWebActivity(url: String, mCurrentUrl: String?) {
        // A null current URL never blocks the launch.
        if (mCurrentUrl != null && url == mCurrentUrl) return
        PreferenceManager.getInstance(mContext).setTrackingData("", "")
        AppUtils.startActivityWithUrl(mContext, url)
    }

    protected fun startActivity(type: Class<*>, flag: Int) {
        PreferenceManager.getInstance(mContext).setTrackingData("", "")

        val intent = Intent(mContext, type)
        // Any flag above -1 only turns on REORDER_TO_FRONT, and the flag's own value is not used.
        if (flag > -1) intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        mContext.startActivity(intent)
    }
}
