/*
 * Handler tied to the constructing thread's looper; it ignores every message.
 */
package net.sytador.common.video.videoPlayerService

import android.os.Handler
import android.os.Message

class ActivityHandler : Handler() {

    override fun handleMessage(msg: Message) {
    }
}
