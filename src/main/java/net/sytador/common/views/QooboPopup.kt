/*
 * Shows a full-screen popup that loads a recommendation layer from a remote API and renders it
 * through QooboRecyclerAdapter, with a bottom navigation bar wired into it. Callers set the
 * ship-to nation, API parameters and page URI, then call bindData, which either sends a new
 * request or just resets the adapter to the top. A successful response clears mNeedRefreshQoobo
 * and stamps mCalledApiTime, while a network error sets the flag again and shows a retry layout.
 * Requests are tagged with the popup so destroyView can cancel them, and dismiss saves the
 * adapter's rank data before closing.
 */
package net.sytador.common.views

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError

import net.sytador.common.R
import net.sytador.common.adapter.QooboRecyclerAdapter
import net.sytador.common.jsonentity.QooboApiParams
import net.sytador.common.jsonentity.QooboRecommendLayer
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.qlibrary.utils.UriChecker

/**
 * Also serves as the QooboListener for its own adapter, exposing the shared request parameters and
 * the banner number picked in bindData.
 */
class QooboPopup(private val mContext: Context, pageType: Int) : PopupWindow(mContext), QooboListener {

    private val mQooboAdapter: QooboRecyclerAdapter = QooboRecyclerAdapter(mContext, this@QooboPopup)
    private val mQooboRecyclerView: RecyclerView
    private val mEntireLayout: RelativeLayout
    private val mErrorRefreshView: LinearLayout
    private val mLoadingView: ProgressBar
    private val mBottomView: BottomNavigationView

    /**
     * Set at construction and after each successful response, then compared against 120000 ms by
     * isCallApiBeforeTwoMinutes.
     */
    private var mCalledApiTime: Long

    /**
     * Starts true so the first bindData always requests; cleared only by a successful response and
     * set again on error or when the ship-to nation changes.
     */
    private var mNeedRefreshQoobo: Boolean = true
    private val mApiParams: QooboApiParams = QooboApiParams()

    private var mCurrentUri: String = ""
    private var mBannerNo: String = ""

    /**
     * Stays empty until setShipTo or the first request, which falls back to the first ship-to
     * nation from AppUtils.
     */
    private var mCurrentShipTo: String = ""

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true

        setBackgroundDrawable(BitmapDrawable())
        setAnimationStyle(android.R.style.Animation_Toast)

        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the window size comes from the MATCH_PARENT values set above
        // rather than from the root layout's params.
        val rootView = inflater.inflate(R.layout.view_qoobo_popup, null)

        mEntireLayout = rootView.findViewById(R.id.entire_layout)
        mErrorRefreshView = rootView.findViewById(R.id.qoobo_error_refresh)
        mLoadingView = rootView.findViewById(R.id.qoobo_loading_view)

        mQooboRecyclerView = rootView.findViewById(R.id.qoobo_recycler_view)
        mQooboRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mQooboRecyclerView.adapter = mQooboAdapter

