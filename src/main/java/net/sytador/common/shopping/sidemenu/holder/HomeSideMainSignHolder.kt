/*
 * Shows the sign-in or sign-out button, a hidden error-report entry and a developer bug-report
 * entry in the side menu. The login button's action depends on mIsLogin, which only bindView
 * refreshes from login preferences, so bindView must run before the button reflects the real
 * state; after a web logout it is called again and the drawer is closed. The error-report button
 * stays hidden behind a cover until the cover is tapped enough times, and the unlock is stored in
 * preferences so later holders show it at once. The bug-report button is shown only in developer
 * mode and works only when logged in.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.view.View
import android.widget.TextView
import android.widget.Toast

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.newweb.WebLogoutHelper
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.shopping.sidemenu.search.SideViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.CommLoadingDialog

/**
 * 회원 - sign (회원정보 수정) 영역
 */
abstract class HomeSideMainSignHolder(itemView: View, private val mCurrentUrl: String) : SideViewHolder(itemView) {

    private val mContext = itemView.context

    private val loginBtn = itemView.findViewById(R.id.side_main_sign_txt) as TextView
    private val reportErrorBtn = itemView.findViewById(R.id.side_main_report_error) as TextView
    private val reportErrorCoverBtn = itemView.findViewById(R.id.side_main_report_error_cover) as TextView
    private val bugReportBtn = itemView.findViewById(R.id.side_main_bug_report) as TextView

    /**
     * Cached login state read by the click handler; it starts false and is refreshed only by
     * bindView.
     */
    private var mIsLogin: Boolean = false
    /**
     * Counts taps on the cover view and is reset after the unlock.
     */
    private var reportErrorTextClickCount: Int = 0

    abstract fun drawerClose()

    init {
        loginBtn.text = mContext.resources.getString(R.string.sign_out)

        loginBtn.setOnClickListener {
            if (mIsLogin) {
                // 로그인된 상태의 버튼 (로그아웃)
                if (AppUtils.getNetworkState(mContext) != "None") {
                    val loadingDialog = CommLoadingDialog(mContext)
                    object : WebLogoutHelper(mContext, loadingDialog) {
                        override fun logOutFinished() {
                            // The hosting context is notified only if it implements
                            // SearchSideMenuListener.
                            if (mContext is SearchSideMenuListener) {
                                (mContext as SearchSideMenuListener).onLogout()
                            }
                            // bindView re-reads the login state, so the button switches to the
                            // sign-in text before the drawer closes.
                            bindView()
                            drawerClose()
                        }
                    }.logout()
                }
            } else {
                // 로그인되지않은 상태 (sign in page로)
                drawerClose()
                val loginURL = AppInitializer.sApplicationInfo.loginUrl
                // The current page URL is passed to startWebActivity together with the login URL.
                startWebActivity(loginURL, mCurrentUrl)
            }
        }

        // The unlock flag lives in app-wide preferences, so once set every new holder shows the
        // real button and hides the cover.
        if (PreferenceManager.getInstance(CommApplication.sAppContext).getBoolean("report_error")) {
            reportErrorBtn.visibility = View.VISIBLE
            reportErrorCoverBtn.visibility = View.GONE
        } else {
            reportErrorBtn.visibility = View.GONE
            reportErrorCoverBtn.visibility = View.VISIBLE
        }
        reportErrorCoverBtn.setOnClickListener { onReportErrorTextClick() }

        reportErrorBtn.setOnClickListener { requestReportErrorSend() }

        bugReportBtn.setOnClickListener {
            val loginInfoData = PreferenceLoginManager.getInstance(mContext).loginInfoValue
            // Bug reports need stored login info; otherwise a short toast asks the user to log in.
            if (loginInfoData != null) {
                requestTFSBugReportSend()
            } else {
                Toast.makeText(mContext, "로그인 후 이용해 주세요.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 여러 번 누르면 숨겨진 에러제보 버튼을 활성화하는 카운트 텍스트
     */
    private fun onReportErrorTextClick() {
        reportErrorTextClickCount++
        if (reportErrorTextClickCount > 10) {
            // The check is greater than 10, so taps 1 to 10 do nothing and the 11th stores the
            // flag, swaps the two buttons and resets the count.
            PreferenceManager.getInstance(CommApplication.sAppContext).putBoolean("report_error", true)
            reportErrorBtn.visibility = View.VISIBLE
            reportErrorCoverBtn.visibility = View.GONE
            reportErrorTextClickCount = 0
        }
    }

    /**
     * 에러제보(문의사항) QARequest.aspx 로 바로 이동시킨다
     */
    private fun requestReportErrorSend() {
        val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/CSCenter/QARequest.aspx?__ar=Y"
        AppUtils.startActivityWithUrl(mContext, url)
    }

    /**
     * Bug 리포트 Live10BugReport.aspx 로 이동 시킨다
     */
    private fun requestTFSBugReportSend() {
        // Both report pages open through AppUtils with the configured site URL as base and the
        // same __ar=Y query.
        val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Test/Live10BugReport.aspx?__ar=Y"
        AppUtils.startActivityWithUrl(mContext, url)
    }

    fun bindView() {
        // Login state is read through the item view's context, the same context held in mContext.
        mIsLogin = PreferenceLoginManager.getInstance(itemView.context).isLogin
        if (mIsLogin) {
            // 로그인된 상태의 버튼 (로그아웃)
            loginBtn.text = mContext.resources.getString(R.string.sign_out)
        } else {
            // 로그인되지않은 상태 (sign in page로)
            loginBtn.text = mContext.resources.getString(R.string.sign_in)
        }
        loginBtn.requestLayout()

        // Bug-report visibility follows the developer-mode flag on every bind, regardless of login
        // state.
        val isDeveloperMode = DefaultDataManager.getInstance(mContext).isDeveloperMode
        if (isDeveloperMode) {
            bugReportBtn.visibility = View.VISIBLE
        } else {
            bugReportBtn.visibility = View.GONE
        }
        bugReportBtn.requestLayout()
    }
}
