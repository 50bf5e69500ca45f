/*
 * Header row for one deal section of the main screen. The constructor's dealType picks the icon,
 * the title and the click action once. The bind overloads then change only the ship-to text, and
 * two of them also set todaySaleLinkType, which the today-sale click reads when clicked. The
 * ship-to label is visible only when the service nations include US or SG. When it is hidden, bind
 * still writes its text. MainDealTitleData pairs a type with a ship-to string and uses -1 when no
 * type is given.
 */
package net.sytador.common.shopping.main.holders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.activities.TodaysSaleActivity
import net.sytador.common.shopping.main.activities.DailyDealActivity
import net.sytador.common.shopping.main.activities.GroupBuyActivity
import net.sytador.common.shopping.main.activities.TimeSaleActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType

/**
 * dealType is used only during construction and is not stored, so a holder's section kind cannot
 * change later.
 */
class MainDealTitleViewHolder(itemView: View, dealType: Int) : RecyclerView.ViewHolder(itemView) {
    private val mDealIcon: ImageView = itemView.findViewById(R.id.main_deal_icon)
    private val mDealTitle: TextView = itemView.findViewById(R.id.main_deal_title)
    private val mShipTitle: TextView = itemView.findViewById(R.id.main_deal_ship_to)
    /**
     * Starts at 0, which equals TIME_SALE, so before any bind that passes a type, the today-sale
     * header opens TimeSaleActivity.
     */
    private var todaySaleLinkType: Int = 0

    init {
        // Applies to every deal type, so the visibility of the ship-to label depends on nation
        // alone.
        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.SG)) {
            mShipTitle.visibility = View.VISIBLE
            mShipTitle.text = AppUtils.getFirstShipToNation(itemView.context)
        } else {
            mShipTitle.visibility = View.GONE
        }

        setDealType(dealType)
    }

    /**
     * Unlike bind(type, shipTo), this always shows the first ship-to nation.
     */
    fun bind(type: Int) {
        mShipTitle.text = AppUtils.getFirstShipToNation(itemView.context)
        todaySaleLinkType = type
    }

    fun bind(type: Int, shipTo: String?) {
        // A null or empty shipTo falls back to the first ship-to nation. For example, "" shows the
        // default, while "SG" shows "SG".
        val nation = if (TextUtils.isEmpty(shipTo)) AppUtils.getFirstShipToNation(itemView.context) else shipTo
        mShipTitle.text = nation
        todaySaleLinkType = type
    }

    /**
     * Refreshes only the label and leaves the last link type in place.
     */
    fun bind() {
        mShipTitle.text = AppUtils.getFirstShipToNation(itemView.context)
    }

    fun bind(sampleItem: SytadorSearchAPIResult?) {
        // Uses the item's filterShipTo only when the item is non-null and the value is non-empty.
        // In every other case it uses the first ship-to nation.
        if (sampleItem != null && !TextUtils.isEmpty(sampleItem.filterShipTo)) {
            mShipTitle.text = sampleItem.filterShipTo
        } else {
            mShipTitle.text = AppUtils.getFirstShipToNation(itemView.context)
        }
    }

    private fun setDealType(dealType: Int) {
        // dealType is matched against two groups of constants: 0 and 1 are the DEAL_TYPE values,
        // and 3 to 6 are the web-section values. Any other value, DEAL_TYPE_SHOP_LIVE (2) among
        // them, matches no branch, so no icon, title or click listener is set here.
        when (dealType) {
            DEAL_TYPE_TODAY_SALE -> {
                mDealIcon.setImageResource(R.drawable.ic_title_today)
                mDealTitle.setText(R.string.todays_deal_title)
                // The target screen depends on the link type set by bind()
                val doAction = View.OnClickListener {
                    var intent: Intent
                    // A link type outside 0 to 2 starts nothing when clicked.
                    when (todaySaleLinkType) {
                        TIME_SALE -> {
                            intent = Intent(itemView.context, TimeSaleActivity::class.java)
                            itemView.context.startActivity(intent)
                        }
                        DAILY_DEAL -> {
                            intent = Intent(itemView.context, DailyDealActivity::class.java)
                            itemView.context.startActivity(intent)
                        }
                        TODAYS_SALE -> {
                            intent = Intent(itemView.context, TodaysSaleActivity::class.java)
                            itemView.context.startActivity(intent)
                        }
                    }
                }
                itemView.setOnClickListener(doAction)
            }
            FOOD_EXPRESS -> {
                mDealIcon.setImageResource(R.drawable.ic_title_exmall)
                mDealTitle.setText(R.string.food_express)
                itemView.setOnClickListener {
                    // The URL joins the site base URL with a fixed path at click time, so the
                    // current base URL is used.
                    val singPromotion = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/mobile/qprime/qprimehome.aspx"
                    AppUtils.startActivityWithUrl(itemView.context, singPromotion)
                }
            }
            GIFT_SHOP -> {
                mDealIcon.setImageResource(R.drawable.ic_title_giftshop)
                mDealTitle.setText(R.string.gift_shop_title)

                itemView.setOnClickListener {
                    val singPromotion = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/mobile/deal/giftshop.aspx"
                    AppUtils.startActivityWithUrl(itemView.context, singPromotion)
                }
            }
            OMNI_SHOPPING -> {
                mDealIcon.setImageResource(R.drawable.ic_title_omni)
                mDealTitle.setText(R.string.omni_shopping)

                itemView.setOnClickListener {
                    val singPromotion = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/mobile/OSS/OmniShoppingAvenue.aspx"
                    AppUtils.startActivityWithUrl(itemView.context, singPromotion)
                }
            }
            EXPRESS_MALL    -> {
                mDealIcon.setImageResource(R.drawable.ic_title_exmall)
                mDealTitle.setText(R.string.express_mall)

                itemView.setOnClickListener {
                    val expressMall = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/express/default.aspx"
                    AppUtils.startActivityWithUrl(itemView.context, expressMall)
                }
            }
            DEAL_TYPE_GROUP_BUY -> {
                mDealIcon.setImageResource(R.drawable.ic_title_gb)
                mDealTitle.setText(R.string.menu_group_buy)

                itemView.setOnClickListener {
                    val intent = Intent(itemView.context, GroupBuyActivity::class.java)
                    itemView.context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Holds a section type and a ship-to string. Both are set once in a constructor and cannot
     * change.
     */
    class MainDealTitleData {
        val type: Int
        val shipTo: String

        constructor(shipTo: String) {
            // -1 marks a missing type. It equals none of the constants in the companion object.
            this.type = -1
            this.shipTo = shipTo
        }

        constructor(type: Int, shipTo: String) {
            this.type = type
            this.shipTo = shipTo
        }
    }

    /**
     * The link-type values and the DEAL_TYPE values share numbers 0 to 2. Which set applies
     * depends on whether the value reaches bind or the constructor.
     */
    companion object {
        const val TIME_SALE = 0
        const val DAILY_DEAL = 1
        const val TODAYS_SALE = 2

        const val FOOD_EXPRESS = 3
        const val GIFT_SHOP = 4
        const val OMNI_SHOPPING = 5
        const val EXPRESS_MALL = 6

        const val DEAL_TYPE_TODAY_SALE = 0
        const val DEAL_TYPE_GROUP_BUY = 1
        const val DEAL_TYPE_SHOP_LIVE = 2
    }
}
