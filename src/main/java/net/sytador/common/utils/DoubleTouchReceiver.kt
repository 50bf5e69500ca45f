/*
 * Tells a single click from a double click using a counter shared by every caller. The first click
 * schedules a check 250ms later. A second click before then runs doubleClick and resets the count,
 * so the pending check finds 0 and skips singleClick.
 */
package net.sytador.common.utils

import android.os.Handler

class DoubleTouchReceiver {
    companion object {
        private var clickCount = 0
        /**
         * 더블 클릭 콜백 함수
         *
         * @param singleClick 단일 클릭시 콜백
         * @param doubleClick 더블 클릭시 콜백
         */
        fun onClick(singleClick: () -> Unit, doubleClick: () -> Unit) {
            clickCount++
            val handler = Handler()
            val run = Runnable {
                if (clickCount == 1) {
                    singleClick()
                    clickCount = 0
                }
            }
            if (clickCount == 1) {
                handler.postDelayed(run, 250)
            } else if (clickCount == 2) {
                doubleClick()
                clickCount = 0
            }
        }
    }

}
