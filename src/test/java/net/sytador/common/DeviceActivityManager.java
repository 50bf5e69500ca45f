package net.sytador.common;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Host set-up for the start and the tests (Robolectric shadow): the device reports each process's
 * memory (WriteAccessLogger reads it for every access log); Robolectric's activity manager answers null.
 */
@Implements(ActivityManager.class)
public class DeviceActivityManager extends ShadowActivityManager {
    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        return new Debug.MemoryInfo[]{new Debug.MemoryInfo()};
    }
}
