/*
 * Binds the profile header of the Qbox list (the user's name, the coupon, inquiry and account
 * counters, the message badge and a coin wallet block) and turns taps on them into web pages.
 * bindData is the entry point: it reads the login state and cached counters from the preference
 * managers, then calls the set* helpers and changeQbMemberState to show or hide each part. The
 * coin amount passed in is kept in mCoinAmountText, where changeQbMemberState reads it and onClick
 * checks it. changeQbMemberState also stores the URL that the wallet button opens, so that button
 * does nothing before the first bind.
 */
package net.sytador.common.shopping.qbox.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager

/**
 * mContext is used for strings, dimensions, the login manager and starting activities, while
 * itemView.context is used for the other preference reads.
 */
class QboxProfileHolderQuube(itemView: View, private val mContext: Context)
    : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val mCountLayout: LinearLayout = itemView.findViewById(R.id.qbox_count_table)
    private val mCouponLayout: RelativeLayout = itemView.findViewById(R.id.qbox_coupon_layout)
    private val mInquiryLayout: RelativeLayout = itemView.findViewById(R.id.qbox_inquiry_layout)
    private val mQMoneyLayout: RelativeLayout = itemView.findViewById(R.id.qbox_qmoney_layout)

    private val mQpostCount: TextView = itemView.findViewById(R.id.qbox_profile_post_count)
    /**
     * The three counter layouts share the same child ids, so each title and number is looked up
     * inside its own layout rather than on itemView, which gets the right instance.
     */
    private val mAccountTitle: TextView = mQMoneyLayout.findViewById(R.id.qbox_count_title)
    private val mInquiryTitle: TextView = mInquiryLayout.findViewById(R.id.qbox_count_title)
    private val mCouponTitle: TextView = mCouponLayout.findViewById(R.id.qbox_count_title)
    private val mCouponCount: TextView = mCouponLayout.findViewById(R.id.qbox_count_num)
    private val mInquiryCount: TextView = mInquiryLayout.findViewById(R.id.qbox_count_num)
    private val mQmoneyCount: TextView = mQMoneyLayout.findViewById(R.id.qbox_count_num)

    private val name2: TextView = itemView.findViewById(R.id.qbox_profile_name)
    private val mPost: ImageView = itemView.findViewById(R.id.qbox_profile_post)

    private val mQubeWalletBtn: Button = itemView.findViewById(R.id.btn_wallet) // Q-cube go to wallet
    private val mCoinLayout: LinearLayout = itemView.findViewById(R.id.coin_layout)
    private val mCoinAmountTextView: TextView = itemView.findViewById(R.id.tv_coin_num)
    private val mQubeInfoTextView: TextView = itemView.findViewById(R.id.tv_cube_text)

    private val mLoadingLayout: RelativeLayout
    private val mLoadingView: ImageView
    private val mLoadingAnimation: AnimationDrawable

    /**
     * Last coin amount given to bindData: an empty value starts the spinner, "Fail" shows the
     * failure message, and a string of digits and dots is shown as a price.
     */
    private var mCoinAmountText: String? = null
    /**
     * Set by changeQbMemberState on each bind and null until then, in which case a tap on the
     * wallet button is ignored.
     */
    private var mWalletLinkUrl: String? = null


    init {
        mLoadingLayout = itemView.findViewById(R.id.loading_layout)
        mLoadingView = itemView.findViewById(R.id.iv_loading)
        // The background must be set before the next line casts it to AnimationDrawable, since the
        // cast fails for any other drawable type.
        mLoadingView.setBackgroundResource(R.drawable.ani_loading_qbox)
        mLoadingAnimation = mLoadingView.background as AnimationDrawable

        mCouponLayout.findViewById<TextView>(R.id.qbox_count_title).setText(R.string.qbox_coupon)
        mInquiryLayout.findViewById<TextView>(R.id.qbox_count_title).setText(R.string.qbox_inquiry)
        mQMoneyLayout.findViewById<TextView>(R.id.qbox_count_title).setText(R.string.qbox_qaccount)

        // Every tappable view routes to onClick, which tells them apart by reference.
        itemView.setOnClickListener(this)
        name2.setOnClickListener(this)
        mPost.setOnClickListener(this)
        mCouponLayout.setOnClickListener(this)
        mInquiryLayout.setOnClickListener(this)
        mQMoneyLayout.setOnClickListener(this)
        mQubeWalletBtn.setOnClickListener(this)
        mQubeInfoTextView.setOnClickListener(this)
    }

    private fun isLoginState(): Boolean {
        return PreferenceLoginManager.getInstance(mContext).isLogin()
    }

    private fun isCoinAccount(): Boolean {
        return PreferenceLoginManager.getInstance(mContext).isQCoinMember()
    }

    /**
     * Called on each rebind. It first stops any running spinner, then rebuilds every part from the
     * preferences. For a coin member with an empty coinAmount the spinner is started again, so it
     * keeps running until a call passes a non-empty amount.
     */
    fun bindData(coinAmount: String) {
        mLoadingLayout.visibility = View.GONE
        mLoadingAnimation.stop()
        if (isLoginState()) {
            val timeSaleGdNo = PreferenceManager.getInstance(itemView.context).selectedTimeSaleGdNo
            mCountLayout.visibility = View.VISIBLE
            mPost.visibility = View.VISIBLE

            val loginInfoData = PreferenceLoginManager.getInstance(itemView.context).loginInfoValue
            val profileDspName = loginInfoData!!.profileDspName

            setNameText(profileDspName)
            setCouponCount()
            setQmoneyCount()
            setQpostCount()
            setInquiryCount()

            // Must be stored before changeQbMemberState runs, because that method reads it to
            // choose between the failure text and the formatted amount.
            mCoinAmountText = coinAmount
            val isCoinAccount = isCoinAccount()
            changeQbMemberState(isCoinAccount)
            if (isCoinAccount) {
                if (TextUtils.isEmpty(mCoinAmountText)) {
                    mLoadingLayout.visibility = View.VISIBLE
                    mLoadingAnimation.start()
                }
            }
        } else {
            // When logged out, the name slot shows the sign-in prompt, which opens the login URL
            // on tap, and all counters and the post icon are hidden.
            setNameText(R.string.sign_in_msg)
            changeQbMemberState(false)
            mCountLayout.visibility = View.GONE
            mPost.visibility = View.GONE
            mQpostCount.visibility = View.GONE
        }
    }

    /**
     * For members, the wallet button opens the coin history page and the coin block shows the
     * amount. For others, it opens the purchase page and a plain no-account message replaces the
     * coin block. A "Fail" amount swaps the coin block for an underlined grey message, and an
     * empty or non-numeric amount leaves the previous text in mCoinAmountTextView.
     */
    private fun changeQbMemberState(isMember: Boolean) {
        if (isMember) {
            mCoinLayout.visibility = View.VISIBLE
            mQubeInfoTextView.visibility = View.GONE
            mQubeWalletBtn.setText(R.string.my_wallet)
            // The page path is appended to the site URL read at bind time.
            mWalletLinkUrl = AppInitializer.sApplicationInfo.webSiteUrl
            mWalletLinkUrl += "/gmkt.inc/Mobile/QCoin/QCoinHistory.aspx"

            if ("Fail" == mCoinAmountText) {
                mCoinLayout.visibility = View.GONE
                mQubeInfoTextView.visibility = View.VISIBLE
                val html = mContext.getString(R.string.load_my_qcoin)
                val linkText = SpannableString(html)
                linkText.setSpan(UnderlineSpan(), 0, html.length, 0)
                mQubeInfoTextView.setTextColor(Color.parseColor("#a8a8a8"))
                mQubeInfoTextView.text = linkText
            } else if (!TextUtils.isEmpty(mCoinAmountText)) {
                if (isNumberString(mCoinAmountText!!)) {
                    mCoinAmountTextView.text = PriceUtils.getExchangeCurrencyPrice(mContext, mCoinAmountText!!.toDouble())
                }
            }
        } else {
            mWalletLinkUrl = AppInitializer.sApplicationInfo.webSiteUrl
            mWalletLinkUrl += "/gmkt.inc/Mobile/QCoin/QCoinPurchase.aspx"

            mCoinLayout.visibility = View.GONE
            mQubeInfoTextView.visibility = View.VISIBLE
            mQubeInfoTextView.setTextColor(Color.parseColor("#000000"))
            mQubeInfoTextView.setText(R.string.msg_qb_no_account)
            mQubeWalletBtn.setText(R.string.buy_coin)
        }
    }

    /**
     * Returns true when every character is a digit or a dot. An empty string also returns true
     * because the loop never runs.
     */
    private fun isNumberString(str: String): Boolean {
        var isNumber = true
        val length = str.length
        for (i in 0..length - 1) {
            val ch = str[i]
            if (!Character.isDigit(ch) && ch != '.') {
                isNumber = false
                break
            }
        }
        return isNumber
    }

    /**
     * This resource overload resolves the string id and reuses the String overload, so both paths
     * make the name view visible.
     */
    private fun setNameText(res: Int) {
        val userName = mContext.resources.getString(res)
        setNameText(userName)
    }

    private fun setNameText(userName: String) {
        name2.visibility = View.VISIBLE
        name2.text = userName
    }

    /**
     * The preference holds comma-separated counters, with the coupon count at index 1. Zero shows
     * a large icon below the title and no badge. A positive count shows a small icon beside the
     * title and a badge built by getCount, so "3,120" gives a "99+" badge.
     */
    private fun setCouponCount() {
        val couponInfoString = PreferenceManager.getInstance(itemView.context).getString("QboxProfileCount")
        if (!TextUtils.isEmpty(couponInfoString)) {
            val infoStrings = couponInfoString.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            val couponCount = Integer.parseInt(infoStrings[1])
            if (getCount(couponCount) == "0") {
                mCouponCount.visibility = View.GONE
                mCouponTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_coupon_b)
                mCouponTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_account_image_padding)
            } else {
                mCouponTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_coupon_s, 0, 0, 0)
                mCouponTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_coupon_title_small_ic_padding)
                mCouponCount.visibility = View.VISIBLE
                mCouponCount.text = getCount(couponCount)
                mCouponCount.setTextColor(-0x1)
                mCouponCount.setBackgroundResource(R.drawable.qbox_countbdg)
            }
        } else {
            // With no cached counters, this falls back to the same look as a zero count.
            mCouponCount.text = "0"
            mCouponCount.visibility = View.GONE
            mCouponTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_coupon_b)
            mCouponTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_account_image_padding)
        }
    }

    private fun setQmoneyCount() {
        val qmoney = PreferenceManager.getInstance(itemView.context).getString("QboxExistBalace")
        // The account number is never shown. Only the title icon changes: it is on when the
        // preference holds "Y" and off for any other value or none.
        mQmoneyCount.visibility = View.GONE
        if ("Y" == qmoney) {
            mAccountTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.qbox_img_qaccount_on)
            mAccountTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_account_image_padding)
        } else {
            mAccountTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.qbox_img_qaccount_off)
            mAccountTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_account_image_padding)
        }
    }

    private fun setQpostCount() {
        val qpostCount = PreferenceManager.getInstance(itemView.context).qpostMessageCount

        // Uses the same capping as getCount: 0 or less hides the badge, 1 to 99 show the number,
        // and 100 or more show "99+".
        if (qpostCount > 0) {
            mQpostCount.visibility = View.VISIBLE
            if (qpostCount > 99) {
                mQpostCount.text = "99+"
            } else {
                mQpostCount.text = qpostCount.toString()
            }
        } else {
            mQpostCount.visibility = View.GONE
        }
    }

    /**
     * Reads the same preference as setCouponCount but takes index 0, so "3,120" gives an inquiry
     * badge of 3. With a badge the title loses its icon and padding; with zero the icon returns
     * below the title.
     */
    private fun setInquiryCount() {
        val inquiryInfoString = PreferenceManager.getInstance(itemView.context).getString("QboxProfileCount")
        if (!TextUtils.isEmpty(inquiryInfoString)) {
            val infoStrings = inquiryInfoString.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            val inquiryCount = Integer.parseInt(infoStrings[0])
            if (getCount(inquiryCount) == "0") {
                mInquiryCount.visibility = View.GONE
                mInquiryTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.box_qnaicon_n)
                mInquiryTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_account_image_padding)
            } else {
                mInquiryTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                mInquiryTitle.compoundDrawablePadding = 0
                mInquiryCount.visibility = View.VISIBLE
                mInquiryCount.text = getCount(inquiryCount)
                mInquiryCount.setTextColor(-0x1)
                mInquiryCount.setBackgroundResource(R.drawable.qbox_countbdg)
            }

        } else {
            mInquiryCount.visibility = View.GONE
            mInquiryTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.box_qnaicon_n)
            mInquiryTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_account_image_padding)
        }
    }

    /**
     * Formats a badge label. Any count of 0 or less becomes "0", which callers treat as no badge.
     * Counts from 1 to 99 stay as they are, and 150 becomes "99+".
     */
    private fun getCount(count: Int): String {
        var result = ""
        if (count > 0) {
            if (count > 99) {
                result = "99+"
            } else {
                result = count.toString()
            }
        } else {
            result = "0"
        }
        return result
    }

    /**
     * Picks the target by comparing the clicked view by reference. The name opens the member edit
     * page when logged in and the login URL otherwise. The other targets build paths on the SSL
     * site URI, and the post icon and the inquiry layout open the same message list.
     */
    override fun onClick(view: View) {
        val mainUrl = AppInitializer.sApplicationInfo.webSiteUrl
        val loginUrl = AppInitializer.sApplicationInfo.loginUrl

        val isLogin = PreferenceLoginManager.getInstance(mContext).isLogin
        if (view === name2) {
            if (isLogin) {
                startWebActivity(mainUrl + "/gmkt.inc/Mobile/My/EditMember.aspx")
            } else {
                startWebActivity(loginUrl)
            }
        } else if (view === mPost) {
            startWebActivity("${AppInitializer.sApplicationInfo.siteSSLUri}/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx")
        } else if (view === mQMoneyLayout) {
            startWebActivity(AppInitializer.sApplicationInfo.siteSSLUri + "/gmkt.inc/Mobile/My/QAccount.aspx")
        } else if (view === mCouponLayout) {
            startWebActivity(AppInitializer.sApplicationInfo.siteSSLUri + "/gmkt.inc/Mobile/MyCoupon/AllCoupons.aspx")
        } else if (view === mInquiryLayout) {
            startWebActivity(AppInitializer.sApplicationInfo.siteSSLUri + "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx")
        } else if (view === mQubeWalletBtn) {
            // Uses the URL chosen by the last changeQbMemberState call. Before any bind it is null
            // and the tap is dropped.
            if (!TextUtils.isEmpty(mWalletLinkUrl)) {
                startWebActivity(mWalletLinkUrl)
            }
        } else if (view === mQubeInfoTextView) {
            if ("Fail" == mCoinAmountText) {
            }
        }
    }

    /**
     * Every click target goes through here, so all pages open via AppUtils with this holder's
     * context.
     */
    fun startWebActivity(url: String?) {
        AppUtils.startActivityWithUrl(mContext, url)
    }
}
