/*
 * Asks the user to confirm a switch of service nation and, on confirmation, runs a
 * ServiceNationChanger behind a loading dialog. The constructor stores the target code and both
 * URLs, reads the current nation from DefaultDataManager, and then builds the AlertDialog at once.
 * Because of that, the message text and the Crashlytics log are fixed when the object is
 * constructed, not when it is shown. Subclasses supply onCancel, onMove and requestRelateLogin,
 * which the buttons and the changer's callbacks invoke.
 */
package net.sytador.common.views

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.google.firebase.crashlytics.CustomKeysAndValues

import net.sytador.common.R
import net.sytador.common.utils.CrashlyticsUtil
import net.sytador.common.utils.ServiceNationChanger
import net.sytador.common.utils.database.DefaultDataManager

/**
 * 글로벌서비스 국가 전환할 때 사용되는 다이얼로그 Class
 */
abstract class MoveNationDialog {
    private val mContext: Context
    private val mCurrentNationCode: String?
    private val mMoveNationCode: String?
    private var mBuilder: MoveNationDialogBuilder? = null
    private var mDialog: AlertDialog? = null
    /**
     * Appended to the message in developer mode and logged as "Load Url"; currentUrl is logged as
     * "Current Url".
     */
    private val url: String?
    private val currentUrl: String?

    constructor(context: Context, currentUrl: String?, url: String?, moveNationCode: String?) {
        mContext = context
        this.currentUrl = currentUrl
        this.url = url
        mMoveNationCode = moveNationCode
        mCurrentNationCode = DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).name
        // init() must stay last because the builder's init block reads mCurrentNationCode, url and
        // currentUrl, which are assigned above.
        init()
    }

    private fun init() {
        mBuilder = MoveNationDialogBuilder(mContext)
    }

    /**
     * Does nothing if the builder is missing. The message TextView only exists once the builder's
     * show() has created the dialog, so centering it has to follow that call.
     */
    fun show() {
        if (mBuilder != null) {
            mDialog = mBuilder?.show()
            val textView = mDialog?.findViewById<View>(android.R.id.message) as TextView?
            textView?.gravity = Gravity.CENTER
            mDialog?.show()
        }
    }

    /**
     * Does nothing until show() has created a dialog.
     */
    fun disMiss() {
        mDialog?.dismiss()
    }

    abstract fun onCancel()

    abstract fun onMove()

    abstract fun requestRelateLogin(requestUrl: String?)

    /**
     * Every changer callback except onApplicationReady first closes the loading dialog.
     * Related-login completion, logout completion and timeout all end in onMove(), while an
     * unrelated login URL is handed to requestRelateLogin().
     */
    private fun changeNation() {
        val dialog = CommLoadingDialog(mContext)
        dialog.show()
        val changer: ServiceNationChanger = object : ServiceNationChanger(mContext) {
            override fun onCompleteRelatedLogin() {
                dialog.dismiss()
                onMove()
            }

            override fun onUnRelatedLoginUrl(url: String) {
                dialog.dismiss()
                requestRelateLogin(url)
            }

            override fun onCompleteLogOut() {
                dialog.dismiss()
                onMove()
            }

            override fun onTimeOut() {
                dialog.dismiss()
                onMove()
            }

            override fun onApplicationReady() {}
        }
        changer.initiateChangeNation(mMoveNationCode)
    }

    /**
     * Maps a nation code, ignoring case, to a display string. SG and US use the site_ strings and
     * the others use nation_ strings; null or any unlisted code falls back to site_sg, so "my"
     * gives nation_my and "JP" gives site_sg.
     */
    private fun getResource(type: String?): String {
        var result = mContext.resources.getString(R.string.site_sg)
        if ("SG".equals(type, ignoreCase = true)) {
            result = mContext.resources.getString(R.string.site_sg)
        } else if ("ID".equals(type, ignoreCase = true)) {
            result = mContext.resources.getString(R.string.nation_id)
        } else if ("MY".equals(type, ignoreCase = true)) {
            result = mContext.resources.getString(R.string.nation_my)
        } else if ("CN".equals(type, ignoreCase = true)) {
            result = mContext.resources.getString(R.string.nation_cn)
        } else if ("HK".equals(type, ignoreCase = true)) {
            result = mContext.resources.getString(R.string.nation_hk)
        } else if ("US".equals(type, ignoreCase = true)) {
            result = mContext.resources.getString(R.string.site_us)
        }
        return result
    }

    /**
     * 국가전환용 다이얼로그
     */
    inner class MoveNationDialogBuilder(context: Context?) : AlertDialog.Builder(context) {
        /**
         * Runs while the outer constructor is executing. The base message is formatted with the
         * current nation's name first and the target nation's name second.
         */
        init {
            val strBaseMsg = mContext.getString(R.string.move_nation_dialog_msg)
            val currentNation = getResource(mCurrentNationCode)
            val moveNation = getResource(mMoveNationCode)
            var dialogMsg = String.format(strBaseMsg, currentNation, moveNation)
            // The target URL is shown under a blank line only when isDeveloperMode is true and url
            // is non-empty.
            if (DefaultDataManager.getInstance(mContext).isDeveloperMode && url != null && url.isNotEmpty()) {
                dialogMsg = dialogMsg + "\n\n" + url
            }
            setMessage(dialogMsg)
            setNegativeButton(R.string.cancel_text) { dialog, which -> onCancel() }
            setPositiveButton(R.string.ok_text) { dialog, which -> changeNation() }
            // Logging happens only when both the current nation code and url are present.
            if (mCurrentNationCode != null && url != null) {
                // A null or blank current URL is logged as "Native".
                val mUrl: String = if (currentUrl == null || currentUrl.isBlank()) {
                    "Native"
                } else {
                    currentUrl
                }
                val extraInfo = CustomKeysAndValues.Builder()
                    .putString("Current Nation Code", mCurrentNationCode)
                    .putString("Current Url", mUrl)
                    .putString("Load Url", url)
                    .build()
                CrashlyticsUtil.logMoveNationByUserInfo(extraInfo)
            }
        }
    }

}
