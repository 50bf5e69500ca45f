/*
 * Drives the side menu's profile block, where four image buttons and four labels each open a web
 * page under the configured site URL, and two badges show the order count and the cash-back event
 * count. A subclass supplies drawerClose, and a click closes the drawer before navigation is
 * posted 250 ms later. Order counts come from requestApiForOrderCount, which stores them in
 * PreferenceManager and redraws both badges, or from refresh, which redraws from the stored values
 * without a request. cashCnt and viewOrderCnt remember the last values drawn, so a badge is
 * restyled only when its count changes.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.graphics.Color
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.android.volley.VolleyError

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.MyItemCountData
import net.sytador.common.shopping.sidemenu.search.SideViewHolder
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.views.BadgeView
import net.sytador.common.views.ClickableImageButton

abstract class MainProfileHolderEvent(itemView: View, private val mCurrentUrl: String) : SideViewHolder(itemView), View.OnClickListener {

    /**
     * cashCnt is the last cash-back count read by setCashCount, orderCnt is the latest order count
     * set by callers, and viewOrderCnt is the order count last drawn on the badge.
     */
    private var cashCnt: Int = 0
    private var orderCnt: Int = 0
    private var viewOrderCnt: Int = 0

    private var mBtnOrders: ClickableImageButton
    private var mBtnAccount: ClickableImageButton
    private var mBtnMyList: ClickableImageButton
    private var mBtnCashBack: ClickableImageButton

    private var mTextOrders: TextView
    private var mTextAccount: TextView
    private var mTextMyList: TextView
    private var mTextCashBack: TextView

    private var mOrderBadge: BadgeView
    private var mCashBadge: BadgeView

    init {
        mBtnOrders = itemView.findViewById(R.id.btn_orders)
        mBtnAccount = itemView.findViewById(R.id.btn_account)
        mBtnMyList = itemView.findViewById(R.id.btn_my_list)
        mBtnCashBack = itemView.findViewById(R.id.btn_cashback)

        mTextOrders = itemView.findViewById(R.id.side_my_order_textview)
        mTextAccount = itemView.findViewById(R.id.side_account_textview)
        mTextMyList = itemView.findViewById(R.id.side_my_list_textview)
        mTextCashBack = itemView.findViewById(R.id.side_my_cashback_textview)

        // Each BadgeView is created once against its target view and is then restyled in place by
        // setCashCount and setOrderCount.
        mOrderBadge = BadgeView(itemView.context, itemView.findViewById<View>(R.id.side_order_badge))
        mCashBadge = BadgeView(itemView.context, itemView.findViewById<View>(R.id.side_cash_badge))
    }

    /**
     * Routes clicks from the buttons, the labels and the whole row into onClick; until this is
     * called, none of these views react.
     */
    fun setClickListener() {
        mBtnOrders.setOnClickListener(this)
        mBtnAccount.setOnClickListener(this)
        mBtnMyList.setOnClickListener(this)
        mBtnCashBack.setOnClickListener(this)

        itemView.setOnClickListener(this)

        mTextOrders.setOnClickListener(this)
        mTextAccount.setOnClickListener(this)
        mTextMyList.setOnClickListener(this)
        mTextCashBack.setOnClickListener(this)
    }

    /**
     * A click on the row itself is swallowed here, so it neither closes the drawer nor navigates.
     */
    override fun onClick(v: View) {
        val webServerUrl = AppInitializer.sApplicationInfo.webSiteUrl

        if (v === itemView) {
            return
        }
        drawerClose()
        // The no-argument Handler uses the calling thread's looper; the URL read above is
        // captured, so the delayed navigation uses the value from click time.
        Handler().postDelayed({ clickView(webServerUrl, v) }, 250)
    }


    /**
     * Each button and its matching label open the same page with mCurrentUrl passed along; any
     * other view does nothing.
     */
    private fun clickView(webServerUrl: String, v: View) {
        when (v) {
            mBtnOrders -> startWebActivity("$webServerUrl/gmkt.inc/Mobile/My/Default.aspx", mCurrentUrl)
            mBtnAccount -> startWebActivity("$webServerUrl/gmkt.inc/Mobile/My/QAccount.aspx", mCurrentUrl)
            mBtnMyList -> startWebActivity("$webServerUrl/gmkt.inc/Mobile/My/ViewToday.aspx", mCurrentUrl)
            mBtnCashBack -> startWebActivity("$webServerUrl/gmkt.inc/Mobile/Event/Qlounge.aspx#cashback", mCurrentUrl)
            mTextOrders -> startWebActivity("$webServerUrl/gmkt.inc/Mobile/My/Default.aspx", mCurrentUrl)
            mTextAccount -> startWebActivity("$webServerUrl/gmkt.inc/Mobile/My/QAccount.aspx", mCurrentUrl)
            mTextMyList -> startWebActivity("$webServerUrl/gmkt.inc/Mobile/My/ViewToday.aspx", mCurrentUrl)
            mTextCashBack -> startWebActivity("$webServerUrl/gmkt.inc/Mobile/Event/Qlounge.aspx#cashback", mCurrentUrl)
            else -> {
            }
        }
    }

    /**
     * Hides the cash badge when logged out; otherwise it redraws only if the stored cash-back
     * count differs from cashCnt. For example, a stored 120 after cashCnt 5 sets cashCnt to 120
     * and shows "99+", and a stored 0 after 5 hides the badge. When both are 0, it returns early
     * and leaves the badge as it was.
     */
    internal fun setCashCount() {
        var backgroundColor = "#ff3f47"
        if (!PreferenceLoginManager.getInstance(itemView.context).isLogin) {
            mCashBadge.hide()
            return
        }
        if (this.cashCnt == PreferenceManager.getInstance(itemView.context).cashBackEventCount) {
            return
        }
        cashCnt = PreferenceManager.getInstance(itemView.context).cashBackEventCount
        if (cashCnt > 0) {
            // The background colour switches when ServiceNationType.QB is among the target
            // nations.
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                backgroundColor = "#703fd2"
            }
            mCashBadge.setBadgeBackgroundColor(Color.parseColor(backgroundColor))

            // The badge sits at the top right with a margin of 22 dp converted to pixels and 11 dp
            // text.
            val margin = DisplayUtils.dpToPixel(22.toFloat())
            mCashBadge.setBadgeMargin(margin, 0)
            mCashBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT)
            mCashBadge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F)
            mCashBadge.setTextColor(Color.parseColor("#FFFFFF"))

            if (cashCnt >= 100) {
                mCashBadge.text = "99+"
            } else {
                mCashBadge.text = cashCnt.toString()
            }
            mCashBadge.show(true)

        } else {
            mCashBadge.hide()
        }
    }

    /**
     * Draws the order badge from orderCnt, so callers set orderCnt first. A positive count is
     * restyled only when it differs from viewOrderCnt. For example, orderCnt 3 after viewOrderCnt
     * 0 shows "3" and records 3, and a second call with 3 changes nothing. Zero or below hides the
     * badge and leaves viewOrderCnt unchanged.
     */
    internal fun setOrderCount() {
        if (this.orderCnt > 0) {
            if (this.viewOrderCnt != this.orderCnt) {
                var backgroundColor = "#ff3f47"

                if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    backgroundColor = "#703fd2"
                }
                mOrderBadge.setBadgeBackgroundColor(Color.parseColor(backgroundColor))

                val margin = DisplayUtils.dpToPixel(22.toFloat())
                mOrderBadge.setBadgeMargin(margin, 0)
                mOrderBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT)
                mOrderBadge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F)
                mOrderBadge.setTextColor(Color.parseColor("#FFFFFF"))

                // Counts of 100 and above show as "99+", so the badge text never exceeds three
                // characters.
                if (orderCnt >= 100) {
                    mOrderBadge.text = "99+"
                } else {
                    mOrderBadge.text = orderCnt.toString()
                }
                viewOrderCnt = orderCnt
                mOrderBadge.show(true)
            }
        } else {
            mOrderBadge.hide()
        }
    }

    /**
     * Sends the login key, the caller tag "SIDE" and the stored qpostLastReadDate to the
     * GetMyItemCount3 open API. The result arrives later through the listener below, so the badges
     * are not updated when this method returns.
     */
    fun requestApiForOrderCount() {
        val context = itemView.context

        val loginKeyValue = PreferenceLoginManager.getInstance(context).loginKeyValue
        val api_url = VolleyRequestHelper.getOpenAPIFullUrl("GetMyItemCount3")
        val lastReadDate = PreferenceManager.getInstance(context).getString("qpostLastReadDate")

        val param = CommJsonObject()
        param.insert("auth_key", loginKeyValue)
        param.insert("call_from", "SIDE")
        param.insert("last_read_date", lastReadDate)

        val request = VolleyRequestHelper.getInstance().createGsonRequest(
                MyItemCountData::class.java,
                api_url, param,
                object : GsonResponseListener<MyItemCountData>(context) {
                    override fun onResult(data: MyItemCountData?) {
                        // A null response, or one flagged isExistNotice, is ignored, leaving the
                        // stored counts and the badges as they were.
                        if (data != null && !data.isExistNotice) {
                            val qpostCount = data.getMessageCount()
                            val shoppingCount = data.getShoppingCount()

                            // Both counts are persisted before the badges are drawn, so a later
                            // refresh shows the same values without a request.
                            PreferenceManager.getInstance(context).setQpostMessageCount(qpostCount)
                            PreferenceManager.getInstance(context).setOrderCount(shoppingCount)

                            this@MainProfileHolderEvent.orderCnt = shoppingCount
                            this@MainProfileHolderEvent.setOrderCount()
                            // setCashCount reads its count from PreferenceManager, not from this
                            // response.
                            this@MainProfileHolderEvent.setCashCount()
                        }
                    }
                },
                object : CommNetWorkErrorListener() {
                    override fun onNetworkError(error: VolleyError) {
                        showNetworkErrorDialog(context)
                    }
                })

        // Tagging with this holder lets Volley cancel the request by tag.
        request.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(request)

    }

    /**
     * Redraws both badges from PreferenceManager without a network call; the cash badge is still
     * skipped when its count is unchanged.
     */
    fun refresh() {
        setCashCount()

        this@MainProfileHolderEvent.orderCnt = PreferenceManager.getInstance(itemView.context).orderCount
        this@MainProfileHolderEvent.setOrderCount()
    }

    abstract fun drawerClose()
}
