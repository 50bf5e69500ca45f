/*
 * An overlay menu with share, alarm and favorite buttons, shown and hidden by switching its own
 * visibility. setData must run first: it stores the share callback, picks the alarm icon from
 * stored preferences and builds the alarm dialog that the alarm button, showAlarmSettingDialog and
 * setAlarm use. Each button closes the menu, except the alarm button for a logged-out user, which
 * opens the login page instead.
 */
package net.sytador.common.shopping.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.databinding.ViewQspecialMoreDialogBinding
import net.sytador.common.jsonentity.AlarmNotificationData
import net.sytador.common.jsonentity.QSpecialAlarmData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.AlarmPreference
import net.sytador.common.utils.managers.PreferenceLoginManager

class QSpecialMoreView @JvmOverloads constructor(
        val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(mContext, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout is added as this view's child.
     */
    private val binding = ViewQspecialMoreDialogBinding.inflate(LayoutInflater.from(mContext), this, true)

    private lateinit var data: AlarmNotificationData
    private lateinit var mAlarmDialog: QSpecialAlarmDialog
    private var onShareClickListener: OnClickListener? = null

    init {
        binding.root.apply {
            binding.qspecialShare.setOnClickListener {
                onShareClickListener?.onClick(binding.qspecialShare)
                dismiss()
            }

            binding.qspecialAlarm.setOnClickListener {
                if (PreferenceLoginManager.getInstance(mContext).isLogin) {
                    dismiss()
                    // The dialog exists only after setData, so before that a logged-in tap just
                    // hides the menu.
                    if (::mAlarmDialog.isInitialized) {
                        mAlarmDialog.run {
                            if (!isShowing)
                                show()
                        }
                    }
                } else {
                    AppUtils.startActivityWithUrl(mContext, AppInitializer.getInstance(mContext).applicationInfo.loginUrl)
                }
            }

            binding.qspecialFavorite.setOnClickListener {
                val qFavoriteUrl = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/My/WishList.aspx?type=favorite"
                AppUtils.startActivityWithUrl(mContext, qFavoriteUrl)
                dismiss()
            }
            // Taps on the root outside the buttons act as a backdrop that closes the menu.
            setOnClickListener {
                dismiss()
            }
        }
    }

    fun show() {
        visibility = VISIBLE
    }

    fun dismiss() {
        visibility = GONE
    }

    fun isShowing() = this.visibility == VISIBLE

    /**
     * A new alarm dialog is built on each call, replacing the one from any earlier call.
     */
    fun setData(data: AlarmNotificationData, onShareClickListener: OnClickListener) {
        this.data = data
        this.onShareClickListener = onShareClickListener

        val alarmPreference = AlarmPreference.getInstance(mContext)
        val notificationAlarm = alarmPreference.getNotification(data.id)
        // A stored notification for this id means an alarm is already set, so the on icon is
        // shown.
        if (notificationAlarm != null) {
            binding.qspecialAlarm.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_alarm_on, 0, 0, 0);
        } else {
            binding.qspecialAlarm.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_alarm_off, 0, 0, 0);
        }
        mAlarmDialog = QSpecialAlarmDialog(mContext, R.style.QSpecialAlarmDialog, data)
    }

    fun setPosition(topPadding: Int, rightPadding: Int) {
        // Only the top and right padding place the menu; left and bottom are reset to 0.
        binding.qspecialMoreRootLayout.setPadding(0, topPadding, rightPadding, 0)
    }

    /**
     * setData must have run first; unlike the alarm button, this does not check login.
     */
    fun showAlarmSettingDialog() {
        dismiss()
        if (!mAlarmDialog.isShowing) mAlarmDialog.show()
    }

    fun setAlarm(data: QSpecialAlarmData) {
        // Alarm data is passed on only while the dialog is open; otherwise it is dropped.
        if (mAlarmDialog.isShowing) mAlarmDialog.setAlarm(data)
    }
}
