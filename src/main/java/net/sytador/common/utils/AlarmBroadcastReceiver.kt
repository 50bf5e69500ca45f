package net.sytador.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.gson.Gson
import net.sytador.common.jsonentity.AlarmNotificationData
import net.sytador.common.push.TotalMessageHelper
import net.sytador.common.utils.database.AlarmPreference

/**
 * AlarmManager broadcast 수신부(알람 설정후 from [QooAlarmManager]#setNotification())
 * 1. [QooAlarmManager]#setNotification() 함수에서 설정한 intent 데이터 획득
 * 2. 획득한 데이터로 푸시 알림 띄우기 위한 데이터 생성
 * 3. 띄워야하는 푸시 알림 데이터를 DB에서 삭제
 */
class AlarmBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // 1. 알람 설정시 등록한 데이터 얻기
        val intentJson = intent?.getStringExtra("alarm_data")
        // A missing or null extra makes Gson return null, so the receiver stops here without
        // posting or deleting anything.
        val data = Gson().fromJson(intentJson, AlarmNotificationData::class.java)
        data ?: return

        context ?: return

        // 2. 푸시 알림 생성을 위한 데이터 생성(TotalMessageHelper에서 사용하는 메세지 포멧이 있음 그대로 사용)
        val message: String = AppUtils.makeNotificationMessage(data.id, data.title, data.content, data.imageUrl, data.actionUrl)
        // An empty message skips the notification, but the stored entry is still deleted below.
        if (!TextUtils.isEmpty(message)) {
            TotalMessageHelper.newInstance(context, message).run() // 푸시 알림 출력
        }

        // 3. 실행한 예약 알림은 저장 알림 목록에서 삭제하여 [BootBroadcastReceiver]에서 설정하지 않게함.
        AlarmPreference.getInstance(context).deleteNotification(data)
    }
}
