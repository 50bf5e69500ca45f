/*
 * Binds the profile header row of a RecyclerView list, showing either a logged-in panel or a
 * logged-out panel each time bindData is called. The constructor looks up every child view once,
 * labels the three count tiles, fills both site buttons with the current country name and
 * registers the holder as the single click listener for its views. In the logged-in state, the
 * name, grade badge, prime tag and the coupon, inquiry, account and post indicators are redrawn
 * from values read from preferences at bind time. Clicks are matched by view identity and open a
 * web page or the nation picker.
 */
package net.sytador.common.shopping.qbox.holder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.shopping.activities.SelectNationActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager

/**
 * The holder is its own click listener. mContext supplies resources, preference lookups and
 * startActivity for the nation picker, which is started with a plain Intent and no extra flags.
 */
class QboxProfileHolderQStyle(itemView: View, private val mContext: Context) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    //login state
    private val loginStateLayer: ConstraintLayout = itemView.findViewById(R.id.qbox_profile_login_layer)
    /**
     * After each bind exactly one of these two layers is VISIBLE and the other is GONE.
     */
    private val logoutStateLayer: ConstraintLayout = itemView.findViewById(R.id.qbox_profile_logout_layer)

    /**
     * The three tiles use the same child IDs, so their titles and numbers below are looked up
     * inside each tile rather than from itemView.
     */
    private val couponLayout: RelativeLayout = itemView.findViewById(R.id.qbox_coupon_layout)
    private val inquiryLayout: RelativeLayout = itemView.findViewById(R.id.qbox_inquiry_layout)
    private val qmoneyLayout: RelativeLayout = itemView.findViewById(R.id.qbox_qmoney_layout)
    /**
     * Badge over the post icon; init gives it a black round background and white text once, and
     * setQpostCount only changes its text and visibility.
     */
    private val qpostCount: TextView = itemView.findViewById(R.id.qbox_profile_post_count)

    private val qaccountTitle: TextView = qmoneyLayout.findViewById(R.id.qbox_count_title)
    private val inquiryTitle: TextView = inquiryLayout.findViewById(R.id.qbox_count_title)
    private val couponTitle: TextView = couponLayout.findViewById(R.id.qbox_count_title)

    private val couponCount: TextView = couponLayout.findViewById(R.id.qbox_count_num)
    private val inquiryCount: TextView = inquiryLayout.findViewById(R.id.qbox_count_num)
    private val qmoneyCount: TextView = qmoneyLayout.findViewById(R.id.qbox_count_num)
    private val name2: TextView = itemView.findViewById(R.id.qbox_profile_name)
    private val grade2: ImageView = itemView.findViewById(R.id.qbox_profile_level)
    private val qPrime2: TextView = itemView.findViewById(R.id.qbox_profile_qprime_name)
    private val mPost: ImageView = itemView.findViewById(R.id.qbox_profile_post)
    private val mGradeName: TextView = itemView.findViewById(R.id.qbox_profile_grade_name)
    private val loginButton: TextView = itemView.findViewById(R.id.qbox_profile_login)
    private val loginSiteButton: TextView = itemView.findViewById(R.id.qbox_profile_login_site)
    private val logoutSiteButton: TextView = itemView.findViewById(R.id.qbox_profile_logout_site)

    /**
     * The titles are set here, once per holder, because they never change between binds.
     */
    init {
        couponLayout.findViewById<TextView>(R.id.qbox_count_title).setText(R.string.qbox_coupon);
        inquiryLayout.findViewById<TextView>(R.id.qbox_count_title).setText(R.string.qbox_inquiry);
        qmoneyLayout.findViewById<TextView>(R.id.qbox_count_title).setText(R.string.qbox_qaccount);

        qpostCount.setBackgroundResource(R.drawable.bg_round_badge_black)
        qpostCount.setTextColor(Color.WHITE)
        // The site buttons get their country text only here, not in bindData, so a rebind keeps
        // whatever country name this holder was created with.
        initSiteLayer()

        // itemView is registered too, but onClick has no branch for it, so a tap on the row
        // background opens nothing.
        itemView.setOnClickListener(this)
        grade2.setOnClickListener(this)
        qPrime2.setOnClickListener(this)
        name2.setOnClickListener(this)
        mPost.setOnClickListener(this)
        couponLayout.setOnClickListener(this)
        inquiryLayout.setOnClickListener(this)
        qmoneyLayout.setOnClickListener(this)

        loginButton.setOnClickListener(this)
        loginSiteButton.setOnClickListener(this)
        logoutSiteButton.setOnClickListener(this)

        // In these packages the site buttons are hidden, but they keep their text and listener.
        if (AppUtils.isQStyleInPackage(mContext) || AppUtils.isM18Package(mContext)) {
            loginSiteButton.visibility = View.GONE
            logoutSiteButton.visibility = View.GONE
        }
    }

    /**
     * Read from PreferenceLoginManager on every access, so each bindData call reflects the current
     * login flag.
     */
    private val isLoginState: Boolean
        get() = PreferenceLoginManager.getInstance(mContext).isLogin

    private fun setCurrentCountry() {
        if (itemView.getContext().getPackageName() == "net.sytador.shopping.sg") {
            var countryCode = DefaultDataManager.getInstance(itemView.getContext()).getServiceNationType(itemView.getContext()).toString()
            val countryId = AppUtils.getCountryId(countryCode)
            itemView.resources.getString(countryId)
        }
    }

    fun bindData() {
        if (isLoginState) setLoginState()
        else setLogoutState()
    }

    //로그인 상태가 아닐때도 나라 셋팅을 할수 있다.
    private fun initSiteLayer() {
        // The service nation type is turned into a string code, and AppUtils.getCountryId maps
        // that code to a string resource, which is then resolved to the displayed name.
        val countryCode = DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).toString()
        val countryName = mContext.resources.getString(AppUtils.getCountryId(countryCode))
        loginSiteButton.text = countryName
        logoutSiteButton.text = countryName
    }

    private fun setLoginState() {
        loginStateLayer.visibility = View.VISIBLE
        logoutStateLayer.visibility = View.GONE

        // Relies on stored login info being non-null whenever isLogin is true; the !! throws a
        // NullPointerException otherwise.
        val loginInfoValue = PreferenceLoginManager.getInstance(itemView.getContext()).loginInfoValue!!
        val profileDspName = loginInfoValue.profileDspName
        val userGrade = loginInfoValue.userGrade
        val isMember = loginInfoValue.isMember

        setNameText(profileDspName)
        setUserGrade(userGrade, isMember)
        setPrimeUser(loginInfoValue.isPrimeClubUser)

        setCouponCount()
        setQmoneyCount()
        setQpostCount()
        setInquiryCount()
    }

    private fun setLogoutState() {
        loginStateLayer.visibility = View.GONE
        logoutStateLayer.visibility = View.VISIBLE
    }

    private fun setPrimeUser(isPrime: Boolean) {
        if (isPrime) {
            qPrime2.visibility = View.VISIBLE
        } else {
            qPrime2.visibility = View.GONE
        }
    }

    /**
     * Both the icon and the grade label are shown only for members whose grade is one of the four
     * listed codes; any other code, or a non-member, hides both views.
     */
    private fun setUserGrade(userGrade: String, isMember: Boolean) {
        if (isMember) {
            when (userGrade) {
                "V2" -> {
                    grade2.visibility = View.VISIBLE
                    mGradeName.visibility = View.VISIBLE
                    grade2.setImageResource(R.drawable.qbox_profile_levelicon_vip)
                    mGradeName.setText(R.string.user_grade_vip)
                }
                "V1" -> {
                    grade2.visibility = View.VISIBLE
                    mGradeName.visibility = View.VISIBLE
                    grade2.setImageResource(R.drawable.qbox_profile_levelicon_gold)
                    mGradeName.setText(R.string.user_grade_gold)
                }
                "R1" -> {
                    grade2.visibility = View.VISIBLE
                    mGradeName.visibility = View.VISIBLE
                    grade2.setImageResource(R.drawable.qbox_profile_levelicon_silver)
                    mGradeName.setText(R.string.user_grade_silver)
                }
                "N1" -> {
                    grade2.visibility = View.VISIBLE
                    mGradeName.visibility = View.VISIBLE
                    grade2.setImageResource(R.drawable.qbox_profile_levelicon_green)
                    mGradeName.setText(R.string.user_grade_green)
                }
                else -> {
                    grade2.visibility = View.GONE
                    mGradeName.visibility = View.GONE
                }
            }
        } else {
            grade2.visibility = View.GONE
            mGradeName.visibility = View.GONE
        }
    }

    private fun setNameText(res: Int) {
        val nameText = mContext.resources.getString(res)
        setNameText(nameText)
    }

    private fun setNameText(userName: String) {
        name2.visibility = View.VISIBLE
        name2.text = userName
    }

    private fun setCouponCount() {
        // The stored value is a comma-separated list whose field 1 is the coupon count and field 0
        // the inquiry count (see setInquiryCount). It needs at least two integer fields, or the
        // index or toInt call throws.
        val profileCountData = PreferenceManager.getInstance(itemView.context).getString("QboxProfileCount")
        if (!TextUtils.isEmpty(profileCountData)) {
            val profileCount = profileCountData.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val usVCount = profileCount[1].toInt()
            // getCount returns "0" for any count of zero or below. In that case the number is
            // hidden and a large coupon icon is drawn under the title, so "3" shows a badge while
            // "-1" looks the same as an empty value.
            if (TextUtils.equals(getCount(usVCount), "0")) {
                couponCount.visibility = View.GONE
                couponTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_coupon_b)
                couponTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_account_image_padding)
            } else {
                // With a nonzero count, the icon moves to a small one left of the title and the
                // count is shown, capped at "99+".
                couponTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_coupon_s, 0, 0, 0)
                couponTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_coupon_title_small_ic_padding)
                couponCount.visibility = View.VISIBLE
                couponCount.text = getCount(usVCount)
                // The M18 package shows the count in black text with no badge background; other
                // packages use white text on the count badge.
                if (AppUtils.isM18Package(CommApplication.sAppContext)) {
                    couponCount.setTextColor(Color.BLACK)
                } else {
                    couponCount.setTextColor(Color.WHITE)
                    couponCount.setBackgroundResource(R.drawable.qbox_countbdg)
                }
            }
        } else {
            // An empty or missing value gives the same look as a zero count.
            couponCount.text = "0"
            couponCount.visibility = View.GONE
            couponTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_coupon_b)
            couponTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_account_image_padding)
        }
    }

    private fun setQmoneyCount() {
        // Only the exact flag "Y" selects the "on" icon; any other value, including empty, shows
        // the "off" icon.
        val isQAccount = PreferenceManager.getInstance(itemView.context).getString("QboxExistBalace")
        // The account tile never shows a number; only its icon changes.
        qmoneyCount.visibility = View.GONE

        if (TextUtils.equals(isQAccount, "Y")) {
            qaccountTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.qbox_img_qaccount_on)
            qaccountTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_account_image_padding)
        } else {
            qaccountTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.qbox_img_qaccount_off)
            qaccountTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_account_image_padding)
        }
    }

    private fun setQpostCount() {
        // Example: 0 hides the badge, 7 shows "7", and 150 shows "99+".
        val postCount = PreferenceManager.getInstance(itemView.context).qpostMessageCount

        if (postCount > 0) {
            qpostCount.visibility = View.VISIBLE
            if (postCount > 99) qpostCount.text = "99+"
            else qpostCount.text = postCount.toString()
        } else {
            qpostCount.visibility = View.GONE
        }
    }

    private fun setInquiryCount() {
        val profileCountData = PreferenceManager.getInstance(itemView.context).getString("QboxProfileCount")
        if (!TextUtils.isEmpty(profileCountData)) {
            val profileCount = profileCountData.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Field 0 of the same comma-separated value read by setCouponCount.
            val inquiryCount1 = profileCount[0].toInt()
            if (TextUtils.equals(getCount(inquiryCount1), "0")) {
                inquiryCount.visibility = View.GONE
                inquiryTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.box_qnaicon_n)
                inquiryTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_account_image_padding)
            } else {
                // A nonzero inquiry count replaces the icon entirely: all drawables are cleared
                // and the padding set to 0, so only the badge number is shown.
                inquiryTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                inquiryTitle.compoundDrawablePadding = 0
                inquiryCount.visibility = View.VISIBLE
                inquiryCount.text = getCount(inquiryCount1)
                inquiryCount.setTextColor(Color.WHITE)
                inquiryCount.setBackgroundResource(R.drawable.qbox_countbdg)
            }
        } else {
            inquiryCount.visibility = View.GONE
            inquiryTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.box_qnaicon_n)
            inquiryTitle.compoundDrawablePadding = mContext.resources.getDimensionPixelSize(R.dimen.qbox_account_image_padding)
        }

    }

    /**
     * Formats a count for a badge. For example, 0 or -5 gives "0", 42 gives "42", and 100 gives
     * "99+". Callers treat "0" as the signal to hide the number.
     */
    private fun getCount(count: Int): String {
        var countValue = ""
        if (count > 0) {
            if (count > 99) {
                countValue = "99+"
            } else {
                countValue = count.toString()
            }
        } else {
            countValue = "0"
        }
        return countValue
    }

    /**
     * Views are matched with === against the stored fields, so only views registered in init can
     * trigger a branch.
     */
    override fun onClick(v: View) {
        val webSiteUrl = AppInitializer.sApplicationInfo.webSiteUrl
        if (v === grade2) {
            // The grade icon, prime tag and name build their pages on webSiteUrl; the account,
            // coupon, inquiry and post views use siteSSLUri instead.
            startWebActivity(webSiteUrl + "/gmkt.inc/Mobile/Event/Qlounge.aspx#reward")
        } else if (v === qPrime2) {
            startWebActivity(webSiteUrl + "/gmkt.inc/Mobile/QPrimeClub/QPrimeClub.aspx")
        } else if (v === name2) {
            startWebActivity(webSiteUrl + "/gmkt.inc/Mobile/My/EditMember.aspx")
        } else if (v === qmoneyLayout) {
            val sSLUri = AppInitializer.sApplicationInfo.siteSSLUri
            startWebActivity(sSLUri + "/gmkt.inc/Mobile/My/QAccount.aspx")
        } else if (v === couponLayout) {
            val sSLUri = AppInitializer.sApplicationInfo.siteSSLUri
            startWebActivity(sSLUri + "/gmkt.inc/Mobile/MyCoupon/AllCoupons.aspx")
        } else if (v === inquiryLayout) {
            val sSLUri = AppInitializer.sApplicationInfo.siteSSLUri
            startWebActivity(sSLUri + "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx")
        } else if (v === mPost) {
            // The post icon opens the same page as the inquiry tile.
            val sSLUri = AppInitializer.sApplicationInfo.siteSSLUri
            startWebActivity(sSLUri + "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx")
        } else if (v === loginButton) {
            // The login button opens loginUrl as it stands, with no path appended.
            val loUrl = AppInitializer.sApplicationInfo.loginUrl
            startWebActivity(loUrl)
        } else if (v === loginSiteButton || v === logoutSiteButton) {
            // Both site buttons open the same nation picker, whichever layer is showing.
            startSelectNationActivity()
        }
    }

    private fun startSelectNationActivity() {
        val intent = Intent(mContext, SelectNationActivity::class.java)
        mContext.startActivity(intent)
    }

    /**
     * Public, so code holding this holder can open a URL the same way the click handlers do.
     */
    fun startWebActivity(url: String) {
        AppUtils.startActivityWithUrl(mContext, url)
    }

}
