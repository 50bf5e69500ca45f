package net.sytador.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import net.sytador.common.utils.database.AlarmPreference

/**
 * 부팅시 alarm receiver를 다시 설정해주기위한 BroadcastReceiver
 *
 * 1. BOOT_COMPLETED, LOCKED_BOOT_COMPLETED 방송을 받으면 실행
 * 2. [AlarmPreference] 에서 설정해야하는 알림 정보를 획득함
 * 3. 획득한 데이터로 알람 재설정
 */
class BootBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // From API N the locked-boot broadcast can arrive as well as the normal one, so both
        // actions reschedule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API Level이 N 이상일때 부팅중 활성화 되는 Direct boot mode로 부팅시 전달되는 Broadcast에 대해서 처리
            if (action == Intent.ACTION_LOCKED_BOOT_COMPLETED || action == Intent.ACTION_BOOT_COMPLETED) {
                resetReceiver(context)
            }
        } else {
            if (action == Intent.ACTION_BOOT_COMPLETED) {
                resetReceiver(context)
            }
        }
    }

    // 저장된 알람 정보로 알람을 재설정
    private fun resetReceiver(context: Context?) {
        context ?: return

        // The list is read before clear() so it survives the reset.
        val cacheDataList = AlarmPreference.getInstance(context).getNotifications() // 2. 알람 정보 획득
        // Clearing first lets each setNotification call store its entry again, so the saved list
        // ends up holding only what was re-registered.
        AlarmPreference.getInstance(context).clear() // 알람 정보 리셋 후 다시 등록, 즉 저장된 데이터를 클리어 한 후 다시 setAlarm으로 비교 및 등록됨
        val alarmManager = QooAlarmManager(context)
        cacheDataList.forEach {
            // 3. 알람 재설정
            alarmManager.setNotification(it)
        }
    }
}
