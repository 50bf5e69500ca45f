package net.sytador.common.newweb;

import android.app.Activity;

import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.utils.CommApplicationUtils;

/**
 * 공지 Web Page를 보여 주고, 화면을 벗어나면 종료와 함께 App 프로세스 종료를 요청한다.
 */
public class NoticeWebActivity extends ShoppingWebActivity {

    @Override
    public void onPause() {
        super.onPause();
        // Any pause, even a brief one, closes the notice.
        finish();
        // The kill request needs the main activity's context; without it only this screen closes.
        if (ShoppingMainActivity.mainContext != null)
            CommApplicationUtils.requestKillProcess((Activity) ShoppingMainActivity.mainContext);
    }
}
