/*
 * Process-wide holder for messaging state: a lazily created message manager, server constants,
 * user identity and the current chat room. User identity is read mostly from
 * PreferenceLoginManager and application info. The two network functions request a qid
 * registration using the device uuid, running the call on an IO thread and delivering the result
 * on the main thread.
 */
package net.sytador.common.qms.support

import android.text.TextUtils
import android.util.Log
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object QMSSharedInstance {

    /**
     * Built with the application context on first access, then the same instance is returned on
     * every later access.
     */
    val messageManager: QMessageManager
        get() {
            if (messageManagerValue == null) {
                messageManagerValue = QMessageManager(CommApplication.sAppContext)
            }
            return messageManagerValue!!
        }

    private var messageManagerValue: QMessageManager? = null

    object ConstansQMS {
        val SERVER_QMS_ADDRESS = "qms.example"
        val SERVER_QMS_PORT = 443
        val MESSAGE_VERSION = "2.0.0"
    }

    object QMSUserInfo {

        var loginYN: Boolean
            get() = PreferenceLoginManager.getInstance(CommApplication.sAppContext).isLogin
            set(value) {
                loginYNValue = value
            }
        private var loginYNValue = false

        /**
         * Prefers the qid stored in login preferences and falls back to the locally set value only
         * when the stored one is empty.
         */
        var qid: String
            get() {
                var qid = ""
                if (!TextUtils.isEmpty(PreferenceLoginManager.getInstance(CommApplication.sAppContext).qid))
                    qid = PreferenceLoginManager.getInstance(CommApplication.sAppContext).qid

                return if (qid == "") {
                    qidValue
                } else {
                    qid
                }
            }
            set(value) {
                // Only the first non-empty assignment sticks, because later writes are ignored
                // once qidValue holds a value.
                if (qidValue == "")
                    qidValue = value
            }
        private var qidValue = ""

        fun qidIsNotEmpty(): Boolean = qid.isNotEmpty()

        var custNo: String
            get() = PreferenceLoginManager.getInstance(CommApplication.sAppContext).loginInfoValue.custNo
            set(value) {
                custNoValue = value
            }
        private var custNoValue = ""

        var custNm: String
            get() = PreferenceLoginManager.getInstance(CommApplication.sAppContext).loginInfoValue.userName
            set(value) {
                custNmValue = value
            }
        private var custNmValue = ""

        var loginId: String
            get() = PreferenceLoginManager.getInstance(CommApplication.sAppContext).loginInfoValue.userId
            set(value) {
                loginIdValue = value
            }
        private var loginIdValue = ""

        var auth_key: String
            get() = PreferenceLoginManager.getInstance(CommApplication.sAppContext).loginKeyValue
            set(value) {
                authKeyValue = value
            }
        private var authKeyValue = ""

        var APP_CODE: String
            get() = AppInitializer.sApplicationInfo.sytadorAppCode
            set(value) {
                appCodeValue = value
            }
        private var appCodeValue = ""

        /**
         * Computed once, when QMSUserInfo is first initialized.
         */
        var uuid: String = AppUtils.getUUID(CommApplication.sAppContext)

        /**
         * Joins the app code, uuid and qid with underscores, cutting the qid to its first 11
         * characters. A 14-character qid "ABCDEFGHIJKLMN" contributes "ABCDEFGHIJK".
         */
        val qpsToken: String
            get() {
                val qid = qid
                var tmpQid = qid
                if (!TextUtils.isEmpty(qid)) {
                    tmpQid = if (qid.length > 11) qid.substring(0, 11) else qid
                }

                var token = ""
                try {
                    token = APP_CODE + "_" + uuid + "_" + tmpQid

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return token
            }

    }


    /**
     * Calls finished with the first entry's qid only when succ_yn is "Y" and data is non-empty.
     * Otherwise, and on any error, the callback is never invoked and errors are only printed.
     */
    fun registerShoppingAppQid(finished: (qid: String) -> Unit) {
        val single = QooRetrofitClient.getInstance().commonApiService.registerShoppingAppQid(QMSSharedInstance.QMSUserInfo.uuid, "JPUSH")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        single.subscribe({ data ->
            if (data != null && data.succ_yn == "Y" && data.data != null && data.data!!.isNotEmpty()) {
                finished.invoke(data.data!![0].qid)
            }
        }, { e -> e.printStackTrace() })
    }

    fun checkAndRegisterQid() {
        Log.d("message", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> checkAndRegisterQid")
        // The request is sent only for a logged-in user with no qid. Success triggers no action
        // here, and errors are printed.
        if (QMSUserInfo.loginYN && !QMSUserInfo.qidIsNotEmpty()) {
            //로그인 한 아이디 인데 QID가 없으면 새로 가져옴
            val single = QooRetrofitClient.getInstance().commonApiService.registerShoppingAppQid(QMSUserInfo.uuid, "JPUSH")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            single.subscribe({ }, { e -> e.printStackTrace() })
        }
    }


    object ChatInfo {

        /**
         * Empty string until a chat room number is assigned.
         */
        var currentChatRoomNo = ""
    }
}
