/*
 * Shows the user's profile header in a list row: display name, membership grade icon and label,
 * prime-club label, and a horizontal list of counts fed by QBoxProfileAdapter. The constructor
 * looks up the views, sends every clickable one to onClick and sets up the inner RecyclerView.
 * bindData then reads the login state and stored login info to choose what is visible, while
 * updateProfileCount only swaps the adapter's data. Grade and prime views can appear only when
 * isQoo10App is true. Clicks open web pages through AppUtils, with URLs built from the
 * application's configured site and login URLs.
 */
package net.sytador.common.shopping.qbox.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.text.NumberFormat

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.shopping.qbox.QBoxProfileAdapter
import net.sytador.common.shopping.qbox.QBoxProfileCountInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ItemSpaceDecoration
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager

class QboxProfileHolder(itemView: View, private val mContext: Context) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val recyclerView: RecyclerView = itemView.findViewById(R.id.qbox_recycler_view)
    private val adapter = QBoxProfileAdapter()

    private val gradeLayout: LinearLayout = itemView.findViewById(R.id.qbox_profile_grade_layout)
    private val name2: TextView = itemView.findViewById(R.id.qbox_profile_name)
    private val grade2: ImageView = itemView.findViewById(R.id.qbox_profile_level)
    private val qPrime2: TextView = itemView.findViewById(R.id.qbox_profile_qprime_name)
    private val mGradeName: TextView = itemView.findViewById(R.id.qbox_profile_grade_name)

    /**
     * True when the target nations do not include ServiceNationType.QB. When false, the grade,
     * prime and grade-name views are hidden at construction, and bindData never shows them again.
     */
    private val isQoo10App = !ServiceNationType.containsTargetNation(ServiceNationType.QB)

    init {

        // All five views share this listener, and onClick tells them apart by comparing the
        // clicked view's identity with each field.
        itemView.setOnClickListener(this)
        grade2.setOnClickListener(this)
        qPrime2.setOnClickListener(this)
        name2.setOnClickListener(this)
        mGradeName.setOnClickListener(this)

        if (!isQoo10App) {
            grade2.visibility = View.GONE
            qPrime2.visibility = View.GONE
            mGradeName.visibility = View.GONE
        }

        // Horizontal, non-reversed list; the spacing is converted from 10dp to pixels for the
        // current display density.
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.addItemDecoration(ItemSpaceDecoration(DisplayUtils.dpToPixel(10F), 1))
        recyclerView.adapter = adapter
    }

    /**
     * 로그인 여부 체크.
     */
    private fun isLoginState(): Boolean {
        return PreferenceLoginManager.getInstance(mContext).isLogin()
    }

    /**
     * 현재 국가 이름 조회 (결과는 사용하지 않음)
     */
    private fun setCurrentCountry() {
        if (itemView.context.packageName == "net.sytador.shopping.sg") {
            val currentCountry = DefaultDataManager.getInstance(itemView.context).getServiceNationType(itemView.context).toString()
            val countrySelectId = itemView.resources.getString(AppUtils.getCountryId(currentCountry))
        }
    }

    fun bindData(profileCountInfo: QBoxProfileCountInfo) {

        // The login flag is read fresh on each bind, so rebinding after sign-in or sign-out
        // updates the row.
        if (isLoginState()) {
            val currentTimeSaleGdNo = PreferenceManager.getInstance(itemView.context).selectedTimeSaleGdNo

            recyclerView.visibility = View.VISIBLE
            gradeLayout.visibility = View.VISIBLE

            val loginInfo = PreferenceLoginManager.getInstance(itemView.context).loginInfoValue
            // Expects loginInfoValue to be non-null whenever the login flag is true; the !! throws
            // otherwise.
            val userName = loginInfo!!.profileDspName
            val userGrade = loginInfo.userGrade
            val isGradeUser = loginInfo.isMember

            setNameText(userName)

            // Outside isQoo10App these views keep the GONE state set in init.
            if (isQoo10App) {
                setUserGrade(userGrade, isGradeUser)
                setPrimeUser(loginInfo.isPrimeClubUser)
            }
            adapter.setData(profileCountInfo)
        } else { // 로그인 아닐 때
            // Logged out: the name view shows the sign-in message, and the grade, prime and count
            // views are all hidden.
            setNameText(R.string.sign_in_msg)
            grade2.visibility = View.GONE
            mGradeName.visibility = View.GONE
            qPrime2.visibility = View.GONE

            recyclerView.visibility = View.GONE
            gradeLayout.visibility = View.GONE
        }
    }

    /**
     * Replaces only the count data; visibility is left as bindData set it, so while logged out the
     * data changes but the list stays GONE.
     */
    fun updateProfileCount(profileCountInfo: QBoxProfileCountInfo) {
        adapter.setData(profileCountInfo)
    }

    /**
     *  프라임 유저
     */
    private fun setPrimeUser(isPrimeUser: Boolean) {
        if (isPrimeUser) {
            qPrime2.visibility = View.VISIBLE
        } else {
            qPrime2.visibility = View.GONE
        }
    }

    /**
     * 유저 멤버쉽 회원 등급.
     *  - 로그인 시 프로파일 정보
     */
    private fun setUserGrade(grade: String, isGradeUser: Boolean) {

        // Both values come from the stored login info. A non-member is hidden whatever the grade
        // code.
        if (isGradeUser == true) {
            // Maps R1 to silver, N1 to green, V1 to gold and V2 to VIP, each setting an icon, a
            // label and a label background. For example, "V1" with isGradeUser true shows the gold
            // icon and gold label, while any unlisted code hides both views.
            when (grade) {
                "R1" -> {
                    grade2.visibility = View.VISIBLE
                    mGradeName.visibility = View.VISIBLE
                    grade2.setImageResource(R.drawable.qbox_profile_levelicon_silver)
                    mGradeName.setText(R.string.user_grade_silver)
                    mGradeName.setBackgroundResource(R.drawable.bg_user_grade_silver)
                }
                "N1" -> {
                    grade2.visibility = View.VISIBLE
                    mGradeName.visibility = View.VISIBLE
                    grade2.setImageResource(R.drawable.qbox_profile_levelicon_green)
                    mGradeName.setText(R.string.user_grade_green)
                    mGradeName.setBackgroundResource(R.drawable.bg_user_grade_green)
                }
                "V1" -> {
                    grade2.visibility = View.VISIBLE
                    mGradeName.visibility = View.VISIBLE
                    grade2.setImageResource(R.drawable.qbox_profile_levelicon_gold)
                    mGradeName.setText(R.string.user_grade_gold)
                    mGradeName.setBackgroundResource(R.drawable.bg_user_grade_gold)
                }
                "V2" -> {
                    grade2.visibility = View.VISIBLE
                    mGradeName.visibility = View.VISIBLE
                    grade2.setImageResource(R.drawable.qbox_profile_levelicon_vip)
                    mGradeName.setText(R.string.user_grade_vip)
                    mGradeName.setBackgroundResource(R.drawable.bg_user_grade_vip)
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

    /**
     * Resolves the string through the holder's context and delegates, so both overloads make the
     * name view visible.
     */
    private fun setNameText(res: Int) {
        val userName = mContext.resources.getString(res)
        setNameText(userName)
    }

    /**
     *  유저 네임 표시
     */
    private fun setNameText(userName: String) {
        name2.visibility = View.VISIBLE
        name2.text = userName
    }

    /**
     * User Info 내 쿠폰 개수 정보
     */
    private fun setCouponCount() {
        val countStr = PreferenceManager.getInstance(itemView.context).getString("QboxProfileCount")
        if (!TextUtils.isEmpty(countStr)) {
            val countArray = countStr!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            Integer.parseInt(countArray[1])
        }
    }

    /**
     *  User Info 내 QMONEY 개수 정보.
     */
    private fun setQmoneyCount() {
        val qMoneyCountStr = PreferenceManager.getInstance(itemView.context).getString("QboxExistBalace")
    }

    /**
     * User Info 내 QPOST 쪽지 메시지 개수 정보.
     */
    private fun setQpostCount() {
        val qpostCount = PreferenceManager.getInstance(itemView.context).qpostMessageCount

        if (qpostCount > 0) {
            if (qpostCount <= 99) {
                qpostCount.toString()
            }
        }
    }

    /**
     * User Info 내 Inquiry 개수 정보.
     */
    private fun setInquiryCount() {
        val countStr = PreferenceManager.getInstance(itemView.context).getString("QboxProfileCount")
        if (!TextUtils.isEmpty(countStr)) {
            val countArray = countStr!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            Integer.parseInt(countArray[0])
        }
    }

    /**
     * Counts from 1 to 99 are shown as-is, counts above 99 collapse to "99+", and zero or negative
     * values go through the default-locale NumberFormat. For example, 42 gives "42", 150 gives
     * "99+", and 0 gives "0".
     */
    private fun getCount(count: Int): String {
        var countStr: String

        if (count > 0) {
            if (count <= 99) {
                countStr = count.toString()
            } else {
                countStr = "99+"
            }
        } else {
            val numberFormat = NumberFormat.getInstance()
            countStr = numberFormat.format(count)
        }

        return countStr
    }

    override fun onClick(v: View) {
        // URLs and login state are read on each click rather than at bind time, so they reflect
        // any change since the last bind.
        val websiteUrl = AppInitializer.sApplicationInfo.webSiteUrl
        val loginUrl = AppInitializer.sApplicationInfo.loginUrl
        val isLogginState = PreferenceLoginManager.getInstance(mContext).isLogin

        // The grade icon and grade label both open the reward section of the lounge page.
        if (v == grade2 || v == mGradeName) {
            startWebActivity("$websiteUrl/gmkt.inc/Mobile/Event/Qlounge.aspx#reward")
        } else if (v == qPrime2) {
            startWebActivity("$websiteUrl/gmkt.inc/Mobile/QPrimeClub/QPrimeClub.aspx")
        } else if (v == name2) {
            // The name opens member editing when logged in; otherwise it opens the configured
            // login URL, which is used as given without the site prefix.
            if (isLogginState) {
                startWebActivity("$websiteUrl/gmkt.inc/Mobile/My/EditMember.aspx")
            } else {
                startWebActivity(loginUrl)
            }
        } else if (v == itemView) {
        }
    }

    /**
     * Opens the URL via AppUtils using the context passed to the constructor, not the view's own
     * context.
     */
    fun startWebActivity(url: String) {
        AppUtils.startActivityWithUrl(mContext, url)
    }
}
