/*
 * APNG decoder callback that discards the decoded drawable and writes decoding errors to standard
 * output.
 */
package net.sytador.common.video.videoPlayerService

import android.graphics.drawable.Drawable
import oupson.apng.decoder.ApngDecoder

class ForwardPlayingCallback : ApngDecoder.Callback {
    override fun onSuccess(drawable: Drawable) {
    }

    override fun onError(error: Exception) {
        System.out.println("Error : $error")
    }
}