        //popup close
        val emptySpace = rootView.findViewById<View>(R.id.empty_space)
        emptySpace.setOnClickListener { dismiss() }
        mBottomView = rootView.findViewById(R.id.bottom_menu_qoobo)
        mBottomView.setPageType(pageType)
        // No-op handlers that stay in place until setBottomMenuListener replaces them with ones
        // that dismiss first and then forward.
        mBottomView.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
            override fun goBack() {}
            override fun openTodayList() {}
            override fun startHistory() {}
            override fun startLive10Story() {}
            override fun share() {}
            override fun prepareToOpenQoobo() {}
            override fun closeSideMenu() {}
        })
        mBottomView.setPopupCloseListener(object : BottomNavigationView.PopupCloseListener {
            override fun close() {
                dismiss()
            }
        })
        mBottomView.setQooBoBottom(true)
        mBottomView.qooboButtonActivate(true)
        mBottomView.qooboBtnOn()
        mBottomView.loungeBtnOff()


        mCalledApiTime = System.currentTimeMillis()

        contentView = rootView
    }

    /**
     * The adapter reads this same instance that setApiParams mutates, so values set later are used
     * by the next request.
     */
    override val apiParam: QooboApiParams
        get() = mApiParams

    override val bannerNo: String
        get() = mBannerNo

    /**
     * Flags a refresh only when the nation really changes, compared case-insensitively: going from
     * "sg" to "SG" keeps the cached list, while going from "SG" to "US" makes the next bindData
     * request.
     */
    fun setShipTo(shipTo: String) {
        setNeedRefreshQoobo(!shipTo.equals(mCurrentShipTo, ignoreCase = true))
        mCurrentShipTo = shipTo
    }

    fun setSideMenuListener(listener: View.OnClickListener) {
        if (mBottomView != null)
            mBottomView.setSideMenuListener(listener)
    }


    /**
     * Wraps the caller's listener so that back, history, today list and share close the popup
     * before forwarding, while the other three actions do nothing.
     */
    fun setBottomMenuListener(listener: BottomNavigationView.ButtonClickListener) {
        if (mBottomView != null) {
            mBottomView.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
                override fun goBack() {
                    dismiss()
                    listener.goBack()
                }

                override fun startLive10Story() {}

                override fun startHistory() {
                    dismiss()
                    listener.startHistory()
                }

                override fun openTodayList() {
                    dismiss()
                    listener.openTodayList()
                }

                override fun share() {
                    dismiss()
                    listener.share()
                }

                override fun prepareToOpenQoobo() {}

                override fun closeSideMenu() {}
            })
        }
    }

    fun setLoungeListener(loungeListener: BottomNavigationView.LoungeListener) {
        mBottomView!!.setLoungeListener(loungeListener)

    }

    /**
     * Requests when a refresh is flagged or more than two minutes have passed since the last load;
     * otherwise it reuses the bound data, scrolling the adapter to the top and replaying its
     * opening state. The banner number is recomputed on every call because it depends on the
     * current API type.
     */
    fun bindData() {
        if (mNeedRefreshQoobo || isCallApiBeforeTwoMinutes) {
            requestQooboItemsApi()
        } else {
            mQooboAdapter.scrollToPosition(0)
            mQooboAdapter.setOpening(true)
            mQooboAdapter.notifyDataSetChanged()
        }

        // Skipped only when the type is exactly GOODS, a case-sensitive comparison, and run right
        // after a request is sent rather than after it returns.
        if (mApiParams.type != "GOODS") mQooboAdapter.initSelector()


        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            setBannerNoQb()
        } else {
            setBannerNo()
        }

    }

    fun setPageUri(currentUri: String?) {
        mCurrentUri = currentUri ?: ""

        if (mBottomView != null)
            mBottomView!!.setPageUri(mCurrentUri)
    }

    /**
     * Highlights bottom bar buttons based on the host activity's class name. Cart and Qbox screens
     * light their own buttons, and on ShoppingWebActivity the current URI decides whether the log
     * or cart button is on. Because the match uses contains, any class name holding these
     * substrings also matches.
     */
    fun setBottomView() {
        if (mContext is Activity) {
            if (mContext.localClassName.contains("CartActivity")) {
                mBottomView!!.cartBtnOn()
            }

            if (mContext.localClassName.contains("QboxActivity")) {
                mBottomView!!.qBoxBtnOn()
            }

            if (mContext.localClassName.contains("ShoppingWebActivity")) {
                val list = ArrayList<String>()

                list.add("/gmkt.inc/Mobile/my/activity/Recitembyhist.aspx")

                // On the recent-item history page, the history button is disabled and the log
                // button is highlighted instead.
                if (UriChecker((mContext as ShoppingWebActivity).currentUri)
                                .hasTargetPatternPath(list)) {
                    mBottomView!!.historyButtonActivate(false)
                    mBottomView!!.logBtnOn()
                }

                if (UriChecker((mContext as ShoppingWebActivity).currentUri).isCartPage) {
                    mBottomView!!.cartBtnOn()
                }
            }
        }
    }

    fun setNeedRefreshQoobo(needRefresh: Boolean) {
        mNeedRefreshQoobo = needRefresh
    }

    /**
     * Hides the list and shows the spinner before sending; the callbacks undo this differently,
     * with success showing the list and error showing the retry layout.
     */
    private fun requestQooboItemsApi() {
        mQooboAdapter.changeViewVisible(false)
        changeLoadingViewVisible(true)

        if (TextUtils.isEmpty(mCurrentShipTo)) mCurrentShipTo = AppUtils.getFirstShipToNation(mContext)

        val requestUrl = VolleyRequestHelper.getOpenAPIFullUrl("GetQooboRecommendLayer_500")
        val params = CommJsonObject()
        params.insert("type", mApiParams.type)
        params.insert("keyword", mApiParams.keyword)
        params.insert("gd_no", mApiParams.gdNo)

        if (TextUtils.isEmpty(mCurrentShipTo)) mCurrentShipTo = AppUtils.getFirstShipToNation(mContext)
        params.insert("ship_to", mCurrentShipTo)

        val request = VolleyRequestHelper.getInstance()
                .createGsonRequest<QooboRecommendLayer>(QooboRecommendLayer::class.java,
                        requestUrl,
                        params,
                        object : GsonResponseListener<QooboRecommendLayer>(mContext) {
                            // Clears the refresh flag and restarts the two-minute window even when
                            // the body is null, in which case the old items stay bound.
                            override fun onResult(response: QooboRecommendLayer?) {
                                mQooboAdapter.changeViewVisible(true)
                                changeLoadingViewVisible(false)

                                setNeedRefreshQoobo(false)
                                mCalledApiTime = System.currentTimeMillis()

                                if (response != null) {
                                    mQooboAdapter.bindData(response)
                                    mQooboAdapter.notifyDataSetChanged()
                                    mQooboAdapter.scrollToPosition(0)
                                    mQooboRecyclerView.scrollToPosition(0)
                                }
                            }
                        },
                        object : CommNetWorkErrorListener() {
                            // Sets the refresh flag so the next bindData retries even inside the
                            // two-minute window.
                            override fun onNetworkError(error: VolleyError) {
                                mQooboAdapter.changeViewVisible(false)
                                changeLoadingViewVisible(false)
                                setNeedRefreshQoobo(true)
                                changeErrorRefreshLayout()

                                // Sends a tracking call for the failure with the current goods
                                // number and referer values.
                                WriteAccessLogger.requestTrackingAPI(mContext, "2757", mApiParams.gdNo, mApiParams.refererPageNo,
                                        mApiParams.refererValue, "", "", "")
                            }
                        })
        // Tagging requests with this popup lets destroyView cancel every pending one through
        // cancelAll.
        request.setTag(this)

        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    /**
     * True once more than 120000 ms have passed; for example, a load at t=0 is reused at t=119000
     * and fetched again at t=121000.
     */
    private val isCallApiBeforeTwoMinutes: Boolean
        get() = System.currentTimeMillis() - mCalledApiTime > 120000

    /**
     * The click handler is set again on each error, replacing the previous one; a retry goes
     * through requestQooboItemsApi, which hides this layout again via changeLoadingViewVisible.
     */
    private fun changeErrorRefreshLayout() {
        val refreshButton = mErrorRefreshView.findViewById<FrameLayout>(R.id.btn_qoobo_refresh)
        refreshButton.setOnClickListener { requestQooboItemsApi() }

        mEntireLayout.visibility = View.VISIBLE
        mErrorRefreshView.visibility = View.VISIBLE
    }

    /**
     * Hides the retry layout first, so both starting and finishing a load clear any earlier error;
     * the overlay stays up only while loading, and hiding it also resets the adapter's best-seller
     * layout.
     */
    private fun changeLoadingViewVisible(visible: Boolean) {
        mErrorRefreshView.visibility = View.GONE
        if (visible) {
            mEntireLayout.visibility = View.VISIBLE
            mLoadingView.visibility = View.VISIBLE
        } else {
            mEntireLayout.visibility = View.GONE
            mLoadingView.visibility = View.GONE

            mQooboAdapter.initBestSellerLayout()
        }
    }

    fun setShareEnable(enable: Boolean) {
        if (mBottomView != null)
            mBottomView.shareButtonActivate(enable)
    }

    fun setApiParams(type: String?, keyword: String?, gdNo: String?, refererPN: String?, refererPV: String?) {
        mApiParams.setApiParams(type, keyword, gdNo, refererPN, refererPV)
    }

    fun setApiParams(refererPN: String?, refererPV: String?) {
        mApiParams.setApiParams(refererPN, refererPV)
    }

    fun destroyView() {
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    /**
     * Picks the banner number by nation and API type: SG and US each have a default plus separate
     * values for KEYWORD and GOODS, and in any other nation mBannerNo keeps its previous value.
     */
    private fun setBannerNo() {
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
            mBannerNo = "1824034"
            if (mApiParams.type.equals("KEYWORD", ignoreCase = true)) {
                mBannerNo = "1824035"
            } else if (mApiParams.type.equals("GOODS", ignoreCase = true)) {
                mBannerNo = "1824037"
            }
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.US)) {
            mBannerNo = "192293"
            if (mApiParams.type.equals("KEYWORD", ignoreCase = true)) {
                mBannerNo = "196052"
            } else if (mApiParams.type.equals("GOODS", ignoreCase = true)) {
                mBannerNo = "196053"
            }
        }
    }

    /**
     * Follows the same pattern for the QB nation, with a fourth case for BESTSELLERS and the
     * default used for any other type.
     */
    private fun setBannerNoQb() {
        mBannerNo = "190497"
        if (mApiParams.type.equals("KEYWORD", ignoreCase = true)) {
            mBannerNo = "197749"
        } else if (mApiParams.type.equals("GOODS", ignoreCase = true)) {
            mBannerNo = "197750"
        } else if (mApiParams.type.equals("BESTSELLERS", ignoreCase = true)) {
            mBannerNo = "190529"
        }
    }

    /**
     * Saves the adapter's rank data before the window closes, so every close path here, including
     * the empty-space tap and the bottom bar close listener, stores it.
     */
    override fun dismiss() {
        mQooboAdapter.saveQooboRankData()
        super.dismiss()
    }

    /**
     * Lets the adapter close the popup through the QooboListener callback, which goes through the
     * saving dismiss above.
     */
    override fun onDismiss() {
        dismiss()
    }
}
