/*
 * Shows a side-menu card with the user's coin balance and a wallet or purchase link, and fetches
 * the balance as soon as the holder is built. The constructor starts a loading animation and calls
 * requestQcoinAPI, whose callback or fallback feeds bindData, which stores the amount text and
 * lets changeQbMemberState choose between the balance view, a retry message and a purchase prompt.
 * The literal "Fail" is the shared marker for a missing balance, and onClick reads it back to
 * decide whether a tap should fetch again. Taps do nothing until setClickListener has been called.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import java.util.ArrayList

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.api.GetMyQCoinAmount

abstract class HomeSideMainQCoinHolder(itemView: View, private val mCurrentUrl: String) : MainBaseRecyclerViewAdapter<ArrayList<SideMenuDataList.ThirdDepthData>>(itemView), View.OnClickListener {

    private val mContext: Context = itemView.context
    private val mQubeWalletBtn: TextView = itemView.findViewById(R.id.btn_wallet)
    private val mCoinLayout: LinearLayout = itemView.findViewById(R.id.coin_layout)
    private val mCoinAmountTextView: TextView = itemView.findViewById(R.id.tv_coin_num)
    private val mQubeInfoTextView: TextView = itemView.findViewById(R.id.tv_cube_text)
    private val mLoadingLayout: RelativeLayout = itemView.findViewById(R.id.loading_layout)
    private val mLoadingView: ImageView = itemView.findViewById(R.id.iv_loading)
    /**
     * Assigned in init from the loading view's background, so it is only valid after the
     * background resource is set there.
     */
    private val mLoadingAnimation: AnimationDrawable

    /**
     * Set by changeQbMemberState for both branches; it stays null until the first bindData with a
     * non-null value.
     */
    private var mWalletLinkUrl: String? = null
    /**
     * Holds the last amount or "Fail"; it is left unchanged when the user is not logged in.
     */
    private var mCoinAmountText: String? = null

    private val isLoginState: Boolean
        get() = PreferenceLoginManager.getInstance(mContext).isLogin

    private val isCoinAccount: Boolean
        get() = PreferenceLoginManager.getInstance(mContext).isQCoinMember()

    /**
     * The fetch starts here, so every new holder issues one request. The click listeners are not
     * attached here.
     */
    init {
        mLoadingView.setBackgroundResource(R.drawable.ani_loading_qbox)
        mLoadingAnimation = mLoadingView.background as AnimationDrawable
        mLoadingAnimation.start()

        requestQcoinAPI()
    }

    fun setClickListener() {
        mQubeWalletBtn.setOnClickListener(this)
        mQubeInfoTextView.setOnClickListener(this)
    }

    /**
     * Non-members skip the network call and get the same "Fail" path as a failed request.
     */
    fun requestQcoinAPI() {
        if (PreferenceLoginManager.getInstance(mContext).isQCoinMember()) {
            //qcoin API Call
            object : GetMyQCoinAmount(mContext) {
                override fun complete(data: String) {
                    bindData(data)
                }

                override fun onFail() {
                    bindData("Fail")
                }
            }.request()
        } else {
            bindData("Fail")
        }
    }

    /**
     * A null amount is ignored, so the loading layout stays visible.
     */
    fun bindData(coinAmount: String?) {
        if (coinAmount != null) {
            mLoadingLayout.visibility = View.GONE
            if (isLoginState) {
                mCoinAmountText = coinAmount
                changeQbMemberState(isCoinAccount)
            } else
                changeQbMemberState(false)
        }
    }

    private fun changeQbMemberState(isMember: Boolean) {
        if (isMember) {
            mCoinLayout.visibility = View.VISIBLE
            mQubeInfoTextView.visibility = View.GONE
            mLoadingAnimation.stop()

            mQubeWalletBtn.setText(R.string.my_wallet)
            mWalletLinkUrl = AppInitializer.sApplicationInfo.webSiteUrl
            mWalletLinkUrl += "/gmkt.inc/Mobile/QCoin/QCoinHistory.aspx"

            // The retry text is underlined across the whole string, from 0 to str.length, and
            // tapping it re-requests in onClick.
            if ("Fail" == mCoinAmountText) {
                mCoinLayout.visibility = View.GONE
                mQubeInfoTextView.visibility = View.VISIBLE
                val str = this.mContext.getString(R.string.load_my_qcoin)
                val text = SpannableString(str)
                text.setSpan(UnderlineSpan(), 0, str.length, 0)
                mQubeInfoTextView.text = text
            } else if (!TextUtils.isEmpty(mCoinAmountText) && isNumberString(mCoinAmountText!!))
                mCoinAmountTextView.text = PriceUtils.getExchangeCurrencyPrice(mContext, mCoinAmountText!!.toDouble())

        } else {
            mWalletLinkUrl = AppInitializer.sApplicationInfo.webSiteUrl
            mWalletLinkUrl += "/gmkt.inc/Mobile/QCoin/QCoinPurchase.aspx"
            mCoinLayout.visibility = View.GONE
            mQubeInfoTextView.visibility = View.VISIBLE
            mQubeInfoTextView.setText(R.string.msg_qb_no_account)
            mQubeWalletBtn.setText(R.string.buy_coin)
        }
    }

    /**
     * Accepts only digits and '.', so "12.5" returns true and "1,000" returns false. An empty
     * string returns true, but callers check for empty first.
     */
    private fun isNumberString(number: String): Boolean {
        val count = number.length
        for (i in 0 until count) {
            val ch = number[i]
            if (!Character.isDigit(ch) && ch != '.')
                return false
        }
        return true
    }

    abstract fun drawerClose()

    override fun onClick(view: View) {
        when (view) {
            // The wallet button opens a page only once changeQbMemberState has set a URL.
            mQubeWalletBtn -> if (!TextUtils.isEmpty(mWalletLinkUrl)) {
                startWebActivity(mWalletLinkUrl, mCurrentUrl, false)
            }
            // Retry works only after a "Fail" result: it hides the coin layout, shows the loading
            // animation again and calls requestQcoinAPI.
            mQubeInfoTextView -> if ("Fail" == mCoinAmountText) {
                mCoinLayout.visibility = View.GONE
                mLoadingLayout.visibility = View.VISIBLE
                mLoadingAnimation.start()
                requestQcoinAPI()
            }
        }
    }

}
