/*
 * A side-menu profile row that turns taps on its four buttons and four labels into web pages, and
 * keeps a cart badge and an order badge in step with stored counts. A tap closes the drawer
 * through the subclass's drawerClose, then opens the page for the tapped view 250 ms later.
 * refresh and requestApiForOrderCount compare stored or fetched counts with the cached cartCnt and
 * orderCnt fields, and a badge is redrawn only when its count differs. The network call saves
 * fresh counts to PreferenceManager before updating the badges, so a later refresh reads the same
 * values.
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

/**
 * mCurrentUrl is passed as the second argument of every startWebActivity call made from this row.
 */
abstract class MainProfileHolder(itemView: View, private val mCurrentUrl: String) : SideViewHolder(itemView), View.OnClickListener {

    private val mBtnCart: ClickableImageButton = itemView.findViewById(R.id.btn_cart)
    private val mBtnOrders: ClickableImageButton = itemView.findViewById(R.id.btn_orders)
    private val mBtnAccount: ClickableImageButton = itemView.findViewById(R.id.btn_account)
    private val mBtnMyList: ClickableImageButton = itemView.findViewById(R.id.btn_my_list)

    private val mTextCart: TextView = itemView.findViewById(R.id.side_my_cart_textview)
    private val mTextOrders: TextView = itemView.findViewById(R.id.side_my_order_textview)
    private val mTextAccount: TextView = itemView.findViewById(R.id.side_my_account_textview)
    private val mTextMyList: TextView = itemView.findViewById(R.id.side_my_list_textview)

    private val mOrderBadge = BadgeView(itemView.context, itemView.findViewById<View>(R.id.side_order_badge))
    private val mCartBadge = BadgeView(itemView.context, itemView.findViewById<View>(R.id.side_cart_badge))

    /**
     * Nothing on the row reacts to taps until this is called. itemView is registered too, so taps
     * on the row's empty space reach onClick, which ignores them.
     */
    fun setClickListener() {
        mBtnOrders.setOnClickListener(this)
        mBtnAccount.setOnClickListener(this)
        mBtnMyList.setOnClickListener(this)
        mBtnCart.setOnClickListener(this)

        itemView.setOnClickListener(this)
        mTextOrders.setOnClickListener(this)
        mTextAccount.setOnClickListener(this)
        mTextMyList.setOnClickListener(this)
        mTextCart.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val webServerUrl = AppInitializer.sApplicationInfo.webSiteUrl

        // A tap on the row itself neither closes the drawer nor opens a page.
        if (v == itemView) {
            return
        }

        drawerClose()

        // The server URL is read before the delay. The page opens 250 ms after drawerClose is
        // called. The no-argument Handler posts to the looper of the calling thread, which is the
        // UI thread for click callbacks.
        Handler().postDelayed({ clickView(webServerUrl, v) }, 250)
    }

    /**
     * Views are matched by identity. Each button and its label open the same page. A view that is
     * not listed does nothing.
     */
    private fun clickView(webServerUrl: String, v: View) {
        if (v === mBtnOrders) {
            startWebActivity("$webServerUrl/gmkt.inc/Mobile/My/Default.aspx", mCurrentUrl)
        } else if (v === mBtnAccount) {
            startWebActivity("$webServerUrl/gmkt.inc/Mobile/My/QAccount.aspx", mCurrentUrl)
        } else if (v === mBtnMyList) {
            startWebActivity("$webServerUrl/gmkt.inc/Mobile/My/ViewToday.aspx", mCurrentUrl)
        } else if (v === mBtnCart) {
            startWebActivity("$webServerUrl/gmkt.inc/Mobile/Order/Cart.aspx", mCurrentUrl)
        } else if (v === mTextOrders) {
            startWebActivity("$webServerUrl/gmkt.inc/Mobile/My/Default.aspx", mCurrentUrl)
        } else if (v === mTextAccount) {
            startWebActivity("$webServerUrl/gmkt.inc/Mobile/My/QAccount.aspx", mCurrentUrl)
        } else if (v === mTextMyList) {
            startWebActivity("$webServerUrl/gmkt.inc/Mobile/My/ViewToday.aspx", mCurrentUrl)
        } else if (v === mTextCart) {
            startWebActivity("$webServerUrl/gmkt.inc/Mobile/Order/Cart.aspx", mCurrentUrl)
        }
    }

    /**
     * The cart comparison happens inside setCartCount. The order count is compared here, so an
     * unchanged stored value leaves the badge alone.
     */
    fun refresh() {
        setCartCount()
        val savedOrderCount = PreferenceManager.getInstance(itemView.context).orderCount
        if (savedOrderCount != orderCnt) {
            orderCnt = savedOrderCount
            setOrderCount()
        }
    }

