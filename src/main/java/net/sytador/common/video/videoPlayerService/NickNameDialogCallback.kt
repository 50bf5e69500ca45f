/*
 * Checks the length of a nickname entered in the nickname dialog. If the length is in range, it
 * sends the name to the live chat member info API and closes the dialog at once. The request runs
 * on the IO scheduler and its result is handled on the main thread. On success the name is stored
 * in the shared profile, while a failed response or a stream error shows a server failure toast. A
 * name out of range only shows a hint toast and leaves the dialog open.
 */
package net.sytador.common.video.videoPlayerService

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.qms.support.QMSSharedInstance
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.video.util.ToastUtil
import net.sytador.common.video.view.LiveCastNickNameDialog

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NickNameDialogCallback(private val dialog: LiveCastNickNameDialog, private val activity: VideoPlayerActivity) : Function1<String, Unit> {

    override fun invoke(nickName: String) {
        // Accepts 5 to 20 characters: lengths 5 and 20 pass, while 4 and 21 are rejected.
        if (nickName.length >= 5 && nickName.length < 21) {

            val service = QooRetrofitClient.getInstance().livecastApiService
            // castInfo()!! throws if VideoPlayerManager has no cast info yet, so this must only
            // run after cast info is loaded.
            service.setShoppingTalkLiveChatMemberInfo(QMSSharedInstance.QMSUserInfo.auth_key,
                    VideoPlayerManager.getInstance().custNo,
                    AppInitializer.sApplicationInfo.contentsSiteCode.toUpperCase(),
                    VideoPlayerManager.getInstance().castInfo()!!.roomSeq,
                    nickName,
                    "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (!response.successYN()) {
                            ToastUtil.showToastCenter(CommApplication.sAppContext.getString(R.string.fail_acc_server))
                        } else {
                            // The local profile changes only after the server confirms, so a
                            // failed update keeps the old nickname.
                            VideoPlayerManager.getInstance().profileInfo!!.livecastName = nickName
                        }
                    }, {
                        ToastUtil.showToastCenter(CommApplication.sAppContext.getString(R.string.fail_acc_server))
                    })

            // The dialog is dismissed right after subscribing, before any response arrives. A
            // later failure is reported only by toast.
            dialog.dismiss()

        } else {
            ToastUtil.showToastCenter(activity.getString(R.string.LiveCast_Viewer__nickname_input_range))
        }
    }
}
