/*
 * Passes the speech popup's listening-off callback on as a "speech_off" event on the event bus.
 */
package net.sytador.common.shopping.activities

import net.sytador.common.utils.EventBusUtils.EventBusPostHelper
import net.sytador.qlibrary.speechtotext.SpeechPopup

internal class OverlayWindowSpeechListener : SpeechPopup.SpeechListener {
    override fun listeningOff() {
        EventBusPostHelper.postEvent("speech_off")
    }
}