    /**
     * Reads the stored cart count, not the network response. Example: a stored 120 shows "99+", 7
     * shows "7", and 0 or a negative count hides the badge. Because of the early return, a count
     * equal to cartCnt, including the initial 0, changes nothing.
     */
    internal fun setCartCount() {
        val currentCartCount = PreferenceManager.getInstance(itemView.context).currentCartCount
        if (currentCartCount == cartCnt) {
            return
        }

        cartCnt = currentCartCount
        if (cartCnt > 0) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                mCartBadge.setBadgeBackgroundColor(Color.parseColor("#703fd2"))
            } else {
                mCartBadge.setBadgeBackgroundColor(Color.parseColor("#ff3f47"))
            }
            // Converts 22 dp to pixels and uses it as the badge's horizontal margin.
            val width = DisplayUtils.dpToPixel(22f)
            mCartBadge.setBadgeMargin(width, 0)
            mCartBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT)
            mCartBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            mCartBadge.setTextColor(Color.parseColor("#FFFFFF"))
            if (cartCnt >= 100) {
                mCartBadge.text = "99+"
            } else {
                mCartBadge.text = cartCnt.toString()
            }
            mCartBadge.show(true)
        } else {
            mCartBadge.hide()
        }
    }

    /**
     * orderCnt is the latest known order count and viewOrderCnt is the count the badge currently
     * shows. cartCnt plays both roles for the cart.
     */
    private var orderCnt = 0
    private var viewOrderCnt = 0
    private var cartCnt = 0
    /**
     * Callers set orderCnt first. The viewOrderCnt guard skips restyling when the badge already
     * shows this count. Resetting it to 0 on hide makes the next positive count redraw.
     */
    internal fun setOrderCount() {
        if (orderCnt > 0) {
            if (viewOrderCnt != orderCnt) {
                if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    mOrderBadge.setBadgeBackgroundColor(Color.parseColor("#703fd2"))
                } else {
                    mOrderBadge.setBadgeBackgroundColor(Color.parseColor("#ff3f47"))
                }
                val width = DisplayUtils.dpToPixel(22f)
                mOrderBadge.setBadgeMargin(width, 0)
                mOrderBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT)
                mOrderBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                mOrderBadge.setTextColor(Color.parseColor("#FFFFFF"))
                if (orderCnt >= 100) {
                    mOrderBadge.text = "99+"
                } else {
                    mOrderBadge.text = orderCnt.toString()
                }
                viewOrderCnt = orderCnt
                mOrderBadge.show(true)
            }
        } else {
            viewOrderCnt = 0
            mOrderBadge.hide()
        }
    }

    /**
     * Posts the login key, the caller tag "SIDE" and the stored last read date to the
     * GetMyItemCount3 API. The request is tagged with this holder so the queue can identify it.
     */
    fun requestApiForOrderCount() {
        val context = itemView.context

        val loginKeyValue = PreferenceLoginManager.getInstance(context).loginKeyValue
        val myItemCountAPIName = "GetMyItemCount3"
        val fullUrl = VolleyRequestHelper.getOpenAPIFullUrl(myItemCountAPIName)

        val last_read_date = PreferenceManager.getInstance(context).getString("qpostLastReadDate")

        val loginRequest = CommJsonObject()
        loginRequest.insert("auth_key", loginKeyValue)
        loginRequest.insert("call_from", "SIDE")
        loginRequest.insert("last_read_date", last_read_date)

        val request = VolleyRequestHelper.getInstance().createGsonRequest(MyItemCountData::class.java, fullUrl, loginRequest, object : GsonResponseListener<MyItemCountData>(context) {
            override fun onResult(data: MyItemCountData?) {
                // Runs only for a non-null response whose isExistNotice is false. Otherwise
                // nothing is stored and no badge changes.
                if (data?.isExistNotice == false && data != null) {

                    val qpostMessageCount = data.getMessageCount()
                    val orderCount = data.getShoppingCount()

                    PreferenceManager.getInstance(context).qpostMessageCount = qpostMessageCount
                    PreferenceManager.getInstance(context).orderCount = orderCount

                    if (orderCnt != orderCount) {
                        orderCnt = orderCount
                        setOrderCount()
                    }
                    // The cart badge is rechecked from preferences, because this response carries
                    // no cart count.
                    setCartCount()
                }
            }
        }, object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) {
                // On a network error only a dialog is shown. The stored counts and badges keep
                // their previous values.
                showNetworkErrorDialog(context)
            }
        })
        request.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    /**
     * Subclasses close the side drawer here. onClick calls it before the delayed page launch.
     */
    abstract fun drawerClose()
}
