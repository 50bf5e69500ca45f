/*
 * Draws the title row above a deal section and shows the ship-to nation. The icon, text and tap
 * target are set once, from the deal type given at construction. bind later refreshes the ship-to
 * text and keeps it in mCurrentShipTo, which the click listeners read at tap time, so each launch
 * passes the latest bound value. The shop-live type opens a web page built from the site URL
 * instead of an activity.
 */
package net.sytador.common.shopping.main.holdersQB

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.shopping.activities.TodaysSaleActivity
import net.sytador.common.shopping.main.activities.GroupBuyActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType

/**
 * Todays Deal, Group Buy 등등 progress 항목
 */
class MainDealTitleViewHolder(itemView: View, dealType: Int) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val DEAL_TYPE_TODAY_SALE = 0
        const val DEAL_TYPE_GROUP_BUY = 1
        const val DEAL_TYPE_SHOP_LIVE = 2

        const val TIME_SALE = 0
        const val DAILY_DEAL = 1
        const val BULK_DEAL = 2
        const val GROUP_BUY = 3
    }

    /**
     * Input to bind. A type of -1, set by the one-argument constructor, means no link type is
     * given.
     */
    class MainDealTitleData {
        val type: Int
        val shipTo: String

        constructor(shipTo: String) {
            this.type = -1
            this.shipTo = shipTo
        }

        constructor(type: Int, shipTo: String) {
            this.type = type
            this.shipTo = shipTo
        }
    }

    private val mDealIcon: ImageView = itemView.findViewById(R.id.main_deal_icon)
    private val mDealTitle: TextView = itemView.findViewById(R.id.main_deal_title)
    private val mShipTitle: TextView = itemView.findViewById(R.id.main_deal_ship_to)
    /**
     * Empty until bind runs, so a tap before the first bind sends an empty ship_to_from_main
     * extra.
     */
    private var mCurrentShipTo: String = ""
    private var todaySaleLinkType: Int = 0

    init {
        // Shows a default before bind; mCurrentShipTo is not set here.
        mShipTitle.text = AppUtils.getFirstShipToNation(itemView.context)
        setDealType(dealType)
    }

    fun bind(mainDealTitleData: MainDealTitleData) {
        // Starts from the app's first ship-to nation and switches to the data's value only when
        // that value is non-empty and differs ignoring case. For example, app value "A" with data
        // "b" shows "b", with data "a" keeps "A", and with empty data keeps "A".
        mCurrentShipTo = AppUtils.getFirstShipToNation(itemView.context)
        val shipTo = mainDealTitleData.shipTo
        if (!TextUtils.isEmpty(shipTo) && !mCurrentShipTo.equals(shipTo, ignoreCase = true)) {
            mCurrentShipTo = shipTo
        }
        mShipTitle.text = mCurrentShipTo
        // A -1 type leaves the previous todaySaleLinkType in place.
        if (mainDealTitleData.type != -1) {
            todaySaleLinkType = mainDealTitleData.type
        }
    }

    private fun setDealType(dealType: Int) {
        // Any other value sets no icon, no title and no click listener.
        when (dealType) {
            DEAL_TYPE_TODAY_SALE -> {
                mDealIcon.setImageResource(R.drawable.ic_title_deal)
                // The title string depends on whether QB is among the target nations.
                if (ServiceNationType.containsTargetNation(ServiceNationType.QB))  mDealTitle.setText(R.string.todays_box_sale) else  mDealTitle.setText(R.string.todays_deal_title)
                itemView.setOnClickListener {
                    val intent = Intent(itemView.context, TodaysSaleActivity::class.java)
                    intent.putExtra("ship_to_from_main", mCurrentShipTo)
                    itemView.context.startActivity(intent)
                }
            }
            DEAL_TYPE_GROUP_BUY -> {
                mDealIcon.setImageResource(R.drawable.ic_title_gb)
                mDealTitle.setText(R.string.menu_group_buy)
                itemView.setOnClickListener {
                    val intent = Intent(itemView.context, GroupBuyActivity::class.java)
                    intent.putExtra("ship_to_from_main", mCurrentShipTo)
                    itemView.context.startActivity(intent)
                }
            }
            DEAL_TYPE_SHOP_LIVE -> {
                mDealIcon.setImageResource(R.drawable.ic_title_sl)
                mDealTitle.setText(R.string.shop_live)
                itemView.setOnClickListener {
                    val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Live/Store/ShopAvenue.aspx"
                    AppUtils.startActivityWithUrl(itemView.context, url)
                }
            }
        }
    }
}
