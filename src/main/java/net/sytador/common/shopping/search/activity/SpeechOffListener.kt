/*
 * Posts a "speech_off" event on the app event bus when the speech popup stops listening.
 */
package net.sytador.common.shopping.search.activity

import net.sytador.common.utils.EventBusUtils.EventBusPostHelper
import net.sytador.qlibrary.speechtotext.SpeechPopup

class SpeechOffListener : SpeechPopup.SpeechListener {

    override fun listeningOff() {
        EventBusPostHelper.postEvent("speech_off")
    }
}
