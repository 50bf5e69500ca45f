/*
 * Callback that collects the non-null messageInfo entries from a successful message response. It
 * passes them to the manager as the recorded message list, but only when a start date was
 * supplied.
 */
package net.sytador.common.video.videoPlayerService

import net.sytador.common.qms.chat.message.MessageInfo
import net.sytador.common.utils.network.service.LiveCastMsgResponse
import java.util.Date

class PreMessageHandler(private val startData: Date?, private val manager: VideoPlayerManager) : (LiveCastMsgResponse?) -> Unit {
    override fun invoke(response: LiveCastMsgResponse?) {
        if (response != null && response.successYN() && response.data != null) {
            val item = ArrayList<MessageInfo>()
            for (tmp in response.data!!) {
                tmp.messageInfo?.let { item.add(it) }
            }
            // Any exception from setRecodedMsgList is swallowed.
            try {
                if (startData != null) {
                    manager.setRecodedMsgList(item)
                }
            } catch (e: Exception) {

            }
        }
    }
}
