/*
 * Fills the ship-to title of the recommendation header. For the US and SG services it shows the
 * filterShipTo of the first bestList entry when that is non-empty, and otherwise falls back to
 * AppUtils.getFirstShipToNation. For any other service the title is made INVISIBLE, which keeps
 * its space in the layout.
 */
package net.sytador.common.shopping.main.holders

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.jsonentity.BannerDataList
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.QooboRecommendResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType

class RecommendQooboViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<BannerDataList>(itemView) {
    private val mShipTitle: TextView = itemView.findViewById(R.id.main_qoobo_ship_to)

    fun bind(item: QooboRecommendResult) {
        val sytadorSearchAPIResult: SytadorSearchAPIResult?

        if (item.bestList != null && item.bestList.size > 0) {
            // Only the first entry is read; a null or empty bestList leads to the fallback nation.
            sytadorSearchAPIResult = item.bestList[0] as SytadorSearchAPIResult
        } else {
            sytadorSearchAPIResult = null
        }

        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.SG)) {
            mShipTitle.visibility = View.VISIBLE
            if (sytadorSearchAPIResult != null && !TextUtils.isEmpty(sytadorSearchAPIResult.filterShipTo)) {
                mShipTitle.text = sytadorSearchAPIResult.filterShipTo
            } else {
                mShipTitle.text = AppUtils.getFirstShipToNation(itemView.context)
            }
        } else {
            mShipTitle.visibility = View.INVISIBLE
        }
    }


}
