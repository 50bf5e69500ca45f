package net.sytador.common.qms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.sytador.common.qms.support.QMSSharedInstance;
import net.sytador.common.qms.support.QMessageManager;
import net.sytador.common.qms.support.ThreadHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J36: the QMS restart alarm (QMessageManager's SERVICE_RESTART_QMS broadcast) binds
 * MessageClientService, which registers the manager's callback and confirms the binding. Without
 * a login the service opens no socket.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageClientServiceTest {

    @Test
    public void restartAlarmBindsTheMessagingService() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        app.sendBroadcast(new Intent(app, QMessageManager.class).setAction("net.sytador.common.qms.SERVICE_RESTART_QMS"));
        for (int waited = 0; waited < 1000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // the host created the service for the bind (robolectric.bindRealServices); it confirms once it holds the callback
        assertTrue(QMSSharedInstance.INSTANCE.getMessageManager().bindQMSService());
    }

    @Test
    public void threadHandlerExecuteRunsTheRunnablesAddedByKey() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        ThreadHandler handler = new ThreadHandler("execute-test", msg -> false);
        handler.add("ping", ran::countDown);

        handler.execute();

        assertTrue(ran.await(5, TimeUnit.SECONDS));
        handler.onDestroy();
    }
}
