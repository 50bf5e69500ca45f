/*
 * Handles the server response to a sent chat message. On result code 0 it stores resultMsg, read
 * as a number, as the message's sequence number; otherwise it shows a centered toast with the
 * message and code. Any exception is only printed, and the optional runnable runs afterward in
 * every case.
 */
package net.sytador.common.video.videoPlayerService

import net.sytador.common.qms.chat.message.MessageInfo
import net.sytador.common.qms.qmsmodel.CastMessageResponse
import net.sytador.common.video.util.ToastUtil

class SendMessageResponseHandler(private val messageInfo : MessageInfo, private val runnable: Runnable?) : (CastMessageResponse)->Unit {

    override fun invoke(response: CastMessageResponse) {
        try {
            // A null or unparseable code throws into the catch, so neither branch runs.
            if (0 == response.resultCode!!.toInt()) {
                messageInfo.msg_seq = response.resultMsg!!.toLong()
            } else {
                ToastUtil.showToastCenter(response.resultMsg + "(" + response.resultCode!! + ")")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        runnable?.run()
    }
}
