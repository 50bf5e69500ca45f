/*
 * Global flag that turns false when startTimer runs and turns true again 10000 ms later on a
 * background Timer thread.
 */
package net.sytador.common.utils.network;

import java.util.Timer;
import java.util.TimerTask;

public class NetworkTimer {

    public static boolean canVisibleNetworkDialog = true;

    public static void startTimer(){
        canVisibleNetworkDialog = false;
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run()
            {
                canVisibleNetworkDialog = true;
            }
        },10000); //10초 안에 한번만 팝업 뜨게 함
    }
}
