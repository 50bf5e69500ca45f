/*
 * Ten seconds after it is called, hides the roulette reminder on the main thread, then shows the
 * lounge view if the bottom bar is showing.
 */
package net.sytador.common.shopping.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ShoppingMainActivity.showRouletteReminderAfterDelay() {
    delay(10000L)
    withContext(Dispatchers.Main) {
        needToShowRouletteReminder = "N"
        mRouletteReminderView!!.hideAnim {
            if (mViewController?.isBottomShowing == true) {
                mLoungeView?.showWithAnimation()
            }
        }
    }
}
