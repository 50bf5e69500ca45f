/*
 * Shows four delivery-step counters, labels them once in init and sends every click to this
 * holder. bindData either fills the counts or collapses the row, and a click opens the site's
 * my-page filtered by that step's trans_stat code.
 */
package net.sytador.common.shopping.qbox.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.utils.AppUtils

class QboxDeliveryHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private var view1: QboxDeliveryItemView = itemView.findViewById(R.id.item1)
    private var view2: QboxDeliveryItemView = itemView.findViewById(R.id.item2)
    private var view3: QboxDeliveryItemView = itemView.findViewById(R.id.item3)
    private var view4: QboxDeliveryItemView = itemView.findViewById(R.id.item4)
    private var layout: LinearLayout = itemView.findViewById(R.id.delivery_layout)

    init {
        view1.setTextView(R.string.qbox_delivery_step_1)
        view2.setTextView(R.string.qbox_delivery_step_2)
        view3.setTextView(R.string.qbox_delivery_step_3)
        view4.setTextView(R.string.qbox_delivery_step_4)

        view1.setOnClickListener(this)
        view2.setOnClickListener(this)
        view3.setOnClickListener(this)
        view4.setOnClickListener(this)
    }

    /**
     * The row shows only for a logged-in user with a non-empty count string. Otherwise the item
     * gets 0 by 0 layout params, so it stays in the adapter but takes no space.
     */
    fun bindData(count: String, isLogin: Boolean) {
        if (isLogin && !TextUtils.isEmpty(count)) {
            // Params are set again on the visible path because a recycled holder may still carry
            // the 0 by 0 params from an earlier bind.
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemView.layoutParams = params
            layout.visibility = View.VISIBLE
            // DeliveryCountInfo turns the count string into four counts, which go in order to the
            // four steps.
            val deliveryCountInfo = DeliveryCountInfo(count)
            view1.setCountText(deliveryCountInfo.waitingCount)
            view2.setCountText(deliveryCountInfo.requestCount)
            view3.setCountText(deliveryCountInfo.onDeliveryCount)
            view4.setCountText(deliveryCountInfo.unconfirmedCount)
        } else {
            val params = ViewGroup.LayoutParams(0, 0)
            itemView.layoutParams = params
        }
    }

    private fun getIsCount(countText: String) = !TextUtils.isEmpty(countText) && countText != "0,0,0,0"

    override fun onClick(v: View) {
        // Each step appends its own trans_stat filter. Any other view leaves the bare site URL,
        // which is still opened.
        var url = AppInitializer.sApplicationInfo.webSiteUrl
        when (v) {
            view1 -> url += "/gmkt.inc/Mobile/MY/Default.aspx?searchPeriod=&trans_stat=P1"
            view2 -> url += "/gmkt.inc/Mobile/MY/Default.aspx?searchPeriod=&trans_stat=P3"
            view3 -> url += "/gmkt.inc/Mobile/MY/Default.aspx?searchPeriod=&trans_stat=D3"
            view4 -> url += "/gmkt.inc/Mobile/MY/Default.aspx?searchPeriod=&trans_stat=CD"
        }
        startWebActivity(url)
    }

    fun startWebActivity(url: String) {
        AppUtils.startActivityWithUrl(itemView.context, url)
    }
}
